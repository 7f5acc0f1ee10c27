/*
 * Opens the main screen on the mine tab through MineTestSupport, after creating accounts on the
 * running server. It then checks the tab against server state that was set up with direct calls
 * made as another user. Each server change (a touch, an avatar upload, a visit) is followed by
 * waitFor until the tab shows it, because the answers arrive on other threads.
 */
package app.mine;

import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.session.UserSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.IMDelivery;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.message.chat.ChatActivity;
import com.vellavo.sx.ui.message.record.like.LikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** The mine tab after a saved sign-in: the user's card, counts, wallet, avatar upload (shown from the server), pull to refresh, the fraud notice; the customer service chat. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends RunningServer {
    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserUploadsTheAvatarAndRefreshes() throws Exception {
        String fan = account("13900000902", "女").getToken();
        // account saves every sign-in it makes, so me, created second, is the user the app signs
        // in as. The expected nick is the prefix plus the phone's last four digits, 0901.
        AuthInfo me = account("13900000901", "男");
        call("POST", "api/Touch", fan, "touch_id", "" + me.getUserId(), "type", "1");
        MainActivity main = openMine();
        View root = mine(main).requireView();
        // Waiting on the first card's value ensures the profile has loaded before the other texts
        // are read.
        waitFor(() -> text(root, R.id.tvFirstCardValue).equals("0"));
        assertEquals("林0901", text(root, R.id.tvNick));
        assertEquals("充值金币", text(root, R.id.tvFirstCardTitle));
        // The fan's single touch of me gives this count of 1.
        assertEquals("1", text(root, R.id.tvTouchedCount));

        root.findViewById(R.id.ivAvatarUpload).performClick();
        pick(main, file("avatar.png", true), true);
        // (a mine tab left registered by an earlier test in this JVM may upload the pick too, so the
        // two answers may come in either order: both are the upload of this pick)
        waitFor(() -> {
            try {
                return UserSession.INSTANCE.currentUser().getAvatar().startsWith("photos/")
                        && call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").get("image_url").getAsString().startsWith("photos/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        waitFor(() -> showsPicture(root.findViewById(R.id.ivAvatar))); // fetched from the server's media

        // A visit from the fan; the forced refresh must then pull in the new browsed count of 1.
        call("POST", "api/Interview", fan, "interviewee_id", "" + me.getUserId());
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> text(root, R.id.tvBrowsedCount).equals("1"));

        root.findViewById(R.id.flTouched).performClick();
        assertEquals(LikeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.llFraudNotice).performClick();
        opensServedPage(main, "防诈骗公告");
    }

    @Test
    public void customerServiceChatIsFree() throws Exception {
        account("13900000903", "男");
        MainActivity main = openMine();
        // The menu item starts ChatActivity, which is built here from the intent it was given.
        mine(main).requireView().findViewById(R.id.flMenu8).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> text(chat.getWindow().getDecorView(), R.id.nickText).equals("在线客服"));
        // A new account has no coins: the service's word price is 0.
        ((EditText) chat.findViewById(R.id.inputText)).setText("充值没到账");
        // Tapping countText sends the typed text, and the wait checks that exactly one message
        // went out.
        chat.findViewById(R.id.countText).performClick();
        waitFor(() -> IMDelivery.sentMessagesTo("PiDan_4").size() == 1);
    }
}
