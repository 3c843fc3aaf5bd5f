// Stand-in for Google's RealTimeMultiplayer (Games.RealTimeMultiplayer): a plain in-memory stand-in for the room servers, pairing the clients of this process;
// every callback and message arrives on the main looper.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {

    private static final Map<String, Room> rooms = new HashMap<>();
    // the auto-match room whose creator waits for an opponent
    private static Room waiting;
    private static int tokens;

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** With auto-match criteria, pairs with the other player waiting, else waits; without, the room is joined by its id. */
    public void create(GoogleApiClient client, RoomConfig config) {
        Games.check(client);
        boolean match = config.autoMatchCriteria != null && waiting != null
                && waiting.clients.get(0) != client && waiting.clients.get(0).isConnected();
        Room room = match ? waiting : new Room("room" + (rooms.size() + 1));
        rooms.put(room.roomId, room);
        if (!match && config.autoMatchCriteria != null)
            waiting = room;
        enter(room, client, config, true);
    }

    /** Joins the room whose id is the invitation id. */
    public void join(GoogleApiClient client, RoomConfig config) {
        Games.check(client);
        enter(rooms.get(config.invitationId), client, config, false);
    }

    public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
            String roomId, String recipientParticipantId) {
        deliver(client, messageData, roomId, recipientParticipantId);
        int token = ++tokens;
        if (callback != null)
            post(() -> callback.onRealTimeMessageSent(0, token, recipientParticipantId));
        return token;
    }

    public void sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) {
        deliver(client, messageData, roomId, recipientParticipantId);
    }

    /** Leaves the room: the others get onPeersDisconnected, the leaver onLeftRoom. */
    public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        Games.check(client);
        Room room = rooms.get(roomId);
        int i = room.clients.indexOf(client);
        room.configs.set(i, null);
        if (waiting == room)
            waiting = null;
        List<String> left = Collections.singletonList(room.participants.get(i).getParticipantId());
        for (RoomConfig c : room.configs)
            if (c != null)
                post(() -> c.roomStatusUpdateListener.onPeersDisconnected(room, left));
        post(() -> listener.onLeftRoom(0, roomId));
    }

    // the second player connects the room: both get onRoomConnecting, onConnectedToRoom, then onRoomConnected
    private static void enter(Room room, GoogleApiClient client, RoomConfig config, boolean created) {
        room.participants.add(new Participant("p_" + (room.participants.size() + 1), client.displayName));
        room.clients.add(client);
        room.configs.add(config);
        post(() -> {
            if (created)
                config.roomUpdateListener.onRoomCreated(0, room);
            else
                config.roomUpdateListener.onJoinedRoom(0, room);
        });
        if (room.clients.size() < 2)
            return;
        if (waiting == room)
            waiting = null;
        room.status = Room.ROOM_STATUS_ACTIVE;
        for (RoomConfig c : room.configs)
            post(() -> c.roomStatusUpdateListener.onRoomConnecting(room));
        for (RoomConfig c : room.configs)
            post(() -> c.roomStatusUpdateListener.onConnectedToRoom(room));
        for (RoomConfig c : room.configs)
            post(() -> c.roomUpdateListener.onRoomConnected(0, room));
    }

    // hands a copy of the bytes to the recipient's listener, unless it has left by then
    private static void deliver(GoogleApiClient client, byte[] data, String roomId, String recipientParticipantId) {
        Games.check(client);
        Room room = rooms.get(roomId);
        RealTimeMessage message = new RealTimeMessage(
                room.participants.get(room.clients.indexOf(client)).getParticipantId(), data.clone());
        for (int i = 0; i < room.participants.size(); i++) {
            int r = i;
            if (room.participants.get(r).getParticipantId().equals(recipientParticipantId))
                post(() -> {
                    RoomConfig c = room.configs.get(r);
                    if (c != null)
                        c.messageReceivedListener.onRealTimeMessageReceived(message);
                });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
