// Stand-in for AdMob's AdListener: a plain in-memory stand-in; InterstitialAd calls onAdLoaded and onAdOpened.
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdLeftApplication();

    public abstract void onAdOpened();

    public abstract void onAdLoaded();
}
