// Stand-in for Play Games' AchievementBuffer: the loaded achievements, in the console's order.
package com.google.android.gms.games.achievement;

import java.util.List;

/**
 * Lacks Play Games' release and getCount methods.
 */
public class AchievementBuffer {
    private final List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public Achievement get(int position) {
        return achievements.get(position);
    }
}
