/*
 * Covers registration of a new account. Two routes reach the screen: one-key sign-in, and the
 * phone-code login from PhoneLoginActivityTest. One test fills every field and picks an avatar
 * through the system picker and the uCrop screen. It then checks that the submitted nickname, sex
 * and avatar reach UserSession. One shows refusals for a missing avatar and an empty nickname. One
 * shows that a phone-registered account starts straight into the main screen on the next launch. A
 * ReplacementServer on port 8765 serves the whole class, with its log captured from start to stop.
 */
package com.vellavo.sx.ui.entry.register;

import static com.vellavo.sx.ui.entry.StartSignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.session.AuthStore;
import app.session.UserSession;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vellavo.sx.R;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.launch.login.PhoneLoginActivity;
import com.vellavo.sx.launch.login.PhoneLoginActivityTest;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.entry.StartSignInActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Registration of a new account, opened by the sign-in; the account then starts into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Runs MineTestSupport's reset before every test, since these tests build FileProvider Uris.
     */
    @org.junit.Before
    public void forgetProviderRoots() throws Exception {
        app.mine.MineTestSupport.forgetProviderRoots();
    }

    /**
     * One server per class: it is started before the first test and stopped after the last, so all
     * three tests share its accounts.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        // Log capture is switched on before the server starts, and stopServer puts the saved
        // console back afterwards.
        PhoneLoginActivityTest.captureServerLog();
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setOut(PhoneLoginActivityTest.console);
    }

    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
        System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY);
        // The auto-login property is cleared as well, in case a flow left it set.
        System.clearProperty(OneKeyLoginManager.AUTO_LOGIN_PROPERTY);
    }

    /** One-key sign-in of a new number; returns the registration it opens. */
    private static RegisterActivity openByOneKey(String phone) throws Exception {
        System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, phone);
        StartSignInActivity signIn = Robolectric.buildActivity(StartSignInActivity.class).setup().get();
        signIn.findViewById(R.id.imageView3).performClick();
        signIn.findViewById(R.id.textView1).performClick();
        Intent next = await(() -> shadowOf(signIn).getNextStartedActivity());
        // The registration screen is built from the exact intent the sign-in started, so it
        // receives whatever extras the sign-in put in.
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    /** Taps the avatar, picks an image in the system picker and lets the crop screen answer. */
    private static void pickAvatar(RegisterActivity screen) throws Exception {
        screen.findViewById(R.id.avatarImage).performClick();
        // The avatar tap opens a chooser dialog. This item starts the system image picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2_0447).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Writes a real 40x30 PNG so the picked Uri points to decodable data.
        File image = new File(screen.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match the app's declared FileProvider, or getUriForFile throws.
        Uri picked = FileProvider.getUriForFile(screen, "com.vellavo.sx.sxfileprovider", image);
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // After the picker result the screen starts the crop screen. Any other activity started
        // for a result is taken and dropped, and the loop keeps polling until a uCrop intent
        // appears.
        ShadowActivity.IntentForResult crop = await(() -> {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            boolean isCrop = started != null && started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(UCropActivity.class.getName());
            return isCrop ? started : null;
        });
        // Runs the crop screen with that intent and feeds its result code and result intent back
        // to the registration screen, as the system would after the crop screen closes.
        ActivityController<UCropActivity> cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        ShadowActivity cropShadow = shadowOf(cropScreen.get());
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
    }

    @Test
    public void newAccountRegistersWithAvatarAndOpensMain() throws Exception {
        RegisterActivity screen = openByOneKey("13900000041");
        EditText nick = screen.findViewById(R.id.nicknameInput);
        // The nickname field fills in after a server answer, so the test waits until it is
        // non-empty.
        await(() -> nick.length() > 0 ? nick.getText().toString() : null);
        screen.findViewById(R.id.refreshButton).performClick(); // draws again (it may draw the same)
        pickAvatar(screen);

        screen.findViewById(R.id.femaleLayout).performClick();
        screen.findViewById(R.id.birthdayLayout).performClick();
        // The birthday picker is the latest dialog, and OK accepts its default date.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.okBtn).performClick();
        Calendar born = Calendar.getInstance();
        // The default is exactly 35 years before today. For example, a run on 2024-05-10 expects
        // the text 2024-05-10 minus 35 years, that is 1989-05-10, formatted yyyy-MM-dd.
        born.add(Calendar.YEAR, -35);
        TextView birthday = screen.findViewById(R.id.birthdayText);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(born.getTime()), birthday.getText().toString());
        ((EditText) screen.findViewById(R.id.codeInput)).setText("ABCDEF");

        // The nickname is read after the redraw and the avatar pick, because that is the value
        // submitted.
        String redrawn = nick.getText().toString();
        screen.findViewById(R.id.submitButton).performClick();
        Intent next = await(() -> {
            Intent started = shadowOf(screen).getNextStartedActivity(); // after the picker and the crop screen
            // The started-activities list still holds the picker and crop intents, so empty
            // components and uCrop entries are skipped until the main screen appears.
            return started == null || started.getComponent() == null || started.getComponent().getClassName().contains("ucrop") ? null : started;
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(redrawn, UserSession.INSTANCE.getUser().getNick());
        // The role stored for the female choice is "女".
        assertEquals("女", UserSession.INSTANCE.getUser().getRole());
        // Only checks that some avatar path came back.
        assertTrue(UserSession.INSTANCE.getUser().getAvatar().length() > 0);
    }

    @Test
    public void missingFieldsAreRefused() throws Exception {
        RegisterActivity screen = openByOneKey("13900000042");
        EditText nick = screen.findViewById(R.id.nicknameInput);
        // Waits for the drawn nickname so that only the avatar is missing on the first submit.
        await(() -> nick.length() > 0 ? true : null);
        screen.findViewById(R.id.femaleLayout).performClick();
        screen.findViewById(R.id.submitButton).performClick();
        // With a nickname and a sex but no avatar, the avatar toast is shown.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.maleLayout).performClick();
        // Empties the nickname, and the next submit reports that instead.
        nick.setText("");
        Thread.sleep(1000); // the button takes one tap a second
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void phoneAccountRegisteredStartsNextTimeIntoMain() throws Exception {
        // The phone-code route: PhoneLoginActivityTest opens the login from the sign-in and
        // requests a code for this number.
        PhoneLoginActivity login = PhoneLoginActivityTest.openFromSignIn();
        String code = PhoneLoginActivityTest.requestCode(login, "13900000043");
        ((EditText) login.findViewById(R.id.nameEdit)).setText(code);
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        EditText nick = screen.findViewById(R.id.nicknameInput);
        await(() -> nick.length() > 0 ? true : null);
        // Submits with only the drawn nickname. On this route the test expects the main screen to
        // open without an avatar or a sex chosen.
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(MainActivity.class.getName(), await(() -> shadowOf(screen).getNextStartedActivity()).getComponent().getClassName());

        // Next time: the splash logs in with the saved token.
        FlashLaunchActivity splash = Robolectric.buildActivity(FlashLaunchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), await(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName());
    }
}
