/*
 * First checks that the default notification channel exists. Then it starts and signs in the IM
 * client, makes the app's process look cached to ActivityManager, delivers a chat text through
 * IMDelivery and reads the notification that was posted. The client must start before login, and
 * the process state is set before delivery so the message finds the app in the background.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.tencent.imsdk.v2.IMDelivery;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vellavo.sx.R;
import com.vellavo.sx.ShixinApplication;
import com.vellavo.sx.launch.FlashLaunchActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notifications: the channel is there, and a chat message in the background is announced. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void messageInBackgroundIsNotified() {
        ShixinApplication app = (ShixinApplication) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        // After consent the IM client starts; signed in, a message from another user arrives.
        app.initDeferred();
        // Both callbacks ignore the outcome, and the test does not wait on login.
        V2TIMManager.getInstance().login("100300", "sig", new V2TIMCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String desc) { }
        });
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // IMPORTANCE_CACHED is given to the only process listed, so the app appears not to be in
        // the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        IMDelivery.deliverText("100301", "你好");
        // Runs the posted work that raises the notification.
        shadowOf(Looper.getMainLooper()).idle();

        // The first notification is read, and it is the only one this test expects.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The main screen is not running: the tap enters through the splash.
        assertEquals(FlashLaunchActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
