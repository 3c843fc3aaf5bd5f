/*
 * Builds the main menu from the mainmenu scene resources and wires its buttons to screen switches,
 * the sound setting and platform services reached through GodClass.actionResolver. Buttons that
 * open a leaderboard, achievements or sign-in register the owning MainMenuScreen as observer and
 * store a callback type on it, recording which request is pending. The multiplayer flow has no
 * listener here; it is exposed as two public methods, multiplayerTouchDown and multiplayerTouchUp.
 * Each frame, act runs scene2d actions and then updates the scene's entity engine.
 */
package com.elrolia.screens.stages;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.helpers.CustomResourceManager;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class MainMenuStage extends Stage {

    private final String TAG = getClass().getSimpleName();

    private final SceneLoader sceneLoader;

    private final BitmapFont font;

    private final Actor single;

    private final Actor soundOff;

    /**
     * Set by the constructor; the service buttons register it as observer and set its callback
     * type.
     */
    MainMenuScreen mainMenuScreen;

    public MainMenuStage(Viewport viewport, MainMenuScreen screen) {
        ResourceManager rm = new CustomResourceManager("overlap2d/mainmenu/");
        rm.initAllResources();
        setViewport(viewport);
        mainMenuScreen = screen;

        font = AssetLoader.white128;

        sceneLoader = new SceneLoader(rm);
        sceneLoader.loadScene("MainScene", viewport);

        CompositeActor rootComposite = new CompositeActor(new CompositeItemVO(sceneLoader.getSceneVO().composite), rm);

        single = rootComposite.getItem("single");
        Actor achievements = rootComposite.getItem("achievements");
        Actor leaderboards = rootComposite.getItem("leaderboard");
        soundOff = rootComposite.getItem("soundOff");
        Actor sound = rootComposite.getItem("sound");
        Actor how = rootComposite.getItem("how");
        // touchDown returns InputListener's default false, so this listener gets no touchUp; the
        // tutorial switch happens on press.
        how.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ScreenSwitchActionsHandler.tutorialGameScreenSwitchHandler();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // soundEnabled is read as 0 for off and any other value for on when the overlay is first
        // shown.
        if (GodClass.userSettings.soundEnabled == 0) {
            soundOff.setVisible(true);
        } else {
            soundOff.setVisible(false);
        }
        sound.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Toggles between 1 and 0; any value other than 1, such as 2, takes the else
                // branch and becomes 1 with the menu sound playing.
                if (GodClass.userSettings.soundEnabled == 1) {
                    soundOff.setVisible(true);
                    GodClass.userSettings.soundEnabled = 0;
                    GodClass.soundHandler.muteIdleMenuSound();
                } else {
                    soundOff.setVisible(false);
                    GodClass.userSettings.soundEnabled = 1;
                    GodClass.soundHandler.playIdleMenuSound();
                }
                return true;
            }
        });

        // touchDown returns true so this listener also receives touchUp; the press only calls
        // GameObserver.UIButtonPressed, and the level screen switch waits for release.
        single.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScreenSwitchActionsHandler.levelsScreenSwitchHandler();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameObserver.UIButtonPressed();
                return true;
            }
        });

        leaderboards.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The global score is submitted before the leaderboard opens, and the callback
                // type is set afterwards so the screen records that leaderboards were requested.
                GodClass.actionResolver.submitPlayerScore(GameObserver.getPlayerGlobalScore(true));
                GodClass.actionResolver.showLeaderboards();
                GodClass.actionResolver.setObserver(mainMenuScreen);
                mainMenuScreen.callback = Enums.CallbackType.ShowLeaderboards;
                return true;
            }
        });

        achievements.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GodClass.actionResolver.showAchievements();
                GodClass.actionResolver.setObserver(mainMenuScreen);
                mainMenuScreen.callback = Enums.CallbackType.ShowAchievements;
                return true;
            }
        });

        addActor(rootComposite);
    }


    /**
     * Returns true only when the device is online and no sign-in is pending. Offline, it shows a
     * toast and returns false; with a sign-in pending, it starts sign-in, sets the screen as
     * observer with callback MultiplayerScreen, and returns false.
     */
    public boolean multiplayerTouchDown() {
        boolean result = false;
        GameObserver.UIButtonPressed();
        if (!GodClass.actionResolver.isConnectedToNet()) {
            GodClass.actionResolver.showToast("No Connection!");
        } else {
            if (GodClass.actionResolver.isPendingSignIn()) {
                GodClass.actionResolver.signIn();
                GodClass.actionResolver.setObserver(mainMenuScreen);
                mainMenuScreen.callback = Enums.CallbackType.MultiplayerScreen;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Switches to the multiplayer select screen with no checks of its own.
     */
    public void multiplayerTouchUp() {
        ScreenSwitchActionsHandler.multiPlayerSelectScreenSwitchHandler();
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        sceneLoader.getEngine().update(delta);
    }

}
