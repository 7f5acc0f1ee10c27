/*
 * Covers topic search and a topic's page. Hot topics load, a search narrows them to one, and a tap
 * saves it to history and opens the topic page. That page's feed shows the topic's post, and its
 * bottom bar opens publishing with the topic passed along.
 */
package com.vellavo.sx.ui.feed.search;

import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.BaseFeedFragment;
import app.feed.FeedAdapter;
import app.feed.FeedStart;
import app.session.AppPrefs;
import com.vellavo.chat.entity.Topic;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.feed.publish.FeedPublishActivity;
import com.vellavo.sx.ui.feed.topic.TopicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FreshServer;

/** Topics: the search screen from the feed tab, and a topic's page. */
@RunWith(RobolectricTestRunner.class)
public class TopicSearchTest extends FreshServer {
    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    @Test
    public void hotTopicsAndSearchOpenATopicWithItsPostsAndItsPublishEntrance() throws Exception {
        MainActivity main = FeedStart.start(FeedStart.signIn("13900000025"));
        main.findViewById(R.id.ivSearch).performClick();
        TopicSearchActivity search = FeedStart.next(main, TopicSearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.list);
        // Five hot topics are listed before any search.
        waitFor(() -> hot.getAdapter().getItemCount() == 5);

        ((EditText) search.findViewById(R.id.input)).setText("美食");
        RecyclerView found = search.findViewById(R.id.secondList);
        // The input is watched as it changes, so setText alone runs the search, which matches one
        // topic.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        FeedStart.layout(found);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap records the topic in the prefixed "topic.history" preference before the page
        // opens.
        assertTrue(AppPrefs.INSTANCE.getPrefixedString("topic.history").contains("美食日记"));

        TopicActivity topic = FeedStart.next(search, TopicActivity.class);
        waitFor(() -> "美食日记".contentEquals(((TextView) topic.findViewById(R.id.subtitleView)).getText()));
        // The topic page holds several feed fragments. The one whose feed type is 3 is chosen, and
        // it should list one post, id 3.
        BaseFeedFragment<?> hottest = (BaseFeedFragment<?>) topic.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof BaseFeedFragment && ((BaseFeedFragment<?>) page).getFeedType() == 3)
                .findFirst().get();
        FeedAdapter rows = (FeedAdapter) hottest.getRecyclerView().getAdapter();
        waitFor(() -> rows.getData().size() == 1);
        assertEquals(3, rows.getData().get(0).getId());

        topic.findViewById(R.id.bottomBar).performClick();
        // The publish screen receives the topic as a Parcelable under "topic", id 3.
        Topic into = FeedStart.next(topic, FeedPublishActivity.class).getIntent().getParcelableExtra("topic");
        assertEquals(3, into.getId());
    }
}
