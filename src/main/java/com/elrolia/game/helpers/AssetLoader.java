/*
 * Holds the game's textures, regions, animations, fonts and effects in public static fields and
 * fills them in two phases through the shared assets manager. loadAssets only queues file paths
 * with their types, picking one of two font sets by Configuration.assetSet. setFonts and setAssets
 * then fetch the loaded objects by the same paths and types and wrap them into regions and frame
 * animations, so both must run after the queued loads have finished and with the same assetSet
 * value that loadAssets saw. setAssets hands each unit atlas to setUnitAssets, which fills that
 * unit's move animation and overlay fields. The UI skin and level maps are read straight from
 * files, outside the manager.
 */
package com.elrolia.game.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums;
import com.elrolia.utils.Configuration;

import static com.elrolia.GodClass.assets;

// This class is responsible for loading assets.
public class AssetLoader {

    private static final String TAG = "Assetloader";

    /**
     * Every member is static, so the private constructor keeps other code from creating instances.
     */
    private AssetLoader() {
        // private access
    }

    /**
     * The bars and the time icon that setAssets fills come from hudIconAtlas; filled fields stay
     * null until setAssets has run.
     */
    public static TextureRegion hudPlayerHPBar, hudPlayerGoldBase;
    public static TextureRegion hudOpponentHPBar, hudOpponentGoldBase;
    public static TextureRegion hudPlayerHPBase, hudOpponentHPBase;
    public static TextureRegion hudPlayerPowerBar, hudPlayerPowerBase;
    public static TextureRegion hudTimeIcon;
    /**
     * The atlas itself is kept, not only regions cut from it, so other code can look up further
     * regions by name.
     */
    public static TextureAtlas hudIconAtlas;
    public static TextureAtlas overlayIconAtlas;
    /**
     * Each of these wraps a named region of overlayIconAtlas, assigned in setAssets.
     */
    public static TextureRegion overlayEnemyViewButton, overlayEnemyViewButtonActive, overlayUnitButtonPressed;
    public static TextureRegion overlayUnitButton, unitUpgradeActive, unitUpgradePassive;
    public static TextureRegion overlayUnitTowerButton;
    public static TextureRegion towerSell, infoButton;

    /**
     * Also cut from overlayIconAtlas in setAssets, from regions named 1x to 4x and the menu, slot
     * and skill names.
     */
    public static TextureRegion wind1x, wind2x, wind3x, wind4x;
    public static TextureRegion menuIcon, menuSelected;
    public static TextureRegion slot, skillButton, skillButtonPressed;
    public static TextureRegion skillPane, skillInfoBox;

    // Skill icons.
    public static TextureRegion skill1, skill2;

    // Notification bar
    public static TextureRegion killAchievementBase, firstBlood;

    // Font
    public static BitmapFont white24, white32, yellow32, blue32, white48, yellow48, white64, yellow64, white96, white128, blue128, blue96, white164, white96noShadow;
    /**
     * debugFont reads the same file in both font sets; blue64 is assigned only in the branch where
     * Configuration.assetSet is 2.
     */
    public static BitmapFont debugFont, blue64;

    // Default Skin
    public static Skin defaultSkin;

    // Background map
    public static TiledMap map;

    // Towers
    public static TextureRegion tower1, tower1_1, tower1_2;
    /**
     * Each tower head is a whole-texture region over towerHead.png in its own folder, for example
     * tower2_1 from actors/towers/tower2_1/.
     */
    public static TextureRegion tower2, tower2_1, tower2_2;
    public static TextureRegion tower3, tower3_1, tower3_2;

    // Base
    public static TextureRegion towerBase1, towerBase2, towerBase3;

    // Units - animation and overlay texture region.
    public static Animation<TextureRegion> unit1AnimationMove, unit2AnimationMove, unit3AnimationMove, unit4AnimationMove, unit5AnimationMove, unit6AnimationMove, unit7AnimationMove, unit8AnimationMove, unit9AnimationMove, unit10AnimationMove, unit11AnimationMove;
    /**
     * Each unit's overlay pair comes from regions named overlay and overlayDisabled inside that
     * unit's own atlas, set by setUnitAssets.
     */
    public static TextureRegion unit1Overlay, unit2Overlay, unit3Overlay, unit4Overlay, unit5Overlay, unit6Overlay, unit7Overlay, unit8Overlay, unit9Overlay, unit10Overlay, unit11Overlay;
    public static TextureRegion unit1OverlayDisabled, unit2OverlayDisabled, unit3OverlayDisabled, unit4OverlayDisabled, unit5OverlayDisabled, unit6OverlayDisabled, unit7OverlayDisabled, unit8OverlayDisabled, unit9OverlayDisabled, unit10OverlayDisabled, unit11OverlayDisabled;

    // Overlay for towers.
    public static TextureRegion towerSelection1, towerSelection1_1, towerSelection1_2;
    /**
     * Selection overlays use the same folders as the tower heads, reading selection.png instead of
     * towerHead.png.
     */
    public static TextureRegion towerSelection2, towerSelection2_1, towerSelection2_2;
    public static TextureRegion towerSelection3, towerSelection3_1, towerSelection3_2;

    // Recharge bar.
    public static TextureRegion rechargeBarFrame;
    /**
     * Both recharge bar parts are whole-texture regions over separate PNG files.
     */
    public static TextureRegion rechargeBarYellow;

    // Projectiles
    public static Animation<TextureRegion> projectile1Animation, projectile2Animation, projectile3Animation, projectile4Animation, projectile5Animation;

    // Health bar.
    public static TextureRegion healthBarGreen, healthBarRed, healthBarFrame;

    // Empty area showing textures.
    public static Texture emptyAreaShow, emptyAreaHovered;

    // Effects
    public static Animation<TextureRegion> impact1Animation, impact2Animation;
    /**
     * Muzzle animations are built from fixed-size arrays of wrapped regions rather than from the
     * shared regions list.
     */
    public static Animation<TextureRegion> muzzle1Animation, muzzle2Animation;
    /**
     * Its frames are the very fireEffect1 to fireEffect3 objects below, so a change to one of
     * those fields' regions also shows in the animation.
     */
    public static Animation<TextureRegion> fireEffectAnimation;
    public static TextureRegion fireEffect1, fireEffect2, fireEffect3;
    /**
     * Built from six indexed regions of the explosion atlas, 0.1 s each.
     */
    public static Animation<TextureRegion> towerExplosionAnimation;

    // Skill effect.
    public static ParticleEffect skill1Effect;

    // Texture for showing tower range circle.
    public static Texture towerRangeCircle;

    // Gold coin texture.
    public static TextureRegion goldCoin;

    // Notification image.
    public static TextureRegion notificationImage;

    // Corner textures for notification image.
    public static TextureRegion notificationImageUpperLeft, notificationImageUpperRight;
    /**
     * The four corner pieces are separate textures, each wrapped as a whole-texture region.
     */
    public static TextureRegion notificationImageLowerLeft, notificationImageLowerRight;

    // Enemy Window overlay texture.
    public static TextureRegion enemyOverlayTexture;

    public static void preSetAssets() {
    }

    public static void preLoadAssets() {
    }

    /**
     * Fetches each asset queued by loadAssets, using the exact path and type it was queued with,
     * and stores regions, animations and effects in the static fields. Calling it again makes new
     * region wrappers and a new Skin and replaces the earlier field values.
     */
    public static void setAssets(){
        // This list is reused for the impact, projectile and fire animations and cleared before
        // each new set of frames; that reuse depends on every Animation keeping its own frames
        // once built.
        Array<TextureRegion> regions = new Array<TextureRegion>();
        TextureRegion textureRegion;

        // The eleven unit atlases are fetched here so that each can be paired with its unit type
        // below.
        TextureAtlas atlas = assets.get("actors/units/unit1/unit1.pack", TextureAtlas.class);
        TextureAtlas atlas2 = assets.get("actors/units/unit2/unit2.pack", TextureAtlas.class);
        TextureAtlas atlas3 = assets.get("actors/units/unit3/unit3.pack", TextureAtlas.class);
        TextureAtlas atlas4 = assets.get("actors/units/unit4/unit4.pack", TextureAtlas.class);
        TextureAtlas atlas5 = assets.get("actors/units/unit5/unit5.pack", TextureAtlas.class);
        TextureAtlas atlas6 = assets.get("actors/units/unit6/unit6.pack", TextureAtlas.class);
        TextureAtlas atlas7 = assets.get("actors/units/unit7/unit7.pack", TextureAtlas.class);
        TextureAtlas atlas8 = assets.get("actors/units/unit8/unit8.pack", TextureAtlas.class);
        TextureAtlas atlas9 = assets.get("actors/units/unit9/unit9.pack", TextureAtlas.class);
        TextureAtlas atlas10 = assets.get("actors/units/unit10/unit10.pack", TextureAtlas.class);
        TextureAtlas atlas11 = assets.get("actors/units/unit11/unit11.pack", TextureAtlas.class);

        // Each enum constant selects one switch case in setUnitAssets, so atlas and constant must
        // match or one unit's fields get another unit's images.
        setUnitAssets(Enums.ObjectType.Unit1, atlas);
        setUnitAssets(Enums.ObjectType.Unit2, atlas2);
        setUnitAssets(Enums.ObjectType.Unit3, atlas3);
        setUnitAssets(Enums.ObjectType.Unit4, atlas4);
        setUnitAssets(Enums.ObjectType.Unit5, atlas5);
        setUnitAssets(Enums.ObjectType.Unit6, atlas6);
        setUnitAssets(Enums.ObjectType.Unit7, atlas7);
        setUnitAssets(Enums.ObjectType.Unit8, atlas8);
        setUnitAssets(Enums.ObjectType.Unit9, atlas9);
        setUnitAssets(Enums.ObjectType.Unit10, atlas10);
        setUnitAssets(Enums.ObjectType.Unit11, atlas11);

        // HUD icons.
        hudIconAtlas = assets.get("icons/hudIcons/hudIcons.pack", TextureAtlas.class);
        // new TextureRegion wraps the atlas region in a separate object over the same texture
        // area, so flipping or resizing this field leaves the atlas region untouched; findRegion
        // returns null for a name that is not in the atlas.
        hudPlayerHPBar = new TextureRegion(hudIconAtlas.findRegion("homeBar"));
        hudOpponentHPBar = new TextureRegion(hudIconAtlas.findRegion("awayBar"));
        hudPlayerPowerBar = new TextureRegion(hudIconAtlas.findRegion("manaBar"));
        hudTimeIcon = new TextureRegion(hudIconAtlas.findRegion("timeIcon"));

        // Overlay icons.
        overlayIconAtlas = assets.get("icons/overlayIcons/overlayIcons.pack", TextureAtlas.class);
        // These region names must exist in overlayIcons.pack.
        overlayEnemyViewButton = new TextureRegion(overlayIconAtlas.findRegion("enemyButton"));
        overlayEnemyViewButtonActive = new TextureRegion(overlayIconAtlas.findRegion("enemyButtonActive"));
        overlayUnitButtonPressed = new TextureRegion(overlayIconAtlas.findRegion("unitButtonPressed"));
        overlayUnitTowerButton = new TextureRegion(overlayIconAtlas.findRegion("unitTowerButton"));
        overlayUnitButton = new TextureRegion(overlayIconAtlas.findRegion("unitButton"));
        unitUpgradeActive = new TextureRegion(overlayIconAtlas.findRegion("upgradeActive"));
        unitUpgradePassive = new TextureRegion(overlayIconAtlas.findRegion("upgradePassive"));
        towerSell = new TextureRegion(overlayIconAtlas.findRegion("towerSell"));
        infoButton = new TextureRegion(overlayIconAtlas.findRegion("info"));
        // Four regions named 1x, 2x, 3x and 4x in the overlay atlas.
        wind1x = new TextureRegion(overlayIconAtlas.findRegion("1x"));
        wind2x = new TextureRegion(overlayIconAtlas.findRegion("2x"));
        wind3x = new TextureRegion(overlayIconAtlas.findRegion("3x"));
        wind4x = new TextureRegion(overlayIconAtlas.findRegion("4x"));
        menuIcon = new TextureRegion(overlayIconAtlas.findRegion("menuIcon"));
        menuSelected = new TextureRegion(overlayIconAtlas.findRegion("menuIconPressed"));

        // Slot, skill buttons, pane and info box share the overlay atlas with the buttons above.
        slot = new TextureRegion(overlayIconAtlas.findRegion("slot"));
        skillButton = new TextureRegion(overlayIconAtlas.findRegion("skillButton"));
        skillButtonPressed = new TextureRegion(overlayIconAtlas.findRegion("skillButtonPressed"));
        skillPane = new TextureRegion(overlayIconAtlas.findRegion("skillPane"));
        skillInfoBox = new TextureRegion(overlayIconAtlas.findRegion("skillInfoBox"));

        // Skill icons.
        skill1 = new TextureRegion(overlayIconAtlas.findRegion("skill1"));
        skill2 = new TextureRegion(overlayIconAtlas.findRegion("skill2"));

        // Notification bar
        firstBlood = new TextureRegion(assets.get("textures/firstBlood.png", Texture.class));
        killAchievementBase = new TextureRegion(assets.get("textures/killAchievementBase.png", Texture.class));

        // Default skin.
        defaultSkin = new Skin(Gdx.files.internal("skins/uiskin.json"));

        // Towers
        tower1 = new TextureRegion(assets.get("actors/towers/tower1/towerHead.png", Texture.class));
        tower1_1 = new TextureRegion(assets.get("actors/towers/tower1_1/towerHead.png", Texture.class));
        tower1_2 = new TextureRegion(assets.get("actors/towers/tower1_2/towerHead.png", Texture.class));

        tower2 = new TextureRegion(assets.get("actors/towers/tower2/towerHead.png", Texture.class));
        tower2_1 = new TextureRegion(assets.get("actors/towers/tower2_1/towerHead.png", Texture.class));
        tower2_2 = new TextureRegion(assets.get("actors/towers/tower2_2/towerHead.png", Texture.class));

        tower3 = new TextureRegion(assets.get("actors/towers/tower3/towerHead.png", Texture.class));
        tower3_1 = new TextureRegion(assets.get("actors/towers/tower3_1/towerHead.png", Texture.class));
        tower3_2 = new TextureRegion(assets.get("actors/towers/tower3_2/towerHead.png", Texture.class));

        // Towers base.
        towerBase1 = new TextureRegion(assets.get("actors/towers/base1.png", Texture.class));
        towerBase2 = new TextureRegion(assets.get("actors/towers/base2.png", Texture.class));
        towerBase3 = new TextureRegion(assets.get("actors/towers/base3.png", Texture.class));

        // Overlay for towers.
        towerSelection1 = new TextureRegion(assets.get("actors/towers/tower1/selection.png", Texture.class));
        towerSelection1_1 = new TextureRegion(assets.get("actors/towers/tower1_1/selection.png", Texture.class));
        towerSelection1_2 = new TextureRegion(assets.get("actors/towers/tower1_2/selection.png", Texture.class));
        towerSelection2 = new TextureRegion(assets.get("actors/towers/tower2/selection.png", Texture.class));
        towerSelection2_1 = new TextureRegion(assets.get("actors/towers/tower2_1/selection.png", Texture.class));
        towerSelection2_2 = new TextureRegion(assets.get("actors/towers/tower2_2/selection.png", Texture.class));
        towerSelection3 = new TextureRegion(assets.get("actors/towers/tower3/selection.png", Texture.class));
        towerSelection3_1 = new TextureRegion(assets.get("actors/towers/tower3_1/selection.png", Texture.class));
        towerSelection3_2 = new TextureRegion(assets.get("actors/towers/tower3_2/selection.png", Texture.class));

        // Tower recharge bar.
        rechargeBarFrame = new TextureRegion(assets.get("actors/towers/rechargeBarFrame.png", Texture.class));
        rechargeBarYellow = new TextureRegion(assets.get("actors/towers/rechargeBarYellow.png", Texture.class));

        // Effects
        TextureAtlas impactAtlas = assets.get("effects/impacts/impacts.pack", TextureAtlas.class);
        TextureAtlas muzzleFlashAtlas = assets.get("effects/muzzles/muzzles.pack", TextureAtlas.class);

        // Muzzle 1 frames.
        TextureRegion[] animationFrames = new TextureRegion[2];
        animationFrames[0] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle11"));
        animationFrames[1] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle12"));
        muzzle1Animation = new Animation(0.1f, animationFrames);

        // Muzzle 2 frames.
         animationFrames = new TextureRegion[6];
        animationFrames[0] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle21"));
        animationFrames[1] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle22"));
        animationFrames[2] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle23"));
        animationFrames[3] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle24"));
        animationFrames[4] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle25"));
        animationFrames[5] = new TextureRegion(muzzleFlashAtlas.findRegion("muzzle26"));
        muzzle2Animation = new Animation(0.10f, animationFrames);

        // Explosion
        TextureAtlas explosionAtlas = assets.get("effects/explosions/towerExplosion.txt", TextureAtlas.class);

        // Explosion frames.
        animationFrames = new TextureRegion[6];
        animationFrames[0] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 1));
        animationFrames[1] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 2));
        animationFrames[2] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 3));
        animationFrames[3] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 4));
        animationFrames[4] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 5));
        animationFrames[5] = new TextureRegion(explosionAtlas.findRegion("turret_explode", 6));
        towerExplosionAnimation = new Animation(0.1f, animationFrames);

        // Skill effect.
        skill1Effect = assets.get("effects/skill1.p", ParticleEffect.class);

        // Impact 1;
        regions.add(impactAtlas.findRegion("impact11"));
        regions.add(impactAtlas.findRegion("impact12"));
        impact1Animation = new Animation(0.1f, regions);

        // Impact 2;
        regions.clear();
        // Seven frames at 0.1 s each give a 0.7 s cycle.
        regions.add(impactAtlas.findRegion("impact21"));
        regions.add(impactAtlas.findRegion("impact22"));
        regions.add(impactAtlas.findRegion("impact23"));
        regions.add(impactAtlas.findRegion("impact24"));
        regions.add(impactAtlas.findRegion("impact25"));
        regions.add(impactAtlas.findRegion("impact26"));
        regions.add(impactAtlas.findRegion("impact27"));
        impact2Animation = new Animation(0.1f, regions);

        // Regions used to set the Animations for the projectiles
        regions.clear();

        // Projectile 1
        TextureAtlas projectileAtlas = assets.get("actors/projectiles/projectiles.pack", TextureAtlas.class);
        // Projectiles 1 to 3 have a single frame each, so their animations show the same region at
        // any time.
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile1"));
        regions.add(textureRegion);
        projectile1Animation = new Animation(0.1f, regions);

        // Projectile 2
        regions.clear();
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile2"));
        regions.add(textureRegion);
        projectile2Animation = new Animation(0.1f, regions);

        // Projectile 3
        regions.clear();
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile3"));
        regions.add(textureRegion);
        projectile3Animation = new Animation(0.1f, regions);

        // Projectile 4
        regions.clear();
        // Projectile 4 alternates projectile41 and projectile42, 0.1 s each, for a 0.2 s cycle;
        // projectile 5 below follows the same pattern.
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile41"));
        regions.add(textureRegion);
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile42"));
        regions.add(textureRegion);
        projectile4Animation = new Animation(0.1f, regions);

        // Projectile 5
        regions.clear();
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile51"));
        regions.add(textureRegion);
        textureRegion = new TextureRegion(projectileAtlas.findRegion("projectile52"));
        regions.add(textureRegion);
        projectile5Animation = new Animation(0.1f, regions);

        // Fire effect.
        fireEffect1 = new TextureRegion(assets.get("effects/fireEffect1.png", Texture.class));
        fireEffect2 = new TextureRegion(assets.get("effects/fireEffect2.png", Texture.class));
        fireEffect3 = new TextureRegion(assets.get("effects/fireEffect3.png", Texture.class));
        regions.clear();
        regions.add(fireEffect1);
        regions.add(fireEffect2);
        regions.add(fireEffect3);
        fireEffectAnimation = new Animation(0.1f, regions);

        // Health bar.
        healthBarGreen = new TextureRegion(assets.get("actors/healthBar/healthBarGreen.png", Texture.class));
        healthBarRed = new TextureRegion(assets.get("actors/healthBar/healthBarRed.png", Texture.class));
        healthBarFrame = new TextureRegion(assets.get("actors/healthBar/healthBarFrame.png", Texture.class));

        // Empty area showing textures.
        emptyAreaHovered = assets.get("emptyAreaHovered.png", Texture.class);
        emptyAreaShow = assets.get("emptyAreaShow.png", Texture.class);

        // Texture for showing tower range circle.
        towerRangeCircle = assets.get("textures/towerRange.png", Texture.class);

        // Gold texture.
        goldCoin = new TextureRegion(assets.get("textures/goldCoin.png", Texture.class));

        // Notification image.
        notificationImage = new TextureRegion(assets.get("textures/notificationImage.png", Texture.class));

        // Texture for corners.
        notificationImageUpperLeft = new TextureRegion(assets.get("textures/notificationImageUpperLeft.png", Texture.class));
        notificationImageUpperRight = new TextureRegion(assets.get("textures/notificationImageUpperRight.png", Texture.class));
        notificationImageLowerLeft = new TextureRegion(assets.get("textures/notificationImageLowerLeft.png", Texture.class));
        notificationImageLowerRight = new TextureRegion(assets.get("textures/notificationImageLowerRight.png", Texture.class));

        // Enemy window overlay texture.
        enemyOverlayTexture = new TextureRegion(assets.get("textures/enemyWindowOverlay.png", Texture.class));
    }

    /**
     * Builds one unit's move animation and its two overlay regions from that unit's atlas, whose
     * frames are named 1, 2, 3 and so on. Frame order is written out per case, so units with the
     * same frame count can still differ in sequence, and each animation plays its frames at 0.1 s
     * each.
     */
    private static void setUnitAssets(Enums.ObjectType objectType, TextureAtlas atlas){
        // A fresh list per call keeps one unit's frames out of the next unit's animation.
        Array<TextureRegion> regions = new Array<TextureRegion>();
        TextureRegion textureRegion;

        // There is no default case, so any ObjectType other than Unit1 to Unit11 leaves every
        // field unchanged.
        switch (objectType) {
            case Unit1:

                // Unit1 plays frames 1 to 8 in order, 0.8 s per cycle.
                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("7"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("8"));
                regions.add(textureRegion);

                // Animation.
                unit1AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit1Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit1OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit2 has six frames, 1 to 6, for a 0.6 s cycle.
            case Unit2:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                // Animation.
                unit2AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit2Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit2OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit3 uses eight frames like Unit1, 0.8 s per cycle.
            case Unit3:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("7"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("8"));
                regions.add(textureRegion);

                // Animation.
                unit3AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit3Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit3OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit4 plays the sequence 1, 2, 1, 3, 1, 2: six frames from three images, with image
            // 1 on every other step and 0.6 s per cycle; each entry is a new wrapper, so the three
            // uses of image 1 are distinct region objects.
            case Unit4:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                // Animation.
                unit4AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit4Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit4OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit5 uses eight frames in order, 0.8 s per cycle.
            case Unit5:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("7"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("8"));
                regions.add(textureRegion);

                // Animation.
                unit5AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit5Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit5OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit6 uses six frames in order, 0.6 s per cycle.
            case Unit6:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                // Animation.
                unit6AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit6Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit6OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit7 uses eight frames in order, 0.8 s per cycle.
            case Unit7:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("4"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("5"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("6"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("7"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("8"));
                regions.add(textureRegion);

                // Animation.
                unit7AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit7Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit7OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit8 repeats Unit4's sequence 1, 2, 1, 3, 1, 2 with its own atlas, 0.6 s per cycle.
            case Unit8:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("3"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                textureRegion = new TextureRegion(atlas.findRegion("2"));
                regions.add(textureRegion);

                // Animation.
                unit8AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit8Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit8OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Unit9 has one frame, so its move animation shows a single still image; Unit10 and
            // Unit11 below are built the same way.
            case Unit9:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                // Animation.
                unit9AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit9Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit9OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Single frame, as for Unit9.
            case Unit10:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                // Animation.
                unit10AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit10Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit10OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
            // Single frame, as for Unit9 and Unit10.
            case Unit11:

                textureRegion = new TextureRegion(atlas.findRegion("1"));
                regions.add(textureRegion);

                // Animation.
                unit11AnimationMove = new Animation(0.1f, regions);

                // Overlay
                unit11Overlay = new TextureRegion(atlas.findRegion("overlay"));

                // Overlay disabled
                unit11OverlayDisabled = new TextureRegion(atlas.findRegion("overlayDisabled"));
                break;
        }
    }

    public static void generateFonts(){
    }

    /**
     * Sets fonts.
     */
    public static void setFonts(){
        // With assetSet 2 each field gets the file whose size matches its name; with any other
        // value most fields get a file of half that size, for example white24 gets
        // 12whiteOutline.fnt and white128 gets 64whiteOutlineShadow.fnt. blue32 and debugFont use
        // the same file in both sets. Only paths queued by loadAssets for the same assetSet can be
        // fetched here, so both must see the same value.
        if(Configuration.assetSet == 2) {
            // Load fonts HIGH resolution.
            white24 = assets.get("fonts/24whiteOutline.fnt", BitmapFont.class);
            white32 = assets.get("fonts/32whiteOutline.fnt", BitmapFont.class);
            yellow32 = assets.get("fonts/32yellowOutline.fnt", BitmapFont.class);
            blue32 = assets.get("fonts/32blueOutline.fnt", BitmapFont.class);
            white48 = assets.get("fonts/48whiteOutline.fnt", BitmapFont.class);
            yellow48 = assets.get("fonts/48yellowOutline.fnt", BitmapFont.class);
            // In this set white64, white96, white128, blue96 and blue128 use shadowed files, while
            // white96noShadow uses the plain 96 file.
            white64 = assets.get("fonts/64whiteOutlineShadow.fnt", BitmapFont.class);
            yellow64 = assets.get("fonts/64yellowOutline.fnt", BitmapFont.class);
            blue64 = assets.get("fonts/64blueOutline.fnt", BitmapFont.class);
            white96 = assets.get("fonts/96whiteOutlineShadow.fnt", BitmapFont.class);
            white96noShadow = assets.get("fonts/96whiteOutline.fnt", BitmapFont.class);
            white128 = assets.get("fonts/128whiteOutlineShadow.fnt", BitmapFont.class);
            blue128 = assets.get("fonts/128blueOutlineShadow.fnt", BitmapFont.class);
            blue96 = assets.get("fonts/96blueOutlineShadow.fnt", BitmapFont.class);
            white164 = assets.get("fonts/164whiteOutline.fnt", BitmapFont.class);

            debugFont = assets.get("fonts/debugFont.fnt", BitmapFont.class);
        }
        else {
            // Load fonts LOW resolution.
            white24 = assets.get("fonts/12whiteOutline.fnt", BitmapFont.class);
            white32 = assets.get("fonts/16whiteOutline.fnt", BitmapFont.class);
            yellow32 = assets.get("fonts/16yellowOutline.fnt", BitmapFont.class);
            blue32 = assets.get("fonts/32blueOutline.fnt", BitmapFont.class);
            white48 = assets.get("fonts/24whiteOutline.fnt", BitmapFont.class);
            yellow48 = assets.get("fonts/24yellowOutline.fnt", BitmapFont.class);
            white64 = assets.get("fonts/32whiteOutline.fnt", BitmapFont.class);
            yellow64 = assets.get("fonts/32yellowOutline.fnt", BitmapFont.class);
            white96 = assets.get("fonts/48whiteOutline.fnt", BitmapFont.class);
            // Both white96 and white96noShadow read 48whiteOutline.fnt here, so they hold what the
            // manager returns for that one path, and settings changed through one field show
            // through the other.
            white96noShadow = assets.get("fonts/48whiteOutline.fnt", BitmapFont.class);
            white128 = assets.get("fonts/64whiteOutlineShadow.fnt", BitmapFont.class);

            debugFont = assets.get("fonts/debugFont.fnt", BitmapFont.class);
            }
    }

    /**
     * Load assets.
     */
    public static void loadAssets(){

        // Only queues paths and types with the manager; nothing can be fetched until the manager
        // has finished loading, which happens outside this method. Each path here is the key that
        // setFonts or setAssets later passes to get, so a path or type changed in one place must
        // change in the other.
        if(Configuration.assetSet == 2) {
            // Load fonts HIGH resolution.
             assets.load("fonts/24whiteOutline.fnt", BitmapFont.class);
             assets.load("fonts/32whiteOutline.fnt", BitmapFont.class);
             assets.load("fonts/32yellowOutline.fnt", BitmapFont.class);
             assets.load("fonts/32blueOutline.fnt", BitmapFont.class);
             assets.load("fonts/48whiteOutline.fnt", BitmapFont.class);
             assets.load("fonts/48yellowOutline.fnt", BitmapFont.class);
             assets.load("fonts/64whiteOutlineShadow.fnt", BitmapFont.class);
             assets.load("fonts/64yellowOutline.fnt", BitmapFont.class);
             assets.load("fonts/64blueOutline.fnt", BitmapFont.class);
             assets.load("fonts/96whiteOutlineShadow.fnt", BitmapFont.class);
             assets.load("fonts/96whiteOutline.fnt", BitmapFont.class);
             assets.load("fonts/128whiteOutlineShadow.fnt", BitmapFont.class);
             assets.load("fonts/128blueOutlineShadow.fnt", BitmapFont.class);
             assets.load("fonts/96blueOutlineShadow.fnt", BitmapFont.class);
             assets.load("fonts/164whiteOutline.fnt", BitmapFont.class);

            assets.load("fonts/debugFont.fnt", BitmapFont.class);
        }
        else{
            // Load fonts LOW resolution.
            assets.load("fonts/12whiteOutline.fnt", BitmapFont.class);
            assets.load("fonts/16whiteOutline.fnt", BitmapFont.class);
            assets.load("fonts/16yellowOutline.fnt", BitmapFont.class);
            assets.load("fonts/32blueOutline.fnt", BitmapFont.class);
            assets.load("fonts/24whiteOutline.fnt", BitmapFont.class);
            assets.load("fonts/24yellowOutline.fnt", BitmapFont.class);
            assets.load("fonts/32whiteOutline.fnt", BitmapFont.class);
            assets.load("fonts/32yellowOutline.fnt", BitmapFont.class);
            assets.load("fonts/48whiteOutline.fnt", BitmapFont.class);
            assets.load("fonts/64whiteOutlineShadow.fnt", BitmapFont.class);

            assets.load("fonts/debugFont.fnt", BitmapFont.class);
        }

        // One atlas per unit, matching the eleven atlas fetches at the start of setAssets.
        assets.load("actors/units/unit1/unit1.pack", TextureAtlas.class);
        assets.load("actors/units/unit2/unit2.pack", TextureAtlas.class);
        assets.load("actors/units/unit3/unit3.pack", TextureAtlas.class);
        assets.load("actors/units/unit4/unit4.pack", TextureAtlas.class);
        assets.load("actors/units/unit5/unit5.pack", TextureAtlas.class);
        assets.load("actors/units/unit6/unit6.pack", TextureAtlas.class);
        assets.load("actors/units/unit7/unit7.pack", TextureAtlas.class);
        assets.load("actors/units/unit8/unit8.pack", TextureAtlas.class);
        assets.load("actors/units/unit9/unit9.pack", TextureAtlas.class);
        assets.load("actors/units/unit10/unit10.pack", TextureAtlas.class);
        assets.load("actors/units/unit11/unit11.pack", TextureAtlas.class);

        // First blood notification bar.
        assets.load("textures/firstBlood.png", Texture.class);
        assets.load("textures/killAchievementBase.png", Texture.class);

            // HUD and overlay atlases, kept as fields by setAssets.
            assets.load("icons/hudIcons/hudIcons.pack", TextureAtlas.class);
            assets.load("icons/overlayIcons/overlayIcons.pack", TextureAtlas.class);

        // Nine tower head textures, three types with two variants each.
        assets.load("actors/towers/tower1/towerHead.png", Texture.class);
        assets.load("actors/towers/tower1_1/towerHead.png", Texture.class);
        assets.load("actors/towers/tower1_2/towerHead.png", Texture.class);
        assets.load("actors/towers/tower2/towerHead.png", Texture.class);
        assets.load("actors/towers/tower2_1/towerHead.png", Texture.class);
        assets.load("actors/towers/tower2_2/towerHead.png", Texture.class);
        assets.load("actors/towers/tower3/towerHead.png", Texture.class);
        assets.load("actors/towers/tower3_1/towerHead.png", Texture.class);
        assets.load("actors/towers/tower3_2/towerHead.png", Texture.class);

        // Towers base.
        assets.load("actors/towers/base1.png", Texture.class);
        assets.load("actors/towers/base2.png", Texture.class);
        assets.load("actors/towers/base3.png", Texture.class);

        // Tower recharge bar.
        assets.load("actors/towers/rechargeBarFrame.png", Texture.class);
        assets.load("actors/towers/rechargeBarYellow.png", Texture.class);

        // Overlay for towers.
        assets.load("actors/towers/tower1/selection.png", Texture.class);
        assets.load("actors/towers/tower1_1/selection.png", Texture.class);
        assets.load("actors/towers/tower1_2/selection.png", Texture.class);
        assets.load("actors/towers/tower2/selection.png", Texture.class);
        assets.load("actors/towers/tower2_1/selection.png", Texture.class);
        assets.load("actors/towers/tower2_2/selection.png", Texture.class);
        assets.load("actors/towers/tower3/selection.png", Texture.class);
        assets.load("actors/towers/tower3_1/selection.png", Texture.class);
        assets.load("actors/towers/tower3_2/selection.png", Texture.class);

        // Projectiles
        assets.load("actors/projectiles/projectiles.pack", TextureAtlas.class);

        // Effects
        assets.load("effects/impacts/impacts.pack", TextureAtlas.class);
        // The type argument, not the file extension, decides how each file is loaded; the .txt
        // explosion file is queued as a TextureAtlas and the .p file as a ParticleEffect.
        assets.load("effects/muzzles/muzzles.pack", TextureAtlas.class);
        assets.load("effects/fireEffect1.png", Texture.class);
        assets.load("effects/fireEffect2.png", Texture.class);
        assets.load("effects/fireEffect3.png", Texture.class);
        assets.load("effects/explosions/towerExplosion.txt", TextureAtlas.class);
        assets.load("effects/skill1.p", ParticleEffect.class);

        // Health bar.
        assets.load("actors/healthBar/healthBarGreen.png", Texture.class);
        assets.load("actors/healthBar/healthBarRed.png", Texture.class);
        assets.load("actors/healthBar/healthBarFrame.png", Texture.class);

        // Empty area showing textures.
        assets.load("emptyAreaHovered.png", Texture.class);
        assets.load("emptyAreaShow.png", Texture.class);

        // Texture for showing tower range circle.
        assets.load("textures/towerRange.png", Texture.class);

        // Gold texture.
        assets.load("textures/goldCoin.png", Texture.class);

        // Notification image.
        assets.load("textures/notificationImage.png", Texture.class);

        // Texture for corners.
        assets.load("textures/notificationImageUpperLeft.png", Texture.class);
        // The remaining three notification corners.
        assets.load("textures/notificationImageUpperRight.png", Texture.class);
        assets.load("textures/notificationImageLowerLeft.png", Texture.class);
        assets.load("textures/notificationImageLowerRight.png", Texture.class);

        // Enemy window overlay texture.
        assets.load("textures/enemyWindowOverlay.png", Texture.class);
    }

    /**
     * Loads maps.
     */
    public static TiledMap loadLevelMap(int mapNumber){
        // Builds the path from the number, so 3 gives maps/map3.tmx, and loads it right away
        // through TmxMapLoader rather than the manager. Each call returns a new TiledMap that is
        // not stored in the map field, so the caller holds the only reference and is the one to
        // dispose of it.
        return new TmxMapLoader().load("maps/map" + (mapNumber) + ".tmx");
    }
}
