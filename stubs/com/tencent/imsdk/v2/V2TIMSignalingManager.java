// Stand-in (not the vendor's code) for the Tencent IM SDK class
// com.tencent.imsdk.v2.V2TIMSignalingManager: call invitations. An invitation the app's user
// sends is stored and handed to the stand-in's server side (IMDelivery.signals(), Peer.onSignal),
// which answers as the peer's client would (IMDelivery.acceptInvitation/rejectInvitation); an
// unanswered one times out after its timeout (seconds; 0 = never) with onInvitationTimeout.
package com.tencent.imsdk.v2;

public class V2TIMSignalingManager {
    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (listener != null && !IMCore.signalingListeners.contains(listener)) {
                IMCore.signalingListeners.add(listener);
            }
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        IMCore.signalingListeners.remove(listener);
    }

    /** Invites invitee; returns the inviteID (null when it could not be sent). */
    public String invite(String invitee, String data, boolean onlineUserOnly,
                         V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        // onlineUserOnly is not passed on in this stub, so it has no effect; in the SDK it limits
        // the invitation to invitees who are online, with no offline push.
        return IMCore.invite(invitee, data, offlinePushInfo, timeout, callback);
    }

    /** Cancels one's own pending invitation. */
    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMCore.answer(IMDelivery.Signal.CANCEL, inviteID, data, callback);
    }

    /** Accepts a pending invitation to the logged-in user. */
    public void accept(String inviteID, String data, V2TIMCallback callback) {
        IMCore.answer(IMDelivery.Signal.ACCEPT, inviteID, data, callback);
    }

    /** Rejects a pending invitation to the logged-in user. */
    public void reject(String inviteID, String data, V2TIMCallback callback) {
        IMCore.answer(IMDelivery.Signal.REJECT, inviteID, data, callback);
    }
}
