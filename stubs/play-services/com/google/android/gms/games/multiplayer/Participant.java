// Stand-in for Google's Participant: a plain in-memory stand-in; a snapshot of a player who has joined a room.
package com.google.android.gms.games.multiplayer;

public class Participant {

    public static final int STATUS_JOINED = 2;

    private final String participantId, displayName;

    public Participant(String participantId, String displayName) {
        this.participantId = participantId;
        this.displayName = displayName;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Participants of a stand-in room have all joined. */
    public int getStatus() {
        return STATUS_JOINED;
    }
}
