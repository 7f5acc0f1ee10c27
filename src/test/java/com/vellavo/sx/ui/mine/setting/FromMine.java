/*
 * Drives the app under Robolectric from a saved sign-in through the splash and the main screen to
 * the mine tab and the screens beyond it, while talking to a local ReplacementServer over OkHttp
 * to prepare data and check results. A test calls signIn first, because it saves the AuthStore
 * entry that the splash starts from. It then calls mineTab or settings, and walks further with
 * tapRow and follow. Every screen opened through open is recorded in opened, and signOut tears
 * them down after each test. Waiting goes through idleUntil, which alternates idling the main
 * looper with real sleeps, because network answers arrive on other threads.
 */
package com.vellavo.sx.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;

/**
 * The way to the settings screens: a saved sign-in, the splash, the main screen's mine tab; the
 * replacement server runs for each test class.
 */
public abstract class FromMine {
    /**
     * One client serves signIn, post and the subclasses' own direct queries to the server.
     */
    public static final OkHttpClient HTTP = new OkHttpClient();
    protected static ReplacementServer server;
    /** The main screen of the last start. */
    public static MainActivity main;
    /** The screens a test opened: closed after it, as the main screen counts its running copies. */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once per test class on the fixed port 8765; every path below is appended to
        // baseUrl() with no leading slash.
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app's objects outlive a test under Robolectric, as a process would not: sign out after each. */
    @After
    public void signOut() throws InterruptedException {
        // The app's requests still under way land in this test, not in the next one.
        for (int i = 0; i < 20; i++) {
            // Idling runs work already posted to the main thread, and the sleep gives background
            // requests time to post more: 20 rounds of 25 ms is about half a second.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Screens are destroyed newest first, so a screen goes before the one that started it, for
        // example settings before main.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // With the saved sign-in cleared, the next test's splash starts only from what that test's
        // own signIn saves.
        AuthStore.INSTANCE.clearAuth();
    }

    /** Registers a user on the server (as on an earlier run) and saves the sign-in. */
    public static AuthInfo signIn(String phone, String sex) throws Exception {
        // The login sends "onekey-stub:" plus the phone as its token; no header is needed because
        // there is no sign-in yet.
        Response login = HTTP.newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute();
        // The answer's data object is bound by Gson straight into AuthInfo, so its keys must match
        // AuthInfo's fields.
        JsonObject data = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonObject("data");
        AuthInfo auth = new Gson().fromJson(data, AuthInfo.class);
        // substring(7) keeps the characters from index 7 onward, so an 11-digit phone such as
        // 13900000101 gives the nickname 用户0101.
        post(auth, "api/Register", "nick_name", "用户" + phone.substring(7), "sexual", sex, "birthday", "1995-05-05");
        // Overwrites whatever status the login answer carried before the sign-in is saved.
        auth.setStatus(0);
        AuthStore.INSTANCE.saveAuth(auth);
        return auth;
    }

    /** A request of the user's own (or the operator's) to the server; returns the answer's body. */
    public static String post(AuthInfo auth, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are read as name/value pairs; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(form.build());
        // A null auth sends no token header; the tests use this for the admin/ paths.
        if (auth != null) {
            request.header("token", auth.getToken());
        }
        // try-with-resources closes the response once its body has been read.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Runs at most 200 rounds of 25 ms, about 5 s, and returns quietly on timeout, so callers
     * assert the same condition afterwards to get a failure.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs whatever work the final check's result posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock pass its one-second guard against double taps. */
    public static void later() throws InterruptedException {
        // Both clocks move: idleFor advances the looper's clock and runs delayed messages, and the
        // sleep advances wall time. 1100 ms is just past the one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Thread.sleep(1100);
    }

    /** Starts the app (splash, privacy accepted) and the main screen it opens, on the mine tab. */
    public static MainActivity mineTab() throws Exception {
        // setup() drives create, start and resume; the splash is not put in opened.
        FlashLaunchActivity splash = Robolectric.buildActivity(FlashLaunchActivity.class).setup().get();
        // The earlier dialog is remembered so a leftover one is not taken for the privacy dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeView).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Opening through open records the controller, so signOut destroys the main screen too.
        main = open(MainActivity.class, next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.frameFour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen, mine tab, "设置": the settings screen. */
    public static SettingsActivity settings() throws Exception {
        MainActivity main = mineTab();
        tapRow(main, "设置");
        return follow(main, SettingsActivity.class);
    }

    /** Taps the row (the nearest view that takes taps) that shows the text. */
    public static void tapRow(Activity screen, String text) throws InterruptedException {
        View[] row = new View[1];
        // The search starts at the decor view and is retried, because rows may appear only after
        // data loads.
        idleUntil(() -> (row[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        row[0].performClick();
    }

    /** The screen the given one started, created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A timeout in idleUntil leaves next[0] null, and this assertion names the screen that
        // failed to start.
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next[0]);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        T activity = open(screen, next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Every screen built here is tracked in opened for teardown in signOut.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The shown view whose text is the given one. */
    public static View withText(View view, String text) {
        // Invisible or gone subtrees are skipped, so hidden copies of the text never match. The
        // search is depth-first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the text as a CharSequence, so styled (spannable) text still
        // matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
