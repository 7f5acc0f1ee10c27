package com.vellavo.sx.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.entry.StartSignInActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

/** The app's start: the Application, the splash, the server clock and version, then sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void coldStartWithoutAccountOpensSignIn() throws Exception {
        ActivityController<FlashLaunchActivity> controller = Robolectric.buildActivity(FlashLaunchActivity.class).setup();
        FlashLaunchActivity splash = controller.get();
        // First run: the privacy dialog comes after the server clock; accepting goes on.
        Dialog privacy = null;
        for (int i = 0; i < 100 && privacy == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            privacy = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        privacy.findViewById(R.id.agreeView).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(StartSignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
