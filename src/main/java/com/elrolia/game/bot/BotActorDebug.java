/*
 * A bot that, once initializeBot has run, sends one fixed unit order every 50 time units from act,
 * through the same dispatcher that can also build or upgrade towers. applyDecision routes each
 * BotDecision by its action to a private handler, and each handler calls GameObserver or its
 * gameManager and returns that call's success flag. Tower building scores the player's free area
 * groups against the road points loaded at initialization and picks the one that covers the most
 * of them.
 */
package com.elrolia.game.bot;

import com.badlogic.gdx.math.Vector2;
import com.elrolia.common.Enums.BotAction;
import com.elrolia.common.Enums.ObjectType;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;

import java.util.ArrayList;
import java.util.Random;

public class BotActorDebug extends BotActorBase {

    private float timeBetweenActions;
    /**
     * Starts at 45 rather than 0, so with the 50-unit interval the first unit goes out after about
     * 5 time units instead of 50.
     */
    private float timeBetweenActionsCounter = 45;
    private ArrayList<Vector2> roads;
    private ArrayList<BotDecision> intentList = new ArrayList<>();

    @Override
    public void initializeBot() {
        timeBetweenActions = 50f;
        // getBestAreaGroup iterates this list, so it stays null until initializeBot has run.
        roads = GameObserver.getRoads();
    }

    @Override
    public void act(float deltaTime) {
        actionTimeCounter += deltaTime;
        timeBetweenActionsCounter += deltaTime;
        // The counter is reset to 0 rather than reduced by the interval, so any overshoot past 50
        // is dropped and the spacing drifts slightly with frame time.
        if (timeBetweenActionsCounter >= timeBetweenActions) {
            applyDecision(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
            timeBetweenActionsCounter = 0;
        }
    }

    /**
     * Actions not handled by the switch return false without doing anything.
     */
    public boolean applyDecision(BotDecision botDecision) {
        boolean result;

        switch (botDecision.getBotAction()) {
            case BuildTower:
                result = buildTower(botDecision);
                break;
            case UpgradeTower:
                result = upgradeTower(botDecision);
                break;
            case SendUnit:
                result = sendUnit(botDecision);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Returns true when there is no tower or the chosen tower has no upgrades, so false only comes
     * from playerTowerUpgrade itself. The tower actor's parent is cast to AreaGroup, so towers
     * must sit inside an area group.
     */
    private boolean upgradeTower(BotDecision botDecision) {
        boolean result = true;
        if (player.getTowerActors() != null && player.getTowerActors().size() != 0) {
            int towerIndex = new Random().nextInt(player.getTowerActors().size());
            TowerActor chosenTowerActor = player.getTowerActors().get(towerIndex);
            int possibleUpgradesSize = chosenTowerActor.getTower().getUpgradeTowerList().size();
            if (possibleUpgradesSize != 0) {
                int chosenUpgrade = new Random().nextInt(possibleUpgradesSize);
                result = GameObserver.playerTowerUpgrade(false, chosenTowerActor.getTower().getUpgradeTowerList().get(chosenUpgrade), (AreaGroup) chosenTowerActor.getParent());
            }
        }
        return result;
    }

    /**
     * The temporary tower built from the decision's type is used twice: first for its range when
     * scoring areas, then as the tower that is placed.
     */
    private boolean buildTower(BotDecision botDecision) {
        Tower tower = GameObserver.createTempTowerObject(botDecision.getType());
        AreaGroup areaGroup = getBestAreaGroup(player.getAreaGroups(), roads, tower);
        if (areaGroup != null) {
            return GameObserver.playerTowerAdd(false, tower, areaGroup);
        }

        return false;
    }

    private boolean sendUnit(BotDecision botDecision) {
        Unit unit = GameObserver.gameManager.createTempUnitObject(botDecision.getType(), 0);
        return GameObserver.gameManager.playerAddUnit(true, unit);
    }

    /**
     * An area's score is the number of road points strictly closer to its centre than the tower's
     * range. The highest score wins and ties keep the first area found. Because a score must beat
     * 0, null is returned when no free area covers any road point. Example: an area at (0,0) of
     * size 40x20 has centre (20,10), and a road point at (20,40) lies 30 away, so a range of 35
     * counts it.
     */
    private AreaGroup getBestAreaGroup(ArrayList<AreaGroup> areaGroups, ArrayList<Vector2> roads, Tower tower) {
        AreaGroup bestAreaGroup = null;
        int bestPositionCounter = 0;
        int tempPositionCounter;
        Vector2 tempCenter = new Vector2();
        for (AreaGroup item : areaGroups) {
            tempPositionCounter = 0;
            if (!item.isHasTower()) {
                tempCenter.x = item.getX() + (item.getWidth() / 2.0f);
                tempCenter.y = item.getY() + (item.getHeight() / 2.0f);
                for (Vector2 vector : roads) {
                    if (tower.getRange() > tempCenter.dst(vector)) {
                        tempPositionCounter++;
                    }
                }

                if (tempPositionCounter > bestPositionCounter) {
                    bestAreaGroup = item;
                    bestPositionCounter = tempPositionCounter;
                }
            }
        }

        return bestAreaGroup;
    }
}
