/*
 * A 196-pixel square button that buys the local player's next unit level. The cost is fixed at
 * construction from the current level. Each frame it draws an active texture if the player can
 * afford that cost and a passive one otherwise, with the cost text near the lower right. A touch
 * asks GameObserver to upgrade, unless the info child already handled it. In the HowTo tutorial
 * only step 11 accepts the touch, and the touch advances the step.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

public class UnitUpgradeSelectionActor extends Group {
    private int cost;

    private TextureRegion activeTexture = AssetLoader.unitUpgradeActive;
    private TextureRegion passiveTexture = AssetLoader.unitUpgradePassive;
    private final BitmapFont goldFont;
    private final UnitUpgradeInfoWindow infoWindow;

    GlyphLayout layout = new GlyphLayout();

    public UnitUpgradeSelectionActor() {

        // Level 0 costs unitLevel1Cost and level 1 costs unitLevel2Cost; at any other level the
        // button is hidden and cost stays 0.
        if (GameObserver.getPlayer(true).getUnitLevel() == 0)
            cost = Configuration.unitLevel1Cost;
        else if (GameObserver.getPlayer(true).getUnitLevel() == 1)
            cost = Configuration.unitLevel2Cost;
        else{
            setVisible(false);
        }

        goldFont = AssetLoader.yellow32;
        // The text is measured once so draw can right-align it, which relies on cost not changing
        // afterwards.
        layout.setText(goldFont, cost + "");
        // This keeps the current position, which is 0,0 for a new actor, and only sets the size.
        setBounds(getX(), getY(), 196, 196);

        infoWindow = new UnitUpgradeInfoWindow("", AssetLoader.defaultSkin);
        UnitInfoActor infoActor = new UnitInfoActor(infoWindow);
        addActor(infoActor);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // a touch on the info button is handled there
                if (event.isHandled()) return false;
                // In the HowTo tutorial, a touch at any step other than 11 returns false and stays
                // unhandled.
                if(GameObserver.gameType == Enums.GameType.HowTo){
                    if(GameObserver.gameManager.tutorialSteps != 11) return false;
                    GameObserver.gameManager.tutorialSteps++;
                }
                // GameObserver decides whether the upgrade goes through; returning true claims the
                // touch for this listener.
                GameObserver.playerUpgradeUnitLevel(true);
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Checked every frame, so the texture follows the player's current gold.
        if(GameObserver.playerHasEnoughGold(cost))
            batch.draw(activeTexture, getX(), getY(), getWidth(), getHeight());
        else
            batch.draw(passiveTexture, getX(), getY(), getWidth(), getHeight());

        // The text's right edge sits 24 pixels inside the button's right edge, at getY() plus 32.
        goldFont.draw(batch, cost + "", getX() + getWidth() - layout.width - 24, getY() + 32);
        super.draw(batch, parentAlpha);
    }

    public UnitUpgradeInfoWindow getInfoWindow() {
        return infoWindow;
    }
}
