/*
 * Holds one side's match state and a persistent player record. The match state covers per-turn
 * deploy power, gold and income, a countdown match score, the unit and tower choices offered, and
 * lists of live actors. The record is a PlayerDataObject holding wins, losses, global score, play
 * time and achievement progress. The constructor runs init, then loads the stored record for a
 * local player or creates an empty one otherwise, and then adds two skills. Changes to gold,
 * income, power and match score notify observers, while changes to the record raise no
 * notification.
 */
package com.elrolia.game.gameobjects;

import com.elrolia.GodClass;
import com.elrolia.IObservable;
import com.elrolia.common.LevelObject;
import com.elrolia.common.PlayerDataObject;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.projectile.ProjectileActor;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.gameobjects.skills.Skill1;
import com.elrolia.game.gameobjects.skills.Skill2;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;

public class Player extends IObservable {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Per-turn budget for deploying units: isPowerEnough checks it, decreasePower spends it, and
     * resetUnitsPerTurnCounter refills it.
     */
    private int currentPower;
    private int maxUnitLevel;
    /**
     * Starts at 0 and picks which unit set loadUnitSelectionsForPlayer offers; only
     * upgradeUnitLevel raises it, capped at maxUnitLevel.
     */
    private int unitLevel;
    private int income;
    private int gold;
    /**
     * Match score that starts at maxScore and counts down; separate from the global score kept in
     * playerDataObject.
     */
    private int score;
    private ArrayList<TowerActor> towerActors;
    private ArrayList<UnitGroup> unitGroups;
    private ArrayList<Unit> unitSelections;
    private ArrayList<Tower> towerSelection;
    private ArrayList<Skill> playerSkills;
    private ArrayList<AreaGroup> areaGroups;
    private ArrayList<ProjectileActor> projectileActors;
    private PlayerDataObject playerDataObject;

    /**
     * init must run first because it creates playerSkills; adding skills before it would hit a
     * null list.
     */
    public Player(boolean isLocal) {
        init(isLocal);
        if (isLocal) {
            loadPlayerLocalData();
        } else {
            playerDataObject = new PlayerDataObject();
        }
        playerSkills.add(new Skill1());
        playerSkills.add(new Skill2());
    }

    /**
     * Replaces every list, including playerSkills, and resets unitLevel to 0, so a later call
     * drops the skills the constructor added. Selections are filled only for a local player and
     * stay empty otherwise.
     */
    public void init(boolean isLocal) {
        towerActors = new ArrayList<TowerActor>();
        unitGroups = new ArrayList<UnitGroup>();
        unitSelections = new ArrayList<Unit>();
        towerSelection = new ArrayList<Tower>();
        playerSkills = new ArrayList<Skill>();
        areaGroups = new ArrayList<AreaGroup>();
        projectileActors = new ArrayList<ProjectileActor>();

        currentPower = Configuration.maxPower;
        income = Configuration.initialGold;
        gold = Configuration.initialGold;
        score = Configuration.maxScore;
        maxUnitLevel = Configuration.maxUnitLevel;
        unitLevel = 0;

        if (isLocal) {
            loadUnitSelectionsForPlayer();
            loadTowerSelectionsForPlayer();
        }
    }

    /**
     * A null result from the repository is replaced by a new record, so later getters never
     * dereference null.
     */
    public void loadPlayerLocalData() {
        playerDataObject = GodClass.repository.getPlayerLocalData();
        if (this.playerDataObject == null) {
            this.playerDataObject = new PlayerDataObject();
        }
    }

    /**
     * Seeds a single LevelObject(0, 0, false, false) only when the level list is empty; existing
     * entries are left as they are.
     */
    public void loadLevelsForPlayer() {
        if (playerDataObject.playerLevelObjects.size() == 0) {
            LevelObject levelObject = new LevelObject(0, 0, false, false);
            playerDataObject.playerLevelObjects.add(levelObject);
        }

    }

    /**
     * Level 0 offers unit1 to unit4, level 1 offers unit5 to unit8, and level 2 offers unit9 to
     * unit11. Any other level leaves the list empty after the clear.
     */
    public void loadUnitSelectionsForPlayer() {
        unitSelections.clear();
        switch (unitLevel) {
            case 0:
                unitSelections.add(GameObserver.unit1);
                unitSelections.add(GameObserver.unit2);
                unitSelections.add(GameObserver.unit3);
                unitSelections.add(GameObserver.unit4);
                break;
            case 1:
                unitSelections.add(GameObserver.unit5);
                unitSelections.add(GameObserver.unit6);
                unitSelections.add(GameObserver.unit7);
                unitSelections.add(GameObserver.unit8);
                break;
            case 2:
                unitSelections.add(GameObserver.unit9);
                unitSelections.add(GameObserver.unit10);
                unitSelections.add(GameObserver.unit11);
                break;
        }
    }

    /**
     * Clears first so repeated calls don't duplicate entries; the same three towers are offered at
     * every unit level.
     */
    public void loadTowerSelectionsForPlayer() {
        towerSelection.clear();
        towerSelection.add(GameObserver.tower1);
        towerSelection.add(GameObserver.tower2);
        towerSelection.add(GameObserver.tower3);
    }

    /**
     * The game count is derived, not passed: winCount 3 and loseCount 2 store 5.
     */
    public void updatePlayerData(String playerDisplayName, String playerName, int score, int loseCount, int winCount) {
        this.playerDataObject.playerDisplayName = playerDisplayName;
        this.playerDataObject.playerName = playerName;
        this.playerDataObject.playerWinCount = winCount;
        this.playerDataObject.playerLoseCount = loseCount;
        this.playerDataObject.playerGameCount = winCount + loseCount;
        this.playerDataObject.playerScore = score;
    }

    /**
     * Keeps the caller's list reference itself, so later changes through either reference are
     * shared.
     */
    public void loadMap(ArrayList<AreaGroup> areas) {
        areaGroups = areas;
    }

    public void addUnit(UnitGroup unitGroup) {
        unitGroups.add(unitGroup);
    }

    /**
     * Removes the first equal entry; it does nothing if the group is absent.
     */
    public void removeUnit(UnitGroup unitGroup) {
        unitGroups.remove(unitGroup);
    }

    public void addTower(TowerActor towerActor) {
        towerActors.add(towerActor);
    }

    public void addProjectile(ProjectileActor projectileActor) {
        projectileActors.add(projectileActor);
    }

    public void increaseIncome(int additionalGold) {
        income += additionalGold;
        notifyGoldObservers();
    }

    public void increaseGold(int additionalGold) {
        gold += additionalGold;
        notifyGoldObservers();
    }

    /**
     * An exact match passes: power 3 against a unit costing 3 returns true.
     */
    public boolean isPowerEnough(Unit unit) {
        return currentPower >= unit.getPower();
    }

    /**
     * Subtracts with no floor, so callers keep power non-negative by checking isPowerEnough first.
     */
    public void decreasePower(int power) {
        currentPower -= power;
        notifyPowerObservers();
    }

    /**
     * Sets power back to maxPower instead of adding to it, so unspent power does not carry over to
     * the next turn.
     */
    public void resetUnitsPerTurnCounter() {
        currentPower = Configuration.maxPower;
        notifyPowerObservers();
    }

    /**
     * Charges no gold itself; canUpgradeUnitLevel deducts the price. At the maximum level it
     * returns false and the selections stay unchanged.
     */
    public boolean upgradeUnitLevel() {
        if (unitLevel < maxUnitLevel) {
            unitLevel += 1;
            loadUnitSelectionsForPlayer();
            return true;
        } else {
            return false;
        }

    }

    public int getIncome() {
        return income;
    }

    public ArrayList<Unit> getUnitSelections() {
        return unitSelections;
    }

    public ArrayList<Tower> getTowerSelection() {
        return towerSelection;
    }

    public ArrayList<TowerActor> getTowerActors() {
        return towerActors;
    }

    public ArrayList<UnitGroup> getUnitGroups() {
        return unitGroups;
    }


    public ArrayList<AreaGroup> getAreaGroups() {
        return areaGroups;
    }

    public ArrayList<ProjectileActor> getProjectileActors() {
        return projectileActors;
    }

    public ArrayList<Achievement> getKillAchievements() {
        return playerDataObject.playerKillAchievements;
    }

    public ArrayList<Achievement> getTimeAchievements() {
        return playerDataObject.playerTimeAchievements;
    }

    public int getScore() {
        return score;
    }

    public int getGlobalScore() {
        return playerDataObject.playerScore;
    }

    /**
     * Overwrites the stored score, while gameEnded adds to it.
     */
    public void setGlobalScore(int score) {
        this.playerDataObject.playerScore = score;
    }

    public void decreaseScore() {
        score--;
        notifyScoreObservers();
    }

    public int getGold() {
        return gold;
    }

    public int getUnitLevel() {
        return unitLevel;
    }

    public int getCurrentPower() {
        return currentPower;
    }

    public ArrayList<Skill> getPlayerSkills() {
        return playerSkills;
    }

    /**
     * Besides checking, this deducts the price when the upgrade is affordable. Level 0 costs
     * unitLevel1Cost, level 1 costs unitLevel2Cost, and any other level costs 0. For example, with
     * gold 100 and a cost of 80 at level 0, gold drops to 20 and it returns true. The level itself
     * stays at 0 until upgradeUnitLevel runs.
     */
    public boolean canUpgradeUnitLevel() {
        // nothing is left to upgrade at the last level
        boolean canUpgrade = unitLevel < maxUnitLevel;
        int upgradePrice = 0;
        if (unitLevel == 0) {
            upgradePrice = Configuration.unitLevel1Cost;
        }
        if (unitLevel == 1) {
            upgradePrice = Configuration.unitLevel2Cost;
        }
        // If either the level cap or the gold check fails, gold is left untouched and the result
        // is false.
        if (canUpgrade && gold >= upgradePrice) {
            decreaseGold(upgradePrice);
        } else {
            canUpgrade = false;
        }
        return canUpgrade;
    }

    public void decreaseGold(int gold) {
        this.gold -= gold;
        notifyGoldObservers();
    }

    /**
     * Accumulates into the stored record rather than the match state.
     */
    public void increaseTotalTime(float newTime) {
        playerDataObject.playerTotalPlayTime += newTime;
    }

    /**
     * A win adds minPoint to the global score and one win; a loss only counts the loss. The match
     * score is not touched.
     */
    public void gameEnded(boolean isWon, int minPoint) {
        if (isWon) {
            playerDataObject.playerScore += minPoint;
            playerDataObject.playerWinCount += 1;
        } else {
            playerDataObject.playerLoseCount += 1;
        }
    }

    public int getWinCount() {
        return this.playerDataObject.playerWinCount;
    }

    public int getLoseCount() {
        return this.playerDataObject.playerLoseCount;
    }

    /**
     * Indexes the kill list with the nextKillAchievement cursor; once every entry is passed, get
     * throws IndexOutOfBoundsException, so anyKillAchievement should be checked first.
     */
    public Achievement getNextKillAchievement() {
        return this.playerDataObject.playerKillAchievements.get(playerDataObject.nextKillAchievement);
    }

    public int getNextKillAchievementIndex() {
        return this.playerDataObject.nextKillAchievement;
    }

    public Achievement getNextTimeAchievement() {
        return this.playerDataObject.playerTimeAchievements.get(playerDataObject.nextTimeAchievement);
    }

    /**
     * Flags every achievement in both lists whose id matches; an unknown id changes nothing.
     */
    public void setAchievementSync(String achievementId) {
        for (Achievement achievement : playerDataObject.playerKillAchievements) {
            if (achievement.getId().equals(achievementId)) {
                achievement.setSynchronizedWith(true);
            }
        }
        for (Achievement achievement : playerDataObject.playerTimeAchievements) {
            if (achievement.getId().equals(achievementId)) {
                achievement.setSynchronizedWith(true);
            }
        }
    }

    /**
     * Counts a win without adding to the global score, unlike gameEnded.
     */
    public void increaseGameWon() {
        this.playerDataObject.playerWinCount += 1;
    }

    public void increaseGameLost() {
        this.playerDataObject.playerLoseCount += 1;
    }

    public String getDisplayName() {
        return this.playerDataObject.playerDisplayName;
    }

    /**
     * True until the cursor reaches the list size; an empty list with cursor 0 gives false.
     */
    public boolean anyKillAchievement() {
        return this.playerDataObject.nextKillAchievement != this.playerDataObject.playerKillAchievements.size();
    }

    public boolean anyTimeAchievement() {
        return this.playerDataObject.nextTimeAchievement != this.playerDataObject.playerTimeAchievements.size();
    }

    /**
     * Advances the cursor without a bounds check; once it equals the list size, anyKillAchievement
     * reports false.
     */
    public void increaseKillAchievement() {
        this.playerDataObject.nextKillAchievement += 1;
    }

    public void increaseTimeAchievement() {
        this.playerDataObject.nextTimeAchievement += 1;
    }

    public PlayerDataObject getPlayerDataObject() {
        return this.playerDataObject;
    }

    public float getTotalPlayTime() {
        return this.playerDataObject.playerTotalPlayTime;
    }

    /**
     * Swaps in a fresh record, dropping stored wins, losses, score and achievements, while match
     * state such as gold and actors is kept.
     */
    public void flush() {
        this.playerDataObject = new PlayerDataObject();
    }

    /**
     * Unlike decreaseScore, this sets the score without notifying score observers.
     */
    public void setScore(int score) {
        this.score = score;
    }

}
