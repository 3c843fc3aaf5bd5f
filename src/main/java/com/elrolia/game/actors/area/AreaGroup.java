/*
 * A tile-sized build spot on the map that can hold a tower and the tower-choice actors shown on
 * it. Each frame it times a temporary highlight and enables touch only while the game is Started
 * and no opponent window is active. Drawing puts the show texture, or else the selected texture,
 * beneath its children. Tapping an empty spot opens the overlay window for it through
 * GameObserver, with extra steps during the tutorial.
 */
package com.elrolia.game.actors.area;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.tower.TowerSelectionActor;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;

public class AreaGroup extends Group {
    private final String TAG = this.getClass().getSimpleName() + ": ";
    TowerActor towerActor;

    private int id;
    boolean hasTower;

    private Texture showAreaTexture;
    private Texture selectedAreaTexture;

    private ArrayList<TowerSelectionActor> towerSelectionActors;

    private boolean showArea;
    private boolean selected;

    /**
     * Seconds the show highlight has been visible; set back to zero when it expires.
     */
    private float elapsedTime = 0;

    public AreaGroup(int id, float x, float y) {
        this.id = id;
        setBounds(x, y, Configuration.tileSize, Configuration.tileSize);
        towerSelectionActors = new ArrayList<>();
        this.addListener(new AreaGroupInputListener());

        this.selectedAreaTexture = AssetLoader.emptyAreaHovered;
        this.showAreaTexture = AssetLoader.emptyAreaShow;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addTowerActor(TowerActor towerActor) {
        this.hasTower = true;
        this.towerActor = towerActor;
        this.addActor(towerActor);
    }

    public void addSelection(TowerSelectionActor towerSelectionActor) {
        this.towerSelectionActors.add(towerSelectionActor);
    }

    @Override
    public void act(float delta) {
        if (showArea) {
            // Checked before delta is added, so the highlight hides on the frame after the total
            // reaches AREA_SHOW_DURATION; e.g. a duration of 2 with 0.5 s frames hides on the
            // fifth frame.
            if (elapsedTime >= Configuration.AREA_SHOW_DURATION) {
                showArea = false;
                elapsedTime = 0;
            }

            elapsedTime += delta;
        }


        // Touch is recomputed every frame, so the spot ignores input in any state other than
        // Started or while the opponent window is open.
        if (!GameObserver.isOpponentWindowActive && GameObserver.getGameState() == Enums.GameState.Started)
            setTouchable(Touchable.enabled);
        else
            setTouchable(Touchable.disabled);

        // Exceptions from children are printed and swallowed so the rest of the frame still runs.
        try {
            super.act(delta);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The show highlight wins over the selected one, and both are drawn before super.draw so
        // children render on top.
        if (showArea) {
            batch.draw(showAreaTexture, this.getX(), this.getY());
        } else if (selected) {
            batch.draw(selectedAreaTexture, this.getX(), this.getY());
        }

        try {
            super.draw(batch, parentAlpha);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void addActor(Actor actor) {
        // Routing through addActor keeps towerSelectionActors in step with the children added
        // here.
        if (actor instanceof TowerSelectionActor) {
            addSelection((TowerSelectionActor) actor);
        }
        super.addActor(actor);
    }

    public boolean isHasTower() {
        return hasTower;
    }

    public TowerActor getTowerActor() {
        return towerActor;
    }

    public int getId() {
        return id;
    }

    public void setShowArea(boolean showArea) {
        this.showArea = showArea;
    }

    /**
     * Detaches the tower from the scene and clears the reference, so the spot accepts touches
     * again.
     */
    public boolean removeTower(boolean isLocalPlayersTower) {
        towerActor.remove();
        towerActor = null;
        hasTower = false;
        return false;
    }

    /**
     * Unlike removeTower, this only asks the tower to begin removing itself, and does nothing when
     * no tower is present.
     */
    public void startRemovingTower() {
        if (towerActor != null) {
            towerActor.startRemoving();
        }
    }

    private class AreaGroupInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Claiming the touch only for an empty spot is what lets touchUp fire, so occupied
            // spots never open the overlay.
            return !hasTower;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // In the HowTo game, tutorial step 6 is advanced by this tap, and step 8 stops the
            // overlay from opening.
            if (GameObserver.gameType == Enums.GameType.HowTo) {
                if (GameObserver.gameManager.tutorialSteps == 6)
                    GameObserver.gameManager.tutorialSteps++;
                else if (GameObserver.gameManager.tutorialSteps == 8)
                    return;
            }

            GameObserver.openOverlayWindow(AreaGroup.this);
        }
    }
}
