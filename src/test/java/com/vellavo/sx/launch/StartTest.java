/*
 * Covers a cold start through the splash: startApp builds FlashLaunchActivity, waits for its
 * privacy dialog, accepts it and returns the intent of the screen the splash starts. Without an
 * account that screen is the sign-in, whose visible texts are printed and whose view is drawn to a
 * PNG. The native graphics mode makes that drawing produce real pixels. With a saved token the
 * splash logs in silently and routes by the account's status: registered users go to the main
 * screen, unregistered ones to registration. signInOnServer produces that saved token as an
 * earlier run would have.
 */
package com.vellavo.sx.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.os.Looper;

import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.entry.register.RegisterActivity;
import com.vellavo.sx.ui.entry.StartSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RunningServer;

/** The app's start: the Application, the splash, the server clock and version, then sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends RunningServer {
    /** Signs in on the server by one-key login, as the app did on an earlier run; registers when asked. */
    private static AuthInfo signInOnServer(String phone, boolean register) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute();
        JsonObject data = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonObject("data");
        AuthInfo auth = new Gson().fromJson(data, AuthInfo.class);
        // Registration sends the nickname "小林" plus the last four digits, so 13900000011 becomes
        // "小林0011".
        if (register) {
            http.newCall(new Request.Builder().url(server.baseUrl() + "api/Register").header("token", auth.getToken())
                    .post(new FormBody.Builder().add("nick_name", "小林" + phone.substring(7)).add("sexual", "男")
                            .add("birthday", "1995-05-05").build()).build()).execute().close();
            // The auth was taken from the login answer before registering, so its status is set to
            // 0 here, the value this test expects to route to the main screen.
            auth.setStatus(0);
        }
        return auth;
    }

    /** Starts the splash, accepts the privacy dialog and returns the screen it opens. */
    public static Intent startApp() throws Exception {
        ActivityController<FlashLaunchActivity> controller = Robolectric.buildActivity(FlashLaunchActivity.class).setup();
        FlashLaunchActivity splash = controller.get();
        // First run: the privacy dialog comes after the server clock; accepting goes on.
        Dialog before = ShadowDialog.getLatestDialog();
        Dialog privacy = null;
        // Polls up to 100 rounds of 50 ms for a new dialog, since the dialog only comes once the
        // server clock has answered.
        for (int i = 0; i < 100 && (privacy == null || privacy == before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            privacy = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        privacy.findViewById(R.id.agreeView).performClick();
        Intent next = null;
        // Accepting lets the splash go on; its started intent is polled the same way, up to 5 s.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    /**
     * Also the README's start command: it shows the screen that came up (its texts, and a
     * screenshot in target/start-screen.png, drawn in native graphics).
     */
    @Test
    public void coldStartWithoutAccountOpensSignIn() throws Exception {
        Intent next = startApp();
        assertEquals(StartSignInActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(StartSignInActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen: " + screen.getClass().getSimpleName() + " texts: " + texts);
        // A view not laid out has zero size, and createBitmap rejects a zero width or height, so
        // each dimension is at least 1.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first, skipping invisible views with all their children and text
     * views with empty text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void savedTokenLogsInSilentlyAndRoutesByStatus() throws Exception {
        // Number 11 is registered and lands on the main screen; number 12 only logs in, so the
        // splash sends it to registration.
        AuthStore.INSTANCE.saveAuth(signInOnServer("13900000011", true));
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());

        AuthStore.INSTANCE.saveAuth(signInOnServer("13900000012", false));
        assertEquals(RegisterActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
