/*
 * A bot that, on each tick after actionTime (1.0) has passed, raises its inherited unit and tower
 * probability levels when player income passes per-level limits, then draws a weighted random
 * decision and applies it. The candidate list is rebuilt from the per-level tables in
 * getUnitDecisions and getTowerDecisions whenever the inherited isStateUpdated flag is set.
 * initializeBot must run before act, because it creates the limit arrays and the decision list
 * that act reads. The same BotDecision, stored in the botDecision field, is drawn in act and then
 * read by buildTower.
 */
package com.elrolia.game.bot;

import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums.BotAction;
import com.elrolia.common.Enums.ObjectType;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;

import java.util.ArrayList;
import java.util.Random;

public class BotActorEasy extends BotActorBase {

    private BotDecision botDecision = null;
    private boolean isAreaAvailable = true;

    @Override
    public void initializeBot() {
        actionTime = 1.0f;
        // Each limit is indexed by the current level and compared with income; for example, at
        // unit level 0 the bot moves up once income exceeds 100.
        unitLevelUpgradeLimitArray = new Array<>();
        unitLevelUpgradeLimitArray.add(100);
        unitLevelUpgradeLimitArray.add(250);
        unitLevelUpgradeLimitArray.add(500);
        unitLevelUpgradeLimitArray.add(1200);
        unitLevelUpgradeLimitArray.add(2000);
        unitLevelUpgradeLimitArray.add(4000);
        // The unit tables cover levels 0 to 5 and the tower tables cover levels 0 to 2, matching
        // these maxima; any other level makes the tables return null.
        maxUnitProbabilityLevel = 5;

        towerLevelUpgradeLimitArray = new Array<>();
        towerLevelUpgradeLimitArray.add(100);
        towerLevelUpgradeLimitArray.add(300);
        towerLevelUpgradeLimitArray.add(700);
        maxTowerProbabilityLevel = 2;

        botDecisions = new ArrayList<>();

        refreshBotDecisions();
    }

    @Override
    public void act(float deltaTime) {
        actionTimeCounter += deltaTime;
        // The test is strict and the counter resets to 0, so a decision happens at most once per
        // tick even after a long frame.
        if (actionTimeCounter > actionTime) {
            actionTimeCounter = 0;
            UpdateBotBehavior();
            botDecision = getDecision();
            applyDecision(botDecision);
        }
    }

    public void UpdateBotBehavior() {
        if (unitLevelUpgradeLimitArray.get(unitProbabilityLevel) < player.getIncome()) {
            // Levels 1 and 5 (level % 4 == 1) advance only if the paid playerUpgradeUnitLevel call
            // succeeds; on failure the level stays and the call is retried on the next tick.
            if (unitProbabilityLevel % 4 == 1) {
                if (GameObserver.playerUpgradeUnitLevel(false)) {
                    increaseUnitProbabilityLevel();
                }
            } else {
                increaseUnitProbabilityLevel();
            }
        }

        if (towerLevelUpgradeLimitArray.get(towerProbabilityLevel) < player.getIncome()) {
            increaseTowerProbabilityLevel();
        }

        if (isStateUpdated) {
            refreshBotDecisions();
        }
    }

    /**
     * Draws a threshold from 0 to 99; an entry is eligible when its probability is at least that
     * threshold. The loop walks the list in a circle and takes the eligible entry it hits on the
     * (itemsCount+1)-th hit. Each table has an entry with probability 100, so at least one entry
     * always qualifies. Example: with weights [100,50,20], a threshold of 60 and itemsCount 2,
     * only the first entry qualifies; it is hit three times and returned.
     */
    protected BotDecision getDecision() {
        int probabilityValue = new Random().nextInt(100);
        int itemsCount = new Random().nextInt(botDecisions.size());
        BotDecision toReturn = null;
        int counter = 0;
        while (itemsCount >= 0) {
            if (botDecisions.get(counter).getProbability() >= probabilityValue) {
                toReturn = botDecisions.get(counter);
                itemsCount--;
            }
            counter++;
            if (counter >= botDecisions.size()) {
                counter = 0;
            }
        }
        return toReturn;
    }

    /**
     * Actions outside the three cases return false.
     */
    public boolean applyDecision(BotDecision botDecision) {
        boolean result = false;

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
        }

        return result;
    }

    public void refreshBotDecisions() {
        botDecisions.clear();
        isStateUpdated = false;
        // Unit entries come first and tower entries after, and the list order decides the circular
        // walk in getDecision.
        for (BotDecision item : getUnitDecisions(unitProbabilityLevel)) {
            botDecisions.add(item);
        }
        for (BotDecision item : getTowerDecisions(towerProbabilityLevel)) {
            botDecisions.add(item);
        }
    }

    /**
     * When a build decision is drawn, the bot places a tower of the drawn type on a randomly
     * chosen area group and returns the add result, or false if that area already has a tower.
     */
    private boolean buildTower(BotDecision botDecision) {

        boolean result = false;
        if (!isAreaAvailable) {
            result = true;
        } else {
            // When every area holds a tower, later build decisions return true without trying.
            // This class never sets the flag back, and the attempt in progress still runs.
            if (player.getAreaGroups().size() == player.getTowerActors().size()) {
                isAreaAvailable = false;
            }
            int randIndex = new Random().nextInt(player.getAreaGroups().size());
            AreaGroup areaGroup = player.getAreaGroups().get(randIndex);
            if (areaGroup != null && !areaGroup.isHasTower()) {
                // Reads the decision stored by act rather than the parameter; they are the same
                // object when called from act.
                Tower tower = GameObserver.createTempTowerObject(this.botDecision.getType());
                result = GameObserver.playerTowerAdd(false, tower, areaGroup);
            }
        }
        return result;
    }

    /**
     * Same rule as in the debug bot: returns true unless playerTowerUpgrade itself reports
     * failure, and the tower's parent must be an AreaGroup.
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

    private boolean sendUnit(BotDecision botDecision) {
        Unit unit = GameObserver.gameManager.createTempUnitObject(botDecision.getType(), 0);
        return GameObserver.gameManager.playerAddUnit(true, unit);
    }

    /**
     * Each entry holds an action, a unit type and a probability from 0 to 100 that is compared
     * with getDecision's threshold; higher levels shift the weight toward later unit types.
     */
    public ArrayList<BotDecision> getUnitDecisions(int unitProbabilityLevel) {
        ArrayList<BotDecision> list = new ArrayList<>();
        switch (unitProbabilityLevel) {
            case 0:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 100));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 20));
                break;

            case 1:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit1, 20));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 100));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 50));
                break;

            case 2:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit2, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 50));
                break;

            case 3:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit3, 20));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit4, 100));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit5, 100));
                break;

            case 4:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 100));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 20));
                break;

            case 5:
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit6, 20));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit7, 50));
                list.add(new BotDecision(BotAction.SendUnit, ObjectType.Unit8, 100));
                break;

            default:
                list = null;
                break;
        }

        return list;
    }

    /**
     * UpgradeTower entries use ObjectType.None because upgradeTower picks a random tower and
     * upgrade and ignores the type. At level 2, Tower1's weight of 0 qualifies only on a draw of
     * 0.
     */
    public ArrayList<BotDecision> getTowerDecisions(int towerProbabilityLevel) {
        ArrayList<BotDecision> list = new ArrayList<>();
        switch (towerProbabilityLevel) {
            case 0:
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 100));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 50));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 20));
                list.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 50));
                break;

            case 1:
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 20));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 100));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 50));
                list.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 75));
                break;

            case 2:
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower1, 0));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower2, 50));
                list.add(new BotDecision(BotAction.BuildTower, ObjectType.Tower3, 100));
                list.add(new BotDecision(BotAction.UpgradeTower, ObjectType.None, 100));
                break;

            default:
                list = null;
                break;
        }

        return list;
    }
}
