// Stand-in for Play Games' result of a score submission. The stand-in server keeps all-time
// results only, so every span gives that one.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    private final Result allTime;

    public ScoreSubmissionData(Result allTime) {
        this.allTime = allTime;
    }

    public Result getScoreResult(int timeSpan) {
        return allTime;
    }

    public static final class Result {
        public final boolean newBest;

        public Result(boolean newBest) {
            this.newBest = newBest;
        }
    }
}
