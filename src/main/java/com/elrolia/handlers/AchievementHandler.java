/*
 * Tracks the player's kill-streak and total-play-time achievements and reports unlocks through
 * GodClass.actionResolver. process tests only the next pending entry of each sequence against the
 * current statistics. On success it shows a notification, marks the entry achieved but not
 * synchronized, and advances the player's index. syncAchievements later re-sends one such
 * unsynchronized entry per call. A single lazily created instance holds the player's two lists, so
 * the player must exist before the first getInstance call.
 */
package com.elrolia.handlers;

import com.elrolia.GodClass;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Achievement;

import java.util.ArrayList;
import java.util.Iterator;

public class AchievementHandler {

    /**
     * Holds the list references obtained once at construction; the handler never fetches them
     * again.
     */
    private ArrayList<Achievement> killAchievements;
    private ArrayList<Achievement> timeAchievements;
    private static AchievementHandler achievementHandler;

    private AchievementHandler() {
        killAchievements = GameObserver.getPlayer(true).getKillAchievements();
        timeAchievements = GameObserver.getPlayer(true).getTimeAchievements();
    }

    public static AchievementHandler getInstance() {
        if (achievementHandler == null) {
            achievementHandler = new AchievementHandler();
        }

        return achievementHandler;
    }

    /**
     * Unlocks the first achieved achievement that is not yet synchronized.
     */
    public void syncAchievements() {
        // At most one unlock is sent per call, and kill entries are scanned first, so pending time
        // entries wait for later calls; the flag is not cleared here.
        for (Achievement achievement : killAchievements) {
            if (achievement.isAchieved() && !achievement.isSynchronizedWith()) {
                GodClass.actionResolver.unlockAchievement(achievement.getId());
                return;
            }
        }
        for (Achievement achievement : timeAchievements) {
            if (achievement.isAchieved() && !achievement.isSynchronizedWith()) {
                GodClass.actionResolver.unlockAchievement(achievement.getId());
                return;
            }
        }
    }

    public void process() {
        if (GameObserver.getPlayer(true).anyKillAchievement()) {
            Achievement achievement = GameObserver.getPlayer(true).getNextKillAchievement();

            // Skipping an already achieved entry keeps it from being unlocked or counted twice.
            if (!achievement.isAchieved()) {
                if (checkAchievement(achievement)) {
                    // Achievement reached: unlock it and notify the player
                    GodClass.actionResolver.unlockAchievement(achievement.getId());
                    GameObserver.gameManager.setAchievementNotification(achievement);
                    achievement.setAchieved(true);
                    // Left false so syncAchievements can send the unlock again later.
                    achievement.setSynchronizedWith(false);
                    GameObserver.getPlayer(true).increaseKillAchievement();
                }
            }
        }

        if (GameObserver.getPlayer(true).anyTimeAchievement()) {
            Achievement achievement = GameObserver.getPlayer(true).getNextTimeAchievement();

            if (!achievement.isAchieved()) {
                if (checkAchievement(achievement)) {
                    // Achievement reached: unlock it and notify the player
                    GameObserver.gameManager.setAchievementNotification(achievement);
                    achievement.setAchieved(true);
                    GodClass.actionResolver.unlockAchievement(achievement.getId());
                    achievement.setSynchronizedWith(false);
                    GameObserver.getPlayer(true).increaseTimeAchievement();
                }
            }
        }
    }

    /**
     * Check conditions which can be in achievement
     */
    private boolean checkAchievement(Achievement achievement) {
        boolean result = false;
        // Any other type leaves result false, so that achievement can never unlock here.
        switch (achievement.getAchievementType()) {
            case KillStreak:
                result = checkKillStreakAchievement(achievement);
                break;
            case TotalTime:
                result = checkTotalTimeAchievement(achievement);
        }

        return result;
    }

    private boolean checkKillStreakAchievement(Achievement achievement) {
        // The criterion is inclusive: with a criterion of 50, exactly 50 units killed passes.
        return GodClass.statisticHandler.getUnitKilled() >= achievement.getAchievementSuccessCriteria();
    }

    private boolean checkTotalTimeAchievement(Achievement achievement) {
        // Compared with >= as well, so reaching the target play time exactly is enough.
        return GameObserver.getPlayer(true).getTotalPlayTime() >= achievement.getAchievementSuccessCriteria();
    }
}
