/*
 * Runs one multiplayer match on screen: the constructor builds five stages that share one
 * viewport, and most of them share one sprite batch. It hands the player and notification stages
 * to the game manager, places the HUD and overlay actors, attaches a tiled map renderer and routes
 * input through a multiplexer. Each frame draws the map, advances game logic only while the game
 * is started, and draws either the local or the opponent stage. It then handles the end of the
 * match and draws the HUD, overlay and notification layers. Per-section timings build up until a
 * timer task zeroes them, and getDebugVars reports them as per-frame averages.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.hud.DebugActor;
import com.elrolia.game.actors.hud.GoldActor;
import com.elrolia.game.actors.hud.HealthPointActor;
import com.elrolia.game.actors.hud.PowerActor;
import com.elrolia.game.actors.hud.TurnActor;
import com.elrolia.game.actors.overlay.EmptyActor;
import com.elrolia.game.actors.overlay.OpponentWindowButton;
import com.elrolia.game.actors.overlay.OverlayActor;
import com.elrolia.game.actors.overlay.OverlaySlotActor;
import com.elrolia.game.actors.overlay.SkillButton;
import com.elrolia.game.actors.overlay.SkillWindow;
import com.elrolia.game.actors.overlay.UnitButton;
import com.elrolia.game.gameobjects.Map;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.game.managers.MultiPlayerGameManager;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.helpers.CustomViewport;
import com.elrolia.screens.stages.HudStage;
import com.elrolia.utils.Configuration;
import com.elrolia.utils.Watcher;

import java.util.concurrent.TimeUnit;

public class MultiPlayerGameScreen extends AbstractBaseScreen implements GestureDetector.GestureListener, InputProcessor {

    private final String TAG = MultiPlayerGameScreen.class.getSimpleName() + ": ";
    /**
     * Time in milliseconds of the previous touchDown that reached this screen, used to detect a
     * second touch within 250 ms.
     */
    long lastTouchDownTime;
    int count = 1;
    /**
     * Running totals per render section since the last reset, divided by frameCount in
     * getDebugVars.
     */
    private double frameCount = 0, botTime = 0, stagesTime = 0, logicUpdateTime = 0, mapRenderTime = 0,
            playerStageDraw = 0, hudOverlayStageDraw = 0, popupNotifActDraw = 0, renderTime = 0;
    private MultiPlayerGameManager gameManager;
    private Stage localPlayerStage, opponentPlayerStage, hudStage, overlayStage;
    private final Stage notificationStage;
    private float lastTime = 0.01f;
    /**
     * True until the end-of-game screen switch has fired, so that switch happens at most once.
     */
    private boolean endGameSceneEnded = true;
    /**
     * Lets render start the tick thread and send the sync message on the first frame only.
     */
    private boolean first = true;
    private OverlayActor overlayWindow;
    private Map map;
    private final Watcher screenWatcher;
    /**
     * Runs the game manager's TickRunner; it is created in the constructor but only started on the
     * first render call.
     */
    private final Thread tickChecker;
    private final Timer.Task resetTimesTask;

    public MultiPlayerGameScreen() {


        // The shared game manager must already be a MultiPlayerGameManager here, otherwise the
        // cast throws ClassCastException.
        gameManager = (MultiPlayerGameManager) GameObserver.gameManager;
        viewport = new CustomViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT);
        viewport.apply(true);
        localPlayerStage = new Stage(viewport, GodClass.spriteBatch);
        opponentPlayerStage = new Stage(viewport, GodClass.spriteBatch);
        hudStage = new HudStage(viewport);
        overlayStage = new Stage(viewport, GodClass.spriteBatch);
        notificationStage = new Stage(viewport, GodClass.spriteBatch);
        // The manager receives its stages before initializePlayerActors is called further down.
        gameManager.setStages(localPlayerStage, opponentPlayerStage);
        gameManager.setNotifStage(notificationStage);

        /**
         * Creating positions
         */
        float paddingBottom = viewport.paddingBottom, paddingRight = viewport.paddingRight,
                screenWidth = (Math.round(viewport.getWorldWidth()) - paddingRight), screenHeight = Math.round(viewport.getWorldHeight()),
                topPaddingFirstRow = 16, topPaddingSecondRow = 32, leftPaddingText = 4;

        /** HUD Stage **/
        hudStage.addActor(new GoldActor(leftPaddingText, screenHeight - topPaddingFirstRow, leftPaddingText + paddingRight));
        // screenWidth excludes the right padding, so with a world width of 1920 and a right
        // padding of 40, half the width places this actor at x = 940.
        hudStage.addActor(new HealthPointActor(screenWidth / 2, screenHeight - topPaddingSecondRow, leftPaddingText + paddingRight));
        hudStage.addActor(new TurnActor((screenWidth / 2) - topPaddingFirstRow, screenHeight - leftPaddingText));
        hudStage.addActor(new PowerActor((screenWidth / 2), screenHeight - 96 - leftPaddingText));
        if (Configuration.debugEnabled) {
            DebugActor debugActor = new DebugActor(screenWidth, screenHeight - paddingBottom);
            hudStage.addActor(debugActor);
        }

        /**
         * Overlay
         * Overlay window with six slots, added to the overlay stage
         */
        overlayWindow = new OverlayActor(0, paddingBottom);
        GameObserver.setOverlayActor(overlayWindow);
        // Six slots spaced 196 units apart from the overlay's x, at offsets 0, 196, 392, 588, 784
        // and 980.
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX(), 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX() + 196, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX() + 196 * 2, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX() + 196 * 3, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX() + 196 * 4, 0));
        overlayWindow.addActor(new OverlaySlotActor(overlayWindow.getX() + 196 * 5, 0));
        overlayStage.addActor(overlayWindow);

        UnitButton unitButton = new UnitButton(screenWidth - 200, 4 + paddingBottom, overlayWindow);

        GameObserver.setUnitButton(unitButton);
        overlayStage.addActor(unitButton);

        overlayStage.addActor(new OpponentWindowButton(screenWidth - 132, 196 + paddingBottom + leftPaddingText, gameManager));

        // The skill button opens and closes the window of the player's skills
        SkillWindow skillWindow = new SkillWindow(screenWidth - 132, screenHeight / 2);
        overlayStage.addActor(skillWindow);
        overlayStage.addActor(new SkillButton(screenWidth - 132, screenHeight / 2, skillWindow));
        // Gives the opponent stage a full-width backdrop with the enemy texture, covering
        // everything above the bottom padding.
        opponentPlayerStage.addActor(new EmptyActor(0, 0, screenWidth, screenHeight - paddingBottom, AssetLoader.enemyOverlayTexture));

        //MAP
        map = gameManager.getMap();
        TiledMapRenderer renderer = new OrthogonalTiledMapRenderer(map.getTiledMap());
        // The map renderer follows the shared viewport camera; the cast requires that camera to be
        // an OrthographicCamera.
        renderer.setView((OrthographicCamera) viewport.getCamera());
        map.setRenderer(renderer);

        gameManager.initializePlayerActors();

        /** We must add the stage to the InputMultiplexer so we can interact with it. **/
        InputMultiplexer im = new InputMultiplexer();
        // The multiplexer offers each event to its processors in this order and stops at the first
        // that returns true, so this screen's own handlers run only when no stage consumed the
        // event; the opponent stage gets no input.
        im.addProcessor(hudStage);
        im.addProcessor(notificationStage);
        im.addProcessor(overlayStage);
        im.addProcessor(localPlayerStage);
        im.addProcessor(this);
        // Catching the back key lets it reach keyDown instead of being handled by the system.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(im);

        screenWatcher = new Watcher(TimeUnit.MILLISECONDS);
        // Resets the timing counters after 1 second and then every 1.1 seconds
        resetTimesTask = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                botTime = 0;
                stagesTime = 0;
                logicUpdateTime = 0;
                mapRenderTime = 0;
                playerStageDraw = 0;
                hudOverlayStageDraw = 0;
                popupNotifActDraw = 0;
                renderTime = 0;
                frameCount = 0;
            }

        }, 1, 1.1f);

        // Elapsed game time and the raw delta start from zero before the tick thread is launched.
        gameManager.elapsedTimeS = 0;
        GameObserver.rawDelta = 0;

        // TickRunner is an inner class of the manager, so this runnable is bound to this game
        // manager instance.
        tickChecker = new Thread(gameManager.new TickRunner());
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // Logic and HUD use the unsmoothed frame time, not the delta passed to render.
        float rawDeltaTime = Gdx.graphics.getRawDeltaTime();

        if (first) {
            tickChecker.start();
            first = false;
            GameObserver.networkManager.putSyncMessage();
        }
        // screenWatcher times the whole frame, while GodClass.watcher is restarted for each
        // section and read by the matching end call.
        screenWatcher.start();
        GodClass.watcher.start();
        /** Map **/
        map.render();

        frameCount++;
        mapRenderTime += GodClass.watcher.end();
        // Logic and the HUD and overlay act steps advance only while the state is Started, so they
        // freeze in every other state.
        if (gameManager.getGameState() == Enums.GameState.Started) {
            GodClass.watcher.start();

            gameManager.updateGameState(rawDeltaTime);

            logicUpdateTime += GodClass.watcher.end();

            GodClass.watcher.start();
            hudStage.act(rawDeltaTime);
            // The no-argument act uses the library's own frame delta rather than rawDeltaTime.
            overlayStage.act();
            stagesTime += GodClass.watcher.end();
        }

        GodClass.watcher.start();
        // Draw the stage of the selected player
        if (gameManager.isLocalPlayerSelected()) {
            synchronized (localPlayerStage) {
                localPlayerStage.draw();
            }
        } else {
            synchronized (opponentPlayerStage) {
                opponentPlayerStage.draw();
            }
        }
        playerStageDraw += GodClass.watcher.end();

        /** Logic **/
        if (gameManager.getGameState() == Enums.GameState.EndedWin || gameManager.getGameState() == Enums.GameState.EndedLost) {
            // After a win or loss, logic keeps updating while the local player still has towers
            // and the elapsed seconds have not passed the ending sound's duration; for example,
            // with a 3 s sound and 3.5 s elapsed, the screen switches instead.
            if (GameObserver.getPlayer(true).getTowerActors().size() != 0 && GodClass.soundHandler.gameEndingSoundDuration() >= GameObserver.gameManager.elapsedTimeS) {
                gameManager.updateGameState(rawDeltaTime);
            } else {
                if (endGameSceneEnded) {
                    endGameSceneEnded = false;
                    ScreenSwitchActionsHandler.gameEndedScreenSwitchHandler();
                }
            }
        } else {
            hudStage.draw();
            overlayStage.draw();
        }
        GodClass.watcher.start();
        /** Draw **/
        hudStage.draw();
        overlayStage.draw();
        hudOverlayStageDraw += GodClass.watcher.end();

        GodClass.watcher.start();
        if (GameObserver.isPopUpMenuActive) {
        }

        // The notification stage acts and draws last in every game state, so it appears above all
        // other layers.
        notificationStage.act();
        notificationStage.draw();
        popupNotifActDraw += GodClass.watcher.end();

        renderTime += screenWatcher.end();
    }

    @Override
    public void resize(int width, int height) {
        // Every stage shares this viewport, so one update resizes all of them and recentres the
        // camera.
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Resuming does not continue the match but replaces it with a new LoadingScreen.
        GodClass.game.setScreen(new LoadingScreen());
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding disposes the screen, so it cannot be shown again once another screen replaces it.
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Cancelling the repeating task stops it from writing counters of a disposed screen.
        resetTimesTask.cancel();
        gameManager.dispose();
        hudStage.dispose();
        localPlayerStage.dispose();
        opponentPlayerStage.dispose();
        notificationStage.dispose();
        overlayStage.dispose();

    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and Escape are consumed and lead to the main menu with the true flag.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            ScreenSwitchActionsHandler.mainMenuScreenSwitchHandler(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 v3 = new Vector3(screenX, screenY, 0f);
        localPlayerStage.getCamera().unproject(v3);
        // A touch within 250 ms of the previous one counts as a double tap; for example, touches
        // at 1000 and 1200 ms give 1250 > 1200, so all areas are shown.
        if ((lastTouchDownTime + 250) > System.currentTimeMillis())
            GameObserver.showAllAreas();
        // The timestamp is updated on every touch, so a third quick touch is measured from the
        // second.
        lastTouchDownTime = System.currentTimeMillis();

        // Any touch not consumed by a stage clears the screen and closes an open overlay window,
        // and is then consumed.
        GameObserver.clearScreen();
        if (overlayWindow.isVisible()) {
            GameObserver.clearAndCloseOverlayWindow();
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags reaching this screen are consumed.
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {

        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        GameObserver.showAllAreas();
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return true;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * Returns, in order, bot, stage act, logic, map, player stage, HUD and overlay, notification
     * and whole-frame times, each averaged over the frames since the last reset; for example, a
     * map total of 120 over 60 frames gives 2.
     */
    public double[] getDebugVars() {
        return new double[]{botTime / frameCount, stagesTime / frameCount, logicUpdateTime / frameCount, mapRenderTime / frameCount,
                playerStageDraw / frameCount, hudOverlayStageDraw / frameCount, popupNotifActDraw / frameCount, renderTime / frameCount};
    }

}
