/*
 * Drives another user's profile screen under Robolectric against a fresh server. It reaches the
 * profile in two ways: from the first hot row of the home list, and from the id search opened by
 * the home cover image. Robolectric records started Intents without launching them, so each next
 * screen is built from the Intent the previous one started. Views fill in only after the server
 * replies, so every check waits through await.
 */
package com.vellavo.sx.ui.home.user;

import static app.screen.Shown.assertTappable;
import static com.vellavo.sx.ui.userlist.HomeStart.allowLocation;
import static com.vellavo.sx.ui.userlist.HomeStart.await;
import static com.vellavo.sx.ui.userlist.HomeStart.firstHot;
import static com.vellavo.sx.ui.userlist.HomeStart.home;
import static com.vellavo.sx.ui.userlist.HomeStart.openHome;
import static com.vellavo.sx.ui.userlist.HomeStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.userlist.SearchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.FreshServer;

/** Another user's profile, opened from a home list row. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends FreshServer {
    @Test
    public void profileFromARowShowsTheUserLikesAndBlocks() throws Exception {
        allowLocation();
        MainActivity main = openHome("13900000031", "男");
        tap(firstHot(main));
        // getNextStartedActivity takes the Intent the row tap started, which carries the user the
        // profile then loads.
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nick = profile.findViewById(R.id.firstText_038b);
        // The lambda yields null while the text is still empty, so await hands back the nickname
        // from the server rather than the initial blank.
        assertEquals("小雨", await(() -> nick.getText().length() > 0 ? nick.getText().toString() : null));
        assertEquals("财富LV.0", await(() -> {
            CharSequence title = ((TextView) profile.findViewById(R.id.fifthText_04fe)).getText();
            return title.length() > 0 ? title.toString() : null;
        }));
        // Chat, report, posts, like and call, side by side, each with its word.
        int[] actions = {R.id.secondImage_01f6, R.id.thirdImage_01f7, R.id.fourthImage, R.id.fifthImage, R.id.sixthImage};
        for (int i = 0; i < actions.length; i++) {
            assertTappable(profile.findViewById(actions[i]));
            // From the second action on, each one must start at or to the right of the previous
            // one's right edge, so the five sit in one row without overlapping.
            if (i > 0) assertTrue(profile.findViewById(actions[i]).getLeft() >= profile.findViewById(actions[i - 1]).getRight());
        }
        // Like: FollowEvent, saved on the server (api/Touch), then LikeEvent marks the button, which shows it.
        ImageView like = profile.findViewById(R.id.fifthImage);
        // On a plain drawable getCurrent returns the drawable itself, so the assertNotSame below
        // passes only if the button's drawable shows a different child once selected.
        Drawable notLiked = like.getDrawable().getCurrent();
        tap(like);
        await(like::isSelected);
        assertNotSame(notLiked, like.getDrawable().getCurrent());

        // Block from the menu, confirmed: blacklisted on the server, BlockEvent closes the profile.
        tap(profile.findViewById(R.id.thirdImage_01f7));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The rows bind after the dialog shows, so the holder at position 0, the block entry, is
        // awaited before its title is tapped.
        tap(await(() -> menu.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.titleText));
        tap(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure)));
        await(profile::isFinishing);
    }

    @Test
    public void profileFoundByIdShowsThePicturesOfTheUsersPosts() throws Exception {
        MainActivity main = openHome("13900000032", "男");
        tap(home(main).requireView().findViewById(R.id.cover_image));
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.formInput)).setText("100001"); // her post holds two photos
        // formNote starts the lookup, and the profile opens only after the server answers, so its
        // Intent is awaited rather than read at once.
        tap(search.findViewById(R.id.formNote));
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, await(() -> shadowOf(search).getNextStartedActivity())).setup().get();
        TextView pictures = profile.findViewById(R.id.fourthText_04e5);
        // The 2 in the label is the two photos of the found user's one post.
        assertEquals("最近照片 2", await(() -> pictures.getText().length() > 0 ? pictures.getText().toString() : null));
    }
}
