/*
 * Creates the game's achievement, leaderboard, cloud save and friend managers when the activity is
 * created, and passes this activity to each. On every start it tries a silent Play Games sign-in,
 * and on success it loads the player's achievement states into the achievement manager.
 * last_account and isSignedIn report whatever account the latest sign-in left.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;

/**
 * The game's activity: keeps the managers that the game side calls and signs in to Play Games.
 */
public class AppActivity extends Cocos2dxActivity {
    AchievementManager achievementManager;
    LeaderboardManager leaderboardManager;
    CloudSaveManager cloudSaveManager;
    FriendManager friendManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The managers are built in onCreate because Android always runs it before onStart, so the
        // sign-in listener can assign to achievementManager without it being null.
        achievementManager = new AchievementManager(this);
        leaderboardManager = new LeaderboardManager(this);
        // getFilesDir() is cocos2d-x's writable path, where the game keeps its save file.
        cloudSaveManager = new CloudSaveManager(this, new File(getFilesDir(), "save_data").getPath());
        friendManager = new FriendManager(this);
    }

    /**
     * Signs in silently; on success the player's achievements are loaded for the achievement manager.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The buffer is assigned only when both sign-in and load succeed, and nothing else here
        // refreshes it, so it holds the states as of this sign-in. A failure is only logged, and
        // the player stays signed out until the next start.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .silentSignIn()
                .addOnSuccessListener(account -> Games.getAchievementsClient(this, account)
                        .load(false)
                        .addOnSuccessListener(data -> achievementManager.achievementBuffer = data.get()))
                .addOnFailureListener(e -> Log.i("SWAPPER", "Silent sign-in failed.", e));
    }

    GoogleSignInAccount last_account() {
        return GoogleSignIn.getLastSignedInAccount(this);
    }

    boolean isSignedIn() {
        return last_account() != null;
    }
}
