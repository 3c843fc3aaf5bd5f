/*
 * Base class for the game's screens, giving no-op Screen lifecycle methods so subclasses override
 * only what they need, plus a shared stage, viewport and callback slot. Static helpers scale
 * scene-editor entity trees or composite actor trees from the design resolution in Configuration
 * to the current window size. getCurrentFrame grabs the rendered framebuffer as a Pixmap, and
 * disposeAfterFrame defers disposal through Gdx.app.postRunnable so it runs outside the current
 * render call.
 */
package com.elrolia.screens;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.elrolia.common.Enums;
import com.elrolia.screens.helpers.CustomViewport;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class AbstractBaseScreen implements Screen {
    /**
     * Starts as None; processCallback is a no-op here and is left for subclasses to act on this
     * value.
     */
    public Enums.CallbackType callback = Enums.CallbackType.None;
    public Stage mainStage;
    protected CustomViewport viewport;

    public AbstractBaseScreen() {
    }

    /**
     * Scales every descendant in place by window size over design size. For example, a
     * 1920-pixel-wide window and an assetRes of 960 give proportionW 2, so a width of 100 becomes
     * 200 and an x of 50 becomes 100. The root itself is not scaled, and a second call scales
     * again.
     */
    public static void ResizeEntities(Entity root) {

        float proportionW = (float) Gdx.graphics.getWidth()
                / Configuration.assetRes;
        float proportionH = (float) Gdx.graphics.getHeight()
                / Configuration.assetResH;

        // The root must carry a NodeComponent. Entities with a DimensionsComponent are also
        // expected to have a TransformComponent.
        for (Entity e : root.getComponent(NodeComponent.class).children) {

            // Only entities with a dimension component get resized
            if (e.getComponent(DimensionsComponent.class) != null) {
                e.getComponent(DimensionsComponent.class).width *= proportionW;
                e.getComponent(DimensionsComponent.class).height *= proportionH;

                e.getComponent(TransformComponent.class).x *= proportionW;
                e.getComponent(TransformComponent.class).y *= proportionH;

                e.getComponent(TransformComponent.class).originX *= proportionW;
                e.getComponent(TransformComponent.class).originY *= proportionH;
            }

            // Recursion does not depend on the dimension check, so children of unsized group nodes
            // are still scaled.
            if (e.getComponent(NodeComponent.class) != null) {
                ResizeEntities(e);
            }
        }
    }

    /**
     * The actor-tree counterpart: each child's bounds and origin are multiplied by the same
     * window-to-design ratios, and nested CompositeActors are handled recursively. The root actor
     * is left as is.
     */
    public static void ResizeEntities(CompositeActor root) {

        float proportionW = (float) Gdx.graphics.getWidth()
                / Configuration.assetRes;
        float proportionH = (float) Gdx.graphics.getHeight()
                / Configuration.assetResH;

        for (Actor actor : root.getChildren()) {
            actor.setBounds(actor.getX() * proportionW,
                    actor.getY() * proportionH,
                    actor.getWidth() * proportionW,
                    actor.getHeight() * proportionH);
            actor.setOrigin(actor.getOriginX()
                            * proportionW,
                    actor.getOriginY()
                            * proportionH);
            if (actor instanceof CompositeActor) {
                ResizeEntities((CompositeActor) actor);
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() { }

    // A switch away runs within this screen's render, which still draws its stage: dispose once the frame is over
    protected void disposeAfterFrame() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                dispose();
            }
        });
    }

	public void processCallback() {
	}

    /**
     * Reads a window-sized block starting at the viewport's screen x and row 0. The subclass must
     * have assigned viewport first. OpenGL returns rows bottom-up, so flipY reorders them
     * top-down.
     */
    public Pixmap getCurrentFrame(boolean flipY) {

        int x = viewport.getScreenX();
        int y = 0;
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();

        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        if(flipY){
            //get screen frame
            ByteBuffer pixels = pixmap.getPixels();

            //flip Y
            int numBytes = w * h * 4;
            // Four bytes per RGBA pixel, e.g. 800x600 needs 1,920,000 bytes. Row i of the copy is
            // taken from row h - i - 1 of the framebuffer.
            byte[] lines = new byte[numBytes];
            int numBytesPerLine = w * 4;
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            // Clearing first makes the put write from byte 0. The clear after it resets the
            // position so the Pixmap reads from the start.
            pixels.put(lines);
            ((Buffer) pixels).clear();
        }


        return pixmap;

    }
}
