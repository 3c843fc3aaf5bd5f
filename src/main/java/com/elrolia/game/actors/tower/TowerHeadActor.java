/*
 * Draws a tower's rotating head, turns it toward a target unit group, and works out where a bullet
 * leaves the barrel. Each frame, act recomputes targetAngle when a target is set, and draw rotates
 * the texture about its origin by that angle. bounce queues a short recoil move along the same
 * angle. updateBulletPosition recomputes the angle and places the barrel tip. findTargetAngle
 * reads the grandparent's position, so the actor must sit two levels below the group that places
 * the tower, and a target must be set before updateBulletPosition runs.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.towers.Tower;

public class TowerHeadActor extends Actor {
	// Body texture and texture coordinates.
	private float bounceAmount = 5f;
	/**
	 * Rotation in degrees, equal to the direction toward the target plus 180, so it ranges from 0
	 * to 360.
	 */
	private float targetAngle = 0;
	private float bulletPositionX;
	private float bulletPositionY;
	private TextureRegion bodyTexture;
	private float bodyTextureX;
	private float bodyTextureY;
	private float bodyTextureOriginX;
	private float bodyTextureOriginY;
	/**
	 * Base duration for the bounce; update sets it to a quarter of the recharge time.
	 */
	private float bounceTimeUnit;
	private float barrelLength;
	private float bulletOriginX;
	private float bulletOriginY;
	/**
	 * While this is null, act leaves targetAngle at its last value.
	 */
	private UnitGroup target;

	// For calculations:
	private float bounceAngle;
	private float bounceAmountX;
	private float bounceAmountY;

	public TowerHeadActor(TextureRegion bodyTexture,
			float bodyTextureX,
			float bodyTextureY,
			float bodyTextureOriginX,  
			float bodyTextureOriginY,
			float bounceTimeUnit,
			float length, 
			float bulletOriginX,
			float bulletOriginY) {
		this.bodyTexture = bodyTexture;
		this.bodyTextureX = bodyTextureX;
		this.bodyTextureY = bodyTextureY;
		this.bodyTextureOriginX = bodyTextureOriginX;
		this.bodyTextureOriginY = bodyTextureOriginY;
		this.bounceTimeUnit = bounceTimeUnit;
		this.barrelLength = length;
		this.bulletOriginX = bulletOriginX;
		this.bulletOriginY = bulletOriginY;
		// The origin is the pivot that draw rotates around.
		setOrigin(bodyTextureOriginX, bodyTextureOriginY);
		setBounds(bodyTextureX, bodyTextureY, bodyTexture.getRegionWidth(),
		 			bodyTexture.getRegionHeight());
	}
	
	public float getBarrelLength() {
		return barrelLength;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Rotates the region by targetAngle about the origin, so the head follows the target
		// without changing its bounds.
		batch.draw(bodyTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 
			getScaleX(), getScaleY(), targetAngle);
	}
	@Override
	public void act(float delta) {
		if (target!=null)
		this.targetAngle = findTargetAngle(); 
		super.act(delta);
	}

	/**
	 * Worked example: a target centre directly right of the tower gives atan2 of 0 and a result of
	 * 180, and a target directly above gives 90 plus 180, or 270.
	 */
	private float findTargetAngle() {
		return (float) (Math.atan2(
				target.getY()+target.getHeight()/2f - (getParent().getParent().getY()+getHeight()/2f), 
				target.getX()+target.getWidth()/2f -(getParent().getParent().getX()+getWidth()/2f))*(float) (180/Math.PI))+180;
	}
	public void setTarget(UnitGroup target) {
		this.target = target;
	}
/**
 *  Update properties from new tower when tower is upgraded.
 * @param tower
 */
	public void update(Tower tower) {
		this.bodyTexture = tower.getBodyTexture();
		this.bodyTextureX = tower.getBodyTextureX();
		this.bodyTextureY = tower.getBodyTextureY();
		this.bodyTextureOriginX = tower.getBodyTextureOriginX();  
		this.bodyTextureOriginY = tower.getBodyTextureOriginY();
		// With a 2 second recharge the unit is 0.5, so the move forward lasts about 0.083 s and
		// the move back about 0.167 s.
		this.bounceTimeUnit = tower.getRechargeTime() / 4f;
		this.barrelLength = tower.getBarrelLength();
		this.bulletOriginX = tower.getBulletOriginX();
		this.bulletOriginY = tower.getBulletOriginY();
		setOrigin(bodyTextureOriginX, bodyTextureOriginY);
		setBounds(bodyTextureX, bodyTextureY, bodyTexture.getRegionWidth(),
		 			bodyTexture.getRegionHeight());
	}
	
	/**
	 * Perform a little bounce effect, which occurs when tower attacks.
	 */
	public void bounce() {
		// targetAngle already points away from the target, so this offset pushes the head
		// backward. For a target to the right, the angle 180 gives X = -5 and Y = 0.
		bounceAngle = targetAngle * (float) (Math.PI / 180);
		bounceAmountX = (float) Math.cos(bounceAngle) * bounceAmount;
		bounceAmountY = (float) Math.sin(bounceAngle) * bounceAmount;
		
		MoveByAction moveForward = new MoveByAction();
		moveForward.setAmount(bounceAmountX, bounceAmountY);
		moveForward.setDuration(bounceTimeUnit /6f);
		moveForward.setInterpolation(Interpolation.bounceIn);

		MoveByAction moveBack = new MoveByAction();
		moveBack.setAmount(-bounceAmountX, -bounceAmountY);
		moveBack.setDuration(bounceTimeUnit /3f);
		moveBack.setInterpolation(Interpolation.bounceOut);
		// The two moves have equal and opposite amounts, so the head ends where it started once
		// the sequence finishes.
		addAction(new SequenceAction(moveForward, moveBack));
	}

	/**
	 * Current tower position for a bullet.
	 */
	
	public void updateBulletPosition() {
		// Refreshes the angle on demand, so a target must already be set.
		this.targetAngle = findTargetAngle(); 
		 // Subtracting 180 turns the angle back toward the target. For a target to the right this
		 // gives cos 0 = 1, so X is the bullet origin plus the full barrel length.
		 bulletPositionX = (float) (bulletOriginX + Math.cos((targetAngle-180)*(float) (Math.PI/180)) * barrelLength); 
		 bulletPositionY = (float) (bulletOriginY + Math.sin((targetAngle-180)*(float) (Math.PI/180)) * barrelLength); 

	}

	public Vector2 getBulletPosition() {
		// Returns a new vector on each call, so callers can keep or change it.
		return new Vector2(bulletPositionX, bulletPositionY);
	}
	public float getTargetAngle() {
		return targetAngle;
	}
}
