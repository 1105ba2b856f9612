// Stand-in for the Play Games server: keeps each player's data in memory, by the account's email.
// setAchievements, which only the stand-in has, sets up the game on it.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GamesServer {
    static List<String> achievementIds = new ArrayList<>();
    private static final Map<String, Player> players = new HashMap<>();

    static final class Player {
        final Set<String> unlockedAchievements = new HashSet<>();
        final Map<String, Long> bestScores = new HashMap<>();
        final Map<String, byte[]> snapshots = new HashMap<>();
    }

    private GamesServer() {
    }

    /** Sets the game's achievement ids in the console's order, on a server with no player data yet. */
    public static void setAchievements(String... ids) {
        achievementIds = Arrays.asList(ids);
        players.clear();
    }

    static Player player(GoogleSignInAccount account) {
        return players.computeIfAbsent(account.getEmail(), email -> new Player());
    }
}
