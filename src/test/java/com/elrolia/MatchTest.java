/*
 * Plays a single-player match on map 0 through taps and checks gold, power, towers, units, skills,
 * speed, the opponent view and pausing against the numbers the game sets. Before each test a match
 * is started from the levels screen and its screen is kept in s. The helpers then look up actors
 * among the overlay stage root's direct children and the overlay slots, and read notice texts by
 * reflection. Tests that need gold raise the speed to 4x until a turn pays out, then drop back to
 * 1x.
 */
package com.elrolia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.SwiftTowerSkillAction;
import com.elrolia.game.actions.SwiftUnitsSkillAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.overlay.FastForwardButton;
import com.elrolia.game.actors.overlay.OpponentWindowButton;
import com.elrolia.game.actors.overlay.OverlayActor;
import com.elrolia.game.actors.overlay.SkillSelectionActor;
import com.elrolia.game.actors.overlay.SkillWindow;
import com.elrolia.game.actors.overlay.UnitButton;
import com.elrolia.game.actors.overlay.notification.NotificationClickableActor;
import com.elrolia.game.actors.overlay.notification.NotificationMovableActor;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.tower.TowerSelectionActor;
import com.elrolia.game.actors.tower.TowerSellSelectionActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.actors.unit.UnitSelectionActor;
import com.elrolia.game.actors.unit.UnitUpgradeSelectionActor;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.utils.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** A single-player match on map 0 against the easy bot, started from the levels screen and played by taps. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest extends MatchTestBase {

    /**
     * Set in startMatch before every test; the overlay, notice and input checks all go through it.
     */
    private SinglePlayerGameScreen s;

    @Before
    public void startMatch() {
        mainMenu(true); // else `single` starts the tutorial, played in its own test
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        d.tap(item("play"));
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
        s = (SinglePlayerGameScreen) d.screen();
        // Every test relies on the match already running when it begins.
        assertEquals(Enums.GameState.Started, GameObserver.getGameState());
    }

    @Test
    public void buildTowerOnAreaForItsPrice() {
        AreaGroup area = me().getAreaGroups().get(0);
        d.tap(area);
        assertTrue(overlay().isVisible());
        // Tapping an empty area offers three towers in slots 0 to 2 and leaves slot 3 empty.
        for (int i = 0; i < 3; i++) assertTrue(inSlot(i) instanceof TowerSelectionActor);
        assertNull(inSlot(3));
        d.tap(inSlot(0));
        assertTrue(area.isHasTower());
        assertSame(GameObserver.tower1, area.getTowerActor().getTower());
        assertEquals(List.of(area.getTowerActor()), me().getTowerActors());
        // The starting gold of 30 minus Tower1's price of 17.
        assertEquals(30 - 17, me().getGold());

        // 13 gold left: Tower2 (35) is refused on another area
        AreaGroup other = me().getAreaGroups().get(1);
        d.tap(other);
        // Slot 1 holds the second tower offered; the refusal shows only as a moving notice, with
        // no tower built and no gold taken.
        d.tap(inSlot(1));
        assertTrue(notices().contains("Not Enough Gold!"));
        assertFalse(other.isHasTower());
        assertEquals(1, me().getTowerActors().size());
        assertEquals(13, me().getGold());
    }

    @Test
    public void upgradeAndSellOwnTower() {
        // 117 pays Tower1's 17 plus the 100 upgrade bought below.
        earnGold(117); // three turns at 4x, before any tower can earn kill rewards
        AreaGroup area = me().getAreaGroups().get(0);
        d.tap(area);
        d.tap(inSlot(0));
        TowerActor tower = area.getTowerActor();
        d.tap(1500, 700); // the map: closes the overlay
        assertFalse(overlay().isVisible());

        d.tap(tower);
        assertTrue(overlay().isVisible());
        // A built tower offers its upgrade in slot 0 and its sale in slot 5, with slot 1 empty.
        assertTrue(inSlot(0) instanceof TowerSelectionActor);
        assertNull(inSlot(1));
        assertTrue(inSlot(5) instanceof TowerSellSelectionActor);

        // info buttons open and close the info windows
        Group upgrade = (Group) inSlot(0), sell = (Group) inSlot(5);
        // A selection actor's first child is its info button; a second tap hides the window again,
        // and neither tap buys anything.
        d.tap(upgrade.getChildren().first());
        assertTrue(((TowerSelectionActor) upgrade).getInfoWindow().isVisible());
        d.tap(upgrade.getChildren().first());
        assertFalse(((TowerSelectionActor) upgrade).getInfoWindow().isVisible());
        d.tap(sell.getChildren().first());
        assertTrue(((TowerSellSelectionActor) sell).getInfoWindow().isVisible());
        d.tap(sell.getChildren().first());
        assertFalse(((TowerSellSelectionActor) sell).getInfoWindow().isVisible());
        assertSame(GameObserver.tower1, tower.getTower());

        int gold = me().getGold();
        d.tap(inSlot(0));
        assertSame(GameObserver.tower11, tower.getTower());
        assertSame(tower, area.getTowerActor());
        // The upgrade swaps the Tower inside the same actor rather than replacing the actor, for
        // 100 gold.
        assertEquals(gold - 100, me().getGold());
        assertTrue(inSlot(5) instanceof TowerSellSelectionActor);

        d.tap(inSlot(5));
        // Selling the upgraded tower refunds 50.
        assertEquals(gold - 100 + 50, me().getGold());
        // The tower leaves its area only some frames after the sale, so the check waits for it.
        assertTrue(d.until(() -> !area.isHasTower(), 300));
        assertTrue(me().getTowerActors().isEmpty());
        assertNull(tower.getParent());
    }

    @Test
    public void sendUnitsAndRaiseUnitLevel() {
        // with its power spent on a skill, the player cannot send a unit
        d.tap(skillButton());
        // Skill 0 costs the full 150 power, leaving none for a unit.
        d.tap(skill(0));
        assertEquals(0, me().getCurrentPower());
        d.tap(find(UnitButton.class));
        assertTrue(overlay().isVisible());
        for (int i = 0; i < 4; i++) assertTrue(inSlot(i) instanceof UnitSelectionActor);
        assertTrue(inSlot(5) instanceof UnitUpgradeSelectionActor);
        // Sending unit1 needs 8 power, so with 0 the tap is refused with a notice and no gold is
        // taken.
        d.tap(inSlot(0));
        assertTrue(notices().contains("Not Enough Power!"));
        assertTrue(bot().getUnitGroups().isEmpty());
        assertEquals(30, me().getGold());

        // The turn this waits for refills the power to 150 and must leave exactly 60 gold, as the
        // 60 - 5 check below assumes.
        earnGold(60);
        d.tap(inSlot(0));
        assertEquals(1, bot().getUnitGroups().size());
        UnitGroup unit = bot().getUnitGroups().get(0);
        assertSame(GameObserver.unit1, unit.getUnit());
        // Units are placed on the bot's stage, so they walk the opponent's road.
        assertSame(GameObserver.gameManager.getPlayerStage(false), unit.getStage());
        assertEquals(60 - 5, me().getGold());
        assertEquals(150 - 8, me().getCurrentPower());
        assertEquals(31, me().getIncome());
        float x = unit.getX();
        d.frames(20);
        assertTrue(unit.getX() > x); // map 0's road leads right from (0,504)

        // 100 pays the level 1 unit upgrade.
        earnGold(100);
        int gold = me().getGold();
        Actor first = inSlot(0);
        // the upgrade slot's info button shows its description and upgrades nothing
        UnitUpgradeSelectionActor upgrade = (UnitUpgradeSelectionActor) inSlot(5);
        d.tap(upgrade.getChildren().first());
        assertTrue(upgrade.getInfoWindow().isVisible());
        assertEquals(0, me().getUnitLevel());
        assertEquals(gold, me().getGold());
        d.tap(inSlot(5));
        assertEquals(1, me().getUnitLevel());
        assertEquals(gold - 100, me().getGold());
        // Level 1 swaps the unit choices for unit5 to unit8, so slot 0 now holds a new actor.
        assertEquals(List.of(GameObserver.unit5, GameObserver.unit6, GameObserver.unit7, GameObserver.unit8), me().getUnitSelections());
        assertTrue(inSlot(0) instanceof UnitSelectionActor && inSlot(0) != first);
        assertTrue(inSlot(5) instanceof UnitUpgradeSelectionActor);
        // level 2 costs 200: refused
        d.tap(inSlot(5));
        assertEquals(1, me().getUnitLevel());
        assertEquals(gold - 100, me().getGold());
    }

    @Test
    public void skillsSpendPowerAndActOnTowersAndUnits() {
        // A tower is built first so the tower skill has something to act on.
        d.tap(me().getAreaGroups().get(0));
        d.tap(inSlot(0));
        TowerActor tower = me().getTowerActors().get(0);
        SkillWindow window = find(SkillWindow.class);
        assertFalse(window.isVisible());
        d.tap(skillButton());
        assertTrue(window.isVisible());

        // Skill 0 costs all 150 power, so skill 1 fails right after it.
        d.tap(skill(0));
        assertEquals(0, me().getCurrentPower());
        assertTrue(has(tower, SwiftTowerSkillAction.class));
        d.tap(skill(1));
        assertTrue(notices().contains("Not Enough Power!"));
        assertEquals(0, me().getCurrentPower());

        setSpeed(4); // a turn refills the power
        // Waits for the next turn to refill the power to 150.
        assertTrue(d.until(() -> me().getCurrentPower() == 150, 1500));
        setSpeed(1);
        d.tap(find(UnitButton.class));
        d.tap(inSlot(0));
        UnitGroup unit = bot().getUnitGroups().get(0);
        d.tap(skill(1));
        // Skill 1 costs 100: 150, minus 8 for the unit, minus 100 leaves 42, and its action lands
        // on the bot's unit.
        assertEquals(150 - 8 - 100, me().getCurrentPower());
        assertTrue(has(unit, SwiftUnitsSkillAction.class));
        d.tap(skillButton());
        // The skill button toggles the window closed again.
        assertFalse(window.isVisible());
    }

    @Test
    public void fastForwardStepsSpeed() {
        assertEquals(1, Configuration.speedMultiplier, 0);
        // Each tap steps the speed from 1 to 2, 3, 4 and back to 1.
        for (int speed : new int[]{2, 3, 4, 1}) {
            d.tap(find(FastForwardButton.class));
            assertEquals(speed, Configuration.speedMultiplier, 0);
        }
    }

    @Test
    public void opponentViewSwitchesMaps() {
        Actor button = find(OpponentWindowButton.class);
        // The button shows the opponent's map and deselects the local player; a second tap reverts
        // both.
        d.tap(button);
        assertFalse(GameObserver.gameManager.isLocalPlayerSelected());
        assertTrue(GameObserver.isOpponentWindowActive);
        d.tap(me().getAreaGroups().get(0)); // own areas take no taps while the opponent is shown
        assertFalse(overlay().isVisible());
        d.tap(button);
        assertTrue(GameObserver.gameManager.isLocalPlayerSelected());
        assertFalse(GameObserver.isOpponentWindowActive);
        d.tap(me().getAreaGroups().get(0));
        assertTrue(overlay().isVisible());
    }

    @Test
    public void everyTurnAddsIncomeAndRefillsPower() {
        d.tap(find(UnitButton.class));
        // unit1 costs 5 gold and 8 power: 30 - 5 = 25 and 150 - 8 = 142.
        d.tap(inSlot(0));
        assertEquals(25, me().getGold());
        assertEquals(142, me().getCurrentPower());
        setSpeed(4);
        // Stops at the first payout: the income of 31 is added, the power is refilled to 150 and
        // the turn time is back at its configured 10 seconds.
        assertTrue(d.until(() -> me().getGold() != 25, 1500));
        assertEquals(25 + 31, me().getGold());
        assertEquals(150, me().getCurrentPower());
        assertEquals(Configuration.turnTime, GameObserver.gameManager.turnTime);
    }

    @Test
    public void backPausesResumesAndConcedes() {
        d.back();
        assertEquals(Enums.GameState.Paused, GameObserver.getGameState());
        NotificationClickableActor notice = find(s.getNotificationStage().getRoot(), NotificationClickableActor.class);
        // The pause notice is told apart by its width, which must match "Game Paused" set in the
        // white164 font.
        assertEquals(new GlyphLayout(AssetLoader.white164, "Game Paused").width, notice.getWidth(), 0.01);
        int turnTime = GameObserver.gameManager.turnTime;
        d.tap(me().getAreaGroups().get(0)); // paused: the map takes no taps
        // Thirty frames pass with the overlay still closed and the turn time unchanged, so the
        // pause also freezes the clock.
        d.frames(30);
        assertFalse(overlay().isVisible());
        assertEquals(turnTime, GameObserver.gameManager.turnTime);

        // Tapping the notice resumes play, removes the notice and gives input back to the screen's
        // own processor.
        d.tap(notice);
        assertEquals(Enums.GameState.Started, GameObserver.getGameState());
        assertNull(notice.getStage());
        assertSame(s.getIm(), Gdx.input.getInputProcessor());

        d.back();
        assertEquals(Enums.GameState.Paused, GameObserver.getGameState());
        // Back while paused concedes: the score drops to 0 and the match ends lost.
        d.back();
        assertEquals(0, me().getScore());
        assertTrue(d.until(() -> GameObserver.getGameState() == Enums.GameState.EndedLost, 10));
    }

    // --- helpers ---

    private static Player me() {
        return GameObserver.getPlayer(true);
    }

    private static Player bot() {
        return GameObserver.getPlayer(false);
    }

    private OverlayActor overlay() {
        return find(OverlayActor.class);
    }

    private Actor inSlot(int i) {
        // Slots are indexed 0 to 5; an empty slot yields null.
        Group slot = overlay().getSlots().get(i);
        return slot.hasChildren() ? slot.getChildren().first() : null;
    }

    private <T extends Actor> T find(Class<T> type) {
        return find(s.getOverlayStage().getRoot(), type);
    }

    private static <T extends Actor> T find(Group group, Class<T> type) {
        // Only direct children are searched, the first match wins, and no match fails the test.
        for (Actor a : group.getChildren()) if (type.isInstance(a)) return type.cast(a);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ImageButton skillButton() {
        // The first ImageButton among the overlay root's children is taken as the skill button, so
        // this depends on child order.
        return find(ImageButton.class);
    }

    private Actor skill(int i) {
        // Skills are the SkillWindow's children in order: 0 acts on towers, 1 on units.
        return find(SkillWindow.class).getChildren().get(i);
    }

    private static boolean has(Actor actor, Class<? extends Action> type) {
        // Checks only the actions still queued on the actor.
        for (Action a : actor.getActions()) if (type.isInstance(a)) return true;
        return false;
    }

    /** Messages of the moving notices on the notification stage. */
    private List<String> notices() {
        List<String> messages = new ArrayList<>();
        try {
            // notificationMessage is private, so it is read by reflection; a missing field becomes
            // an IllegalStateException.
            Field message = NotificationMovableActor.class.getDeclaredField("notificationMessage");
            message.setAccessible(true);
            for (Actor a : s.getNotificationStage().getActors())
                if (a instanceof NotificationMovableActor) messages.add((String) message.get(a));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return messages;
    }

    /** Taps fast-forward until the speed is the given multiple. */
    private void setSpeed(int speed) {
        while (Configuration.speedMultiplier != speed) d.tap(find(FastForwardButton.class));
    }

    /** Plays turns at 4x until the player has at least the given gold, then goes back to 1x. */
    private void earnGold(int gold) {
        // setSpeed taps fast-forward until the speed matches, which works only for the values 1 to
        // 4 the button cycles through.
        setSpeed(4);
        assertTrue(d.until(() -> me().getGold() >= gold, 3000));
        // Later steps then run at 1x.
        setSpeed(1);
    }
}
