/*
 * Drives the wallet screens end to end under Robolectric against a running test server, mostly by
 * clicks, and waits on the main looper for the server's answers. Each test signs a seeded phone in
 * over HTTP, opens the mine tab, taps a wallet card and then works the screen that card starts.
 * The helpers share the static OkHttpClient and the app-wide AuthStore. signIn must run before
 * openFromMineTab, so that MainActivity is built after the login has finished. The coin test
 * checks that failed or unpaid payments leave the balance alone and that a notified payment adds
 * 60; the point tests cover redeeming, refusals and an Alipay-bound cash-out.
 */
package com.vellavo.sx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.AuthStore;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.coin.BuyCoinActivity;
import com.vellavo.sx.ui.mine.coin.detail.CoinDetailListActivity;
import com.vellavo.sx.ui.mine.point.ChangePointActivity;
import com.vellavo.sx.ui.mine.point.deposit.DepositActivity;
import com.vellavo.sx.ui.mine.point.detail.PointDetailListActivity;
import com.vellavo.sx.ui.mine.point.money.CashOutActivity;

import kotlin.Unit;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.RunningServer;

/** The wallet: buying coins, the ledgers, redeeming points and cash-out, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends RunningServer {
    /**
     * One client for the calls a test makes straight to the server (login and the payment notice),
     * outside the app's own requests.
     */
    private static final OkHttpClient http = new OkHttpClient();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about five seconds), and drains the main looper each
        // round so that posted callbacks and server replies get delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The final assert turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /** Signs a seeded user in as the app does after a login (the auth saved, then MainActivity.login). */
    private static void signIn(String phone) throws Exception {
        // The login token is the phone with a fixed prefix, and the server's data object is read
        // straight into the AuthInfo the app stores.
        Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute();
        JsonObject data = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonObject("data");
        AuthStore.INSTANCE.saveAuth(new Gson().fromJson(data, AuthInfo.class));
        // A one-element array lets the lambda set a flag it captures. The Kotlin callbacks must
        // return Unit.INSTANCE.
        boolean[] done = {false};
        MainActivity.Companion.login(RuntimeEnvironment.getApplication(), () -> Unit.INSTANCE, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        waitFor(() -> done[0]);
        // Empties the queue of activity starts left by the login, so that later
        // getNextStartedActivity calls only see starts caused by the test's own taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    /** Opens the mine tab and taps the wallet card with this title; returns the screen it opens. */
    private static <T extends Activity> T openFromMineTab(String cardTitle, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.frameFour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = main.findViewById(R.id.tvFirstCardTitle);
        // Which card comes first is not fixed here, so the first card is tapped when its title
        // matches and the second one otherwise.
        main.findViewById(cardTitle.contentEquals(first.getText()) ? R.id.clFirstCard : R.id.clSecondCard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checks that the started intent targets the expected screen, then builds that screen from
        // the same intent so that its extras reach it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        Thread.sleep(1100); // past the double-tap guard (it reads the wall clock)
        // A fixed measure and a 1000 by 4000 layout make the RecyclerView bind its rows. Without a
        // layout, findViewHolderForAdapterPosition finds no holder and the click would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the product until its pay dialog opens (a tap before the pay methods have arrived only loads them again),
     * then picks a pay method and confirms.
     */
    private static void tapProductAndPay(RecyclerView products, int product, int method) throws InterruptedException {
        // The last dialog before tapping; the loop stops once a different dialog is showing, after
        // at most five taps.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5 && (ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            clickRow(products, product);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if five taps never opened a new pay dialog.
        assertTrue(dialog != before && dialog.isShowing());
        clickRow(dialog.findViewById(R.id.typeList), method);
        dialog.findViewById(R.id.confirmView).performClick();
    }

    @Test
    public void buyCoinsUnpaidKeepsBalancePaidCreditsIt() throws Exception {
        signIn("13900000002");
        BuyCoinActivity buy = openFromMineTab("充值金币", BuyCoinActivity.class);
        RecyclerView products = buy.findViewById(R.id.list);
        // Three products, and a non-empty caption that holds the coin balance, mean both requests
        // have been answered.
        waitFor(() -> products.getAdapter().getItemCount() == 3 && !text(buy, R.id.caption).isEmpty());
        String before = text(buy, R.id.caption);
        // The heading opens the top-up agreement, which the support helper checks by its title.
        buy.findViewById(R.id.heading).performClick();
        app.mine.MineTestSupport.opensServedPage(buy, "充值协议");

        tapProductAndPay(products, 0, 1); // 60 coins by WeChat: the real SDK finds no WeChat app
        waitFor(() -> "微信客户端未安装".equals(ShadowToast.getTextOfLatestToast()));
        tapProductAndPay(products, 0, 0); // by Alipay: the stand-in answers unpaid
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the WeChat failure nor the unpaid Alipay answer changed the balance.
        assertEquals(before, text(buy, R.id.caption));

        // Paid: the provider tells the server (a test's own call), then Alipay answers 9000.
        PayTask.setNextResultForTest(order -> {
            // The regex keeps only the out_trade_no value: "a=1&out_trade_no=X7&b=2" gives "X7".
            // If the key is absent, the whole order string comes back unchanged.
            String tradeNo = order.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            try {
                http.newCall(new Request.Builder().url(server.baseUrl() + "pay/notify")
                        .post(new FormBody.Builder().add("out_trade_no", tradeNo).build()).build()).execute().close();
            } catch (java.io.IOException e) {
                // The lambda cannot throw a checked exception, so the IOException is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            return Map.of("resultStatus", "9000");
        });
        tapProductAndPay(products, 0, 0);
        // The balance must rise by exactly the 60 coins of product 0, so a caption of "100" must
        // become "160".
        waitFor(() -> text(buy, R.id.caption).equals(String.valueOf(Integer.parseInt(before) + 60)));

        // The coin ledger shows the top-up.
        buy.findViewById(R.id.title_text).performClick();
        Intent ledger = shadowOf(buy).getNextStartedActivity();
        CoinDetailListActivity coins = Robolectric.buildActivity(CoinDetailListActivity.class, ledger).setup().get();
        RecyclerView rows = coins.findViewById(R.id.list);
        // At least one row is required rather than an exact count, because the ledger only has to
        // show the top-up.
        waitFor(() -> rows.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void redeemPointsToCoins() throws Exception {
        signIn("13900000001"); // 600 points at first, real-name verified
        ChangePointActivity points = openFromMineTab("我的积分", ChangePointActivity.class);
        RecyclerView options = points.findViewById(R.id.list);
        waitFor(() -> options.getAdapter().getItemCount() == 4 && !text(points, R.id.date).isEmpty());
        // The points balance is shown in the date view, and it is parsed here so the test can
        // compare against it after redeeming.
        int before = Integer.parseInt(text(points, R.id.date));

        clickRow(options, 0); // 100 points to 10 coins
        // The redeem confirm dialog is accepted through its action text.
        ShadowDialog.getLatestDialog().findViewById(R.id.actionText).performClick();
        // The balance must drop by exactly 100, so 600 becomes 500.
        waitFor(() -> text(points, R.id.date).equals(String.valueOf(before - 100)));

        // The points ledger shows the exchange.
        points.findViewById(R.id.title_text).performClick();
        Intent ledger = shadowOf(points).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(PointDetailListActivity.class, ledger).setup().get();
        RecyclerView rows = history.findViewById(2131362822); // IncludeListBinding's list, by its number
        waitFor(() -> rows.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void redeemRefusedWithoutPointsOrRealName() throws Exception {
        signIn("13900000004"); // 300 points, not real-name verified
        ChangePointActivity points = openFromMineTab("我的积分", ChangePointActivity.class);
        RecyclerView options = points.findViewById(R.id.list);
        // Waiting for exactly "300" ensures that the refusal below is judged against the seeded
        // balance.
        waitFor(() -> options.getAdapter().getItemCount() == 4 && text(points, R.id.date).equals("300"));
        clickRow(options, 3); // 500 points to cash
        assertEquals("积分不足500,无法提现哦~", ShadowToast.getTextOfLatestToast());
        clickRow(options, 2); // 100 points to cash: the real-name tip, no cash-out screen
        // No activity start was queued, so the cash-out screen never opened.
        assertEquals(null, shadowOf(points).getNextStartedActivity());
        assertEquals("需要实名认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void cashOutNeedsAlipayThenIsRecorded() throws Exception {
        signIn("13900000001");
        ChangePointActivity points = openFromMineTab("我的积分", ChangePointActivity.class);
        RecyclerView options = points.findViewById(R.id.list);
        waitFor(() -> options.getAdapter().getItemCount() == 4 && !text(points, R.id.date).isEmpty());
        int before = Integer.parseInt(text(points, R.id.date));
        clickRow(options, 2); // 100 points to 10 yuan
        Intent next = shadowOf(points).getNextStartedActivity();
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class, next).setup().get();
        waitFor(() -> !text(cash, R.id.titleView).isEmpty()); // the account info has arrived
        assertEquals("税费0.6元（消耗100积分）", text(cash, R.id.titleView));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.bottomGroup).getVisibility()); // no account yet: the bind button

        // Submitting before an Alipay account is bound is refused with a toast.
        cash.findViewById(R.id.dateView).performClick();
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());

        // The tag view opens the binding form. The phone is typed with spaces, and the line below
        // expects them removed: "138 0013 8000" becomes "13800138000".
        cash.findViewById(R.id.tagView).performClick();
        ((EditText) cash.findViewById(R.id.EditformBinding3ReInput)).setText("林小鹿");
        ((EditText) cash.findViewById(R.id.EditformBinding3CodeInput)).setText("138 0013 8000");
        cash.findViewById(R.id.softInputFormBtn).performClick();
        waitFor(() -> text(cash, R.id.descView).equals("13800138000"));

        // Waits past the double-tap guard before the second tap on the same submit view.
        Thread.sleep(1100);
        cash.findViewById(R.id.dateView).performClick();
        waitFor(cash::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        // Robolectric does not pass the result back by itself, so it is fed to the points screen,
        // which then reloads its balance.
        shadowOf(points).receiveResult(next, Activity.RESULT_OK, null); // the points screen shows the balance left
        assertEquals(String.valueOf(before - 100), text(points, R.id.date));

        // The deposit records screen is built without an intent, and exactly one row is expected,
        // the cash-out just made.
        DepositActivity records = Robolectric.buildActivity(DepositActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.imageTextCellContainerSmartViewList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
