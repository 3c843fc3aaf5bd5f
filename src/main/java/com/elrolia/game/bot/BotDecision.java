/*
 * Holds one candidate bot choice: an action, an object type and an integer selection weight, all
 * set by the constructor and read back through getters.
 */
package com.elrolia.game.bot;

import com.elrolia.common.Enums;

public class BotDecision {

    private Enums.BotAction botAction;
    private Enums.ObjectType type;
    private int probability; // Chance of a probability to be selected

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public BotDecision(Enums.BotAction action, Enums.ObjectType type, int probability)
    {
        this.botAction = action;
        this.type = type;
        this.probability = probability;
    }

    public Enums.BotAction getBotAction() {
        return botAction;
    }

    public Enums.ObjectType getType() {
        return type;
    }

    public int getProbability() { return probability; }
}
