/*
 * Holds one achievement's fixed definition (id, message, type, success threshold) and two mutable
 * flags, whether it has been achieved and whether it has been synchronized. Both flags are seeded
 * by the constructor and then changed only through their setters, so callers decide the order in
 * which they flip.
 */
package com.elrolia.game.gameobjects;

import com.elrolia.common.Enums;

public class Achievement {

    private Enums.AchievementType achievementType;
    private String message;
    private String id;
    private boolean isAchieved;
    /**
     * Kept separate from isAchieved, so an achievement can be marked achieved while still not
     * synchronized.
     */
    private boolean isSynchronizedWith;
    /**
     * Stored as given and only returned by getAchievementSuccessCriteria; nothing in this class
     * compares a value against it.
     */
    private float achievementSuccessCriteria;

    public Achievement(String id, String message, Enums.AchievementType achievementType, float achievementSuccessCriteria, boolean isAchieved, boolean isSynchronizedWith) {
        this.id = id;
        this.message = message;
        this.achievementType = achievementType;
        this.achievementSuccessCriteria = achievementSuccessCriteria;
        this.isAchieved = isAchieved;
        this.isSynchronizedWith = isSynchronizedWith;
    }

    public boolean isAchieved() {
        return isAchieved;
    }

    public void setAchieved(boolean achieved) {
        isAchieved = achieved;
    }

    public boolean isSynchronizedWith() {
        return isSynchronizedWith;
    }

    public void setSynchronizedWith(boolean synchronizedWith) {
        isSynchronizedWith = synchronizedWith;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public float getAchievementSuccessCriteria() {
        return achievementSuccessCriteria;
    }

    public Enums.AchievementType getAchievementType() {
        return achievementType;
    }
}
