/*
 * Checks the multiplayer wire format and receive path without a device. The first test encodes
 * commands and game-end messages with NetworkMessageHelper and decodes them back through both
 * Command constructors. Along the way it checks lengths, leading type characters and
 * acknowledgements. The second test feeds byte batches into a NetworkManager through a
 * ConnectionManager whose send and connection methods do nothing. It then checks which commands
 * reach opponentPlayerCommands after each processTick.
 */
package com.elrolia.common;

import com.elrolia.ConnectionManager;
import com.elrolia.game.GameObserver;
import com.elrolia.game.managers.NetworkManager;
import com.elrolia.game.managers.SinglePlayerGameManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkMessageTest {

    /**
     * Fills only the fields the tests compare; messageType is left unset, and the round trip
     * expects decoding to set it to Command.
     */
    private static Command command(Enums.CommandType t, Enums.ObjectType type, int id, int execTick, int gameTime) {
        Command c = new Command(t, null, null, null, null);
        c.objectType = type;
        c.objectId = id;
        c.execTick = execTick;
        c.gameTime = gameTime;
        return c;
    }

    /**
     * The trailing space lets a message type be appended, giving strings such as "TowerAdd Tower2
     * 4 12 1100 Command".
     */
    private static String fields(Command c) {
        return c.commandType + " " + c.objectType + " " + c.objectId + " " + c.execTick + " " + c.gameTime + " ";
    }

    private static String wire(Enums.CommandType t, Enums.ObjectType type, int id, int gameTime) {
        // execTick is always 12 here, which is why the queued tower later reads "TowerAdd Tower2 4
        // 12 1100 ".
        return NetworkMessageHelper.getCommandMessage(command(t, type, id, 12, gameTime));
    }

    @Test
    public void everyCommandAndTheGameEndSurviveTheWire() {
        // Game times range from 1 up to 99999999 and ids from 0 to 900, yet every encoded message
        // must still be 28 characters long.
        Command[] commands = {command(Enums.CommandType.UnitAdd, Enums.ObjectType.Unit11, 900, 999999, 99999999),
                command(Enums.CommandType.UnitUpgrade, Enums.ObjectType.None, 0, 11, 1),
                command(Enums.CommandType.TowerAdd, Enums.ObjectType.Tower3, 7, 12, 2050),
                command(Enums.CommandType.TowerUpgrade, Enums.ObjectType.Tower3_2, 6, 13, 3075),
                command(Enums.CommandType.TowerSell, Enums.ObjectType.Tower2_1, 0, 14, 4100),
                command(Enums.CommandType.SkillUse, Enums.ObjectType.Skill2, 0, 15, 5125)};
        for (Command c : commands) {
            String s = NetworkMessageHelper.getCommandMessage(c);
            assertEquals(28, s.length());
            assertEquals('4', s.charAt(0));
            // The String and the byte[] constructors must both decode the same fields and mark the
            // message as a Command.
            for (Command back : new Command[]{new Command(s), new Command(s.getBytes())})
                assertEquals(fields(c) + Enums.MessageType.Command, fields(back) + back.messageType);
            // the acknowledgement carries the command's game time back
            byte[] ack = NetworkMessageHelper.getCommandAckMessage(s.getBytes());
            assertEquals(17, ack.length);
            assertEquals('6', ack[0]);
            assertTrue(c.equals(NetworkMessageHelper.getByteToIntFAST(1, 8, ack)));
        }

        GameObserver.gameManager = new SinglePlayerGameManager();
        // The game-end message takes its time from the current game manager: 61.5 s elapsed
        // decodes as gameTime 61500, with type None, id 0 and tick 0.
        GameObserver.gameManager.elapsedTimeS = 61.5f;
        for (Enums.MessageType result : new Enums.MessageType[]{Enums.MessageType.EndedWin, Enums.MessageType.EndedLost}) {
            String s = NetworkMessageHelper.getGameEndedMessage(result);
            assertEquals('5', s.charAt(0));
            Command back = new Command(s.getBytes());
            assertEquals("None None 0 0 61500 " + result, fields(back) + back.messageType);
        }
        // Cleared so that later tests do not find this manager in the static field.
        GameObserver.gameManager = null;
    }

    private static List<Integer> times(NetworkManager network) {
        List<Integer> times = new ArrayList<>();
        for (Command c : network.opponentPlayerCommands) times.add(c.gameTime);
        return times;
    }

    @Test
    public void batchedCommandsAreAllReadAndRepeatsIgnored() {
        // The instance initializer creates the two queues; the empty methods mean processTick
        // sends nothing anywhere.
        ConnectionManager conn = new ConnectionManager() {
            {
                messageReceived = new LinkedBlockingQueue<>();
                commandAckReceived = new LinkedBlockingQueue<>();
            }

            public void sendMessage(byte[] m, boolean reliable) { }
            public void reInitialize() { }
            public void disposeResources() { }
            public void leaveGame() { }
            public void quickGame(int criteria) { }
            public void stopConnection() { }
        };
        NetworkManager network = new NetworkManager();
        network.setConnectionManager(conn);
        String unit = wire(Enums.CommandType.UnitAdd, Enums.ObjectType.Unit2, 31, 1000),
                tower = wire(Enums.CommandType.TowerAdd, Enums.ObjectType.Tower2, 4, 1100),
                skill = wire(Enums.CommandType.SkillUse, Enums.ObjectType.Skill1, 0, 1200);
        // Three commands arrive joined in one message, and processTick must split them and keep
        // their order.
        conn.getReceivedCommands().add((unit + tower + skill).getBytes());
        network.processTick();
        assertEquals(List.of(1000, 1100, 1200), times(network));
        // resends, alone and in a batch, while the first copies wait for their tick
        conn.getReceivedCommands().add(tower.getBytes());
        conn.getReceivedCommands().add((skill + unit).getBytes());
        network.processTick();
        // Still three commands: resends are recognized as duplicates, whether they arrive alone or
        // inside a batch, while the originals wait in the queue.
        assertEquals(List.of(1000, 1100, 1200), times(network));
        // The queued tower is the first copy, with execTick 12 from wire(), unchanged by the
        // resend.
        assertEquals("TowerAdd Tower2 4 12 1100 ", fields(network.opponentPlayerCommands.toArray(new Command[0])[1]));

        // once carried out (MultiPlayerGameManager.updateOpponentPlayer takes them), late resends are still known,
        // and a new command batched after one is read
        network.opponentPlayerCommands.clear();
        conn.getReceivedCommands().add(unit.getBytes());
        conn.getReceivedCommands().add((tower + wire(Enums.CommandType.UnitUpgrade, Enums.ObjectType.None, 0, 1300)).getBytes());
        network.processTick();
        // Only the new UnitUpgrade at 1300 is queued; commands already taken from the queue are
        // still remembered, so their late resends are dropped.
        assertEquals(1, network.opponentPlayerCommands.size());
        assertEquals(1300, network.opponentPlayerCommands.peek().gameTime);
        network.dispose();
    }
}
