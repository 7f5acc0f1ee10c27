/*
 * Covers the reminders list reached from the feed tab. The signed-in user posts through the API
 * and a second account likes that post. The test then checks that the one reminder names the liker
 * and opens the liked post.
 */
package com.vellavo.sx.ui.feed.remind;

import static app.feed.FeedStart.call;
import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedStart;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.feed.detail.FeedDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FreshServer;

/** Reminders, from the feed tab: the likes others gave my posts. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest extends FreshServer {
    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    @Test
    public void anothersLikeOnMyPostIsListedAndOpensThePost() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000026");
        // The post is made before the main screen starts, so its id is known for the like.
        String mine = call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "等你点赞")
                .getAsJsonObject().get("dynamic_id").getAsString();
        // Signs in a second account and likes through the API with type 1.
        call("POST", "api/Like", FeedStart.signIn("13900000001"), "dynamic_id", mine, "type", "1");
        MainActivity main = FeedStart.start(me);

        main.findViewById(R.id.ivRemind).performClick();
        RemindActivity remind = FeedStart.next(main, RemindActivity.class);
        RecyclerView list = remind.findViewById(R.id.recyclerView);
        waitFor(() -> ((RemindAdapter) list.getAdapter()).getData().size() == 1);
        FeedStart.layout(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text);
        // The row title is built from the liker's nickname as the server reports it.
        assertEquals("林间小鹿 赞了你的片刻", title.getText().toString());

        // Tapping the row opens the detail of the liked post, checked by its content.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FeedDetailActivity detail = FeedStart.next(remind, FeedDetailActivity.class);
        waitFor(() -> "等你点赞".contentEquals(((TextView) detail.findViewById(R.id.contentText)).getText()));
    }
}
