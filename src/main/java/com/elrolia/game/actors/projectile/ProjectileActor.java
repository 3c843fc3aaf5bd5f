/*
 * Moves a pooled projectile toward a unit, hands it a damage action on contact, then plays an
 * impact animation before asking the game observer to remove it. initialize must be called after
 * taking an instance from the pool. act then steers toward the target's centre every frame, and
 * end switches both act and draw from the flying state to the impact state.
 */
package com.elrolia.game.actors.projectile;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.elrolia.common.SuperAnimationHelper;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.DamageToTargetAction;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.projectiles.Projectile;
import com.elrolia.game.helpers.CollisionHelper;

public class ProjectileActor extends Group implements Pool.Poolable {
    float targetAngle, stateTime, speed;
    private SuperAnimationHelper impactAnimation;
    boolean targetDead = false;
    UnitGroup target;
    Animation<TextureRegion> animation;
    DamageToTargetAction action;
    /**
     * Unit id captured at launch; if the same target object later reports another id, the flight
     * ends without damage.
     */
    int targetId;

    public ProjectileActor() {

    }

    public void initialize( Projectile projectile, float startX, float startY, float angle,
                            UnitGroup target, boolean effectExists) {
        this.setName("Projectile to: " + target.unitId);
        this.targetId = target.unitId;
        this.speed = projectile.getSpeed();
        this.target = target;
        this.animation = projectile.getAnimation();
        this.impactAnimation = new SuperAnimationHelper(projectile.getImpactAnimation());
        this.action = GameObserver.createDamageToTargetAction(projectile, effectExists, this.target);


        float projectileWidth = animation.getKeyFrame(0).getRegionWidth();
        float projectileHeight = animation.getKeyFrame(0).getRegionHeight();
        targetAngle = angle;
        // Bounds take the size of the first animation frame, centred on the launch point, and the
        // origin is their centre so rotation turns around it.
        this.setBounds(startX - projectileWidth / 2, startY - projectileHeight / 2,
                projectileWidth, projectileHeight);
        setOrigin(projectileWidth / 2, projectileHeight / 2);

    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        targetAngle = findTargetAngle();
        // Once the impact animation has started, the projectile stops moving and checking
        // collisions; removal happens only when the animation finishes.
        if (impactAnimation.isPlaying()) {
            impactAnimation.update(delta);
            if (impactAnimation.isFinished()) {
                GameObserver.playerRemoveProjectile(this, this.target.isLocalPlayerUnit());
            }
        } else {

            double angle = Math.atan2((this.target.getY() + this.target.getHeight() / 2) - (getY() + getHeight() / 2),
                    (this.target.getX() + this.target.getWidth() / 2) - (getX() + getWidth() / 2));
            // Each step covers speed × delta along the line to the target's centre, e.g. speed 300
            // and delta 0.02 move it 6 units.
            this.moveBy((float) (speed * delta * Math.cos(angle)), (float) (speed * delta * Math.sin(angle)));

            // A lost, replaced or dead target ends the flight with the impact animation but no
            // damage action.
            if (this.target == null || this.targetId != this.target.unitId || this.target.isDead() ) {
                end();
            }
            else if (CollisionHelper.doesCollide(this, this.target)) {
                this.target.addAction(action);
                end();
            }
        }
        super.act(delta);
    }

    public void draw(Batch batch, float alpha) {

        if (impactAnimation.isPlaying() && !impactAnimation.isFinished()) {
            batch.draw(impactAnimation.getKeyFrame(), this.target.getX() + impactAnimation.randomX, this.target.getY() + impactAnimation.randomY);
        } else {
            batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY(),
                    getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, targetAngle);
        }
    }

    private float findTargetAngle() {
        // Angle in degrees from the projectile's centre to the target's centre, plus 180; a target
        // straight to the right gives 180.
        return (float) (Math.atan2((target.getY() + target.getHeight() / 2) - (getY() + getHeight() / 2),
                (target.getX() + target.getWidth() / 2) - (getX() + getWidth() / 2)) * MathUtils.radiansToDegrees) + 180;
    }

    public void end() {
        impactAnimation.start();

    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void reset() {
        stateTime = 0;
        targetDead = false;
        target = null;
    }
}
