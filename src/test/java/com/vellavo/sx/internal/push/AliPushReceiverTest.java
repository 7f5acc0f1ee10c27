/*
 * Calls the push receivers directly with hand-built messages, with no push service running. The
 * first test makes the app look backgrounded and checks that an Aliyun message's JSON body becomes
 * both a system notification and a sticky PushNotify event. The second checks where taps lead. A
 * Xiaomi notification click goes to the splash when no one is signed in, and the vendor popup
 * activity goes back to a running MainActivity.
 */
package com.vellavo.sx.internal.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.session.AuthStore;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.vellavo.chat.entity.PushNotify;
import com.vellavo.sx.internal.im.XiaomiPushReceiver;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.entry.notify.NotifyActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a message becomes a notification (the app in the background) and a sticky event; a tap enters the app. */
@RunWith(RobolectricTestRunner.class)
public class AliPushReceiverTest {

    @Test
    public void pushMessageBecomesNotificationAndEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A notification is expected while the app is in the background, so the process list is
        // set to report this package as cached.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The message body is JSON: its content becomes the notification title and its user_id the
        // event's user.
        new AliPushReceiver().onMessage(app, new CPushMessage("m1", "拾心",
                "{\"type\":2,\"content\":\"有人赞了你的动态\",\"canShow\":true,\"user_id\":100200}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted through the main looper, so the test polls up to 100
        // rounds of 20 ms, 2 s in all.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("有人赞了你的动态", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A sticky event stays on the default bus, so a subscriber registered after the push still
        // gets it.
        assertEquals(100200, EventBus.getDefault().getStickyEvent(PushNotify.class).getUser_id());
    }

    /** A tapped push: Xiaomi's click enters through the splash when nobody is signed in; the vendor popup goes to the running main screen. */
    @Test
    public void tappedPushOpensSplash() {
        AuthStore.INSTANCE.clearAuth(); // nobody signed in (an earlier test's session may linger)
        Application app = RuntimeEnvironment.getApplication();
        // An empty MiPushMessage is enough; with no saved auth the click starts the splash.
        new XiaomiPushReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        assertEquals(FlashLaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The vendor popup, with the main screen running, goes back to it.
        Robolectric.buildActivity(MainActivity.class).setup();
        NotifyActivity popup = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }
}
