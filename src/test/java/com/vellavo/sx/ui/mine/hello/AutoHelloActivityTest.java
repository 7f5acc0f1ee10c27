package com.vellavo.sx.ui.mine.hello;

import static app.mine.MineTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.session.AuthStore;
import app.tabs.SignedIn;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.RunningServer;

/** The say-hi dialog at the start; custom greetings from the mine tab: a text greeting is written, saved on the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class AutoHelloActivityTest extends RunningServer {
    private static boolean allGreeted() {
        try {
            return call("GET", "api/message/v1/greet", AuthStore.INSTANCE.getToken()).getAsJsonArray("data").isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSayHiDialogGreetsAndATextGreetingIsSavedAndListed() throws Exception {
        String deer = call("POST", "api/auth/v1/login", null, "token", "onekey-stub:13900000001").getAsJsonObject("data").get("token").getAsString();
        call("POST", "api/Touch", deer, "touch_id", "100002", "type", "1");
        MainActivity main = SignedIn.start(server, "13900000002");
        // The home tab offers to greet those who liked the user and were not greeted yet.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.titleText).performClick();
        SignedIn.await(AutoHelloActivityTest::allGreeted);
        assertTrue(allGreeted());
        main.findViewById(R.id.frameFour).performClick();
        SignedIn.idle();
        main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.flMenu4).performClick();
        AutoHelloActivity hellos = Robolectric.buildActivity(AutoHelloActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        hellos.findViewById(R.id.emptyText).performClick();
        ShadowActivity.IntentForResult request = shadowOf(hellos).getNextStartedActivityForResult();
        AddHelloActivity add = Robolectric.buildActivity(AddHelloActivity.class, request.intent).setup().get();
        ((EditText) add.findViewById(R.id.add_hello_content_edit)).setText("你好呀，交个朋友吧");
        add.findViewById(R.id.add_hello_header).findViewById(R.id.title_text).performClick();
        SignedIn.await(add::isFinishing);
        shadowOf(hellos).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        SignedIn.idle();
        RecyclerView list = hellos.findViewById(R.id.items);
        assertEquals(1, list.getAdapter().getItemCount());

        // Opened again, the page lists what the server kept.
        AutoHelloActivity again = Robolectric.buildActivity(AutoHelloActivity.class).setup().get();
        RecyclerView saved = again.findViewById(R.id.items);
        SignedIn.await(() -> saved.getAdapter().getItemCount() == 1);
        assertEquals(1, saved.getAdapter().getItemCount());
    }
}
