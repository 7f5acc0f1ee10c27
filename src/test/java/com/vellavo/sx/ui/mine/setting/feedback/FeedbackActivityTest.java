/*
 * Sends feedback from the mine tab. Text shorter than 8 characters is refused with a toast, and a
 * longer one is sent and closes the form. The thread screen, started with 1, then lists that post.
 * Its right button opens a second form, whose reply appears in the same list.
 */
package com.vellavo.sx.ui.mine.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.feedback.list.FeedbackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback, from the mine tab: too short refused, sent to the server; its thread answered. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends FromMine {

    @Test
    public void shortRefusedSentOneAppearsInThreadAndIsAnswered() throws Exception {
        signIn("13900000104", "女");
        MainActivity main = mineTab();
        tapRow(main, "意见反馈");
        FeedbackActivity form = follow(main, FeedbackActivity.class);

        ((EditText) form.findViewById(R.id.contentEdit)).setText("太慢了");
        form.findViewById(R.id.submitButton).performClick();
        // 太慢了 is 3 characters, under the minimum of 8 in the format string. The refusal happens at
        // once, so the toast is read without idling.
        assertEquals(form.getString(R.string.format_feedback_min_length, 8), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.contentEdit)).setText("消息列表加载太慢了，希望优化");
        // The second submit waits past the one-second double-tap guard, or the tap would be
        // ignored.
        later();
        form.findViewById(R.id.submitButton).performClick();
        idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());

        // Started through the Kotlin companion with 1, from the main screen, so follow looks for
        // it there.
        FeedbackListActivity.Companion.start(main, 1);
        FeedbackListActivity thread = follow(main, FeedbackListActivity.class);
        RecyclerView posts = thread.findViewById(R.id.recyclerView);
        // Exactly one post is expected: the feedback just sent.
        idleUntil(() -> posts.getAdapter().getItemCount() == 1);
        thread.findViewById(R.id.rightButton).performClick();
        FeedbackActivity reply = follow(thread, FeedbackActivity.class);
        ((EditText) reply.findViewById(R.id.contentEdit)).setText("补充：在晚上最明显");
        reply.findViewById(R.id.submitButton).performClick();
        // The thread screen is still alive under the reply form, and its list reaches two items
        // once the reply is sent.
        idleUntil(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertNotNull(withText(posts, "补充：在晚上最明显"));
    }
}
