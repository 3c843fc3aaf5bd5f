/*
 * Runs one single-player match between the local player and an opponent. It keeps the game state,
 * the per-turn countdown and elapsed time, and passes tower, unit and skill requests through gold
 * and power checks. The screen must call setStages and setNotifStage before initializePlayerActors
 * or any notification method, then initGame, then updateGameState every frame. initGame loads a
 * Level and gives its map areas to both players. updateGameState counts turnTime down once a
 * second, pays income through turnEnded and ends the match when either score reaches zero. Player
 * data is read through GameObserver's static players, while this manager holds the stages, timers
 * and pending income.
 */
package com.elrolia.game.managers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.SwiftTowerSkillAction;
import com.elrolia.game.actions.SwiftUnitsSkillAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.overlay.notification.NotificationAchievementActor;
import com.elrolia.game.actors.overlay.notification.NotificationClickableActor;
import com.elrolia.game.actors.overlay.notification.NotificationMovableActor;
import com.elrolia.game.actors.projectile.ProjectileActor;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.bot.BotActorBase;
import com.elrolia.game.gameobjects.Achievement;
import com.elrolia.game.gameobjects.Level;
import com.elrolia.game.gameobjects.Map;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;
import java.util.Random;

public class SinglePlayerGameManager
{
    private final String TAG = SinglePlayerGameManager.class.getSimpleName();
    private HudManager hudManager;
    protected Stage localPlayerStage;
    protected Stage opponentPlayerStage;
    public Stage notificationStage;
    /**
     * Seconds accumulated from the frame deltas in updateGameState; reset to 0 when the match
     * ends, so after that it measures time since the end.
     */
    public float elapsedTimeS = 0;
    public long calcElapsed = 50;
    public long calcTickRemainderTime = 0;
    public boolean adLoaded = false;
    public int tutorialSteps = 0;
    protected int activeTutorialStep = 0;
    /**
     * Seconds left in the current turn; refilled from Configuration.turnTime by initGame and
     * turnEnded.
     */
    public int turnTime;
    public int fpsDrop = 0;
    protected Enums.GameState gameState = Enums.GameState.None;
    private boolean isLocalPlayerSelected = true;
    /**
     * Extra income that turnEnded adds to each player's income, after which it is set back to
     * zero.
     */
    private  int localPlayerIncomeToAdd = 0;
    private int opponentPlayerIncomeToAdd = 0;
    protected Map map;
    private Level level;

    /**
     * Value of elapsedTimeS at the last one-second tick or the last tower removal. Starting at
     * 0.01 means the first tick comes once elapsedTimeS passes 1.01.
     */
    protected float lastTime = 0.01f;

    public SinglePlayerGameManager()
    {
        hudManager = new HudManager();
    }

    /**
     * Returns the object stored in GameObserver's field, not a new object, so changes to it are
     * seen by every holder. Any type other than Skill1 or Skill2 gives null.
     */
    public static Skill createTempSkillObject(Enums.ObjectType objectType)
    {
        Skill skill = null;
        switch (objectType)
        {
            case Skill1:
            {
                skill = GameObserver.skill1;
            }
            break;

            case Skill2:
            {
                skill = GameObserver.skill2;
            }
            break;
        }

        return skill;
    }

    /**
     * Maps each tower type and its two variants to the tower object held by GameObserver; any
     * other type returns null.
     */
    public Tower createTempTowerObject(Enums.ObjectType objectType)
    {
        Tower tower = null;
        switch (objectType)
        {
            case Tower1:
            {
                tower = GameObserver.tower1;
            }
            break;

            case Tower1_1:
            {
                tower = GameObserver.tower11;
            }
            break;

            case Tower1_2:
            {
                tower = GameObserver.tower12;
            }
            break;

            case Tower2:
            {
                tower = GameObserver.tower2;
            }
            break;

            case Tower2_1:
            {
                tower = GameObserver.tower21;
            }
            break;

            case Tower2_2:
            {
                tower = GameObserver.tower22;
            }
            break;

            case Tower3_1:
            {
                tower = GameObserver.tower31;
            }
            break;

            case Tower3_2:
            {
                tower = GameObserver.tower32;
            }
            break;

            case Tower3:
            {
                tower = GameObserver.tower3;
            }
            break;
        }
        return tower;
    }

    /**
     * objectType must be Unit1 to Unit11. Otherwise tempUnit stays null and the id assignment
     * throws NullPointerException. The id is written onto the object held by GameObserver, so it
     * replaces the id from the previous call.
     */
    public Unit createTempUnitObject(Enums.ObjectType objectType, int id)
    {
        Unit tempUnit = null;
        switch (objectType)
        {
            case Unit1:
            {
                tempUnit = GameObserver.unit1;
            }
            break;
            case Unit2:
            {
                tempUnit = GameObserver.unit2;
            }
            break;
            case Unit3:
            {
                tempUnit = GameObserver.unit3;
            }
            break;
            case Unit4:
            {
                tempUnit = GameObserver.unit4;
            }
            break;
            case Unit5:
            {
                tempUnit = GameObserver.unit5;
            }
            break;
            case Unit6:
            {
                tempUnit = GameObserver.unit6;
            }
            break;
            case Unit7:
            {
                tempUnit = GameObserver.unit7;
            }
            break;
            case Unit8:
            {
                tempUnit = GameObserver.unit8;
            }
            break;
            case Unit9:
            {
                tempUnit = GameObserver.unit9;
            }
            break;
            case Unit10:
            {
                tempUnit = GameObserver.unit10;
            }
            break;
            case Unit11:
            {
                tempUnit = GameObserver.unit11;
            }
            break;
        }
        tempUnit.id = id;
        return tempUnit;
    }

    /**
     * Clears per-match flags and timers. turnTime, map, level, stages and tutorial counters are
     * left as they are; initGame sets turnTime again.
     */
    public void reinitializeManager()
    {
        gameState = Enums.GameState.None;
        isLocalPlayerSelected = true;
        localPlayerIncomeToAdd = 0;
        opponentPlayerIncomeToAdd = 0;
        elapsedTimeS = 0;
        lastTime = 0.01f;
        fpsDrop = 0;
        adLoaded = false;
    }

    public void dispose()
    {
    }

    /**
     * Needs setStages first, because the stages are read here and would otherwise be null.
     */
    public void initializePlayerActors(){
        initializePlayerActors(getPlayerStage(true), GameObserver.getPlayer(true).getAreaGroups());
        initializePlayerActors(getPlayerStage(false), GameObserver.getPlayer(false).getAreaGroups());
    }

    public void initializePlayerActors(Stage playerStage, ArrayList<AreaGroup> areaList) {
        for (AreaGroup p : areaList)
            playerStage.addActor(p);
    }

    public Stage getPlayerStage(boolean isLocalPlayer) {
        return isLocalPlayer ? this.localPlayerStage : this.opponentPlayerStage;
    }

    /**
     * Named roots make the two stage trees easy to tell apart when actors are looked up or logged.
     */
    public void setStages(Stage localPlayerStage,Stage opponentPlayerStage){
        this.localPlayerStage = localPlayerStage;
        this.localPlayerStage.getRoot().setName("LocalStageRoot");
        this.opponentPlayerStage = opponentPlayerStage;
        this.opponentPlayerStage.getRoot().setName("OpponentStageRoot");
    }

    /**
     * Read-only view for the HUD: returns the local player's score and gold and the outer
     * manager's turnTime each time it is asked.
     */
    public class HudManager
    {
        public int updateScore()
        {
            return GameObserver.getPlayer(true).getScore();
        }

        public int updateTurnTime()
        {
            return turnTime;
        }

        public int updateGold()
        {
            return GameObserver.getPlayer(true).getGold();
        }
    }

    /**
     * turnTime is copied before Configuration.reinitializeConfigurations runs, so it takes the
     * value held before that reset.
     */
    public void initGame(int level){
        gameState = Enums.GameState.Starting;
        turnTime = Configuration.turnTime;
        GameObserver.gameType = Enums.GameType.Single;
        Configuration.reinitializeConfigurations();
        loadLevelAndMap(new Level(level));
    }

    /**
     * Both players load areas from the same map, so each side gets the same layout.
     */
    public void loadLevelAndMap(Level level){
        this.level = level;
        this.level.loadLevelMap();
        map = level.getMap();
        GameObserver.getPlayer(true).loadMap(map.getAreas());
        GameObserver.getPlayer(false).loadMap(map.getAreas());
    }

    /**
     * Has three branches. After the match it animates the ending; at a zero score it decides the
     * result once; otherwise it runs achievements and the turn clock.
     */
    public void updateGameState(float delta)
    {
        elapsedTimeS += delta;

        if (gameState == Enums.GameState.EndedLost || gameState == Enums.GameState.EndedWin){

            // After a loss the local towers are removed one at a time, faster as time passes
            float delayer = Math.max(0.6f - elapsedTimeS,0.01f);

            // Only EndedLost removes towers; EndedWin just keeps adding time. Worked case:
            // singleGameEnded sets elapsedTimeS 0 and lastTime 0.1. At elapsedTimeS 0.7 the delay
            // is max(-0.1, 0.01) = 0.01, and 0.7 > 0.11, so a tower is removed and lastTime
            // becomes 0.7. After that, a removal can happen each time elapsedTimeS passes lastTime
            // + 0.01.
            if (elapsedTimeS>(lastTime+delayer) && gameState != Enums.GameState.EndedWin && GameObserver.getPlayer(true).getTowerActors().size() != 0){

                // Picks a random index among the local player's remaining tower actors. The size
                // check above keeps the bound at 1 or more.
                int i = new Random().nextInt(GameObserver.getPlayer(true).getTowerActors().size());

                lastTime = elapsedTimeS;

                GameObserver.getPlayer(true).getTowerActors().get(i).startRemoving();
            }
        } else if (GameObserver.getPlayer(true).getScore() == 0 || GameObserver.getPlayer(false).getScore() == 0){
            // A strictly lower local score loses, so a tie counts as a local win. Local 0 and
            // opponent 5 gives EndedLost; both at 0 gives EndedWin.
            if(GameObserver.getPlayer(true).getScore() < GameObserver.getPlayer(false).getScore()){
                gameState = Enums.GameState.EndedLost;
            } else {
                gameState = Enums.GameState.EndedWin;
            }

            // Runs on one frame only. gameState is now an ended state, so later frames take the
            // first branch.
            singleGameEnded(gameState == Enums.GameState.EndedWin,elapsedTimeS);

        } else {

            // Achievement checks run every frame while the match is in progress.
            GodClass.achievementHandler.process();

            // One-second tick. lastTime takes the actual frame time, so any overshoot past the
            // second is not carried over. When turnTime reaches 0, turnEnded refills it.
            if(elapsedTimeS > (lastTime+1.0f)){

                turnTime--;

                if(turnTime == 0){
                    turnEnded();
                }
                lastTime = elapsedTimeS;
            }
        }
    }

    /**
     * nextInt(10) gives 0 to 9, and 7 of those values are 3 or more, so ads are loaded in about
     * 70% of matches. The result is recorded before saveData so the save includes it. Setting
     * lastTime to 0.1 with elapsedTimeS at 0 starts the tower-removal timer in updateGameState.
     */
    protected void singleGameEnded(boolean localPlayerWon, float time){

        if (new Random().nextInt(10) >= 3)
            GodClass.actionResolver.loadAds();

        GodClass.statisticHandler.increaseTotalTime(time);

        GodClass.soundHandler.playGameEndingSound();

        GodClass.getPlayerManager().playerEndSingleGame(localPlayerWon);
        GodClass.getPlayerManager().saveData();

        setLocalPlayerSelected(true);
        GameObserver.isOpponentWindowActive = false;
        GameObserver.unShowAllAreas();

        elapsedTimeS = 0.0f;
        lastTime = 0.1f;

        Configuration.speedMultiplier = 1;
    }

    /**
     * Income is raised before gold is paid, so pending income pays out this same turn. For
     * example, income 10 plus 5 pending becomes 15, and 15 gold is added.
     */
    public void turnEnded(){
        GameObserver.getPlayer(true).increaseIncome(localPlayerIncomeToAdd);
        GameObserver.getPlayer(true).increaseGold(GameObserver.getPlayer(true).getIncome());
        GameObserver.getPlayer(true).resetUnitsPerTurnCounter();
        GameObserver.getPlayer(false).increaseIncome(opponentPlayerIncomeToAdd);
        GameObserver.getPlayer(false).increaseGold(GameObserver.getPlayer(false).getIncome());
        GameObserver.getPlayer(false).resetUnitsPerTurnCounter();
        turnTime = Configuration.turnTime;
        localPlayerIncomeToAdd = 0;
        opponentPlayerIncomeToAdd = 0;
        notifyTurnEnded();
    }

    /**
     * Places the notification at the centre of the world.
     */
    public void setClickableNotification(String message, BitmapFont font, int timeOutMs){
        NotificationClickableActor notificationClickableActor = new NotificationClickableActor(Configuration.WORLD_WIDTH / 2,
                Configuration.WORLD_HEIGHT / 2, 3, message, font, timeOutMs);
        notificationStage.addActor(notificationClickableActor);
    }

    public void setClickableNotification(float startXPos, float startYPos, int align, String message, BitmapFont font, int timeOutMs){
        NotificationClickableActor notificationClickableActor = new NotificationClickableActor(startXPos,
                startYPos,align, message, font, timeOutMs);
        notificationStage.addActor(notificationClickableActor);
    }

    private void notifyTurnEnded(){

    }

    /**
     * Removes every notification actor, including ones still playing.
     */
    public void clearNotificationStage(){
        notificationStage.clear();
    }


    /**
     * The projectile is registered with the player's model and added to that player's stage, so it
     * is updated and drawn there.
     */
    public void playerAddProjectile(boolean isLocalPlayer, ProjectileActor projectileActor){
        GameObserver.getPlayer(isLocalPlayer).addProjectile(projectileActor);
        getPlayerStage(isLocalPlayer).addActor(projectileActor);
    }

    /**
     * The player that owns the unit group (isSourceLocal) loses one score point. Once a score
     * reaches 0, updateGameState ends the match on the next frame.
     */
    public void notifyUnitPassed(Enums.ObjectType source, boolean isSourceLocal,
                                 UnitGroup unitGroup) {
        GodClass.getPlayerManager().getPlayer(isSourceLocal).removeUnit(unitGroup);
        GodClass.getPlayerManager().getPlayer(isSourceLocal).decreaseScore();
    }

    /**
     * The owning player gets the unit's gold reward. The floating gold label and the kill
     * statistic apply only on the local side.
     */
    public void notifyUnitDied(Enums.ObjectType source, boolean isSourceLocal, UnitGroup unitGroup){

        GodClass.soundHandler.playUnitHitSound(source, isSourceLocal);

        if (isSourceLocal){
            setMovableNotification(Enums.NotificationType.UnitDied, unitGroup);
            GodClass.statisticHandler.increaseUnitKilled();
        }

        GodClass.getPlayerManager().getPlayer(isSourceLocal).removeUnit(unitGroup);
        GodClass.getPlayerManager().getPlayer(isSourceLocal).increaseGold(unitGroup.unit.getRewardGold());
    }

    /**
     * unitGroup is read only for UnitDied, so callers pass null for the other types. Types not
     * listed here produce an empty message with zero lifetime and movement.
     */
    public void setMovableNotification(Enums.NotificationType notificationType, UnitGroup unitGroup) {
        BitmapFont fontToUse = AssetLoader.white64;
        TextureRegion textureToUse = null;
        String messageToDisplay = "";
        float startX=0,startY=0,moveX =0, moveY = 0, lifeTime=0;

        switch (notificationType) {
            case UnitDied:
                fontToUse = AssetLoader.white24;
                messageToDisplay = String.valueOf(unitGroup.getUnit().getRewardGold());
                textureToUse = AssetLoader.goldCoin;
                // The gold label starts at the unit's top edge and rises 20 units over half a
                // second.
                startX = unitGroup.getX();
                startY = unitGroup.getY() + unitGroup.getHeight();
                moveX = 0;
                moveY = 20;
                lifeTime = 0.5f;
                break;
            case NotEnoughGold:
                messageToDisplay = "Not Enough Gold!";
                fontToUse = AssetLoader.white96;
                startX = Configuration.WORLD_WIDTH/3;
                startY = Configuration.WORLD_HEIGHT/2;
                moveX = 0;
                moveY = 60;
                lifeTime = 1;
                break;
            case NotEnoughPower:
                messageToDisplay = "Not Enough Power!";
                fontToUse = AssetLoader.white96;
                startX = Configuration.WORLD_WIDTH/3;
                startY = Configuration.WORLD_HEIGHT/2;
                moveX = 0;
                moveY = 60;
                lifeTime = 1;
                break;
            default:
                break;
        }

        setMovableNotification(messageToDisplay, fontToUse, textureToUse, startX, startY, moveX, moveY, lifeTime);

    }

    /**
     * notificationStage must have been set through setNotifStage before this is called.
     */
    public void setMovableNotification(String message, BitmapFont font,TextureRegion texture, float startXPos, float startYPos,
                                       float transX, float transY, float lifeTimeS) {

        NotificationMovableActor notificationMovableActor = new NotificationMovableActor(startXPos, startYPos, message, font, texture,transX, transY, lifeTimeS);
        notificationStage.addActor(notificationMovableActor);
    }

    private void notifyUnitFinished() {
    }

    /**
     * Chooses between the local and opponent stage by the selection flag; singleGameEnded sets it
     * back to local.
     */
    public Stage getActivePlayerStage(){
        return isLocalPlayerSelected ? localPlayerStage : opponentPlayerStage;
    }

    public Enums.GameState getGameState() {
        return gameState;
    }

    public void setGameState(Enums.GameState gameState) {
        this.gameState = gameState;
    }

    public boolean isLocalPlayerSelected() {
        return isLocalPlayerSelected;
    }

    public void setLocalPlayerSelected(boolean localPlayerSelected) {
        isLocalPlayerSelected = localPlayerSelected;
    }

    public HudManager getHudManager() {
        return hudManager;
    }

    public Map getMap(){
        return map;
    }

    public BotActorBase initBot(){
       return GameObserver.botActorCreate(Configuration.botStrength);
    }

    /**
     * Always returns 0 in this class.
     */
    public float getPing(){
        return 0f;
    }

    /**
     * Returns milliseconds despite holding seconds: 1.2345 s rounds to 1235.
     */
    public int getElapsedTimeS(){
        return Math.round(elapsedTimeS*1000);
    }

    public void setAchievementNotification(Achievement achievement){
        NotificationAchievementActor notificationAchievementActor = new NotificationAchievementActor(achievement,
                AssetLoader.white64);
        notificationStage.addActor(notificationAchievementActor);
    }

    /**
     * Linear search of the player's areas by id; returns null if no area matches.
     */
    public AreaGroup getAreaGroupById(Player player, int areaId){

        for (AreaGroup areaGroup:player.getAreaGroups()
             ) {
            if (areaGroup.getId() == areaId)
                return areaGroup;
            }
        return null;
    }

    /**
     * Checks gold against the target tower's price, upgrades the actor already in the area, then
     * charges. The area must already hold a tower actor. Only the local player gets the closed
     * overlay or the not-enough-gold message.
     */
    public boolean playerTowerUpgrade(boolean isLocalPlayer, Tower tower, AreaGroup areaGroup){
        if(GameObserver.getPlayer(isLocalPlayer).getGold() >= tower.getPrice()){
            TowerActor towerActor = areaGroup.getTowerActor();
            towerActor.upgrade(tower);
            GameObserver.getPlayer(isLocalPlayer).decreaseGold(tower.getPrice());
            if(isLocalPlayer){
                GameObserver.clearAndCloseOverlayWindow();
            }
            notifyTowerUpgraded(tower);
            return true;
        } else {
            if (isLocalPlayer){
                setMovableNotification(Enums.NotificationType.NotEnoughGold,null);
            }
            return false;
        }
    }

    protected void notifyTowerUpgraded(Tower tower){};

    /**
     * Refunds the sell price with no check and starts the tower's removal through its area.
     */
    public void playerTowerSell(boolean isLocalPlayer, Tower tower, AreaGroup areaGroup){
            GameObserver.getPlayer(isLocalPlayer).increaseGold(tower.getSellPrice());
            areaGroup.startRemovingTower();
    }

    /**
     * Charges first, then creates the tower actor and registers it with both the player and the
     * area. Failing the gold check changes nothing.
     */
    public boolean playerAddTower(boolean isLocalPlayer, Tower tower, AreaGroup areaGroup){
        if(GameObserver.getPlayer(isLocalPlayer).getGold() >= tower.getPrice()){
            GameObserver.getPlayer(isLocalPlayer).decreaseGold(tower.getPrice());
            TowerActor towerActor = GameObserver.towerGroupCreate(tower, isLocalPlayer, areaGroup);
            GameObserver.getPlayer(isLocalPlayer).addTower(towerActor);
            areaGroup.addTowerActor(towerActor);
            if(isLocalPlayer){
                GameObserver.clearAndCloseOverlayWindow();
            }
            notifyTowerAdded(tower);
            return true;
        } else {
            if (isLocalPlayer){
                setMovableNotification(Enums.NotificationType.NotEnoughGold,null);
            }
            return false;
        }
    }

    protected void notifyTowerAdded(Tower tower){};

    /**
     * Both the level cap and the player's own check must pass. The overlay is refreshed only for
     * the local player.
     */
    public boolean playerUpgradeUnitLevel(boolean isLocalPlayer) {
        if(GameObserver.getPlayer(isLocalPlayer).getUnitLevel() < Configuration.maxUnitLevel &&
                GameObserver.getPlayer(isLocalPlayer).canUpgradeUnitLevel()){
            GameObserver.getPlayer(isLocalPlayer).upgradeUnitLevel();
            notifyUnitLevelUpgraded();
            if(isLocalPlayer){
                GameObserver.updateOverlayWindow();
            }
            return true;
        } else {
            return false;
        }
    }

    protected void notifyUnitLevelUpgraded(){

    }

    public boolean playerAddUnit(boolean isLocalPlayer, Unit unit) {

        UnitGroup unitGroup;

        // The unit is paid for by the opposite player and sent to isLocalPlayer's side
        if (GameObserver.getPlayer(!isLocalPlayer).isPowerEnough(unit)) {

            if(GameObserver.getPlayer(!isLocalPlayer).getGold() >= unit.getPrice()){
                // Units spawn on the map's roads. The paying player also gains unit.getIncomePlus
                // as permanent income. Failure messages show when isLocalPlayer is false, meaning
                // the local player was the one paying.
                unitGroup = GameObserver.unitGroupCreate(isLocalPlayer,unit, map.getRoads());
                GameObserver.getPlayer(!isLocalPlayer).decreasePower(unit.getPower());
                GameObserver.getPlayer(!isLocalPlayer).decreaseGold(unit.getPrice());
                GameObserver.getPlayer(!isLocalPlayer).increaseIncome(unit.getIncomePlus());

                GameObserver.getPlayer(isLocalPlayer).addUnit(unitGroup);
                getPlayerStage(isLocalPlayer).addActor(unitGroup);
                notifyUnitAdded(isLocalPlayer, unit);
            } else {
                if(!isLocalPlayer){
                    setMovableNotification(Enums.NotificationType.NotEnoughGold,null);
                }
                return false;
            }
        } else {
            if (!isLocalPlayer){
                setMovableNotification(Enums.NotificationType.NotEnoughPower,null);
            }
            return false;
        }
        return true;
    }

    /**
     * A unit arriving on the opponent's side counts as sent by the local player; one arriving on
     * the local side counts as received.
     */
    protected void notifyUnitAdded(boolean isLocalPlayer, Unit unit){
        if (!isLocalPlayer) {
            GodClass.statisticHandler.increaseUnitSend();
        } else {
            GodClass.statisticHandler.increaseUnitReceived();
        }
    }

    public int getTotalEnemyKilled(){
        return GodClass.statisticHandler.getUnitKilled();
    }

    /**
     * Power is taken before any effect is applied. SwiftTowers acts on the caster's own towers;
     * SwiftUnits acts on the unit groups on the other side, which playerAddUnit puts there when
     * the caster pays. Any other skill type spends power and applies no action.
     */
    public void playerActivateSkill(boolean isLocalPlayer, Skill skill) {

        if (GameObserver.getPlayer(isLocalPlayer).getCurrentPower() >= skill.getPower()) {

            GameObserver.getPlayer(isLocalPlayer).decreasePower(skill.getPower());

            switch (skill.getSkillType())
            {
                case SwiftTowers:
                {
                    for (TowerActor towerActor : GameObserver.getPlayer(isLocalPlayer).getTowerActors()){
                        towerActor.addAction(new SwiftTowerSkillAction(skill.getDuration(),AssetLoader.skill1Effect,
                                skill.getEffectMultiplier(),
                                Enums.SkillType.SwiftTowers));
                    }
                } break;

                case SwiftUnits:
                {
                    for (UnitGroup unitGroup : GameObserver.getPlayer(!isLocalPlayer).getUnitGroups()){
                        unitGroup.addAction(new SwiftUnitsSkillAction(skill.getDuration(),AssetLoader.skill1Effect,
                                Enums.SkillType.SwiftUnits,
                                skill.getEffectMultiplier()));
                    }
                } break;
            }
            notifySkillUsed(isLocalPlayer);
        } else if (isLocalPlayer) {
            setMovableNotification(Enums.NotificationType.NotEnoughPower,null);
        }
    }

    /**
     * Only the local player's activation plays the sound.
     */
    protected void notifySkillUsed(boolean isLocalPlayer){
        if (isLocalPlayer){
            GodClass.soundHandler.playSkill1ActivatedSound();
        }
    }

    /**
     * Reads roads from the level, while playerAddUnit takes them from the map.
     */
    public ArrayList<Vector2> getRoads(){
        return level.getRoads();
    }

    public void setNotifStage(Stage notifStage) {
        notificationStage = notifStage;
    }

    /**
     * Moves the state to Started; updateGameState does not check for this state.
     */
    public void setGameStarted(){
        gameState = Enums.GameState.Started;
    }
}
