// Stand-in for Play services' Task: every task here has completed by the time it is handed out.
package com.google.android.gms.tasks;

public class Task<TResult> {
    final TResult result;
    final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /** Throws, with the task's exception as the cause, when the task failed. */
    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * Calls the listener before returning, on the calling thread; Play services calls listeners on
     * the main thread.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** Runs the continuation on this task; what it throws fails the new task. */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        try {
            return forResult(continuation.then(this));
        } catch (Exception e) {
            return forException(e);
        }
    }
}
