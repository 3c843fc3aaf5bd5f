/*
 * Switches between the game's screens and prepares the shared game state each switch needs.
 * Handlers set or reset GameObserver.gameManager, the players and the statistics. They then either
 * replace the screen directly or go through screenTransition, which fades the current screen's
 * main stage and queues the switch as a stage action. Newly built main menu and levels screens are
 * faded in by screenTransitionIn. The tutorial path and the normal game path both end in
 * countDownScreenSwitchHandler, which initialises whichever manager is installed at that moment.
 */
package com.elrolia.handlers;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.game.managers.TutorialGameManager;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.CountDownScreen;
import com.elrolia.screens.EndGameScreen;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.MultiPlayerGameScreen;
import com.elrolia.screens.MultiPlayerSelectScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.utils.Configuration;

public class ScreenSwitchActionsHandler {

    private static final String TAG = "ScreenSwitchActionsHandler";

    /**
     * Latest main menu and levels screens built by the getters below; each switch creates a new
     * instance.
     */
    static MainMenuScreen mainMenuScreen;
    static LevelsScreen levelsScreen;

    public static void multiPlayerSelectScreenSwitchHandler() {
        // The multiplayer manager is installed and reset before the screen changes.
        GameObserver.gameManager = GodClass.getMultiPlayerGameManager();
        GameObserver.gameManager.reinitializeManager();
        screenTransition(new Runnable() {
            @Override
            public void run() {
                GodClass.game.setScreen(new MultiPlayerSelectScreen());
            }
        });
    }

    private static void screenTransition(Runnable runnable) {
        // The current screen must be an AbstractBaseScreen or the cast fails. Without a main stage
        // the runnable runs at once. Otherwise the first actor, or the root when the stage has no
        // actors, is made opaque and faded out over 0.3 seconds, and the switch is added as a
        // stage action so it runs when the stage next acts rather than inside this call.
        if (((AbstractBaseScreen) GodClass.game.getScreen()).mainStage != null) {
            if (((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.getActors().size != 0) {
                ((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.getActors().first().setColor(1, 1, 1, 1);
                ((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.getActors().first().addAction(Actions.fadeOut(0.3f));
            } else {
                ((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.getRoot().setColor(1, 1, 1, 1);
                ((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.getRoot().addAction(Actions.fadeOut(0.3f));
            }
            ((AbstractBaseScreen) GodClass.game.getScreen()).mainStage.addAction(Actions.run(runnable));
        } else {
            runnable.run();
        }
    }

    public static void leaderboardScreenSwitchHandler() {

    }

    public static void mainMenuScreenSwitchHandler(boolean needReinitialize) {
        // Resets the observer, the players and the statistics only when the caller asks for it.
        if (needReinitialize) {
            GameObserver.initialize();
            GodClass.getPlayerManager().reinitPlayers();
            GodClass.statisticHandler.restart();
        }

        // Leaving the end-game screen stops its ending sound.
        if ((GodClass.game.getScreen()) instanceof EndGameScreen) {
            GodClass.soundHandler.stopGameEndingSound();
        }

        // An existing manager is reset in place; the single-player manager is installed only when
        // there is none.
        if (GameObserver.gameManager != null) {
            GameObserver.gameManager.reinitializeManager();
        } else {
            GameObserver.gameManager = GodClass.getSinglePlayerGameManager();
        }

        screenTransition(new Runnable() {
            @Override
            public void run() {
                GodClass.game.setScreen(getMainMenuScreen());
            }
        });
    }

    private static MainMenuScreen getMainMenuScreen() {
        mainMenuScreen = new MainMenuScreen();
        screenTransitionIn(mainMenuScreen);

        return mainMenuScreen;
    }

    private static void screenTransitionIn(AbstractBaseScreen abstractBaseScreen) {
        // The new screen's main stage must hold at least one actor, since first() throws on an
        // empty array. That actor starts fully transparent and fades in over 0.5 seconds.
        abstractBaseScreen.mainStage.getActors().first().setColor(1, 1, 1, 0);
        abstractBaseScreen.mainStage.getActors().first().addAction(Actions.fadeIn(0.5f));
    }

    public static void restartGameHandler() {
    }

    public static void exitGameHandler() {
    }

    public static void unorthodoxEnding() {

    }

    public static void endMultiplayerGameHandler() {
        if (GameObserver.networkManager != null) {
            GameObserver.networkManager.dispose();
        }

        // The end screen is shown only if the game has not already ended in a win or a loss, and
        // only from the multiplayer game screen.
        if (GameObserver.getGameState() != Enums.GameState.EndedWin && GameObserver.getGameState() != Enums.GameState.EndedLost) {
            if (GodClass.game.getScreen() instanceof MultiPlayerGameScreen) {
                gameEndedScreenSwitchHandler();
            } else if (GodClass.game.getScreen() instanceof CountDownScreen) {
            }
        }

    }

    public static void gameEndedScreenSwitchHandler() {
        // Captures the current frame before the screen is replaced and passes it to the end
        // screen. The switch is immediate, with no fade.
        Pixmap lastFrame = ((AbstractBaseScreen) GodClass.game.getScreen()).getCurrentFrame(true);
        GodClass.game.setScreen(new EndGameScreen(lastFrame));
    }

    public static void levelsScreenSwitchHandler() {
        // A first-time player is sent to the tutorial instead, and the flag is cleared so this
        // happens once.
        if (GodClass.userSettings.firstTimePlaying) {
            GodClass.userSettings.firstTimePlaying = false;
            tutorialGameScreenSwitchHandler();
        } else {
            // The class check is exact, so a TutorialGameManager or the multiplayer manager does
            // not match and is replaced by the single-player manager. An exact single-player
            // manager is reset only when the switch does not come from the main menu.
            if (GameObserver.gameManager != null && GameObserver.gameManager.getClass().equals(SinglePlayerGameManager.class)) {
                if (!(GodClass.activeScreen() instanceof MainMenuScreen)) {
                    GameObserver.initialize();
                    GodClass.getPlayerManager().reinitPlayers();
                    GameObserver.gameManager.reinitializeManager();
                    GodClass.soundHandler.playIdleMenuSound();
                }
            } else {
                GameObserver.gameManager = GodClass.getSinglePlayerGameManager();
            }

            // Bot strength is put back to Easy on every switch to the levels screen.
            Configuration.botStrength = Enums.BotStrength.Easy;

            screenTransition(new Runnable() {
                @Override
                public void run() {
                    GodClass.game.setScreen(getLevelsScreen());
                }
            });
        }
    }

    public static void tutorialGameScreenSwitchHandler() {
        // A new tutorial manager is created on each call, so the tutorial always runs on a new
        // instance.
        GameObserver.gameManager = new TutorialGameManager();
        countDownScreenSwitchHandler();
    }

    private static LevelsScreen getLevelsScreen() {
        levelsScreen = new LevelsScreen();
        screenTransitionIn(levelsScreen);
        return levelsScreen;
    }

    public static void countDownScreenSwitchHandler() {
        // initGame runs before the fade starts. The runnable reads GameObserver.gameManager only
        // when it runs, so the countdown gets whichever manager is installed at that time.
        GameObserver.gameManager.initGame(GameObserver.activeLevel);
        screenTransition(new Runnable() {
            @Override
            public void run() {
                GodClass.game.setScreen(new CountDownScreen(GameObserver.gameManager));
            }
        });
    }

    public static void singlePlayerGameScreenSwitchHandler() {
        // Statistics are restarted and the screen is replaced directly, without the fade.
        GodClass.statisticHandler.restart();
        GodClass.game.setScreen(new SinglePlayerGameScreen());
    }

    public static void multiPlayerGameScreenSwitchHandler() {
        GodClass.game.setScreen(new MultiPlayerGameScreen());
    }
}
