/*
 * Runs one-to-one calls by pairing a signaling channel (V2TIMManager invites, accepts, rejects and
 * cancels carrying a JSON payload) with a ZEGOEngineManager media room. loginIm must run first: it
 * registers signalingListener and records selfId. A caller runs startCall, which joins the room
 * and sends the invite once the engine reports entry. A callee receives the invite through
 * handleInvite, is announced to the listener, and then calls acceptCall or rejectCall. Both sides
 * share the per-call fields that resetCall clears. Hang-up is sent as a second invite that carries
 * the elapsed call time, and the peer's handleInvite ends its call on seeing it.
 */
package app.call;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import callapi.CallBase;
import callapi.CallRequest;

import callsignal.CallListener;
import callsignal.InviteData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vellavo.thirdparty.zego.IZEGOMatchListener;
import com.vellavo.thirdparty.zego.ZEGOEngineManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import event.ErrorEvent;

import app.util.ExtensionKt;

/**
 * Holds the state of a single call at a time, and inCall gates new calls. The zegoListener
 * callbacks and signalingListener callbacks both read and write these fields, and resetCall
 * returns all of them to their initial values.
 */
public class CallController extends CallBase {
    /**
     * Sent as the protocol version in every outgoing signal payload.
     */
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Set from startCall or from an incoming invite, and echoed in every payload. Value 2 makes
     * loginRoom receive true and renders the remote stream into a view; value 1 plays the remote
     * stream with no view.
     */
    private int callType = 0;
    /**
     * The logged-in IM user id, set by loginIm; incoming invites are handled only when their
     * invitee list contains it.
     */
    private String selfId = "";

    private boolean inCall = false;
    /**
     * Holds the signaling invite id: on the caller side it is the id returned by invite(), and on
     * the callee side it is the incoming inviteId. Cancel, reject, accept and timeout matching all
     * key on it.
     */
    private String peerId = "";
    private String roomId = "";
    private boolean inRoom = false;
    /**
     * Set when the peer appears in the room; zero means no peer has joined, so hangUp cancels the
     * invite instead of reporting a duration.
     */
    private long callStartTime = 0;
    /**
     * On the callee side this holds the inviter's user id. An empty value marks this side as the
     * caller, which is how several callbacks tell the two roles apart.
     */
    private String pendingInviteId = "";

    private boolean ready = true;
    private View playView;
    private View previewView;
    /**
     * Id of the first remote stream seen. It is used for playback and to filter camera-change
     * callbacks.
     */
    private String streamId = "";
    /**
     * User id of the other party. The caller sets it in startCall and the callee sets it in
     * acceptCall, and hang-up signals are addressed to it.
     */
    private String inviteTarget = "";
    private String roomToken = "";

    /**
     * Receives media-room events from ZEGOEngineManager once joinRoom installs it as the event
     * handler.
     */
    private IZEGOMatchListener zegoListener = new IZEGOMatchListener() {
        @Override
        public void onMyselfEnterRoomSuccess() {
            // Entering the room is the trigger for signaling. The caller sends the invite only
            // now, so the room exists before the peer is asked to join; the callee sends its
            // accept instead.
            if (TextUtils.isEmpty(pendingInviteId)) {
                InviteData data = new InviteData();
                data.signalType = 1;
                List<String> invitees = new ArrayList<>();
                invitees.add(inviteTarget);
                data.invitees = invitees;
                data.roomId = roomId;
                data.offlineMsg = Boolean.FALSE;
                data.callType = callType;
                // The invite id returned by sendSignal becomes peerId, which later lets rejection,
                // cancel and timeout callbacks match this call.
                peerId = sendSignal(inviteTarget, "", 1, data, 0);
            } else {
                // Accept is signal type 7, sent against the stored invite id, which is why peerId
                // must still hold it at this point.
                sendSignal(pendingInviteId, peerId, 7, null, 0);
            }
        }

        @Override
        public void onUserEnterRoomFail(String s) {
            if (listener != null) {
                // A callee that fails to enter the room declines the pending invite, so the caller
                // is told. Because rejectCall already resets, the resetCall below then runs a
                // second time.
                if (!TextUtils.isEmpty(pendingInviteId)) {
                    rejectCall();
                }

                listener.onError(s);
            }

            resetCall();
        }

        @Override
        public void onUsersEnter(String roomId, List<String> users) {
            // An empty user list is treated as the peer leaving, so the call is torn down.
            if (users.isEmpty()) {
                resetCall();
                return;
            }

            // Starts the duration clock and publishes the local stream only once a peer is
            // present; hangUp reads this timestamp.
            callStartTime = System.currentTimeMillis();
            ZEGOEngineManager.INSTANCE.startPublishStream(buildStreamId(selfId));

            if (listener != null) {
                listener.onUserEnter(users.get(0));
            }
        }

        @Override
        public void onUserExit(String userId, List<String> users) {
            if (roomId.equals(userId)) {
                hangUp(false, false, false);
            }
        }

        @Override
        public void onKickOut(String userId) {
            if (roomId.equals(userId)) {
                hangUp(false, false, false);
            }
        }

        @Override
        public void onMediaStreamIncrease(String roomId, List<String> streamIds) {
            // Only the first stream in the list is taken as the remote stream, and an empty list
            // is ignored.
            if (!streamIds.isEmpty()) {
                streamId = streamIds.get(0);
                if (listener != null) {
                    listener.onRemoteStreamId(streamId);
                }

                // Caller and callee bind the remote stream differently. The caller swaps its
                // preview and playback views, while the callee plays the stream into previewView.
                if (callType == 2) {
                    if (pendingInviteId.isEmpty()) {
                        // actively
                        swapViews();
                    } else {
                        // be actively
                        ZEGOEngineManager.INSTANCE.startPlayStream(streamId, previewView);
                    }
                } else if (callType == 1){
                    ZEGOEngineManager.INSTANCE.startPlayStream(streamId, null);
                }

                // The local stream id is rebuilt from roomId and selfId, so it matches the id
                // published in onUsersEnter.
                if (listener != null) {
                    listener.onLocalStreamId(buildStreamId(selfId));
                }
            }
        }

        @Override
        public void onMineNetworkQuality(boolean isGood) {
            if (listener != null) {
                listener.onMineNetworkQuality(isGood);
            }
        }

        @Override
        public void onOtherNetworkQuality(boolean isGood) {
            if (listener != null) {
                listener.onOtherNetworkQuality(isGood);
            }
        }

        @Override
        public void onRemoteCameraChanged(String streamId, boolean isOn) {
            // A camera change is forwarded only for the stored remote stream; events for any other
            // stream are only logged.
            if (streamId != null && streamId.equals(CallController.this.streamId)) {
                // remote
                if (listener != null) {
                    listener.onRemoteCameraChanged(isOn);
                }
            } else {
                ExtensionKt.logCallImp("REMOTE CAMERA CHANGED:" + streamId + ", " + CallController.this.streamId, true);
            }
        }

        @Override
        public void onPublishStreamFail(String streamId, int errorCode) {
            if (listener != null) {
                listener.onError("PUBLISH_STREAM_FAIL");
            }
        }

        @Override
        public void onTokenWillExpire(String roomId, int remainTime) {
            // Only expiry for the current room reaches the listener, which is expected to answer
            // through refreshToken.
            if (roomId.equals(CallController.this.roomId)) {
                if (listener != null) {
                    listener.onTokenWillExpire(roomId);
                }
            } else {
                ExtensionKt.logCallImp("TOKEN WILL EXPIRE:" + roomId + ", " + CallController.this.roomId, true);
            }
        }

        @Override
        public void onMediaStreamReduce(String roomId, List<String> streamIds) {
        }

        @Override
        public void onDeviceError(String error) {
            // A device error is posted on the EventBus instead of going through the call listener,
            // so it reaches subscribers even when no call is active.
            EventBus.getDefault().post(new ErrorEvent(null, error, 1000L, true));
        }

    };

    /**
     * Handles incoming signaling. Each handler first uses isCallSignal to drop payloads that are
     * not call payloads, and most handlers then require the invite id to equal peerId.
     */
    private V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {

        @Override
        public void onInviteeAccepted(String peerId, String idle, String data) {
            ExtensionKt.logCallImp("INVITEE ACC:" + peerId + ", " + idle + ", " + data, true);
            // Acceptance is only logged; the call proceeds when the callee enters the room and
            // onUsersEnter fires.
            isCallSignal(data);
        }

        @Override
        public void onInviteeRejected(String inviteId, String invitee, String data) {
            ExtensionKt.logCallImp("INVITEE REJ:" + inviteId + ", " + peerId + ", " + invitee + ", " + data, true);
            // Only a rejection of this side's own outgoing invite is handled. A payload holding
            // the busy key comes from a busy callee's type-6 signal.
            if (isCallSignal(data) && peerId.equals(inviteId)) {
                // 发起呼叫被拒绝
                try {
                    // Gson parses the payload into a plain Map, so only the presence of the key
                    // matters here, not its value.
                    Map<String, Object> extraMap = new Gson().fromJson(data, Map.class);
                    if (extraMap != null && extraMap.containsKey(InviteData.CODE_BUSY)) {
                        if (listener != null) {
                            listener.onLineBusy(invitee);
                        }
                    } else {
                        if (listener != null) {
                            listener.onInviteRejected(invitee);
                        }
                    }

                    resetCall();
                } catch (JsonSyntaxException e) {
                    ExtensionKt.logCallImp("INVITEE REJ JsonSyntaxException:" + e, true);
                }
            }
        }

        @Override
        public void onReceiveNewInvitation(String inviteId, String inviter, String groupId, List<String> inviteeList, String data) {
            ExtensionKt.logCallImp("NEW INVITATION:" + inviteId + ", " + inviter + ", " + inviteeList + ", " + data, true);
            // Invites addressed to other users, and non-call payloads, are ignored.
            if (isCallSignal(data) && inviteeList.contains(selfId)) {
                handleInvite(inviteId, inviter, groupId, inviteeList, data);
            }
        }

        @Override
        public void onInvitationCancelled(String inviteId, String inviter, String data) {
            ExtensionKt.logCallImp("INVITATION CANCEL:" + inviteId + ", " + inviter + ", " + data, true);
            if (isCallSignal(data) && inviteId.equals(peerId)) {
                resetCall();
                if (listener != null) {
                    listener.onCallAborted();
                }
            }
        }

        @Override
        public void onInvitationTimeout(String inviteId, List<String> inviteeList) {
            ExtensionKt.logCallImp("INVITATION TIMEOUT:" + inviteId, true);
            // Both roles check for timeout. The caller, with an empty pendingInviteId, resets and
            // notifies once per invitee, while the callee reacts only when it is in the invitee
            // list.
            if (inviteId.equals(peerId)) {
                if (TextUtils.isEmpty(pendingInviteId)) {
                    // active calling
                    for (String invitee : inviteeList) {
                        resetCall();
                        if (listener != null) {
                            listener.onInviteTimeout(invitee);
                        }
                    }
                } else {
                    if (inviteeList.contains(selfId)) {
                        resetCall();
                        if (listener != null) {
                            listener.onInvitationTimeout();
                        }
                    }
                }
            }
        }
    };

    /**
     * Created eagerly, so the null checks around it do not fire; setListener only passes the
     * request into it.
     */
    private CallListener listener = new CallListener();

    public CallController(Context ctx, Application app) {
        super();
    }

    /**
     * The event handler is installed before loginRoom so that room callbacks reach zegoListener.
     * inRoom is set before the login outcome is known.
     */
    private void joinRoom() {
        ExtensionKt.logCallImp("ENTER ROOM:" + roomId + ", " + selfId, true);

        ZEGOEngineManager.INSTANCE.setEventHandler(zegoListener);

        inRoom = true;
        // The user id passed to the engine drops the "Demo_" prefix, in the same way as
        // buildStreamId.
        ZEGOEngineManager.INSTANCE.loginRoom(roomId, selfId.replace("Demo_", ""), callType == 2, playView, roomToken);
        if (listener != null) {
            listener.onEnterRoom(roomId);
        }
    }

    /**
     * A payload counts as a call signal only if it parses as a JSON object and has the call-type
     * key. Any parse failure returns false.
     */
    private boolean isCallSignal(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has(InviteData.CALL_TYPE)) {
                return true;
            }
        } catch (Exception e) {
            // not JSON, so not a call signal
        }

        return false;
    }

    /**
     * Handles every incoming call-type invite. Hang-up notices end the current call. A second call
     * while inCall is answered with busy, and any other invite is stored as pending and passed to
     * the listener.
     */
    private void handleInvite(String inviteId, String inviter, String groupId, List<String> inviteeList, String data) {
        InviteData result = new InviteData();
        result.inviteId = inviteId;
        result.groupId = groupId;
        result.signalType = 1;
        result.invitees = inviteeList;

        ExtensionKt.logCallImp("PROCESS INVITE", true);
        try {
            Map<String, Object> extraMap = new Gson().fromJson(data, Map.class);
            if (extraMap == null) {
                ExtensionKt.logCallImp("onReceiveNewInvitation extraMap is null, ignore", true);
                return;
            }

            if (extraMap.containsKey(InviteData.PROTOCOL_VERSION)) {
                // Gson reads JSON numbers in an untyped Map as Double, so each number is cast to
                // Double and then narrowed to int.
                result.version = ((Double) extraMap.get(InviteData.PROTOCOL_VERSION)).intValue();
            }

            if (extraMap.containsKey(InviteData.CALL_TYPE)) {
                callType = ((Double) extraMap.get(InviteData.CALL_TYPE)).intValue();
                result.callType = callType;
            }

            // A payload with a call time is a hang-up notice sent as an invite. It ends the call
            // only if inCall is set and its room matches the current one; in every case it returns
            // before the busy check.
            if (extraMap.containsKey(InviteData.CALL_TIME)) {
                // calling is end
                ExtensionKt.logCallImp("IS BE END:" + extraMap.get(InviteData.CALL_TIME), true);
                String roomId = (String) extraMap.get(InviteData.ROOM_ID);
                if (inCall && roomId != null && roomId.equals(this.roomId)) {
                    // The duration comes from the peer's own count, for example 65.0 becomes 65
                    // seconds.
                    int callTime = (int) ((double) extraMap.get(InviteData.CALL_TIME));
                    if (listener != null) {
                        listener.onCallEnd(callTime, roomId, false);
                    }

                    resetCall();
                }

                return;
            }

            if (extraMap.containsKey(InviteData.ROOM_ID)) {
                result.roomId = (String) extraMap.get(InviteData.ROOM_ID);
            }

        } catch (JsonSyntaxException e) {
            ExtensionKt.logCallImp("PROCESS INVITE JsonSyntaxException:" + e, true);
        }

        // Reached only for real invites. If a call is already active, a busy reject is sent for
        // the new invite id, and peerId, roomId and pendingInviteId keep describing the active
        // call.
        if (inCall) {
            // busy - attention! - peerId cannot update now
            ExtensionKt.logCallImp("PROCESS INVITE: ON CALLING, BUSY", true);
            sendSignal(inviter, inviteId, 6, null, 0);
            return;
        }

        // A JSON syntax error leaves result at its defaults, so roomId and callType may be reset
        // here even though parsing failed.
        peerId = result.inviteId;
        roomId = result.roomId;
        callType = result.callType;
        pendingInviteId = inviter;

        // remove self
        result.invitees.remove(selfId);
        if (listener != null) {
            // notify up layer
            ExtensionKt.logCallImp("PROCESS INVITE: NOTIFY ON INVITED", true);
            listener.onInvited(inviter, result.invitees, false, callType, roomId, result.offlineMsg);
        }
    }

    /**
     * Builds the JSON payload for one signal type and sends it. It returns the new invite id only
     * for type 1; every other type returns null.
     */
    private String sendSignal(String userId, String inviteId, int type, InviteData src, int callTime) {
        ExtensionKt.logCallImp("SEND SIG:" + userId + ", " + inviteId + ", " + type, true);

        InviteData data;
        if (src != null) {
            // Works on a clone when src is given, so setting signalType below is not done on src
            // itself.
            data = (InviteData) src.clone();
        } else {
            data = new InviteData();
        }

        data.signalType = type;
        String extraJson, result = null;

        Map<String, Object> extraMap = new HashMap<>();
        // These three keys go into every payload; isCallSignal on the receiving side depends on
        // the call-type key.
        extraMap.put(InviteData.PROTOCOL_VERSION, PROTOCOL_VERSION);
        extraMap.put(InviteData.CALL_TYPE, callType);
        extraMap.put(InviteData.OFFLINE_MSG, data.offlineMsg);

        switch (type) {
            case 1:
                // invite
                extraMap.put(InviteData.ROOM_ID, roomId);
                extraJson = new Gson().toJson(extraMap);

                V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
                info.setTitle("新消息");
                info.setDesc("你收到一个通话请求");

                // Sent with a timeout of 20 and offline push info. On failure the listener
                // receives either a dedicated message for code 20007 or onCallAborted, and the
                // call is reset.
                result = V2TIMManager.getSignalingManager().invite(userId, extraJson, false, info, 20, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND INVITE SIG SUCC:" + userId, true);
                        if (listener != null) {
                            listener.onInviteSent();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND INVITE SIG ERROR:" + userId + ", " + code + ", " + desc, true);
                        if (code == 20007) {
                            if (listener != null) {
                                listener.onError("您已被拉黑，通话失败");
                            }
                        } else {
                            if (listener != null) {
                                listener.onCallAborted();
                            }
                        }

                        resetCall();
                    }
                });
                break;

            case 2:
                // cancel
                extraJson = new Gson().toJson(extraMap);
                // Cancel resets the call whether the SDK reports success or error; only the error
                // path also notifies onCallAborted.
                V2TIMManager.getSignalingManager().cancel(inviteId, extraJson, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND CANCEL SIG SUCC:" + inviteId, true);
                        resetCall();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND CANCEL SIG ERROR:" + inviteId + ", " + code + ", " + desc, true);
                        resetCall();
                        if (listener != null) {
                            listener.onCallAborted();
                        }
                    }
                });
                break;

            case 7:
                // accept
                extraJson = new Gson().toJson(extraMap);
                // Accept and reject only log their outcome, and the local state is left unchanged
                // here.
                V2TIMManager.getSignalingManager().accept(inviteId, extraJson, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND ACCEPT SIG SUCC:" + inviteId, true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND ACCEPT SIG ERROR:" + inviteId + ", " + code + ", " + desc, true);
                    }
                });
                break;

            case 3:
                // reject
                extraJson = new Gson().toJson(extraMap);
                V2TIMManager.getSignalingManager().reject(inviteId, extraJson, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND REJECT SIG SUCC:" + inviteId, true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND REJECT SIG ERROR:" + inviteId + ", " + code + ", " + desc, true);
                    }
                });
                break;

            case 6:
                // busy
                extraMap.put(InviteData.CODE_BUSY, InviteData.CODE_BUSY);
                extraJson = new Gson().toJson(extraMap);
                V2TIMManager.getSignalingManager().reject(inviteId, extraJson, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND BUSY SIG SUCC:" + inviteId, true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND BUSY SIG ERROR:" + inviteId + ", " + code + ", " + desc, true);
                    }
                });
                break;

            // Hang-up is sent as a new invite with timeout 0 and no push info. The call time and
            // roomId it carries let the receiver's handleInvite match and end the call.
            case 5:
                // hang up
                data.callTime = callTime;

                extraMap.put(InviteData.CALL_TIME, callTime);
                extraMap.put(InviteData.ROOM_ID, roomId);
                extraJson = new Gson().toJson(extraMap);

                V2TIMManager.getSignalingManager().invite(userId, extraJson, false, null, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ExtensionKt.logCallImp("SEND HANGUP SIG SUCC:" + userId, true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ExtensionKt.logCallImp("SEND HANGUP SIG ERROR:" + userId + ", " + code + ", " + desc, true);
                    }
                });
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * For example, roomId "r1" and userId "Demo_42" give "r1_zego_stream_42".
     */
    private String buildStreamId(String userId) {
        return roomId + "_zego_stream_" + userId.replace("Demo_", "");
    }

    // 登录IM
    @Override
    public void loginIm(int sdkAppId, final String userId, final LoginCallback callback) {
        // A zero app id or an empty user id fails at once with code -1, and neither login nor
        // listener registration is attempted.
        if (sdkAppId == 0 || TextUtils.isEmpty(userId)) {
            ExtensionKt.logCallImp("start login fail. params invalid.", true);
            if (callback != null) {
                callback.onError(-1, "login fail, params is invalid.");
            }
            return;
        }

        // Registers signalingListener on every call that passes validation, before the login
        // outcome is known.
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // Skips login when the SDK already reports this user as logged in, but still sets selfId
        // and reports success.
        if (loginUser == null || !loginUser.equals(userId)) {
            ExtensionKt.logCallImp("IM LOGIN START:" + userId, true);
            V2TIMManager.getInstance().login(userId, ExtensionKt.getIMTConfig(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    ExtensionKt.logCallImp("IM LOGIN SUCC", true);
                    selfId = userId;

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int err, String desc) {
                    ExtensionKt.logCallImp("IM LOGIN ERROR:" + err + ", " + desc, true);
                    if (callback != null) {
                        callback.onError(err, desc);
                    }
                }
            });
        } else {
            ExtensionKt.logCallImp("IM already login user：" + loginUser, true);
            selfId = loginUser;

            if (callback != null) {
                callback.onSuccess();
            }
        }

    }

    @Override
    public void setFloatView(boolean isRemote, View floatView) {
        // A null view does nothing. Otherwise both stored views are cleared, which makes swapViews
        // a no-op until recoverView or refreshView stores new ones.
        if (floatView != null) {
            ExtensionKt.logCallImp("SET FLOAT VIEW:" + isRemote, true);

            playView = null;
            previewView = null;
            if (isRemote) {
                ZEGOEngineManager.INSTANCE.startPlayStream(streamId, floatView);
            } else {
                ZEGOEngineManager.INSTANCE.startPreview(floatView);
            }
        }
    }

    @Override
    public void setReady(Boolean bool) {
        // Writes inCall directly, so passing true makes startCall refuse and makes new invites get
        // a busy reply.
        inCall = bool;
    }

    @Override
    public void setListener(CallRequest request) {
        // Only the request is swapped; the listener object itself stays the same.
        listener.setRequest(request);
    }

    @Override
    public void recoverView(View viewRemote, View viewLocal) {
        // Needs both views to be present. It starts the preview in viewRemote and plays the remote
        // stream in viewLocal, the same arrangement that swapViews uses.
        if (viewRemote != null && viewLocal != null) {
            ExtensionKt.logCallImp("RECOVER VIEW", true);
            playView = viewRemote;
            previewView = viewLocal;
            ZEGOEngineManager.INSTANCE.startPreview(viewRemote);
            ZEGOEngineManager.INSTANCE.startPlayStream(streamId, viewLocal);
        }
    }

    @Override
    public void refreshView(View viewRemote, View viewLocal) {
        ExtensionKt.logCallImp("REFRESH VIEW", true);
        // Only the stored views change; nothing is re-rendered until a later call such as
        // swapViews.
        playView = viewRemote;
        previewView = viewLocal;
    }

    @Override
    public void refreshToken(String roomId, String token) {
        // The new token goes straight to the engine; the stored roomToken is left unchanged.
        ZEGOEngineManager.INSTANCE.refreshRoomToken(roomId, token);
    }

    @Override
    public void acceptCall(View viewRemote, View viewLocal, String token) {
        ExtensionKt.logCallImp("ACCEPT:" + pendingInviteId, true);
        playView = viewRemote;
        previewView = viewLocal;
        roomToken = token;

        // Needs a pending invite from handleInvite. Without one, the call is reset and a generic
        // error is reported.
        if (!pendingInviteId.isEmpty()) {
            inviteTarget = pendingInviteId;
            inCall = true;
            joinRoom();
        } else {
            resetCall();
            if (listener != null) {
                listener.onError("通话异常");
            }
        }
    }

    @Override
    public void rejectCall() {
        /*
         * 拒绝通话
         */
        ExtensionKt.logCallImp("REJECT", true);
        // Rejects the stored invite id and then clears the call state, so calling this with no
        // pending invite sends a reject for an empty id.
        sendSignal(pendingInviteId, peerId, 3, null, 0);
        resetCall();
    }

    @Override
    public void startCall(String userId, String groupId, int type, View viewRemote, View viewLocal, String token) {
        ExtensionKt.logCallImp("CALL:" + userId + ", " + groupId + ", " + type + ", " + inCall, true);
        // A call starts only with a non-empty target and no active call. Otherwise the listener
        // gets an error and the state is reset, which also clears any active call.
        if (!TextUtils.isEmpty(userId) && !inCall) {
            playView = viewRemote;
            previewView = viewLocal;
            inCall = true;
            inviteTarget = userId;
            callType = type;
            roomId = groupId;
            roomToken = token;
            joinRoom();
        } else {
            if (listener != null) {
                listener.onError("通话异常");
            }
            resetCall();
        }
    }

    /**
     * Logs out of the room before the fields are cleared, because logoutRoom needs the current
     * roomId and streamId.
     */
    public void resetCall() {
        ExtensionKt.logCallImp("STOP CALL", true);
        ZEGOEngineManager.INSTANCE.logoutRoom(roomId, streamId);

        inCall = false;
        peerId = "";
        roomId = "";
        inRoom = false;
        callStartTime = 0;
        pendingInviteId = "";
        callType = 0;

        ready = true;
        playView = null;
        previewView = null;
        streamId = "";
        inviteTarget = "";
        roomToken = "";
    }

    /**
     * Does nothing unless both views are stored. The local preview goes to previewView and the
     * remote stream to playView.
     */
    public void swapViews() {
        if (playView != null && previewView != null) {
            ExtensionKt.logCallImp("CHANGE VIEW", true);

            ZEGOEngineManager.INSTANCE.startPreview(previewView);
            ZEGOEngineManager.INSTANCE.startPlayStream(streamId, playView);
        }
    }

    @Override
    public void hangUp(boolean autoStop, boolean sendEvent, boolean fromObserver) {
        /*
         * 结束时上报通话时长：V2TIMSDK的invite方法携带data字段
         */
        ExtensionKt.logCallImp("HANGUP:" + inCall + ", " + autoStop + ", " + sendEvent + ", " + callStartTime + ", " + inviteTarget, true);

        // With no active call, hanging up is treated as declining a pending invite.
        if (!inCall) {
            rejectCall();
            return;
        }

        // The target and start time are copied first, because resetCall further down clears the
        // fields.
        final String userId = this.inviteTarget;
        final long ts = callStartTime;
        if (inRoom) {
            if (ts != 0) {
                // Integer division truncates, so a start time of 1000000 ms and a current time of
                // 1065500 ms give 65 seconds.
                int callTime = (int) ((System.currentTimeMillis() - ts) / 1000L);

                if (listener != null) {
                    listener.onCallEnd(callTime, roomId, fromObserver);
                }

                // The peer is sent a hang-up signal only for a user-initiated end: autoStop must
                // be false and sendEvent true. The local listener is told in every case.
                if (!autoStop && sendEvent) {
                    // hang up
                    sendSignal(userId, "", 5, null, callTime);
                }

                resetCall();
            } else {
                // The peer never joined, so the outstanding invite is cancelled instead. The state
                // is reset once the cancel completes, whether it succeeds or fails.
                sendSignal(userId, peerId, 2, null, 0);
            }
        }
    }
}
