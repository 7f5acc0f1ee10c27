/*
 * Checks the blacklist screen against both the server and the IM SDK. Two users, 100001 and
 * 100003, are blocked on the server before the settings open, so the screen loads two rows. The IM
 * blacklist gets PiDan_100003 directly, and a message to that user is refused. Removing the first
 * row and confirming must drop 100003 from the server's list and from the adapter. Afterwards a
 * message to PiDan_100003 is delivered again.
 */
package com.vellavo.sx.ui.mine.setting.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.tencent.imsdk.v2.IMDelivery;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.mine.setting.FromMine;
import com.vellavo.sx.ui.mine.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;

/** The blacklist, from the settings: the blocked users listed; removing one unblocks on the server and in IM. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest extends FromMine {

    @Test
    public void removeUnblocksOnServerAndInIm() throws Exception {
        AuthInfo auth = signIn("13900000103", "男");
        // action_type 0 adds black_id to this user's list on the server; both entries are posted
        // before any screen loads.
        post(auth, "api/BlackList", "user_id", String.valueOf(auth.getUserId()), "black_id", "100001", "action_type", "0");
        post(auth, "api/BlackList", "user_id", String.valueOf(auth.getUserId()), "black_id", "100003", "action_type", "0");
        SettingsActivity settings = settings();
        // Added to the IM blacklist with a null callback, so the assertion that follows relies on
        // the add taking effect at once.
        V2TIMManager.getFriendshipManager().addToBlackList(Collections.singletonList("PiDan_100003"), null);
        assertFalse(IMDelivery.deliver("PiDan_100003", com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createTextMessage("在吗")));

        settings.findViewById(R.id.frame4).performClick();
        BlacklistActivity screen = follow(settings, BlacklistActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BlacklistAdapter rows = (BlacklistAdapter) list.getAdapter();
        // Waits for the data and for at least two laid-out rows, because getChildAt below needs
        // real row views.
        idleUntil(() -> rows.getData().size() == 2 && list.getChildCount() >= 2);
        // 柠檬汽水 is expected among the listed names that come from the server's data for the blocked
        // users.
        assertNotNull(withText(list, "柠檬汽水"));
        // The first row is the one removed; the server check below shows it must be user 100003.
        list.getChildAt(0).findViewById(R.id.delete_image).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm)).performClick();

        // The server's list is fetched directly with the user's token and polled until 100003 is
        // gone, since the removal request runs in the background.
        Request blackList = new Request.Builder().url(server.baseUrl() + "api/BlackList?index=0&user_id=" + auth.getUserId())
                .header("token", auth.getToken()).build();
        String[] body = new String[1];
        idleUntil(() -> {
            try (Response r = HTTP.newCall(blackList).execute()) {
                // The latest body is kept in the array so the assertion below can print it on
                // failure.
                return !(body[0] = r.body().string()).contains("100003");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(body[0], body[0].contains("100001") && !body[0].contains("100003"));
        assertEquals(1, rows.getData().size());
        boolean[] delivered = {false}; // the IM blacklist follows the server's answer, once the app has it
        // The assignment both stores and returns the delivery result, so idleUntil stops as soon
        // as a message goes through.
        idleUntil(() -> delivered[0] = IMDelivery.deliver("PiDan_100003", V2TIMManager.getMessageManager().createTextMessage("在吗")));
        assertTrue(delivered[0]);
    }
}
