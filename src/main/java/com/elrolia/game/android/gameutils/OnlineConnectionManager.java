/*
 * Runs a two-player real-time match over Google Play Games: it creates or joins a room, picks
 * roles once the room connects, and then exchanges byte messages whose first byte is an ASCII
 * digit naming the message type. Room callbacks move the connection state and HUD text forward,
 * while onRealTimeMessageReceived runs the handshake: the host sends its player info, the guest
 * replies with its own, and the host then pings until ten samples give an average ping and it
 * marks itself ready. Received game commands are queued in messageReceived and acknowledged, and
 * incoming acks go to commandAckReceived. sendMessage reads mOpponent, which is set only in
 * onRoomConnected, so nothing can be sent before the room is connected.
 */
package com.elrolia.game.android.gameutils;

import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.utils.TimeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.elrolia.ConnectionManager;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.common.NetworkMessageHelper;
import com.elrolia.game.GameObserver;
import com.elrolia.game.android.AndroidLauncher;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class OnlineConnectionManager extends ConnectionManager implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, OnInvitationReceivedListener {

    private String TAG = "OnlineConnectionManager: ";
    private static int[] NETWORK_TYPES = {1, 9};
    // Room ID where the currently active game is taking place; null if we're
    // not playing.
    String mRoomId = null;
    // Are we playing in multiplayer mode?
    boolean mMultiplayer = false;
    // The participants in the currently active game
    ArrayList<Participant> mParticipants = null;
    // My participant ID in the currently active game
    String mMyId = null;
    byte[] mMyIdArr = null;
    // If non-null, this is the id of the invitation we received via the
    // invitation listener
    String mIncomingInvitationId = null;
    private final GoogleApiClient mGoogleApiClient;
    private final AndroidLauncher androidLauncher;
    private Participant mOpponent;
    private Participant mPlayer;
    /**
     * Zero until a start-time message arrives. It becomes -1 when a start ack comes in while it is
     * still zero; otherwise it holds the value read from bytes 1 to 8 of that message.
     */
    private int startTimeDiffMs;
    /**
     * nanoTime of the last ping sent, used to time the reply in message type 1.
     */
    private long timeStamp;
    /**
     * Keeps each unreliable message of type 4 or 5 as it goes out.
     */
    private LinkedBlockingQueue<byte[]> commandsSent;
    /**
     * Running mean of half round-trip times in ms. averagePingCounter is the 1-based index of the
     * next sample, so after ten samples it reaches 11 and the mean is published.
     */
    private float averagePing = 0;
    private int averagePingCounter = 1;

    public OnlineConnectionManager(AndroidLauncher appContext, GoogleApiClient mGoogleApiClient) {
        this.androidLauncher = appContext;
        this.mGoogleApiClient = mGoogleApiClient;
        // messageReceived and commandAckReceived are inherited queues. onRealTimeMessageReceived
        // fills them, adding to each inside a block synchronized on that queue.
        messageReceived = new LinkedBlockingQueue<>();
        commandAckReceived = new LinkedBlockingQueue<>();
        commandsSent = new LinkedBlockingQueue<>();
    }

    @Override
    public void reInitialize() {
        // Restarting the counter at 1 lets the next ten pings build a fresh average, because the
        // mean formula weights the old value by counter minus one.
        averagePing = 0;
        averagePingCounter = 1;
    }

    @Override
    public void sendMessage(byte[] message, boolean reliable) {
        // Drops the message silently if the opponent has not joined. mOpponent is read without a
        // null check, so onRoomConnected must already have set it.
        if (mOpponent.getStatus() != Participant.STATUS_JOINED) {
            return;
        }
        // Reliable messages go straight to the opponent, with a null delivery callback.
        if (reliable)
            Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, null, message,
                    mRoomId, mOpponent.getParticipantId());
        else {
            // The first raw byte picks special handling. A 0 is replaced by a two-byte ping, ASCII
            // '0' followed by '1' for the host or '0' for the guest, and the send time is stored.
            // Bytes 4 and 5 are recorded in commandsSent before sending.
            switch (message[0]) {
                case 0:
                    message = new byte[2];
                    message[0] = 48;
                    message[1] = isHost ? (byte) 49 : (byte) 48;
                    timeStamp = System.nanoTime();
                    break;
                case 4:
                case 5:
                    commandsSent.add(message);
            }

            // Unreliable sends are skipped while the API client is disconnected.
            if (mGoogleApiClient.isConnected())
                Games.RealTimeMultiplayer.sendUnreliableMessage(mGoogleApiClient, message,
                        mRoomId, mOpponent.getParticipantId());
        }
    }

    @Override
    public void disposeResources() {
    }

    @Override
    public void leaveGame() {
        stopConnection();
        disposeResources();
    }

    @Override
    public void quickGame(int criteria) {
        // Auto-matches exactly one other player, since the minimum and maximum are both 1.
        // criteria is passed as the exclusive bitmask of the match request.
        Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1,
                criteria);
        RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);
        rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
        // The outcome arrives later through the room callbacks below on this same object.
        Games.RealTimeMultiplayer.create(mGoogleApiClient, rtmConfigBuilder.build());
    }

    void acceptInviteToRoom(String invId) {
        // accept the invitation
        RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
        roomConfigBuilder.setInvitationIdToAccept(invId)
                .setMessageReceivedListener(this)
                .setRoomStatusUpdateListener(this);
        Games.RealTimeMultiplayer.join(mGoogleApiClient, roomConfigBuilder.build());
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        apiConnected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onInvitationReceived(Invitation invitation) {
        // Every incoming invitation is joined at once, with no prompt to the user.
        mIncomingInvitationId = invitation.getInvitationId();
        // accept the invitation
        acceptInviteToRoom(mIncomingInvitationId);
    }

    @Override
    public void onInvitationRemoved(String s) {

    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {

        byte[] buf = realTimeMessage.getMessageData();

        // message type is sent as an ASCII digit
        switch (buf[0] - 48) {
            // Ping from the other side. The first byte is turned into '1' and the same buffer is
            // sent back as the reply.
            case 0:
                buf[0] = 49;
                sendMessage(buf);
                break;
            case 1:

                // Half the round trip in ms, using integer division before the float conversion.
                // For example, a reply 40,000,000 ns after the ping gives 40 ms, then 20.
                float timeDifference = (System.nanoTime() - timeStamp) / 1000000L / 2l;
                // Incremental mean: with a stored mean of 20 after one sample and a counter of 2,
                // a new sample of 30 gives (20*1+30)/2 = 25.
                averagePing = ((averagePing * (averagePingCounter - 1)) + timeDifference) / averagePingCounter;
                averagePingCounter++;

                // After the tenth sample the average is published and pinging stops. A reliable
                // init message is then sent before this side marks itself ready.
                if (averagePingCounter == 11) {
                    GameObserver.networkManager.ping = (int)averagePing;
                    isPinging = false;
                    GameObserver.networkManager.disposeHealthChecker();
                    // Ready to transfer and receive data
                    String message = NetworkMessageHelper.getInitMessage(6);
                    sendMessage(message.getBytes(), true);
                    isReady = true;
                    readyTimeNs = TimeUtils.nanoTime();
                }

                break;
            case 2:
                // Player info is read from fixed byte ranges, so the layout must match what
                // getPlayerInfoMessage builds on the sending side.
                GodClass.getPlayerManager().updatePlayerInfo(false, new String(Arrays.copyOfRange(buf, 1, 10)),
                        new String(Arrays.copyOfRange(buf, 11, 30)),
                        NetworkMessageHelper.getByteToIntFAST(31, 38, buf),
                        NetworkMessageHelper.getByteToIntFAST(39, 42, buf),
                        NetworkMessageHelper.getByteToIntFAST(43, 47, buf)
                );
                stateText = "Initializing game";
                state = Enums.ConnectionState.Initializing;

                // The guest answers the host's info with its own. When the host receives that
                // answer, it sets the ping interval to 300 and starts pinging, which produces the
                // type 1 replies above.
                if (!isHost) {
                    String message = NetworkMessageHelper.getPlayerInfoMessage(mPlayer.getDisplayName());
                    sendMessage(message.getBytes(), true);
                } else {
                    Configuration.pingInterval = 300;
                    isPinging = true;
                }

                break;
            case 3:
                isReady = true;
                readyTimeNs = TimeUtils.nanoTime();
                break;
            case 4:
            case 5:
                // Received commands are queued in messageReceived and acknowledged at once, with
                // an ack built from the same buffer.
                synchronized (messageReceived) {
                    messageReceived.add(buf);
                }
                byte[] ack = NetworkMessageHelper.getCommandAckMessage(buf);
                sendMessage(ack);
                break;
            case 6:

                // Acks can arrive batched as consecutive 17-byte records. A 35-byte buffer gives
                // 35 / 17 = 2 records, and the leftover byte is not queued.
                if (buf.length > 17) { // we received big compilation
                    for (int i = 0; i < buf.length / 17; i++) {
                        synchronized (commandAckReceived) {
                            commandAckReceived.add(Arrays.copyOfRange(buf, i * 17, (i + 1) * 17));
                        }
                    }
                }
                else {
                    synchronized (commandAckReceived) {
                        commandAckReceived.add(buf);
                    }
                }

                break;

            case 9:

                // The subtype is the ASCII digit in the second byte: '2' sets the tick, '3' acks
                // the tick sync, '9' acks the start, and anything else is a start-time diff.
                if (buf[1] == 50) { // set tick message
                    int opponentTick = NetworkMessageHelper.getByteToIntFAST(2, 4, buf);
                    sendMessage(new byte[]{9 + 48, 51});

                    // Moves the local tick to the opponent's tick plus 2. For example, an opponent
                    // tick of 100 and a local tick of 95 give a difference of 7 and a new local
                    // tick of 102. The same difference is added to the reversal total and, scaled
                    // by 50, to both elapsed-time counters.
                    int difference = opponentTick - GameObserver.networkManager.tick + 2;
                    GameObserver.networkManager.tick += difference;
                    GameObserver.networkManager.totalTickReversed += difference;
                    GameObserver.gameManager.calcElapsed += difference * 50l;
                    GameObserver.gameManager.elapsedTimeS += (difference * 50l) / 1000000f;

                } else if (buf[1] == 51) { // second step message TICK SYNC
                    tickSyncAckReceived = true;
                } else if (buf[1] == 57) { // ACK start game message
                    // Only a diff that is still zero becomes -1, so an ack never overwrites a diff
                    // already received.
                    if (startTimeDiffMs == 0) {
                        startTimeDiffMs = -1;
                    }
                } else { // start time diff message TICK SYNC
                    startTimeDiffMs = NetworkMessageHelper.getByteToIntFAST(1, 8, buf);
                    // The reliable reply '9','9' is what the peer handles as the start ack above.
                    sendMessage(new byte[]{9 + 48, 9 + 48}, true);
                    if (startTimeDiffMs == -1) buf[1] = 57;
                }
                break;
        }

    }


    @Override
    public void onRoomAutoMatching(Room room) {

    }

    @Override
    public void onRoomConnecting(Room room) {
        // Update real-time Hud
        stateText = "Opponent found";
        state = Enums.ConnectionState.OpponentFound;
    }


    @Override
    public void onLeftRoom(int i, String s) {

    }


    @Override
    public void onPeerInvitedToRoom(Room room, List<String> list) {
    }

    @Override
    public void onPeerDeclined(Room room, List<String> list) {

    }


    @Override
    public void onPeerJoined(Room room, List<String> list) {

    }

    @Override
    public void onPeerLeft(Room room, List<String> list) {

    }

    @Override
    public void onConnectedToRoom(Room room) {
        // record the room ID and participant ID
        mRoomId = room.getRoomId();
        // The participant list and own id are stored here because onRoomConnected needs them to
        // choose the opponent and the host.
        mParticipants = room.getParticipants();
        mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(mGoogleApiClient));
        mMyIdArr = mMyId.getBytes();
    }


    @Override
    public void onRoomCreated(int i, Room room) {
        stateText = "Waiting for an opponent";
        state = Enums.ConnectionState.WaitingForOpponent;
    }

    @Override
    public void onP2PConnected(String s) {

    }

    @Override
    public void onP2PDisconnected(String s) {

    }

    @Override
    public void onPeersConnected(Room room, List<String> list) {

    }


    @Override
    public void onPeersDisconnected(Room room, List<String> list) {
        // Any peer disconnect ends the match and leaves the room.
        stopConnection();
    }

    @Override
    public void onDisconnectedFromRoom(Room room) {
    }

    @Override
    public void onJoinedRoom(int i, Room room) {
    }

    @Override
    public void onRoomConnected(int code, Room room) {
        // a room that failed to connect has no opponent to play
        if (code != GamesStatusCodes.STATUS_OK || room.getStatus() != Room.ROOM_STATUS_ACTIVE) {
            stopConnection();
            return;
        }

        // Reads indexes 0 and 1, so the room needs at least two participants.
        String playerOneId = mParticipants.get(0).getParticipantId();
        String playerTwoId = mParticipants.get(1).getParticipantId();

        if (playerOneId.equals(mMyId)) {
            mOpponent = mParticipants.get(1);
            mPlayer = mParticipants.get(0);
        } else {
            mOpponent = mParticipants.get(0);
            mPlayer = mParticipants.get(1);
        }

        // the participant with the lower id hosts the game
        if (playerOneId.compareTo(playerTwoId) < 0) {
            // Both sides compare the same two ids, so they agree on the host. With ids "p_a" and
            // "p_b", "p_a" hosts on both devices.
            isHost = playerOneId.equals(mMyId);
        } else {
            isHost = playerTwoId.equals(mMyId);
        }

        // Only the host opens the handshake by sending its player info. The guest waits for a type
        // 2 message.
        if (isHost) {
            String message = NetworkMessageHelper.getPlayerInfoMessage(mPlayer.getDisplayName());
            sendMessage(message.getBytes(), true);
        }
    }

    @Override
    public void stopConnection() {
        // stop game and go to main menu
        ScreenSwitchActionsHandler.endMultiplayerGameHandler();
        // The screen switch runs before the room is left.
        leaveRoom();
    }

    void leaveRoom() {
        // The null check and reset mean repeated calls, for example from onPeersDisconnected and
        // then leaveGame, leave the room only once.
        if (mRoomId != null) {
            Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, mRoomId);
            mRoomId = null;
        }
    }
}
