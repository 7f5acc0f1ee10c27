/*
 * Tests greetings against a running server. The first test has another account send a touch to the
 * user, waits for the say-hi dialog, taps it, and polls until nobody is left to greet; it then
 * adds a text greeting and checks that a freshly built list page loads it from the server. The
 * second test, with the recorder shadow writing real bytes, adds a photo and a voice that runs to
 * its 50 s stop, then checks the stored duration and image URL. Both reach the page through
 * openHellos and finish the add screen through save, which passes its result back by hand.
 */
package com.vellavo.sx.ui.mine.hello;

import static app.mine.MineTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.MineTestSupport;
import app.session.AuthStore;
import com.google.gson.JsonObject;
import app.tabs.SignedIn;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.profile.ProfileActivityTest.RecorderWritingFile;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.RunningServer;

/** The say-hi dialog at the start; custom greetings from the mine tab: a text greeting is written, saved on the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class AutoHelloActivityTest extends RunningServer {
    /**
     * True once the server lists nobody left to greet for the stored token; failures become
     * AssertionError so the method can be used as an await condition.
     */
    private static boolean allGreeted() {
        try {
            return call("GET", "api/message/v1/greet", AuthStore.INSTANCE.getToken()).getAsJsonArray("data").isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSayHiDialogGreetsAndATextGreetingIsSavedAndListed() throws Exception {
        // Signs in the other account with the stub one-key token and keeps the session token from
        // the reply.
        String deer = call("POST", "api/auth/v1/login", null, "token", "onekey-stub:13900000001").getAsJsonObject("data").get("token").getAsString();
        // A type 1 touch to user id 100002 gives the account that signs in next someone to greet.
        call("POST", "api/Touch", deer, "touch_id", "100002", "type", "1");
        MainActivity main = SignedIn.start(server, "13900000002");
        // The home tab offers to greet those who liked the user and were not greeted yet.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        // Tapping the dialog's title greets; the await below polls the server until the greet list
        // is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.titleText).performClick();
        SignedIn.await(AutoHelloActivityTest::allGreeted);
        assertTrue(allGreeted());
        AutoHelloActivity hellos = openHellos(main);
        hellos.findViewById(R.id.emptyText).performClick();
        // The empty text doubles as the add button, and the request it starts is kept so the
        // result can be returned to this same page.
        ShadowActivity.IntentForResult request = shadowOf(hellos).getNextStartedActivityForResult();
        AddHelloActivity add = Robolectric.buildActivity(AddHelloActivity.class, request.intent).setup().get();
        save(hellos, request, add, "你好呀，交个朋友吧");
        RecyclerView list = hellos.findViewById(R.id.items);
        assertEquals(1, list.getAdapter().getItemCount());

        // Opened again, the page lists what the server kept.
        AutoHelloActivity again = Robolectric.buildActivity(AutoHelloActivity.class).setup().get();
        RecyclerView saved = again.findViewById(R.id.items);
        // A new page instance has only the server to read from, so a count of 1 shows the greeting
        // was stored, not just added locally.
        SignedIn.await(() -> saved.getAdapter().getItemCount() == 1);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    /** A woman's greeting also has a photo and a voice; the recording stops by itself at 50 s. */
    @Test
    @Config(shadows = RecorderWritingFile.class)
    public void aPhotoAndAVoiceStoppedAtFiftySecondsAreSavedWithTheText() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000001");
        AutoHelloActivity hellos = openHellos(main);
        hellos.findViewById(R.id.emptyText).performClick();
        ShadowActivity.IntentForResult request = shadowOf(hellos).getNextStartedActivityForResult();
        AddHelloActivity add = Robolectric.buildActivity(AddHelloActivity.class, request.intent).setup().get();
        add.findViewById(R.id.add_hello_image_card).performClick();
        // Picks the image file for the card just tapped; the preview turning visible below marks
        // the pick as handled.
        MineTestSupport.pick(add, MineTestSupport.file("hello.png", true), false);
        SignedIn.await(() -> add.findViewById(R.id.add_hello_image_preview).getVisibility() == View.VISIBLE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The media player shadow reports 50000 ms for any source, agreeing with the 50 s stop, so
        // the duration the page reads back is 50.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50000, 0));
        add.findViewById(R.id.add_hello_record_view).performClick();
        // 45 s of looper time falls before the stop and 6 s more goes past it, so the two checks
        // see recording running, then stopped at 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        // Still recording past 30 s (the delete button shows once it stops).
        assertEquals(View.GONE, add.findViewById(R.id.add_hello_delete_audio_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("50", ((TextView) add.findViewById(R.id.add_hello_duration_text)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_hello_delete_audio_button).getVisibility());

        save(hellos, request, add, "听听我的声音");
        // Takes the first greeting the server returns; its voice duration must be 50 and its image
        // URL non-empty.
        JsonObject saved = call("GET", "api/greet/v3/hello", AuthStore.INSTANCE.getToken()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(50, saved.getAsJsonObject("voice_info").get("duration").getAsInt());
        assertTrue(saved.getAsJsonObject("image_info").get("image_url").getAsString().length() > 0);
        assertEquals(1, ((RecyclerView) hellos.findViewById(R.id.items)).getAdapter().getItemCount());
    }

    /**
     * Switches to the mine tab, finds the fragment tagged f3, and clicks its flMenu4 entry, then
     * builds AutoHelloActivity from the intent that click started.
     */
    private static AutoHelloActivity openHellos(MainActivity main) throws Exception {
        main.findViewById(R.id.frameFour).performClick();
        SignedIn.idle();
        main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.flMenu4).performClick();
        AutoHelloActivity hellos = Robolectric.buildActivity(AutoHelloActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The add button gets its word once the greetings have arrived (a later answer would replace one added before it).
        SignedIn.await(() -> ((TextView) hellos.findViewById(R.id.emptyText)).getText().length() > 0);
        return hellos;
    }

    /** Writes the text, saves, and hands the new greeting back to the list page. */
    private static void save(AutoHelloActivity hellos, ShadowActivity.IntentForResult request, AddHelloActivity add, String text) throws Exception {
        ((EditText) add.findViewById(R.id.add_hello_content_edit)).setText(text);
        // The header's title text acts as the save button; the await then waits for the add page
        // to finish.
        add.findViewById(R.id.add_hello_header).findViewById(R.id.title_text).performClick();
        SignedIn.await(add::isFinishing);
        // Robolectric does not pass results between activities built separately, so the add page's
        // result intent is delivered to the list page here.
        shadowOf(hellos).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        SignedIn.idle();
    }
}
