/*
 * A medium-difficulty bot that alternates between a planning phase and an acting phase, both
 * driven by act(delta). While planning, every actionTime seconds it raises its probability levels
 * from the player's income and tower count. It then draws a weighted random decision and queues it
 * if the combined cost of the queue still fits the player's gold. Once ten intents are queued, or
 * more than three draws were rejected, it switches to acting. It then applies one queued intent
 * per timeBetweenActions interval through GameObserver until the queue is empty, and then resets
 * its round counters.
 */
package com.elrolia.game.bot;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;

import java.util.ArrayList;
import java.util.Random;

public class BotActorMedium extends BotActorBase {

    /* **************** */
    /* Medium Bot picks unit or tower actions depending on their Probability (Weight) */
    /* Every unit and tower has a certain probability, depending on the bot's probability levels */
    /* Decisions are collected into an intent list while there is enough gold */
    /* When the list is full or enough decisions failed, the intents are executed one by one */
    /* **************** */


    /* Data Members */
    private float timeBetweenActions;
    /**
     * Seconds gathered since the last intent was applied during the acting phase; reset to 0 after
     * each applied intent.
     */
    private float timeBetweenActionsCounter = 0;

    /**
     * Draws rejected by addIntent in the current planning round; more than three ends planning,
     * and the count returns to 0 when the queue empties.
     */
    private int failedIntentCount;
    /**
     * Gold reserved by queued intents, checked against the player's gold but not deducted; the
     * real spending happens when each intent is applied.
     */
    private int intentCost; // The combined cost of the bot action list.

    /**
     * Selects the phase in act: true while the queue is being executed, false while planning.
     */
    private boolean isBotActing = false;
    /**
     * Cleared by buildTower once every area holds a tower and never set back in this class, after
     * which build intents report success without building.
     */
    private boolean isAreaAvailable = true;
    /**
     * Price of the intent being tested by addIntent; it is only read inside that method.
     */
    private int currentIntentCost;

    /**
     * Road points fetched once when the bot is created, used by getBestAreaGroup to score areas.
     */
    private ArrayList<Vector2> roads = GameObserver.getRoads();
    /**
     * Queue of planned intents, capped at ten by addIntent and consumed from index 0 by act.
     */
    private ArrayList<BotDecision> intentList = new ArrayList<>();


    /**
     * Sets the timing and the income thresholds, then builds the first decision pool.
     * UpdateBotBehavior reads each threshold list at the current level as an index: at unit level
     * 0 an income of 150 beats 100 and lifts the level.
     */
    @Override
    public void initializeBot(){

        actionTime= .5f; // AI decides every half second
        // Gap between applied intents, so a full queue of ten plays out over roughly two seconds.
        timeBetweenActions=.2f;

        unitLevelUpgradeLimitArray = new Array<>();
        unitLevelUpgradeLimitArray.add(100);    // level 1
        unitLevelUpgradeLimitArray.add(250);    // level 2
        unitLevelUpgradeLimitArray.add(500);    // level 3
        unitLevelUpgradeLimitArray.add(1200);   // level 4
        unitLevelUpgradeLimitArray.add(2000);   // level 5
        unitLevelUpgradeLimitArray.add(4000);   // level 6

        // Matches the unit tables 0 to 5 in getUnitDecisions.
        maxUnitProbabilityLevel = 5;

        towerLevelUpgradeLimitArray = new Array<>();
        towerLevelUpgradeLimitArray.add(100);    // level 1
        towerLevelUpgradeLimitArray.add(300);    // level 2
        towerLevelUpgradeLimitArray.add(700);    // level 3

        // Matches the tower tables 0 to 3 in getTowerDecisions.
        maxTowerProbabilityLevel = 3;

        // The pool must exist before refreshBotDecisions, which clears it and then refills it.
        botDecisions = new ArrayList<BotDecision>();
        refreshBotDecisions();


    }

    @Override
    public void act(float delta){
        boolean r = false;
        // The counter keeps running while acting, so when the queue empties it may already exceed
        // actionTime, and planning resumes on the next frame.
        actionTimeCounter += delta;
        if(isBotActing)
        {
            // Resetting the round counters here makes the next planning round start with no
            // reserved gold and no failures.
            if(intentList.size()==0){ // The Ai Actions are finished.
                isBotActing = false;
                failedIntentCount = 0;
                intentCost = 0;
            }
            else {
                timeBetweenActionsCounter += delta;
                if(timeBetweenActionsCounter>timeBetweenActions){ // Checking time , between actions.
                    // The head intent is removed whether or not it succeeds, so a failed action is
                    // not retried.
                    r = applyDecision(intentList.get(0));
                    intentList.remove(0);
                    timeBetweenActionsCounter = 0;
                }
            }
        }
        else { // We are listening/deciding/intending
            if(actionTimeCounter>actionTime){
                actionTimeCounter = 0;

                // Levels are updated before the draw so that the draw uses the refreshed pool.
                UpdateBotBehavior();

                r = addIntent(getDecision()); // Adding actions toPlan.
                // A rejection from a full queue or from too little gold counts as a failure.
                if (!r) failedIntentCount++;
                // After the fourth rejection, 4 > 3 starts acting even with fewer than ten intents
                // or none; an empty queue ends acting on the next frame.
                r = isIntentListReady(intentList, failedIntentCount);
                if (r) {
                    isBotActing = true;
                }
            }
        }

    }

    /**
     * Dispatches on the action kind; an unknown kind returns false without acting.
     */
    public boolean applyDecision(BotDecision botDecision){
        boolean result = false;

        switch (botDecision.getBotAction()){
            case UpgradeTower:
                result = upgradeTower(botDecision);
                break;
            case BuildTower:
                result = buildTower(botDecision);
                break;
            case SendUnit:
                result = sendUnit(botDecision);
                break;
            default:
                break;
        }

        return  result;
    }

    /**
     * The unit level rises when income passes the threshold at the current index. Where the level
     * mod 4 is 1 (levels 1 and 5 here), GameObserver must first upgrade the unit level: at level
     * 1, an income of 300 beats 250 and triggers the upgrade attempt. Tower levels 0 and 1 rise on
     * income alone. Level 2 rises only when towers outnumber half the areas: with 4 areas, 3
     * towers pass because 3 > 2.0.
     */
    public void UpdateBotBehavior(){
            if(unitLevelUpgradeLimitArray.get(unitProbabilityLevel)< player.getIncome()) // Income is high enough to increase probability of unit
            {
                if((unitProbabilityLevel % 4) == 1){ // On these levels the unit level must be upgraded first.
                    if(GameObserver.playerUpgradeUnitLevel(false) ){
                        increaseUnitProbabilityLevel();
                    }
                }
                else{
                    increaseUnitProbabilityLevel(); //Increase probability of summoning units.
                }
            }

            if(towerProbabilityLevel < maxTowerProbabilityLevel-1){
                if(towerLevelUpgradeLimitArray.get(towerProbabilityLevel)< player.getIncome()) {
                    increaseTowerProbabilityLevel(); //  Increase probability of building towers.
                }
            }

            if(towerProbabilityLevel == maxTowerProbabilityLevel-1){
                if(player.getTowerActors().size()>player.getAreaGroups().size()*.5f) {
                    increaseTowerProbabilityLevel(); //  Increase probability of building towers.
                }
            }

            // Rebuilding the pool also clears the flag, so a rebuild happens only after a level
            // changes.
            if(isStateUpdated) refreshBotDecisions(); // If state is changed refresh decisions
    }

    /**
     * Upgrades are priced at a flat 200. Builds and sends take the price of a temporary object,
     * and an unknown action is priced high enough to be rejected. With 500 gold and 350 reserved,
     * a 200-gold unit is refused because 550 > 500.
     */
    private boolean addIntent( BotDecision addedIntent){
        boolean result = false;
        // Ten is the same limit that isIntentListReady treats as a full queue.
        if(intentList.size()!=10) {
            switch (addedIntent.getBotAction()) {
                case UpgradeTower:
                    currentIntentCost = 200;
                    break;
                case BuildTower:
                    Tower tower = GameObserver.createTempTowerObject(addedIntent.getType());
                    currentIntentCost = tower.getPrice();
                    break;
                case SendUnit:
                    Unit unit = GameObserver.createTempUnitObject(addedIntent.getType());
                    currentIntentCost = unit.getPrice();
                    break;
                default:
                    currentIntentCost = 100000;
                    break;
            }
            if(intentCost + currentIntentCost <= player.getGold())
            {
                intentCost += currentIntentCost;
                intentList.add(addedIntent);
                result = true;
            }
        }

        return result;
    }

    /**
     * Draws a threshold from 0 to 99 and a count below the pool size, then walks the pool in a
     * circle. Each entry whose weight meets the threshold becomes the candidate and lowers the
     * count, and the candidate that drops the count below zero is returned. With weights
     * [20,100,20,20], threshold 50 and count 2, only the second entry qualifies, so it is hit
     * three times and returned. A weight of 100 always qualifies, and the walk ends only if some
     * entry meets the threshold.
     */
    protected BotDecision getDecision(){
        int randomProbability = new Random().nextInt(100);
        int randomDecision = new Random().nextInt(botDecisions.size());
        BotDecision result = null;
        int i = 0;

        while (randomDecision >=0){
            if( botDecisions.get(i).getProbability() >= randomProbability)
            { // If the decisionProbability is above randomProbability it becomes a candidate
                    result = botDecisions.get(i);
                    randomDecision--;
            }

            i++;
            if(i>=botDecisions.size()){
                i = 0;
            }
        }

        return result;
    }

    /**
     * Ready after more than three failed draws or once the queue holds ten intents.
     */
    private boolean isIntentListReady(ArrayList<BotDecision> intentList, int failedIntentCount){
        if(failedIntentCount > 3){
            return true;
        }
        return (intentList.size() >=10);
    }

    /* *************************************************************************************** */
    /* Game Action Implementation */
    /* Upgrade, build tower, sending units */
    private boolean upgradeTower(BotDecision decision) {
        // Picks a random owned tower and then a random entry from its upgrade list. Having no
        // towers or no upgrades counts as success, so the intent is simply dropped. The tower's
        // parent is cast to AreaGroup, so tower actors must sit inside area groups.
        boolean success = true;

        if(player.getTowerActors() == null || player.getTowerActors().size() ==0) return success;
        int random = new Random().nextInt(player.getTowerActors().size());

        TowerActor towerActor = player.getTowerActors().get(random);
        int size = towerActor.getTower().getUpgradeTowerList().size();
        if(size ==0) return success;
        random = new Random().nextInt(size);

        success = GameObserver.playerTowerUpgrade(false, towerActor.getTower().getUpgradeTowerList().get(random), (AreaGroup)towerActor.getParent());

        return success;
    }


    private boolean buildTower(BotDecision decision) { // Adds a towe into the best place

        boolean success = false;
        if(!isAreaAvailable) {
            success = true;
        } else {
            // The check runs before this build, so the current attempt still proceeds;
            // getBestAreaGroup then finds no free area and returns null, giving false.
            if (player.getAreaGroups().size() == player.getTowerActors().size()) {
                // All areas are used
                isAreaAvailable = false;
            }

            // The temporary tower supplies the range used to score the areas, and the same object
            // is the one handed to playerTowerAdd.
            Tower tower = GameObserver.createTempTowerObject(decision.getType());
            AreaGroup ownerArea = getBestAreaGroup(player.getAreaGroups(), roads, tower);
            if (ownerArea != null) {
                success = GameObserver.playerTowerAdd(false, tower, ownerArea);
            }
        }
        return success;
    }

    private boolean sendUnit(BotDecision decision) {
        Unit unit = GameObserver.gameManager.createTempUnitObject(decision.getType(),0);
        // The result of playerAddUnit is returned as is, so it decides whether act counts the send
        // as done.
        return  GameObserver.gameManager.playerAddUnit(true, unit);
    }
    /* *************************************************************************************** */


    public void refreshBotDecisions() // Rebuilds the decisions for the current probability levels.
    {
        // The pool lists the unit entries for the current unit level first, then the tower entries
        // for the current tower level.
        botDecisions.clear();
        isStateUpdated = false;

        for (BotDecision botDecision : getUnitDecisions(unitProbabilityLevel))
        {
            botDecisions.add(botDecision);
        }
        for (BotDecision botDecision : getTowerDecisions(towerProbabilityLevel))
        {
            botDecisions.add(botDecision);
        }

    }

    /**
     * Scores each area without a tower by how many road points lie strictly within tower range of
     * its centre. A range of 100 and a centre at (50,50) count (50,120), which is 70 away, but not
     * (50,200), which is 150 away. Only a strictly higher score replaces the best, so ties keep
     * the earlier area. An area that scores zero is never chosen, giving null when no free area
     * reaches a road.
     */
    private AreaGroup getBestAreaGroup(ArrayList<AreaGroup> areaGroups, ArrayList<Vector2> roads, Tower tower){
        AreaGroup areaGroup = null;
        int bestPositionCounter = 0;
        int tempPositionCounter;
        // Our tower positioning is not strong it just positions according to nearest road points.

        Vector2 tempCenter = new Vector2();

        for (AreaGroup item : areaGroups)
        {
            tempPositionCounter = 0;
            if(item.isHasTower()) continue;
            tempCenter.x =item.getX()+ item.getWidth()/2;
            tempCenter.y =item.getY()+ item.getHeight()/2;

            for (Vector2 vector : roads)
            {
                if(tower.getRange() >(tempCenter).dst(vector)){ // Road point is within tower range
                    tempPositionCounter++;
                }
            }

            if(tempPositionCounter > bestPositionCounter)
            {
                areaGroup = item;
                bestPositionCounter = tempPositionCounter;
            }
        }

        return  areaGroup;
    }

    /**
     * Weights from 0 to 100 act as thresholds in getDecision. Each level has one entry weighted
     * 100, which qualifies on every draw. A level outside 0 to 5 yields null.
     */
    public ArrayList<BotDecision> getUnitDecisions(int unitProbabilityLevel) {
        ArrayList<BotDecision> botDecisions = new ArrayList<BotDecision>();
        switch (unitProbabilityLevel) {
            case 0: {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit1, 100));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit2, 0));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit3, 0));
                break;
            }
            case 1:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit1, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit2, 100));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit3, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit4, 20));
                break;
            }
            case 2:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit2, 50));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit3, 50));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit4, 100));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit5, 50));

                break;
            }
            case 3:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit3, 0));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit4, 100));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit5, 100));
                break;
            }
            case 4:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit6, 100));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit7, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit8, 0));
                break;
            }
            case 5:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit6, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit7, 50));
                botDecisions.add(new BotDecision(Enums.BotAction.SendUnit, Enums.ObjectType.Unit8, 100));
                break;
            }
            default:
            {
                botDecisions = null;
                break;
            }
        }
        return  botDecisions;
    }
    /**
     * UpgradeTower entries carry ObjectType.None because upgradeTower picks its target at random.
     * A level outside 0 to 3 returns an empty list, which leaves only unit entries in the pool.
     */
    public ArrayList<BotDecision> getTowerDecisions(int towerProbabilityLevel) {
        ArrayList<BotDecision> botDecisions = new ArrayList<BotDecision>();
        switch (towerProbabilityLevel) {
            case 0: {

                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower1, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower2, 30));
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower3, 30));
                botDecisions.add(new BotDecision(Enums.BotAction.UpgradeTower, Enums.ObjectType.None, 30));

                break;
            }
            case 1:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower1, 10));
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower2, 30));
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower3, 40));
                botDecisions.add(new BotDecision(Enums.BotAction.UpgradeTower, Enums.ObjectType.None, 30));

                break;
            }
            case 2:
            {

                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower2, 20));
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower3, 40));
                botDecisions.add(new BotDecision(Enums.BotAction.UpgradeTower, Enums.ObjectType.None, 40));

                break;
            }
            case 3:
            {
                botDecisions.add(new BotDecision(Enums.BotAction.BuildTower, Enums.ObjectType.Tower3, 10));
                botDecisions.add(new BotDecision(Enums.BotAction.UpgradeTower, Enums.ObjectType.None, 60));
                break;
            }
            default:
            {
                break;
            }
        }
        return  botDecisions;
    }

}
