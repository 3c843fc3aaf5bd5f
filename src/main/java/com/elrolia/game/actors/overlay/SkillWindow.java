/*
 * Builds a hidden pane with one skill button for each skill of the player GameObserver returns for
 * true. The buttons are stacked upward 96 units apart, and the pane texture is drawn behind them.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.helpers.AssetLoader;

public class SkillWindow extends Group {

    private TextureRegion paneTexture = AssetLoader.skillPane;

        public SkillWindow(float x, float y){
            setBounds(x - 104f, y - 86f, 100f, 300f);
            float yy = 0;

                for (Skill skill : GameObserver.getPlayer(true).getPlayerSkills()){
                    addActor(new SkillSelectionActor(0, yy, skill));
                    yy+=96;
                }

                // Height becomes 300 times the child count divided by three, which is 100 per
                // skill: two skills give 200.
                setHeight(getHeight()*getChildren().size/3);

                setVisible(false);


        }



    public void act(float delta) {
        super.act(delta);
    }


    public void draw(Batch batch, float parentAlpha){

        batch.draw(paneTexture, getX(), getY(), getWidth(), getHeight());

        super.draw(batch, parentAlpha);
    }
}
