/*
 * Drives the "my posts" screen end to end against a fresh server. Two posts are created over the
 * API for one account, and the app then opens the Mine tab and its second menu entry. The test
 * waits on the feed adapter's data, deletes the top row through its menu dialog, and asks the
 * server to confirm that one post is left.
 */
package com.vellavo.sx.ui.mine.dynamic;

import static app.feed.FeedStart.call;
import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedAdapter;
import app.feed.FeedStart;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FreshServer;

/** My posts, from the Mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest extends FreshServer {
    /**
     * Runs after every test so that screens started here are not left open into the next one.
     */
    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    @Test
    public void myPostsAreListedAndOneIsDeletedAfterConfirming() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000027");
        // The second post must come first in the list, as asserted below, so these two calls must
        // stay in this order.
        call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "第一条");
        call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "第二条");
        MainActivity main = FeedStart.start(me);
        main.findViewById(R.id.frameFour).performClick();
        FeedStart.idle();
        main.findViewById(R.id.flMenu2).performClick();
        DynamicActivity mine = FeedStart.next(main, DynamicActivity.class);

        RecyclerView list = FeedStart.list(mine.getWindow().getDecorView());
        FeedAdapter rows = (FeedAdapter) list.getAdapter();
        waitFor(() -> rows.getData().size() == 2);
        assertEquals("第二条", rows.getData().get(0).getContent());
        // Rows are laid out by hand so getViewByPosition has a bound view to return; without it
        // there is no comment button to click.
        FeedStart.layout(list);
        rows.getViewByPosition(0, R.id.layout_comment).performClick();
        FeedStart.tapInDialog("删除");
        FeedStart.tapInDialog(mine.getString(R.string.confirm));
        waitFor(() -> rows.getData().size() == 1);
        // Querying the server shows the deletion reached the backend, not just the adapter's list.
        assertEquals(1, call("GET", "api/Dynamic?index=0&size=10&searcher_id=" + me.getUserId(), me).getAsJsonArray().size());
    }
}
