/*
 * Main menu screen: it displays MainMenuStage, and each time it is shown it takes input, starts
 * the menu sound and syncs achievements. It hands itself to the stage and implements IObserver, so
 * a request saved in the inherited callback field before a sign-in can be carried out once
 * update() is called.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.elrolia.GodClass;
import com.elrolia.IObserver;
import com.elrolia.common.Enums;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.stages.MainMenuStage;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class MainMenuScreen extends AbstractBaseScreen implements IObserver {

    private final String TAG = getClass().getSimpleName();

    public MainMenuScreen() {
        final MainMenuStage stage = new MainMenuStage(new FitViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT), this);
        mainStage = stage;

        ((CompositeActor) stage.getActors().first()).getItem("multi").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // libGDX delivers touchUp only when touchDown returns true, so the stage's answer
                // decides whether multiplayerTouchUp runs.
                return stage.multiplayerTouchDown();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                stage.multiplayerTouchUp();
            }
        });
    }

    @Override
    public void show() {
        // Set again on every show, so the stage gets touches back after the player returns from
        // another screen.
        Gdx.input.setInputProcessor(mainStage);
        GodClass.soundHandler.playIdleMenuSound();
        GodClass.achievementHandler.syncAchievements();
    }

    @Override
    public void render(float delta) {
        mainStage.act(delta);
        // Stage.draw does not apply its viewport, so this resets the GL viewport in case other
        // drawing has changed it.
        mainStage.getViewport().apply();
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the fitted 1920x1080 world after each resize.
        mainStage.getViewport().update(width, height, true);
    }

    /**
     * Called once a sign-in succeeds: carries out what the player asked for before it.
     */
    @Override
    public void update() {
        switch (callback) {
            case ShowLeaderboards:
                GodClass.actionResolver.showLeaderboards();
                break;
            case ShowAchievements:
                GodClass.actionResolver.showAchievements();
                break;
            case MultiplayerScreen:
                ScreenSwitchActionsHandler.multiPlayerSelectScreenSwitchHandler();
                break;
        }
        // Resetting to None, which matches no case, makes each request run once; a later update()
        // with no new request does nothing.
        callback = Enums.CallbackType.None;
    }
}
