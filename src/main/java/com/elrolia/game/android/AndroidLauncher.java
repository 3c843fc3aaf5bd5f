/*
 * Android entry activity: it builds the platform ActionResolver and a repository backed by two
 * private SharedPreferences files, then starts GodClass with both. Afterwards it forwards start,
 * stop and activity results to the resolver.
 */
package com.elrolia.game.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elrolia.GodClass;
import com.elrolia.game.android.gameutils.SharedRepositoryAdapter;

public class AndroidLauncher extends AndroidApplication {

    private final String TAG = getClass().getSimpleName();
    private ActionResolver actionResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionResolver = new ActionResolver(this);
        // The interstitial is created before the game is initialized, so it exists by the time the
        // game first runs.
        actionResolver.createInterstitialAd();

        // "settings" and "player" are separate files, keeping the user settings apart from the
        // local player data.
        SharedRepositoryAdapter repository = new SharedRepositoryAdapter(
                getSharedPreferences("settings", Context.MODE_PRIVATE),
                getSharedPreferences("player", Context.MODE_PRIVATE));

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new GodClass(actionResolver, repository), config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The resolver gets the activity itself, not just a context, on every start.
        actionResolver.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        actionResolver.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result reaches the resolver only after the default handling in super.
        actionResolver.onActivityResult(requestCode, resultCode, data);
    }
}
