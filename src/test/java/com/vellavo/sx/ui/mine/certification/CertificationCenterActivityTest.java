package com.vellavo.sx.ui.mine.certification;

import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.session.AuthStore;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.certification.name.NameCertificationActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** The certification center from the mine tab: real name with an id number the server checks. */
@RunWith(RobolectricTestRunner.class)
public class CertificationCenterActivityTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
    }

    @Test
    public void realNameIsCheckedAndSaved() throws Exception {
        AuthInfo me = account("13900000921", "男");
        MainActivity main = openMine();
        mine(main).requireView().findViewById(R.id.flMenu1).performClick();
        Activity center = Robolectric.buildActivity(CertificationCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.caption).performClick();
        NameCertificationActivity form = Robolectric.buildActivity(NameCertificationActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_top)).setText("林小明");
        ((EditText) form.findViewById(R.id.et_content)).setText("11010119900101123X");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_content)).setText("110101199001011237");
        Thread.sleep(1100);
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(1, call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").get("identity_status").getAsInt());
    }
}
