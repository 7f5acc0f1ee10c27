/*
 * Declares the call engine's operations and hands out one shared instance. create builds a
 * CallController on the first call and returns that same object on every later call, whatever
 * arguments are passed then. The app registers a CallRequest with setListener, starts or accepts
 * calls with the remote and local views, and passes new room tokens through refreshToken.
 */
package callapi;

import android.app.Application;
import android.content.Context;
import android.view.View;

import app.call.CallController;

/**
 * The 1:1 call engine: IM signalling (invite / accept / reject / cancel / hang-up) plus the media
 * room. create returns the one CallController of the process.
 */
public abstract class CallBase {
    private static CallBase instance;

    public interface LoginCallback {
        void onSuccess();

        void onError(int code, String desc);
    }

    /**
     * Synchronized, so two threads calling at the same time still build only one controller.
     */
    public static synchronized CallBase create(Context ctx, Application app) {
        if (instance == null) {
            instance = new CallController(ctx, app);
        }
        return instance;
    }

    public abstract void loginIm(int sdkAppId, String userId, LoginCallback callback);

    public abstract void setFloatView(boolean isRemote, View floatView);

    public abstract void setReady(Boolean ready);

    public abstract void setListener(CallRequest request);

    public abstract void recoverView(View viewRemote, View viewLocal);

    public abstract void refreshView(View viewRemote, View viewLocal);

    public abstract void refreshToken(String roomId, String token);

    public abstract void acceptCall(View viewRemote, View viewLocal, String token);

    public abstract void rejectCall();

    public abstract void startCall(String userId, String groupId, int type, View viewRemote, View viewLocal, String token);

    public abstract void hangUp(boolean autoStop, boolean sendEvent, boolean fromObserver);

    /** Shows the call's video in the floating window: the peer's while calling, else my preview. */
    public void bindVideoView(boolean isCalling, View view) {
        // Passes isCalling on as setFloatView's isRemote flag.
        setFloatView(isCalling, view);
    }

    /** Hands the room a fresh token. */
    public void sendMessage(String roomId, String token) {
        // Only renames refreshToken, so nothing besides the token is sent.
        refreshToken(roomId, token);
    }
}
