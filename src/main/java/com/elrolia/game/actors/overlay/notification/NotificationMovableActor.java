/*
 * Shows a short floating message with an optional icon that drifts and fades out at the same time,
 * then removes itself. The constructor queues the move-and-fade sequence. Each act call places the
 * text next to the icon, or at the actor's position when there is no icon, and then runs the
 * actions with delta scaled by the speed multiplier. The draw method copies the fading alpha onto
 * the font and the batch while painting, then resets both.
 */
package com.elrolia.game.actors.overlay.notification;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elrolia.game.GameObserver;
import com.elrolia.utils.Configuration;

public class NotificationMovableActor extends Actor {
    private String notificationMessage;
    private BitmapFont notificationFont;
    private TextureRegion notificationImage;
    private float messageX, messageY;

    public NotificationMovableActor(float x, float y, String notificationMessage,
                                    BitmapFont notificationFont,
                                    TextureRegion notificationImage,
                                    float moveByX, float moveByY, float duration) {
        this.setTouchable(Touchable.disabled);
        this.notificationMessage = notificationMessage;
        this.notificationFont = notificationFont;
        this.notificationImage = notificationImage;
        // The bounds use a fixed 100 by 30 size whatever the icon or text size is, so only the
        // position matters for drawing.
        setBounds(x, y, 100, 30);

        addAction(Actions.sequence(Actions.parallel(Actions.moveBy(moveByX, moveByY, duration),
                Actions.fadeOut(duration)), new Action() {

            @Override
            public boolean act(float delta) {
                actor.remove();
                return true;
            }
        }));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // While the opponent window is active, nothing is drawn, but act still moves and fades the
        // actor, so it can be gone when the window closes.
        if (!GameObserver.isOpponentWindowActive) {
            if (notificationImage != null) {
                batch.draw(notificationImage, getX() - 3, getY());
            }
            // The font and batch colours are shared with other drawing, so they take the actor's
            // faded alpha only for this draw and are set back to 1 afterwards.
            notificationFont.getColor().a = getColor().a;
            batch.getColor().a = getColor().a;

            notificationFont.draw(batch, notificationMessage, messageX, messageY);
            notificationFont.getColor().a = 1f;
            batch.getColor().a = 1f;
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * messageX and messageY are set only here, so a draw before the first act paints the text at
     * 0,0.
     */
    @Override
    public void act(float delta) {
        // With an icon, the text is anchored at the icon's top-right corner.
        if (notificationImage != null) {
            messageX = getX() + notificationImage.getRegionWidth();
            messageY = getY() + notificationImage.getRegionHeight();
        } else {
            messageX = getX();
            messageY = getY();
        }
        // actions run scaled by the speed multiplier
        super.act(delta / Configuration.speedMultiplier);
    }
}
