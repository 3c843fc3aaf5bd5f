/*
 * Draws a 96-by-96 skill button showing the skill's power figure, with an info box to its left.
 * Releasing the button asks the game manager to activate the skill, passing true. A press grows
 * the bounds by 2 on each side and the release shrinks them back, so the two handlers must stay
 * paired for the size to return to 96.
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
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.helpers.AssetLoader;

public class SkillSelectionActor extends Actor {

    GlyphLayout layout = new GlyphLayout();


   private TextureRegion textureRegion;
   private TextureRegion infoBoxBase;

    private final BitmapFont font;
    private final BitmapFont infoFont;

    private final Skill skill;

    public SkillSelectionActor(float x, float y, Skill skill) {
        setBounds(x, y+4, 96, 96);

        textureRegion = skill.getSkillTextureRegion();
        infoBoxBase = AssetLoader.skillInfoBox;

        font = AssetLoader.white32;
        infoFont = AssetLoader.white24;

        this.skill = skill;

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setBounds(getX()-2f, getY()-2f, getWidth()+4f, getHeight()+4f);


                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The skill fires on any release that follows a press on this actor, wherever the
                // pointer ends up.
                GameObserver.gameManager.playerActivateSkill(true, skill);
                setBounds(getX()+2f, getY()+2f, getWidth()-4f, getHeight()-4f);
            }
        });

    }

    public void draw(Batch batch, float parentAlpha) {

        batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
        font.draw(batch, skill.getPower() +"", getX()+16, getY()+32);

        // The layout is rebuilt every frame, so a changed info text shows at once.
        layout.setText(infoFont, skill.getInfo());
        // The box is 192 wide, starts 4 units left of the icon, and is 8 units taller than the
        // text: info laid out 20 high gives a box 28 high.
        batch.draw(infoBoxBase, getX()-192f-4f, getY(), 192f, layout.height+2f+6);
        infoFont.draw(batch, layout, getX()-192f, getY()+layout.height+2+6);


        super.draw(batch, parentAlpha);
    }



    public void act(float delta) {
        super.act(delta);

    }
}
