/*
 * Helpers that bring a Robolectric test to the home tab the way the app reaches it. signUp
 * registers a user over HTTP on the local server, getting the token from signIn first. openTab
 * saves that sign-in to AuthStore, starts the app and taps a tab, and home, page and list then
 * find the fragments and the RecyclerView. Work posted to the main looper, or results coming back
 * from the server, only run while the test drives the looper, which idle and await do; await also
 * polls until a fragment, row or condition appears. The server must already listen on SERVER's
 * port before signIn, and allowLocation must come before openTab for lists that need the location.
 */
package com.vellavo.sx.ui.userlist;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.NearbyFragment;
import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.launch.StartTest;
import com.vellavo.sx.ui.container.MainActivity;

import java.time.Duration;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab as the app reaches it after a saved sign-in: splash, main screen, tab 1. */
public final class HomeStart {
    /**
     * Port 8765 is the one FreshServer and RunningServer start the replacement server on; both
     * requests below go to paths under this base.
     */
    public static final String SERVER = "http://127.0.0.1:8765/";

    /** Signs in on the server (one-key login), as an earlier run did. */
    public static AuthInfo signIn(String phone) throws Exception {
        // Posts the phone, with a fixed prefix, as the login token and maps the "data" object of
        // the JSON answer onto AuthInfo; an answer that is not a JSON object throws here.
        JsonObject data = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(SERVER + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute()
                .body().string()).getAsJsonObject().getAsJsonObject("data");
        return new Gson().fromJson(data, AuthInfo.class);
    }

    /** Signs up a new user on the server (one-key login, registration), as an earlier run did. */
    public static AuthInfo signUp(String phone, String sex) throws Exception {
        AuthInfo auth = signIn(phone);
        // Registration sends the sign-in's token as a header; the nickname is the fixed prefix
        // plus the phone from index 7 on, so "13900000021" gives "0021", and a phone shorter than
        // 7 characters throws.
        new OkHttpClient().newCall(new Request.Builder().url(SERVER + "api/Register").header("token", auth.getToken())
                .post(new FormBody.Builder().add("nick_name", "用户" + phone.substring(7)).add("sexual", sex)
                        .add("birthday", "1995-05-05").build()).build()).execute().close();
        // The status is set locally on the sign-in's AuthInfo, not read back from the
        // registration, so the auth that openTab saves always has status 0.
        auth.setStatus(0);
        return auth;
    }

    /** Signs up, starts the app through the splash and taps the home tab. */
    public static MainActivity openHome(String phone, String sex) throws Exception {
        return openTab(signUp(phone, sex), R.id.frameTwo);
    }

    /** Starts the app signed in through the splash and taps a tab of the main screen. */
    public static MainActivity openTab(AuthInfo auth, int tab) throws Exception {
        // Saved before the app starts, so the start through the splash runs with a stored sign-in;
        // FreshServer and RunningServer clear it again after each test.
        AuthStore.INSTANCE.saveAuth(auth);
        Intent main = StartTest.startApp();
        // setup() takes the activity through create, start, resume and visible, so the tab's view
        // exists for the click below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // performClick runs the tab's listener at once; the idle after it runs what the click
        // posted, before the caller looks for fragments.
        activity.findViewById(tab).performClick();
        idle();
        return activity;
    }

    /** The location permission granted and the location switched on. */
    public static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, as in HomeTest's woman test, the app meets a denied location
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only the network provider is switched on; the GPS provider is left as the shadow has it.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    public static RecyclerView list(NearbyFragment page) {
        // requireView throws while the page has no view, and await does not catch exceptions, so
        // such a throw inside an await ends the wait at once.
        return page.requireView().findViewById(R.id.recycler_view);
    }

    /** The first row of the hot list, once shown. */
    public static View firstHot(MainActivity main) {
        // Type 3 is the hot list; findViewHolderForAdapterPosition gives null until row 0 is bound
        // and laid out, which is what await waits for.
        NearbyFragment hot = page(home(main), 3);
        return await(() -> list(hot).findViewHolderForAdapterPosition(0)).itemView;
    }

    public static UserListFragment home(MainActivity activity) {
        // A single lookup without await: a missing tag gives null, and a fragment of another class
        // under that tag throws ClassCastException.
        return (UserListFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** The list page of this type (1 nearby, 2 online, 3 hot, 4 new) once it exists. */
    public static NearbyFragment page(UserListFragment home, int type) {
        // A NearbyFragment without arguments makes requireArguments throw; if two pages share a
        // type, the first in the manager's list wins, and returning null makes await try again.
        return await(() -> {
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof NearbyFragment && fragment.requireArguments().getInt("type") == type) {
                    return (NearbyFragment) fragment;
                }
            }
            return null;
        });
    }

    /** Runs the main looper (and the server's answers) until the value is there. */
    public static <T> T await(Supplier<T> value) {
        // Up to 100 rounds of 20 ms looper time plus 50 ms real sleep, so a wait gives up after
        // about 5 s of wall time and 2 s of looper time.
        for (int i = 0; i < 100; i++) {
            idle();
            T result = value.get();
            // Both null and Boolean.FALSE count as not there yet, so a Supplier<Boolean> works as
            // a condition that returns TRUE once it holds. Any other value, even an empty list,
            // ends the wait, which is why HomeTest.ids turns an empty list into null.
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                // Real time passes here so that threads off the main looper, such as the calls to
                // the server, can finish and post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A tap as a user makes it: later than the app's one-second click throttle. */
    public static void tap(View view) throws InterruptedException {
        // Wall-clock time, not looper time: every tap costs the test 1.1 s.
        Thread.sleep(1100);
        view.performClick();
        idle();
    }

    /**
     * Advances the paused main looper's clock by 20 ms and runs every task due by then; await
     * calls it before each check, and tap after each click.
     */
    public static void idle() {
        // Past a frame, so that the screens lay out as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
