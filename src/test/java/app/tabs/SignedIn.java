/*
 * Brings the app to its main screen for a seeded phone number, as after an earlier sign-in. It
 * logs in on the replacement server with a one-key stub token and saves the returned auth. It then
 * runs the Application's deferred start and lets the splash route to MainActivity. await and idle
 * pump the main looper with short sleeps, so callbacks posted from network threads get run;
 * callers use them after every step that talks to the server.
 */
package app.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.ShixinApplication;
import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.MainActivity;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** The app as after a saved sign-in of a seeded user: the Application starts the SDKs, the splash logs in (server and IM) and opens the main screen. */
public final class SignedIn {
    private SignedIn() {
    }

    public static MainActivity start(ReplacementServer server, String phone) throws Exception {
        // The "data" object of the login answer is the AuthInfo that AuthStore keeps.
        String login = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute().body().string();
        AuthStore.INSTANCE.saveAuth(new Gson().fromJson(
                JsonParser.parseString(login).getAsJsonObject().get("data"), AuthInfo.class));
        // What the Application's start does when it finds a saved token (the test's Application started before).
        ((ShixinApplication) RuntimeEnvironment.getApplication()).initDeferred();
        // The splash finds the saved token and logs in itself; the intent it starts is then built
        // into the main screen.
        FlashLaunchActivity splash = Robolectric.buildActivity(FlashLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle();
        return main;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads), 5 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, so 5 s. The condition is not asserted here: on timeout the
        // method just returns, and the caller's own checks fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more pass runs whatever the last answer posted before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Six rounds of 50 ms, about 0.3 s, for work that has no condition to wait on.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
