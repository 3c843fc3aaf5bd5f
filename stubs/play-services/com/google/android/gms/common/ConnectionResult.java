// Stand-in for Google's ConnectionResult: a plain in-memory stand-in; the stand-in client never fails to connect, so it is only a type.
package com.google.android.gms.common;

public class ConnectionResult {
}
