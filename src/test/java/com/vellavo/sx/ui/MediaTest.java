/*
 * Covers the media screens against the running server. AddHelloActivity's photo pick is checked
 * with a size limit, ViewActivity's viewer is opened on a list mixing an image and a video, and
 * VideoExplorerActivity is started in its three source modes. Test files are created in the app's
 * cache directory and shared through the app's FileProvider, so they reach the screens as content
 * URIs, as from a gallery. waitFor pumps the main looper like SignedIn.await but asserts the
 * condition when it gives up.
 */
package com.vellavo.sx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.media3.ui.PlayerView;

import app.player.PlayerFragment;
import app.player.TabItem;
import app.session.AuthStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.hello.AddHelloActivity;
import com.vellavo.sx.ui.view.ViewActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import server.RunningServer;

/** Picking a photo (with the caller's limits), viewing images and videos, playing a video. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends RunningServer {
    @org.junit.Before
    public void forgetProviderRoots() throws Exception {
        app.mine.MineTestSupport.forgetProviderRoots();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, 5 s, then the condition is asserted, so a timeout fails the
        // test here.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A file of this size the test makes, as the phone's gallery would hold it. */
    private static Uri galleryFile(String name, long bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing data; only the size matters to the
            // limit checked.
            out.setLength(bytes);
        }
        // The authority must match the provider the app declares, or no URI is returned for the
        // file.
        return FileProvider.getUriForFile(app, "com.vellavo.sx.sxfileprovider", file);
    }

    /** Taps the image card and answers the system photo picker with this photo. */
    private static void pick(AddHelloActivity screen, Uri photo) throws InterruptedException {
        // The card ignores a second tap within about a second, so each pick first waits 1.1 s.
        Thread.sleep(1100); // past the double-tap guard
        screen.findViewById(R.id.add_hello_image_card).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The picker is started for a result; receiveResult hands the photo URI back as if the
        // user had chosen it.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void pickedPhotoIsShownAndOversizedOneRefused() throws Exception {
        // A woman's custom greeting takes one photo (up to 15 MB).
        Response login = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:13900000001").build()).build()).execute();
        JsonObject data = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonObject("data");
        AuthStore.INSTANCE.saveAuth(new Gson().fromJson(data, AuthInfo.class));
        boolean[] done = {false};
        // The test waits for the second callback, which sets done once the login has finished.
        MainActivity.Companion.login(RuntimeEnvironment.getApplication(), () -> Unit.INSTANCE, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        waitFor(() -> done[0]);
        // Drains every activity the login queued on the application.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        AddHelloActivity screen = Robolectric.buildActivity(AddHelloActivity.class).setup().get();
        View preview = screen.findViewById(R.id.add_hello_image_preview);

        // 16 MB is over the 15 MB limit, so a toast starting "图片不能超过" appears and the preview
        // stays hidden.
        pick(screen, galleryFile("big.jpg", 16L * 1024 * 1024));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片不能超过"));
        assertTrue(preview.getVisibility() != View.VISIBLE);

        // A 2 KB photo is within the limit and is shown in the preview.
        pick(screen, galleryFile("small.jpg", 2048));
        waitFor(() -> preview.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewerShowsImagesAndVideosFullScreen() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 opens on the second item, the video; the label is one-based, "2/2".
        ViewActivity.Companion.start(profile, 1, new ArrayList<>(Arrays.asList(
                new TabItem("photos/100001/avatar_1.jpg", false), new TabItem("videos/100003/feed_3.mp4", true))));
        Intent next = shadowOf(profile).getNextStartedActivity();
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, next).setup().get();
        // The video item is shown by a PlayerFragment, which is what the test waits for.
        waitFor(() -> viewer.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlayerFragment));
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.label)).getText().toString());
    }

    /**
     * Holds the player of the last screen built by playing, so a test can query its duration and
     * error afterwards.
     */
    private static androidx.media3.common.Player player;

    /**
     * Returns the URI of the player's current media item, or null when the screen finishes as soon
     * as it starts.
     */
    private static Uri playing(int mode, String url, Uri uri) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoExplorerActivity.Companion.start(caller, mode, url, uri);
        Intent next = shadowOf(caller).getNextStartedActivity();
        VideoExplorerActivity player = Robolectric.buildActivity(VideoExplorerActivity.class, next).setup().get();
        if (player.isFinishing()) return null;
        // The local variable named player shadows this field, hence the class-qualified name.
        MediaTest.player = ((PlayerView) player.findViewById(R.id.playerView)).getPlayer();
        return MediaTest.player.getCurrentMediaItem().localConfiguration.uri;
    }

    @Test
    public void videoPlaysFromFileServerPathOrUri() throws Exception {
        Uri local = galleryFile("clip.mp4", 4096); // a recorded clip, shared through the app's provider
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Mode 1 takes a file path and plays the provider URI for that file, the same URI
        // galleryFile returned.
        assertEquals(local, playing(1, file.getPath(), null));
        // a post's video from the server's media: the player reads the seed's 12 s clip from there
        assertEquals(Uri.parse(server.baseUrl() + "media/videos/100003/feed_3.mp4"), playing(2, "videos/100003/feed_3.mp4", null));
        // The duration is read from the file itself, so 12_000 ms shows it really loaded.
        waitFor(() -> player.getDuration() == 12_000);
        assertEquals(null, player.getPlayerError());
        Uri picked = galleryFile("picked.mp4", 4096);
        // Mode 3 plays the given URI as it is.
        assertEquals(picked, playing(3, null, picked));

        // Mode 3 without a URI finishes at once with the toast "视频不存在".
        assertEquals(null, playing(3, null, null));
        assertTrue(ShadowToast.showedToast("视频不存在"));
    }
}
