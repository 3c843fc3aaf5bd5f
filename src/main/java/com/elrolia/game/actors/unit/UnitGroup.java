/*
 * A poolable scene2d group for one unit walking a road. initialize builds a sequence of moves
 * through the road's points, adds a health bar child and puts the group on the chosen player's
 * stage. Each frame, act advances the fire, slow and stun after-damage effects and counts down the
 * health bar's hide timer, then runs the queued actions. draw renders the looping move animation
 * rotated by angle, an optional fire overlay, and then the children. damage updates effects and
 * health and reports death to GameObserver, and the end of the road reports passage. reset
 * restores flags and timers for pooled reuse, and initialize sets the unit, road and speed.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Pool;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.AfterDamageAction;
import com.elrolia.game.actions.AfterDamageFireAction;
import com.elrolia.game.actions.AfterDamageSlowAction;
import com.elrolia.game.actions.AfterDamageStunAction;
import com.elrolia.game.actions.MoveToPositionAction;
import com.elrolia.game.actions.SkillAction;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;
import java.util.Iterator;

public class UnitGroup extends Group implements Pool.Poolable{

    /**
     * This is the first animation of the unit's first animation list; its first key frame sets the
     * group's size.
     */
    private Animation<TextureRegion> animationMove;
    /**
     * Rotation in degrees, kept in [0, 360) by setAngle.
     */
    private float angle;
    public Unit unit;

    protected boolean isLocalPlayerUnit;    //If true, unit belongs to local player.
    private Animation<TextureRegion> effectAnimation;
    protected HealthBarActor healthBarActor;
    protected float speed;
    /**
     * Number of road points, used as the denominator in getRoadPercentage.
     */
    protected int roadLength;
    protected int roadIndex;    //unit is between this index and next index.
    /**
     * Seconds left before the health bar is hidden: 3 by default and 1 right after damage.
     */
    protected float lastTime=3;

    /**AfterDamage actions for Fire, Slow and stun*/
    protected AfterDamageAction afterDamageActionFire = null;
    protected AfterDamageAction afterDamageActionStun = null;
    protected AfterDamageAction afterDamageActionSlow = null;

    /**flag for life status*/
    protected boolean isFinished;
    protected boolean isDead;
    protected boolean isCompletedRoad;

    /**
     * Seconds of act time since construction or reset; it drives animation frames and the stun
     * cooldown.
     */
    protected float stateTime;

    /** Stun is once per each 3 seconds. */
    protected float lastStunned;
    protected boolean isInactive;

    /** Unique unit id.*/
    public int unitId;

    /**
     * The flags match reset; lastStunned starts at the field default 0 and lastTime at its
     * initializer 3.
     */
    public UnitGroup() {
        stateTime = 0.001f;
        isFinished = false;
        isDead = false;
        isCompletedRoad = false;
        isInactive = false;
        lastTime1 = 0;
        afterDamageActionFire = null;
        afterDamageActionStun = null;
        afterDamageActionSlow = null;
    }

    /**
     * Runs when the instance goes back to the pool; the unit, speed, bounds and actions are
     * replaced by the next initialize.
     */
    @Override
    public void reset() {
        stateTime = 0.001f;
        lastStunned = 0;
        lastTime = 3;
        isFinished = false;
        isDead = false;
        isCompletedRoad = false;
        isInactive = false;
        lastTime1 = 0;
        afterDamageActionFire = null;
        afterDamageActionStun = null;
        afterDamageActionSlow = null;
    }

    public void initialize(boolean local, ArrayList<Vector2> road, Unit unit) {
        this.unit = unit;
        animationMove = unit.getUnitAnimations().get(0).get(0);
        // Drops actions left over from a previous use of a pooled instance, so an old road
        // sequence does not keep running.
        clearActions();

        // Takes the next value of a shared static counter, so each initialize call gets a higher
        // id.
        unitId = Configuration.unitIdSeed++;
        // The road needs at least one point. The group starts on point 0, and the moves below
        // target points 1 onward.
        setBounds(road.get(0).x, road.get(0).y, animationMove.getKeyFrame(0).getRegionWidth(), animationMove.getKeyFrame(0).getRegionHeight());
        setOrigin(unit.getOriginX(), unit.getOriginY());
        speed = unit.getDefaultSpeed();

        isLocalPlayerUnit = local;

        // Local coordinates x 0 and y equal to the frame height put the bar directly above the
        // sprite.
        healthBarActor = new HealthBarActor(0,
                animationMove.getKeyFrame(0).getRegionHeight(),
                unit.getMaxHealth(),
                unit.getHealthBarFrame(), unit.getHealthBarGreen(), unit.getHealthBarRed());

        addActor(healthBarActor);

        SequenceAction sequenceAction = new SequenceAction();
        // For a 4-point road this adds moves to points 1 and 2; point 3 is added after the
        // completion marker. A 1-point road gets no intermediate moves.
        for (int i = 1; i < road.size() - 1; i++) {
            sequenceAction.addAction(new MoveToPositionAction(road.get(i)));
        }

        //Mark the road as completed before moving to the last point.
        sequenceAction.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                isCompletedRoad = true;
                return true;
            }
        });

        // Final leg to the last point; isCompletedRoad is already true while this runs.
        sequenceAction.addAction(new MoveToPositionAction(road.get(road.size() - 1)));
        roadLength = road.size();
        // roadIndex changes only through increaseRoadIndex.
        roadIndex = 0;

        //Report that the unit has passed.
        sequenceAction.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                setFinished(true);
                return true;
            }
        });

        addAction(sequenceAction);

        // A touch shows the health bar, and act hides it again when lastTime runs out.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                healthBarActor.setVisible(true);
                // InputListener's default returns false, so the touch is not claimed and other
                // listeners still receive it.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The local flag picks the stage; the sequence starts running on that stage's next act.
        GameObserver.gameManager.getPlayerStage(local).addActor(this);
    }

    @Override
    public void addAction(Action action) {
        if(action instanceof SkillAction) {
            for(Action a: getActions()){
                if(a instanceof SkillAction) {
                    if(((SkillAction)action).getSkillType() == ((SkillAction) a).getSkillType()){
                        a.restart();
                        return;
                    }
                }
            }
        }

        super.addAction(action);
    }

    /**
     * Moves speed times delta along the direction given by the cosine and sine. For example, speed
     * 60, delta 0.5 and angle 0 move 30 units to the right.
     */
    public void moveActor(float delta, float cosAngle, float sinAngle) {
        moveBy(speed * delta * cosAngle, speed * delta * sinAngle);
    }

    float lastTime1 = 0;

    @Override
    public void act(float delta) {
        // A fire-slot action whose target is gone is dropped. A fire action selects the fire
        // overlay, and any other type clears it.
        if (afterDamageActionFire != null) {
            if (afterDamageActionFire.getTarget() == null)
                afterDamageActionFire = null;
            else if (afterDamageActionFire instanceof AfterDamageFireAction) {
                effectAnimation = AssetLoader.fireEffectAnimation;
            }else if(afterDamageActionFire instanceof AfterDamageSlowAction){
                effectAnimation = null;
            }else{
                effectAnimation = null;
            }
        }

        // After damage, lastTime is 1, so the bar hides one second later; the timer then goes back
        // to 3.
        lastTime -= delta;
        if (lastTime <= 0) {
            healthBarActor.setVisible(false);
            lastTime = 3;
        }

        stateTime += delta;

        // Each effect returns true when it is done and is then dropped, so a later damage call
        // stores a fresh instance. Effects run before the queued actions in super.act.
        if (afterDamageActionFire != null) {
            if (afterDamageActionFire.act(delta))
                afterDamageActionFire = null;
        }

        if (afterDamageActionSlow != null){
            if (afterDamageActionSlow.act(delta))
                afterDamageActionSlow = null;
        }

        if (afterDamageActionStun != null) {
            if (afterDamageActionStun.act(delta))
                afterDamageActionStun = null;
        }

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite is rotated by angle about the origin and scaled. The fire overlay shares
        // stateTime but is drawn unscaled, and the children, including the health bar, are drawn
        // last.
        batch.draw(animationMove.getKeyFrame(stateTime, true), getX(), getY(), getOriginX(),
                getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), angle );

        if (afterDamageActionFire != null && effectAnimation != null){
            batch.draw(effectAnimation.getKeyFrame(stateTime, true), getX(), getY());
        }

        super.draw(batch, parentAlpha);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void resetSpeed() {
        // Restores the unit's default and discards any multiplySpeed changes.
        this.speed = unit.getDefaultSpeed();
    }

    /**
     * If an effect of the same kind is already held, only its duration is copied from the new
     * action and the existing instance is kept; otherwise the new action is stored. Stun and slow
     * are started here, but fire is not. Any non-null action that is neither stun nor fire goes
     * into the slow slot.
     */
    public void damage(float damage, AfterDamageAction afterDamageAction) {
        if(afterDamageAction != null){
            if(afterDamageAction instanceof AfterDamageStunAction){
                if(afterDamageActionStun != null){
                    afterDamageActionStun.setDuration(afterDamageAction.getDuration());
                }else{
                    afterDamageActionStun = afterDamageAction;
                }
                afterDamageActionStun.start();
            }else if(afterDamageAction instanceof AfterDamageFireAction){
                if(afterDamageActionFire != null){
                    afterDamageActionFire.setDuration(afterDamageAction.getDuration());
                }else{
                    afterDamageActionFire = afterDamageAction;
                }
            }else{
                if(afterDamageActionSlow != null){
                    afterDamageActionSlow.setDuration(afterDamageAction.getDuration());
                }else{
                    afterDamageActionSlow = afterDamageAction;
                }
                afterDamageActionSlow.start();
            }
        }

        healthBarActor.setVisible(true);

        lastTime = 1;
        healthBarActor.decreaseHealth(damage);

        // For example, 10 health and 15 damage leave -5, which marks the unit dead and notifies
        // GameObserver.
        if (healthBarActor.getCurrentHealth() <= 0)
            setDead(true);
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Only a true value notifies GameObserver; false just clears the flag.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;

        if(finished){
            GameObserver.unitPassed(unit.getType(), isLocalPlayerUnit, this);
        }
    }

    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean dead) {
        isDead = dead;
        if(dead){
            GameObserver.unitDied(unit.getType(), isLocalPlayerUnit, this);
        }
    }

    public Unit getUnit() {
        return unit;
    }

    public boolean isLocalPlayerUnit() {
        return isLocalPlayerUnit;
    }

    public void setAngle(float radians) {
        // For example, -π/2 becomes -90 degrees, then 270 after adding 360 and taking modulo 360.
        this.angle = ((radians * MathUtils.radiansToDegrees) + 360) % 360;
    }

    public boolean isCompletedRoad() {
        return isCompletedRoad;
    }


    public void increaseRoadIndex() {
        roadIndex++;
    }

    public float getRoadPercentage(){
        // The cast avoids integer division; for example, roadIndex 2 and roadLength 5 give 0.4.
        return ((float) roadIndex)/ roadLength;
    }

    public boolean tryStun() {
        // With lastStunned 0 after reset, the first stun succeeds once stateTime exceeds 3, and
        // the next one only after more than 3 further seconds.
        if (lastStunned + 3 < stateTime){
            lastStunned = stateTime;
            return true;
        }
        else
            return false;
    }

    public void multiplySpeed(float speedMultiplier){
        // Multiplies the current speed, so two calls with 0.5 leave a quarter of it.
        speed = speed * speedMultiplier;
    }

    public boolean isInactive() {
        return isInactive;
    }

    public void setActive() {
        this.isInactive = false;
    }
}
