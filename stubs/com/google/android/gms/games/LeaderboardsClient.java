// Stand-in for Play Games' leaderboards client of one player. The server keeps each player's
// all-time best on each leaderboard, a higher score being better.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    private final GamesServer.Player player;

    LeaderboardsClient(GamesServer.Player player) {
        this.player = player;
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        Long best = player.bestScores.get(leaderboardId);
        boolean newBest = best == null || score > best;
        if (newBest) {
            player.bestScores.put(leaderboardId, score);
        }
        return Task.forResult(new ScoreSubmissionData(new ScoreSubmissionData.Result(newBest)));
    }

    /** The player's best, or null data where the player has no score there; spans and collections are one here. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(
            String leaderboardId, int span, int leaderboardCollection) {
        Long best = player.bestScores.get(leaderboardId);
        return Task.forResult(new AnnotatedData<>(best == null ? null : new LeaderboardScore(best)));
    }
}
