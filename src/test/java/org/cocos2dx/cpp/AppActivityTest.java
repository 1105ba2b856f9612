package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Jobs 0 to 8 of JOBS.md, each run from AppActivity as the host launches it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static final String PLAYER = "player2@other.example";
    AppActivity activity;
    GoogleSignInAccount account;

    @Before
    public void launchSignedIn() {
        launchWithAccount(null); // fills the achievement map from the app's resources
        // The server must list the ids in the same order as the app numbers them, so app number n
        // becomes server position n. The tests rely on exactly 36, so 0 to 35 are valid and 36 is
        // out of range.
        String[] ids = new String[36];
        for (int n = 0; n < ids.length; n++) {
            ids[n] = AchievementManager.achievements.get(n);
        }
        // Because this clears every player, unlocks, scores and snapshots from earlier tests don't
        // carry over, even though the server's maps are static.
        GamesServer.setAchievements(ids);
        // Only this launch signs in, so its onStart loads a 36-entry buffer that matches the ids
        // just set.
        activity = launchWithAccount(PLAYER);
        account = activity.last_account();
    }

    /**
     * setDeviceAccount also forgets the last signed-in account, so the sign-in in this activity's
     * onStart, which setup() runs, alone decides who is signed in.
     */
    static AppActivity launchWithAccount(String email) {
        GoogleSignIn.setDeviceAccount(email);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    int state(int achievement) {
        // Uses the stub's constants: 0 means unlocked and 1 means revealed.
        return Games.getAchievementsClient(activity, account).load(false).getResult().get().get(achievement).getState();
    }

    /**
     * Gives null when the player has no score on that leaderboard, which the signed-out test
     * relies on.
     */
    LeaderboardScore score(int leaderboard) {
        return Games.getLeaderboardsClient(activity, account)
                .loadCurrentPlayerLeaderboardScore(activity.leaderboardManager.get_leaderboard(leaderboard),
                        LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .getResult().get();
    }

    /**
     * Counts matches instead of just checking for one, so a test can tell a single log entry from
     * a repeated one.
     */
    static long logged(String text) {
        return ShadowLog.getLogsForTag("SWAPPER").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void startSignsInAndLoadsTheAchievements() {
        assertEquals(PLAYER, account.getEmail());
        assertTrue(activity.isSignedIn());
        assertNotNull(activity.leaderboardManager);
        assertNotNull(activity.cloudSaveManager);
        assertNotNull(activity.friendManager);
        // Index 35 is the last achievement. State 1 shows that the buffer came from the server
        // with nothing unlocked yet.
        assertEquals(1, activity.achievementManager.achievementBuffer.get(35).getState());

        AppActivity signedOut = launchWithAccount(null);
        assertFalse(signedOut.isSignedIn());
        assertNull(signedOut.achievementManager.achievementBuffer);
    }

    @Test
    public void unlockAchievementUnlocksItOnTheServer() {
        activity.achievementManager.unlockAchievement(4);
        // Number 4 maps to server position 4, which is now 0. Position 5 staying at 1 shows that
        // only that one achievement changed.
        assertEquals(0, state(4));
        assertEquals(1, state(5));
    }

    @Test
    public void achievementUnlockedReadsTheStatesLoadedAtSignIn() {
        activity.achievementManager.unlockAchievement(7);
        // The new launch signs in again, so its buffer is loaded after the unlock of 7 has reached
        // the server.
        AppActivity relaunched = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(relaunched.achievementManager.achievementUnlocked(7, 0));
        assertFalse(relaunched.achievementManager.achievementUnlocked(8, 0));
    }

    @Test
    public void showAchievementsStartsTheAchievementsScreen() {
        activity.achievementManager.showAchievements();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9003, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
    }

    @Test
    public void submitScoreKeepsOnlyANewBest() {
        activity.leaderboardManager.submit_score(101, 500);
        assertEquals(500, score(101).getRawScore());
        activity.leaderboardManager.submit_score(101, 300);
        assertEquals(500, score(101).getRawScore());
    }

    @Test
    public void showLeaderboardsStartsTheLeaderboardsScreen() {
        activity.leaderboardManager.show_leaderboards();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());
    }

    @Test
    public void saveToCloudWritesTheLocalSaveToTheSnapshot() throws Exception {
        byte[] save = {1, 2, 3};
        // save_to_cloud reads the local file at savePath, so the file has to be written first.
        Files.write(Paths.get(activity.cloudSaveManager.savePath), save);
        activity.cloudSaveManager.save_to_cloud();
        assertArrayEquals(save, activity.cloudSaveManager.load_from_cloud());
    }

    @Test
    public void loadFromCloudGivesANewPlayerAnEmptySave() throws Exception {
        // With no save yet, the result is an empty array and not an exception.
        assertArrayEquals(new byte[0], activity.cloudSaveManager.load_from_cloud());
        assertFalse(activity.cloudSaveManager.local_save_exists());
        Files.write(Paths.get(activity.cloudSaveManager.savePath), new byte[] {9});
        assertTrue(activity.cloudSaveManager.local_save_exists());
    }

    @Test
    public void privilegesFollowTheSignedInEmail() {
        assertTrue(activity.friendManager.friend_account());
        assertFalse(activity.friendManager.admin_account());

        AppActivity admin = launchWithAccount("player1@mail.example");
        assertTrue(admin.friendManager.admin_account());
    }

    @Test
    public void unknownNumbersAreLoggedAndDropped() {
        // 36 is one past the last valid number. Both calls log it, which gives the count of 2, and
        // the loop checks that no real achievement was unlocked by mistake.
        activity.achievementManager.unlockAchievement(36);
        assertFalse(activity.achievementManager.achievementUnlocked(36, 0));
        assertEquals(2, logged("INVALID ACHIEVEMENT: 36"));
        for (int n = 0; n < 36; n++) {
            assertEquals(1, state(n));
        }

        activity.leaderboardManager.submit_score(6, 10);
        assertEquals(1, logged("INVALID LEADERBOARD: 6"));
    }

    @Test
    public void withNoAccountNothingReachesTheServer() throws Exception {
        // Forgets the signed-in account without relaunching, so the existing managers' activity
        // now reports no account.
        GoogleSignIn.setDeviceAccount(null);
        activity.achievementManager.unlockAchievement(1);
        activity.achievementManager.showAchievements();
        activity.leaderboardManager.submit_score(0, 10);
        activity.leaderboardManager.show_leaderboards();
        // The four calls log three messages between them, and none of them starts a screen or
        // reaches the server.
        assertEquals(2, logged("Not logged in"));
        assertEquals(1, logged("No sign in account"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // state and score use the account captured in setup, so they still read PLAYER's data
        // after the sign-out.
        assertEquals(1, state(1));
        assertNull(score(0));

        assertThrows(Exception.class, activity.cloudSaveManager::load_from_cloud);
        Files.write(Paths.get(activity.cloudSaveManager.savePath), new byte[] {1});
        activity.cloudSaveManager.save_to_cloud();
        assertEquals(1, logged("Couldn't write save file to cloud."));

        assertFalse(activity.friendManager.friend_account());
        assertFalse(activity.friendManager.admin_account());
    }

    @Test
    public void saveToCloudWithNoLocalFileOpensTheCloudCopy() {
        // With no local file, only the message is logged. Opening the snapshot with
        // createIfNotFound false still works, and it would throw if save_to_cloud had not created
        // the empty cloud copy.
        activity.cloudSaveManager.save_to_cloud();
        assertEquals(1, logged("Couldn't find local save file."));
        byte[] cloud = Games.getSnapshotsClient(activity, account).open(CloudSaveManager.saveName, false,
                SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).getResult().getData().getSnapshotContents().readFully();
        assertArrayEquals(new byte[0], cloud);
    }
}
