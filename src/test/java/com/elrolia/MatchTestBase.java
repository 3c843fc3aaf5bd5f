package com.elrolia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrolia.common.Enums.GameState;
import com.elrolia.device.Device;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.EndGameScreen;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.After;

import static org.junit.Assert.assertTrue;

/** Taps shared by the single-player match tests: menus, levels screen, unit sending, conceding, the end screen's home. */
abstract class MatchTestBase {

    /**
     * Null until mainMenu starts the game, so close() skips a test that never got that far.
     */
    protected Device d;

    @After
    public void close() {
        if (d != null) d.close();
    }

    /**
     * Looks the name up on the screen showing now, so call it only once the wanted screen is up.
     */
    protected Actor item(String name) {
        return ((CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first()).getItem(name);
    }

    /** Starts the game at the main menu; a returning player's single match leads to the levels screen (a new player's to the tutorial). */
    protected void mainMenu(boolean returning) {
        d = Device.start();
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
        // Set after the menu is up and before the tap, because the tap on `single` is what picks
        // the tutorial or the levels.
        GodClass.userSettings.firstTimePlaying = !returning;
        d.tap(item("single"));
    }

    /** On the levels screen: picks the map and the bot, plays, and sets 4x speed with the fast-forward button. */
    protected void startMatch(String map, String bot) {
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        d.tap(item(map));
        d.tap(item(bot));
        d.tap(item("play"));
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen && GameObserver.getGameState() == GameState.Started, 600));
        for (int i = 0; i < 3; i++) d.tap(1852, 344);
    }

    /** Sends the first unit of the open unit choices while gold and power last, else lets a frame pass. */
    protected void sendOrWait(Player me) {
        // The else matters: a loop calling this while gold or power is short would otherwise never
        // advance the game.
        if (GameObserver.getGameState() == GameState.Started && me.getGold() >= 5 && me.getCurrentPower() >= 8) d.tap(98, 982);
        else d.frame();
    }

    /** Back pauses, back again concedes. */
    protected void concede() {
        // Both presses are needed; the first only pauses.
        d.back();
        d.back();
        home();
    }

    /** The end screen's home leads to the levels screen. */
    protected void home() {
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 400));
        d.tap(item("home"));
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 100));
    }
}
