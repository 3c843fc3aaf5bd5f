/*
 * Keeps one shared set of libGDX sound effects and a looping menu music track, and plays them at
 * volumes scaled by GodClass.userSettings.soundEnabled, which serves as a volume multiplier so
 * that 0 plays everything silently. Menu music calls are ignored while a single- or multiplayer
 * game screen is active. Tower fire and unit hit sounds are silenced according to
 * GameObserver.isOpponentWindowActive, so only the side currently on view is heard. dispose stops
 * the music and releases the loaded sounds and music.
 */
package com.elrolia.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.screens.MultiPlayerGameScreen;
import com.elrolia.screens.SinglePlayerGameScreen;

public class SoundHandler {

    private static final String TAG = SoundHandler.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static SoundHandler soundHandler = null;

    private Sound towerFireSound;
    private Sound tower1FireSound;
    private Sound towerBuildSound;
    private Sound unitSendSound;
    private Sound towerUpgradeSound;
    private Sound unitUpgradeSound;
    private Sound unitHitSound;
    private Sound unitDieSound;
    private Sound towerDestroySound;
    private Sound gameEndSound;
    private Sound achievementSound;

    private Music idleMenuSound;
    private long idleMenuSoundId = -1;

    private Sound preGameButtonSound;
    private Sound overlayButtonClickSound;

    private Sound splashScreenSound;
    private Sound skill1Activated;

    private SoundHandler() {
    }

    // Return the single SoundHandler instance, reloading its sound effects on every call
    public static SoundHandler getInstance() {
        // Create one if it doesn't exist
        if (soundHandler == null) {
            soundHandler = new SoundHandler();
        }
        soundHandler.loadSoundEffects();

        return soundHandler;
    }

    /**
     * Loads from internal assets under sounds/, starting with the menu music. The two button
     * sounds load the same file as separate Sound objects. Each call replaces the previously held
     * references.
     */
    public void loadSoundEffects() {
        loadIdleSound();
        preGameButtonSound = Gdx.audio.newSound(Gdx.files.internal("sounds/buttonPress.wav"));
        overlayButtonClickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/buttonPress.wav"));
        tower1FireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/tower1Fire.wav"));
        towerFireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/towerFire.wav"));
        unitHitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.wav"));
        skill1Activated = Gdx.audio.newSound(Gdx.files.internal("sounds/skill1Activated.wav"));
        towerDestroySound = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.ogg"));
        gameEndSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ending.ogg"));
        achievementSound = Gdx.audio.newSound(Gdx.files.internal("sounds/achievement.ogg"));
    }

    public void loadIdleSound() {
        // Music is streamed rather than loaded into memory, and looping and volume are only set
        // later in playIdleMenuSound.
        idleMenuSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/idle.ogg"));
    }

    public void playGameEndingSound() {
        // soundEnabled is passed as the play volume, so the setting alone decides loudness here.
        gameEndSound.play(GodClass.userSettings.soundEnabled);
    }

    public float gameEndingSoundDuration() {
        // Fixed three seconds that callers can wait on; it is not read from the audio file.
        return 3f;
    }

    public void stopGameEndingSound() {
        gameEndSound.stop();
    }

    public void playAchievementSound() {
        dimIdleMenuSound();
        achievementSound.play(GodClass.userSettings.soundEnabled);
    }

    /**
     * Lowers the music to a fifth of the settings volume, e.g. soundEnabled 1 gives 0.2. Like
     * playIdleMenuSound, it does nothing during a game screen.
     */
    public void dimIdleMenuSound() {
        if (GodClass.activeScreen() instanceof SinglePlayerGameScreen
                || GodClass.activeScreen() instanceof MultiPlayerGameScreen) {
            return;
        }
        idleMenuSound.setVolume(0.2f * GodClass.userSettings.soundEnabled);
    }


    public void playTowerDestroySound() {
        towerDestroySound.play(GodClass.userSettings.soundEnabled);
    }

    public void playButtonPressedSound() {
        overlayButtonClickSound.play(GodClass.userSettings.soundEnabled);
    }

    public void playPreGameButtonPressed() {
        preGameButtonSound.play(GodClass.userSettings.soundEnabled);
    }

    public void playTowerFireSound(Enums.ObjectType objectType, boolean isPlayer) {
        // Base volume 0.5, forced to 0 when the firing side is not on view: a player's tower while
        // the opponent window is shown, or an opponent's tower while it is not.
        float volume = 0.5f;
        if(isPlayer && GameObserver.isOpponentWindowActive){
            volume = 0f;
        }
        if(!isPlayer && !GameObserver.isOpponentWindowActive){
            volume = 0f;
        }
        switch (objectType) {
            case Tower1:
                // Tower1 plays at a third of the base, e.g. 1 * 0.5 / 3 ≈ 0.167.
                tower1FireSound.play(GodClass.userSettings.soundEnabled *(volume/3));
                break;
            default:
                towerFireSound.play(GodClass.userSettings.soundEnabled *(volume));
                break;
        }
    }

    public void playUnitHitSound(Enums.ObjectType objectType, boolean isPlayer) {
        // Same visibility rule as tower fire, with a base of 0.3.
        float volume = 0.3f;
        if(isPlayer && GameObserver.isOpponentWindowActive){
            volume = 0f;
        }
        if(!isPlayer && !GameObserver.isOpponentWindowActive){
            volume = 0f;
        }
        // Only Unit1 to Unit8 make a sound; any other type falls out of the switch silently.
        switch (objectType) {
            case Unit1:
            case Unit2:
            case Unit3:
            case Unit4:
            case Unit5:
            case Unit6:
            case Unit7:
            case Unit8:
                unitHitSound.play(GodClass.userSettings.soundEnabled * volume);
        }
    }

    /**
     * Restarts looping at the full settings volume, which also undoes an earlier dim or mute.
     */
    public void playIdleMenuSound() {
        if (GodClass.activeScreen() instanceof SinglePlayerGameScreen
                || GodClass.activeScreen() instanceof MultiPlayerGameScreen) {
            return;
        }
        idleMenuSound.setLooping(true);
        idleMenuSound.setVolume(GodClass.userSettings.soundEnabled);
        idleMenuSound.play();
    }

    public void muteIdleMenuSound() {
        // The track keeps playing at zero volume rather than stopping, so a later volume change
        // makes it audible again.
        idleMenuSound.setVolume(0);
    }

    /**
     * The music is stopped before being disposed. Afterwards the handler cannot play until
     * loadSoundEffects runs again.
     */
    public void dispose() {
        idleMenuSound.stop();
        idleMenuSound.dispose();
        towerFireSound.dispose();
        tower1FireSound.dispose();
        preGameButtonSound.dispose();
        overlayButtonClickSound.dispose();
        skill1Activated.dispose();
        unitHitSound.dispose();
        towerDestroySound.dispose();
        gameEndSound.dispose();
        achievementSound.dispose();
    }

    public void playSkill1ActivatedSound() {
        skill1Activated.play(GodClass.userSettings.soundEnabled);
    }


}
