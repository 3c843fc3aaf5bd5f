// Stand-in for Google's GoogleApiClient: a plain in-memory stand-in; each client is a player of its own ("Player1", "Player2", ... in creation order).
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private static int players;
    /** The player this client signs in as. */
    public final String playerId, displayName;
    private boolean connected;

    public GoogleApiClient() {
        players++;
        playerId = "g" + players;
        displayName = "Player" + players;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
