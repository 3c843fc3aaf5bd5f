/*
 * Starts the game on Device and checks that the loading screen shows right after the first frame
 * and that the main menu follows within 3000 frames.
 */
package com.elrolia;

import com.elrolia.device.Device;
import com.elrolia.screens.LoadingScreen;
import com.elrolia.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void loadingScreenLeadsToMainMenu() {
        Device device = Device.start();
        assertTrue(device.screen() instanceof LoadingScreen);
        assertTrue(device.until(() -> device.screen() instanceof MainMenuScreen, 3000));
        device.close();
    }
}
