/*
 * Runs and draws one defence tower placed in an area. It picks the closest enemy unit, keeps it
 * while it stays in range and valid, and fires a pooled projectile each time it is marked ready
 * again. A head child aims at the target and gives the muzzle point, and a recharger child is
 * active only while a target exists. Removal takes two steps: startRemoving plays an explosion,
 * and draw takes the tower off its area and player once that ends. Skill actions are kept one per
 * skill type, and the tower draws their particle effects.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.common.SuperAnimationHelper;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.SkillAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.projectile.ProjectileActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.projectiles.Projectile;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

public class TowerActor extends Group {
    protected final Texture rangeTexture;
    protected final ParticleEffect skill1Effect;
    protected UnitGroup target;
    /**
     * isReady is cleared on every shot and set again only through setTowerReady; isRemoving blocks
     * firing and switches draw to the explosion.
     */
    protected boolean isReady = true, selected = false, isRemoving = false;
    public boolean skill1Active;
    /**
     * effectCounter counts shots toward the next stun; range is the current tower's range,
     * replaced on upgrade.
     */
    protected int effectCounter = 0, range;
    protected Projectile projectile;
    protected boolean isLocalPlayersTower;
    protected Tower tower;
    protected AreaGroup ownerAreaGroup;
    protected TextureRegion baseTexture;
    protected SuperAnimationHelper muzzleFlashAnimation;
    protected SuperAnimationHelper explosionAnimation;
    protected TowerHeadActor towerHeadActor;
    protected TowerRechargerActor towerRechargerActor;

    public TowerActor(Tower tower, boolean isLocalPlayersTower, AreaGroup ownerAreaGroup) {
        this.range = tower.getRange();
        this.projectile = tower.getProjectile();
        this.isLocalPlayersTower = isLocalPlayersTower;
        this.tower = tower;
        this.ownerAreaGroup = ownerAreaGroup;
        this.baseTexture = tower.getBaseTexture();
        this.rangeTexture = AssetLoader.towerRangeCircle;
        muzzleFlashAnimation = new SuperAnimationHelper(tower.getMuzzleFlashAnimation());
        skill1Effect = tower.getSkill1Effect();
        this.explosionAnimation = new SuperAnimationHelper(AssetLoader.towerExplosionAnimation);

        this.setBounds(0, 0, baseTexture.getRegionWidth(), baseTexture.getRegionHeight());

        // The head gets a quarter of the recharge time and pivots around the centre of the base
        // texture.
        towerHeadActor = new TowerHeadActor(tower.getBodyTexture(), tower.getBodyTextureX(), tower.getBodyTextureY(), tower.getBodyTextureOriginX(),
                tower.getBodyTextureOriginY(), tower.getRechargeTime() / 4.0f, tower.getBarrelLength(), baseTexture.getRegionWidth() / 2,
                baseTexture.getRegionHeight() / 2);

        this.towerRechargerActor = new TowerRechargerActor( tower);

        addActor(towerHeadActor);
        addActor(towerRechargerActor);


        // touchDown always returns true so this listener also receives touchUp. Both paths cast
        // the parent to AreaGroup, so the tower must sit inside one.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (GameObserver.gameType == Enums.GameType.HowTo) {
                    // In the tutorial only step 8 reacts: the touch opens the upgrade choices and
                    // moves to step 9.
                    if (GameObserver.gameManager.tutorialSteps == 8) {
                        GameObserver.gameManager.tutorialSteps++;
                        GameObserver.soundTowerSelected();
                        GameObserver.openTowerUpgradeSelections(getTower(), (AreaGroup) TowerActor.this.getParent());
                    }
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // the tutorial opens them on touch down, at its own step
                if (GameObserver.gameType == Enums.GameType.HowTo) return;
                GameObserver.soundTowerSelected();
                GameObserver.openTowerUpgradeSelections(getTower(), (AreaGroup) TowerActor.this.getParent());
            }
        });
    }

    public Tower getTower() {
        return tower;
    }

    public UnitGroup getTowerTarget() {
        return getTarget();
    }

    public void setTowerTarget(UnitGroup target) {
        setTarget(target);
    }


    public void setRechargerActive(boolean towerActive) {
        towerRechargerActor.setTowerActive(towerActive);
    }

    public UnitGroup getTarget() {
        return target;
    }

    public void setTarget(UnitGroup target) {
        // The recharger is set active exactly when a target is set, and the head always follows
        // the same target.
        if (target == null) {
            setRechargerActive(false);
        } else {
            setRechargerActive(true);
        }
        this.target = target;
        towerHeadActor.setTarget(target);
    }

    public void upgrade(Tower upgrade) {
        // Only range, projectile, tower data and base texture are replaced here; the current
        // target and the shot counter stay, and the children refresh themselves from the upgrade.
        this.range = upgrade.getRange();
        this.projectile = upgrade.getProjectile();
        this.tower = upgrade;
        this.baseTexture = upgrade.getBaseTexture();
        towerHeadActor.update(upgrade);
        towerRechargerActor.update(upgrade);

    }

    @Override
    public void act(float delta) {
        // Drop the target when it is out of range or no longer valid, shoot when ready,
        // otherwise look for the closest unit
        if (target != null) {
            // Distance is measured from the target to the parent area, not to this actor, and
            // compared with the current range.
            if (GameObserver.getDistance(target, this.getParent()) > range) {
                setTarget(null);
            } else if (target.isDead() || target.isFinished() || target.isCompletedRoad() || target.isInactive()) {
                setTarget(null);
            }

            // Checked again because either branch above may have cleared the target; a shot leaves
            // isReady false until setTowerReady is called.
            if (target != null && isReady) {
                shootTarget();
                isReady = false;
                muzzleFlashAnimation.start();
            }
        } else {
            // A target found here is not shot until the next frame.
            setTarget(GameObserver.findClosestUnitGroup(this, isLocalPlayersTower));
        }
        super.act(delta);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isRemoving) {
            // The explosion is advanced here with the frame time, as act does not step it; the
            // base is not drawn during removal.
            explosionAnimation.update(Gdx.graphics.getDeltaTime());
            batch.draw(explosionAnimation.getKeyFrame(), getX(), getY(), getWidth(), getHeight());
            if (explosionAnimation.isFinished()) {
                // Once the explosion ends the tower is taken off its area and player, and draw
                // returns early, so children are not drawn this frame.
                ownerAreaGroup.removeTower(isLocalPlayersTower);
                GameObserver.playerRemoveTower(this, isLocalPlayersTower);
                return;
            }
        } else {
            if (selected) {
                // The range circle is drawn in a square of side twice the range, centred on the
                // tile centre; e.g. tile size 64 and range 100 give corner -68 and side 200.
                batch.draw(rangeTexture, Configuration.tileSize / 2 - tower.getRange(), Configuration.tileSize / 2 - tower.getRange(),
                        tower.getRange() * 2, tower.getRange() * 2);
            }
            if (muzzleFlashAnimation.isPlaying()) {
                muzzleFlashAnimation.update();
                if (target != null) {
                    towerHeadActor.updateBulletPosition();
                }
                // The flash sits with its right edge on the barrel tip, centred vertically, and
                // turns about that point by the head's aim angle.
                float muzzleFlashX = towerHeadActor.getBulletPosition().x - tower.getProjectile().getMuzzle().getWidth();
                float muzzleFlashY = towerHeadActor.getBulletPosition().y - tower.getProjectile().getMuzzle().getHeight() / 2.0f;
                float muzzleFlashOriginX = tower.getProjectile().getMuzzle().getWidth();
                float muzzleFlashOriginY = tower.getProjectile().getMuzzle().getHeight() / 2.0f;
                batch.draw(muzzleFlashAnimation.getKeyFrame(), muzzleFlashX, muzzleFlashY, muzzleFlashOriginX,
                        muzzleFlashOriginY,
                        tower.getProjectile().getMuzzle().getWidth(), tower.getProjectile().getMuzzle().getHeight(),
                        getScaleX(), getScaleY(), towerHeadActor.getTargetAngle());
            }

            batch.draw(baseTexture, this.getX(), this.getY());

            // Scene2d actions do not draw, so the particle effects of active skills are drawn here
            // over the base.
            for (Action action : getActions()) {
                if (action instanceof SkillAction) {
                    ((SkillAction) action).getParticleEffect().draw(batch);
                }
            }
        }
        super.draw(batch, parentAlpha);
    }

    public void shootTarget() {
        if (!isRemoving) {
            towerHeadActor.updateBulletPosition();

            Vector2 bulletPosition = towerHeadActor.getBulletPosition();
            boolean effectExists = effectApplyControl();
            ProjectileActor projectileActor = GameObserver.projectileActorPool.obtain();
            // The bullet position is relative to the parent area, so the parent's position is
            // added to get the launch point in the projectile's coordinates.
            projectileActor.initialize(projectile, getParent().getX() + bulletPosition.x, getParent().getY() + bulletPosition.y,
                    towerHeadActor.getTargetAngle(),
                    target, effectExists);


            GameObserver.gameManager.playerAddProjectile(isLocalPlayersTower, projectileActor);

            GameObserver.soundTowerFired(tower.getType(), isLocalPlayersTower);
            towerHeadActor.bounce();
        }
    }

    // Stun is only applied every getEffectWaitingNumber() shots; other effects always apply
    private boolean effectApplyControl() {
        boolean effectExists = true;
        // With a waiting number of 3, shots 1 and 2 carry no stun, and shot 3 carries it and
        // resets the counter; a waiting number of 1 or less stuns on every shot.
        if (tower.getProjectile().getEffect() == Enums.Effect.Stun) {
            effectCounter++;
            if (tower.getEffectWaitingNumber() <= effectCounter) {
                effectCounter = 0;
            } else {
                effectExists = false;
            }
        }
        return effectExists;
    }


    public int getRange() {
        return range;
    }

    public int getAreaId() {
        return this.ownerAreaGroup.getId();
    }

    public void setTowerReady() {
        isReady = true;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;

    }

    public Projectile getProjectile() {
        return this.projectile;
    }

    public TowerRechargerActor getTowerRechargerActor() {
        return towerRechargerActor;
    }

    public void startRemoving() {
        // Repeated calls are ignored. The head is removed at once and touches are turned off, so
        // the tower can no longer be selected while it explodes.
        if (!isRemoving) {
            isRemoving = true;
            towerHeadActor.remove();
            explosionAnimation.start();
            setTouchable(Touchable.disabled);

            GodClass.soundHandler.playTowerDestroySound();
        }
    }

    @Override
    public void addAction(Action action) {
        // One action per skill type is kept: if one is already present it is restarted and the new
        // action is dropped.
        if (action instanceof SkillAction) {
            boolean existsSameSkill = false;
            for (Action act : getActions()) {
                if (act instanceof SkillAction) {
                    if (((SkillAction) action).getSkillType() == ((SkillAction) act).getSkillType()) {
                        existsSameSkill = true;
                        act.restart();
                        break;
                    }
                }
            }
            if (!existsSameSkill)
                super.addAction(action);
        } else
            super.addAction(action);
    }


}
