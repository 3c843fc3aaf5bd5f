/*
 * Drives the menu and levels screens by tapping named items on each screen's root composite actor,
 * then checks the global state left in GodClass, GameObserver and Configuration. mainMenu boots a
 * Device and waits for the main menu. levels also marks the player as returning, so that `single`
 * opens the levels screen instead of the tutorial countdown. Private fields of the game manager
 * and the game screen are read by reflection to confirm which level and bot a match was started
 * with. There is no shared teardown, so each test closes its own devices.
 */
package com.elrolia;

import com.elrolia.common.Enums;
import com.elrolia.device.Device;
import com.elrolia.game.GameObserver;
import com.elrolia.game.bot.BotActorHard;
import com.elrolia.game.gameobjects.Level;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.game.managers.TutorialGameManager;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.CountDownScreen;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Each call starts a fresh Device, and the test fails if the main menu is not shown within the
     * bound given to until.
     */
    private static Device mainMenu() {
        Device d = Device.start();
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
        return d;
    }

    /** Main menu of a player who has seen the tutorial: the first-time path is singleFirstTimeTutorialThenLevels. */
    private static Device levels() {
        Device d = mainMenu();
        // This must be set before the tap, because the tap's outcome depends on it: the tutorial
        // countdown when it is true, the levels screen when it is false.
        GodClass.userSettings.firstTimePlaying = false;
        tap(d, "single");
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        return d;
    }

    private static void tap(Device d, String item) {
        // The item is looked up on the first actor of the screen's main stage, so every screen
        // tapped here must have a CompositeActor there.
        d.tap(((CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first()).getItem(item));
    }

    private static boolean visible(Device d, String item) {
        return ((CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first()).getItem(item).isVisible();
    }

    /**
     * getDeclaredField only searches the given class, so c must be the class that declares the
     * field, not a subclass of it; setAccessible lets the test read private fields.
     */
    private static Object field(Object o, Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void soundTogglesMute() {
        Device d = mainMenu();
        // soundEnabled is an int flag: the first tap turns 1 into 0 and shows soundOff, and the
        // second tap restores 1 and hides it.
        assertFalse(visible(d, "soundOff"));
        tap(d, "sound");
        assertTrue(visible(d, "soundOff"));
        assertEquals(0, GodClass.userSettings.soundEnabled);
        tap(d, "sound");
        assertFalse(visible(d, "soundOff"));
        assertEquals(1, GodClass.userSettings.soundEnabled);
        d.close();
    }

    @Test
    public void singleFirstTimeTutorialThenLevels() {
        // No settings are changed first, so the fresh device takes the first-time path into the
        // tutorial countdown.
        Device d = mainMenu();
        tap(d, "single");
        assertTrue(d.until(() -> d.screen() instanceof CountDownScreen, 300));
        assertTrue(GameObserver.gameManager instanceof TutorialGameManager);
        d.close();

        // Started again, the tutorial has been seen (settings are kept): `single` opens the levels
        Device again = mainMenu();
        tap(again, "single");
        assertTrue(again.until(() -> again.screen() instanceof LevelsScreen, 300));
        again.close();
    }

    @Test
    public void howStartsTutorialCountdown() {
        Device d = mainMenu();
        tap(d, "how");
        assertTrue(d.until(() -> d.screen() instanceof CountDownScreen, 300));
        assertTrue(GameObserver.gameManager instanceof TutorialGameManager);
        assertEquals(Enums.GameType.HowTo, GameObserver.gameType);
        // The countdown runs into the tutorial match
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
        // Starting the tutorial from `how` leaves firstTimePlaying set.
        assertTrue(GodClass.userSettings.firstTimePlaying);
        d.close();
    }

    @Test
    public void levelsChooseMapAndBotAndHomeReturnsToMenu() {
        Device d = levels();
        // The maps are tapped in the order l2, l3, l4, l1, so each tap moves the selection away
        // from the previous one. The expected activeLevel is the item's digit minus one, so l3
        // gives 2. The bots likewise end on ez, and each item name serves as its assertion
        // message.
        String[] maps = {"l2", "l3", "l4", "l1"};
        int[] ids = {1, 2, 3, 0};
        for (int i = 0; i < maps.length; i++) {
            tap(d, maps[i]);
            assertEquals(maps[i], ids[i], GameObserver.activeLevel);
        }
        String[] bots = {"md", "hard", "ez"};
        Enums.BotStrength[] strengths = {Enums.BotStrength.Medium, Enums.BotStrength.Hard, Enums.BotStrength.Easy};
        for (int i = 0; i < bots.length; i++) {
            tap(d, bots[i]);
            assertEquals(bots[i], strengths[i], Configuration.botStrength);
        }
        tap(d, "home");
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 300));
        d.close();
    }

    @Test
    public void levelsPlayStartsMatchOnChosenMapAgainstChosenBot() throws Exception {
        Device d = levels();
        tap(d, "l3");
        tap(d, "hard");
        tap(d, "play");
        assertTrue(d.until(() -> d.screen() instanceof CountDownScreen, 300));
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
        // assertSame on the class demands exactly SinglePlayerGameManager, so a subclass would
        // fail.
        assertSame(SinglePlayerGameManager.class, GameObserver.gameManager.getClass());
        assertEquals(Enums.GameType.Single, GameObserver.gameType);
        assertEquals(Enums.GameState.Started, GameObserver.getGameState());
        assertEquals(2, GameObserver.activeLevel);
        // The l3 tap must reach both GameObserver.activeLevel and the manager's private level, and
        // both must hold 2.
        assertEquals(2, ((Level) field(GameObserver.gameManager, SinglePlayerGameManager.class, "level")).getId());
        // The `bot` field is read from the game screen, and the hard tap must yield exactly
        // BotActorHard.
        assertSame(BotActorHard.class, field(d.screen(), SinglePlayerGameScreen.class, "bot").getClass());
        d.close();
    }
}
