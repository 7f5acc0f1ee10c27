/*
 * Walks the settings screen in one test. A version published on the server as 1.4.0 makes the
 * update entry download an APK into the cache's apk folder. Logging out then clears the saved
 * sign-in and the user session, closes the settings screen and has the main screen start the
 * sign-in screen. The published version is set back to 1.3.0 after the download.
 */
package com.vellavo.sx.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.io.File;

import app.session.AuthStore;
import com.vellavo.sx.R;
import com.vellavo.sx.ShixinApplication;
import com.vellavo.sx.ui.entry.StartSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Settings, from the mine tab: its entries, clear cache, the update download, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends FromMine {
    @Test
    public void updateDownloadsFromServerAndLogoutReturnsToSignIn() throws Exception {
        // Published before the app starts, so the settings screen finds version 1.4.0 when it
        // loads.
        post(null, "admin/version", "version", "1.4.0", "content", "新版本");
        signIn("13900000101", "男");
        SettingsActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.frame12).getVisibility());

        settings.findViewById(R.id.frame5).performClick();
        // The toast text is looked up from the app's resources by its raw id, so the check follows
        // that text whatever it says.
        idleUntil(() -> ShadowToast.showedToast(settings.getString(2131952967)));
        assertTrue(ShadowToast.showedToast(settings.getString(2131952967)));

        // Waits past the one-second guard so the frame13 tap is not dropped as a double tap.
        later();
        settings.findViewById(R.id.frame13).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Looks in the external cache directory when there is one, otherwise the internal one,
        // under apk.
        File dir = new File(ShixinApplication.instance.getExternalCacheDir() != null
                ? ShixinApplication.instance.getExternalCacheDir() : ShixinApplication.instance.getCacheDir(), "apk");
        // Waits until the first file is complete, at 512 * 14 = 7168 bytes, because a partly
        // written file would fail the length check below.
        idleUntil(() -> dir.list() != null && dir.list().length > 0 && dir.listFiles()[0].length() == 512 * 14);
        assertTrue(dir.listFiles()[0].getName().startsWith("140_"));
        assertEquals(512 * 14, dir.listFiles()[0].length());
        post(null, "admin/version", "version", "1.3.0");

        settings.findViewById(R.id.frame11).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text inside the dialog's own view tree.
        withText(confirm.getWindow().getDecorView(), settings.getString(R.string.confirm)).performClick();
        idleUntil(() -> AuthStore.INSTANCE.getAuth() == null);
        assertNull(AuthStore.INSTANCE.getAuth());
        assertNull(app.session.UserSession.INSTANCE.userValue()); // the signed-out account is not served again
        assertTrue(settings.isFinishing());
        // The sign-in screen is started from the main screen, not from the finishing settings
        // screen.
        assertEquals(StartSignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
