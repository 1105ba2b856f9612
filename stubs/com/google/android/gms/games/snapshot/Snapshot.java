// Stand-in for an open Play Games snapshot: its name and a copy of its bytes to read or write.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    public Snapshot(String uniqueName, byte[] data) {
        this.metadata = new SnapshotMetadata(uniqueName);
        this.contents = new SnapshotContents(data);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
