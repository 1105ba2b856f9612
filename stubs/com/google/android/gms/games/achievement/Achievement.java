// Stand-in for a Play Games achievement as loaded for a player: its state, 0 being unlocked.
package com.google.android.gms.games.achievement;

public class Achievement {
    private final int state;

    public Achievement(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
