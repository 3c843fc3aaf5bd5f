// Stand-in for Google's Leaderboards API: a plain in-memory stand-in keeping each player's best score per leaderboard.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each player's highest score per leaderboard in one static map shared by all instances.
 */
public class Leaderboards {

    // best score by player id + " " + leaderboard id
    private static final Map<String, Long> best = new HashMap<>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Games.check(client);
        best.merge(client.playerId + " " + leaderboardId, score, Math::max);
    }

    /**
     * Ignores span and leaderboardCollection, unlike the real API, which filters by them.
     */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int leaderboardCollection) {
        Games.check(client);
        Long score = best.get(client.playerId + " " + leaderboardId);
        return new PendingResult<>(new LoadPlayerScoreResult(score == null ? null : new LeaderboardScore(score)));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        Games.check(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
    }

    public static class LoadPlayerScoreResult {

        private final LeaderboardScore score;

        LoadPlayerScoreResult(LeaderboardScore score) {
            this.score = score;
        }

        public Status getStatus() {
            return new Status(0);
        }

        /** The player's score, null when none was submitted. */
        public LeaderboardScore getScore() {
            return score;
        }
    }
}
