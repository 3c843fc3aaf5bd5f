// The start command (see README): AndroidLauncher on the device stand-in, from the loading screen to the main menu.
package com.elrolia.device;

import com.elrolia.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Device device = Device.start();
        assertTrue(device.until(() -> device.screen() instanceof MainMenuScreen, 3000));
        device.close();
    }
}
