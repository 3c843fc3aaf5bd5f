package com.elrolia.game.managers;

import com.elrolia.GodClass;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Player;

/**
 * Creates, reinitialises and saves the local and opponent player objects.
 */
public class PlayerManager {
    private final String TAG = getClass().getSimpleName();
    public float coefficient = 1;
    public int minPoint = 10, maxPoint = 10;

    // Stores the local player and the opponent player
    private Player localPlayer, opponentPlayer;

    // Flag representing whether the local player data has been loaded
    public boolean playerLoaded=false;

    public PlayerManager() {
        //Initialize the two players
        localPlayer = new Player(true);
        opponentPlayer = new Player(false);

        // Retrieve player global score
        GodClass.actionResolver.getPlayerScore();

    }
    /**
     * Updates the information of the specified player.
     * @param isLocalPlayer Specifies whether it is the local player or the opponent player
     * @param playerDisplayName Displayed Name
     * @param playerName Player name
     * @param playerGlobalScore Total Leaderboard score
     * @param playerTotalWin Total games won
     * @param playerTotalGames Matches
     */
    public void updatePlayerInfo(boolean isLocalPlayer, String playerDisplayName, String playerName, int playerGlobalScore, int playerTotalWin, int playerTotalGames){
        GameObserver.getPlayer(isLocalPlayer).updatePlayerData(playerDisplayName,playerName,playerGlobalScore,playerTotalGames - playerTotalWin,playerTotalWin);
    }

    public void playerEndMultiplayerGame(boolean win) {

        GameObserver.getPlayer(true).gameEnded(win,minPoint);

        //Submit the updated score of the local player
        GodClass.actionResolver.submitPlayerScore(GameObserver.getPlayerGlobalScore(true));
    }

    public void playerEndSingleGame(boolean win) {

        GameObserver.getPlayer(true).gameEnded(win,minPoint);
    }


    /**
     * Reinitialise players
     */
    public void reinitPlayers(){
        saveData();
        localPlayer.init(true);
        opponentPlayer.init(false);
    }

    /**
     * save local player Data
     */
    public void saveData(){
        GodClass.repository.savePlayerLocalData(getPlayer(true).getPlayerDataObject());
    }

    /**
     * Returns the specified player object
     *
     * @param isLocalPlayer
     *            If you specify "true," it will return the local user
     * @return Player user object
     */
    public Player getPlayer(boolean isLocalPlayer) {
        if (isLocalPlayer) {
            return localPlayer;
        } else {
            return opponentPlayer;
        }
    }

}
