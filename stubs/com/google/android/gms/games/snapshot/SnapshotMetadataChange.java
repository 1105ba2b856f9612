// Stand-in for a change to a Play Games snapshot's description or cover image. The stand-in
// server keeps neither, so a change holds nothing.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
