package com.vellavo.sx.ui.mine.profile;

import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.session.AuthStore;
import com.google.gson.JsonObject;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.TextEditorActivity;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.ReplacementServer;

/** Edit profile, opened from the mine tab: an album photo, the nickname editor, save (POST api/UserInfo). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
    }

    @Test
    public void addsAnAlbumPhotoRenamesAndSaves() throws Exception {
        AuthInfo me = account("13900000911", "男");
        MainActivity main = openMine();
        mine(main).requireView().findViewById(R.id.flEditProfile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        RecyclerView album = find(profile.getWindow().getDecorView(), RecyclerView.class, null);
        album.measure(2000, 400);
        album.layout(0, 0, 2000, 400);
        album.getChildAt(album.getChildCount() - 1).performClick();
        pick(profile, file("album.png", true), true);
        waitFor(() -> album.getAdapter().getItemCount() == 3);

        ShadowActivity shadow = shadowOf(profile);
        profile.findViewById(R.id.likesContainer).performClick();
        ShadowActivity.IntentForResult editor = nextForResult(shadow);
        TextEditorActivity nickEditor = Robolectric.buildActivity(TextEditorActivity.class, editor.intent).setup().get();
        find(nickEditor.getWindow().getDecorView(), EditText.class, null).setText("晚风小林");
        clickText(nickEditor, "完成");
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(nickEditor).getResultIntent());

        clickText(profile, "保存");
        waitFor(profile::isFinishing);
        JsonObject user = call("GET", "api/UserInfo", me.getToken()).getAsJsonObject("data");
        assertEquals("晚风小林", user.get("nick_name").getAsString());
        assertEquals(1, user.getAsJsonArray("gallery").size());
    }
}
