/*
 * Builds an invitation chain over the API before any screen opens. It reads the account's invite
 * URL, takes the code after "xcode=", registers a second account with that code, and completes a
 * paid order for it by calling the pay notify callback directly. The invitation page must then
 * show the code, copy it to the clipboard, show a 6.0 coin reward, and list the invitee on its
 * second pager page.
 */
package com.vellavo.sx.ui.mine.invitation;

import static app.screen.Shown.assertTappable;
import static app.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RunningServer;

/** Invitations from the mine tab: the code copied, the reward from an invitee's purchase, the invitee list. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest extends RunningServer {
    @Test
    public void codeIsCopiedAndTheInviteeAndTheRewardAreListed() throws Exception {
        AuthInfo me = account("13900000931", "女");
        String url = call("GET", "api/invite/v1/invite_url", me.getToken()).get("data").getAsString();
        // The +6 skips the six characters of "xcode=", so a URL ending in "?xcode=AB12" yields
        // "AB12".
        String code = url.substring(url.indexOf("xcode=") + 6);
        String friend = call("POST", "api/auth/v1/login", null, "token", "onekey-stub:13900000932").getAsJsonObject("data").get("token").getAsString();
        call("POST", "api/Register", friend, "nick_name", "邀友0932", "sexual", "男", "birthday", "1990-01-01", "invitation_code", code);
        String order = call("POST", "api/trade/v1/wxpay/order", friend, "product_id", "1").getAsJsonObject("data").get("out_trade_no").getAsString();
        // Calling the notify endpoint marks the order paid, and the inviter's 6.0 coin reward
        // checked below comes from that purchase.
        call("POST", "pay/notify", null, "out_trade_no", order);

        MainActivity main = openMine();
        assertTappable(mine(main).requireView().findViewById(R.id.invite));
        mine(main).requireView().findViewById(R.id.invite).performClick();
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = invitation.getWindow().getDecorView();
        TextView codeText = invitation.findViewById(R.id.invite_code_text);
        waitFor(() -> find(root, TextView.class, "6.0金币") != null && codeText.getText().length() > 0); // two answers, either first
        assertEquals(code, codeText.getText().toString());
        invitation.findViewById(R.id.invite_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the code shown on screen.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((ViewPager2) invitation.findViewById(R.id.invite_view_pager)).setCurrentItem(1, false);
        // Invitee rows arrive asynchronously and enter the hierarchy only after a layout pass, so
        // every poll measures the root at 1080x1920 before searching.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920); // lays the new page's rows out
            return find(root, TextView.class, "邀友0932") != null;
        });
    }
}
