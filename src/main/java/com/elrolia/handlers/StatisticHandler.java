/*
 * Keeps one shared set of per-game counters, created on the first getInstance call, which game
 * code bumps through the increase methods and reads through the getters. Elapsed time is added
 * both here and to the object GameObserver.getPlayer(true) returns. Win and loss counts live only
 * in GameObserver's player objects and are just forwarded. restart zeroes only the local counters.
 */
package com.elrolia.handlers;

import com.elrolia.game.GameObserver;

public class StatisticHandler {

    private static final String TAG = StatisticHandler.class.getSimpleName();

    private static StatisticHandler statisticHandler = null;

    /**
     * Sum of every deltaTime passed to increaseTotalTime since construction or the last restart;
     * for example, calls with 0.5 and then 0.25 give 0.75.
     */
    private float totalTime;
    private int unitKilled;
    private int unitSend;
    private int unitReceived;
    private int towerBuild;
    private int towerUpgraded;
    private int towerDestroyed;

    private StatisticHandler() {
        totalTime = 0f;
        unitKilled = 0;
        unitSend = 0;
        unitReceived = 0;
        towerBuild = 0;
        towerUpgraded = 0;
        towerDestroyed = 0;
    }

    // Return the single StatisticHandler instance
    public static StatisticHandler getInstance() {
        // Create one if it doesn't exist
        if (statisticHandler == null) {
            statisticHandler = new StatisticHandler();
        }
        return statisticHandler;
    }

    public void increaseUnitKilled() {
        unitKilled++;
    }

    public void increaseTowerBuild() {
        towerBuild++;
    }

    public void increaseUnitSend() {
        unitSend++;
    }

    public void increaseUnitReceived() {
        unitReceived++;
    }

    public void increaseTowerUpgraded() {
        towerUpgraded++;
    }

    public void increaseTowerDestroyed() {
        towerDestroyed++;
    }

    public void increaseTotalTime(float deltaTime) {
        totalTime += deltaTime;
        // The same delta goes to the player object as well, so that total keeps growing across
        // restart, which clears only totalTime here.
        GameObserver.getPlayer(true).increaseTotalTime(deltaTime);
    }

    public float getTotalTime() {
        return totalTime;
    }

    public int getUnitKilled() {
        return unitKilled;
    }

    public int getUnitSend() {
        return unitSend;
    }

    public int getUnitReceived() {
        return unitReceived;
    }

    public int getTowerBuild() {
        return towerBuild;
    }

    public int getTowerUpgraded() {
        return towerUpgraded;
    }

    public int getTowerDestroyed() {
        return towerDestroyed;
    }

    public void increaseGameWon(boolean isPlayer) {
        GameObserver.getPlayer(isPlayer).increaseGameWon();
    }

    public void increaseGameLost(boolean isPlayer) {
        GameObserver.getPlayer(isPlayer).increaseGameLost();
    }

    public int getGameWonCount(boolean isPlayer) {
        return GameObserver.getPlayer(isPlayer).getWinCount();
    }

    public int getGameLostCount(boolean isPlayer) {
        return GameObserver.getPlayer(isPlayer).getLoseCount();
    }

    public void dispose() {
    }

    /**
     * Sets the same starting values as the constructor, so one instance can be reused for a new
     * game without replacing the singleton.
     */
    public void restart() {
        totalTime = 0f;
        unitKilled = 0;
        unitSend = 0;
        unitReceived = 0;
        towerBuild = 0;
        towerUpgraded = 0;
        towerDestroyed = 0;
    }
}
