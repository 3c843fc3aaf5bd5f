/*
 * Android-side implementation of the game's common action resolver, covering Play Games sign-in
 * through GameHelper, interstitial ads, leaderboard and achievement calls, connectivity checks,
 * toasts and the online connection manager. The constructor sets up GameHelper with a sign-in
 * listener, and the launcher activity has to forward onStart, onStop and onActivityResult into
 * this class for that helper to work. An observer passed to setObserver is a one-shot callback: it
 * runs once on the game thread after sign-in succeeds and is cleared on success or failure. Most
 * UI work is posted to the activity's UI thread through runOnUiThread. createInterstitialAd has to
 * run before loadAds or showAds, because both use interstitialAd without a null check.
 */
package com.elrolia.game.android;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;
import com.elrolia.ConnectionManager;
import com.elrolia.GodClass;
import com.elrolia.ICommonActionResolver;
import com.elrolia.IObserver;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.android.gameutils.OnlineConnectionManager;
import com.elrolia.screens.EndGameScreen;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ActionResolver implements ICommonActionResolver {

    private final String TAG = getClass().getSimpleName() + ": ";
    GameHelper gameHelper;

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    OnlineConnectionManager onlineConnectionManager;
    AndroidLauncher androidLauncher;
    /**
     * Pending callback for a sign-in the game asked for; it is set by setObserver and cleared by
     * the listener, so it fires at most once per setObserver call.
     */
    private IObserver actionObserver;

    public ActionResolver(AndroidLauncher activity) {
        gameHelper = new GameHelper(activity, 1);
        gameHelper.enableDebugLog(false);

        gameHelper.setMaxAutoSignInAttempts(1);
        this.androidLauncher = activity;

        final GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() {

            @Override
            public void onSignInFailed() {
                // Dropping the observer on failure keeps a later, unrelated successful sign-in
                // from running a stale callback.
                actionObserver = null;
            }

            @Override
            public void onSignInSucceeded() {
                if (actionObserver != null) {
                    // The listener runs on the Android side, so the update is handed to the libGDX
                    // render thread; the field is cleared only after update() has run there.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            actionObserver.update();
                            actionObserver = null;
                        }
                    });
                }
            }
        };
        gameHelper.setup(listener);
    }

    /**
     * The launcher has to pass its activity results through here so GameHelper can complete
     * sign-in flows that started another activity.
     */
    protected void onActivityResult(int request, int response, Intent data) {
        gameHelper.onActivityResult(request, response, data);

    }

    protected void onStart(AndroidLauncher activity) {
        gameHelper.onStart(activity);
    }

    protected void onStop() {
        gameHelper.onStop();
    }

    /**
     * Builds the single interstitial whose onAdLoaded handler may show it right away; loadAds and
     * showAds both depend on this having run first.
     */
    public void createInterstitialAd(){
        interstitialAd = new InterstitialAd(androidLauncher);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }


            @Override
            public void onAdLeftApplication() {
            }


            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // only show the ad while the end game screen is active
                if (GodClass.game.getScreen() instanceof EndGameScreen) {
                    interstitialAd.show();
                }
            }

        });
    }

    /**
     * Hex-encodes the MD5 digest of s's bytes in the platform default charset. Each byte is masked
     * with 0xFF to undo sign extension and then left-padded to two digits, so the byte -1 becomes
     * 255, written "ff", and the byte 10 becomes "a", padded to "0a". That gives 32 lowercase hex
     * characters. If MD5 is unavailable, the empty string is returned.
     */
    public static String md5(String s) {

        String ret = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            ret = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return ret;
    }

    @Override
    public void loadAds(){
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new request is made only when no ad is ready, so an ad that is already loaded
                // is never replaced before it is shown.
                if (!interstitialAd.isLoaded()) {
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(interstitialRequest);
                }
            }
        });
    }

    @Override
    public void showAds(boolean show){
        try{
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                }
            });
        }  catch (Exception e) {
        }

    }

    @Override
    public long getPlayerScore(){
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(),
                "YOUR_LEADERBOARD_ID",  2, 0)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        // When the device is offline, the result is discarded and no retry is
                        // made.
                        if (isConnectedToNet()){
                            // retry the request until it succeeds
                            if (loadPlayerScoreResult.getStatus().getStatusCode() != 0){
                                getPlayerScore();
                            } else {
                                if (loadPlayerScoreResult.getScore() != null ){
                                    int gScore = (int) loadPlayerScoreResult.getScore().getRawScore();
                                    GameObserver.getPlayer(true).setGlobalScore(gScore);
                                }
                            }
                        }
                    }
                });
        return 0;
    }

    @Override
    public boolean submitPlayerScore(long score) {
        boolean clientStatus = false;
        try {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", score);
            clientStatus = true;
        } catch (IllegalStateException e) {
            clientStatus = false;
        }
        return clientStatus;
    }

    @Override
    public void unlockAchievement(String achievementId) {
        // When the client is not connected, the unlock is skipped silently.
        if (gameHelper.getApiClient().isConnected()){
            Games.Achievements.unlockImmediate(gameHelper.getApiClient(), achievementId).setResultCallback(new
                    ResultCallback<Achievements.UpdateAchievementResult>() {
                        @Override
                        public void onResult(Achievements.UpdateAchievementResult updateAchievementResult) {
                            // The achievement id is recorded as synced whenever a result arrives,
                            // without checking its status.
                            GameObserver.getPlayer(true).setAchievementSync(updateAchievementResult.getAchievementId());
                        }
                    });
        }
    }

    @Override
    public void showLeaderboards() {
        // When not connected, this only starts sign-in; the leaderboard screen is not opened
        // afterwards unless the caller asks again.
        if (isPendingSignIn()) {
            signIn();
        } else {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request code 0 marks the leaderboard screen and 1 marks the achievements
                    // screen in onActivityResult.
                    androidLauncher.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                            "YOUR_LEADERBOARD_ID"), 0);
                }
            });
        }
    }

    @Override
    public void showAchievements() {
        if (isPendingSignIn()) {
            signIn();
        } else {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    androidLauncher.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 1);
                }
            });
        }
    }

    @Override
    public void setObserver(IObserver observer) {
        actionObserver = observer;
    }

    @Override
    public boolean isPendingSignIn()  {
        // A client that is still connecting also counts as pending.
        return !gameHelper.getApiClient().isConnected();
    }

    @Override
    public void signIn() {
        // The try only covers posting the runnable; an exception thrown by
        // beginUserInitiatedSignIn happens later on the UI thread and is not caught here.
        try {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log in failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void signOut() {
        try {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.signOut();
                }
            });
        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log out failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void rateGame() {
        String url = "https://play.google.com/store/apps/details?id=com.elrolia.game.android";
        androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean isConnectedToNet() {
        ConnectivityManager conMgr = (ConnectivityManager)androidLauncher.getSystemService(androidLauncher.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network that is still connecting
        // already counts as connected.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showToast(final String s) {
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(androidLauncher, s, Toast.LENGTH_SHORT);
                t.show();
            }
        });
    }

    @Override
    public ConnectionManager getConnectionInstance(Enums.ConnectionType connectionType) {
        ConnectionManager connectionManager = null;
        // Only Online is handled, so any other connection type returns null.
        switch (connectionType) {
            case Online:
                // One online manager is kept for the whole resolver. The first call creates it
                // with the current API client, and later calls reinitialize the same instance
                // instead of creating a new one.
                if (onlineConnectionManager == null){
                    onlineConnectionManager = new OnlineConnectionManager(androidLauncher, gameHelper.getApiClient());
                } else{
                    onlineConnectionManager.reInitialize();
                }
                connectionManager = onlineConnectionManager;
                break;
        }
        return connectionManager;
    }
}
