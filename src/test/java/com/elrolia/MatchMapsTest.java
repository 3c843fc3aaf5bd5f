package com.elrolia;

import com.elrolia.common.Enums.GameState;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchMapsTest extends MatchTestBase {

    /** On every map a match heads for victory by taps: units sent from the unit choices walk the bot's road to its end. */
    @Test
    public void everyMapsRoadLeadsUnitsToItsEnd() {
        mainMenu(true);
        for (String map : new String[]{"l1", "l2", "l3", "l4"}) {
            startMatch(map, "ez");
            d.tap(1818, 978); // the unit button opens the unit choices
            Player me = GameObserver.getPlayer(true), bot = GameObserver.getPlayer(false);
            // The bot's score leaves 10 as soon as one unit passes its road's end. 1500 frames cap
            // the wait.
            for (int i = 0; i < 1500 && bot.getScore() == 10; i++) sendOrWait(me);
            // Still Started: a single unit passing must not end the match.
            assertEquals(map, GameState.Started, GameObserver.getGameState());
            assertTrue(map, bot.getScore() < 10);
            concede();
        }
    }
}
