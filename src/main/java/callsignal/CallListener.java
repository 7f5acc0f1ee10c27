/*
 * A relay guarded against null: each method forwards to the current CallRequest, often under
 * another name, and setRequest can swap or clear the target at any time. Some arguments change on
 * the way. Busy and rejecting peers' ids are replaced by fixed messages, the camera flag is
 * inverted, and a null offline flag becomes false.
 */
package callsignal;

import callapi.CallRequest;

import java.util.List;

/**
 * Turns CallController's events into the app's CallRequest callbacks. Without a request set,
 * events are dropped.
 */
public class CallListener {
    private CallRequest request;

    public void setRequest(CallRequest request) {
        this.request = request;
    }

    public void onError(String msg) {
        if (request != null) request.onError(msg);
    }

    public void onUserEnter(String userId) {
        if (request != null) request.onConnected(userId);
    }

    public void onRemoteStreamId(String streamId) {
        if (request != null) request.onRemoteStream(streamId);
    }

    public void onLocalStreamId(String streamId) {
        if (request != null) request.onStreamAdded(streamId);
    }

    /** isBad: true when my network is bad. */
    public void onMineNetworkQuality(boolean isBad) {
        if (request != null) request.onMineNetworkQuality(isBad);
    }

    public void onOtherNetworkQuality(boolean isBad) {
        if (request != null) request.onOtherNetworkQuality(isBad);
    }

    public void onRemoteCameraChanged(boolean isOn) {
        // Inverts the flag, because the request's parameter means closed: isOn false arrives as
        // true.
        if (request != null) request.onRemoteCamera(!isOn);
    }

    public void onTokenWillExpire(String roomId) {
        // An expiring token uses the same callback as joining a room, so a new token is fetched
        // through the same path.
        if (request != null) request.onRoomJoined(roomId);
    }

    public void onLineBusy(String userId) {
        if (request != null) request.onRejected("对方正在通话中");
    }

    public void onInviteRejected(String userId) {
        if (request != null) request.onRejected("对方已拒绝");
    }

    public void onInvited(String inviter, List<String> invitees, boolean isMicOn, int callType, String roomId, Boolean offlineMsg) {
        // Boolean.TRUE.equals turns both null and false into false without unboxing a null.
        if (request != null) request.onInvited(inviter, invitees, isMicOn, callType, roomId, Boolean.TRUE.equals(offlineMsg));
    }

    public void onCallAborted() {
        if (request != null) request.onCancel();
    }

    public void onInviteTimeout(String invitee) {
        if (request != null) request.onNoResponse(invitee);
    }

    public void onInvitationTimeout() {
        if (request != null) request.onTimeUp();
    }

    public void onCallEnd(int callTime, String roomId, boolean fromObserver) {
        // callTime widens from int to the long parameter, and fromObserver is passed as isFree.
        if (request != null) request.onCallEnded(callTime, roomId, fromObserver);
    }

    public void onInviteSent() {
        // No message goes with the ringing event.
        if (request != null) request.onRinging(null);
    }

    public void onEnterRoom(String roomId) {
        if (request != null) request.onPeerIdReceived(roomId);
    }
}
