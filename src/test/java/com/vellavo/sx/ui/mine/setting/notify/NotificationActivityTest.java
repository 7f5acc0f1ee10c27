/*
 * Checks the notification settings. The auto-greet switch starts on. Turning it off, and
 * confirming in the dialog, is stored by the server, which the test checks by polling the greet
 * config. The vibrate switch is stored in SettingsPrefs at once. After the screen is closed and
 * reopened, both switches read back off: the greeting state from the server, and vibration from
 * the prefs.
 */
package com.vellavo.sx.ui.mine.setting.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.session.SettingsPrefs;
import ch.ielse.view.SwitchView;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;

/** Notifications, from the settings: the auto-greet switch is kept by the server, vibrate locally. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends FromMine {

    @Test
    public void autoGreetOffKeptByServerAndVibrateByPrefs() throws Exception {
        com.vellavo.chat.entity.AuthInfo auth = signIn("13900000105", "女");
        SettingsActivity settings = settings();
        settings.findViewById(R.id.frame8).performClick();
        NotificationActivity screen = follow(settings, NotificationActivity.class);
        SwitchView greet = screen.findViewById(R.id.switch_one);
        // A newly registered account starts with auto-greet on.
        assertTrue(greet.isOpened());

        // Waits past the one-second guard so the switch tap counts.
        later();
        greet.performClick();
        // Turning auto-greet off needs the dialog's confirmation before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.secondText_03f2).performClick();
        // The config is read with the user's own token and polled until stop_send_message is 1.
        Request config = new Request.Builder().url(server.baseUrl() + "api/greet/v1/config").header("token", auth.getToken()).build();
        String[] body = new String[1];
        idleUntil(() -> {
            try (Response r = HTTP.newCall(config).execute()) {
                return (body[0] = r.body().string()).contains("\"stop_send_message\":1");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(body[0], body[0].contains("\"stop_send_message\":1"));

        screen.findViewById(R.id.switch_three).performClick();
        // Read right after the tap with no idling, so the pref is written synchronously.
        assertFalse(SettingsPrefs.INSTANCE.isVibrate());

        screen.finish();
        later();
        settings.findViewById(R.id.frame8).performClick();
        NotificationActivity again = follow(settings, NotificationActivity.class);
        // The greeting switch arrives from the server after the screen opens, so it is waited for;
        // the vibrate switch is set already.
        idleUntil(() -> !((SwitchView) again.findViewById(R.id.switch_one)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.switch_one)).isOpened());
        assertEquals(false, ((SwitchView) again.findViewById(R.id.switch_three)).isOpened());
    }
}
