/*
 * Checks two mine-tab screens on a running server. A second account first sends a type 1 touch to
 * the female account, after which her levels page must report a gap of 9.0 charm, and the help
 * button must open the served level page. Through Settings, the grade power screen starts at 10
 * coins a message. The test picks the wheel's first item, which shows as free, saves, and polls
 * the server until word_price is 0. Each activity is built from the intent the previous click
 * started, so every step depends on the one before it.
 */
package com.vellavo.sx.ui.mine.grade;

import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.session.UserResourceManager;
import com.contrarywind.view.WheelView;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;
import com.vellavo.sx.ui.mine.setting.power.GradePowerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** Levels and chat prices from the mine tab: the charm page counts a like, the help opens the served page; the grade power sets the word price. */
@RunWith(RobolectricTestRunner.class)
public class GradeContainerActivityTest extends RunningServer {
    /**
     * Reads word_price for the given token; the checked exception is wrapped so this can serve as
     * a waitFor condition.
     */
    private static int wordPrice(String token) {
        try {
            return call("GET", "api/rights/v1/prerogative", token).getAsJsonObject("data").get("word_price").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void levelsShowTheCharmAndTheGradePowerSetsTheWordPrice() throws Exception {
        String fan = account("13900000922", "男").getToken();
        AuthInfo me = account("13900000921", "女");
        call("POST", "api/Touch", fan, "touch_id", "" + me.getUserId(), "type", "1");
        MainActivity main = openMine();
        View mine = mine(main).requireView();
        mine.findViewById(R.id.flMenu4).performClick();
        Activity grade = Robolectric.buildActivity(GradeContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View levels = grade.getWindow().getDecorView();
        // Waiting on the shared resources first ensures the gap has loaded before the second tab's
        // text is searched.
        waitFor(() -> UserResourceManager.INSTANCE.getResources().getCharmNextLevelGap() == 9f);
        grade.findViewById(R.id.secondTab).performClick();
        waitFor(() -> find(levels, TextView.class, "升级还需9.0魅力值") != null);
        grade.findViewById(R.id.helpButton).performClick();
        opensServedPage(grade, "等级说明");

        mine.findViewById(R.id.flMenu9).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.frame6).performClick();
        Activity power = Robolectric.buildActivity(GradePowerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) power.findViewById(R.id.wordPriceText)).getText().toString().equals("10金币/条"));
        // The button opens the wheel once the price options have arrived, and takes one tap a second.
        waitFor(() -> {
            // Each round moves the main looper's clock a second, clicks, then drains pending work,
            // so a refused tap is simply retried on the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            power.findViewById(R.id.wordButton).performClick();
            idle();
            return find(power.getWindow().getDecorView(), WheelView.class, null) != null;
        });
        // The wheel's item 0 is the option shown as "免费" once confirmed, as the next assertion
        // checks.
        find(power.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(0);
        power.getWindow().getDecorView().findViewById(R.id.confirmButton).performClick();
        assertEquals("免费", ((TextView) power.findViewById(R.id.wordPriceText)).getText().toString());
        clickText(power, "保存");
        // Saving is asynchronous, so the server's value is polled rather than read once.
        waitFor(() -> wordPrice(me.getToken()) == 0);
    }
}
