/*
 * Shows a one-line text notice that closes itself after a timeout or when touched. The constructor
 * measures the message and places the actor around (x, y) by an alignment code. The touch listener
 * then resumes a paused game, advances the tutorial, or just removes the notice.
 */
package com.elrolia.game.actors.overlay.notification;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.utils.Configuration;

public class NotificationClickableActor extends Actor {
    private final BitmapFont notificationFont;
    GlyphLayout layout = new GlyphLayout();
    /**
     * Lifetime in seconds of game time; 0 turns off automatic removal in act.
     */
    private int timeOut;
    private float initTime;
    private TextureRegion notificationImage;

    public NotificationClickableActor(float x, float y, int align,
                                      final String notificationMessage,
                                      BitmapFont notificationFont,
                                      int timeOut) {
        this.notificationFont = notificationFont;
        this.timeOut = timeOut;
        initTime = GameObserver.gameManager.elapsedTimeS;
        layout.setText(notificationFont, notificationMessage);

        // Alignment codes: 1 puts (x, y) at the bottom-left corner, 2 at the bottom-right and 3 at
        // the centre. Any other value never sets the bounds, so the actor keeps no size to touch.
        if (align == 1) {
            setBounds(x, y, layout.width, layout.height);
        } else if (align == 2) {
            setBounds(x - layout.width, y, layout.width, layout.height);
        } else if (align == 3) {
            setBounds(x - layout.width / 2, y - layout.height / 2, layout.width, layout.height);
        }
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boolean touchDown = false;
                // Only the pause notice returns true, and scene2d delivers touchUp to a listener
                // only after its touchDown returned true, so touchUp below runs just for that
                // message.
                if (notificationMessage.equals("Game Paused")){
                    touchDown = true;
                }
                else if (GameObserver.gameType == Enums.GameType.HowTo) {
                    // At tutorial step 7 a touch does nothing. At any other step it clears every
                    // actor from the stage, this one included, and moves to the next step.
                    if (GameObserver.gameManager.tutorialSteps != 7) {
                        getStage().clear();
                        GameObserver.gameManager.tutorialSteps++;
                    }
                }
                // touch this actor to move to next tutorial step or close the Notification Actor
                else NotificationClickableActor.this.remove();
                return touchDown;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameObserver.gameManager.setGameState(Enums.GameState.Started);
                ((AbstractBaseScreen) GodClass.game.getScreen()).processCallback();
                NotificationClickableActor.this.remove();
            }


        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (notificationImage != null) {
            batch.draw(notificationImage, getX(), getY(), getWidth(), getHeight());
        }
        // The font draws downward from y, so adding the layout height lines the text up with the
        // actor's bottom edge.
        notificationFont.draw(batch, layout, getX(), getY() + layout.height);
        super.draw(batch, parentAlpha);
    }


    @Override
    public void act(float delta) {

        if (timeOut != 0 && GameObserver.gameManager.elapsedTimeS - initTime >= timeOut)
            this.remove();
        // actions run scaled by the speed multiplier
        super.act(delta / Configuration.speedMultiplier);
    }
}
