/*
 * Starts a device, mutes the sound and wins a single match by draining the opponent's score, then
 * starts a second device. The test checks that the mute flag, the soundOff icon and the win count
 * are restored.
 */
package com.elrolia;

import com.elrolia.device.Device;
import com.elrolia.game.GameObserver;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.EndGameScreen;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private static CompositeActor scene(Device d) {
        return (CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first();
    }

    @Test
    public void soundSettingAndWinCountSurviveRestart() {
        Device d = Device.start();
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
        d.tap(scene(d).getItem("sound"));
        assertEquals(0, GodClass.userSettings.soundEnabled);

        // A player who has seen the tutorial (its first-time path is MenuTest's): `single` opens the levels
        GodClass.userSettings.firstTimePlaying = false;
        d.tap(scene(d).getItem("single"));
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        d.tap(scene(d).getItem("play"));
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));

        // Sending ten units through by taps is impractical: the opponent loses its HP as a passed unit takes it
        for (int i = 0; i < Configuration.maxScore; i++) GameObserver.getPlayer(false).decreaseScore();
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 600));
        assertEquals(1, GameObserver.getPlayer(true).getWinCount());
        d.close();

        // The first device is closed before the second starts, so the values checked below must
        // have been saved by the first device.
        Device again = Device.start();
        assertTrue(again.until(() -> again.screen() instanceof MainMenuScreen, 3000));
        assertEquals(0, GodClass.userSettings.soundEnabled);
        assertTrue(scene(again).getItem("soundOff").isVisible());
        assertEquals(1, GameObserver.getPlayer(true).getWinCount());
        again.close();
    }
}
