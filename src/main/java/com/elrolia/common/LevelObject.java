/*
 * Stored progress of one level: its id, score, and whether it is completed and unlocked, all set
 * by the constructor.
 */
package com.elrolia.common;

/**
 * A level's stored progress.
 */
public class LevelObject {
    public int levelId;
    public int score;
    public boolean completed;
    public boolean unlocked;

    public LevelObject(int levelId, int score, boolean completed, boolean unlocked) {
        this.levelId = levelId;
        this.score = score;
        this.completed = completed;
        this.unlocked = unlocked;
    }
}
