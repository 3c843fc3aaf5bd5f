// Stand-in for AdMob's InterstitialAd: a plain in-memory stand-in; an ad loads at once, is shown once, and the listener is called on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null)
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    /** Shows the loaded ad (logged as "Ads: Interstitial shown"); it is used up. */
    public void show() {
        loaded = false;
        Log.i("Ads", "Interstitial shown: " + adUnitId);
        new Handler(Looper.getMainLooper()).post(adListener::onAdOpened);
    }
}
