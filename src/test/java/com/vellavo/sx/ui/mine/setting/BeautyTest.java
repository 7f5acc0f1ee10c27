/*
 * Checks that after the app's deferred init, SettingsActivity's frame3 entry starts
 * FaceBeautyActivity. With camera permission granted but the renderer licence refused, the panel's
 * empty-state text must show RenderRegistry's refused-licence message. No server is involved.
 */
package com.vellavo.sx.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vellavo.faceunity.view.FaceBeautyActivity;
import com.vellavo.sx.R;
import com.vellavo.sx.ShixinApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renderkit.RenderRegistry;

/** The beauty settings open from Settings and stop at the refused licence, saying so. */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {
    @Test
    public void beautyPanelOpensAndSaysTheLicenceIsRefused() {
        ShixinApplication app = (ShixinApplication) RuntimeEnvironment.getApplication();
        app.initDeferred(); // registers the renderer's licence: refused
        // Granting the camera leaves the refused licence as the only thing that stops the panel.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.frame3).performClick();
        // Idling lets the click's pending start run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceBeautyActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the panel the same extras the settings page
        // sent.
        FaceBeautyActivity beauty = Robolectric.buildActivity(FaceBeautyActivity.class, next).setup().get();
        TextView notice = beauty.findViewById(R.id.controlEmptyText);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(RenderRegistry.MESSAGE_LICENCE_REFUSED, notice.getText().toString());
    }
}
