/*
 * Robolectric tests of the home tab, each run against a new replacement server from FreshServer
 * and signed up with its own phone, so every test starts as a new user. The expected ids and
 * counts are what that server answers for the data it holds. Tests reach the screens through
 * HomeStart and poll with await. Activities the app starts are taken from Robolectric's
 * started-activity queue and built by hand, because Robolectric does not launch them itself.
 */
package com.vellavo.sx.ui.userlist;

import static app.screen.Shown.assertTappable;
import static com.vellavo.sx.ui.userlist.HomeStart.allowLocation;
import static com.vellavo.sx.ui.userlist.HomeStart.await;
import static com.vellavo.sx.ui.userlist.HomeStart.list;
import static com.vellavo.sx.ui.userlist.HomeStart.home;
import static com.vellavo.sx.ui.userlist.HomeStart.openHome;
import static com.vellavo.sx.ui.userlist.HomeStart.page;
import static com.vellavo.sx.ui.userlist.HomeStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.NearbyFragment;
import app.home.NearbyUserAdapter;
import app.session.UserResourceManager;
import com.vellavo.chat.entity.UserProfile;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.home.user.UserActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.FreshServer;

/** The home tab: the user lists with their filter, saying hi from a row, searching a user by id. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends FreshServer {
    /**
     * Reads the ids from the adapter's data, not from laid-out rows. An empty list gives null, so
     * await keeps waiting until the first load has arrived.
     */
    private static List<Integer> ids(NearbyFragment page) {
        List<Integer> ids = new ArrayList<>();
        for (UserProfile user : ((NearbyUserAdapter) list(page).getAdapter()).getData()) ids.add(user.getId());
        return ids.isEmpty() ? null : ids;
    }

    @Test
    public void manSeesHotOnlineNearbyAndTheFilterApplies() throws Exception {
        allowLocation();
        MainActivity main = openHome("13900000021", "男");
        UserListFragment home = home(main);
        ViewPager2 pager = home.requireView().findViewById(R.id.pager);
        // This man, with location allowed, gets three pages; the woman's test below, without
        // allowLocation, expects two.
        assertEquals(3, pager.getAdapter().getItemCount());
        NearbyFragment hot = page(home, 3);
        // The women, latest login first (nobody greeted or liked yet).
        assertEquals(List.of(100007, 100003, 100001, 100004), await(() -> ids(hot)));
        // The match buttons over the tabs, the search and a row of the list are there to tap.
        for (int control : new int[]{R.id.back_icon, R.id.menu_icon, R.id.cover_image}) {
            assertTappable(home.requireView().findViewById(control));
        }
        // Row 0 has a view holder only once it is bound and laid out, so it is awaited rather than
        // read once.
        assertTappable(await(() -> list(hot).findViewHolderForAdapterPosition(0)).itemView);
        // The test expects item 1 of the pager to hold the type-2 page and item 2 the type-1 page;
        // smoothScroll false jumps there with no animation to run out.
        pager.setCurrentItem(1, false);
        assertEquals(List.of(100007, 100003, 100001, 100004), await(() -> ids(page(home, 2))));
        pager.setCurrentItem(2, false);
        // Only the number of nearby users is checked, not their order.
        assertEquals(4, await(() -> ids(page(home, 1))).size());

        // The filter (ages 18 to 25) is saved and the lists load again with it.
        tap(home.requireView().findViewById(R.id.cover_image));
        // getNextStartedActivity removes and returns the intent the tap started, and the filter
        // screen is built from it by hand.
        Intent search = shadowOf(main).getNextStartedActivity();
        SearchUserActivity filter = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        tap(filter.findViewById(R.id.formHelper));
        tap(filter.findViewById(R.id.formLabel));
        // The supplier yields the ids only once they equal [100007], so a list that still shows
        // the four earlier users keeps the wait going instead of failing the assertion; if it
        // never changes, await throws AssertionError.
        assertEquals(List.of(100007), await(() -> List.of(100007).equals(ids(hot)) ? ids(hot) : null));
    }

    @Test
    public void womanSeesOnlineAndNewAndIsToldLocationIsOff() throws Exception {
        UserListFragment home = home(openHome("13900000022", "女"));
        // No allowLocation here, so the permission stays denied; this woman gets two pages.
        assertEquals(2, ((ViewPager2) home.requireView().findViewById(R.id.pager)).getAdapter().getItemCount());
        View panel = page(home, 2).requireView().findViewById(R.id.linear_layout);
        // A Boolean condition: await returns once the panel is visible and times out with
        // AssertionError if it never becomes visible.
        await(() -> panel.getVisibility() == View.VISIBLE);
        // Compared with the app's own string resource, so a change of wording there does not break
        // the test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_location_permission),
                ((TextView) panel.findViewById(R.id.text_view)).getText().toString());
    }

    @Test
    public void sayHiFromARowMarksItAndAddsWealth() throws Exception {
        allowLocation();
        UserListFragment home = home(openHome("13900000023", "男"));
        NearbyFragment hot = page(home, 3);
        // Waits for the first load, since ids gives null until the adapter has data.
        await(() -> ids(hot));
        View row = await(() -> list(hot).findViewHolderForAdapterPosition(0)).itemView;
        // This is the very UserProfile object the adapter holds, so the wait below sees the flag
        // only if the app changes this object in place.
        UserProfile user = ((NearbyUserAdapter) list(hot).getAdapter()).getData().get(0);
        // Read before the tap, so the check below measures what the greeting added.
        float wealth = UserResourceManager.INSTANCE.getResources().getRichNum();
        View hi = row.findViewById(R.id.img_say_hi);
        // Taps the img_say_hi icon when it is visible and otherwise the say_hi_view.
        tap(hi.getVisibility() == View.VISIBLE ? hi : row.findViewById(R.id.say_hi_view));
        await(user::isAccost);
        // getRichNum is a float, hence the 0.001 tolerance; greeting one user must add exactly
        // one.
        assertEquals(wealth + 1, UserResourceManager.INSTANCE.getResources().getRichNum(), 0.001);
    }

    @Test
    public void searchByIdOpensTheProfileAndAnUnknownIdNothing() throws Exception {
        MainActivity main = openHome("13900000024", "男");
        tap(home(main).requireView().findViewById(R.id.cover_image));
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.formInput);
        // An id that the server does not know.
        input.setText("999999");
        tap(search.findViewById(R.id.formNote));
        // An expected absence cannot be awaited, so half a second of real time and one idle are
        // allowed for the server's answer before the check.
        Thread.sleep(500);
        HomeStart.idle();
        // null means the unknown id started no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
        input.setText("100003");
        tap(search.findViewById(R.id.formNote));
        // Now an activity is expected, so await polls the queue until the profile's intent
        // appears.
        Intent profile = await(() -> shadowOf(search).getNextStartedActivity());
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        // getIntExtra gives 0 when the "user" extra is missing, so a missing id also fails here.
        assertEquals(100003, profile.getIntExtra("user", 0));
    }
}
