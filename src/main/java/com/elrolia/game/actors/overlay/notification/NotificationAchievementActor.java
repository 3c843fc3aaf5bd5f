/*
 * Shows an achievement banner that slides down from above the top edge of the world, holds, slides
 * back up and then removes itself. The constructor does all the setup: it takes the banner art and
 * the achievement's message, plays the achievement sound and queues one movement sequence, which
 * the stage advances through the inherited act. The draw method paints the banner texture with the
 * message at a fixed offset.
 */
package com.elrolia.game.actors.overlay.notification;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.elrolia.GodClass;
import com.elrolia.game.gameobjects.Achievement;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

public class NotificationAchievementActor extends Actor {
    private final BitmapFont notificationFont;
    private TextureRegion textureRegion;
    private String message;

    public NotificationAchievementActor(Achievement achievement,
                                        BitmapFont notificationFont
    ) {
        this.notificationFont = notificationFont;
        this.textureRegion = AssetLoader.killAchievementBase;
        message = achievement.getMessage();

        // The banner is centred horizontally, and its bottom edge starts at WORLD_HEIGHT, so it
        // begins fully off-screen above the top edge.
        setBounds(Configuration.WORLD_WIDTH / 2 - textureRegion.getRegionWidth() / 2,
                Configuration.WORLD_HEIGHT, textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        GodClass.soundHandler.playAchievementSound();
        final SequenceAction sequenceAction = new SequenceAction();
        // Moving down by exactly its own height brings the banner's top edge to the top of the
        // world, so it is fully visible.
        sequenceAction.addAction(Actions.moveBy(0, -getHeight(), 1f, Interpolation.exp10Out));
        // The hold lasts three times speedMultiplier, so a multiplier of 2 keeps the banner shown
        // for 6 seconds.
        sequenceAction.addAction(Actions.delay(Configuration.speedMultiplier * 3));
        sequenceAction.addAction(Actions.moveBy(0, getHeight(), 1f, Interpolation.exp10Out));
        // This runs only after the slide back up ends; returning true marks it finished so the
        // sequence completes.
        sequenceAction.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                actor.remove();
                GodClass.soundHandler.playIdleMenuSound();
                return true;
            }
        });

        addAction(sequenceAction);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(textureRegion, getX(), getY());
        // The text offsets are measured from the banner's bottom-left corner, not from the centre.
        notificationFont.draw(batch, message, getX() + 175, getY() + 96);
    }

}
