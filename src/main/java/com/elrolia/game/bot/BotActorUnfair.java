/*
 * Bot actor whose hooks do nothing: getDecision always returns null and act ignores its delta.
 */
package com.elrolia.game.bot;

public class BotActorUnfair extends BotActorBase {
    boolean towerSuccess = true;

    protected BotDecision getDecision(){
        return null;
    }

    @Override
    public void initializeBot()
    {
    }
    @Override
    public void act(float delta)
    {

    }
}
