package com.vellavo.sx.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs.SignedIn;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.imsdk.v2.IMDelivery;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.RunningServer;

/** The chat: history, a text charged first and sent over IM, and too few coins opening the buy-coins tip. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends RunningServer {
    @Test
    public void textIsChargedThenSentAndTooFewCoinsOpenTheBuyTip() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        IMDelivery.deliverText("PiDan_100001", "你好");
        ChatActivity.Companion.start(main, 100001, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.messageRecycler);
        SignedIn.await(() -> messages.getAdapter().getItemCount() == 2);

        ((EditText) chat.findViewById(R.id.inputText)).setText("晚上好");
        chat.findViewById(R.id.countText).performClick();
        SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_100001").size() == 1);
        List<V2TIMMessage> sent = IMDelivery.sentMessagesTo("PiDan_100001");
        assertEquals("晚上好", sent.get(0).getTextElem().getText());
        assertTrue(sent.get(0).getCloudCustomData(), sent.get(0).getCloudCustomData().contains("\"amount\":10"));

        // 15 coins less 10: the next message (after the send button's 1 s debounce) is refused with 10014.
        Thread.sleep(1100);
        ((EditText) chat.findViewById(R.id.inputText)).setText("在吗");
        chat.findViewById(R.id.countText).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() instanceof CommonTipDialog);
        assertEquals(1, IMDelivery.sentMessagesTo("PiDan_100001").size());
    }

    @Test
    public void peerMessageShowsInTheOpenChatAndIsRead() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        ChatActivity.Companion.start(main, 100003, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> ((TextView) chat.findViewById(R.id.nickText)).getText().length() > 0);
        RecyclerView messages = chat.findViewById(R.id.messageRecycler);
        int before = messages.getAdapter().getItemCount();

        IMDelivery.deliverText("PiDan_100003", "你好呀");
        SignedIn.await(() -> messages.getAdapter().getItemCount() == before + 1);
        // Read at once: the messages tab's badge counts nothing.
        SignedIn.idle();
        assertEquals("0", ((TextView) main.findViewById(R.id.textThree)).getText().toString());
    }

    @Test
    public void blockFromTheMenuEndsTheChatAndStopsThePeersMessages() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        ChatActivity.Companion.start(main, 100003, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> ((TextView) chat.findViewById(R.id.nickText)).getText().length() > 0);

        chat.findViewById(R.id.avatarImage).performClick();
        SignedIn.idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        menu.getLayoutManager().findViewByPosition(0).findViewById(R.id.titleText).performClick();
        SignedIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        SignedIn.await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        assertEquals(null, IMDelivery.deliverText("PiDan_100003", "还在吗"));
    }
}
