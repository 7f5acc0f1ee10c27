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
import com.vellavo.sx.ui.message.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.RunningServer;

/** The messages tab: conversations with their unread counts and the tab badge; pin, delete, open. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsFragmentTest extends RunningServer {
    @Test
    public void conversationsShowUnreadAndArePinnedDeletedOpened() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        IMDelivery.setUserProfile("PiDan_100001", "{\"user_id\":100001,\"nick_name\":\"林间小鹿\"}", "");
        IMDelivery.deliverText("PiDan_100001", "你好");
        IMDelivery.deliverText("PiDan_100001", "在吗");
        IMDelivery.deliverText("PiDan_100003", "嗨");
        main.findViewById(R.id.frameThree).performClick();
        SignedIn.idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConversationListFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recyclerView_0406);
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        SignedIn.await(() -> adapter.getData().size() == 2);
        assertEquals("3", ((TextView) main.findViewById(R.id.textThree)).getText().toString());
        assertEquals("PiDan_100003", adapter.getData().get(0).getUserID());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("林间小鹿", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_msg_unread)).getText().toString());

        row.findViewById(R.id.tv_pin).performClick();
        SignedIn.await(() -> adapter.getData().get(0).isPinned());
        assertEquals("PiDan_100001", adapter.getData().get(0).getUserID());

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_del).performClick();
        SignedIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        SignedIn.await(() -> adapter.getData().size() == 1);

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.childLayout).performClick();
        SignedIn.idle();
        android.content.Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(100001, chat.getIntExtra("user", 0));
    }
}
