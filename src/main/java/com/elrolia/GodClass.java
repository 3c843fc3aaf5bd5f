/*
 * Holds the game's shared services in static fields, so any code can reach them through the class
 * without passing references around. The platform launcher hands in the action resolver and
 * repository through the constructor, and create() then builds the asset manager and sprite batch
 * and opens the LoadingScreen. The remaining fields are filled only when other code calls the
 * static create and load methods, so until then they and the manager getters return null. Settings
 * read by loadSettings() are written back only in pause().
 */
package com.elrolia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elrolia.common.UserSettingsObject;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.game.helpers.WorldReader;
import com.elrolia.game.managers.MultiPlayerGameManager;
import com.elrolia.game.managers.PlayerManager;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.handlers.AchievementHandler;
import com.elrolia.handlers.SoundHandler;
import com.elrolia.handlers.StatisticHandler;
import com.elrolia.screens.LoadingScreen;
import com.elrolia.utils.Watcher;

import java.util.concurrent.TimeUnit;

/**
 * The game's root: holds what every part of the game shares.
 */
public class GodClass extends Game {

    private static final String TAG = "GodClass";

    /**
     * Set in create(), so activeScreen() throws NullPointerException if it is called before libGDX
     * has run create().
     */
    public static Game game;
    public static AssetManager assets;
    public static SpriteBatch spriteBatch;
    public static ICommonActionResolver actionResolver;
    public static IRepository repository;
    public static UserSettingsObject userSettings;
    public static SoundHandler soundHandler;
    public static StatisticHandler statisticHandler;
    public static AchievementHandler achievementHandler;
    public static WorldReader worldReader;
    public static Watcher watcher;

    private static PlayerManager playerManager;
    private static SinglePlayerGameManager singlePlayerGameManager;
    private static MultiPlayerGameManager multiPlayerGameManager;

    /**
     * Runs before libGDX has started, so it only stores the two platform objects; graphics objects
     * such as the SpriteBatch wait for create(), where the libGDX context exists.
     */
    public GodClass(ICommonActionResolver actionResolver, IRepository repository) {
        GodClass.actionResolver = actionResolver;
        GodClass.repository = repository;
    }

    @Override
    public void create() {
        // Set before setScreen below, so code run from the first screen can already reach the game
        // through activeScreen().
        game = this;
        assets = new AssetManager();
        AssetLoader.loadAssets();
        spriteBatch = new SpriteBatch();
        setScreen(new LoadingScreen());
    }

    @Override
    public void pause() {
        super.pause();
        // Settings are only saved here
        if (userSettings != null) {
            repository.savePlayerSettings(userSettings);
        }
    }

    /**
     * Returns null until a screen has been set.
     */
    public static Screen activeScreen() {
        return game.getScreen();
    }

    public static PlayerManager getPlayerManager() {
        return playerManager;
    }

    public static SinglePlayerGameManager getSinglePlayerGameManager() {
        return singlePlayerGameManager;
    }

    public static MultiPlayerGameManager getMultiPlayerGameManager() {
        return multiPlayerGameManager;
    }

    /**
     * Each call replaces all five objects with new ones, so any state held by earlier managers is
     * dropped.
     */
    public static void createManagers() {
        playerManager = new PlayerManager();
        singlePlayerGameManager = new SinglePlayerGameManager();
        multiPlayerGameManager = new MultiPlayerGameManager();
        worldReader = new WorldReader();
        // With milliseconds as the unit, watcher.end() reports 1.5 for 1.5 ms between start() and
        // end().
        watcher = new Watcher(TimeUnit.MILLISECONDS);
    }

    /**
     * This and the next two factories just store what each handler's getInstance() returns.
     */
    public static void createSoundHandler() {
        soundHandler = SoundHandler.getInstance();
    }

    public static void createAchievementHandler() {
        achievementHandler = AchievementHandler.getInstance();
    }

    public static void createStatisticHandler() {
        statisticHandler = StatisticHandler.getInstance();
    }

    /**
     * Needs the repository from the constructor; when it holds no settings, defaults are used
     * (firstTimePlaying true, sound on).
     */
    public static void loadSettings() {
        userSettings = repository.getPlayerSettings();
        if (userSettings == null) {
            userSettings = new UserSettingsObject();
        }
    }
}
