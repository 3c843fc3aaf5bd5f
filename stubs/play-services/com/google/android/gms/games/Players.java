// Stand-in for Google's Players API: a plain in-memory stand-in.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

    public String getCurrentPlayerId(GoogleApiClient client) {
        Games.check(client);
        return client.playerId;
    }
}
