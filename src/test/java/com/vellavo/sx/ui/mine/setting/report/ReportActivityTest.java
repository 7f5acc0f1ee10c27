/*
 * Reports user 100002 from the main screen, the way the chat and user pages start it. The test
 * picks the third reason and answers the image picker with a JPEG written to the cache. It adds
 * the content text and submits. The server's admin/reports list must then contain the user id, the
 * reason text and the content.
 */
package com.vellavo.sx.ui.mine.setting.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.setting.FromMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

/** Reporting a user (as the chat and the user page open it): reason, a picked image uploaded, content; kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends FromMine {
    @org.junit.Before
    public void forgetProviderRoots() throws Exception {
        // Runs before each test, ahead of the FileProvider lookup made below.
        app.mine.MineTestSupport.forgetProviderRoots();
    }


    @Test
    public void reportWithReasonImageAndContentReachesServer() throws Exception {
        signIn("13900000107", "女");
        MainActivity main = mineTab();
        ReportActivity.Starter.start(main, 100002);
        ReportActivity report = follow(main, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.reasonList);
        RecyclerView images = report.findViewById(R.id.imageList);
        // Six reason rows and a single image slot are expected before anything is tapped.
        idleUntil(() -> reasons.getChildCount() == 6 && images.getChildCount() == 1);
        // The third reason (index 2); the server check below expects its text to be 广告推广.
        reasons.getChildAt(2).findViewById(R.id.content_text).performClick();
        // Tapping the empty image slot starts an activity for a result, which the test answers
        // itself below.
        images.getChildAt(0).findViewById(R.id.image_picture).performClick();

        File photo = new File(report.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×64 JPEG, so the upload carries decodable image data.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The authority must match the app's declared FileProvider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(report, "com.vellavo.sx.sxfileprovider", photo);
        Intent picked = new Intent().setData(uri);
        // The uri is set both as data and as ClipData, so a reader of either one finds the picked
        // image.
        picked.setClipData(ClipData.newRawUri("", uri));
        // Answers the pending start-for-result request with RESULT_OK and the picked image.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Two items: the picked image and the image slot.
        idleUntil(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(2, images.getAdapter().getItemCount());
        ((EditText) report.findViewById(R.id.contentInput)).setText("发广告链接");
        report.findViewById(R.id.submitButton).performClick();
        idleUntil(report::isFinishing);
        // The latest toast text serves as the failure message if the screen does not finish.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), report.isFinishing());
        try (Response reports = HTTP.newCall(new Request.Builder().url(server.baseUrl() + "admin/reports").build()).execute()) {
            String body = reports.body().string();
            assertTrue(body, body.contains("\"id\":\"100002\"") && body.contains("广告推广") && body.contains("发广告链接"));
        }
    }
}
