/*
 * Covers teen mode from both sides. In the first test, a password set and confirmed turns it on;
 * the main screen then shows only the teen feed, and the same password turns it off. In the second
 * test, teen mode is preset in TeenModePrefs; "忘记密码？" makes the server print an SMS code, which
 * the test captures from System.out. A wrong code is refused, and the right one turns teen mode
 * off. Either way the app restarts from the splash.
 */
package com.vellavo.sx.ui.teenmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.session.TeenModePrefs;
import com.vellavo.sx.R;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Teen mode, from the settings: a confirmed password turns it on (the teen feed only), the password or the SMS code turns it off. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeActivityTest extends FromMine {

    /**
     * Only sets the field's text; the SMS screen acts on that alone, while the password screens
     * also need actionButton tapped.
     */
    private static void type(TeenModeCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.row_edit_field)).setText(code);
    }

    /** Teen mode off restarts the app from the splash. */
    private static void assertRestarted(TeenModeCodeActivity screen) {
        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains every queued start so the splash is found even when other screens were started
        // around it.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(FlashLaunchActivity.class.getName()));
    }

    @Test
    public void passwordTurnsOnTeenFeedAndOff() throws Exception {
        signIn("13900000109", "男");
        SettingsActivity settings = settings();
        settings.findViewById(R.id.frame12).performClick();
        TeenModeActivity state = follow(settings, TeenModeActivity.class);
        assertEquals("青少年模式未开启", ((TextView) state.findViewById(R.id.text_five)).getText().toString());
        state.findViewById(R.id.text_two).performClick();
        // Setting and confirming the password both use TeenModeCodeActivity, the confirm screen
        // being a new instance started by the first.
        TeenModeCodeActivity set = follow(state, TeenModeCodeActivity.class);
        type(set, "1234");
        set.findViewById(R.id.actionButton).performClick();
        TeenModeCodeActivity confirm = follow(set, TeenModeCodeActivity.class);
        type(confirm, "4321");
        confirm.findViewById(R.id.actionButton).performClick();
        // A mismatched confirmation is refused with a toast and leaves teen mode off.
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(TeenModePrefs.INSTANCE.isTeenModeOn());
        type(confirm, "1234");
        // Waits past the double-tap guard so the corrected entry is submitted.
        later();
        confirm.findViewById(R.id.actionButton).performClick();
        assertTrue(TeenModePrefs.INSTANCE.isTeenModeOn());

        // Turning teen mode on starts the main screen from the confirm screen.
        MainActivity home = follow(confirm, MainActivity.class);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f0") != null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("f0");
        // The main screen's f0 fragment is expected to be the teen feed list.
        assertEquals(TeenModeListFragment.class, tab.getClass());
        home.findViewById(R.id.frameFour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap on the mine tab leaves the pager on page 0.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView feeds = tab.getView().findViewById(R.id.recyclerView);
        // Three feeds are expected, with their rows laid out before the first is tapped.
        idleUntil(() -> ((FeedAdapter) feeds.getAdapter()).getData().size() == 3 && feeds.getChildCount() >= 3);
        feeds.getChildAt(0).performClick();
        TeenModeFeedDetailActivity detail = follow(home, TeenModeFeedDetailActivity.class);
        assertTrue(withText(detail.getWindow().getDecorView(), "春天的植物园") != null);

        // The feed's messageView opens the teen mode screen, now in its on state.
        tab.getView().findViewById(R.id.messageView).performClick();
        TeenModeActivity on = follow(home, TeenModeActivity.class);
        on.findViewById(R.id.text_two).performClick();
        TeenModeCodeActivity off = follow(on, TeenModeCodeActivity.class);
        type(off, "1234");
        off.findViewById(R.id.actionButton).performClick();
        assertFalse(TeenModePrefs.INSTANCE.isTeenModeOn());
        assertRestarted(off);
    }

    @Test
    public void forgottenPasswordTurnsOffWithTheSmsCode() throws Exception {
        signIn("13900000110", "女");
        // Prefs are set directly, so the app starts already in teen mode with password 1234.
        TeenModePrefs.INSTANCE.setPassword("1234");
        TeenModePrefs.INSTANCE.setTeenModeOn(true);
        MainActivity home = mineTab();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f0") != null);
        home.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.messageView).performClick();
        TeenModeActivity on = follow(home, TeenModeActivity.class);
        on.findViewById(R.id.text_two).performClick();
        TeenModeCodeActivity password = follow(on, TeenModeCodeActivity.class);
        // The server "sends" the code by printing it; the test reads it off as the phone would.
        java.io.PrintStream console = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // Autoflush makes each print visible to the poll at once; the finally block puts
        // System.out back even when the wait times out.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            tapRow(password, "忘记密码？");
            idleUntil(() -> printed.toString().contains("SMS to 13900000110: "));
        } finally {
            System.setOut(console);
        }
        // (?s) lets .* cross line breaks, so the first group keeps the four digits after the
        // prefix. If nothing matches, the whole output is returned unchanged.
        String code = printed.toString().replaceAll("(?s).*SMS to 13900000110: (\\d{4}).*", "$1");
        TeenModeCodeActivity sms = follow(password, TeenModeCodeActivity.class);
        assertEquals("已发送至手机号139******10", ((TextView) sms.findViewById(R.id.descriptionText)).getText().toString());
        // Always a wrong code: 0000, or 1111 when the real code is 0000.
        type(sms, code.equals("0000") ? "1111" : "0000");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code leaves teen mode on.
        assertTrue(TeenModePrefs.INSTANCE.isTeenModeOn());
        // The right code is only typed; with no button tapped, teen mode goes off.
        type(sms, code);
        idleUntil(() -> !TeenModePrefs.INSTANCE.isTeenModeOn());
        assertFalse(TeenModePrefs.INSTANCE.isTeenModeOn());
        assertRestarted(sms);
    }
}
