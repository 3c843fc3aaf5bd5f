// Stand-in for Google's Invitation: a plain in-memory stand-in; an invitation id is the id of the room to join.
package com.google.android.gms.games.multiplayer;

public interface Invitation {
    String getInvitationId();
}
