/*
 * Exchanges player commands with the opponent over a ConnectionManager and keeps them scheduled on
 * a shared tick counter. putCommandMessage stamps each local command to run ten ticks ahead,
 * queues it and sends it; every processTick call advances the tick, sends again the queued local
 * commands that are due, reads opponent messages in 28-byte command chunks, and moves local
 * commands to the acknowledged queue once a matching ack arrives. Opponent commands are
 * deduplicated by game time against the pending queue and the last seven history entries, and
 * deSynced is raised when one arrives after its execution tick. A background HealthChecker thread
 * sends pings until dispose or disposeHealthChecker stops it.
 */
package com.elrolia.game.managers;

import com.badlogic.gdx.utils.TimeUtils;
import com.elrolia.ConnectionManager;
import com.elrolia.common.Command;
import com.elrolia.common.Enums;
import com.elrolia.common.NetworkMessageHelper;
import com.elrolia.game.GameObserver;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;

public class NetworkManager {
    private final String TAG = "NetworkManager: ";
    public int ping = 0, tick = 1;
    public long gameStartTimeNs;
    public float preLoadDiffTimeMs = 0, preLoadDiff2TimeMs = 0;
    public int totalTickReversed = 0;
    public boolean deSynced = false, reSynced = false;
    public ConnectionManager connectionManager;
    /**
     * Each queue holds at most 64 commands, and offer returns false without adding once that limit
     * is reached.
     */
    public ArrayBlockingQueue<Command> localPlayerAckCommands = new ArrayBlockingQueue<Command>(64);
    public ArrayBlockingQueue<Command> localPlayerCommands = new ArrayBlockingQueue<Command>(64);
    /**
     * Game times of local commands whose ack has arrived, pushed in the order the acks were
     * matched.
     */
    public Stack<Integer> localPlayerAckCommandsHistory=new Stack<Integer>();
    private HealthChecker healthChecker;

    public ArrayBlockingQueue<Command> opponentPlayerCommands = new ArrayBlockingQueue<Command>(64);
    /**
     * Game times of every opponent command accepted so far; it keeps growing, but only its last
     * seven entries are checked for duplicates.
     */
    public ArrayList<Integer> opponentPlayerCommandsHistory = new ArrayList<Integer>();

    /**
     * The ping thread starts at once, before any connection manager is set, so its loop checks for
     * null.
     */
    public NetworkManager() {
        healthChecker = new HealthChecker();
        new Thread(healthChecker).start();
    }

    public void setConnectionManager(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    public void putCommandMessage(Command command) {
        // The ten-tick lead gives the command time to reach the opponent; at tick 50 the command
        // is scheduled for tick 60.
        command.execTick = tick + 10;
        command.gameTime=GameObserver.gameManager.getElapsedTimeS();
        // The command stays queued until its ack arrives, so processTick can send it again.
        localPlayerCommands.offer(command);
        String s = NetworkMessageHelper.getCommandMessage(command);
        connectionManager.sendMessage(s.getBytes());
    }

    public void putGameEndedMessage(Enums.GameState gameResult) {
        Enums.MessageType messageType;
        // Any result other than EndedWin is reported as a loss.
        if (gameResult == Enums.GameState.EndedWin)
            messageType = Enums.MessageType.EndedWin;
        else
            messageType = Enums.MessageType.EndedLost;

        String s = NetworkMessageHelper.getGameEndedMessage(messageType);
        connectionManager.sendMessage(s.getBytes());
        // Stops the ping thread once the match is over.
        dispose();
    }

    public void dispose() {
        if (healthChecker != null) {
            // Clearing the volatile flag makes the thread leave its loop after its current sleep
            // finishes.
            healthChecker.isAlive = false;
            healthChecker = null;
        }
    }

    public void putSyncMessage(){
        gameStartTimeNs = TimeUtils.nanoTime();
        preLoadDiffTimeMs=(gameStartTimeNs-connectionManager.readyTimeNs)/1000000f;
        String s = Enums.MessageType.TimeSync.ordinal()+String.format("%08d", (long)preLoadDiffTimeMs);
        connectionManager.sendMessage(s.getBytes(),true);
    }



    public void putTickSyncMessage(){
        // A tick of 7 is written as "007"; %03d only pads, so ticks above 999 produce more than
        // three digits.
        String s = Enums.MessageType.TimeSync.ordinal()+"2"+String.format("%03d",tick);
        connectionManager.sendMessage(s.getBytes());
    }

    public void processTick() {
        tick++;
        byte[] message;
        String poStr;
        // sending
        if (localPlayerCommands.size() != 0) {
            String outStr = "";
                for (Command poCommand : localPlayerCommands) {
                    int tickNumber = poCommand.execTick;
                    // With the tick now at 52, a command scheduled for tick 60 meets 60 <= 52 + 8
                    // and is included, so a command is first sent again two ticks after it was
                    // issued.
                    if (tickNumber <= tick + 10 - 2) {
                        outStr += NetworkMessageHelper.getCommandMessage(poCommand);
                    }
                }
                if (outStr != "")
                    connectionManager.sendMessage(outStr.getBytes());

        }


        {
            // process opponent command
            if (connectionManager.getReceivedCommands().size() != 0) {
                message = connectionManager.getReceivedCommands().poll();
                while (message != null) {
                    boolean found = false;
                    Command poCommand;
                    // a message longer than one command node carries several commands
                    if (message.length > 28) {
                        // An 84-byte message is read as chunks 0–27, 28–55 and 56–83; any bytes
                        // after the last full 28-byte chunk are not read.
                        for (int y = 0; y < (message.length / 28); y++) {
                            poStr = new String(message);
                            found = false;
                            for (Command poCommand2 : opponentPlayerCommands) {
                                // Bytes 13–20 of each chunk hold the command's game time, which
                                // identifies it for duplicate checks.
                                if (poCommand2.gameTime == NetworkMessageHelper.getByteToIntFAST(y * 28 + 13, y * 28 + 20, message)) {
                                    found = true;
                                }
                            }
                            if (!found && opponentPlayerCommandsHistory.size() > 0) {
                                int historyLen = Math.min(opponentPlayerCommandsHistory.size(), 7);
                                for (int k = 1; k <= historyLen; k++) {
                                    if (opponentPlayerCommandsHistory.get((opponentPlayerCommandsHistory.size() - k)) == NetworkMessageHelper.getByteToIntFAST(y * 28 + 13, y * 28 + 20, message)) {
                                        found = true;
                                    }
                                }

                            }
                            if (!found) {
                                // The command is built from the string copy of the message, cut to
                                // chunk y.
                                poCommand = checkAndCreateNewCommand(poStr.substring(y * 28, (y + 1) * 28));
                                opponentPlayerCommands.offer(poCommand);
                                opponentPlayerCommandsHistory.add(NetworkMessageHelper.getByteToIntFAST(y * 28 + 13, y * 28 + 20, message));
                            }

                        }
                    } else {
                        for (Command poCommand2 : opponentPlayerCommands) {
                            if (poCommand2.equals(NetworkMessageHelper.getByteToIntFAST(13, 20, message))) {
                                found = true;
                            }
                        }
                        if (!found && opponentPlayerCommandsHistory.size() > 0) {
                            int historyLen = Math.min(opponentPlayerCommandsHistory.size(), 7);
                            for (int k = 1; k <= historyLen; k++) {
                                if (opponentPlayerCommandsHistory.get((opponentPlayerCommandsHistory.size() - k)) == NetworkMessageHelper.getByteToIntFAST(13, 20, message)) {
                                    found = true;
                                }
                            }

                        }
                        if (!found) {
                            poCommand = checkAndCreateNewCommand(message);
                            opponentPlayerCommands.offer(poCommand);
                            // Records the parsed game time so later copies of this command are
                            // skipped.
                            opponentPlayerCommandsHistory.add(poCommand.gameTime);
                        }
                    }

                    message = connectionManager.getReceivedCommands().poll();
                }
            }
        }

        // Process acknowledgements received for local commands
        {
            Command poCommand;
            if (connectionManager.getReceivedAckCommands().size() != 0) {
                message = connectionManager.getReceivedAckCommands().poll();
                while (message != null) {
                    //recycling localPlayerCommands
                    int k = 0;
                    int len = localPlayerCommands.size();

                    // Each command is taken from the head; commands that do not match are put back
                    // at the tail, and the len counter limits the rotation so an ack with no match
                    // cannot loop forever.
                    poCommand = localPlayerCommands.poll();
                    while (poCommand != null) {

                        // Bytes 1–8 of the ack carry the identifying value of the acknowledged
                        // command.
                        if (poCommand.equals(NetworkMessageHelper.getByteToIntFAST(1, 8, message))) {
                            // Records the tick when the ack arrived, so later code can measure the
                            // round trip against execTick.
                            poCommand.receiveTick = tick;
                            localPlayerAckCommands.add(poCommand);
                            localPlayerAckCommandsHistory.push(poCommand.gameTime);
                            break;
                        } else localPlayerCommands.add(poCommand);
                        if (k++ == len) break;
                        poCommand = localPlayerCommands.poll();
                    }
                    message = connectionManager.getReceivedAckCommands().poll();
                }
            }
        }
    }
    private Command checkAndCreateNewCommand(String s) {
        Command cmd= new Command(s);
        // A command arriving at tick 70 that was scheduled for tick 68 is already late, so the
        // game is flagged as out of sync.
        if(cmd.execTick<tick)deSynced=true;
        return cmd;
    }
    private Command checkAndCreateNewCommand(byte[] bytes) {
        Command cmd= new Command(bytes);
        if(cmd.execTick<tick)deSynced=true;
        return cmd;
    }

    public void disposeHealthChecker() {
        if (healthChecker != null) {
            healthChecker.isAlive = false;
            healthChecker = null;
        }
    }

    private class HealthChecker implements Runnable {
        public volatile boolean isAlive = true;

        @Override
        public void run() {
            while (isAlive) {
                try {
                    // Each loop waits one ping interval, then sends a single zero byte while the
                    // connection manager is pinging.
                    Thread.sleep(Configuration.pingInterval);
                    if (connectionManager != null) {

                        if (connectionManager.isPinging) {
                            connectionManager.sendMessage(new byte[]{0}, false);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps running until isAlive is
                    // cleared.
                    e.printStackTrace();
                }
            }
        }
    }
}
