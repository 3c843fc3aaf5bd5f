// Stand-in for Google's OnInvitationReceivedListener: a plain in-memory stand-in; the stand-in sends no invitations.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);

    void onInvitationRemoved(String invitationId);
}
