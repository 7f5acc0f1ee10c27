/*
 * Helpers for feed tests run under Robolectric against a test server. signIn and call reach the
 * server directly with OkHttp. start saves the auth and drives the splash and its agreement dialog
 * through to MainActivity. feedPage and rows find a feed page and wait for its rows. waitFor and
 * idle run the main looper while answers arrive on other threads. Every opened activity is
 * recorded, and finish must run after each test.
 */
package app.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed tests' start: an account signed in on an earlier run (its auth saved), the splash,
 * the main screen on its feed tab; and the server calls a test makes as other users.
 */
public final class FeedStart {
    /**
     * Paths are appended to BASE as they are, so they are given without a leading slash.
     */
    public static final String BASE = "http://127.0.0.1:8765/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The screens a test opened, closed after it so none stays subscribed to the next test's events. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private FeedStart() {
    }

    /** One-key login on the server, registering the account when it is new. */
    public static AuthInfo signIn(String phone) throws Exception {
        JsonObject data = call("POST", "api/auth/v1/login", null, "token", "onekey-stub:" + phone).getAsJsonObject();
        AuthInfo auth = new Gson().fromJson(data, AuthInfo.class);
        // Status 1 marks a new account. It is registered with a nickname ending in the phone's
        // digits from index 7 on, which is the last four digits of an 11-digit number. The local
        // copy is then set to status 0 without asking the server again.
        if (auth.getStatus() == 1) {
            call("POST", "api/Register", auth, "nick_name", "小林" + phone.substring(7), "sexual", "男", "birthday", "1995-05-05");
            auth.setStatus(0);
        }
        return auth;
    }

    /** A server call as the given account (form fields as name, value pairs); returns the data. */
    public static JsonElement call(String method, String path, AuthInfo as, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // Fields come in pairs, so form needs an even length; an odd length throws on form[i + 1].
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(BASE + path);
        if (as != null) {
            request.header("token", as.getToken());
        }
        // GET carries no body, as OkHttp requires. Any other method sends the form, even when it
        // is empty.
        request.method(method, method.equals("GET") ? null : body.build());
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            // The HTTP status is not checked. Whatever JSON comes back is read as an envelope, and
            // only its data member is returned, which is null if absent.
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return envelope.get("data");
        }
    }

    /** Saves the account's auth, starts the app from the splash and returns the main screen it opens. */
    public static MainActivity start(AuthInfo auth) throws Exception {
        // The auth is saved before the splash is built, so the app starts already signed in.
        AuthStore.INSTANCE.saveAuth(auth);
        // The latest dialog is remembered before launch, so a dialog left over from an earlier
        // test is not mistaken for the agreement dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        FlashLaunchActivity splash = open(Robolectric.buildActivity(FlashLaunchActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeView).performClick();
        // A one-slot array lets the lambda keep the intent it found, since a Java lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return open(Robolectric.buildActivity(MainActivity.class, next[0]));
    }

    /** The feed tab's page of a feed type (1 liked, 5 nearby, 0 recommended), once it is made. */
    public static BaseFeedFragment<?> feedPage(MainActivity main, int type) throws Exception {
        // Takes the fragment tagged f0 on the main screen and polls its child fragments for a
        // BaseFeedFragment of the given type. If several match, the last one in the list wins.
        Fragment feed = main.getSupportFragmentManager().findFragmentByTag("f0");
        BaseFeedFragment<?>[] page = new BaseFeedFragment<?>[1];
        waitFor(() -> {
            for (Fragment fragment : feed.getChildFragmentManager().getFragments()) {
                if (fragment instanceof BaseFeedFragment && ((BaseFeedFragment<?>) fragment).getFeedType() == type) {
                    page[0] = (BaseFeedFragment<?>) fragment;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The rows of a feed tab page, once loaded and laid out. */
    public static FeedAdapter rows(MainActivity main, int type) throws Exception {
        RecyclerView list = feedPage(main, type).getRecyclerView();
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        layout(list);
        Thread.sleep(300); // the end of the list asks for the next page
        idle();
        // The list is laid out once before the pause and once after it, so rows added by that next
        // page are bound as well.
        layout(list);
        return adapter;
    }

    public static int indexOf(FeedAdapter adapter, int feedId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == feedId) return i;
        }
        throw new AssertionError("post " + feedId + " not listed");
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of idle, check, then a 25 ms sleep, which is about 5 seconds of
        // sleeping before it fails. The looper runs before each check, so even a condition that is
        // already true lets queued main-thread work run once.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out in a tall window so its rows are bound. */
    public static void layout(RecyclerView list) {
        // Example: the list is measured at exactly 1080 by 20000 pixels. Rows lying beyond 20000
        // pixels stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Taps the view showing the text (or its nearest clickable parent) under root. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs from the text view to the nearest ancestor with a click listener. If none has
        // one, it stops at the topmost View and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first list under root. */
    public static RecyclerView list(View root) {
        // Searches depth-first in child order and returns the first RecyclerView it meets. A list
        // nested inside another list is not reached, because the outer one is returned first.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(View root, String text) {
        // A view is tested before its children, by exact text through contentEquals, so a partial
        // text does not match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a text in the dialog shown last (its lists laid out first). */
    public static void tapInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A RecyclerView creates no row views until it is laid out, so text inside a dialog's
        // lists could not be found without this step.
        layoutLists(root);
        tapText(root, text);
    }

    private static void layoutLists(View view) {
        if (view instanceof RecyclerView) {
            layout((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layoutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Opens the screen the activity started last (checking its class). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or when the started class differs. The message prints the
        // intent, even a null one.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return open(Robolectric.buildActivity(type, intent));
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // setup takes the activity through create, start, resume and visible. The controller is
        // recorded before idling, so finish still closes it if idling throws.
        SCREENS.add(controller.setup());
        idle();
        return controller.get();
    }

    /** Closes the screens the test opened and signs out. */
    public static void finish() {
        // Screens are closed newest first, each through pause, stop and destroy. A
        // RuntimeException from one screen does not stop the rest from closing.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that closed itself already
            }
        }
        SCREENS.clear();
        idle();
        // The auth is cleared last, after the screens are gone and the looper has run their
        // teardown.
        AuthStore.INSTANCE.clearAuth();
    }
}
