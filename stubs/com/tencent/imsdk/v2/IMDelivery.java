// Stand-in (not the vendor's code): the SERVER SIDE of the stand-in for the Tencent IM SDK. It is
// no class of the real SDK and the app never calls it. The replacement server (stubs/server) and
// tests use it to play the IM server and the other users' clients:
//  - deliver a message from another user (it is stored and the app's listeners are called on the
//    main thread, as the IM server would deliver it);
//  - read back what the app's user sent (messages, revokes, read receipts, call signals), or get
//    each as it happens through a Peer;
//  - answer as the peer (read receipts, revoke, accept/reject/cancel call invitations);
//  - set other users' profiles, have a peer block the app's user, force a kick-off.
// Thread-safe; callable from any thread. Make messages to deliver with the public factory
// V2TIMManager.getMessageManager().create*Message(...).
package com.tencent.imsdk.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMDelivery {
    private IMDelivery() {
    }

    /** Gets what the app's user does, as it happens, on the main thread. */
    public interface Peer {
        /** The app's user sent msg (its getUserID() is the receiver). */
        default void onMessage(V2TIMMessage msg) {
        }

        /** The app's user revoked msg. */
        default void onRevoke(V2TIMMessage msg) {
        }

        /** reader (the app's user) read the messages peerUserID had sent them, up to timestamp (s). */
        default void onRead(String reader, String peerUserID, long timestamp) {
        }

        /** A call-signalling event: the app user's invite/cancel/accept/reject, or a timeout. */
        default void onSignal(Signal signal) {
        }
    }

    /** Fetches a file by URL for downloadImage/downloadSound/... (local paths need none). */
    public interface FileFetcher {
        byte[] fetch(String url) throws IOException;
    }

    /** One call-signalling event, as the IM server relays it. */
    public static final class Signal {
        public static final String INVITE = "invite";
        public static final String CANCEL = "cancel";
        public static final String ACCEPT = "accept";
        public static final String REJECT = "reject";
        public static final String TIMEOUT = "timeout";

        /** INVITE, CANCEL, ACCEPT, REJECT or TIMEOUT. */
        public final String action;
        public final String inviteID;
        /** Who did it (null for TIMEOUT). */
        public final String from;
        public final String inviter;
        public final List<String> invitees;
        /** The app's JSON payload. */
        public final String data;
        /** The invitation's timeout in seconds (0 = none). */
        public final int timeout;
        public final V2TIMOfflinePushInfo offlinePushInfo;
        /** Seconds. */
        public final long time;

        Signal(String action, String inviteID, String from, String inviter, List<String> invitees, String data,
               int timeout, V2TIMOfflinePushInfo offlinePushInfo, long time) {
            this.action = action;
            this.inviteID = inviteID;
            this.from = from;
            this.inviter = inviter;
            this.invitees = Collections.unmodifiableList(new ArrayList<>(invitees));
            this.data = data;
            this.timeout = timeout;
            this.offlinePushInfo = offlinePushInfo;
            this.time = time;
        }

        @Override
        public String toString() {
            return "Signal{" + action + ", " + inviteID + ", from=" + from + ", inviter=" + inviter
                    + ", invitees=" + invitees + ", data=" + data + "}";
        }
    }

    // ---- messages ----

    /**
     * Delivers msg from the user fromUserID to the logged-in user: stored (unread), then
     * onRecvNewMessage, onNewConversation/onConversationChanged and onTotalUnreadMessageCountChanged
     * on the main thread. False when nobody is logged in, the receiver blacklisted the sender, or
     * msg was delivered already.
     */
    public static boolean deliver(String fromUserID, V2TIMMessage msg) {
        String to;
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            to = IMCore.loginUser;
        }
        return to != null && IMCore.deliver(to, fromUserID, msg);
    }

    /**
     * Delivers msg from fromUserID to toUserID. It is stored for toUserID; the listeners are called
     * only when toUserID is the one logged in (else it is there at their next login).
     */
    public static boolean deliver(String toUserID, String fromUserID, V2TIMMessage msg) {
        return IMCore.deliver(toUserID, fromUserID, msg);
    }

    /** A text message from fromUserID to the logged-in user; returns it, or null if not delivered. */
    public static V2TIMMessage deliverText(String fromUserID, String text) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createTextMessage(text);
        return deliver(fromUserID, m) ? m : null;
    }

    /** A custom message (the app puts JSON there) from fromUserID; returns it, or null. */
    public static V2TIMMessage deliverCustom(String fromUserID, byte[] data) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(data);
        return deliver(fromUserID, m) ? m : null;
    }

    /**
     * Sets userID's nickname and avatar: the nickName/faceUrl of their messages from now on, and
     * the showName/faceUrl of their conversation. (The app stores a JSON profile in the nickname.)
     */
    public static void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.profiles.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /** Every message the app's user sent successfully (oldest first). */
    public static List<V2TIMMessage> sentMessages() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return new ArrayList<>(IMCore.sent);
        }
    }

    /** The messages the app's user sent to userID (oldest first). */
    public static List<V2TIMMessage> sentMessagesTo(String userID) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (V2TIMMessage m : sentMessages()) {
            if (m.getUserID() != null && m.getUserID().equals(userID)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The messages the app's user revoked. */
    public static List<V2TIMMessage> revokedMessages() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return new ArrayList<>(IMCore.revoked);
        }
    }

    /**
     * The read receipts the app's user sent: getUserID() is the peer whose messages were read,
     * getMsgID() the last of them (may be null).
     */
    public static List<V2TIMMessageReceipt> readReceipts() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return new ArrayList<>(IMCore.receipts);
        }
    }

    /**
     * peerUserID has read what the logged-in user sent them: those messages become isPeerRead and
     * onRecvC2CReadReceipt is called. False when nobody is logged in.
     */
    public static boolean readByPeer(String peerUserID) {
        return IMCore.readByPeer(peerUserID);
    }

    /**
     * The sender revokes a message they delivered to the logged-in user: its status becomes
     * LOCAL_REVOKED and onRecvMessageRevoked(msgID) is called. False if there is no such message.
     */
    public static boolean revoke(String msgID) {
        return IMCore.revokeByPeer(msgID);
    }

    /** Whether peerUserID has the app's user on their blacklist: sending to them fails with 20007. */
    public static void setBlockedBy(String peerUserID, boolean blocked) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (blocked) {
                IMCore.blockedBy.add(peerUserID);
            } else {
                IMCore.blockedBy.remove(peerUserID);
            }
        }
    }

    // ---- call signalling ----

    /**
     * inviter invites the logged-in user (onReceiveNewInvitation); after timeoutSeconds (0 = never)
     * unanswered it times out (onInvitationTimeout). Returns the inviteID, or null when nobody is
     * logged in or the inviter is blacklisted.
     */
    public static String deliverInvitation(String inviter, String data, int timeoutSeconds) {
        return IMCore.inviteByPeer(inviter, null, data, timeoutSeconds);
    }

    /** The invitee accepts the app user's invitation: onInviteeAccepted. False if not pending. */
    public static boolean acceptInvitation(String inviteID, String data) {
        return IMCore.answerByPeer(Signal.ACCEPT, inviteID, null, data);
    }

    /** The invitee rejects the app user's invitation: onInviteeRejected. False if not pending. */
    public static boolean rejectInvitation(String inviteID, String data) {
        return IMCore.answerByPeer(Signal.REJECT, inviteID, null, data);
    }

    /** The inviter cancels their invitation to the app's user: onInvitationCancelled. */
    public static boolean cancelInvitation(String inviteID, String data) {
        return IMCore.answerByPeer(Signal.CANCEL, inviteID, null, data);
    }

    /** Every signalling event so far (the app user's, the peers', and timeouts), oldest first. */
    public static List<Signal> signals() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return new ArrayList<>(IMCore.signals);
        }
    }

    // ---- the rest ----

    /** Gets each thing the app's user does as it happens (null to stop). */
    public static void setPeer(Peer peer) {
        IMCore.peer = peer;
    }

    /** Serves downloads of URLs that are not local files (e.g. from the replacement server). */
    public static void setFileFetcher(FileFetcher fetcher) {
        IMCore.fileFetcher = fetcher;
    }

    /** The push config the app registered (setOfflinePushConfig), or null. */
    public static V2TIMOfflinePushConfig offlinePushConfig() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return IMCore.pushConfig;
        }
    }

    /** Another device logged in as the user: logged out here, onKickedOffline. */
    public static void kickOffline() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (IMCore.loginUser == null) {
                return;
            }
            IMCore.loginUser = null;
            IMCore.loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
        IMCore.post(() -> {
            for (V2TIMSDKListener l : IMCore.sdkListeners) {
                l.onKickedOffline();
            }
        });
    }

    /** Forgets every stored message, conversation, invitation, profile and record; keeps the login. */
    public static void reset() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.wipe();
        }
    }
}
