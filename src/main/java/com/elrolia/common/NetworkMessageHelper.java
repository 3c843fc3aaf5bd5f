package com.elrolia.common;

import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Player;

/**
 * Builds and reads the ASCII messages; the first digit is the Enums.MessageType ordinal.
 * A command is 28 chars: [0] 4 (5 for game ended), [1] command type, [2-3] object type, [4-6] object id,
 * [7-12] exec tick, [13-20] game time, [21] message type, [22-27] '0'.
 */
public class NetworkMessageHelper {

    /**
     * Reads the decimal digits buf[from..to], both inclusive; a leading '-' makes it negative.
     */
    public static int getByteToIntFAST(int from, int to, byte[] buf) {
        // Example: "-0042" read over 0..4 gives -42. The '-' takes the first digit place, which is
        // how %0Nd writes a negative value.
        boolean negative = buf[from] == '-';
        int value = 0;
        for (int i = negative ? from + 1 : from; i <= to; i++)
            value = value * 10 + buf[i] - '0';
        return negative ? -value : value;
    }

    public static String getCommandMessage(Command c) {
        return getMessage(Enums.MessageType.Command, c.commandType, c.objectType, c.objectId, c.execTick, c.gameTime,
                Enums.MessageType.Command);
    }

    /**
     * A command of type None carrying the result; exec tick 0 so the opponent applies it at once.
     */
    public static String getGameEndedMessage(Enums.MessageType result) {
        return getMessage(Enums.MessageType.GameEnded, Enums.CommandType.None, Enums.ObjectType.None, 0, 0,
                GameObserver.gameManager.getElapsedTimeS(), result);
    }

    private static String getMessage(Enums.MessageType first, Enums.CommandType commandType, Enums.ObjectType objectType,
                                     int objectId, int execTick, int gameTime, Enums.MessageType messageType) {
        // Widths 1+1+2+3+6+8+1 plus six '0' make 28 chars. A value longer than its width widens
        // its field and shifts every later offset, e.g. objectId 1000 or an ordinal of 10.
        return String.format("%d%d%02d%03d%06d%08d%d000000", first.ordinal(), commandType.ordinal(), objectType.ordinal(),
                objectId, execTick, gameTime, messageType.ordinal());
    }

    /**
     * One 17-byte ack per command node: '6', the node's game time, 8 filler bytes.
     */
    public static byte[] getCommandAckMessage(byte[] commandMsg) {
        // A message under 28 bytes still gets one ack, and a partial trailing node is dropped.
        // Example: 56 bytes give 2 nodes and a 34-byte ack.
        int nodes = Math.max(1, commandMsg.length / 28);
        byte[] ack = new byte[nodes * 17];
        for (int i = 0; i < nodes; i++) {
            // The ordinal becomes one ASCII digit, so it must stay below 10.
            ack[i * 17] = (byte) ('0' + Enums.MessageType.Ack.ordinal());
            // Bytes 13-20 of each node are its game time, the value Command.equals matches on.
            System.arraycopy(commandMsg, i * 28 + 13, ack, i * 17 + 1, 8);
            for (int j = 9; j < 17; j++)
                ack[i * 17 + j] = '0';
        }
        return ack;
    }

    public static String getInitMessage(int n) {
        // Neither part is padded, so the length depends on the digit count of n.
        return "" + Enums.MessageType.Ready.ordinal() + n;
    }

    /**
     * The local player's info: [0] 2, [1-9] display name, [11-29] name, [31-38] global score,
     * [39-42] wins, [43-47] games.
     */
    public static String getPlayerInfoMessage(String displayName) {
        Player player = GameObserver.getPlayer(true);
        // %-9.9s and %-19.19s pad or cut the names to exactly 9 and 19 chars, keeping '|' at 10
        // and 30. The numbers widen past 8, 4 and 5 digits, which shifts any later field.
        return String.format("%d%-9.9s|%-19.19s|%08d%04d%05d", Enums.MessageType.PlayerInfo.ordinal(), displayName,
                player.getPlayerDataObject().playerName, player.getGlobalScore(), player.getWinCount(),
                player.getWinCount() + player.getLoseCount());
    }
}
