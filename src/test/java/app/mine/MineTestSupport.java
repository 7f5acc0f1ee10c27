/*
 * Helpers shared by the mine screen tests. account and call talk to the local server over HTTP as
 * any user, openMine runs the saved sign-in's login and builds MainActivity on the mine tab, and
 * file, pick and nextForResult hand picked files back to screens through Robolectric's activity
 * shadows. Everything that waits goes through waitFor, which turns the main looper between short
 * sleeps because server answers and uploads land from other threads. Each read of a next started
 * intent consumes it, so callers must read intents in the order the screens started them.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import app.session.AuthStore;
import app.util.MediaFilesKt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.WebBrowserActivity;
import com.vellavo.sx.ui.container.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in, the main screen's mine tab, picked files and the server, for the tests of the mine screens. */
public final class MineTestSupport {
    /**
     * Every request goes to this fixed local address, and every served page must start with it.
     */
    public static final String SERVER = "http://127.0.0.1:8765/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** One-key login and registration of a new account on the server, saved as the app's sign-in (a later one refreshes it in place). */
    public static AuthInfo account(String phone, String sex) throws Exception {
        // The login answer's data object becomes an AuthInfo, whose token authorizes the
        // registration that follows.
        JsonObject data = call("POST", "api/auth/v1/login", null, "token", "onekey-stub:" + phone).getAsJsonObject("data");
        AuthInfo auth = new Gson().fromJson(data, AuthInfo.class);
        // The nick is the prefix plus the phone's last four digits (13900000901 gives 0901), and
        // the birthday is fixed.
        call("POST", "api/Register", auth.getToken(), "nick_name", "林" + phone.substring(7), "sexual", sex, "birthday", "1995-05-05");
        auth.setStatus(0);
        AuthStore.INSTANCE.saveAuth(auth);
        return auth;
    }

    /** A request as another app (another user) would send it; the answer's envelope. */
    public static JsonObject call(String method, String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form holds key and value pairs in turn, so an odd length throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // GET is sent without a body, since OkHttp rejects one, so its form pairs are dropped;
        // other methods send them form-encoded.
        Request.Builder request = new Request.Builder().url(SERVER + path).method(method, method.equals("GET") ? null : body.build());
        if (token != null) request.header("token", token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            // The whole body is parsed as one JSON object, and a non-object answer throws;
            // try-with-resources closes the response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The saved sign-in's login step (the splash runs it), then the main screen it opens, on the mine tab. */
    public static MainActivity openMine() throws Exception {
        // The flag is an array so the lambda can set it, and the same callback ends the wait on
        // either outcome.
        boolean[] done = new boolean[1];
        kotlin.jvm.functions.Function0<kotlin.Unit> end = () -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        };
        MainActivity.Companion.login(RuntimeEnvironment.getApplication(), end, end);
        waitFor(() -> done[0]);
        // login starts its next screen from the application context, so the intent is read from
        // the application's shadow, not from an activity's.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Switches to the mine tab; idle lets the switch finish before mine() looks the fragment
        // up.
        activity.findViewById(R.id.frameFour).performClick();
        idle();
        return activity;
    }

    /** The mine tab's fragment on the main screen. */
    public static MineFragment mine(MainActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, here the current
        // position. The cast holds only while the mine tab is current.
        return (MineFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers and uploads come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, followed by a last idle and the final
        // check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The web page the activity opened next: loaded from the server, which serves it under this title. */
    public static void opensServedPage(Activity from, String title) throws Exception {
        // Consumes the activity's next started intent, which must be the web browser's.
        Activity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(SERVER));
        try (Response page = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(url, page.body().string().contains("<title>" + title + "</title>"));
        }
    }

    /** Whether the view shows a picture that was decoded (after a cross-fade or not), not a resource such as a placeholder. */
    public static boolean showsPicture(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        // Layer 1 of a cross-fade is the image faded in; layer 0 is what it replaced.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        // A created-from resource id of -1 marks a bitmap that did not come from app resources,
        // which rules out placeholders.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null
                && shadowOf(shown).getCreatedFromResId() == -1;
    }

    /**
     * FileProvider caches its roots statically for the process, while each test has its own data
     * folder: forget the previous test's.
     */
    public static void forgetProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** A file the test makes in the app's cache, as the gallery would hand it (a content Uri). */
    public static Uri file(String name, boolean image) throws Exception {
        File file = new File(MediaFilesKt.getImageCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 64 PNG for images, otherwise 2048 zero bytes; an existing file of the same
            // name is overwritten.
            if (image) Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write(new byte[2048]);
        }
        // Cleared before getFileUri so the provider rebuilds its roots from this test's folders.
        forgetProviderRoots();
        Uri uri = MediaFilesKt.getFileUri(file);
        // The stand-in upload reads it on a worker thread, where the provider's stream is not served here.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** Answers the picker the screen opened with the uri, and then its crop screen (when one opens) with the crop's source. */
    public static void pick(Activity activity, Uri uri, boolean crop) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(nextForResult(shadow).intent, Activity.RESULT_OK, new Intent().setData(uri));
        // With crop, this polls up to 120 times at 25 ms, about three seconds. If no screen is
        // started for a result by then, it returns without answering one.
        for (int i = 0; crop && i < 120; i++) {
            idle();
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // A negative request code marks a plain start. Such intents are dropped, because each
            // read removes the intent.
            if (next != null && next.requestCode >= 0) {
                shadow.receiveResult(next.intent, Activity.RESULT_OK, new Intent());
                return;
            }
            Thread.sleep(25);
        }
    }

    /** The next screen the activity started for a result (skipping those started plainly). */
    public static ShadowActivity.IntentForResult nextForResult(ShadowActivity shadow) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // Plain starts read here are consumed and lost, so only a start for a result ends the
            // wait.
            if (next != null && next.requestCode >= 0) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view of the type under root (depth first), or the view showing the text when text is given. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth first with the root tested before its children, so an outer match wins. Views that
        // are not shown never match. With text, only a TextView whose text equals it matches.
        if (type.isInstance(root) && root.isShown()
                && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches, which makes clickText throw NullPointerException.
        return null;
    }

    public static void clickText(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), TextView.class, text).performClick();
        // Runs the work the click posted to the main looper.
        idle();
    }
}
