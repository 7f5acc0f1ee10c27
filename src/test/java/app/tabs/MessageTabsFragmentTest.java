/*
 * Drives the messages tab of a signed-in main screen against the running server and the IM
 * delivery stub, reading the conversation list, its row views and the tab badge. The first test
 * injects IM texts before the tab is opened, then checks unread counts and order, pins a row,
 * deletes another through a confirm dialog and opens a chat. The second test opens the official
 * activities list and follows its first row to the topic screen. Both use SignedIn to start the
 * app and to pump the main looper while server answers arrive on other threads.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ConversationAdapter;
import app.conversation.ConversationListFragment;
import com.tencent.imsdk.v2.IMDelivery;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.chat.entity.Topic;
import com.vellavo.sx.ui.feed.topic.TopicActivity;
import com.vellavo.sx.ui.message.chat.ChatActivity;
import com.vellavo.sx.ui.message.official.OfficialActivity;
import com.vellavo.sx.ui.message.official.OfficialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.RunningServer;

/** The messages tab: conversations with their unread counts and the tab badge; pin, delete, open; the official activities. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsFragmentTest extends RunningServer {
    @Test
    public void conversationsShowUnreadAndArePinnedDeletedOpened() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        // The profile is set before the texts arrive; its nick_name is the nickname the row later
        // shows for this sender.
        IMDelivery.setUserProfile("PiDan_100001", "{\"user_id\":100001,\"nick_name\":\"林间小鹿\"}", "");
        IMDelivery.deliverText("PiDan_100001", "你好");
        IMDelivery.deliverText("PiDan_100001", "在吗");
        // A second sender gives two conversations with three unread messages in all: two from
        // PiDan_100001 and one from PiDan_100003.
        IMDelivery.deliverText("PiDan_100003", "嗨");
        main.findViewById(R.id.frameThree).performClick();
        SignedIn.idle();
        // The tab's fragment is found by the tag "f2", and the conversation list among that
        // fragment's children.
        View page = main.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConversationListFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recyclerView_0406);
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        // Conversations load asynchronously, so the test waits until both are in the adapter
        // before reading any view.
        SignedIn.await(() -> adapter.getData().size() == 2);
        // The badge is the sum of unread messages over all conversations: 2 + 1 = 3.
        assertEquals("3", ((TextView) main.findViewById(R.id.textThree)).getText().toString());
        // The last sender to deliver is expected at the top, which puts PiDan_100001 at position
        // 1.
        assertEquals("PiDan_100003", adapter.getData().get(0).getUserID());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("林间小鹿", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_msg_unread)).getText().toString());

        // Pinning moves the pinned conversation to the top, ahead of the newer PiDan_100003.
        row.findViewById(R.id.tv_pin).performClick();
        SignedIn.await(() -> adapter.getData().get(0).isPinned());
        assertEquals("PiDan_100001", adapter.getData().get(0).getUserID());

        // After the pin, position 1 holds PiDan_100003; deleting asks for confirmation in a
        // dialog, and the row goes only after "sure" is tapped.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_del).performClick();
        SignedIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        SignedIn.await(() -> adapter.getData().size() == 1);

        // The one remaining row is PiDan_100001; the chat is opened with the numeric user_id from
        // that sender's profile.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.childLayout).performClick();
        SignedIn.idle();
        android.content.Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(100001, chat.getIntExtra("user", 0));
    }

    @Test
    public void officialActivitiesAreListedNewestFirstAndOpenTheirTopic() throws Exception {
        // A different seeded number from the first test, so that test's conversations and pins do
        // not show up here.
        MainActivity main = SignedIn.start(server, "13900000003");
        main.findViewById(R.id.frameThree).performClick();
        SignedIn.idle();
        // The list's bottom layout is the entry to the official activities; it starts
        // OfficialActivity, which is built from the started intent.
        main.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConversationListFragment).findFirst().get().requireView().findViewById(R.id.bottomLayout_0403).performClick();
        OfficialActivity official = Robolectric.buildActivity(OfficialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = official.findViewById(R.id.recycler_view);
        SignedIn.await(() -> ((OfficialAdapter) list.getAdapter()).getData().size() == 2);
        // The list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("# 美食日记", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick(); // the activity's topic is loaded, then opened
        // A one-element array lets the lambda store the intent it polls for.
        android.content.Intent[] topic = new android.content.Intent[1];
        SignedIn.await(() -> (topic[0] = shadowOf(official).getNextStartedActivity()) != null);
        assertEquals(TopicActivity.class.getName(), topic[0].getComponent().getClassName());
        // The topic is passed as a Parcelable extra; the first listed activity's topic has id 3.
        assertEquals(3, ((Topic) topic[0].getParcelableExtra("topic")).getId());
    }
}
