// Stand-in for BaseGameUtils' GameHelper: a plain in-memory stand-in; its client signs in at once as its own player
// and the listener hears of it on the main looper.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean debugLog;
    private int maxAutoSignInAttempts = 3;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /** 0 turns off the sign-in on start. */
    public void setMaxAutoSignInAttempts(int max) {
        maxAutoSignInAttempts = max;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /** Signs in like a returning player. */
    public void onStart(Activity activity) {
        if (maxAutoSignInAttempts > 0)
            signIn();
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // the stand-in's sign-in starts no activity, so no result concerns it
    }

    public void beginUserInitiatedSignIn() {
        signIn();
    }

    public void signOut() {
        apiClient.disconnect();
        if (debugLog)
            Log.d("GameHelper", "signed out " + apiClient.displayName);
    }

    private void signIn() {
        apiClient.connect();
        if (debugLog)
            Log.d("GameHelper", "signed in as " + apiClient.displayName);
        new Handler(Looper.getMainLooper()).post(listener::onSignInSucceeded);
    }
}
