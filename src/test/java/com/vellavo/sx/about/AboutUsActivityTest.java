/*
 * Signs in through the settings test base and walks from the settings screen to About, then to the
 * in-app browser opened by the user agreement. It checks that the URL the WebView was asked to
 * load is the server's static agreement page, and fetches that page to see that it answers with
 * the agreement text.
 */
package com.vellavo.sx.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.WebBrowserActivity;
import com.vellavo.sx.ui.mine.setting.FromMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

/** About, from the settings: the user agreement opens on the page the server serves. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends FromMine {

    @Test
    public void agreementOpensServersPage() throws Exception {
        signIn("13900000108", "女");
        com.vellavo.sx.ui.mine.setting.SettingsActivity settings = settings();
        // frame1 on the settings screen opens About; follow turns each started intent into the
        // next activity.
        settings.findViewById(R.id.frame1).performClick();
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        about.findViewById(R.id.detailStatus).performClick();
        WebBrowserActivity browser = follow(about, WebBrowserActivity.class);

        // The shadow records the URL the WebView was told to load; no page is rendered.
        String url = shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "static/user.html", url);
        // The same URL is fetched over HTTP, so the test also checks that the server really serves
        // the agreement there.
        try (Response page = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("用户协议"));
        }
    }
}
