/*
 * Exercises the profile editor on a running server, each test opening it through the mine tab's
 * edit entry. The first test adds and deletes an album photo and renames the account through
 * TextEditorActivity. The second confirms every picker dialog, chooses interests, writes an intro,
 * and then checks both the server and a reopened editor. The third records and deletes a voice
 * intro, using a recorder shadow that writes bytes to its output file. Child editors' results are
 * delivered by hand with receiveResult, and each test checks its outcome against api/UserInfo.
 */
package com.vellavo.sx.ui.mine.profile;

import static app.screen.Shown.assertTappable;
import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.view.View;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.UserSession;
import com.google.gson.JsonObject;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.TextEditorActivity;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.intro.EditIntroActivity;
import com.vellavo.sx.ui.mine.profile.interest.InterestSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import server.RunningServer;

/** Edit profile, opened from the mine tab: album photo, nickname, pickers, interests, intro, voice intro; save (POST api/UserInfo). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends RunningServer {
    @Test
    public void addsAndDeletesAnAlbumPhotoRenamesAndSaves() throws Exception {
        AuthInfo me = account("13900000911", "男");
        MainActivity main = openMine();
        mine(main).requireView().findViewById(R.id.flEditProfile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        // The first RecyclerView in the window is the album; it is laid out at 2000x400 by hand so
        // children exist, and its last child is clicked to add a photo.
        RecyclerView album = find(profile.getWindow().getDecorView(), RecyclerView.class, null);
        album.measure(2000, 400);
        album.layout(0, 0, 2000, 400);
        album.getChildAt(album.getChildCount() - 1).performClick();
        pick(profile, file("album.png", true), true);
        // Upload is asynchronous; once the adapter reaches three items the server gallery already
        // holds exactly one photo.
        waitFor(() -> album.getAdapter().getItemCount() == 3);
        assertEquals(1, call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").getAsJsonArray("gallery").size());
        // Scrolling and a new layout bind position 1 so its delete button exists; deleting it
        // empties the gallery, as the end of the test asserts.
        album.scrollToPosition(1);
        album.layout(0, 0, 2000, 400);
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDelete).performClick();
        waitFor(() -> album.getAdapter().getItemCount() == 2);

        ShadowActivity shadow = shadowOf(profile);
        profile.findViewById(R.id.likesContainer).performClick();
        // likesContainer starts the nickname editor for a result, which is captured here and
        // returned below.
        ShadowActivity.IntentForResult editor = nextForResult(shadow);
        TextEditorActivity nickEditor = Robolectric.buildActivity(TextEditorActivity.class, editor.intent).setup().get();
        find(nickEditor.getWindow().getDecorView(), EditText.class, null).setText("晚风小林");
        clickText(nickEditor, "完成");
        // Without this hand delivery the new nickname would never reach the profile page before
        // saving.
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(nickEditor).getResultIntent());

        // One save posts both edits; the nickname and the empty gallery are then read back from
        // the server.
        clickText(profile, "保存");
        waitFor(profile::isFinishing);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        assertEquals("晚风小林", user.get("nick_name").getAsString());
        assertEquals(0, user.getAsJsonArray("gallery").size());
    }

    @Test
    public void picksEveryFieldInterestsAndIntroAndSaves() throws Exception {
        AuthInfo me = account("13900000912", "女");
        MainActivity main = openMine();
        ProfileActivity profile = openProfile(main);
        // Each of these ten rows opens a picker dialog, and tapping OK confirms what it shows, so
        // every field gets a value without any wheel being moved.
        int[] pickers = {R.id.titleContainer, R.id.priceContainer, R.id.footerContainer, R.id.thumbContainer, R.id.moreContainer,
                R.id.countContainer, R.id.originContainer, R.id.tagContainer, R.id.ratingContainer, R.id.subtitleContainer};
        for (int row : pickers) {
            profile.findViewById(row).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        }

        ShadowActivity shadow = shadowOf(profile);
        profile.findViewById(R.id.listLayout).performClick();
        ShadowActivity.IntentForResult select = nextForResult(shadow);
        InterestSelectActivity interests = Robolectric.buildActivity(InterestSelectActivity.class, select.intent).setup().get();
        RecyclerView tags = find(interests.getWindow().getDecorView(), RecyclerView.class, null);
        // The clicks below need all 15 tags loaded first.
        waitFor(() -> tags.getAdapter().getItemCount() == 15);
        for (int i = 0; i < 4; i++) { // the fourth is refused: at most 3 a kind
            // Each pass lays the list out again so child i is bound; the 20000 px height leaves
            // room for every tag.
            tags.measure(1000, 20000);
            tags.layout(0, 0, 1000, 20000);
            tags.getChildAt(i).performClick();
        }
        clickText(interests, "换一批");
        // The swap leaves 2 items in the adapter where there were 15.
        assertEquals(2, tags.getAdapter().getItemCount());
        // Finishing by hand fixes the result intent read next; the server's three sport tags later
        // show the selection survived.
        interests.finish();
        shadow.receiveResult(select.intent, Activity.RESULT_OK, shadowOf(interests).getResultIntent());

        profile.findViewById(R.id.genreContainer).performClick();
        // The intro editor is started without a result request, yet its text must appear on both
        // the profile page and the mine tab.
        EditIntroActivity intro = Robolectric.buildActivity(EditIntroActivity.class, shadow.getNextStartedActivity()).setup().get();
        find(intro.getWindow().getDecorView(), EditText.class, null).setText("周末一起爬山");
        clickText(intro, "发布");
        waitFor(intro::isFinishing);
        assertEquals("周末一起爬山", ((TextView) profile.findViewById(R.id.summaryText)).getText().toString());
        assertEquals("周末一起爬山", ((TextView) mine(main).requireView().findViewById(R.id.tvIntro)).getText().toString());

        int[] texts = {R.id.subtitleText_02dc, R.id.originText, R.id.footerNote, R.id.durationText, R.id.moreText,
                R.id.ratingText, R.id.genreText, R.id.countText_032a, R.id.dateText_0338, R.id.tagText, R.id.summaryText};
        // Labels are captured before saving so the reopened editor can be compared field by field;
        // each must be non-empty, which shows every picker set a value.
        String[] picked = new String[texts.length];
        for (int i = 0; i < texts.length; i++) picked[i] = ((TextView) profile.findViewById(texts[i])).getText().toString();
        clickText(profile, "保存");
        waitFor(profile::isFinishing);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        assertEquals(175, user.get("height").getAsInt());
        assertEquals(3, user.getAsJsonObject("tags").getAsJsonArray("sport").size());
        // The reopened editor must not be opened until the session user carries the saved height
        // of 175.
        waitFor(() -> UserSession.INSTANCE.getUser().getHeight() == 175);
        ProfileActivity again = openProfile(main);
        for (int i = 0; i < texts.length; i++) {
            assertNotEquals("", picked[i]);
            assertEquals(picked[i], ((TextView) again.findViewById(texts[i])).getText().toString());
        }
        assertEquals(3, ((ViewGroup) again.findViewById(R.id.listFlow)).getChildCount());
    }

    @Test
    @Config(shadows = RecorderWritingFile.class)
    public void recordsAndDeletesTheVoiceIntro() throws Exception {
        AuthInfo me = account("13900000913", "男");
        MainActivity main = openMine();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Any source reports 3400 ms, which the sheet shows rounded down as 3".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3400, 0));
        ProfileActivity profile = openProfile(main);
        // The editor scrolls down to its voice intro.
        View record = profile.findViewById(R.id.coverImage_022f);
        // Passing immediate=true scrolls the editor at once; the location check then requires the
        // view's top below 0 and its bottom inside the decor view.
        record.requestRectangleOnScreen(new Rect(0, 0, record.getWidth(), record.getHeight()), true);
        idle();
        int[] at = new int[2];
        record.getLocationInWindow(at);
        assertTrue(at[1] > 0 && at[1] + record.getHeight() <= profile.getWindow().getDecorView().getHeight());
        assertTappable(record);
        record.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.recordAudioView).performClick();
        // A real 1.1 s of sleep, not looper time, separates the start and stop taps.
        Thread.sleep(1100);
        sheet.findViewById(R.id.recordAudioView).performClick();
        assertEquals("3\"", ((TextView) sheet.findViewById(R.id.top2RowText)).getText().toString());
        // Confirms the recording; the delete icon showing afterwards marks the upload as done, so
        // the server is read only then.
        sheet.findViewById(R.id.bottom2RowImage).performClick();
        View delete = profile.findViewById(R.id.badgeImage_0212);
        waitFor(delete::isShown);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        assertEquals(3, user.get("voice_duration").getAsInt());
        assertTrue(mine(main).requireView().findViewById(R.id.ivIntroAudio).getVisibility() == View.VISIBLE);

        delete.performClick();
        waitFor(() -> profile.findViewById(R.id.coverImage_022f).isShown());
        // After deletion the server's reply has no voice_url at all.
        assertFalse(call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data").has("voice_url"));
    }

    /** The device's recorder writes what it records into its output file (Robolectric's keeps none). */
    @Implements(MediaRecorder.class)
    public static class RecorderWritingFile extends ShadowMediaRecorder {
        /**
         * Writes 4096 bytes right after the shadow's start so the output file exists and is
         * non-empty when it is read later; an IOException fails the test as IllegalStateException.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[4096]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Opens the editor through the edit-profile entry, builds it from the started intent, and
     * idles so its first loads settle before any field is read.
     */
    private static ProfileActivity openProfile(MainActivity main) throws Exception {
        mine(main).requireView().findViewById(R.id.flEditProfile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return profile;
    }
}
