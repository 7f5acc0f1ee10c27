/*
 * Publishes from the feed tab's publish button in three forms, each checked on the server through
 * FeedStart.call. The forms are photos with a topic, a video uploaded in the background with
 * progress shown on the main screen, and a recorded audio clip. pick() feeds the media grid
 * through a simulated system picker result and waits for the grid to count the items. Shadows
 * stand in for the device: ShadowMediaMetadataRetriever supplies a video frame, ShadowMediaPlayer
 * reports clip lengths, and ProfileActivityTest's recorder shadow writes the recording file. The
 * last two tests reopen the main screen and check the posted media shows, or plays, in its feed
 * row.
 */
package com.vellavo.sx.ui.feed.publish;

import static app.feed.FeedStart.call;
import static app.feed.FeedStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedAdapter;
import app.feed.FeedStart;
import app.mine.MineTestSupport;
import com.google.gson.JsonObject;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.profile.ProfileActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import server.FreshServer;

/** Publishing from the feed tab's publish button (images, a video, a recorded clip). */
@RunWith(RobolectricTestRunner.class)
public class FeedPublishTest extends FreshServer {
    @Before
    public void forgetProviderRoots() throws Exception {
        app.mine.MineTestSupport.forgetProviderRoots();
    }

    @After
    public void closeScreens() {
        FeedStart.finish();
    }

    /** A photo the test makes, as the system picker hands it over (a content Uri). */
    private static Uri photo(Activity activity, String name) throws Exception {
        // Writes a 400x300 solid-colour JPEG to the cache dir and returns a content Uri through
        // the app's FileProvider, the form a real picker returns.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return FileProvider.getUriForFile(activity, "com.vellavo.sx.sxfileprovider", file);
    }

    private static void pick(FeedPublishActivity publish, RecyclerView grid, int media, Uri... uris) throws Exception {
        FeedStart.layout(grid);
        PublishMediaAdapter adapter = (PublishMediaAdapter) grid.getAdapter();
        // The add cell is always the grid's last item, so its image is tapped to open the picker.
        adapter.getViewByPosition(adapter.getData().size() - 1, R.id.image_view).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // Every Uri goes into ClipData, the multi-select form. The first also goes into data for
        // readers that only check it.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        result.setClipData(clip);
        result.setData(uris[0]);
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, result);
        // media is the running total of non-add items, not the count added by this call. After one
        // photo then two more the caller passes 1, then 3.
        waitFor(() -> adapter.getData().stream().filter(item -> !item.isAdd()).count() == media);
    }

    @Test
    public void emptyPostIsRefusedThenImagesWithATopicArePosted() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000023");
        MainActivity main = FeedStart.start(me);
        main.findViewById(R.id.ivPub).performClick();
        FeedPublishActivity publish = FeedStart.next(main, FeedPublishActivity.class);

        // With no text and no media, publishing is refused with a toast.
        publish.findViewById(R.id.tvPublish).performClick();
        assertEquals("请输入想说的话", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = publish.findViewById(R.id.rvMedia);
        pick(publish, grid, 1, photo(publish, "a.jpg"));
        Thread.sleep(1000); // the add button takes one tap a second
        pick(publish, grid, 3, photo(publish, "b.jpg"), photo(publish, "c.jpg"));
        PublishMediaAdapter adapter = (PublishMediaAdapter) grid.getAdapter();
        assertEquals(4, adapter.getData().size()); // three photos and the add button
        FeedStart.layout(grid);
        // The preview view's corner icon removes item 1. That leaves two photos plus the add cell,
        // 3 in all.
        adapter.getViewByPosition(1, R.id.preview_view).performClick(); // the corner icon removes
        assertEquals(3, adapter.getData().size());

        publish.findViewById(R.id.llTopic).performClick();
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView topicList = topics.findViewById(R.id.recyclerView);
        // The topic sheet loads its list from the server, and 5 topics are expected.
        waitFor(() -> topicList.getAdapter().getItemCount() == 5);
        FeedStart.tapInDialog("# 美食日记");
        topics.findViewById(R.id.confirmView).performClick();
        ((EditText) publish.findViewById(R.id.etContent)).setText("今天的晚霞");
        // The publish button also takes one tap a second.
        Thread.sleep(1000);
        publish.findViewById(R.id.tvPublish).performClick();
        waitFor(publish::isFinishing);

        // The newest post comes first, so item 0 is the one just published.
        JsonObject post = call("GET", "api/Dynamic?index=0&size=10&searcher_id=" + me.getUserId(), me)
                .getAsJsonArray().get(0).getAsJsonObject();
        // feed_type 0 marks a photo post. Its photos field is a comma-joined string, so two
        // uploads split into 2.
        assertEquals(0, post.get("feed_type").getAsInt());
        assertEquals("今天的晚霞", post.get("content").getAsString());
        assertEquals(2, post.get("photos").getAsString().split(",").length);
        assertEquals("美食日记", post.getAsJsonArray("topics").get(0).getAsJsonObject().get("name").getAsString());
        assertFalse(post.get("upvote_status").getAsBoolean());

        // A new main screen loads the post from the server. Both thumbnails must show real
        // pictures, which proves the uploaded files can be fetched.
        FeedAdapter feed = FeedStart.rows(FeedStart.start(me), 0); // the uploaded photos show on the feed, from the server
        FeedStart.layout(feed.getRecyclerView());
        ViewGroup photos = (ViewGroup) feed.getViewByPosition(0, R.id.layout_images);
        waitFor(() -> photos.getChildCount() == 2 && MineTestSupport.showsPicture(photos.getChildAt(0)) && MineTestSupport.showsPicture(photos.getChildAt(1)));
    }

    @Test
    public void videoIsUploadedInTheBackgroundWithProgressOnTheFeedTab() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000028");
        MainActivity main = FeedStart.start(me);
        main.findViewById(R.id.ivPub).performClick();
        FeedPublishActivity publish = FeedStart.next(main, FeedPublishActivity.class);
        File video = new File(publish.getCacheDir(), "v.mp4");
        // 4096 zero bytes are enough, since no real decoding happens.
        Files.write(video.toPath(), new byte[4096]);
        Uri uri = FileProvider.getUriForFile(publish, "com.vellavo.sx.sxfileprovider", video);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // Registers a frame for this Uri so the cover thumbnail can be taken at time 0.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(publish, uri), 0, frame);
        pick(publish, publish.findViewById(R.id.rvMedia), 1, uri);

        ((EditText) publish.findViewById(R.id.etContent)).setText("一段视频");
        publish.findViewById(R.id.tvPublish).performClick();
        // The video publish asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The publish screen closes at once and the upload continues. Its progress shows on the
        // main screen's tips text and bar, which end at "发布成功" and 100.
        waitFor(publish::isFinishing);
        TextView tips = main.findViewById(R.id.tvTips);
        waitFor(() -> tips.getText().toString().startsWith("发布成功"));
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.pb)).getProgress());

        JsonObject post = call("GET", "api/Dynamic?index=0&size=10&searcher_id=" + me.getUserId(), me)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1, post.get("feed_type").getAsInt());
        // A video post stores two paths in photos: a cover jpg, then the mp4.
        assertTrue(post.get("photos").getAsString().matches("photos/.*\\.jpg,videos/.*\\.mp4"));
    }

    @Test
    @Config(shadows = ProfileActivityTest.RecorderWritingFile.class)
    public void recordedAudioIsPostedAndPlaysInItsFeedRow() throws Exception {
        AuthInfo me = FeedStart.signIn("13900000029");
        // Recording needs the microphone permission granted first, or the recorder will not start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<DataSource> played = new ArrayList<>();
        // Every source handed to a media player is recorded, and each reports a length of 8400 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(8400, 0);
        });
        MainActivity main = FeedStart.start(me);
        main.findViewById(R.id.ivPub).performClick();
        FeedPublishActivity publish = FeedStart.next(main, FeedPublishActivity.class);
        publish.findViewById(R.id.tvAudio).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.recordAudioView).performClick();
        // The recording runs just over a second between the start and stop taps.
        Thread.sleep(1100);
        sheet.findViewById(R.id.recordAudioView).performClick();
        // This sheet button hands the clip to the publish screen, which then shows its audio bar.
        sheet.findViewById(R.id.bottom2RowImage).performClick();
        assertTrue(publish.findViewById(R.id.llAudio).isShown());
        ((EditText) publish.findViewById(R.id.etContent)).setText("读一首诗");
        publish.findViewById(R.id.tvPublish).performClick();
        waitFor(publish::isFinishing);
        JsonObject post = call("GET", "api/Dynamic?index=0&size=10&searcher_id=" + me.getUserId(), me)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, post.get("feed_type").getAsInt());
        // The 8400 ms reported length is stored as 8 whole seconds, with feed_type 2 and the amr
        // path in photos.
        assertEquals(8, post.get("duration").getAsInt());
        assertTrue(post.get("photos").getAsString().matches("audios/.*\\.amr"));

        FeedAdapter feed = FeedStart.rows(FeedStart.start(me), 0); // the app opened again lists it first
        assertEquals(post.get("dynamic_id").getAsInt(), feed.getData().get(0).getId());
        FeedStart.layout(feed.getRecyclerView());
        View audio = feed.getViewByPosition(0, R.id.view_audio);
        // The feed row labels that length as 8".
        assertEquals("8\"", ((TextView) audio.findViewById(R.id.durationText)).getText().toString());
        audio.performClick();
        ImageView icon = audio.findViewById(R.id.playIcon);
        // The icon switches to pause once playback starts.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause_green);
        // the player is handed the clip on the server's media (Robolectric's player reads no source: the test fetches it)
        String source = RuntimeEnvironment.getApplication().getString(R.string.media_url) + post.get("photos").getAsString();
        assertEquals(DataSource.toDataSource(source), played.get(played.size() - 1));
        try (okhttp3.Response clip = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(source).build()).execute()) {
            assertEquals(200, clip.code());
        }
        // 8500 ms is past the 8400 ms length, so the completion fires and the icon returns to
        // play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500)); // the clip plays to its end
        assertEquals(R.drawable.ic_play_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
