/*
 * Deletes the account from the settings. The account screen shows the signed-in phone, and its
 * detail panel leads to the reasons screen. Picking a reason and confirming it in the dialog
 * clears the saved sign-in. The server then refuses the old token. Closing the success page that
 * the reasons screen started leaves no user id in the session.
 */
package com.vellavo.sx.ui.mine.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import app.session.AuthStore;
import app.session.UserSession;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account, from the settings: a reason confirmed cancels it on the server; the success page logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends FromMine {

    @Test
    public void deletingCancelsOnServerAndLogsOut() throws Exception {
        AuthInfo auth = signIn("13900000102", "男");
        SettingsActivity settings = settings();
        settings.findViewById(R.id.frame2).performClick();
        AccountActivity account = follow(settings, AccountActivity.class);
        // The view with id emptyState is expected to show the phone the account was registered
        // with.
        assertEquals("13900000102", ((TextView) account.findViewById(R.id.emptyState)).getText().toString());
        account.findViewById(R.id.detailPanel).performClick();
        AccountDeleteActivity reasons = follow(account, AccountDeleteActivity.class);
        reasons.findViewById(R.id.frame_one).performClick();
        // The dialog's second button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.second).performClick();
        idleUntil(() -> AuthStore.INSTANCE.getAuth() == null);
        assertNull(AuthStore.INSTANCE.getAuth());

        // The old token is tried directly against the server. The server's reply must carry status
        // 98, and the whole body is used as the failure message.
        String login = post(null, "api/auth/v1/token", "token", auth.getToken());
        assertTrue(login, login.contains("\"status\":98"));
        // Built straight from the intent the reasons screen started, not through open, so signOut
        // will not tear it down; that is why it is paused and stopped here.
        ActivityController<SignOffSuccessActivity> done = Robolectric.buildActivity(SignOffSuccessActivity.class,
                org.robolectric.Shadows.shadowOf(reasons).getNextStartedActivity()).setup();
        done.get().findViewById(R.id.closeButton).performClick();
        done.pause().stop();
        // A user id of 0 is what the session reports once the close button has run.
        assertEquals(0, UserSession.INSTANCE.getUserId());
    }
}
