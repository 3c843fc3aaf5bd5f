// Stand-in for Google's GamesStatusCodes: the status code the game checks.
package com.google.android.gms.games;

public final class GamesStatusCodes {

    public static final int STATUS_OK = 0;
}
