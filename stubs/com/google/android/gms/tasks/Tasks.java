// Stand-in for Play services' Tasks: every task here has completed, so await returns at once.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    /** The task's result; a failed task throws, with the task's exception as the cause. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        // No main-thread check; Play services' await throws there.
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
