/*
 * Walks each certification flow from the certification center under Robolectric, then asks the
 * server through the support helper's call whether it recorded the outcome. Each test makes an
 * account with its own phone number and opens the center through openCenter. It then taps one row,
 * builds the started screen from its intent and feeds pickers through pick and file. A test waits
 * over a second before tapping the same control again, and every wait polls with waitFor until its
 * condition holds.
 */
package com.vellavo.sx.ui.mine.certification;

import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.certification.goddess.GoddessCerActivity;
import com.vellavo.sx.ui.mine.certification.head.CertificationPhotoActivity;
import com.vellavo.sx.ui.mine.certification.head.CertificationResultActivity;
import com.vellavo.sx.ui.mine.certification.name.NameCertificationActivity;
import com.vellavo.sx.ui.mine.videoauth.VideoAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.RunningServer;

/** The certification center from the mine tab: real name, real person, goddess and video auth, recorded by the server. */
@RunWith(RobolectricTestRunner.class)
public class CertificationCenterActivityTest extends RunningServer {
    @Test
    public void realNameIsCheckedAndSaved() throws Exception {
        // The returned AuthInfo's token is what the later server queries use to read this account.
        AuthInfo me = account("13900000921", "男");
        Activity center = openCenter();
        center.findViewById(R.id.caption).performClick();
        NameCertificationActivity form = Robolectric.buildActivity(NameCertificationActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_top)).setText("林小明");
        ((EditText) form.findViewById(R.id.et_content)).setText("11010119900101123X");
        form.findViewById(R.id.btn_save).performClick();
        // The first ID number is refused with this toast and the form stays open, so the same
        // field can be corrected and saved again.
        waitFor(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_content)).setText("110101199001011237");
        Thread.sleep(1100);
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        // An identity_status of 1 is the saved real-name state this test expects.
        assertEquals(1, call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").get("identity_status").getAsInt());
    }

    @Test
    public void realPersonPhotoPassesTheFaceCheck() throws Exception {
        AuthInfo me = account("13900000922", "男");
        Activity center = openCenter();
        center.findViewById(R.id.value).performClick();
        Activity photo = Robolectric.buildActivity(CertificationPhotoActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        photo.findViewById(R.id.avatar).performClick();
        pick(photo, file("real.png", true), true);
        // Going on is refused with a toast until the upload is done.
        waitFor(() -> {
            photo.findViewById(R.id.title).performClick();
            return photo.isFinishing();
        });
        Intent next = shadowOf(photo).getNextStartedActivity();
        while (!next.hasExtra("paths")) next = shadowOf(photo).getNextStartedActivity(); // after the picker and the crop
        Activity result = Robolectric.buildActivity(CertificationResultActivity.class, next).setup().get();
        result.findViewById(R.id.label).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "认证成功") != null);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        assertEquals(1, user.get("real").getAsInt());
        // The stored image URL must be the checked photo, which the server names with a "/real_"
        // part.
        assertTrue(user.get("image_url").getAsString().contains("/real_")); // the photo it checked
    }

    @Test
    public void goddessPhotoGoesToReview() throws Exception {
        AuthInfo me = account("13900000923", "女");
        // These two direct calls put the account in the real-person state before the center opens.
        call("GET", "api/user/real?cover=photos/me.jpg", me.getToken()); // a real person first, as the face check leaves it
        call("POST", "api/user/real", me.getToken());
        Activity center = openCenter();
        center.findViewById(R.id.summary).performClick();
        Activity form = Robolectric.buildActivity(GoddessCerActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.photoImage).performClick();
        pick(form, file("goddess.png", true), true);
        form.findViewById(R.id.submitButton).performClick();
        waitFor(form::isFinishing);
        // A goddess value of 2 is what this test expects once the submitted photo goes to review.
        assertEquals(2, call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").get("goddess").getAsInt());
    }

    @Test
    public void authVideoOf5To15SecondsGoesToTheAlbum() throws Exception {
        AuthInfo me = account("13900000924", "男");
        Activity center = openCenter();
        center.findViewById(R.id.price).performClick();
        // The center starts video auth for a result, so the intent is taken from the for-result
        // queue.
        Activity auth = Robolectric.buildActivity(VideoAuthActivity.class, nextForResult(shadowOf(center)).intent).setup().get();
        auth.findViewById(R.id.avatar).performClick();
        pick(auth, file("face.png", true), false);
        auth.findViewById(R.id.cover).performClick();
        // A 3000 ms video is under the five-second floor, so the app shows the limit toast and
        // keeps the submit text dimmed at alpha 0.3.
        pick(auth, video(auth, "short.mp4", "3000"), false);
        waitFor(() -> "视频时长限制5-15秒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.3f, auth.findViewById(R.id.countText).getAlpha(), 0.01f);
        Thread.sleep(1100);
        auth.findViewById(R.id.cover).performClick();
        pick(auth, video(auth, "ten.mp4", "10000"), false);
        // 10000 ms lies inside 5 to 15 seconds, so the submit text becomes fully opaque and
        // usable.
        waitFor(() -> auth.findViewById(R.id.countText).getAlpha() == 1f);
        auth.findViewById(R.id.countText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(auth::isFinishing);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        // The first gallery item must be a type-1 entry whose cover ends in .mp4, with
        // video_status set to 1.
        JsonObject item = user.getAsJsonArray("gallery").get(0).getAsJsonObject();
        assertEquals(1, item.get("type").getAsInt());
        assertTrue(item.get("cover").getAsString().endsWith(".mp4"));
        assertEquals(1, user.get("video_status").getAsInt());
    }

    private static Activity openCenter() throws Exception {
        MainActivity main = openMine();
        // The certification entry is a menu row on the mine fragment's view, not on the activity.
        mine(main).requireView().findViewById(R.id.flMenu1).performClick();
        ActivityController<CertificationCenterActivity> center = Robolectric.buildActivity(CertificationCenterActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(center.get()).setIsTaskRoot(false); // the main screen is below it
        return center.setup().get();
    }

    /** A picked video whose length (ms) the app reads through MediaMetadataRetriever. */
    private static Uri video(Activity activity, String name, String millis) throws Exception {
        Uri uri = file(name, false);
        // Registers the duration for this URI's data source, so that MediaMetadataRetriever
        // returns the given millis string when the app reads the length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        return uri;
    }
}
