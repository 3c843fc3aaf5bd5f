/*
 * Image button that opens the given SkillWindow while checked and closes it when unchecked,
 * playing the button sound on each change.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;

/**
 * Opens and closes the window of the player's skills.
 */
public class SkillButton extends ImageButton {

    public SkillButton(float x, float y, final SkillWindow skillWindow) {
        // The third drawable is the checked image, so the pressed texture stays on for as long as
        // the window is open.
        super(new TextureRegionDrawable(AssetLoader.skillButton), null, new TextureRegionDrawable(AssetLoader.skillButtonPressed));
        setBounds(x, y, 128, 128);
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameObserver.soundUnitButtonPressed();
                // By the time changed fires, a click has already toggled the checked state, so the
                // window follows the button's new state.
                skillWindow.setVisible(isChecked());
            }
        });
    }
}
