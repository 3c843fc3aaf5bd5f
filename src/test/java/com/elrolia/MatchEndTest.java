package com.elrolia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrolia.common.Enums.GameState;
import com.elrolia.common.Enums.GameType;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.overlay.EmptyActor;
import com.elrolia.game.actors.overlay.notification.NotificationClickableActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.EndGameScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.screens.stages.EndGameStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The end of single-player matches played by taps, and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class MatchEndTest extends MatchTestBase {

    private String text(String field) {
        try {
            java.lang.reflect.Field f = EndGameStage.class.getDeclaredField(field);
            f.setAccessible(true);
            // Reads the private label text by field name, so a rename fails here at runtime, not
            // at compile time.
            return (String) f.get(((AbstractBaseScreen) d.screen()).mainStage);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Counts the units of a road that passed its end and that died there. */
    private static int count(Set<UnitGroup> seen, boolean passed) {
        int n = 0;
        // The set holds each group once, so a unit seen over many frames counts once.
        for (UnitGroup u : seen) if (passed ? u.isFinished() : u.isDead()) n++;
        return n;
    }

    /** Plays the match out by frames (sending units when send is set), checking that every unit passing a road's end costs its target one HP. */
    private float playOut(boolean send, Set<UnitGroup> onLocalRoad) {
        Player me = GameObserver.getPlayer(true), bot = GameObserver.getPlayer(false);
        // The sets gather units across frames, so a unit stays counted even when a later frame's
        // list no longer holds it.
        Set<UnitGroup> onBotRoad = new LinkedHashSet<>();
        float time = 0;
        // Stops when the match leaves Started or after 4000 frames.
        for (int i = 0; i < 4000 && GameObserver.getGameState() == GameState.Started; i++) {
            // Read before the frame, so the last value comes from the final frame that was still
            // Started.
            time = GameObserver.gameManager.elapsedTimeS;
            if (send) sendOrWait(me); else d.frame();
            onBotRoad.addAll(bot.getUnitGroups());
            onLocalRoad.addAll(me.getUnitGroups());
            // Scores start at 10, so 10 minus the score is HP lost. Example: a score of 7 needs
            // exactly 3 units past the end.
            assertEquals(10 - bot.getScore(), count(onBotRoad, true));
            assertEquals(10 - me.getScore(), count(onLocalRoad, true));
        }
        return time;
    }

    /** The end screen's texts: the outcome, the match's game time (within a second) and the units killed on the local road. */
    private void assertEndScreen(String outcome, float time, Set<UnitGroup> onLocalRoad) {
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 400));
        assertEquals(outcome, text("victory"));
        String[] hms = text("time").replace("Total Time: ", "").split(":");
        // Example: "0:02:05" is 125 s, compared with the recorded time to within 1.
        assertEquals(time, Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]), 1f);
        assertEquals("Unit Killed: " + count(onLocalRoad, false), text("killed"));
        home();
    }

    @Test
    public void unitsPassingTheRoadEndCostHpUntilVictoryOrDefeat() {
        mainMenu(true);
        startMatch("l1", "ez");
        d.tap(1818, 978); // the unit button opens the unit choices
        Set<UnitGroup> onLocalRoad = new LinkedHashSet<>();
        float time = playOut(true, onLocalRoad);
        assertEquals(GameState.EndedWin, GameObserver.getGameState());
        assertEndScreen("Victory!", time, onLocalRoad);

        startMatch("l2", "hard"); // no units sent and a single tower: the bot's units pass
        d.tap(256, 504); // a tower area at the road's start, then the first tower offered: its kills show on the end screen
        d.tap(98, 982);
        assertEquals(1, GameObserver.getPlayer(true).getTowerActors().size());
        // Cleared so the second match counts only its own units.
        onLocalRoad.clear();
        time = playOut(false, onLocalRoad);
        assertEquals(GameState.EndedLost, GameObserver.getGameState());
        // A nonzero kill count makes the end screen's kill text a real check.
        assertTrue(count(onLocalRoad, false) > 0);
        assertEndScreen("Defeat!", time, onLocalRoad);
    }

    private Actor notice(Class<?> type) {
        for (Actor a : ((SinglePlayerGameScreen) d.screen()).getNotificationStage().getActors()) if (type.isInstance(a)) return a;
        throw new AssertionError("no " + type.getSimpleName() + " shown at step " + GameObserver.gameManager.tutorialSteps);
    }

    /** Taps and checks the tutorial went on to the next step. */
    private void step(int next, Runnable tap) {
        tap.run();
        // Two frames run before the check, so the step is read after the tap has been handled.
        d.frames(2);
        assertEquals(next, GameObserver.gameManager.tutorialSteps);
    }

    @Test
    public void tutorialStepsAdvanceToTheMatch() {
        mainMenu(false); // a new player's first single match opens the tutorial
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
        d.frames(2);
        assertEquals(0, GameObserver.gameManager.tutorialSteps);
        Player me = GameObserver.getPlayer(true);
        step(1, () -> d.tap(notice(EmptyActor.class))); // NEXT
        step(2, () -> d.tap(notice(NotificationClickableActor.class))); // a notice advances as NEXT does
        step(3, () -> d.tap(1818, 978)); // unit button
        step(4, () -> d.tap(98, 982)); // a unit is sent
        // The sent unit is listed under the bot, the player whose road it walks.
        assertEquals(1, GameObserver.getPlayer(false).getUnitGroups().size());
        step(5, () -> d.tap(1852, 816)); // the enemy map
        step(6, () -> d.tap(1852, 816)); // and back
        step(7, () -> d.tap(320, 696)); // a marked area
        step(8, () -> d.tap(98, 982)); // a tower is built
        step(9, () -> d.tap(320, 696)); // the tower
        step(10, () -> d.tap(98, 982)); // its upgrade
        // One upgrade turns Tower1 into Tower1_1.
        assertEquals("Tower1_1", me.getTowerActors().get(0).getTower().getClass().getSimpleName());
        step(11, () -> d.tap(1818, 978)); // unit button
        step(12, () -> d.tap(1078, 982)); // unit level upgrade
        assertEquals(1, me.getUnitLevel());
        step(13, () -> d.tap(notice(EmptyActor.class))); // NEXT
        d.tap(notice(EmptyActor.class)); // START!: a new match begins
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen && GameObserver.getGameState() == GameState.Started, 600));
        assertEquals(GameType.Single, GameObserver.gameType);
        // The bot's score back at 10 shows a new match.
        assertEquals(10, GameObserver.getPlayer(false).getScore());
    }
}
