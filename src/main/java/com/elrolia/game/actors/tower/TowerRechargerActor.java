/*
 * Times a tower's recharge and signals its parent TowerActor when the tower may fire again. act
 * adds frame time while the tower is active and calls setTowerReady when the counter reaches
 * rechargeTime. rechargeTime can be divided for speed-ups and restored from the tower.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrolia.game.gameobjects.towers.Tower;

public class TowerRechargerActor extends Actor {

	private float rechargeCounter = 0;
	private boolean isTowerActive = false;
	private float rechargeTime;
	private final Tower tower;
	private TextureRegion rechargeBarYellow;

	public TowerRechargerActor(Tower tower) {
		this.rechargeTime = tower.getRechargeTime();  
		this.tower  = tower;
		rechargeBarYellow = tower.rechargeBarYellow;
		// Takes its size from the yellow bar region and keeps the default position.
		setBounds(getX(), getY(), rechargeBarYellow.getRegionWidth(), rechargeBarYellow.getRegionHeight());

	}

	@Override
	public void act(float delta) {
		// Once a cycle has started, the nonzero counter keeps it running to completion even after
		// the tower is deactivated.
		if (isTowerActive || rechargeCounter != 0)
			rechargeCounter += delta;
		// The counter drops to 0, and any overshoot beyond rechargeTime is discarded.
		if (rechargeCounter >= rechargeTime) {
			((TowerActor)getParent()).setTowerReady();
			rechargeCounter = 0;
		}
		super.act(delta);
	}

	public void setTowerActive(boolean isActive) {
		isTowerActive = isActive;
	}

	public void update(Tower tower) {
		this.rechargeTime = tower.getRechargeTime();  
	}
	public void resetRechargeTime() {
		this.rechargeTime = tower.getRechargeTime();  
	}

	public float getRechargeTime() {
		return rechargeTime;
	}

	/**
	 * Divides the current recharge time by the given multiplier.
	 * @param multiplier
	 */
	public void divideRechargeTime(float multiplier) {
		// A time of 2 s divided by 2 becomes 1 s. Repeated calls compound, and resetRechargeTime
		// restores the tower's value.
		this.rechargeTime /= multiplier;
	}


}
