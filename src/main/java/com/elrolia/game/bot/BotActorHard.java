/*
 * Runs a computer opponent that, each time more than 0.4 seconds of delta have accumulated, picks
 * one weighted-random decision (send a unit, build a tower or upgrade a tower) and queues it. Once
 * a readiness check passes, it replays that queue one entry roughly every 0.2 seconds. Each
 * planning step first judges danger from the tower count, the unit group count and how far unit
 * groups have travelled. It then raises unitProbabilityLevel and towerProbabilityLevel from player
 * income and tower coverage, and rebuilds the decision table when danger begins or ends or when
 * isStateUpdated is set. initializeBot must run before act, because it creates the two lists that
 * act and refreshBotDecisions use.
 */
package com.elrolia.game.bot;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums.BotAction;
import com.elrolia.common.Enums.ObjectType;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;

import java.util.ArrayList;
import java.util.Random;

/**
 * Timings and income thresholds are set in initializeBot, not the constructor; the constructor
 * only resets the flags and captures the road points used for tower placement.
 */
public class BotActorHard extends BotActorBase
{
    private static final String TAG = "BotActorHard";

    //bot settings
    private float timeBetweenActions;
    /**
     * Pending intents, consumed from index 0 so they run in the order getDecision produced them;
     * addIntent caps it at 40 and refreshBotDecisions empties it.
     */
    private ArrayList<BotDecision> actionList;
    /**
     * Latch that buildTower clears when tower count reaches area group count; nothing in this
     * class sets it back, so later BuildTower decisions return true without building.
     */
    private boolean isAreaAvailable;

    //action timers
    private float timeBetweenActionsCounter;
    /**
     * True while act is draining actionList; planning pauses until the list is empty.
     */
    private boolean isActionOngoing;

    //situation analyse
    private boolean areWeInDanger;
    /**
     * Makes the danger rebuild run once per danger episode; when danger ends, UpdateBotBehavior
     * sees it still set, clears it and rebuilds the table for the calm state.
     */
    private boolean isDangerAccepted;

    /**
     * Road points scored by getBestAreaGroup, taken from GameObserver once at construction.
     */
    private ArrayList<Vector2> roads;

    //TODO determine parameters
    public BotActorHard()
    {
        isAreaAvailable = true;
        timeBetweenActionsCounter = 0;
        isActionOngoing = false;
        areWeInDanger = false;
        isDangerAccepted = false;
        roads = GameObserver.getRoads();
    }

    @Override
    public void initializeBot()
    {
        // Seconds of accumulated delta between planning steps in act; timeBetweenActions is the
        // spacing between queued actions during replay.
        actionTime = 0.4f;
        timeBetweenActions = 0.2f;
        // Income thresholds indexed by unitProbabilityLevel: the level rises once income exceeds
        // the entry at the current level, e.g. at level 2 income must pass 500. The six entries
        // cover levels 0 to 5, matching maxUnitProbabilityLevel.
        unitLevelUpgradeLimitArray = new Array<>();
        unitLevelUpgradeLimitArray.add(100);
        unitLevelUpgradeLimitArray.add(250);
        unitLevelUpgradeLimitArray.add(500);
        unitLevelUpgradeLimitArray.add(1200);
        unitLevelUpgradeLimitArray.add(2000);
        unitLevelUpgradeLimitArray.add(4000);
        maxUnitProbabilityLevel = 5;
        // Thresholds indexed by towerProbabilityLevel; UpdateBotBehavior reads them only while the
        // level is below maxTowerProbabilityLevel - 1, so levels 0 and 1 need 100 and 300, and the
        // step to 3 depends on tower coverage instead.
        towerLevelUpgradeLimitArray = new Array<>();
        towerLevelUpgradeLimitArray.add(100);
        towerLevelUpgradeLimitArray.add(300);
        towerLevelUpgradeLimitArray.add(700);
        maxTowerProbabilityLevel = 3;

        botDecisions = new ArrayList<>();
        actionList = new ArrayList<>();
        // Builds the first decision table while areWeInDanger is still false, so the calm tables
        // are used.
        refreshBotDecisions();
    }

    @Override
    public void act(float delta)
    {
        // Counting continues during replay, so time spent draining the queue counts toward the
        // next planning step.
        actionTimeCounter += delta;

        if (isActionOngoing)
        {
            // An empty queue ends replay on this frame; planning resumes on a later one.
            if (actionList.size() == 0)
            {
                isActionOngoing = false;
            } else
            {
                timeBetweenActionsCounter += delta;
                // Strictly greater, so each action waits slightly more than 0.2 s; the decision is
                // removed whether or not applyDecision succeeded, since act ignores its result.
                if (timeBetweenActionsCounter > timeBetweenActions)
                {
                    applyDecision(actionList.get(0));
                    actionList.remove(0);
                    timeBetweenActionsCounter = 0;
                }
            }
        } else
        {
            if (actionTimeCounter > actionTime)
            {
                // Danger must be known before UpdateBotBehavior, which decides from it whether to
                // rebuild, and before refreshBotDecisions reads it to choose tables.
                areWeInDanger = seekAreWeInDanger();

                actionTimeCounter = 0;
                UpdateBotBehavior();
                // One new intent per planning step; a rebuild just above may already have cleared
                // the older queued intents.
                addIntent(getDecision());

                //TODO check when isLegalCheckPoint true
                boolean isLegalCheckPoint = isIntentListReady(actionList, GameObserver.gameManager.turnTime);
                // Replay starts only when the readiness test passes; otherwise intents keep
                // accumulating, up to 40, across planning steps.
                if (isLegalCheckPoint)
                {
                    isActionOngoing = true;
                }
            }
        }
    }

    /**
     * Dispatches on the decision's action; any action other than the three handled ones reports
     * false.
     */
    @Override
    public boolean applyDecision(BotDecision currentDecision)
    {
        boolean result;

        switch (currentDecision.getBotAction())
        {
            case UpgradeTower:
                result = upgradeTower(currentDecision);
                break;
            case BuildTower:
                result = buildTower(currentDecision);
                break;
            case SendUnit:
                result = sendUnit(currentDecision);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private boolean seekAreWeInDanger()
    {
        // Defaults to danger, so with fewer than four towers and more than two unit groups the
        // result is always true. Otherwise it is true only if some unit group has passed 60% of
        // its road, e.g. five towers and a group at 0.7 gives true, at 0.5 false.
        boolean result = true;
        //TODO consider areaGroup map keys for tower settings
        if (player.getTowerActors().size() >= 4 || player.getUnitGroups().size() <= 2)
        {
            result = false;
            for (UnitGroup unitGroup : player.getUnitGroups())
            {
                //TODO trigger avec 0.6
                if (unitGroup.getRoadPercentage() > 0.6)
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void UpdateBotBehavior()
    {
        // While in danger the table is rebuilt once, on the first step that sees danger, and no
        // level changes happen.
        if (areWeInDanger)
        {
            if (!isDangerAccepted)
            {
                refreshBotDecisions();
                isDangerAccepted = true;
            }
        } else
        {
            // Reads the threshold at the current level, so unitProbabilityLevel must stay within
            // 0..5 for this lookup. At levels where level % 4 == 1 (1 and 5 in that range),
            // GameObserver.playerUpgradeUnitLevel must also succeed. For example, at level 1 with
            // income 300 > 250 the call is made and the level rises only if it returns true; other
            // levels rise on income alone.
            if (unitLevelUpgradeLimitArray.get(unitProbabilityLevel) < player.getIncome())
            {
                if (unitProbabilityLevel % 4 == 1)
                {
                    if (GameObserver.playerUpgradeUnitLevel(false))
                    {
                        increaseUnitProbabilityLevel();
                    }
                } else
                {
                    increaseUnitProbabilityLevel();
                }
            }
            // Income drives the tower level only up to maxTowerProbabilityLevel - 1: from level 0
            // once income passes 100, from level 1 once it passes 300.
            if (towerProbabilityLevel < maxTowerProbabilityLevel - 1)
            {
                if (towerLevelUpgradeLimitArray.get(towerProbabilityLevel) < player.getIncome())
                {
                    increaseTowerProbabilityLevel();
                }
            }
            // Checked after the income step, so a level that just reached 2 can rise to 3 in the
            // same call. This last step needs towers on more than half the area groups, e.g. 6
            // towers with 10 areas passes (6 > 5) and 5 does not.
            if (towerProbabilityLevel == maxTowerProbabilityLevel - 1)
            {
                if (player.getTowerActors().size() > player.getAreaGroups().size() * 0.5f)
                {
                    increaseTowerProbabilityLevel();
                }
            }
            // isDangerAccepted still being set here means danger just ended, so the table built
            // for danger is replaced; refreshBotDecisions clears isStateUpdated.
            if (isStateUpdated || isDangerAccepted)
            {
                isDangerAccepted = false;
                refreshBotDecisions();
            }
        }
    }

    private boolean addIntent(BotDecision newIntent)
    {
        boolean result;
        // Queue cap: at 40 pending intents a new one is dropped and false is returned, which act
        // does not check.
        if (actionList.size() < 40)
        {
            actionList.add(newIntent);
            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    @Override
    protected BotDecision getDecision()
    {
        BotDecision result = null;
        // Only entries whose probability is at least this roll in 0..99 qualify, so probability
        // 100 always qualifies and 0 only on a roll of 0.
        int randomProbability = new Random().nextInt(100);
        // nextInt throws IllegalArgumentException when botDecisions is empty, so the table must
        // hold at least one entry here.
        int botDecisionCount = new Random().nextInt(botDecisions.size());

        int i = 0;
        // Walks the table cyclically and returns the (botDecisionCount + 1)th qualifying entry,
        // rolling a new threshold at each wrap. Example with probabilities [100, 0, 0, 30], roll
        // 50 and count 1: index 0 qualifies (count 0), indexes 1 to 3 fail, the wrap rolls 20, and
        // index 0 qualifies again (count -1) and is returned.
        while (botDecisionCount >= 0)
        {
            if (botDecisions.get(i).getProbability() >= randomProbability)
            {
                result = botDecisions.get(i);
                botDecisionCount--;
            }
            i++;
            if (i >= botDecisions.size())
            {
                i = 0;
                randomProbability = new Random().nextInt(100);
            }
        }
        return result;
    }

    private boolean isIntentListReady(ArrayList<BotDecision> intentList, float turnTime)
    {
        boolean result = false;
        //strategy to create final list for decision
        if (areWeInDanger || (turnTime < 2.2 && player.getCurrentPower() > 100))
        {
            result = true;
        }
        return result;
    }

    private boolean upgradeTower(BotDecision currentDecision)
    {
        boolean result = true;
        // No towers, or a chosen tower with no upgrade options, counts as handled and returns
        // true.
        if (player.getTowerActors() != null && player.getTowerActors().size() != 0)
        {
            // Random tower, then a random entry from its upgrade list; the tower actor's parent
            // must be an AreaGroup for the cast in the upgrade call.
            int towerRndIndex = new Random().nextInt(player.getTowerActors().size());
            TowerActor towerActor = player.getTowerActors().get(towerRndIndex);
            //if there is further upgrade possibility.
            int towerListSize = towerActor.getTower().getUpgradeTowerList().size();
            if (towerListSize != 0)
            {
                int upgradeRndIndex = new Random().nextInt(towerListSize);
                result = GameObserver.playerTowerUpgrade(
                        false,
                        towerActor.getTower().getUpgradeTowerList().get(upgradeRndIndex),
                        (AreaGroup) towerActor.getParent());
            }
        }
        return result;
    }

    private boolean buildTower(BotDecision currentDecision)
    {
        boolean result = false;
        // Once the latch is closed, BuildTower decisions count as done and return true without
        // building.
        if (!isAreaAvailable)
        {
            result = true;
        } else
        {
            // The latch closes when tower count equals area group count; this call still goes on
            // to search for an area.
            if (player.getAreaGroups().size() == player.getTowerActors().size())
            {
                isAreaAvailable = false;
            }

            //create the tower
            Tower tower = GameObserver.createTempTowerObject(currentDecision.getType());

            //get the best area to put that tower
            AreaGroup ownerArea = getBestAreaGroup(player.getAreaGroups(), roads, tower);

            //send the tower to that area
            if (ownerArea != null)
            {
                result = GameObserver.playerTowerAdd(false, tower, ownerArea);
            }
        }
        return result;
    }

    private boolean sendUnit(BotDecision currentDecision)
    {
        Unit unit = GameObserver.gameManager.createTempUnitObject(currentDecision.getType(), 0);
        return GameObserver.gameManager.playerAddUnit(true, unit);
    }

    //TODO competition to gain 30% more power.
    @Override
    public void refreshBotDecisions()
    {
        // Clearing actionList drops every intent queued from the old table, so each rebuild also
        // discards pending actions.
        actionList.clear();
        botDecisions.clear();

        isStateUpdated = false;
        // Unit entries come before tower entries; getDecision scans from index 0, so this order
        // decides which qualifying entry is reached first.
        for (BotDecision botDecision : getUnitDecisions(unitProbabilityLevel, areWeInDanger))
        {
            botDecisions.add(botDecision);
        }
        for (BotDecision botDecision : getTowerDecisions(towerProbabilityLevel, areWeInDanger))
        {
            botDecisions.add(botDecision);
        }
    }

    //free area group whose center has the most road points in tower range, or null if none
    private AreaGroup getBestAreaGroup(ArrayList<AreaGroup> areaGroups, ArrayList<Vector2> roads, Tower tower)
    {
        AreaGroup bestAreaGroup = null;

        int tempPositionCounter;
        int bestPositionCounter = 0;
        Vector2 tempCenter = new Vector2();

        for (AreaGroup item : areaGroups)
        {
            tempPositionCounter = 0;
            if (!item.isHasTower())
            {
                // Center of the area actor from its position plus half its size; one Vector2 is
                // reused for every area.
                tempCenter.x = item.getX() + item.getWidth() / 2;
                tempCenter.y = item.getY() + item.getHeight() / 2;
                for (Vector2 vector : roads)
                {
                    // Counts road points strictly inside the tower range by Euclidean distance,
                    // e.g. range 100 counts a point 60 away from the center.
                    if (tower.getRange() > tempCenter.dst(vector))
                    {
                        tempPositionCounter++;
                    }
                }
                // Strict comparison: ties keep the earlier area, and an area with no road point in
                // range is never chosen because the best count starts at 0.
                if (tempPositionCounter > bestPositionCounter)
                {
                    bestAreaGroup = item;
                    bestPositionCounter = tempPositionCounter;
                }
            }
        }
        return bestAreaGroup;
    }


    /* Possible unit actions
    * if we want more aggressive enemies we have to assign
    * probabilities to chose more aggressive actions
    * */
    public ArrayList<BotDecision> getUnitDecisions(int unitProbabilityLevel, boolean areWeInDanger)
    {
        ArrayList<BotDecision> botDecisions = new ArrayList<>();

        // In danger, unit entries exist only once towerProbabilityLevel equals
        // maxTowerProbabilityLevel; below that this list is empty and the table holds only tower
        // entries. The per-level entries match the calm branch.
        if (areWeInDanger)
        {
            if (towerProbabilityLevel == maxTowerProbabilityLevel)
            {
                switch (unitProbabilityLevel)
                {
                    case 0:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 100));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 0));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 0));
                        break;
                    case 1:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 20));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 100));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 20));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 20));
                        break;
                    case 2:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 50));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 50));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 50));
                        break;
                    case 3:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 0));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 100));
                        break;
                    case 4:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 100));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 20));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 0));
                        break;
                    case 5:
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 20));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 50));
                        botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 100));
                        break;
                }
            }
        } else
        {
            // Each level has one entry at 100, which always qualifies in getDecision; levels
            // outside 0..5 return an empty list.
            switch (unitProbabilityLevel)
            {
                case 0:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 100));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 0));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 0));
                    break;
                case 1:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 20));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 100));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 20));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 20));
                    break;
                case 2:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 50));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 50));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 50));
                    break;
                case 3:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 0));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 100));
                    break;
                case 4:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 100));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 20));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 0));
                    break;
                case 5:
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 20));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 50));
                    botDecisions.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 100));
                    break;
            }
        }
        return botDecisions;
    }

    public ArrayList<BotDecision> getTowerDecisions(int towerProbabilityLevel, boolean areWeInDanger)
    {
        ArrayList<BotDecision> botDecisions = new ArrayList<>();

        // Danger tables offer more tower types and higher upgrade weights than the calm ones,
        // reaching 100 for both actions at level 3; levels outside 0..3 return an empty list.
        if (areWeInDanger)
        {
            switch (towerProbabilityLevel)
            {
                case 0:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 20));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 30));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 30));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 60));
                    break;
                case 1:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 10));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 30));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 40));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 60));
                    break;
                case 2:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 20));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 40));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 60));
                    break;
                case 3:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 100));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 100));
                    break;
            }
        } else
        {
            // Calm tables offer Tower1 only at level 0 and otherwise only Tower3 plus upgrades,
            // with the upgrade weight doubling at level 3.
            switch (towerProbabilityLevel)
            {
                case 0:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 30));
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 10));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 30));
                    break;
                case 1:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 20));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 30));
                    break;
                case 2:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 20));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 30));
                    break;
                case 3:
                    botDecisions.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 10));
                    botDecisions.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 60));
                    break;
            }
        }
        return botDecisions;
    }
}
