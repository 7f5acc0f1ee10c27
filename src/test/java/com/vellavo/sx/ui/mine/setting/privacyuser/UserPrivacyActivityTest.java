/*
 * Checks two privacy screens from the settings. With only CAMERA granted, the permission screen
 * shows its first switch on and its third off. On the user privacy screen, switch_4 is turned on
 * and switch_2 off. The screen is then closed and reopened, and the state read back must match,
 * which shows the server stored it.
 */
package com.vellavo.sx.ui.mine.setting.privacyuser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import ch.ielse.view.SwitchView;
import com.vellavo.sx.R;
import com.vellavo.sx.ShixinApplication;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;
import com.vellavo.sx.ui.mine.setting.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Privacy, from the settings: the permission switches show what is granted; hiding is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacyActivityTest extends FromMine {

    @Test
    public void permissionsShownAndHidingKeptByServer() throws Exception {
        signIn("13900000106", "男");
        // Only CAMERA is granted, and before the settings open, so the permission screen reads it
        // as it builds its switches.
        shadowOf(ShixinApplication.instance).grantPermissions(Manifest.permission.CAMERA);
        SettingsActivity settings = settings();
        settings.findViewById(R.id.frame9).performClick();
        PrivacyActivity permissions = follow(settings, PrivacyActivity.class);
        assertTrue(((SwitchView) permissions.findViewById(R.id.firstSwitch)).isOpened());
        assertFalse(((SwitchView) permissions.findViewById(R.id.thirdSwitch)).isOpened());

        settings.findViewById(R.id.frame10).performClick();
        UserPrivacyActivity privacy = follow(settings, UserPrivacyActivity.class);
        SwitchView distance = privacy.findViewById(R.id.switch_4);
        SwitchView camera = privacy.findViewById(R.id.switch_2);
        // switch_2 starts on and is set from the server's answer after the screen opens, so the
        // test waits before tapping.
        idleUntil(camera::isOpened);
        distance.performClick();
        camera.performClick();
        // Waits for both switches to show the new state before the screen is closed.
        idleUntil(() -> distance.isOpened() && !camera.isOpened());

        privacy.finish();
        // Waits past the double-tap guard so the settings entry opens again.
        later();
        settings.findViewById(R.id.frame10).performClick();
        UserPrivacyActivity again = follow(settings, UserPrivacyActivity.class);
        // The reopened screen loads from the server again, so switch_4 being on shows the change
        // was kept there.
        idleUntil(() -> ((SwitchView) again.findViewById(R.id.switch_4)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.switch_4)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.switch_2)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.switch_1)).isOpened());
    }
}
