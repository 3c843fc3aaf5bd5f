// Stand-in for Google's LeaderboardScore: a plain in-memory stand-in.
package com.google.android.gms.games.leaderboard;

import java.util.Locale;

public class LeaderboardScore {

    private final long score;

    LeaderboardScore(long score) {
        this.score = score;
    }

    public long getRawScore() {
        return score;
    }

    /** The score for display, with the device language's thousands separators, e.g. "1,234" or "1.234". */
    public String getDisplayScore() {
        // Formatted on the device here. The real score's display text comes already formatted as
        // the leaderboard is set up.
        return String.format(Locale.getDefault(), "%,d", score);
    }
}
