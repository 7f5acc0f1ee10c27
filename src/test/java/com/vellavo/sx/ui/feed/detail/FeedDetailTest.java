/*
 * Opens a post's detail from the feed tab by tapping a row's share area. It then likes and reports
 * another user's post, and deletes the signed-in user's own post after confirming. Server state is
 * checked through FeedStart.call, and the feed rows are checked to drop the deleted post.
 * FreshServer gives the class its server, and FeedStart.finish closes the screens after each test.
 */
package com.vellavo.sx.ui.feed.detail;

import static app.feed.FeedStart.call;
import static app.feed.FeedStart.indexOf;
import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.feed.FeedAdapter;
import app.feed.FeedStart;
import com.google.gson.JsonObject;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FreshServer;

/** A post's detail, opened from a row of the feed tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest extends FreshServer {
    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    private static FeedDetailActivity open(MainActivity main, FeedAdapter rows, int feedId, String content) throws Exception {
        // The feed row is found by post id, not by position, and the detail is returned only once
        // its content text matches. This keeps later taps from landing on an unloaded screen.
        rows.getViewByPosition(indexOf(rows, feedId), R.id.layout_share).performClick();
        FeedDetailActivity detail = FeedStart.next(main, FeedDetailActivity.class);
        TextView text = detail.findViewById(R.id.contentText);
        waitFor(() -> content.contentEquals(text.getText()));
        return detail;
    }

    @Test
    public void detailLikesAndReportsAnothersPostAndDeletesOwnAfterConfirming() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000024");
        // Creates the user's own post straight through the API with feed_type 3 and no photos,
        // before the main screen loads, so it is already in the feed.
        int mine = call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "我的动态")
                .getAsJsonObject().get("dynamic_id").getAsInt();
        MainActivity main = FeedStart.start(me);
        FeedAdapter rows = FeedStart.rows(main, 0);

        // Post 2 belongs to another user, and the test expects the content shown.
        FeedDetailActivity other = open(main, rows, 2, "周末约球，有人一起吗");
        other.findViewById(R.id.iconFirst).performClick();
        TextView likes = other.findViewById(R.id.topicSubtitleText);
        // The like count label goes to 1. The server detail then confirms the like was stored and
        // not only drawn.
        waitFor(() -> "1".contentEquals(likes.getText()));
        JsonObject post = call("GET", "api/Dynamic/detail?dynamic_id=2", me).getAsJsonObject();
        assertEquals(true, post.get("upvote_status").getAsBoolean());
        other.findViewById(R.id.iconSecond).performClick();
        FeedStart.tapInDialog("举报");
        // Picks the first entry of the report_types array from the second dialog.
        FeedStart.tapInDialog(other.getResources().getStringArray(R.array.report_types)[0]);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        FeedDetailActivity own = open(main, rows, mine, "我的动态");
        own.findViewById(R.id.iconSecond).performClick();
        FeedStart.tapInDialog("删除");
        // Deleting takes two dialogs: the action and then the confirm button titled by
        // delete_title.
        FeedStart.tapInDialog(own.getString(R.string.delete_title));
        waitFor(own::isFinishing);
        // The user's own list on the server is empty afterwards, and the open feed tab also drops
        // the row without being reopened.
        assertEquals(0, call("GET", "api/Dynamic?index=0&size=10&searcher_id=" + me.getUserId(), me).getAsJsonArray().size());
        waitFor(() -> rows.getData().stream().noneMatch(feed -> feed.getId() == mine));
    }
}
