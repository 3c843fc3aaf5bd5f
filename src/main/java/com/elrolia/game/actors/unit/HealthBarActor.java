/*
 * Draws a unit's remaining health as a horizontal bar. The bar's width is the region width scaled
 * by current over max health, and it switches from the green region to the red one once that ratio
 * drops below 0.3. It starts hidden and at full health. Callers lower health with decreaseHealth
 * or set it directly, and they show or hide the bar themselves.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HealthBarActor extends Actor {

    float maxHealth;
    float currentHealth;

    TextureRegion healthBarGreen;
    TextureRegion healthBarRed;

    public HealthBarActor(float x, float y, float maxHealth, TextureRegion healthBarFrame, TextureRegion healthBarGreen, TextureRegion healthBarRed) {
        this.maxHealth = maxHealth;
        this.currentHealth = maxHealth;
        this.healthBarGreen = healthBarGreen;
        this.healthBarRed = healthBarRed;

        setVisible(false);

        // The bounds come from the green region's pixel size, so a full bar is exactly that
        // region's width.
        setBounds(x, y, healthBarGreen.getRegionWidth(), healthBarGreen.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // For example, maxHealth 100 and currentHealth 25 give 0.25, so the red region is drawn at
        // a quarter of the width; at 30 the ratio is exactly 0.3 and green is used.
        if ((currentHealth / maxHealth) < 0.3) {
            batch.draw(healthBarRed, getX(), getY(), getWidth() * (currentHealth / maxHealth), getHeight());
        } else {
            batch.draw(healthBarGreen, getX(), getY(), getWidth() * (currentHealth / maxHealth), getHeight());
        }
    }

    public float getCurrentHealth() {
        return this.currentHealth;
    }

    public void setCurrentHealth(float currentHealth) {
        this.currentHealth = currentHealth;
    }

    public void decreaseHealth(float damage) {
        // Health is not clamped and can go below zero; the caller treats zero or less as death.
        currentHealth -= damage;
    }
}
