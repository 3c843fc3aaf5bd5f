/*
 * Builds and runs the single-player match screen. The constructor creates five stages on one
 * shared viewport and hands the two player stages and the notification stage to the game manager
 * held by GameObserver. It then lays out HUD and overlay actors around the viewport's padding,
 * attaches a tiled map renderer and routes input through a multiplexer. show() must run before
 * render, because show() supplies the bot that render advances while the game is Started. Each
 * frame draws the map first, then the selected player's stage, then the HUD and overlay unless the
 * game has ended, and the notification stage last.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.hud.GoldActor;
import com.elrolia.game.actors.hud.HealthPointActor;
import com.elrolia.game.actors.hud.PowerActor;
import com.elrolia.game.actors.hud.TurnActor;
import com.elrolia.game.actors.overlay.EmptyActor;
import com.elrolia.game.actors.overlay.FastForwardButton;
import com.elrolia.game.actors.overlay.OpponentWindowButton;
import com.elrolia.game.actors.overlay.OverlayActor;
import com.elrolia.game.actors.overlay.OverlaySlotActor;
import com.elrolia.game.actors.overlay.SkillButton;
import com.elrolia.game.actors.overlay.SkillWindow;
import com.elrolia.game.actors.overlay.UnitButton;
import com.elrolia.game.bot.BotActorBase;
import com.elrolia.game.gameobjects.Map;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.helpers.CustomInputProcessor;
import com.elrolia.screens.helpers.CustomViewport;
import com.elrolia.screens.helpers.GestureDetectorListener;
import com.elrolia.screens.stages.HudStage;
import com.elrolia.utils.Configuration;

public class SinglePlayerGameScreen extends AbstractBaseScreen {

    /**
     * Null until show() assigns it; render only calls act on it while the state is Started.
     */
    private BotActorBase bot;
    private final String TAG = getClass().getSimpleName();
    /**
     * Lets the game-ended screen switch fire once: render clears it before calling the handler, so
     * later frames skip that branch.
     */
    protected boolean endGameSceneEnded = true;
    private SinglePlayerGameManager gameManager;
    private Stage localPlayerStage;
    private Stage opponentPlayerStage;
    private Stage hudStage;
    private Stage overlayStage;
    private final Stage notificationStage;
    private final float paddingBottom;
    private final float paddingRight;
    private final float screenWidth;
    private final float screenHeight;
    private OverlayActor overlayWindow;
    private Map map;

    private final InputMultiplexer im;
    private final CustomInputProcessor customInputProcessor;

    public SinglePlayerGameScreen() {
        gameManager = GameObserver.gameManager;
        viewport = new CustomViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT);
        // Passing true centers the camera before the stages and the map renderer start using it.
        viewport.apply(true);
        // Every stage except the HUD shares GodClass.spriteBatch; HudStage is built from the
        // viewport alone.
        localPlayerStage = new Stage(viewport, GodClass.spriteBatch);
        opponentPlayerStage = new Stage(viewport, GodClass.spriteBatch);
        hudStage = new HudStage(viewport);
        overlayStage = new Stage(viewport, GodClass.spriteBatch);
        notificationStage = new Stage(viewport, GodClass.spriteBatch);

        gameManager.setStages(localPlayerStage, opponentPlayerStage);
        gameManager.setNotifStage(notificationStage);

        // Padding computed by the viewport is used to place the overlay and hud, and is shared through Configuration
        paddingBottom = viewport.paddingBottom;
        paddingRight = viewport.paddingRight;
        // The world size is rounded to whole units but kept as floats for actor positions.
        screenWidth = Math.round(viewport.getWorldWidth());
        screenHeight = Math.round(viewport.getWorldHeight());
        // The padding is stored in the static Configuration as rounded ints, so other classes read
        // the values of the most recently built screen.
        Configuration.PADDING_BOTTOM = Math.round(paddingBottom);
        Configuration.PADDING_RIGHT = Math.round(paddingRight);

        int hudPadding = 32;
        // HUD rows hang below the top edge: with a 1080 world height, health sits at y 1048, power
        // at 1012 and gold at 940, and gold and health are also offset by the right padding.
        hudStage.addActor(new GoldActor(hudPadding, screenHeight-hudPadding-108, paddingRight+hudPadding));
        hudStage.addActor(new HealthPointActor(hudPadding, screenHeight-hudPadding, paddingRight+hudPadding));
        hudStage.addActor(new TurnActor(screenWidth/2, screenHeight-hudPadding));
        hudStage.addActor(new PowerActor(hudPadding, screenHeight-hudPadding-36f));

        overlayWindow = new OverlayActor(0, paddingBottom);
        GameObserver.setOverlayActor(overlayWindow);
        // Six slots are placed 196 apart, at offsets 0 to 980 from the overlay window's x.
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX(), 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX()+196, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX()+392, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX()+588, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX()+784, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX()+980, 0));

        overlayStage.addActor(overlayWindow);
        // The unit button sits 200 in from the right edge and 4 above the bottom padding, and the
        // opponent button is stacked a further 196 above it.
        UnitButton unitButton = new UnitButton(screenWidth-200, paddingBottom+4, overlayWindow);
        GameObserver.setUnitButton(unitButton);
        overlayStage.addActor(unitButton);
        overlayStage.addActor(new OpponentWindowButton(screenWidth-132, paddingBottom+196+4, gameManager));
        // Fast forward is 132 above the vertical center, where the skill window and its button
        // both sit.
        overlayStage.addActor(new FastForwardButton(screenWidth-132, screenHeight/2+132));

        // The skill button opens and closes the window of the player's skills
        SkillWindow skillWindow = new SkillWindow(screenWidth-132, screenHeight/2);
        overlayStage.addActor(skillWindow);
        overlayStage.addActor(new SkillButton(screenWidth-132, screenHeight/2, skillWindow));

        // Making tactical map stand out more, covers the whole screen
        opponentPlayerStage.addActor(new EmptyActor(0, 0, screenWidth, screenHeight-paddingBottom, AssetLoader.enemyOverlayTexture));

        map = gameManager.getMap();
        TiledMapRenderer renderer = new OrthogonalTiledMapRenderer(map.getTiledMap());
        renderer.setView((OrthographicCamera)viewport.getCamera());
        map.setRenderer(renderer);

        gameManager.initializePlayerActors();

        // InputMultiplexer offers each event to processors in the order they are added and stops
        // at the first that handles it. The HUD therefore gets first chance, and the
        // CustomInputProcessor only sees events nothing above it consumed.
        im = new InputMultiplexer();
        im.addProcessor(hudStage);
        im.addProcessor(notificationStage);
        im.addProcessor(overlayStage);
        im.addProcessor(localPlayerStage);

        im.addProcessor(new GestureDetector(new GestureDetectorListener(overlayWindow, viewport, map)));

        customInputProcessor = new CustomInputProcessor(notificationStage);
        im.addProcessor(customInputProcessor);

        // Keeps the Android back key from reaching the system so the input processors can react to
        // it.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(im);
        // The end-of-game branch in render compares this counter with the ending sound's length.
        gameManager.elapsedTimeS = 0; // just in case
    }

    @Override
    public void show() {
        bot = gameManager.initBot();
    }

    @Override
    public void render(float delta) {
        // Fast forward works by scaling every act and update below, e.g. a 0.016 s frame at
        // multiplier 2 becomes 0.032 s.
        float deltaUpdated = delta * Configuration.speedMultiplier;

        map.render(); // Make sure this is always first for updates

        if (gameManager.getGameState() == Enums.GameState.Started) { // Stage update and bot execution should only be if game started, just to save resources
            bot.act(deltaUpdated);
            localPlayerStage.act(deltaUpdated);
            opponentPlayerStage.act(deltaUpdated);
            hudStage.act(deltaUpdated);
        }

        // In HowTo games the overlay and game state keep updating even when the state is not
        // Started.
        if (gameManager.getGameState() == Enums.GameState.Started || GameObserver.gameType == Enums.GameType.HowTo) {
            // Called with no argument, act uses the raw frame time, so the overlay ignores the
            // speed multiplier.
            overlayStage.act();
            gameManager.updateGameState(deltaUpdated);
        }

        // Only the selected player's stage is drawn
        if (gameManager.isLocalPlayerSelected()) {
            localPlayerStage.draw();
        } else {
            opponentPlayerStage.draw();
        }

        if (gameManager.getGameState() == Enums.GameState.EndedWin || gameManager.getGameState() == Enums.GameState.EndedLost) {
            Gdx.input.setInputProcessor(null); // No input when game is done
            // With a 3 s ending sound and 2.5 s elapsed, updates continue; once elapsed reaches 3
            // s, the else branch switches screens. The HUD and overlay are no longer drawn in
            // either case.
            if (GodClass.soundHandler.gameEndingSoundDuration() > GameObserver.gameManager.elapsedTimeS) {
                // Keep updating while the game ending sound plays
                gameManager.updateGameState(deltaUpdated);
            } else if (endGameSceneEnded) {
                endGameSceneEnded = false;
                ScreenSwitchActionsHandler.gameEndedScreenSwitchHandler();
            }
        } else {
            hudStage.draw();
            overlayStage.draw();
        }

        // Drawing notification stage last so it is on top for all
        notificationStage.act();
        notificationStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centers the camera on every resize.
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {
        // Pause game only if it has not ended
        if (gameManager.getGameState() != Enums.GameState.EndedLost && gameManager.getGameState() != Enums.GameState.EndedWin) {
            gameManager.setGameState(Enums.GameState.Paused);
        } else {
            // Pausing after the game has ended leaves for the levels screen instead of setting
            // Paused.
            ScreenSwitchActionsHandler.levelsScreenSwitchHandler();
        }
    }

    @Override
    public void resume() {
        // Resuming shows a clickable "Game Paused" notification and tells the custom processor the
        // window was minimized.
        GameObserver.gameManager.setClickableNotification("Game Paused", AssetLoader.white164, 0);
        customInputProcessor.gameMinimized();
    }

    @Override
    public void hide() {
        // Hiding the screen also runs dispose, which here only delegates to the base class.
        super.hide();
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void processCallback() {
        // Puts the multiplexer back after input was set elsewhere or nulled, and clears the
        // back-pressed flag.
        Gdx.input.setInputProcessor(im);
        customInputProcessor.setBackPressed(false);
    }

    public InputMultiplexer getIm() {
        return im;
    }

    public Stage getNotificationStage() {
        return notificationStage;
    }

    public Stage getOverlayStage() {
        return overlayStage;
    }

    public Stage getLocalPlayerStage() {
        return localPlayerStage;
    }
}
