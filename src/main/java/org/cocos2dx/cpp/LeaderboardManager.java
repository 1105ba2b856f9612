/*
 * Maps the game's integer leaderboard numbers to Google Play Games leaderboard IDs from string
 * resources, and uses them to submit scores and open the all-leaderboards screen for the last
 * signed-in account. The map is static and is refilled by each constructor. Its keys run 0 to 5
 * and then 100 and 101, so 6 to 99 have no entry and resolve to null. Submission checks the id
 * first, then the account, and only then calls Play Games.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.TKMGames.Swapper.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardManager {
    private final AppActivity activity;
    /**
     * Request code passed to startActivityForResult together with the all-leaderboards intent.
     */
    final static int RC_LEADERBOARD_UI = 9004;

    // Format : [cocos leaderboard ID] : [google play ID]
    static Map<Integer, String> leaderboards = new HashMap<>();

    public LeaderboardManager(AppActivity activity) {
        this.activity = activity;
        this.fill_leaderboards();
    }

    void fill_leaderboards() {
        leaderboards.put(0,activity.getString(R.string.leaderboard_standard));
        leaderboards.put(1,activity.getString(R.string.leaderboard_championship));
        leaderboards.put(2,activity.getString(R.string.leaderboard_puzzle));
        leaderboards.put(3,activity.getString(R.string.leaderboard_combo));
        leaderboards.put(4,activity.getString(R.string.leaderboard_strategy));
        leaderboards.put(5,activity.getString(R.string.leaderboard_time_attack));

        leaderboards.put(100,activity.getString(R.string.leaderboard_puzzle_hardcore));
        leaderboards.put(101,activity.getString(R.string.leaderboard_combo_hardcore));
    }

    /**
     * Returns null for an unmapped id, for example 6 or 102.
     */
    String get_leaderboard(int id) {
        if (!LeaderboardManager.leaderboards.containsKey(id))
            return null;
        return LeaderboardManager.leaderboards.get(id);
    }

    public void show_leaderboards() {
        GoogleSignInAccount account;
        // This method gates on isSignedIn instead of a null account check; the catch covers only
        // exceptions thrown while building the request, not a failed intent task, which has no
        // failure listener.
        if (!activity.isSignedIn()) return;
        account = activity.last_account();
        try {
            Games.getLeaderboardsClient(activity, account)
                    .getAllLeaderboardsIntent()
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_LEADERBOARD_UI));
        }
        catch (Exception e)
        {
            Log.e("SWAPPER", "Couldn't show leaderboards. Last account: " + account);
        }
    }

    public void submit_score(int leaderboard_id, long score) {
        String leaderboard = get_leaderboard(leaderboard_id);
        GoogleSignInAccount account = activity.last_account();

        // The id is checked before the account, so an invalid id is logged even when nobody is
        // signed in; the log text covers both cases.
        if (leaderboard == null) {
            Log.e("SWAPPER", "INVALID LEADERBOARD: " + leaderboard_id + " Or not signed in");
            return;
        }

        if (account == null) { Log.e("SWAPPER", "No sign in account while accessing laderboard"); return; }
        // submitScoreImmediate sends the score at once, and the success listener reads the
        // all-time result of the submission.
        Games.getLeaderboardsClient(activity, activity.last_account())
                .submitScoreImmediate(leaderboard, score).addOnSuccessListener(submission -> {
            // All-time result of the submission, once it completes
            ScoreSubmissionData.Result data = submission.getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME);
            // On a new all-time best, reloads the player's public all-time score; the returned task
            // is not kept.
            if (data.newBest) {
                Games.getLeaderboardsClient(activity, activity.last_account())
                        .loadCurrentPlayerLeaderboardScore(leaderboard,
                                LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
            }
        });
    }
}
