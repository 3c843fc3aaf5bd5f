// Stand-in for AdMob's AdRequest: a plain in-memory stand-in; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * Only build() here; the real Builder also takes settings such as keywords and test devices.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
