/*
 * Plays a networked match end to end. The device under test hosts a room through the real-time
 * multiplayer API, while Opponent, a second signed-in GameHelper in the same process, joins it and
 * answers the game's text messages. Opponent echoes pings and records the host's player info and
 * ready signal. It stores command messages and acknowledges each 28-character command unless
 * holdAcks is set, and it can send commands of its own with rising game times. startMatch walks
 * both sides from the menu to a running match and leaves d and o set for the test, while end
 * disposes the multiplayer manager, leaves the room and signs out before closing the device.
 */
package com.elrolia;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums;
import com.elrolia.device.Device;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actions.SwiftTowerSkillAction;
import com.elrolia.game.actions.SwiftUnitsSkillAction;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.utils.Configuration;
import com.elrolia.screens.*;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.*;
import com.google.example.games.basegameutils.GameHelper;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnlineMatchTest {

    private Device d;
    private Opponent o;

    /** The second device: its own signed-in client of the room service, speaking the game's protocol as the joining side. */
    private static class Opponent {
        final GameHelper helper = new GameHelper(null, 1);
        /**
         * Copy-on-write lists let the listener append while the test iterates over them, for
         * example with allMatch over commands.
         */
        final List<String> commands = new CopyOnWriteArrayList<>(), acks = new CopyOnWriteArrayList<>();
        Room room;
        String info;
        boolean ready, holdAcks, left;
        int pings, gameTime;
        /**
         * A single proxy serves all three listener interfaces and only records the room once it is
         * connected. hashCode answers 0 because returning null from a method with an int result
         * would throw on unboxing; every other method answers null.
         */
        final Object listeners = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameHelper.GameHelperListener.class,
                RoomUpdateListener.class, RoomStatusUpdateListener.class}, (p, m, a) -> {
            if (m.getName().equals("onConnectedToRoom")) room = (Room) a[0];
            return m.getName().equals("hashCode") ? 0 : null;
        });

        Opponent() {
            helper.setup((GameHelper.GameHelperListener) listeners);
            helper.beginUserInitiatedSignIn();
            // The auto-match criteria ask for one opponent, minimum and maximum, with no exclusive
            // bit mask. Incoming bytes are decoded with the platform charset and passed to
            // receive.
            Games.RealTimeMultiplayer.create(helper.getApiClient(), RoomConfig.builder((RoomUpdateListener) listeners)
                    .setMessageReceivedListener(m -> receive(new String(m.getMessageData())))
                    .setRoomStatusUpdateListener((RoomStatusUpdateListener) listeners)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
        }

        Participant peer() {
            // room stays null until onConnectedToRoom has fired, so peer and send only work after
            // the connection; messages go to the room's first participant.
            return room.getParticipants().get(0);
        }

        void send(String s) {
            Games.RealTimeMultiplayer.sendUnreliableMessage(helper.getApiClient(), s.getBytes(), room.getRoomId(), peer().getParticipantId());
        }

        void sendInfo() {
            // The layout is '2', the display name padded or cut to 9, '|', a second name padded to
            // 19, '|', then the score in 8 digits, wins in 4 and games played in 5. With 7 wins of
            // 12 games the host derives 5 losses, which startMatch checks as "1234 7 5".
            send(String.format("2%-9.9s|%-19.19s|%08d%04d%05d", helper.getApiClient().displayName, "Bob", 1234, 7, 12));
        }

        /** A command (or with '5' and 7/8 a game end) to run at once, each with a game time of its own. */
        void command(char kind, Enums.CommandType t, Enums.ObjectType type, int id, int messageType) {
            // Each command is 28 characters: the kind, the command-type ordinal, a 2-digit object
            // ordinal, a 3-digit id, a 6-digit tick field sent as zero, the 8-digit game time
            // raised by 100 per call, the message type and six zeros. The first call therefore
            // carries game time 00000100.
            send(String.format("%c%d%02d%03d%06d%08d%d000000", kind, t.ordinal(), type.ordinal(), id, 0, gameTime += 100, messageType));
        }

        void receive(String s) {
            // Only the first character selects the handling, and unknown kinds are ignored.
            switch (s.charAt(0)) {
                // A ping is counted and echoed back as kind '1' with the same payload.
                case '0': pings++; send("1" + s.substring(1)); break;
                case '2': info = s; break;
                case '3': ready = true; break;
                case '4': case '5':
                    commands.add(s);
                    // One message may pack several 28-character commands. Each is acknowledged
                    // with '6', its 8-character game time (offsets 13 to 21 within the command)
                    // and eight zeros. With holdAcks set the message is still stored but nothing
                    // is acknowledged.
                    for (int n = 0; !holdAcks && n < s.length() / 28; n++)
                        send("6" + s.substring(n * 28 + 13, n * 28 + 21) + "00000000");
                    break;
                case '6': acks.add(s); break;
                // Kind '9' is answered by its second character: "92" gets "93", "99" gets nothing,
                // and any other gets "99".
                case '9': if (s.charAt(1) == '2') send("93"); else if (s.charAt(1) != '9') send("99"); break;
            }
        }

        void leave() {
            // left is set first so that end does not leave the room a second time.
            left = true;
            Games.RealTimeMultiplayer.leave(helper.getApiClient(), (RoomUpdateListener) listeners, room.getRoomId());
        }
    }

    private void tapItem(String name) {
        d.frames(30);
        d.tap(((CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first()).getItem(name));
    }

    /** Main menu → multi → waiting → the opponent joins → players exchanged → ping, ready → countdown → the match. */
    private void startMatch() {
        // A device left by an earlier startMatch in the same test is reused, so a second match
        // starts from whatever screen the device is on (the main menu in the second test).
        if (d == null) {
            d = Device.start();
            assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
        }
        tapItem("multi");
        assertTrue(d.until(() -> d.screen() instanceof MultiPlayerSelectScreen
                && GameObserver.networkManager.connectionManager.state == Enums.ConnectionState.WaitingForOpponent, 300));
        ConnectionManager conn = GameObserver.networkManager.connectionManager;
        assertEquals("Waiting for an opponent", conn.stateText);

        // Creating the opponent signs it in and joins the waiting room. Two frames are enough for
        // the game to report the opponent and to send its own info, which receive stores in info.
        o = new Opponent();
        d.frames(2);
        assertEquals("Opponent found", conn.stateText);
        assertTrue(conn.isHost);
        // the game, first in the room, hosts and sends its player first
        Player local = GameObserver.getPlayer(true), opponent = GameObserver.getPlayer(false);
        // The host's info carries its display name in characters 1 to 10, and its score, wins and
        // total games in characters 31 to 48, the total being wins plus losses.
        assertEquals(o.peer().getDisplayName(), o.info.substring(1, 10).trim());
        assertEquals(String.format("%08d%04d%05d", local.getGlobalScore(), local.getWinCount(), local.getWinCount() + local.getLoseCount()),
                o.info.substring(31, 48));
        o.sendInfo();
        d.frames(2);
        // Once the opponent's info arrives, the connection moves to Initializing.
        assertEquals(Enums.ConnectionState.Initializing, conn.state);
        assertEquals(o.helper.getApiClient().displayName, opponent.getDisplayName().trim());
        assertEquals("1234 7 5", opponent.getGlobalScore() + " " + opponent.getWinCount() + " " + opponent.getLoseCount());
        // both players' names, wins and scores, the VS and the state each stand apart
        List<Rectangle> texts = textBoxes();
        // Eight text boxes must be drawn in one frame, and any overlapping pair fails with both
        // boxes in the message.
        assertEquals(8, texts.size());
        for (int i = 0; i < texts.size(); i++)
            for (int j = i + 1; j < texts.size(); j++)
                assertFalse(texts.get(i) + " overlaps " + texts.get(j), texts.get(i).overlaps(texts.get(j)));

        // At least ten pings must have been counted by the time the ready signal arrives. Then the
        // countdown and the multiplayer game screen follow, and startMatch returns only after the
        // tick sync acknowledgement has been received.
        assertTrue(d.until(() -> o.ready, 1000));
        assertTrue(o.pings >= 10);
        assertTrue(d.until(() -> d.screen() instanceof CountDownScreen, 100));
        assertTrue(d.until(() -> d.screen() instanceof MultiPlayerGameScreen, 1000));
        assertTrue(d.until(() -> conn.tickSyncAckReceived, 300));
    }

    /** The bounds of each text drawn with GodClass's batch in one frame. */
    private List<Rectangle> textBoxes() {
        // The shared batch is swapped for a recording subclass for a single frame and then
        // restored, so later frames draw normally; the recorder is disposed because it is not used
        // again.
        SpriteBatch batch = GodClass.spriteBatch;
        List<Rectangle> boxes = new ArrayList<>();
        GodClass.spriteBatch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count) {
                Rectangle box = new Rectangle(vertices[offset], vertices[offset + 1], 0, 0);
                // SpriteBatch vertices take five floats each (x, y, color, u, v), so stepping by 5
                // visits every vertex's x and y. The box starts as a point at the first vertex and
                // grows to cover the rest.
                for (int i = offset; i < offset + count; i += 5) box.merge(vertices[i], vertices[i + 1]);
                boxes.add(box);
            }
        };
        d.frame();
        GodClass.spriteBatch.dispose();
        GodClass.spriteBatch = batch;
        return boxes;
    }

    @After
    public void end() {
        // should a test stop mid-match, its tick thread must not run on into the next test's match
        if (d == null) return;
        GodClass.getMultiPlayerGameManager().dispose();
        // The opponent leaves only if it joined a room and has not already left, and two frames
        // let the game handle the departure before sign-out.
        if (o != null && o.room != null && !o.left) o.leave();
        d.frames(2);
        if (o != null) o.helper.signOut();
        d.close();
    }

    private static boolean has(Actor actor, Class<?> action) {
        // Only the actor's own pending actions are searched, matching by class instance.
        Array<Action> actions = actor.getActions();
        for (int i = 0, n = actions.size; i < n; i++)
            if (action.isInstance(actions.get(i))) return true;
        return false;
    }

    @Test
    public void matchIsFoundPlayedBothWaysAndEndedByTheOpponent() {
        startMatch();
        Player local = GameObserver.getPlayer(true), opponent = GameObserver.getPlayer(false);

        // a tower built by taps is sent, and placed only once acknowledged
        o.holdAcks = true;
        AreaGroup area = local.getAreaGroups().get(5); // far along the road, clear of the unit sent below
        assertTrue(d.until(() -> area.isTouchable(), 100));
        int gold = local.getGold();
        d.tap(area);
        d.tap(98, 982);
        // The gold is paid at the tap, before the command is acknowledged.
        assertEquals(gold - GameObserver.tower1.getPrice(), local.getGold());
        assertTrue(d.until(() -> !o.commands.isEmpty(), 20));
        String sent = o.commands.get(0);
        // The first 7 characters are kind '4', the TowerAdd ordinal, the 2-digit Tower1 ordinal
        // and the 3-digit area id. Characters 7 to 13 hold the tick the command is scheduled for.
        assertEquals(String.format("4%d%02d%03d", Enums.CommandType.TowerAdd.ordinal(), Enums.ObjectType.Tower1.ordinal(), area.getId()),
                sent.substring(0, 7));
        int execTick = Integer.parseInt(sent.substring(7, 13));
        // Even three ticks past the scheduled tick, with no acknowledgement the tower is still
        // absent.
        assertTrue(d.until(() -> GameObserver.networkManager.tick > execTick + 3, 100));
        assertFalse(area.isHasTower());
        o.holdAcks = false;
        assertTrue(d.until(() -> area.isHasTower() && local.getTowerActors().size() == 1, 100));
        // short of gold for a Tower3: a notice, nothing sent
        d.tap(local.getAreaGroups().get(4));
        d.tap(490, 982);
        assertEquals(gold - GameObserver.tower1.getPrice(), local.getGold());
        // The refusal shows a single notification and leaves gold unchanged, and over five more
        // frames no command other than the first reaches o.
        assertEquals(1, GameObserver.gameManager.notificationStage.getActors().size);
        d.frames(5);
        assertTrue(o.commands.stream().allMatch(sent::equals));

        // the unit level upgrade is paid once, when sent, and applied once acknowledged
        local.increaseGold(Configuration.unitLevel1Cost);
        assertTrue(d.until(() -> GameObserver.gameManager.turnTime >= 3, 300)); // no turn's income comes in between
        int before = local.getGold();
        d.tap(1818, 978); // unit button
        d.tap(1078, 982); // unit level upgrade
        assertTrue(d.until(() -> local.getUnitLevel() == 1, 100));
        d.frames(2);
        assertEquals(before - Configuration.unitLevel1Cost, local.getGold());

        // the other device's commands apply to its side, each acknowledged
        AreaGroup theirs = opponent.getAreaGroups().get(2);
        // Each of o's commands carries its own game time. The cumulative acknowledgement counts of
        // 6 and then 9 cover the two tower commands, the unit and three upgrades, then the two
        // skills and the sale.
        o.command('4', Enums.CommandType.TowerAdd, Enums.ObjectType.Tower1, theirs.getId(), 4);
        assertTrue(d.until(() -> theirs.isHasTower() && opponent.getTowerActors().size() == 1, 100));
        o.command('4', Enums.CommandType.TowerUpgrade, Enums.ObjectType.Tower1_1, theirs.getId(), 4);
        assertTrue(d.until(() -> theirs.getTowerActor().getTower() == GameObserver.tower11, 100));
        o.command('4', Enums.CommandType.UnitAdd, Enums.ObjectType.Unit1, 42, 4);
        assertTrue(d.until(() -> local.getUnitGroups().size() == 1, 100));
        UnitGroup unit = local.getUnitGroups().get(0);
        // The unit keeps the id 42 carried by the command.
        assertEquals(42, unit.unitId);
        o.command('4', Enums.CommandType.UnitUpgrade, Enums.ObjectType.None, 0, 4);
        assertTrue(d.until(() -> opponent.getUnitLevel() == 1, 100));
        o.command('4', Enums.CommandType.UnitUpgrade, Enums.ObjectType.None, 0, 4);
        // The third upgrade must still be acknowledged yet leave the level at maxUnitLevel; the
        // ten frames give it time to be applied if it were going to be.
        o.command('4', Enums.CommandType.UnitUpgrade, Enums.ObjectType.None, 0, 4); // one past the last level
        assertTrue(d.until(() -> o.acks.size() >= 6, 100));
        d.frames(10);
        assertEquals(Configuration.maxUnitLevel, opponent.getUnitLevel());
        o.command('4', Enums.CommandType.SkillUse, Enums.ObjectType.Skill1, 0, 4);
        assertTrue(d.until(() -> has(theirs.getTowerActor(), SwiftTowerSkillAction.class), 100));
        o.command('4', Enums.CommandType.SkillUse, Enums.ObjectType.Skill2, 0, 4);
        assertTrue(d.until(() -> has(unit, SwiftUnitsSkillAction.class), 100));
        int theirGold = opponent.getGold();
        o.command('4', Enums.CommandType.TowerSell, Enums.ObjectType.Tower1_1, theirs.getId(), 4);
        assertTrue(d.until(() -> opponent.getGold() >= theirGold + GameObserver.tower11.getSellPrice(), 100));
        d.tap(1852, 816); // look at the opponent's map, where the sold tower is blown up
        assertTrue(d.until(() -> !theirs.isHasTower(), 300));
        assertTrue(d.until(() -> o.acks.size() >= 9, 100));

        // the other device has won: the game has lost
        o.command('5', Enums.CommandType.None, Enums.ObjectType.None, 0, Enums.MessageType.EndedWin.ordinal());
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 500));
        assertEquals(Enums.GameState.EndedLost, GameObserver.gameManager.getGameState());
    }

    @Test
    public void opponentLeavingEndsTheMatchAndAnotherCanFollow() {
        startMatch();
        o.leave();
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 100));
        d.frames(20);
        // After twenty frames on the end screen the tick is read, and it must not change over ten
        // more frames.
        int tick = GameObserver.networkManager.tick;
        d.frames(10);
        assertEquals("the ended match no longer ticks", tick, GameObserver.networkManager.tick);
        o.helper.signOut();
        GodClass.userSettings.firstTimePlaying = false; // a returning player: home leads to the levels, not the tutorial
        tapItem("home");
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 100));
        tapItem("home");
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 100));

        // a room the service fails to connect is given up
        tapItem("multi");
        assertTrue(d.until(() -> d.screen() instanceof MultiPlayerSelectScreen
                && GameObserver.networkManager.connectionManager.state == Enums.ConnectionState.WaitingForOpponent, 300));
        ((RoomUpdateListener) GameObserver.networkManager.connectionManager).onRoomConnected(7000, null); // a failed real-time connection
        // After the failed connection, home returns to the menu, and a full new match with a fresh
        // opponent must still succeed on the same device.
        tapItem("home");
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 100));
        startMatch();
    }
}
