/*
 * Stand-in for the Hyphenate IM SDK's EMContactListener (stubs/, not the real SDK): told on the
 * main thread of contact invitations to the signed-in user and of the acceptance of the user's
 * own invitations. Set with EMContactManager.setContactListener; what arrives while none is set
 * waits for the next one.
 */
package com.hyphenate;

public interface EMContactListener {
    /** Another user asks to become a contact of the signed-in user. */
    void onContactInvited(String username, String reason);

    /** A user accepted the signed-in user's invitation; the two are now contacts. */
    void onFriendRequestAccepted(String username);
}
