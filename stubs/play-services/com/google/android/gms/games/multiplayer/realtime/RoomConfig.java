// Stand-in for Google's RoomConfig: a plain in-memory stand-in holding the listeners of one client in a room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * Holds one client's listeners, auto-match criteria and invitation id, filled in through its
 * Builder.
 */
public class RoomConfig {

    final RoomUpdateListener roomUpdateListener;
    RealTimeMessageReceivedListener messageReceivedListener;
    RoomStatusUpdateListener roomStatusUpdateListener;
    Bundle autoMatchCriteria;
    String invitationId;

    private RoomConfig(RoomUpdateListener listener) {
        roomUpdateListener = listener;
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static class Builder {

        private final RoomConfig config;

        Builder(RoomUpdateListener listener) {
            config = new RoomConfig(listener);
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            config.messageReceivedListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            config.roomStatusUpdateListener = listener;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            config.autoMatchCriteria = criteria;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            config.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return config;
        }
    }
}
