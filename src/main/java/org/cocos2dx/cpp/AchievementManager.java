/*
 * Maps the game's integer achievement numbers to Google Play Games achievement IDs read from
 * string resources, and uses that table to unlock achievements, check whether one is unlocked and
 * open the achievements screen. The map is static and is filled by the constructor, so lookups
 * find nothing until an instance has been built. Unlocking and showing both take the activity's
 * last signed-in account first and log and return when there is none. An unknown number gives a
 * null ID, which callers log as invalid instead of sending it to Play Games.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.TKMGames.Swapper.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;

import java.util.HashMap;
import java.util.Map;

public class AchievementManager {
    AppActivity activity;
    AchievementBuffer achievementBuffer;
    /**
     * Request code passed to startActivityForResult together with the achievements screen intent.
     */
    final static int RC_ACHIEVEMENT_UI = 9003;

    // Format : [cocos achievement ID] : [google play ID]
    static Map<Integer, String> achievements = new HashMap<>();


    /**
     * Because the map is static, every construction refills it; puts under the same keys replace
     * the old values, so after fill the map holds exactly the 36 keys 0 to 35.
     */
    public AchievementManager(AppActivity activity) {
        this.activity = activity;
        this.fill();
    }

    /**
     * The keys must match the numbering the game side uses: key 0 resolves to the lazarus resource
     * and key 35 to the 10k one, so renumbering a line changes which Play Games achievement a game
     * number unlocks.
     */
    void fill() {
        achievements.put(0,activity.getString(R.string.achievement_lazarus));
        achievements.put(1,activity.getString(R.string.achievement_newbie));
        achievements.put(2,activity.getString(R.string.achievement_addicted));
        achievements.put(3,activity.getString(R.string.achievement_regular));
        achievements.put(4,activity.getString(R.string.achievement_into_the_breach));
        achievements.put(5,activity.getString(R.string.achievement_exponential));
        achievements.put(6,activity.getString(R.string.achievement_grand_strategist));
        achievements.put(7,activity.getString(R.string.achievement_timelord));
        achievements.put(8,activity.getString(R.string.achievement_free_as_a_bird));
        achievements.put(9,activity.getString(R.string.achievement_close_call));
        achievements.put(10,activity.getString(R.string.achievement_careless));
        achievements.put(11,activity.getString(R.string.achievement_rookie));
        achievements.put(12,activity.getString(R.string.achievement_pro));
        achievements.put(13,activity.getString(R.string.achievement_legend));
        achievements.put(14,activity.getString(R.string.achievement_champion));
        achievements.put(15,activity.getString(R.string.achievement_cloud_nine));
        achievements.put(16,activity.getString(R.string.achievement_falcon_9));
        achievements.put(17,activity.getString(R.string.achievement_novice_astronomer));
        achievements.put(18,activity.getString(R.string.achievement_armageddon));
        achievements.put(19,activity.getString(R.string.achievement_colorblind));
        achievements.put(20,activity.getString(R.string.achievement_block_party));
        achievements.put(21,activity.getString(R.string.achievement_under_pressure));
        achievements.put(22,activity.getString(R.string.achievement_maximum_pressure));
        achievements.put(23,activity.getString(R.string.achievement_swapper));
        achievements.put(24,activity.getString(R.string.achievement_blockicide));
        achievements.put(25,activity.getString(R.string.achievement_try_before_you_buy));
        achievements.put(26,activity.getString(R.string.achievement_full_house));
        achievements.put(27,activity.getString(R.string.achievement_hardcore___ish));
        achievements.put(28,activity.getString(R.string.achievement_hardcore));
        achievements.put(29,activity.getString(R.string.achievement_wombo_combo));
        achievements.put(30,activity.getString(R.string.achievement_mastermind));
        achievements.put(31,activity.getString(R.string.achievement_combobulator));
        achievements.put(32,activity.getString(R.string.achievement_megamind));
        achievements.put(33,activity.getString(R.string.achievement_off_by_one));
        achievements.put(34,activity.getString(R.string.achievement_off_by_none));
        achievements.put(35,activity.getString(R.string.achievement_10k));
    }


    /**
     * The containsKey guard makes an unmapped id such as 36 or -1 return null, which every caller
     * here treats as an invalid achievement.
     */
    public String get_achievement(int id) {
        if (!AchievementManager.achievements.containsKey(id))
            return null;
        return AchievementManager.achievements.get(id);
    }

    /**
     * The buffer is indexed by the same number as the map key. The current argument is not read.
     */
    public boolean achievementUnlocked(int id, int current) {
        // Only mapped ids reach the buffer, and the buffer must already hold loaded data with an
        // entry at that index; id 5, for example, reads achievementBuffer.get(5) and compares its
        // state with STATE_UNLOCKED.
        if (get_achievement(id) != null)
        {
            return achievementBuffer.get(id).getState() == Achievement.STATE_UNLOCKED;
        }
        Log.e("SWAPPER", "INVALID ACHIEVEMENT: " + id);
        return false;
    }

    public void unlockAchievement(int id) {
        String achievement_id = get_achievement(id);
        GoogleSignInAccount account = activity.last_account();
        // The id is checked before the account, so an invalid id is logged as invalid whether or
        // not anyone is signed in; the account only matters for a mapped id.
        if (achievement_id != null)
        {
            if (account == null) {
                Log.e("SWAPPER", "Not logged in");
                return;
            }

            // unlock returns no task here, so the caller gets no result and no failure report from
            // Play Games.
            Games.getAchievementsClient(activity, account)
                    .unlock(achievement_id);
        } else {
            Log.e("SWAPPER", "INVALID ACHIEVEMENT: " + id);
        }
    }

    public void showAchievements() {
        GoogleSignInAccount account = activity.last_account();
        if (account == null) {
            Log.e("SWAPPER", "Not logged in");
            return;
        }

        // The screen opens only when fetching the intent succeeds; there is no failure listener,
        // so a failed fetch does nothing visible.
        Games.getAchievementsClient(activity, account)
                .getAchievementsIntent()
                .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI));
    }
}
