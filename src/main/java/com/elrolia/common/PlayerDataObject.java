/*
 * Holds the local player's record: names, win, loss and game counts, score, total play time, level
 * progress and two achievement lists. The constructor fills both achievement lists with their
 * fixed thresholds, none of them set.
 */
package com.elrolia.common;

import com.elrolia.game.gameobjects.Achievement;

import java.util.ArrayList;

/**
 * The local player's stored data, with the game's achievements.
 */
public class PlayerDataObject {
    /**
     * Both names start as "Player" until they are overwritten.
     */
    public String playerDisplayName = "Player";
    public String playerName = "Player";
    public int playerWinCount;
    public int playerLoseCount;
    public int playerGameCount;
    public int playerScore;
    // Seconds played
    public float playerTotalPlayTime;
    public int nextKillAchievement;
    public int nextTimeAchievement;
    public ArrayList<LevelObject> playerLevelObjects = new ArrayList<LevelObject>();
    public ArrayList<Achievement> playerKillAchievements = new ArrayList<Achievement>();
    public ArrayList<Achievement> playerTimeAchievements = new ArrayList<Achievement>();

    public PlayerDataObject() {
        // Units killed in one match
        for (int kills : new int[]{10, 25, 50, 100}) {
            // For 25 this adds id "achievement_kill_25", title "25 Kills!" and a threshold of 25,
            // with both flags false.
            playerKillAchievements.add(new Achievement("achievement_kill_" + kills, kills + " Kills!",
                    Enums.AchievementType.KillStreak, kills, false, false));
        }
        // Minutes played in all
        for (int minutes : new int[]{10, 60, 300}) {
            // Thresholds are stored in seconds to match playerTotalPlayTime: 60 minutes becomes id
            // "achievement_time_60" with a threshold of 3600.
            playerTimeAchievements.add(new Achievement("achievement_time_" + minutes, minutes + " Minutes Played!",
                    Enums.AchievementType.TotalTime, minutes * 60, false, false));
        }
    }
}
