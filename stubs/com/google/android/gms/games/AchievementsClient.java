// Stand-in for Play Games' achievements client of one player.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AchievementsClient {
    private final GamesServer.Player player;

    AchievementsClient(GamesServer.Player player) {
        this.player = player;
    }

    public void unlock(String id) {
        player.unlockedAchievements.add(id);
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    /** The game's achievements in the console's order, each unlocked or revealed for the player. */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // forceReload is ignored here; in Play Games, true bypasses locally cached data.
        List<Achievement> achievements = new ArrayList<>();
        for (String id : GamesServer.achievementIds) {
            achievements.add(new Achievement(player.unlockedAchievements.contains(id) ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED));
        }
        return Task.forResult(new AnnotatedData<>(new AchievementBuffer(achievements)));
    }
}
