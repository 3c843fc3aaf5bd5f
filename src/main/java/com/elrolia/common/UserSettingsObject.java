package com.elrolia.common;

/**
 * The player's settings, stored as JSON.
 */
public class UserSettingsObject {
    public boolean firstTimePlaying = true;
    // 1 = sound on, 0 = muted; also the volume multiplier
    public int soundEnabled = 1;
}
