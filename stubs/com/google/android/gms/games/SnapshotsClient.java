// Stand-in for Play Games' saved games client of one player. The server keeps one copy of each
// snapshot, so there are never conflicts to resolve.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private final GamesServer.Player player;

    SnapshotsClient(GamesServer.Player player) {
        this.player = player;
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        byte[] saved = player.snapshots.get(fileName);
        if (saved == null) {
            if (!createIfNotFound) {
                return Task.forException(new Exception("No snapshot named " + fileName));
            }
            saved = new byte[0];
            player.snapshots.put(fileName, saved);
        }
        return Task.forResult(new DataOrConflict<>(new Snapshot(fileName, saved)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        player.snapshots.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
        return Task.forResult(snapshot.getMetadata());
    }

    /** Closes the snapshot; what was written to it is not kept. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Task.forResult(null);
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
