package com.elrolia;

import com.elrolia.common.Enums.GameState;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.screens.SinglePlayerGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchBotsTest extends MatchTestBase {

    /** Map 1's tower areas (screen px), those covering most road first. */
    private static final int[][] AREAS = {{1024, 440}, {384, 376}, {768, 440}, {320, 696}, {1408, 568}, {1664, 568}, {1024, 760}};

    @Test
    public void eachBotBuildsTowersAndSendsUnits() {
        mainMenu(true);
        for (String strength : new String[]{"ez", "md", "hard"}) {
            startMatch("l1", strength);
            Player me = GameObserver.getPlayer(true), bot = GameObserver.getPlayer(false);
            boolean unitSeen = false;
            // the local player builds Tower1 on its areas as gold allows, to hold out until the bot has done both
            for (int i = 0, built = 0; i < 2000 && (bot.getTowerActors().isEmpty() || !unitSeen); i++) {
                // 17 is Tower1's price.
                if (me.getGold() >= 17 && built < AREAS.length) {
                    // built++ sits in the second read, so both coordinates come from the same area
                    // before moving on.
                    d.tap(AREAS[built][0], AREAS[built++][1]);
                    // (98, 982) is the first selection slot, which offers Tower1 on an empty area.
                    d.tap(98, 982);
                } else d.frame();
                for (UnitGroup u : me.getUnitGroups()) { // the bot's units walk the local player's road
                    assertEquals(((SinglePlayerGameScreen) d.screen()).getLocalPlayerStage(), u.getStage());
                    unitSeen = true;
                }
            }
            assertEquals(strength, GameState.Started, GameObserver.getGameState());
            assertTrue(strength, unitSeen && !bot.getTowerActors().isEmpty());
            assertTrue(bot.getAreaGroups().contains(bot.getTowerActors().get(0).getParent())); // on the bot's own map
            // Each strength plays its own match.
            concede();
        }
    }
}
