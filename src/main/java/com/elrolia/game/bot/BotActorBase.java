/*
 * Holds the shared state of a bot opponent, tied to the player returned by
 * GameObserver.getPlayer(false). Unit and tower probability levels rise one step at a time up to
 * their caps. Each real rise sets isStateUpdated, so the next UpdateBotBehavior call runs
 * refreshBotDecisions.
 */
package com.elrolia.game.bot;

import com.badlogic.gdx.utils.Array;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Player;

import java.util.ArrayList;

public abstract class BotActorBase {
    protected float actionTime;
    protected float actionTimeCounter = 0.0f;
    protected Array<Integer> unitLevelUpgradeLimitArray, towerLevelUpgradeLimitArray;
    protected int unitProbabilityLevel = 0, maxUnitProbabilityLevel = 8;
    protected int towerProbabilityLevel = 0, maxTowerProbabilityLevel = 2;
    protected ArrayList<BotDecision> botDecisions;
    protected boolean isStateUpdated;
    protected Player player;

    protected BotActorBase() {
        player = GameObserver.getPlayer(false);
        // initializeBot runs during construction, after player is set but before any subclass
        // field initializers.
        initializeBot();
    }

    protected void increaseUnitProbabilityLevel() {
        // The cap check stops the level at the maximum: at level 8 a call changes nothing and
        // leaves the flag alone.
        if (unitProbabilityLevel != maxUnitProbabilityLevel) {
            unitProbabilityLevel++;
            isStateUpdated = true;
        }
    }

    protected void increaseTowerProbabilityLevel() {
        if (towerProbabilityLevel != maxTowerProbabilityLevel) {
            towerProbabilityLevel++;
            isStateUpdated = true;
        }
    }

    // Defaults for the bots that make no decisions (Debug, Unfair); the others override them
    public boolean applyDecision(BotDecision botDecision) {
        return false;
    }

    protected BotDecision getDecision() {
        return null;
    }

    public void UpdateBotBehavior() {
        if (isStateUpdated) refreshBotDecisions();
    }

    public void refreshBotDecisions() {
        // Clearing the flag makes later UpdateBotBehavior calls skip the refresh until another
        // level rises.
        isStateUpdated = false;
    }

    public abstract void act(float deltaTime);

    public abstract void initializeBot();
}
