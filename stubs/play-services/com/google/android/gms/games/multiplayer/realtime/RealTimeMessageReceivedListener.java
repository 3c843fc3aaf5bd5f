// Stand-in for Google's RealTimeMessageReceivedListener: a plain in-memory stand-in; called on the main looper.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
