/*
 * Storage the platform supplies for the player's settings and local data, with a get and a save
 * for each, plus flush().
 */
package com.elrolia;

import com.elrolia.common.PlayerDataObject;
import com.elrolia.common.UserSettingsObject;

public interface IRepository {
    PlayerDataObject getPlayerLocalData();

    UserSettingsObject getPlayerSettings();

    void savePlayerSettings(UserSettingsObject s);

    void savePlayerLocalData(PlayerDataObject s);

    void flush();
}
