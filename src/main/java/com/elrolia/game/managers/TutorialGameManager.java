/*
 * Runs a scripted tutorial on top of the single-player game by stepping through numbered stages in
 * updateGameState. Two counters work together. tutorialSteps is advanced by the overrides at the
 * bottom when a local tower is built or upgraded, or when a unit is added with isLocal false.
 * activeTutorialStep records which stage's setup has already run, so each stage's notifications,
 * input routing and pause state are applied only once. The nextActor button and the input
 * processor saved at the start are shared across stages. At stage 14 the tutorial resets the game
 * and hands control to the regular single-player manager through the countdown screen.
 */
package com.elrolia.game.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.overlay.EmptyActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.elrolia.utils.Configuration;

public class TutorialGameManager extends SinglePlayerGameManager {


    /**
     * Input processor that was active when the tutorial began; stages 7 and 13 restore it after
     * input has been routed to a single stage.
     */
    private InputProcessor previousInputProcessor;
    private InputMultiplexer inputMultiplexer;
    /**
     * NEXT button reused by several stages. It is added to the notification stage whenever a stage
     * needs it, and the final stage relabels it START.
     */
    private EmptyActor nextActor;

    public TutorialGameManager() {
        // Placed 96 units in from the right edge at mid-height of the world; stage 13 moves it to
        // the middle.
        nextActor = new EmptyActor(Configuration.WORLD_WIDTH - 96, Configuration.WORLD_HEIGHT / 2, "NEXT");
    }

    @Override
    public void initGame(int levelId) {
        // Base setup runs first, then the local player (getPlayer(true)) gets 2000 gold on top of
        // it, and the game type is marked HowTo.
        super.initGame(levelId);
        GameObserver.getPlayer(true).increaseGold(2000);
        GameObserver.gameType = Enums.GameType.HowTo;
    }


    @Override
    public void updateGameState(float delta) {

        //region START
        if (tutorialSteps == 0 && activeTutorialStep == 0) {

            // Each stage block fires only when both counters equal its number. Incrementing
            // activeTutorialStep at the end means the block is skipped on later frames until
            // tutorialSteps catches up. For example, after this block activeTutorialStep is 1
            // while tutorialSteps is still 0, so neither block 0 nor block 1 runs again yet.
            previousInputProcessor = Gdx.input.getInputProcessor();
            inputMultiplexer = new InputMultiplexer();
            inputMultiplexer.addProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getOverlayStage());
            inputMultiplexer.addProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getLocalPlayerStage());
            ((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage().addActor(nextActor);
            // Only the notification stage receives touches while the welcome text is shown, so the
            // game underneath ignores input until NEXT is handled.
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage());

            setClickableNotification("Welcome to TUTORIAL!", AssetLoader.blue128, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 - 96, 3, "Touch on NEXT to continue!", AssetLoader.blue96, 0);

            activeTutorialStep++;
            // Stages 0 to 2 pause the game; it is resumed only by setGameStarted in stage 3.
            gameState = Enums.GameState.Paused;
        }
        //endregion

        //region PLAYER and enemy stats are explained
        if (tutorialSteps == 1 && activeTutorialStep == 1) {

            // Clearing removes the previous stage's notifications; the NEXT actor is then added to
            // the screen's notification stage again.
            notificationStage.clear();
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage());
            ((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage().addActor(nextActor);

            setClickableNotification(32, Configuration.WORLD_HEIGHT - 208, 1, "Your HP, POWER, GOLD and INCOME here!", AssetLoader.blue64, 0);
            setClickableNotification(Configuration.WORLD_WIDTH - 32, Configuration.WORLD_HEIGHT - 176, 2, "Enemy HP and INCOME!", AssetLoader.blue64, 0);
            setClickableNotification(32, Configuration.WORLD_HEIGHT - 264, 1, "POWER renews and INCOME adds every TURN", AssetLoader.blue64, 0);

            activeTutorialStep++;
            gameState = Enums.GameState.Paused;
        }
        //endregion

        //region Point to the unit button
        if (tutorialSteps == 2 && activeTutorialStep == 2) {

            notificationStage.clear();
            // Touches now go only to the overlay stage, so the button being pointed at can be used
            // while the rest of the game ignores input.
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getOverlayStage());

            setClickableNotification(Configuration.WORLD_WIDTH - 208, 144, 2, "Touch this button!", AssetLoader.blue96, 0);

            activeTutorialStep++;
            gameState = Enums.GameState.Paused;
        }
        //endregion

        //region Select a unit and send it to attack
        if (tutorialSteps == 3 && activeTutorialStep == 3) {

            notificationStage.clear();
            setClickableNotification(32, 216, 1, "Select any UNIT to send!", AssetLoader.blue128, 0);

            activeTutorialStep++;
            // Calls the override below, which sets the state to Started and so resumes the game
            // that stages 0 to 2 paused.
            setGameStarted();
        }
        //endregion

        //region Point to the ENEMY map button
        if (tutorialSteps == 4 && activeTutorialStep == 4) {

            notificationStage.clear();
            setClickableNotification(Configuration.WORLD_WIDTH - 136, 256, 2, "Touch to see ENEMY MAP!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region ENEMY map showcase
        if (tutorialSteps == 5 && activeTutorialStep == 5) {
            notificationStage.clear();

            setClickableNotification(32, Configuration.WORLD_HEIGHT - 224, 1, "You gain INCOME for every UNIT you send!", AssetLoader.blue96, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 + 96, 3, "Your UNITs will try to pass thru.", AssetLoader.blue96, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2, 3, "Enemy loses HP for each UNIT passed!", AssetLoader.blue96, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 - 96, 3, "Make " + Configuration.maxScore + " UNITs pass and you WIN!", AssetLoader.blue128, 0);
            setClickableNotification(Configuration.WORLD_WIDTH - 136, 256, 2, "Touch again to continue!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Show where a tower can be built
        if (tutorialSteps == 6 && activeTutorialStep == 6) {
            // Input goes only to the local player's stage, where the marked areas are touched.
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getLocalPlayerStage());

            notificationStage.clear();
            setClickableNotification("Touch on any marked area!", AssetLoader.blue128, 0);
            // The area display time is raised before showAllAreas so the marked areas stay shown
            // while the player chooses; stage 7 sets it to 0 and stage 8 to 5.
            Configuration.AREA_SHOW_DURATION = 1000;
            GameObserver.showAllAreas();

            activeTutorialStep++;
        }
        //endregion

        //region Explain defending and select a tower to build
        if (tutorialSteps == 7 && activeTutorialStep == 7) {

            InputMultiplexer inputMultiplexer = new InputMultiplexer();
            inputMultiplexer.addProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getLocalPlayerStage());
            // Restores the processor saved in stage 0, giving the player normal input while
            // building a tower.
            Gdx.input.setInputProcessor(previousInputProcessor);

            notificationStage.clear();


            Configuration.AREA_SHOW_DURATION = 0;
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 + 96, 3, "Enemy UNITs will try to pass thru.", AssetLoader.blue96, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2, 3, "You lose HP for each UNIT passed!", AssetLoader.blue96, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 - 96, 3, "Don't let UNITs pass!", AssetLoader.blue128, 0);
            setClickableNotification(32, 216, 1, "Select a TOWER to build!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Select the tower to UPGRADE!
        if (tutorialSteps == 8 && activeTutorialStep == 8) {
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getLocalPlayerStage());
            notificationStage.clear();
            // Clears the observer's screen state and closes the overlay window before asking for
            // the tower to upgrade.
            GameObserver.clearScreen();
            GameObserver.clearAndCloseOverlayWindow();
            Configuration.AREA_SHOW_DURATION = 5;

            setClickableNotification("Select the TOWER to UPGRADE!", AssetLoader.blue128, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Touch the UPGRADE button
        if (tutorialSteps == 9 && activeTutorialStep == 9) {
            // The upgrade touch is expected on the overlay stage, so input is routed there alone.
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getOverlayStage());
            notificationStage.clear();

            setClickableNotification(32, 196, 1, "Touch to UPGRADE!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Show how to UPGRADE the player units
        if (tutorialSteps == 10 && activeTutorialStep == 10) {
            GameObserver.clearScreen();
            GameObserver.clearAndCloseOverlayWindow();
            notificationStage.clear();

            setClickableNotification(Configuration.WORLD_WIDTH - 208, 144, 2, "Touch UNIT button!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Show upgrade levels.
        if (tutorialSteps == 11 && activeTutorialStep == 11) {

            notificationStage.clear();
            setClickableNotification(Configuration.WORLD_WIDTH - 596, 224, 3, "Touch to upgrade UNIT level!", AssetLoader.blue64, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Explain unit levels
        if (tutorialSteps == 12 && activeTutorialStep == 12) {
            notificationStage.clear();
            // The overlay window is refreshed so it reflects the unit level just upgraded before
            // the explanations appear.
            GameObserver.updateOverlayWindow();
            // Input goes back to the notification stage, so the three explanations are dismissed
            // through NEXT.
            Gdx.input.setInputProcessor(((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage());
            ((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage().addActor(nextActor);

            setClickableNotification(32, 432, 1, "There are 3 UNIT levels", AssetLoader.blue96, 0);
            setClickableNotification(32, 324, 1, "You can't downgrade UNIT level!", AssetLoader.blue96, 0);
            setClickableNotification(32, 216, 1, "Now you have more stronger UNITs!", AssetLoader.blue96, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Finish the tutorial
        if (tutorialSteps == 13 && activeTutorialStep == 13) {
            notificationStage.clear();
            GameObserver.clearScreen();
            GameObserver.clearAndCloseOverlayWindow();
            // The saved processor is restored before the closing message; the START button shown
            // next is the same actor as NEXT.
            Gdx.input.setInputProcessor(previousInputProcessor);

            nextActor.setText("START!");
            nextActor.setPosMiddle();
            ((SinglePlayerGameScreen) GodClass.activeScreen()).getNotificationStage().addActor(nextActor);

            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 + 96, 3, "You're ready to GO!", AssetLoader.blue128, 0);
            setClickableNotification(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT / 2 - 32, 3, "Let's start over!", AssetLoader.blue128, 0);

            activeTutorialStep++;
        }
        //endregion

        //region Start normal game
        if (tutorialSteps == 14) {

            // Unlike the earlier stages this one has no activeTutorialStep guard. It resets the
            // observer and the players, reinitialises this manager, installs the single-player
            // manager and switches to the countdown, which calls initGame on that manager with the
            // active level. The base update is skipped on this frame.
            GameObserver.initialize();
            GodClass.getPlayerManager().reinitPlayers();
            GameObserver.gameManager.reinitializeManager();
            GameObserver.gameManager = GodClass.getSinglePlayerGameManager();
            ScreenSwitchActionsHandler.countDownScreenSwitchHandler();
        } else {
            // For every stage other than 14, the normal single-player update runs after the stage
            // setup, so the base game logic still advances each frame.
            super.updateGameState(delta);
        }
        //endregion
    }

    @Override
    public boolean playerTowerUpgrade(boolean isLocal, Tower tower, AreaGroup ownerAreaGroup) {
        if (isLocal) {
            // A local tower upgrade advances the tutorial. The counter moves before the base
            // upgrade is attempted, whatever its result.
            tutorialSteps++;
        }
        return super.playerTowerUpgrade(isLocal, tower, ownerAreaGroup);
    }

    @Override
    public boolean playerAddTower(boolean isLocal, Tower tower, AreaGroup owner) {
        if (isLocal) {
            // A local tower build advances the tutorial, again before the base call and regardless
            // of its result.
            tutorialSteps++;
        }
        return super.playerAddTower(isLocal, tower, owner);
    }

    @Override
    public boolean playerAddUnit(boolean isLocal, Unit u) {

        // Only units added with isLocal false count, and only while tutorialSteps is at most 14,
        // so the counter can reach 15 but not go past it. The overlay window is closed so the next
        // stage starts without it.
        if (!isLocal && tutorialSteps <= 14) {
            tutorialSteps++;
            GameObserver.clearAndCloseOverlayWindow();
        }

        return super.playerAddUnit(isLocal, u);
    }

    @Override
    public void setGameStarted() {
        // Sets only the state field; the base class's setGameStarted is not called.
        gameState = Enums.GameState.Started;
    }

}
