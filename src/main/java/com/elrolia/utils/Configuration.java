package com.elrolia.utils;

import com.elrolia.common.Enums;

/**
 * Game constants and the settings a match changes.
 */
public class Configuration {

    // The world is laid out for 1920x1080
    public static final int WORLD_WIDTH = 1920;
    public static final int WORLD_HEIGHT = 1080;
    public static int PADDING_BOTTOM = 0;
    public static int PADDING_RIGHT = 0;

    // Design resolution of the Overlap2D scenes
    public static final float assetRes = 1920f;
    public static final float assetResH = 1080f;
    public static final float worldUnit = 1f;
    // 2 loads the high resolution font set
    public static final int assetSet = 2;

    public static final int tileSize = 128;
    public static float AREA_SHOW_DURATION = 5;
    public static final boolean debugEnabled = false;

    // Seconds of the count down before a match
    public static final int countTime = 3;
    // Seconds of a turn
    public static final int turnTime = 10;

    // Balance
    public static final int initialGold = 30;
    public static final int maxPower = 150;
    public static final int maxScore = 10;
    public static final int maxUnitLevel = 2;
    public static final int unitLevel1Cost = 100;
    public static final int unitLevel2Cost = 200;

    public static Enums.BotStrength botStrength = Enums.BotStrength.Easy;
    public static float speedMultiplier = 1;
    // Unit ids stay within 3 digits (0-900)
    public static int unitIdSeed = 0;
    // Milliseconds between two pings
    public static int pingInterval = 1000;

    /**
     * Resets what a match changes.
     */
    public static void reinitializeConfigurations() {
        speedMultiplier = 1;
        AREA_SHOW_DURATION = 5;
        unitIdSeed = 0;
        pingInterval = 1000;
    }
}
