/*
 * Stores the player's local data and user settings as JSON strings, each under the key "Main" in
 * its own SharedPreferences. One Gson instance, which writes nulls and pretty-prints, converts in
 * both directions. Reads deserialize whatever is stored, using an empty string when the key is
 * missing; saves and flush write asynchronously through apply().
 */
package com.elrolia.game.android.gameutils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrolia.GodClass;
import com.elrolia.IRepository;
import com.elrolia.common.PlayerDataObject;
import com.elrolia.common.UserSettingsObject;

public class SharedRepositoryAdapter implements IRepository {

    Gson gson;
    private SharedPreferences settings;
    private SharedPreferences player;

    private final String TAG = getClass().getSimpleName();

    public SharedRepositoryAdapter(SharedPreferences settings, SharedPreferences player) {
        this.settings = settings;
        this.player = player;
        gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    }

    @Override
    public PlayerDataObject getPlayerLocalData() {
        return getObjectFromJson(player.getString("Main", ""), PlayerDataObject.class);
    }

    @Override
    public UserSettingsObject getPlayerSettings() {
        return getObjectFromJson(settings.getString("Main", ""), UserSettingsObject.class);
    }

    @Override
    public void savePlayerSettings(UserSettingsObject s) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Main", getJsonSerializedObj(s));
        editor.apply();
    }

    @Override
    public void savePlayerLocalData(PlayerDataObject s) {
        SharedPreferences.Editor editor = player.edit();
        editor.putString("Main", getJsonSerializedObj(s));
        editor.apply();
    }

    @Override
    public void flush() {
        // Clears the in-memory state first: the player is flushed and the settings are replaced by
        // defaults. It then writes empty strings, the same value a read gets when the key is
        // absent, so both stores read as if never saved.
        GodClass.getPlayerManager().getPlayer(true).flush();
        GodClass.userSettings = new UserSettingsObject();

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Main", "");
        editor.apply();

        editor = player.edit();
        editor.putString("Main", "");
        editor.apply();
    }

    private String getJsonSerializedObj(Object u) {
        return gson.toJson(u);
    }

    private <T> T getObjectFromJson(String s, Class<T> type) {
        return gson.fromJson(s, type);
    }
}
