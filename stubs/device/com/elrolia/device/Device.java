// Stand-in for the phone itself: runs AndroidLauncher under Robolectric on a 1920x1080 surface, draws frames
// from the test thread as the GL thread would, and gives it taps and the back key. Nothing is drawn.
package com.elrolia.device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.android.AndroidLauncher;
import com.elrolia.handlers.AchievementHandler;
import com.elrolia.handlers.SoundHandler;
import com.elrolia.handlers.StatisticHandler;
import com.elrolia.utils.Configuration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    /** Real time between frames, so that game time passes. */
    private static final long FRAME_MS = 16;

    private final ActivityController<AndroidLauncher> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private Screen shown;
    private static boolean started;

    private Device(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        graphics = (AndroidGraphics) controller.get().getGraphics();
        gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
    }

    /** Launches AndroidLauncher, creates the surface (the game's create() and resize) and draws the first frame. */
    public static Device start() {
        freshProcess();
        // Music is long enough never to loop in a test: at each loop ShadowMediaPlayer schedules its next events twice, doubling them
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
        device.graphics.onSurfaceCreated(device.gl, null);
        device.graphics.onSurfaceChanged(device.gl, 1920, 1080);
        device.frame();
        return device;
    }

    /** Each start is a new process: the game's singletons and shared state begin afresh, as the JVM keeps them between tests. */
    private static void freshProcess() {
        try {
            for (Class<?> c : new Class<?>[]{SoundHandler.class, StatisticHandler.class, AchievementHandler.class}) {
                java.lang.reflect.Field f = c.getDeclaredField(Character.toLowerCase(c.getSimpleName().charAt(0)) + c.getSimpleName().substring(1));
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // GameObserver's units and towers take their textures when it first loads, which must come after the assets load
        if (started) {
            GameObserver.gameManager = null;
            GameObserver.networkManager = null;
            GameObserver.activeLevel = 0;
            GameObserver.initialize();
        }
        started = true;
        Configuration.reinitializeConfigurations();
        Configuration.botStrength = Enums.BotStrength.Easy;
    }

    /** Runs the main looper's due work, waits a frame's time and draws one frame. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        try {
            Thread.sleep(FRAME_MS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
        if (screen() != shown) {
            shown = screen();
            System.out.println("Screen: " + (shown == null ? null : shown.getClass().getSimpleName()));
        }
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    /** Draws frames until cond holds, at most maxFrames; tells whether it holds. */
    public boolean until(BooleanSupplier cond, int maxFrames) {
        for (int i = 0; i < maxFrames && !cond.getAsBoolean(); i++) frame();
        return cond.getAsBoolean();
    }

    /** Taps at screen pixels (y down), down and up a frame apart. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** Taps the centre of an actor on its stage. */
    public void tap(Actor a) {
        Vector2 p = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        tap(p.x, p.y);
    }

    /** Presses and releases the back key. */
    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public Screen screen() {
        return GodClass.game.getScreen();
    }

    public AndroidLauncher activity() {
        return controller.get();
    }

    public ActivityController<AndroidLauncher> controller() {
        return controller;
    }

    /** Pauses, stops and destroys the activity without finishing it; the game's statics stay usable for a new start(). */
    public void close() {
        controller.pause().stop().destroy();
    }
}
