// Stand-in for Google's Room: a plain in-memory stand-in shared by the clients in it.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {

    public static final int ROOM_STATUS_ACTIVE = 3;

    final String roomId;
    int status;
    // by joining order: the participants, their clients and their configs (null once left)
    final ArrayList<Participant> participants = new ArrayList<>();
    final ArrayList<GoogleApiClient> clients = new ArrayList<>();
    final ArrayList<RoomConfig> configs = new ArrayList<>();

    Room(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Participant> getParticipants() {
        return new ArrayList<>(participants);
    }

    public String getParticipantId(String playerId) {
        for (int i = 0; i < clients.size(); i++)
            if (clients.get(i).playerId.equals(playerId))
                return participants.get(i).getParticipantId();
        return null;
    }
}
