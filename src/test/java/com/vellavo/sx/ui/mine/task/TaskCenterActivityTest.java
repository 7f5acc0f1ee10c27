/*
 * Runs the task center from the mine tab, using the RunningServer base class and the
 * MineTestSupport helpers instead of FromMine. The test taps the daily sign-in task's 去完成, then 领取
 * until it shows 已领取. The wealth endpoint must then report 10 integration points. A further 去完成
 * tap must start the main screen.
 */
package com.vellavo.sx.ui.mine.task;

import static app.screen.Shown.assertTappable;
import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** The task center from the mine tab: sign in today, take its reward, a chat task opens the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest extends RunningServer {
    @Test
    public void signInTodayTakesItsPointsAndATaskOpensItsTab() throws Exception {
        AuthInfo me = account("13900000911", "女");
        MainActivity main = openMine();
        assertTappable(mine(main).requireView().findViewById(R.id.taskCenter));
        mine(main).requireView().findViewById(R.id.taskCenter).performClick();
        // The task center is built straight from the intent the mine tab started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, intent).setup().get();
        View root = tasks.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "每日签到") != null);

        clickText(tasks, "去完成");
        waitFor(() -> find(root, TextView.class, "领取") != null);
        // A real one-second sleep clears the app's double-tap guard before the next tap.
        Thread.sleep(1100);
        clickText(tasks, "领取");
        waitFor(() -> find(root, TextView.class, "已领取") != null);
        // The points are checked on the server with the user's token; a delta of 0 requires
        // exactly 10.0.
        assertEquals(10.0, call("GET", "api/rights/v1/wealth", me.getToken()).getAsJsonObject("data").get("integration").getAsDouble(), 0);

        Thread.sleep(1100);
        // After the claim, the first 去完成 left belongs to a task that starts MainActivity.
        clickText(tasks, "去完成");
        Intent tab = shadowOf(tasks).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
    }
}
