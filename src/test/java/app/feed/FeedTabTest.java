package app.feed;

import static app.feed.FeedStart.call;
import static app.feed.FeedStart.indexOf;
import static app.feed.FeedStart.rows;
import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.chat.entity.Feed;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** The feed tab (MainActivity tab 0): its pages, what a row opens, likes. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = FeedStart.startServer();
    }

    @After
    public void stop() {
        FeedStart.finish();
        server.stop();
    }

    @Test
    public void recommendedPagePagesAndItsRowsOpenDetailProfileAndVideo() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000021");
        for (int i = 0; i < 8; i++) {
            call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "第" + i + "条");
        }
        MainActivity main = FeedStart.start(me);
        FeedAdapter adapter = rows(main, 0);
        // Ten a page, newest first; the rows laid out reach the end, which loads the next page.
        waitFor(() -> adapter.getData().size() == 13);
        assertEquals("第7条", adapter.getData().get(0).getContent());
        FeedStart.layout(adapter.getRecyclerView());

        int video = indexOf(adapter, 3);
        adapter.getViewByPosition(video, R.id.layout_share).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(3, detail.getIntExtra("user", 0));
        adapter.getViewByPosition(video, R.id.img_avatar).performClick();
        assertEquals(100003, shadowOf(main).getNextStartedActivity().getIntExtra("user", 0));
        adapter.getViewByPosition(video, R.id.layout_images).performClick();
        assertEquals("videos/100003/feed_3.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void likeOnARowIsKeptByTheServerAndListedOnTheLikedPage() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000022");
        MainActivity main = FeedStart.start(me);
        FeedAdapter adapter = rows(main, 0);
        int row = indexOf(adapter, 1);
        Feed post = adapter.getData().get(row);

        adapter.getViewByPosition(row, R.id.img_thumb).performClick();
        waitFor(post::getThumbed);
        FeedStart.layout(adapter.getRecyclerView());
        assertEquals("1", ((TextView) adapter.getViewByPosition(row, R.id.txt_thumb)).getText().toString());
        assertTrue(call("GET", "api/Dynamic/detail?dynamic_id=1", me).getAsJsonObject().get("upvote_status").getAsBoolean());
        FeedStart.tapText(main.findViewById(R.id.commonTab), "喜欢");
        assertEquals(1, rows(main, 1).getData().get(0).getId());

        Thread.sleep(1000); // the like button takes one tap a second
        FeedStart.layout(adapter.getRecyclerView());
        adapter.getViewByPosition(row, R.id.img_thumb).performClick();
        waitFor(() -> !post.getThumbed());
        assertEquals(0, call("GET", "api/Dynamic/detail?dynamic_id=1", me).getAsJsonObject().get("like_count").getAsInt());
    }
}
