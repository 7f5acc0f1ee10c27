/*
 * Drives the one-key sign-in screen against the test server from RunningServer, with the number
 * the carrier SDK reports set through a system property. The test covers three cases: an unticked
 * privacy box blocks login, a new number goes to registration, and a banned number only gets a
 * toast. The await helper is public and is reused by the registration tests. It is the way every
 * step here waits for network answers that arrive off the main thread.
 */
package com.vellavo.sx.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Supplier;

import app.session.AuthStore;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.WebBrowserActivity;
import com.vellavo.sx.ui.entry.register.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.RunningServer;

/** One-key sign-in: the privacy box, its links, the carrier login and the routing by status. */
@RunWith(RobolectricTestRunner.class)
public class StartSignInActivityTest extends RunningServer {
    /**
     * Runs after every test. It clears the stored auth and the phone property so the next test, in
     * this class or in another class that shares the singletons, starts signed out with no number
     * set.
     */
    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
        System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY);
    }

    /** Runs the main looper (and its clock) until probe gives a value, while the network answers. */
    public static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Tries at most 100 rounds. Each round moves Robolectric's clock 100 ms and then sleeps 30
        // ms of real time so server threads can post back. That gives about 10 s of simulated time
        // and 3 s of real time. On timeout it returns null, and callers that dereference the
        // result then fail with a NullPointerException instead of a clear message.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(30);
        }
        return null;
    }

    /** Ticks the privacy box, taps "login" and returns the screen the sign-in opens. */
    private static Intent oneKeyLogin(StartSignInActivity screen) throws InterruptedException {
        // Ticks the box first. Without the tick the login tap only shows the notice, as the first
        // test shows.
        screen.findViewById(R.id.imageView3).performClick();
        screen.findViewById(R.id.textView1).performClick();
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after this one.
        return await(() -> shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void privacyBoxMustBeTickedAndLinksOpenTheBrowser() throws Exception {
        StartSignInActivity screen = Robolectric.buildActivity(StartSignInActivity.class).setup().get();
        // The box is deliberately left unticked here.
        screen.findViewById(R.id.textView1).performClick();
        // The notice is looked up from the window's decor view and polled with await, since it
        // appears after the tap rather than inside the screen's own layout.
        TextView notice = await(() -> screen.getWindow().getDecorView().findViewById(R.id.roomSongAuditStageTextTwo));
        assertTrue(notice.getText().toString().contains("隐私政策"));
        // Proves the unticked tap started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.textView2).performClick();
        // Each link tap is read back at once, because opening the browser needs no network answer.
        assertEquals(WebBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.textView3).performClick();
        assertEquals(WebBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginOfNewNumberOpensRegistration() throws Exception {
        // Sets the number the one-key SDK will report. The test expects the server not to know
        // this number yet.
        System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, "13900000021");
        StartSignInActivity screen = Robolectric.buildActivity(StartSignInActivity.class).setup().get();
        Intent next = oneKeyLogin(screen);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // A new number's auth is saved with status 1, the status that routes to registration.
        assertEquals(1, AuthStore.INSTANCE.getAuth().getStatus());
    }

    @Test
    public void bannedAccountIsToldAndStays() throws Exception {
        // The test expects the server to treat this number as banned.
        System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, "13900000006");
        StartSignInActivity screen = Robolectric.buildActivity(StartSignInActivity.class).setup().get();
        screen.findViewById(R.id.imageView3).performClick();
        screen.findViewById(R.id.textView1).performClick();
        // Waits for any toast at all, then checks its text, so the wait does not depend on the
        // exact wording.
        assertNotNull(await(ShadowToast::getTextOfLatestToast));
        assertEquals("该账号已被封号", ShadowToast.getTextOfLatestToast());
        // A banned account stays on the sign-in screen: nothing was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
