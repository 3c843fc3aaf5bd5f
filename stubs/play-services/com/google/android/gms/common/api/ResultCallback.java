// Stand-in for Google's ResultCallback: a plain in-memory stand-in; PendingResult calls it on the main looper.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
