/*
 * Drives the main screen's feed tab against the test server. Each test signs in through FeedStart,
 * starts MainActivity, takes a page's FeedAdapter with rows(main, page) and polls with waitFor
 * until the server's answers are bound. Rows are found by post id through indexOf, laid out with
 * FeedStart.layout so getViewByPosition returns their views, then clicked, and the next started
 * activity's extras show what each tap opened. The nearby test also installs a geocoder shadow and
 * a last known position, so that page has a place to search from.
 */
package app.feed;

import static app.screen.Shown.assertTappable;
import static app.feed.FeedStart.call;
import static app.feed.FeedStart.indexOf;
import static app.feed.FeedStart.rows;
import static app.feed.FeedStart.waitFor;
import static app.mine.MineTestSupport.showsPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.chat.entity.Feed;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.userlist.HomeStart;
import com.vellavo.sx.view.dialog.ImageVideoViewerPopupView;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.FreshServer;

/** The feed tab (MainActivity tab 0): its pages (nearby by the phone's position), what a row opens, likes. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest extends FreshServer {
    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    @Test
    public void recommendedPagePagesAndItsRowsOpenDetailProfileAndVideo() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000021");
        for (int i = 0; i < 8; i++) {
            // Eight posts of feed_type 3 with no photos, numbered 0 to 7 in their content, so the
            // newest one carries 7.
            call("POST", "api/Dynamic", me, "feed_type", "3", "photos", "", "content", "第" + i + "条");
        }
        MainActivity main = FeedStart.start(me);
        FeedAdapter adapter = rows(main, 0);
        // Ten a page, newest first; the rows laid out reach the end, which loads the next page.
        waitFor(() -> adapter.getData().size() == 13);
        // The post with i = 7 was made last, so newest first puts it at position 0.
        assertEquals("第7条", adapter.getData().get(0).getContent());
        // Binds the rows to views so that getViewByPosition below finds them.
        FeedStart.layout(adapter.getRecyclerView());

        // This is the position of the row indexOf picks for 3. The asserts below show that its
        // share control starts an intent with 3 under "user", its avatar starts one with 100003,
        // and its media opens a video path.
        int video = indexOf(adapter, 3);
        for (int control : new int[]{R.id.img_chat, R.id.layout_comment, R.id.layout_share}) {
            assertTappable(adapter.getViewByPosition(video, control));
        }
        // Each getNextStartedActivity takes the oldest unread started intent off the shadow, so
        // every click here is followed by exactly one read, in the same order.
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
        // This is the Feed object the adapter holds, and the waits on getThumbed below only end if
        // the tap updates it in place.
        Feed post = adapter.getData().get(row);

        adapter.getViewByPosition(row, R.id.img_thumb).performClick();
        waitFor(post::getThumbed);
        // Lays the list out again so the row is rebound with its new count before the text is
        // read.
        FeedStart.layout(adapter.getRecyclerView());
        assertEquals("1", ((TextView) adapter.getViewByPosition(row, R.id.txt_thumb)).getText().toString());
        // The server must agree: the post's detail, fetched as me, reports it upvoted.
        assertTrue(call("GET", "api/Dynamic/detail?dynamic_id=1", me).getAsJsonObject().get("upvote_status").getAsBoolean());
        FeedStart.tapText(main.findViewById(R.id.commonTab), "喜欢");
        assertEquals(1, rows(main, 1).getData().get(0).getId());

        Thread.sleep(1000); // the like button takes one tap a second
        FeedStart.layout(adapter.getRecyclerView());
        // A second tap on the same row withdraws the like, and the server's like_count for post 1
        // drops back to 0.
        adapter.getViewByPosition(row, R.id.img_thumb).performClick();
        waitFor(() -> !post.getThumbed());
        assertEquals(0, call("GET", "api/Dynamic/detail?dynamic_id=1", me).getAsJsonObject().get("like_count").getAsInt());
    }

    /** The device's geocoder names the place of a position (Robolectric's names none). */
    @Implements(Geocoder.class)
    public static class GeocoderNamingBeijing {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address place = new Address(Locale.CHINA);
            place.setAdminArea("北京市");
            place.setLocality("北京市");
            return List.of(place);
        }
    }

    @Test
    @Config(shadows = GeocoderNamingBeijing.class)
    public void nearbyPageListsPlacedPostsNearestFirstAndARowPictureOpensTheViewer() throws Exception {
        HomeStart.allowLocation();
        // A network-provider fix at 39.90, 116.40, installed below as the location manager's last
        // known position for that provider.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(here.getProvider(), here);
        MainActivity main = FeedStart.start(FeedStart.signIn("13900000024"));
        FeedStart.tapText(main.findViewById(R.id.commonTab), "附近");
        FeedAdapter adapter = rows(main, 5);
        // The posts that carry a place, the one in Beijing first, then Hangzhou, then Shenzhen.
        waitFor(() -> adapter.getData().size() == 3);
        // Only posts 4, 1 and 2 carry a place, and they are ordered by distance from the installed
        // position.
        assertEquals(List.of(4, 1, 2), adapter.getData().stream().map(Feed::getId).collect(Collectors.toList()));

        FeedStart.layout(adapter.getRecyclerView());
        // This is row 1's picture grid. Tapping its second child should open the viewer on that
        // picture, hence current item 1 of a count of 2 below.
        ViewGroup grid = (ViewGroup) adapter.getViewByPosition(1, R.id.layout_images);
        grid.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // a second tap would make it a double tap
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        // The popup is added to the decor view last, so the last child is the viewer.
        View viewer = window.getChildAt(window.getChildCount() - 1);
        assertTrue(viewer instanceof ImageVideoViewerPopupView);
        ViewPager pages = viewer.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // the row's two pictures, fetched from the server's media, decoded into the viewer's pages
        waitFor(() -> pages.getChildCount() == 2 && showsPicture(((ViewGroup) pages.getChildAt(0)).getChildAt(0))
                && showsPicture(((ViewGroup) pages.getChildAt(1)).getChildAt(0)));
    }
}
