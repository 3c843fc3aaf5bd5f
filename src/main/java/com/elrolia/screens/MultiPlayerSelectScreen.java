/*
 * Shows the matchmaking screen for an online game: the constructor builds the stage, fixes a text
 * anchor next to one of its children, takes the online connection, registers it with the network
 * manager and requests a quick game. Each frame draws the stage and then, with the shared sprite
 * batch, the local player's name, wins and score, the opponent's or a question mark, and the
 * connection status. Once the connection is ready it switches to the countdown screen; the host
 * first waits at least the ping time.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.elrolia.ConnectionManager;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.stages.MultiPlayerSelectStage;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class MultiPlayerSelectScreen extends AbstractBaseScreen {
    private ConnectionManager conn;
    private final String TAG = getClass().getSimpleName();
    /**
     * Milliseconds the host has waited since the connection became ready, compared with the ping.
     */
    private float hostWaitMs=0;
    private float anchorX, anchorY;

    private final BitmapFont font;

    public MultiPlayerSelectScreen() {

        mainStage = new MultiPlayerSelectStage(new FitViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT));
        // The anchor is 132 world units right of and 50 above the third child of the first root
        // actor, which must be a CompositeActor with at least three children.
        anchorX= ((CompositeActor) mainStage.getActors().first()).getChildren().get(2).getX()+132*Configuration.worldUnit;
        anchorY = ((CompositeActor) mainStage.getActors().first()).getChildren().get(2).getY()+(50)*Configuration.worldUnit;

        font = AssetLoader.white64;

        conn = GodClass.actionResolver.getConnectionInstance(Enums.ConnectionType.Online);
        GameObserver.networkManager.setConnectionManager(conn);
        // Registering the connection comes before quickGame(0) starts matchmaking.
        conn.quickGame(0);
    }

    @Override
    public void show() {
        /** We must add the stage to the input processor so we can interact with it. **/
        Gdx.input.setCatchBackKey(true);
        // Only the stage receives input on this screen.
        Gdx.input.setInputProcessor(mainStage);
    }

    @Override
    public void render(float delta) {
        mainStage.act(delta);
        mainStage.getViewport().apply();
        mainStage.draw();

        GodClass.spriteBatch.begin();
        // The player on the left, the opponent on the right, a line each for name, wins and score; the state below
        float line = font.getLineHeight(), column = 400 * Configuration.worldUnit;
        font.draw(GodClass.spriteBatch, GameObserver.getPlayer(true).getDisplayName(), anchorX, anchorY + 4 * line);
        font.draw(GodClass.spriteBatch, "Win: " + GameObserver.getPlayer(true).getWinCount(),anchorX,anchorY + 3 * line);
        font.draw(GodClass.spriteBatch, "Score: " + GameObserver.getPlayer(true).getGlobalScore(),anchorX,anchorY + 2 * line);

        font.draw(GodClass.spriteBatch, "VS",anchorX + column - 96 * Configuration.worldUnit,anchorY + 4 * line);

        if(conn!=null) {
            // Opponent details appear only in the Initializing state; every other state shows a
            // question mark.
            if (conn.state != Enums.ConnectionState.Initializing)
                font.draw(GodClass.spriteBatch, "?",anchorX + column,anchorY + 4 * line);
            else {
                font.draw(GodClass.spriteBatch, GameObserver.getPlayer(false).getDisplayName(),anchorX + column,anchorY + 4 * line);
                font.draw(GodClass.spriteBatch, "Win: " + GameObserver.getPlayer(false).getWinCount(),anchorX + column,anchorY + 3 * line);
                font.draw(GodClass.spriteBatch, "Score: " + GameObserver.getPlayer(false).getGlobalScore(),anchorX + column,anchorY + 2 * line);

            }
        }


        if (conn != null  &&  conn.state != Enums.ConnectionState.None)
            font.draw(GodClass.spriteBatch, conn.stateText,anchorX,anchorY + line);

        // The host waits for the ping time before switching to the count down
        if (conn != null && conn.isReady) {
            if (conn.isHost) {
                // For example, with a 120 ms ping and 16 ms frames the wait reaches 128 after
                // eight frames and the switch happens; a ping of 0 switches at once.
                if (hostWaitMs >= GameObserver.gameManager.getPing()) {
                    conn.stateText = "";
                    ScreenSwitchActionsHandler.countDownScreenSwitchHandler();

                }
                else
                    hostWaitMs += delta * 1000;
            } else {
                // A non-host switches on the first frame in which the connection is ready.
                conn.stateText = "";
                ScreenSwitchActionsHandler.countDownScreenSwitchHandler();
            }
        }


        GodClass.spriteBatch.end();


    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Leaving clears the connection's ready flag before disposing, so it does not stay true
        // after this screen is gone.
        if (conn != null)
            conn.isReady = false;
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

}
