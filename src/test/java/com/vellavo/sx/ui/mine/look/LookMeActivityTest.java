/*
 * Checks profile visits end to end on a fresh server. One account opens the home tab and the first
 * hot profile, and waits until the nickname shows, so the profile has loaded before accounts are
 * switched. The test then signs in as the viewed seed user and opens the "who viewed me" list from
 * her mine tab. Its first entry must be the viewer's nickname with a visit count of 1.
 */
package com.vellavo.sx.ui.mine.look;

import static com.vellavo.sx.ui.userlist.HomeStart.allowLocation;
import static com.vellavo.sx.ui.userlist.HomeStart.await;
import static com.vellavo.sx.ui.userlist.HomeStart.firstHot;
import static com.vellavo.sx.ui.userlist.HomeStart.openHome;
import static com.vellavo.sx.ui.userlist.HomeStart.openTab;
import static com.vellavo.sx.ui.userlist.HomeStart.signIn;
import static com.vellavo.sx.ui.userlist.HomeStart.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.AuthStore;
import com.vellavo.chat.entity.UserInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.home.user.UserActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FreshServer;
import visitor.VisitorAdapter;

/** "Who viewed me": the visits that opening a profile records. */
@RunWith(RobolectricTestRunner.class)
public class LookMeActivityTest extends FreshServer {
    @Test
    public void theViewedUserSeesTheVisitor() throws Exception {
        allowLocation();
        MainActivity main = openHome("13900000041", "男");
        tap(firstHot(main));
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nick = profile.findViewById(R.id.firstText_038b);
        // Switching accounts before the profile has loaded could clear the session while the visit
        // is still pending.
        await(() -> nick.getText().length() > 0);

        // The viewed user (小雨, seed user 100007) opens "who viewed me" from the mine tab.
        AuthStore.INSTANCE.clearAuth();
        MainActivity hers = openTab(signIn("13900000007"), R.id.frameFour);
        tap(hers.findViewById(R.id.flBrowsed));
        LookMeActivity lookMe = Robolectric.buildActivity(LookMeActivity.class, shadowOf(hers).getNextStartedActivity()).setup().get();
        RecyclerView list = lookMe.findViewById(R.id.recyclerView);
        // The lambda gives null while the list is empty, so await keeps polling until the adapter
        // holds visitors and then hands back that list.
        List<UserInfo> visitors = await(() -> ((VisitorAdapter) list.getAdapter()).getData().isEmpty() ? null : ((VisitorAdapter) list.getAdapter()).getData());
        assertEquals("用户0041", visitors.get(0).getNick());
        // The visit count is compared as the string "1", the type getVisitCount returns.
        assertEquals("1", visitors.get(0).getVisitCount());
    }
}
