/*
 * Walks the friends tab's pages and the likes-me list against the running server. Links between
 * accounts are first made with direct calls (touches and a greeting), then the test signs in
 * through SignedIn. It opens each page, waits for its list count, taps a row and reads the next
 * started activity to see whether chat or a profile opened. Pages are reached by clicks, and
 * fragments are found by manager tag and by type among a parent's child fragments.
 */
package app.tabs;

import static app.mine.MineTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.home.user.UserActivity;
import com.vellavo.sx.ui.message.chat.ChatActivity;
import com.vellavo.sx.ui.message.record.like.LikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** The friends tab's pages (friends, my likes, intimate friends) and the likes-me list, each opening chat or profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendListsTest extends RunningServer {
    private static String token(String phone) throws Exception {
        // Logs in only, without registration, and returns the session token for direct calls.
        return call("POST", "api/auth/v1/login", null, "token", "onekey-stub:" + phone).getAsJsonObject("data").get("token").getAsString();
    }

    private static Fragment find(Fragment parent, Class<?> type) {
        // Returns the first child fragment of the type; get() throws NoSuchElementException when
        // there is none.
        return parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void friendsMyLikesAndLikesMeOpenChatOrProfile() throws Exception {
        String deer = token("13900000001");
        String me = token("13900000002");
        call("POST", "api/Touch", deer, "touch_id", "100002", "type", "1");
        call("POST", "api/Touch", me, "touch_id", "100001", "type", "1");
        call("POST", "api/Touch", me, "touch_id", "100003", "type", "1");
        call("POST", "api/greet/v3/say_hello", me, "recipient", "100004");
        // Signs in as the second account, whose token made the touches and the greeting above.
        MainActivity main = SignedIn.start(server, "13900000002");
        main.findViewById(R.id.frameThree).performClick();
        SignedIn.idle();
        RecyclerView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(1).performClick();
        SignedIn.idle();
        // "f2" is the third bottom tab's fragment, opened by frameThree, and HomeTabsFragment is
        // one of its children.
        HomeTabsFragment home = (HomeTabsFragment) find(main.getSupportFragmentManager().findFragmentByTag("f2"), HomeTabsFragment.class);
        // Three different UserListFragment classes serve these pages and differ only by package:
        // this one for friends, app.ui.watchlist's for likes and user.list's for intimate friends.
        RecyclerView friends = find(home, app.user.list.UserListFragment.class).requireView().findViewById(R.id.recycler_view);
        SignedIn.await(() -> friends.getAdapter().getItemCount() == 1);
        friends.getLayoutManager().findViewByPosition(0).findViewById(R.id.flChatContainer).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        home.requireView().findViewById(R.id.title_one).performClick();
        SignedIn.idle();
        RecyclerView likes = find(home, app.ui.watchlist.UserListFragment.class).requireView().findViewById(R.id.list);
        // Two rows, the two accounts this user touched.
        SignedIn.await(() -> likes.getAdapter().getItemCount() == 2);
        Thread.sleep(1100);
        likes.getLayoutManager().findViewByPosition(1).findViewById(R.id.avatar_view).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Intimate friends (a greeting warms a pair up): the one free warm-up, then the row opens chat.
        home.requireView().findViewById(R.id.title_three).performClick();
        SignedIn.idle();
        RecyclerView close = find(home, user.list.UserListFragment.class).requireView().findViewById(R.id.recycler_view);
        SignedIn.await(() -> close.getAdapter().getItemCount() == 1);
        TextView button = close.getLayoutManager().findViewByPosition(0).findViewById(R.id.listItemUserChatBtnTextView);
        // The greeting sent earlier is what lists this row, and it first offers the free warm-up.
        assertEquals("免费升温", button.getText().toString());
        button.performClick();
        // After the warm-up, the same button must change its text before it can open chat.
        SignedIn.await(() -> "发消息".contentEquals(((TextView) close.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.listItemUserChatBtnTextView)).getText()));
        Thread.sleep(1100);
        close.getLayoutManager().findViewByPosition(0).findViewById(R.id.listItemUserChatBtnTextView).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.frameFour).performClick();
        SignedIn.idle();
        // "f3" is the mine tab's fragment, opened by frameFour, and flTouched on it opens the
        // likes-me list.
        main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.flTouched).performClick();
        LikeActivity likesMe = Robolectric.buildActivity(LikeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView fans = likesMe.findViewById(R.id.recyclerView);
        SignedIn.await(() -> fans.getAdapter().getItemCount() == 1);
        // In this list, tapping the icon opens a profile, not chat.
        fans.getLayoutManager().findViewByPosition(0).findViewById(R.id.icon).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(likesMe).getNextStartedActivity().getComponent().getClassName());
    }
}
