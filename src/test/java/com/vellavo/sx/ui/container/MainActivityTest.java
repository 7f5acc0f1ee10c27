/*
 * Checks that the main screen's bottom bar swaps the pager's pages. It opens on the feed page,
 * then taps the third and fourth bar items. After each step the test reads back which fragment the
 * ViewPager2 holds at its current position.
 */
package com.vellavo.sx.ui.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.FeedFragment;
import app.mine.MineFragment;
import app.tabs.MessageTabsFragment;
import com.vellavo.sx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** The main screen: the bottom bar switches the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RunningServer {
    /**
     * Finds the visible page through the tag that ViewPager2's FragmentStateAdapter gives each
     * fragment, "f" plus the item id. With default ids that is the position, so page 2 carries
     * "f2".
     */
    private static Fragment shown(MainActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager adds its fragment through a posted transaction, so the main looper must run
        // before the lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedFragment.class, shown(activity).getClass());

        activity.findViewById(R.id.frameThree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageTabsFragment.class, shown(activity).getClass());

        activity.findViewById(R.id.frameFour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineFragment.class, shown(activity).getClass());
    }
}
