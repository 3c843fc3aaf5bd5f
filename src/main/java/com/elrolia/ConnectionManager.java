package com.elrolia;

import com.elrolia.common.Enums;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A connection to the opponent: its state and the messages it has received.
 */
public abstract class ConnectionManager {
    public boolean isHost, isReady, isPinging, tickSyncAckReceived, apiConnected;
    public long readyTimeNs;
    public Enums.ConnectionState state = Enums.ConnectionState.None;
    public String stateText = "";
    // Command and game-ended messages from the opponent
    protected LinkedBlockingQueue<byte[]> messageReceived;
    // Acknowledgements of our commands
    protected LinkedBlockingQueue<byte[]> commandAckReceived;

    /**
     * Sends unreliably; lost commands are sent again each tick until acknowledged.
     */
    public void sendMessage(byte[] m) {
        sendMessage(m, false);
    }

    /**
     * Returns the queue itself, not a copy, so callers take from the same instance that receives.
     * LinkedBlockingQueue allows this across threads.
     */
    public LinkedBlockingQueue<byte[]> getReceivedCommands() {
        return messageReceived;
    }

    public LinkedBlockingQueue<byte[]> getReceivedAckCommands() {
        return commandAckReceived;
    }

    public abstract void sendMessage(byte[] m, boolean reliable);

    public abstract void reInitialize();

    public abstract void disposeResources();

    public abstract void leaveGame();

    public abstract void quickGame(int criteria);

    public abstract void stopConnection();
}
