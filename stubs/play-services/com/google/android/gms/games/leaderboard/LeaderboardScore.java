// Stand-in for Google's LeaderboardScore: a plain in-memory stand-in.
package com.google.android.gms.games.leaderboard;

import java.util.Locale;

public class LeaderboardScore {

    private final long score;

    LeaderboardScore(long score) {
        this.score = score;
    }

    /** The score with thousands separators, e.g. "1,234". */
    public String getDisplayScore() {
        return String.format(Locale.US, "%,d", score);
    }
}
