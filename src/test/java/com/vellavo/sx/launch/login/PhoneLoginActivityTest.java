/*
 * Runs its own replacement server on port 8765 with System.out copied into serverLog, because the
 * server prints the SMS codes it sends and the tests read them from there. openFromSignIn reaches
 * the phone login through the one-key login page's "other number" choice. requestCode types a
 * number, taps the code button, waits for the countdown and returns the code found in the log.
 * After each test the saved auth and the auto-login property are cleared, so the next test starts
 * signed out.
 */
package com.vellavo.sx.launch.login;

import static com.vellavo.sx.ui.entry.StartSignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.session.AuthStore;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.entry.StartSignInActivity;
import com.vellavo.sx.ui.entry.register.RegisterActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Phone login, reached by the sign-in's fallback: the number, the SMS code, the routing. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static ReplacementServer server;
    /** What the server prints (its log): the SMS codes are read off there, as from a phone. */
    private static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so printing still reaches the console and can be restored when the
     * class finishes.
     */
    public static PrintStream console;

    @BeforeClass
    public static void startServer() {
        // The copy is set up before the server starts, so whatever the server prints goes through
        // it.
        captureServerLog();
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Puts the real System.out back once the server has stopped.
        System.setOut(console);
    }

    /** Copies what is printed (the server's log) into serverLog; System.out is set back on stop. */
    public static void captureServerLog() {
        console = System.out;
        // A tee: each byte goes to the console and to serverLog. The lock is taken because server
        // threads print while requestCode reads the log.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (serverLog) {
                    serverLog.write(b);
                }
            }
        }, true, java.nio.charset.StandardCharsets.UTF_8));
    }

    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
        // Removing the property restores default auto-login behaviour for whatever runs next.
        System.clearProperty(OneKeyLoginManager.AUTO_LOGIN_PROPERTY);
    }

    /** The sign-in screen's fallback: on the carrier's page the user picks "other number". */
    public static PhoneLoginActivity openFromSignIn() throws Exception {
        // An auth page left open by an earlier test would otherwise be the one found below.
        OneKeyLoginManager.getInstance().finishAuthActivity(); // a page an earlier test left open
        // Auto-login is turned off so the carrier page stays up and its "other number" choice can
        // be tapped.
        System.setProperty(OneKeyLoginManager.AUTO_LOGIN_PROPERTY, "false");
        StartSignInActivity signIn = Robolectric.buildActivity(StartSignInActivity.class).setup().get();
        signIn.findViewById(R.id.imageView3).performClick();
        signIn.findViewById(R.id.textView1).performClick();
        // await returns the supplier's value once it is not null, here the auth page view.
        View authPage = await(() -> OneKeyLoginManager.getInstance().getAuthPageView());
        OneKeyLoginManager.getInstance().setCheckBoxValue(true);
        authPage.findViewById(R.id.barGo).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
    }

    /** Types the number and asks for a code; returns the code the server sent. */
    public static String requestCode(PhoneLoginActivity screen, String phone) throws Exception {
        EditText number = screen.findViewById(R.id.emailEdit);
        number.setText(phone);
        // The field groups the digits 3-4-4 as they are typed, so "13900000031" shows as "139 0000
        // 0031".
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7), number.getText().toString());
        TextView getCode = screen.findViewById(R.id.titleText_0767);
        getCode.performClick();
        // The supplier returns null to keep waiting; the label ends in "s后重发" once the countdown
        // runs.
        assertTrue(await(() -> getCode.getText().toString().endsWith("s后重发") ? true : null));
        // The button stays disabled for the length of the countdown.
        assertTrue(!getCode.isEnabled());
        // Four digits after "SMS to <phone>: ". Each test uses its own number, so codes left in
        // the log by other tests do not match.
        Pattern sms = Pattern.compile("SMS to " + phone + ": (\\d{4})");
        return await(() -> {
            synchronized (serverLog) {
                Matcher matcher = sms.matcher(serverLog.toString());
                return matcher.find() ? matcher.group(1) : null;
            }
        });
    }

    @Test
    public void smsCodeLoginOfNewNumberOpensRegistration() throws Exception {
        PhoneLoginActivity screen = openFromSignIn();
        String code = requestCode(screen, "13900000031");
        ((EditText) screen.findViewById(R.id.nameEdit)).setText(code);
        Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // A new number's account has status 1, the one routed to registration.
        assertEquals(1, AuthStore.INSTANCE.getAuth().getStatus());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() throws Exception {
        PhoneLoginActivity screen = openFromSignIn();
        ((EditText) screen.findViewById(R.id.emailEdit)).setText("2390000003");
        screen.findViewById(R.id.titleText_0767).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // the button takes one tap a second

        String code = requestCode(screen, "13900000032");
        // The wrong code is picked so that it never equals the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((EditText) screen.findViewById(R.id.nameEdit)).setText(wrong);
        assertEquals("验证码错误", await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? "验证码错误" : null));
        // A wrong code starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
