// Stand-in for Google's Achievements API: a plain in-memory stand-in keeping each player's unlocked achievement ids.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Achievements {

    // unlocked achievement ids by player id
    private static final Map<String, ArrayList<String>> unlocked = new HashMap<>();

    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        Games.check(client);
        ArrayList<String> ids = unlocked.computeIfAbsent(client.playerId, k -> new ArrayList<>());
        if (!ids.contains(id))
            ids.add(id);
        return new PendingResult<>(new UpdateAchievementResult(id));
    }

    /** The achievements screen; its "unlocked" extra lists the player's unlocked ids. */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        Games.check(client);
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .putStringArrayListExtra("unlocked", new ArrayList<>(unlocked.getOrDefault(client.playerId, new ArrayList<>())));
    }

    public static class UpdateAchievementResult {

        private final String achievementId;

        UpdateAchievementResult(String achievementId) {
            this.achievementId = achievementId;
        }

        public String getAchievementId() {
            return achievementId;
        }
    }
}
