// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.V2TIMManager:
// the SDK's entry point. initSDK, login/logout and the managers are served by the stand-in's
// in-memory store (IMCore); nothing goes over the network and the userSig is not checked (its
// secret is not in the tree). Messages from other users come in through IMDelivery, the
// stand-in's server side.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMSignalingManager SIGNALING_MANAGER = new V2TIMSignalingManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.initialized = true;
            IMCore.sdkAppID = sdkAppID;
        }
        // In this stub initSDK always returns true and, with no connection made, posts
        // onConnecting and then onConnectSuccess to every listener; the SDK reports the outcome of
        // its real connection, which can be onConnectFailed.
        IMCore.post(() -> {
            for (V2TIMSDKListener l : IMCore.sdkListeners) {
                l.onConnecting();
            }
            for (V2TIMSDKListener l : IMCore.sdkListeners) {
                l.onConnectSuccess();
            }
        });
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        addIMSDKListener(listener);
        return initSDK(context, sdkAppID, config);
    }

    public void unInitSDK() {
        synchronized (IMCore.LOCK) {
            IMCore.initialized = false;
            IMCore.loginUser = null;
            IMCore.loginStatus = V2TIM_STATUS_LOGOUT;
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (listener != null && !IMCore.sdkListeners.contains(listener)) {
                IMCore.sdkListeners.add(listener);
            }
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        IMCore.sdkListeners.remove(listener);
    }

    /** Logs userID in (any other user is logged out first). The stand-in accepts any userSig. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (IMCore.isEmpty(userID)) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            // Login here marks the SDK initialized itself, so it succeeds even without initSDK;
            // the SDK needs initSDK to have been called first.
            IMCore.initialized = true;
            IMCore.loginUser = userID;
            IMCore.loginStatus = V2TIM_STATUS_LOGINED;
            IMCore.account(userID);
        }
        IMCore.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.loginUser = null;
            IMCore.loginStatus = V2TIM_STATUS_LOGOUT;
        }
        IMCore.ok(callback);
    }

    /** The logged-in user's ID, or null. */
    public String getLoginUser() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return IMCore.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            return IMCore.loginStatus;
        }
    }

    /** The server's time in seconds (this machine's clock). */
    public long getServerTime() {
        return IMCore.now();
    }
}
