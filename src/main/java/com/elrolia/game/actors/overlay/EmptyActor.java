/*
 * Shows either a texture region or one line of text, depending on the constructor used. The text
 * form lays out its string in a white font. When touched, it advances the tutorial step counter
 * and removes itself. The texture form has no listener.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

public class EmptyActor extends Actor {


    GlyphLayout layout = new GlyphLayout();
     private final TextureRegion textureRegion;
    private String text;
    private BitmapFont font;

    public EmptyActor(float x, float y, float width, float height, TextureRegion texture) {
        setBounds(x, y, width, height);
        textureRegion = texture;

    }

    public EmptyActor(float x, float y, String text) {
        textureRegion = null;
        this.text = text;
        font = AssetLoader.white128;
        layout.setText(font, this.text);
        setBounds(x - layout.width, y, layout.width, layout.height);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameObserver.gameManager.tutorialSteps++;
                remove();
                return true;
            }
        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion != null) {
            batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
        } else {
            // BitmapFont draws downward from the given y, so adding the layout height keeps the
            // text inside the bounds.
            font.draw(batch, layout, getX(), getY() + layout.height);
        }
    }


    /**
     * Only the layout changes here; the bounds keep their old size until setPosMiddle runs.
     */
    public void setText(String text) {
        this.text = text;
        layout.setText(font, text);
    }

    public void setPosMiddle() {
        // Centres the text horizontally and puts its middle 160 units below the world's vertical
        // centre, resizing the bounds to the current layout.
        setBounds(Configuration.WORLD_WIDTH / 2 - layout.width / 2, Configuration.WORLD_HEIGHT / 2 - 160 - layout.height / 2, layout.width, layout.height);
    }
}
