/*
 * Acts as a static hub between scene actors and the single-player game manager. It holds the
 * shared session state: two actor pools, the game manager, shared unit, tower and skill instances,
 * and the overlay and selection state. Player actions such as building, upgrading and selling
 * towers or adding units go to the game manager; when the local player acts, the overlay window's
 * slots are refilled with the next choices. The overlay methods dereference overlayActor and
 * unitButton, so setOverlayActor and setUnitButton must run after every initialize call and before
 * any overlay method. Most other methods also need setGameManager to have been called first.
 */
package com.elrolia.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.actions.AfterDamageAction;
import com.elrolia.game.actions.AfterDamageFireAction;
import com.elrolia.game.actions.AfterDamageSlowAction;
import com.elrolia.game.actions.AfterDamageStunAction;
import com.elrolia.game.actions.DamageToTargetAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.overlay.OverlayActor;
import com.elrolia.game.actors.overlay.OverlaySlotActor;
import com.elrolia.game.actors.overlay.UnitButton;
import com.elrolia.game.actors.projectile.ProjectileActor;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.tower.TowerSelectionActor;
import com.elrolia.game.actors.tower.TowerSellSelectionActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.actors.unit.UnitSelectionActor;
import com.elrolia.game.actors.unit.UnitUpgradeSelectionActor;
import com.elrolia.game.bot.BotActorBase;
import com.elrolia.game.bot.BotActorDebug;
import com.elrolia.game.bot.BotActorEasy;
import com.elrolia.game.bot.BotActorHard;
import com.elrolia.game.bot.BotActorMedium;
import com.elrolia.game.bot.BotActorUnfair;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.game.gameobjects.projectiles.Projectile;
import com.elrolia.game.gameobjects.skills.Skill1;
import com.elrolia.game.gameobjects.skills.Skill2;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.towers.Tower1;
import com.elrolia.game.gameobjects.towers.Tower1_1;
import com.elrolia.game.gameobjects.towers.Tower1_2;
import com.elrolia.game.gameobjects.towers.Tower2;
import com.elrolia.game.gameobjects.towers.Tower2_1;
import com.elrolia.game.gameobjects.towers.Tower2_2;
import com.elrolia.game.gameobjects.towers.Tower3;
import com.elrolia.game.gameobjects.towers.Tower3_1;
import com.elrolia.game.gameobjects.towers.Tower3_2;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.gameobjects.units.Unit1;
import com.elrolia.game.gameobjects.units.Unit10;
import com.elrolia.game.gameobjects.units.Unit11;
import com.elrolia.game.gameobjects.units.Unit2;
import com.elrolia.game.gameobjects.units.Unit3;
import com.elrolia.game.gameobjects.units.Unit4;
import com.elrolia.game.gameobjects.units.Unit5;
import com.elrolia.game.gameobjects.units.Unit6;
import com.elrolia.game.gameobjects.units.Unit7;
import com.elrolia.game.gameobjects.units.Unit8;
import com.elrolia.game.gameobjects.units.Unit9;
import com.elrolia.game.managers.NetworkManager;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;

public class GameObserver {
    /**
     * Pool of projectile actors; playerRemoveProjectile returns actors here, and newObject builds
     * a fresh one only when the pool has no free actor.
     */
    public static final Pool<ProjectileActor> projectileActorPool = new Pool<ProjectileActor>() {
        @Override
        protected ProjectileActor newObject() {
            return new ProjectileActor();
        }
    };
    /**
     * obtain is overridden so that every group handed out, whether reused or new, has setActive
     * called on it before unitGroupCreate initializes it.
     */
    public static final Pool<UnitGroup> unitActorPool = new Pool<UnitGroup>() {
        @Override
        public UnitGroup obtain() {
            // Returns a previously freed group if one is available, otherwise calls newObject.
            final UnitGroup unitGroup = super.obtain();
            unitGroup.setActive();
            return unitGroup;
        }

        @Override
        protected UnitGroup newObject() {
            return new UnitGroup();
        }
    };
    /**
     * Stays null until setGameManager is called, and initialize does not reset it; most delegating
     * methods below dereference it.
     */
    public static SinglePlayerGameManager gameManager;
    /**
     * True while the opponent's view is shown; showAllAreas and unShowAllAreas do nothing while it
     * is set.
     */
    public static boolean isOpponentWindowActive;
    public static Enums.GameType gameType;
    public static int activeLevel;
    public static int activeLevelDifficulty;
    public static float rawDelta;
    public static NetworkManager networkManager;
    public static boolean isPopUpMenuActive;
    /**
     * These unit, tower and skill instances are created once when the class loads and are shared
     * by every caller that reads these fields.
     */
    public static Unit1 unit1 = new Unit1();
    public static Unit2 unit2 = new Unit2();
    public static Unit3 unit3 = new Unit3();
    public static Unit4 unit4 = new Unit4();
    public static Unit5 unit5 = new Unit5();
    public static Unit6 unit6 = new Unit6();
    public static Unit7 unit7 = new Unit7();
    public static Unit8 unit8 = new Unit8();
    public static Unit9 unit9 = new Unit9();
    public static Unit10 unit10 = new Unit10();
    public static Unit11 unit11 = new Unit11();
    public static Tower3_2 tower32 = new Tower3_2();
    public static Tower3_1 tower31 = new Tower3_1();
    public static Tower2_2 tower22 = new Tower2_2();
    public static Tower2_1 tower21 = new Tower2_1();
    public static Tower1_2 tower12 = new Tower1_2();
    public static Tower1_1 tower11 = new Tower1_1();
    public static Tower3 tower3 = new Tower3();
    public static Tower2 tower2 = new Tower2();
    public static Tower1 tower1 = new Tower1();
    public static Skill1 skill1 = new Skill1();
    public static Skill2 skill2 = new Skill2();
    private static final String TAG = GameObserver.class.getSimpleName();
    /**
     * Supplies the slot list that the tower, sell and unit selection actors are added to.
     */
    private static OverlayActor overlayActor;
    /**
     * The build area currently highlighted; clearAndCloseOverlayWindow deselects it and sets it
     * back to null.
     */
    private static AreaGroup selectedAreaGroup;
    private static UnitButton unitButton;
    private static TowerActor selectedTowerActor;
    /**
     * The latest selection actors are kept here so that closeAllInfoWindows can hide their info
     * windows.
     */
    private static ArrayList<TowerSelectionActor> activeTowerSelections;
    private static ArrayList<UnitSelectionActor> activeUnitSelections;
    private static UnitUpgradeSelectionActor activeUnitUpgradeSelection;

    static {
        // Running initialize at class load makes the selection lists non-null before any overlay
        // is opened.
        initialize();
    }

    /**
     * Resets only the view and selection state. Pools, gameManager, networkManager, level fields
     * and the shared object instances are left as they are. Because overlayActor and unitButton
     * become null, their setters must be called again before any overlay method.
     */
    public static void initialize() {

        isOpponentWindowActive = false;
        gameType = null;
        isPopUpMenuActive = false;
        overlayActor = null;
        selectedAreaGroup = null;
        unitButton = null;
        selectedTowerActor = null;
        activeTowerSelections = new ArrayList<>();
        activeUnitSelections = new ArrayList<>();
        activeUnitUpgradeSelection = null;
    }

    public static void dispose() {
    }

    /**
     * Finds the target nearest to the tower within its range. The search starts at the range, so
     * only a group strictly closer than the range can win. Example: with range 100 and groups at
     * 120, 80 and 60, the result is the group at 60; a group at exactly 100 is never chosen. The
     * method returns null when no group is in range.
     */
    public static UnitGroup findClosestUnitGroup(final TowerActor towerActor, final boolean isPlayersTower) {
        final ArrayList<UnitGroup> unitGroupArray = getPlayer(isPlayersTower).getUnitGroups();
        // An empty group list, a null tower and a tower that has no parent all return null before
        // any distance is measured.
        if (unitGroupArray.size() == 0 || towerActor == null || towerActor.getParent() == null) {
            return null;
        }

        UnitGroup nearestUnitGroup = null;

        double minDistance = towerActor.getRange();
        for (UnitGroup unitGroup : unitGroupArray) {
            // The position is taken from the tower actor's parent, not from the tower actor
            // itself.
            double distance = getDistance(towerActor.getParent(), unitGroup);
            if (distance < minDistance) {
                nearestUnitGroup = unitGroup;
                minDistance = distance;
            }
        }

        return nearestUnitGroup;
    }

    /**
     * Every per-player lookup in this class goes through here, with true selecting the local
     * player.
     */
    public static Player getPlayer(boolean isLocalPlayer) {
        return GodClass.getPlayerManager().getPlayer(isLocalPlayer);
    }

    /**
     * Returns the straight-line distance between the two actors' centres, using getX/getY as given
     * (each actor's parent coordinates). Example: a 10x10 actor at (0,0) has its centre at (5,5),
     * and a 10x10 actor at (30,40) has its centre at (35,45); dx 30 and dy 40 give 50.
     */
    public static double getDistance(final Actor actor1, final Actor actor2) {
        //Actor1:
        double x = actor1.getX() + actor1.getWidth() / 2;
        double y = actor1.getY() + actor1.getHeight() / 2;
        Vector2 vector2Actor1 = new Vector2((float) x, (float) y);
        //Actor2:
        x = actor2.getX() + actor2.getWidth() / 2;
        y = actor2.getY() + actor2.getHeight() / 2;
        return vector2Actor1.dst((float) x, (float) y);
    }

    /**
     * Builds a new bot for each call. A constant not handled by a case falls through to null, and
     * a null argument makes the switch throw NullPointerException.
     */
    public static BotActorBase botActorCreate(final Enums.BotStrength botDifficulty) {
        switch (botDifficulty) {
            case Easy:
                return new BotActorEasy();
            case Medium:
                return new BotActorMedium();
            case Hard:
                return new BotActorHard();
            case Unfair:
                return new BotActorUnfair();
            case Debug:
                return new BotActorDebug();
        }

        return null;
    }

    public static Enums.GameState getGameState() {
        return gameManager.getGameState();
    }

    public static void soundTowerFired(final Enums.ObjectType objectType, boolean isPlayerTower) {
        GodClass.soundHandler.playTowerFireSound(objectType, isPlayerTower);
    }

    /**
     * soundUnitButtonPressed, soundSelectionPressed, soundTowerSelected and UIButtonPressed all
     * play the same button-pressed sound.
     */
    public static void soundUnitButtonPressed() {
        GodClass.soundHandler.playButtonPressedSound();
    }

    public static void soundSelectionPressed() {
        GodClass.soundHandler.playButtonPressedSound();
    }

    public static void soundTowerSelected() {
        GodClass.soundHandler.playButtonPressedSound();
    }

    public static void UIButtonPressed() {
        GodClass.soundHandler.playButtonPressedSound();
    }

    /**
     * The view flag is the inverse of the selection, so the area highlight methods are disabled
     * while the opponent's side is shown.
     */
    public static void opponentWindowButtonClicked(final boolean isLocalPlayerSelected) {
        gameManager.setLocalPlayerSelected(isLocalPlayerSelected);
        isOpponentWindowActive = !isLocalPlayerSelected;
        GodClass.soundHandler.playButtonPressedSound();
    }

    /**
     * Returns the manager's result. Only a successful placement by the local player opens the
     * upgrade overlay; other towers are placed with no UI change.
     */
    public static boolean playerTowerAdd(boolean isPlayerTower, Tower tower, AreaGroup areaGroup) {
        if (gameManager.playerAddTower(isPlayerTower, tower, areaGroup)) {
            if (isPlayerTower) {
                openTowerUpgradeSelections(tower, areaGroup);
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * Order matters here. The old tower highlight is removed, the slots are emptied and the window
     * closed, and the new tower actor is selected; then upgrade choices fill slots from index 0,
     * the sell choice goes into slot 5, and the window opens. Because upgrades are placed from
     * slot 0 upward, an upgrade list longer than five would also place into slot 5.
     */
    public static void openTowerUpgradeSelections(Tower tower, AreaGroup areaGroup) {
        clearScreen();
        clearAndCloseOverlayWindow();
        // clearAndCloseOverlayWindow has already cleared selectedAreaGroup, so only the tower
        // actor stays highlighted while this overlay is open.
        towerSetSelected(areaGroup.getTowerActor());

        TowerSelectionActor towerSelectionActor;
        int i = 0;
        for (Tower upgradedTower : tower.getUpgradeTowerList()) {
            towerSelectionActor = new TowerSelectionActor(upgradedTower, areaGroup);
            overlayActor.getSlots().get(i++).addActor(towerSelectionActor);
        }

        TowerSellSelectionActor towerSellSelectionActor = new TowerSellSelectionActor(tower, areaGroup);
        overlayActor.getSlots().get(5).addActor(towerSellSelectionActor);

        unitButton.openOverlayWindowSelection();
    }

    /**
     * Removes the highlight only; selectedTowerActor keeps its reference until towerSetSelected
     * replaces it.
     */
    public static void clearScreen() {
        if (selectedTowerActor != null) {
            selectedTowerActor.setSelected(false);
        }
    }

    /**
     * Empties every slot before closing the window, so the next opening starts with no stale
     * selection actors, and then releases the area highlight.
     */
    public static void clearAndCloseOverlayWindow() {
        for (OverlaySlotActor overlaySlotActor : overlayActor.getSlots()) {
            overlaySlotActor.clearChildren();
        }
        closeOverlayWindow();
        if (selectedAreaGroup != null) {
            selectedAreaGroup.setSelected(false);
            selectedAreaGroup = null;
        }
    }

    /**
     * A null argument is accepted: the field becomes null and nothing is highlighted.
     */
    public static void towerSetSelected(TowerActor towerActor) {
        selectedTowerActor = towerActor;
        if (towerActor != null)
            selectedTowerActor.setSelected(true);
    }


    public static void closeOverlayWindow() {
        unitButton.closeOverlayWindow();
    }

    /**
     * Shortcut for the local player, so a successful upgrade always reopens the overlay.
     */
    public static boolean playerTowerUpgrade(Tower towerUpgrade, AreaGroup areaGroup) {
        return playerTowerUpgrade(true, towerUpgrade, areaGroup);
    }

    public static boolean playerTowerUpgrade(boolean isPlayerTower, Tower towerUpgrade, AreaGroup areaGroup) {
        if (gameManager.playerTowerUpgrade(isPlayerTower, towerUpgrade, areaGroup)) { //upgrade tower
            if (isPlayerTower) {
                // The overlay is rebuilt from the upgraded tower, so the next choices are that
                // tower's own upgrades and its sell option.
                openTowerUpgradeSelections(towerUpgrade, areaGroup);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The manager's boolean result is returned unchanged.
     */
    public static boolean playerAddUnit(final Unit unit) {
        if (gameManager.playerAddUnit(false, unit)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean playerUpgradeUnitLevel(boolean isPlayer) {
        if (gameManager.playerUpgradeUnitLevel(isPlayer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only delegates; the overlay and the selection fields are left as they are.
     */
    public static void playerTowerSell(boolean isPlayerTower, Tower tower, AreaGroup areaGroup) {
        gameManager.playerTowerSell(isPlayerTower, tower, areaGroup);
    }

    /**
     * Checks only the local player's gold, and equality counts as enough: gold 50 with cost 50
     * gives true.
     */
    public static boolean playerHasEnoughGold(int cost) {
        return getPlayer(true).getGold() >= cost;
    }

    /**
     * The actor is taken out of the player's list, its actions and listeners are cleared, and it
     * is detached before it goes back to the pool. This way a later obtain does not receive an
     * actor that is still on stage or still running old actions.
     */
    public static void playerRemoveProjectile(ProjectileActor projectileActor, boolean isPlayerProjectile) {
        getPlayer(isPlayerProjectile).getProjectileActors().remove(projectileActor);
        projectileActor.clear();
        projectileActor.remove();
        projectileActorPool.free(projectileActor);
    }

    /**
     * Only drops the actor from the player's list; it does not detach it from the stage.
     */
    public static void playerRemoveTower(TowerActor towerActor, final boolean isPlayerTower) {
        getPlayer(isPlayerTower).getTowerActors().remove(towerActor);
    }

    /**
     * The group is removed before the manager is notified, so the manager's handling sees the unit
     * already gone.
     */
    public static void unitPassed(Enums.ObjectType objectType, boolean isPlayerUnit, UnitGroup unitGroup) {
        playerRemoveUnit(unitGroup, isPlayerUnit);
        gameManager.notifyUnitPassed(objectType, isPlayerUnit, unitGroup);
    }

    public static void playerRemoveUnit(final UnitGroup unitGroup, final boolean isPlayerUnit) {
        getPlayer(isPlayerUnit).removeUnit(unitGroup);
        // Clearing and detaching happen while holding the lock on that player's stage object, so
        // other code that synchronizes on the same stage never sees a half-removed group.
        synchronized (gameManager.getPlayerStage(isPlayerUnit)) {
            unitGroup.clear();
            unitGroup.remove();
        }
    }

    /**
     * Same order as unitPassed: remove first, then notify the manager of the death.
     */
    public static void unitDied(Enums.ObjectType objectType, boolean isPlayerUnit, UnitGroup unitGroup) {
        playerRemoveUnit(unitGroup, isPlayerUnit);
        gameManager.notifyUnitDied(objectType, isPlayerUnit, unitGroup);
    }

    /**
     * Tower actors are created new for each call and are not pooled.
     */
    public static TowerActor towerGroupCreate(Tower tower, boolean isPlayerTower, AreaGroup areaGroup) {
        return new TowerActor(tower, isPlayerTower, areaGroup);
    }

    /**
     * The pooled group is already marked active by obtain, and initialize then gives it its side,
     * unit and road points.
     */
    public static UnitGroup unitGroupCreate(boolean isPlayerUnit, Unit unit, ArrayList<Vector2> roads) {
        UnitGroup unitGroup = unitActorPool.obtain();
        unitGroup.initialize(isPlayerUnit, roads, unit);

        return unitGroup;
    }

    /**
     * Delegates to the game manager, which builds the tower object from the given type.
     */
    public static Tower createTempTowerObject(Enums.ObjectType objectType) {
        return gameManager.createTempTowerObject(objectType);
    }

    public static Unit createTempUnitObject(Enums.ObjectType objectType) {
        return gameManager.createTempUnitObject(objectType, 0);
    }

    /**
     * The damage amount comes from the projectile. The follow-up action is null when the
     * projectile has no effect or an effect other than Fire, Slow or Stun.
     */
    public static DamageToTargetAction createDamageToTargetAction(final Projectile projectile, boolean effectExists, final UnitGroup targetUnitGroup) {
        return new DamageToTargetAction(projectile.getDamage(), createAfterDamageAction(projectile, effectExists, targetUnitGroup),
                targetUnitGroup);
    }

    /**
     * Chooses the after-damage action from the projectile's effect. Fire and Slow take both
     * duration and power, while Stun takes only duration. When effectExists is false, or the
     * effect is unmatched, the method returns null.
     */
    public static AfterDamageAction createAfterDamageAction(final Projectile projectile, boolean effectExists, final UnitGroup targetUnitGroup) {

        AfterDamageAction afterDamageAction = null;
        if (effectExists) {
            switch (projectile.getEffect()) {
                case Fire:
                    afterDamageAction = new AfterDamageFireAction(projectile.getEffectDuration(), projectile.getEffectPower(), targetUnitGroup);
                    break;
                case Slow:
                    afterDamageAction = new AfterDamageSlowAction(projectile.getEffectDuration(), projectile.getEffectPower(), targetUnitGroup);
                    break;
                case Stun:
                    afterDamageAction = new AfterDamageStunAction(projectile.getEffectDuration(), targetUnitGroup);
                    break;
                default:
                    break;
            }
        }

        return afterDamageAction;
    }

    /**
     * Only the local player's build areas are marked, and only while the local view is shown.
     */
    public static void showAllAreas() {
        if (!isOpponentWindowActive) {
            final ArrayList<AreaGroup> areaGroupArrayList = getPlayer(true).getAreaGroups();
            for (AreaGroup areaGroup : areaGroupArrayList) {
                areaGroup.setShowArea(true);
            }
        }
    }

    public static void unShowAllAreas() {
        if (!isOpponentWindowActive) {
            final ArrayList<AreaGroup> areaGroupArrayList = getPlayer(true).getAreaGroups();
            for (AreaGroup areaGroup : areaGroupArrayList) {
                areaGroup.setShowArea(false);
            }
        }
    }

    /**
     * Clicking an area that is already selected only removes the tower highlight. Otherwise the
     * old overlay is closed, this area is selected, its tower choices are built and placed, and
     * the window opens.
     */
    public static void openOverlayWindow(AreaGroup areaGroup) {
        clearScreen();
        {

            if (!areaGroup.getSelected()) {
                clearAndCloseOverlayWindow();
                areaGroupSetSelected(areaGroup);
                // This must run after areaGroupSetSelected, because each selection actor is built
                // with the current selectedAreaGroup; the resulting list is kept for
                // closeAllInfoWindows.
                activeTowerSelections = getTowerSelectionActors();
                addAreaSelectionsToOverlay(activeTowerSelections);
                unitButton.openOverlayWindowSelection();
            }
        }
    }

    /**
     * Removes the previous area's highlight first, so at most one area stays highlighted through
     * this method.
     */
    public static void areaGroupSetSelected(AreaGroup areaGroup) {
        areaGroupClearSelected();

        selectedAreaGroup = areaGroup;
        selectedAreaGroup.setSelected(true);
    }

    /**
     * Creates one selection actor per tower in the local player's tower selection, each bound to
     * the selected area.
     */
    public static ArrayList<TowerSelectionActor> getTowerSelectionActors() {
        ArrayList<TowerSelectionActor> towerSelectionActors = new ArrayList<>();
        TowerSelectionActor towerSelectionActor;
        for (Tower tower : getPlayer(true).getTowerSelection()) {
            towerSelectionActor = new TowerSelectionActor(tower, selectedAreaGroup);
            towerSelectionActors.add(towerSelectionActor);
        }

        return towerSelectionActors;
    }

    /**
     * Fills slots from index 0 in list order, so the list must not hold more actors than there are
     * slots.
     */
    public static void addAreaSelectionsToOverlay(ArrayList<TowerSelectionActor> towerSelectionActors) {
        int i = 0;
        for (TowerSelectionActor towerSelectionActor : towerSelectionActors) {
            overlayActor.getSlots().get(i++).addActor(towerSelectionActor);
        }
    }

    /**
     * Removes the highlight but keeps the reference; areaGroupSetSelected overwrites it right
     * after.
     */
    public static void areaGroupClearSelected() {
        if (selectedAreaGroup != null)
            selectedAreaGroup.setSelected(false);

    }

    /**
     * Rebuilds the slots with unit choices without closing the window or changing the area and
     * tower selection.
     */
    public static void updateOverlayWindow() {
        for (OverlaySlotActor overlaySlotActor : overlayActor.getSlots()) {
            overlaySlotActor.clearChildren();
        }

        addPlayerUnitSelectionsToOverlay();
    }

    public static void addPlayerUnitSelectionsToOverlay() {
        int i = 0;
        // The stored list is replaced, so closeAllInfoWindows works on the unit actors currently
        // shown.
        activeUnitSelections = getUnitSelectionActors();
        for (UnitSelectionActor unitSelectionActor : activeUnitSelections) {
            overlayActor.getSlots().get(i++).addActor(unitSelectionActor);
        }

        // The upgrade slot is only offered while the unit level can still be raised
        if (getPlayer(true).getUnitLevel() != Configuration.maxUnitLevel) {
            activeUnitUpgradeSelection = new UnitUpgradeSelectionActor();
            overlayActor.getSlots().get(5).addActor(activeUnitUpgradeSelection);
        }
    }

    /**
     * Creates one selection actor per unit in the local player's unit selections, in the same
     * order.
     */
    public static ArrayList<UnitSelectionActor> getUnitSelectionActors() {
        ArrayList<UnitSelectionActor> unitSelectionActors = new ArrayList<>();
        UnitSelectionActor unitSelectionActor;
        for (Unit unit : getPlayer(true).getUnitSelections()) {
            unitSelectionActor = new UnitSelectionActor(unit);
            unitSelectionActors.add(unitSelectionActor);
        }

        return unitSelectionActors;
    }

    /**
     * Hides the info windows of the tracked tower and unit selections and of the upgrade selection
     * if one exists. Tower actors created in openTowerUpgradeSelections are not added to
     * activeTowerSelections.
     */
    public static void closeAllInfoWindows() {
        for (TowerSelectionActor towerSelectionActor : activeTowerSelections) {
            towerSelectionActor.getInfoWindow().setVisible(false);
        }
        for (UnitSelectionActor unitSelectionActor : activeUnitSelections) {
            unitSelectionActor.getInfoWindow().setVisible(false);
        }
        if (activeUnitUpgradeSelection != null) {
            activeUnitUpgradeSelection.getInfoWindow().setVisible(false);
        }
    }

    /**
     * Must be called before any method that reads gameManager, which includes most of the
     * delegating methods here.
     */
    public static void setGameManager(final SinglePlayerGameManager gameManager) {
        GameObserver.gameManager = gameManager;
    }

    /**
     * Required by every method that opens or closes the overlay window.
     */
    public static void setUnitButton(final UnitButton unitButton) {
        GameObserver.unitButton = unitButton;
    }

    /**
     * Required by every method that reads or fills overlay slots; initialize clears it again.
     */
    public static void setOverlayActor(final OverlayActor overlayActor) {
        GameObserver.overlayActor = overlayActor;
    }

    public static SinglePlayerGameManager.HudManager getHudManager() {
        return gameManager.getHudManager();
    }

    /**
     * The score, global score and income getters all read from the chosen player's object.
     */
    public static int getPlayerScore(boolean isLocalPlayer) {
        return getPlayer(isLocalPlayer).getScore();
    }

    public static int getPlayerGlobalScore(boolean isLocalPlayer) {
        return getPlayer(isLocalPlayer).getGlobalScore();
    }

    public static int getPlayerIncome(boolean isLocalPlayer) {
        return getPlayer(isLocalPlayer).getIncome();
    }

    /**
     * Returns the game manager's road points, the same kind of list that unitGroupCreate passes to
     * each unit group.
     */
    public static ArrayList<Vector2> getRoads() {
        return gameManager.getRoads();
    }
}
