/*
 * Moves the game's save bytes between a local file and a Google Play Games snapshot named
 * save_data, using the activity's last signed-in account. Saving reads the whole local file, opens
 * the snapshot through load_snapshot and writes the bytes into it before committing; loading opens
 * the same snapshot, reads its bytes and discards it. Both paths block on the open task with
 * Tasks.await, which throws if called on the main thread. Conflicting copies are resolved by
 * keeping the most recently modified one.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class CloudSaveManager {

    public static final String saveName = "save_data";
    private AppActivity activity;
    public String savePath;

    public CloudSaveManager(AppActivity activity, String local_save_path) {
        this.activity = activity;
        this.savePath = local_save_path;

        Log.i("SWAPPER", "CloudSave init. Path: " + local_save_path);
    }

    public boolean local_save_exists() {
        File f = new File(savePath);
        return f.exists();
    }

    public byte[] load_from_cloud() throws Exception {
        return snapshot_data();
    }

    /**
     * Writes the local save file's bytes to the cloud snapshot. Turns to the cloud copy only when
     * the local file can't be read; a cloud failure is logged and swallowed.
     */
    public void save_to_cloud() {
        // The outer catch only sees load_file's IOException; errors while opening or writing the
        // snapshot, including a missing account, land in the inner catch.
        try {
            byte[] data = load_file();
            try {
                write_snapshot(Tasks.await(load_snapshot()), data);
            } catch (Exception e) {
                Log.e("SWAPPER", "Couldn't write save file to cloud.", e);
            }
        } catch (IOException e) {
            Log.e("SWAPPER", "Couldn't find local save file. Trying to get save file from cloud first.");
            try {
                load_from_cloud();
            } catch (Exception e1) {
                Log.e("SWAPPER", "Couldn't load save file from cloud. Creating locally.");
            }
        }
    }

    /**
     * The array is sized from f.length() cast to int and filled by readFully, so a 1,500-byte file
     * gives a 1,500-byte array; a file that shrinks between the length check and the read makes
     * readFully throw EOFException. A missing file throws FileNotFoundException, which
     * save_to_cloud treats as no local save.
     */
    public byte[] load_file() throws IOException {
        byte[] data;
        File f = new File(savePath);
        DataInputStream is = new DataInputStream(new FileInputStream(f));
        data = new byte[(int) f.length()];
        is.readFully(data);
        is.close();
        return data;
    }

    Task<SnapshotMetadata> write_snapshot(Snapshot snapshot, byte[] data) throws Exception {
        GoogleSignInAccount account = activity.last_account();
        // A missing account throws a plain Exception before any snapshot work starts.
        if (account == null) { throw new Exception(); }

        // Get an instance of the Snapshots Client
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, account);

        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .build();

        // Commit the operation
        return snapshotsClient.commitAndClose(snapshot, metadataChange);
    }

    /**
     * Waits for the snapshot to open, then discards and closes it once its bytes are read.
     */
    byte[] snapshot_data() throws Exception {
        // A failed open comes back from Tasks.await as an ExecutionException; if the continuation
        // returned null, snapshot is null and the next line throws NullPointerException.
        Snapshot snapshot = Tasks.await(load_snapshot());
        byte[] data = snapshot.getSnapshotContents().readFully();
        Games.getSnapshotsClient(activity, activity.last_account()).discardAndClose(snapshot);
        return data;
    }

    Task<Snapshot> load_snapshot() throws Exception {
        GoogleSignInAccount account = activity.last_account();
        if (account == null) { throw new Exception(); }

        SnapshotsClient snapshotsClient =
                Games.getSnapshotsClient(activity, account);

        // Passing true lets open create the save_data snapshot when it does not exist yet, instead
        // of failing.
        return snapshotsClient.open(saveName,
                true,
                SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnFailureListener(e -> {
                    Log.e("SWAPPER", "Error while opening Snapshot.", e);
                }).continueWith(task -> {
                    // getResult throws when the open failed; that error is logged and the returned
                    // task completes with null instead of failing.
                    try {
                        return task.getResult().getData();
                    } catch (Exception e) {
                        Log.e("SWAPPER", "Error while reading Snapshot.", e);
                        return null;
                    }
                });
    }
}
