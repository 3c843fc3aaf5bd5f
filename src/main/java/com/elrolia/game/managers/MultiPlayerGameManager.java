package com.elrolia.game.managers;

import com.badlogic.gdx.utils.TimeUtils;
import com.elrolia.GodClass;
import com.elrolia.common.Command;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.SwiftTowerSkillAction;
import com.elrolia.game.actions.SwiftUnitsSkillAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.tower.TowerActor;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.Level;
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Multiplayer variant of the single-player manager. Player actions are sent to the network manager
 * as commands, and their effects are applied later on the tick thread, when the acknowledged local
 * command or the opponent's command reaches its execTick.
 */
public class MultiPlayerGameManager extends SinglePlayerGameManager {

	private final String TAG = "MultiPlayerGameManager: ";
	
	private volatile boolean stopTickChecker;
	private float lastTime = 0;
	
	public MultiPlayerGameManager() {
		GameObserver.networkManager = new NetworkManager();
		stopTickChecker = true;
	}
	
	@Override
	public void reinitializeManager() {
		// A fresh network manager is set before the base reinitialization. stopTickChecker is set
		// true so a new tick loop can run.
		GameObserver.networkManager = new NetworkManager();
		lastTime = 0.01f;
		stopTickChecker = true;
		super.reinitializeManager();
	}
	
	@Override
	public void dispose() {
		// Clearing the flag first ends the tick loop after its current iteration, before the
		// network manager is disposed.
		stopTickChecker = false;
		if (GameObserver.networkManager != null) {
			GameObserver.networkManager.dispose();
		}
		super.dispose();
	}
	
	@Override
	public void initGame(int levelId) {		
		gameState = Enums.GameState.Starting;
		this.turnTime = Configuration.turnTime;
		GameObserver.gameType = Enums.GameType.Multi;
		Configuration.reinitializeConfigurations();
		loadLevelAndMap(new Level(levelId));
	}
	
	@Override
	public void updateGameState(float delta) {
		super.updateGameState(delta);
	}
	
	@Override
	protected void singleGameEnded(boolean isLocalPlayerWon, float time) {
		// Sends the current game state to the opponent before playing the ending sound and
		// recording the result.
		GameObserver.networkManager.putGameEndedMessage(getGameState());
		GodClass.soundHandler.playGameEndingSound();
		GodClass.getPlayerManager().playerEndMultiplayerGame(isLocalPlayerWon);
	}
	
	@Override
	public void notifyUnitDied(Enums.ObjectType type, boolean isLocalPlayerUnit, UnitGroup unitGroup) {
		super.notifyUnitDied(type, isLocalPlayerUnit, unitGroup);
	}
	
	@Override
	public float getPing() {
		return GameObserver.networkManager.ping;
	}
	
	
	
	//////////////////////// tower related command //////////////////////////////////////////////////////
	
	/**
	 * Updates player tower. Upgrading tower is checked if the player can pay the new tower. If there is not enough money
	 * notification is shown to the player otherwise gold is decreased.
	 * @param addToLocalPlayer
	 * @param tower to be upgraded
	 * @param ownerAreaGroup
	 * @return true if tower is upgraded successfully otherwise false
	 */
	@Override
	public boolean playerTowerUpgrade(boolean addToLocalPlayer, Tower tower, AreaGroup ownerAreaGroup) {
		// Gold is deducted as soon as the command is queued. The tower itself changes only when
		// the acknowledged command is applied.
		if (GameObserver.getPlayer(addToLocalPlayer).getGold() >= tower.getPrice()) {
			
			Command command = new Command(Enums.CommandType.TowerUpgrade, null, tower, null, ownerAreaGroup);
			GameObserver.networkManager.putCommandMessage(command);
			
			GameObserver.getPlayer(addToLocalPlayer).decreaseGold(tower.getPrice());
			GameObserver.clearAndCloseOverlayWindow();
			notifyTowerUpgraded(tower);
			return true;
		} else {
			setMovableNotification(Enums.NotificationType.NotEnoughGold, null);
		}
		return false;
	}
	
	@Override
	public void playerTowerSell(boolean addToLocalPlayer, Tower tower, AreaGroup ownerAreaGroup) {
		// No gold is credited here. The sell price is added in playerTowerSellMulti when the
		// command is applied.
		Command command = new Command(Enums.CommandType.TowerSell, null, tower, null, ownerAreaGroup);
		GameObserver.networkManager.putCommandMessage(command);
	}
	
	/**
	 * Adds player the given tower on the given area group. Add tower is checked if the player can pay the tower otherwise
	 * shows player an error notification message. 
	 * @param addToLocalPlayer
	 * @param tower the tower to be placed.
	 * @param owner the position in where the tower will be placed.
	 * @return true if tower added otherwise false.
	 */
	@Override
	public boolean playerAddTower(boolean addToLocalPlayer, Tower tower, AreaGroup owner) {
		if (GameObserver.getPlayer(addToLocalPlayer).getGold() >= tower.getPrice()) {
			
			Command command = new Command(Enums.CommandType.TowerAdd, null, tower, null, owner);
			GameObserver.networkManager.putCommandMessage(command);
			if (addToLocalPlayer)
				GameObserver.clearAndCloseOverlayWindow();
			
			GameObserver.getPlayer(addToLocalPlayer).decreaseGold(tower.getPrice());
			notifyTowerAdded(tower);
			return true;
		} else {
			if (addToLocalPlayer)
				setMovableNotification(Enums.NotificationType.NotEnoughGold, null);
		}
		return false;
	}
	
	/**
	 * Enhances unit levels for example if the unit level is in levelOne then levelTwo.
	 * Unit level can be upgraded if it is below the maximum level and the player can upgrade it, otherwise, below the maximum level, an error notification is shown.
	 * @param addToLocalPlayer
	 * @return true if unit level is upgraded false if not upgraded.
	 */
	@Override
	public boolean playerUpgradeUnitLevel(boolean addToLocalPlayer) {
		if (GameObserver.getPlayer(addToLocalPlayer).getUnitLevel() < Configuration.maxUnitLevel
				&& GameObserver.getPlayer(addToLocalPlayer).canUpgradeUnitLevel()) {
			
			Command command = new Command(Enums.CommandType.UnitUpgrade, null, null, null, null);
			GameObserver.networkManager.putCommandMessage(command);
			
			notifyUnitLevelUpgraded();
			
			if (addToLocalPlayer)
				GameObserver.updateOverlayWindow();
			return true;
		} else if (GameObserver.getPlayer(addToLocalPlayer).getUnitLevel() < Configuration.maxUnitLevel) {
			setMovableNotification(Enums.NotificationType.NotEnoughGold, null);
		}
		return false;
	}
	
	
	//////////////////////// unit related command //////////////////////////////////////////////////////

	/**
	 * Adds player specified unit to the game.
	 * A unit can be called if there is enough power to call it and the player can spend the necessary amount of gold for it.
	 * An error message is shown for each above scenarios.
	 * If the player is able to call the unit, gold and power are decreased and the same player's income is increased.
	 * The unit itself is sent as a command to the network manager.
	 * @param addToLocalPlayer
	 * @param unit
	 * @return true if unit is added false if not added.
	 */
	@Override
	public boolean playerAddUnit(boolean addToLocalPlayer, Unit unit) {
		// is it enough to add unit
		if (GameObserver.getPlayer(!addToLocalPlayer).isPowerEnough(unit)) {
			// is there enough gold to add unit
			if (GameObserver.getPlayer(!addToLocalPlayer).getGold() >= unit.getPrice()) {
				
				// Unit ids cycle through 0..900. The seed 900 still yields id 900, and the next
				// call resets it to 0.
				if (Configuration.unitIdSeed > 900) {
					Configuration.unitIdSeed = 0;
				}
				
				unit.id = Configuration.unitIdSeed++;
				
				Command command = new Command(Enums.CommandType.UnitAdd, unit, null, null, null);
				GameObserver.networkManager.putCommandMessage(command);
				
				GameObserver.getPlayer(!addToLocalPlayer).decreasePower(unit.getPower());
				GameObserver.getPlayer(!addToLocalPlayer).decreaseGold(unit.getPrice());
				GameObserver.getPlayer(!addToLocalPlayer).increaseIncome(unit.getIncomePlus());
				return true;
			} else {
				if (!addToLocalPlayer)
				{
					setMovableNotification(Enums.NotificationType.NotEnoughGold, null);
				}
			}
		} else {
			if (!addToLocalPlayer)
				setMovableNotification(Enums.NotificationType.NotEnoughPower, null);
		}
		return false;
	}
	
	
	//////////////////////// skill related command //////////////////////////////////////////////////////
	/**
	 * Activates specified skill for the player.
	 * Checks power of the player. If there is enough power the skill is activated, otherwise an error notification is shown.
	 * @param addToLocalPlayer
	 * @param skill
	 */
	@Override
	public void playerActivateSkill(boolean addToLocalPlayer, Skill skill) {
		// Power is only checked here. It is deducted when the command is applied.
		if (GameObserver.getPlayer(addToLocalPlayer).getCurrentPower() >= skill.getPower()) {
			
			Command command = new Command(Enums.CommandType.SkillUse, null, null, skill, null);
			GameObserver.networkManager.putCommandMessage(command);
			
			notifySkillUsed(addToLocalPlayer);
		} else {
			setMovableNotification(Enums.NotificationType.NotEnoughPower, null);
		}
	}
	
	
	/**
	 * Drives the multiplayer game on its own thread. Each iteration sleeps toward a 50 ms tick,
	 * processes the network tick, applies due commands for both players, then advances both
	 * stages.
	 */
	public class TickRunner implements Runnable {
		private final String TAG = "TickRunner: ";
	    @Override
	    public void run() {
			long timeSpent = 50;
			long sleepTime = 50;
			long loopTimeSpent = timeSpent;
			long overrunDebt = 0;
			long currentTimeInMillis;
			
			long nowTimeInNano = System.nanoTime();
						
	        // Converts nanoseconds to milliseconds by dividing by 1,000,000.
	        GameObserver.networkManager.preLoadDiff2TimeMs = (nowTimeInNano - GameObserver.networkManager.connectionManager.readyTimeNs) / 1000000f;
	    	// The loop runs while stopTickChecker is true. dispose sets it false to end the loop,
	    	// and the field is volatile so this thread sees that change.
	    	while(stopTickChecker) 
	    	{
	    		// frame begin record
	    		currentTimeInMillis = TimeUtils.millis(); 
                    
	    		calcElapsed = calcElapsed + loopTimeSpent;
				// loopTimeSpent includes the previous sleep, so subtracting it leaves the work
				// time. For example, a 53 ms loop after a 50 ms sleep gives 3 ms of work and a 47
				// ms sleep next.
				timeSpent = loopTimeSpent - sleepTime;
				calcTickRemainderTime += timeSpent;
				// aim for a 50 ms tick; overruns are accumulated and paid back by shortening later sleeps
				sleepTime = 50 - timeSpent;
				if (sleepTime < 0)
					overrunDebt = overrunDebt + timeSpent;
				// Worked example: 70 ms of work makes sleepTime -20 and debt 70. The debt drops to
				// 20, so this tick sleeps 0. If the next work takes 5 ms, the debt becomes 20 - 50
				// + 5 = -25, so that tick sleeps 25. The two ticks together take 100 ms.
				if (overrunDebt > 0)
				{
					overrunDebt = overrunDebt - 50;
					if (timeSpent <= 50)
						overrunDebt = overrunDebt + timeSpent;
					if (overrunDebt >= 0)
						sleepTime = 0;
					else
					{
						sleepTime = -overrunDebt;
						overrunDebt = 0;
					}
				}
				
	    		// sleepTime is never negative here. A negative value means timeSpent is over 50,
	    		// which makes overrunDebt positive, and the block above then sets sleepTime to 0.
	    		try {
	    			Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	
	            //process tick
	            GameObserver.networkManager.processTick();
	    	
	            // Until the tick sync is acknowledged, the sync message is resent only at ticks
	            // 12, 14 and 16, so it is sent at most three times.
	            if ((GameObserver.networkManager.connectionManager.tickSyncAckReceived == false)
	            		&& ((GameObserver.networkManager.tick == 12)
	            		   || (GameObserver.networkManager.tick == 14)
	            		   || (GameObserver.networkManager.tick == 16))) {
	            	GameObserver.networkManager.putTickSyncMessage();
	            }
	            
	            if (GameObserver.networkManager.deSynced == true) {
	            }
		    	if (GameObserver.networkManager.tick % 10000 == 0) {
	            }
	        	
	        	updateLocalPlayer();
	        	updateOpponentPlayer();
	    		// Stages are advanced by a fixed 0.05 s, which matches the 50 ms tick, not the
	    		// measured loop time. Each lock makes this act wait for any other code that holds
	    		// the same stage.
	    		synchronized(localPlayerStage)
	    		{
		           localPlayerStage.act(0.05f);
	    		}
	    		synchronized(opponentPlayerStage)
	    		{
		           opponentPlayerStage.act(0.05f);
	    		}
	    		
	    		loopTimeSpent = TimeUtils.timeSinceMillis(currentTimeInMillis);
	    	}
	    }
	}
	
	/**
	 * Applies opponent commands whose execTick has been reached. Later ones are held in tempQ and
	 * put back only after the drain. Putting them back inside the loop would make poll return them
	 * again endlessly.
	 */
	public void updateOpponentPlayer() {
		 Command command = GameObserver.networkManager.opponentPlayerCommands.poll();
		 Queue<Command> tempQ = new LinkedList<Command>();
		 
		 while (command != null) {
			 
				// commands scheduled for a later tick are kept for later
				if (command.execTick > GameObserver.networkManager.tick) {
					tempQ.add(command);
					command = GameObserver.networkManager.opponentPlayerCommands.poll();
					continue;
				}
			 
			switch (command.commandType) {
			case UnitAdd: {
				// Units sent by the opponent go to the local player's side, which is why
				// addToLocalPlayer is true.
				Unit unit = createTempUnitObject(command.objectType, command.objectId);
				if (unit != null)
					playerAddUnitMulti(true, unit, command.objectId);
				break;
			}
			case UnitUpgrade:
				playerUpgradeUnitLevelMulti(false);
				break;
			case TowerAdd: {
				Tower tower = createTempTowerObject(command.objectType);
				AreaGroup areaGroup = getAreaGroupById(GameObserver.getPlayer(false), command.objectId);
				if (tower != null && areaGroup != null)
					playerAddTowerMulti(false, tower, areaGroup);
				break;
			}
			case TowerUpgrade: {
				Tower tower = createTempTowerObject(command.objectType);
				AreaGroup areaGroup = getAreaGroupById(GameObserver.getPlayer(false), command.objectId);
				if (tower != null && areaGroup != null)
					playerTowerUpgradeMulti(tower, areaGroup);
				break;
			}
			case TowerSell: {
				Tower tower = createTempTowerObject(command.objectType);
				AreaGroup areaGroup = getAreaGroupById(GameObserver.getPlayer(false), command.objectId);
				// An opponent sell is applied only if the area group still has a tower.
				if (tower != null && areaGroup != null && areaGroup.isHasTower())
					playerTowerSellMulti(false, tower, areaGroup);
				break;
			}
			case SkillUse: {
				Skill skill = createTempSkillObject(command.objectType);
				if (skill != null)
					playerActivateSkillMulti(false, skill);
				break;
			}
			case None:
				// The opponent's result is mirrored: their win ends the game as a local loss, and
				// their loss as a local win.
				if (command.messageType == Enums.MessageType.EndedWin) {
					setGameState(Enums.GameState.EndedLost);
				}
				if (command.messageType == Enums.MessageType.EndedLost) {
					setGameState(Enums.GameState.EndedWin);
				}
				break;
			default:
				break;
			}
			command = GameObserver.networkManager.opponentPlayerCommands.poll();
		}
		GameObserver.networkManager.opponentPlayerCommands.addAll(tempQ);
	}
	
	public void playerAddUnitMulti(boolean addToLocalPlayer, Unit unit, int objectId) {
		notifyUnitAdded(addToLocalPlayer, unit);
		
		UnitGroup unitGroup = GameObserver.unitGroupCreate(addToLocalPlayer, unit, map.getRoads());
		unitGroup.unitId = objectId;
		unitGroup.setName("Id: " + unitGroup.unitId);
		GameObserver.getPlayer(addToLocalPlayer).addUnit(unitGroup);
		getPlayerStage(addToLocalPlayer).addActor(unitGroup);
	}
	
	private void playerUpgradeUnitLevelMulti(boolean addToLocalPlayer) {
		// the local player paid when sending the upgrade (canUpgradeUnitLevel)
		if (!GameObserver.getPlayer(addToLocalPlayer).upgradeUnitLevel() || addToLocalPlayer)
			return;
		if (GameObserver.getPlayer(addToLocalPlayer).getUnitLevel() == 1) {
			GameObserver.getPlayer(addToLocalPlayer).decreaseGold(Configuration.unitLevel1Cost);
		}
		if (GameObserver.getPlayer(addToLocalPlayer).getUnitLevel() == 2) {
			GameObserver.getPlayer(addToLocalPlayer).decreaseGold(Configuration.unitLevel2Cost);
		}
	}
	
	public void playerAddTowerMulti(boolean addToLocalPlayer, Tower tower, AreaGroup owner) {
		// A tower added on an area group that already has one is applied as an upgrade.
		if (owner.isHasTower()) {
			// upgrade is allowed
			playerTowerUpgradeMulti(tower, owner);
		} else {
			// checks are performed now actually add the tower to player
			TowerActor towerActor = GameObserver.towerGroupCreate(tower, addToLocalPlayer, owner);						
			GameObserver.getPlayer(addToLocalPlayer).addTower(towerActor);
			owner.addTowerActor(towerActor);
		}
	}
	
	public void playerTowerUpgradeMulti(Tower tower, AreaGroup ownerAreaGroup) {
		TowerActor towerActor = ownerAreaGroup.getTowerActor();
		if (towerActor != null)
			towerActor.upgrade(tower);
	}
	
	public void playerTowerSellMulti(boolean isLocal, Tower tower, AreaGroup areaGroup) {
		GameObserver.getPlayer(isLocal).increaseGold(tower.getSellPrice());
		areaGroup.startRemovingTower();
	}
	
	/**
	 * Power is deducted here, when the command executes, not when the skill is requested.
	 */
	public void playerActivateSkillMulti(boolean addToLocalPlayer, Skill skill) {
		GameObserver.getPlayer(addToLocalPlayer).decreasePower(skill.getPower());
					
		// get related information to apply skill to conditions
		switch (skill.getSkillType()) {
		case SwiftTowers:
			for (TowerActor towerActor  : GameObserver.getPlayer(addToLocalPlayer).getTowerActors()) {
				towerActor.addAction(new SwiftTowerSkillAction(skill.getDuration(),	AssetLoader.skill1Effect, skill.getEffectMultiplier(), Enums.SkillType.SwiftTowers));
			}
			break;
		case SwiftUnits:
			// SwiftUnits acts on the unit groups on the other player's side, while SwiftTowers
			// acts on the activating player's own towers.
			for (UnitGroup unitGroup : GameObserver.getPlayer(!addToLocalPlayer).getUnitGroups()) {
				unitGroup.addAction(new SwiftUnitsSkillAction(skill.getDuration(), AssetLoader.skill1Effect, Enums.SkillType.SwiftUnits, skill.getEffectMultiplier()));
			}
			break;
		default:
			break;
		}
	}
	
	

	
	/**
	 * Applies acknowledged local commands whose execTick has been reached, and holds later ones in
	 * the same way as updateOpponentPlayer. A local UnitAdd is placed on the opponent's side.
	 */
	public void updateLocalPlayer() {
		 Command command = GameObserver.networkManager.localPlayerAckCommands.poll();
		 Queue<Command> tempQ = new LinkedList<Command>();
		 
		 while (command != null) {
				// commands scheduled for a later tick are kept for later
				if (command.execTick > GameObserver.networkManager.tick) {
					tempQ.add(command);
					command = GameObserver.networkManager.localPlayerAckCommands.poll();
					continue;
				}
			switch (command.commandType) {
			case None:
				break;
			case UnitAdd:
				playerAddUnitMulti(false, command.unitObject, command.objectId);
				break;
			case UnitUpgrade:
				playerUpgradeUnitLevelMulti(true);
				break;
			case TowerAdd:
				playerAddTowerMulti(true, command.towerObject, command.areaGroupObject);
				break;
			case TowerUpgrade:
				playerTowerUpgradeMulti(command.towerObject, command.areaGroupObject);
				break;
			case TowerSell:
				playerTowerSellMulti(true, command.towerObject, command.areaGroupObject);
				
				break;
			case SkillUse:
				playerActivateSkillMulti(true, command.skillObject);
				break;
			default:
				break;
			}
			command = GameObserver.networkManager.localPlayerAckCommands.poll();
		 }
		GameObserver.networkManager.localPlayerAckCommands.addAll(tempQ);
	}
}
