/*
 * Plays out voice and video calls under Robolectric against a ReplacementServer started fresh on
 * port 8765 for each test. IMDelivery carries the call signals and ZegoRoomDirectory holds who is
 * in each media room, so a test acts as the peer by accepting, rejecting, joining or publishing.
 * Helpers sign a seeded user in, place or accept a call built from peerCard, and poll with
 * waitFor, which runs the main looper between checks. CallManager, the call controller, IM, rooms
 * and auth are shared static state, so tearDown resets them all and the next test starts idle.
 */
package com.vellavo.sx.ui.message.chat.audioVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.audio.chat.CallManager;
import app.session.AuthStore;
import app.session.UserResourceManager;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.IMDelivery;
import com.vellavo.chat.entity.AuthInfo;
import com.vellavo.chat.entity.UserInfo;
import com.vellavo.sx.R;
import com.vellavo.sx.ShixinApplication;
import com.vellavo.sx.ui.container.MainActivity;

import com.lzf.easyfloat.EasyFloat;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRoomDirectory;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;

/** Voice and video calls: placed from a user's card, refused or unanswered, received; the in-call controls. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private static ReplacementServer server;
    /**
     * Used for direct server calls outside the app's own networking: the login in signIn and the
     * pay notify in the recharge test.
     */
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * The IM id of user 100001, the same value as peerCard's tencent_id.
     */
    private static final String PEER = "PiDan_100001";

    @Before // a fresh server each test: the calls spend the caller's coins
    public void startServer() {
        // Every test binds the same port, so stopServer must release it before the next start.
        server = ReplacementServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ShixinApplication app = (ShixinApplication) RuntimeEnvironment.getApplication();
        app.initDeferred(); // as after the privacy consent
        // Audio and camera are both granted, so voice and video calls start without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        CallManager.INSTANCE.finishChat();
        // The looper runs before the resets, so the chat ended by finishChat is torn down first.
        shadowOf(Looper.getMainLooper()).idle(); // the float window goes
        // Both CallManager and the controller from CallBase.create hold call state, so each one is
        // reset.
        CallManager.INSTANCE.resetCall();
        ((app.call.CallController) callapi.CallBase.create(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication())).resetCall();
        IMDelivery.reset();
        ZegoRoomDirectory.reset();
        AuthStore.INSTANCE.clearAuth();
    }

    static void idle(int seconds) {
        // Moves the main looper's clock on by the given seconds and runs every timer due in that
        // span. This lets timeouts and per-minute charges be reached without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of an idle plus a 25 ms sleep, about 5 s of wall time, which gives
        // other threads time to finish. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs a seeded user in as the app does after a login, then opens the main screen. */
    static MainActivity signIn(String phone) throws Exception {
        // Logs in on the server with a token built from the phone number.
        Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "api/auth/v1/login")
                .post(new FormBody.Builder().add("token", "onekey-stub:" + phone).build()).build()).execute();
        JsonObject data = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonObject("data");
        // The data object is parsed as AuthInfo and saved before MainActivity's login runs.
        AuthStore.INSTANCE.saveAuth(new Gson().fromJson(data, AuthInfo.class));
        boolean[] done = {false};
        // The second callback sets done, which waitFor then polls; the first callback does
        // nothing.
        MainActivity.Companion.login(RuntimeEnvironment.getApplication(), () -> Unit.INSTANCE, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        waitFor(() -> done[0]);
        // Drains every Intent the login started, so the next one a test reads is the one its own
        // action caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserResourceManager.INSTANCE.refreshResources(true, null);
        // Waiting for coin2 to rise above zero means the wallet has loaded before any call is
        // placed.
        waitFor(() -> UserResourceManager.INSTANCE.getCoin2() > 0);
        return main;
    }

    /** The card the chat screen and the profile hold of the woman 100001 (20 coins a voice minute). */
    static UserInfo peerCard() {
        // Parsed from JSON as the app would receive the card, with video at 40 coins a minute.
        return new Gson().fromJson("{\"user_id\":100001,\"tencent_id\":\"" + PEER + "\",\"nick_name\":\"林间小鹿\","
                + "\"sexual\":\"女\",\"voice_price\":20,\"video_price\":40}", UserInfo.class);
    }

    /** The man 100005 places a voice call to 100001 as the chat screen does; returns the call screen. */
    static AudioChatActivity placeVoiceCall(MainActivity main) throws Exception {
        // The last INVITE before placing is kept so that the wait below ends on a newer one, even
        // when earlier calls left INVITEs in the log. The check compares the objects themselves,
        // not their contents.
        IMDelivery.Signal before = lastSignal(IMDelivery.Signal.INVITE);
        // Passing false places a voice call, and the started Intent opens AudioChatActivity.
        app.util.ExtensionKt.startCallWithUser(main, peerCard(), false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AudioChatActivity screen = Robolectric.buildActivity(AudioChatActivity.class, next).setup().get();
        waitFor(() -> lastSignal(IMDelivery.Signal.INVITE) != before);
        return screen;
    }

    static IMDelivery.Signal lastSignal(String action) {
        // Scans the whole log and keeps the last match, so it returns the newest signal of that
        // action, or null when none was sent.
        IMDelivery.Signal found = null;
        for (IMDelivery.Signal signal : IMDelivery.signals()) {
            if (signal.action.equals(action)) found = signal;
        }
        return found;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void placedVoiceCallIsAnsweredChargedAndHungUpForBoth() throws Exception {
        MainActivity main = signIn("13900000005"); // a man with 100 coins
        AudioChatActivity screen = placeVoiceCall(main);
        // Until the peer answers, the status shows the inviting text.
        assertEquals("正在邀请语音通话", text(screen, R.id.tvStatus));
        String room = CallManager.INSTANCE.getRoomId();

        // The peer's client accepts, enters the room and publishes its stream.
        IMDelivery.acceptInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":1}");
        ZegoRoomDirectory.addPeer(room, PEER);
        // The stream id is the room, then "_zego_stream_", then the peer's IM id. The video test
        // uses the same id to look up the peer's playing view.
        ZegoRoomDirectory.publishPeer(room, PEER, room + "_zego_stream_" + PEER);
        // The status turns CALLING once both the accept and the peer in the room have been seen.
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        // The status now shows the call timer, still under ten seconds (00:00 to 00:09).
        assertTrue(text(screen, R.id.tvStatus).startsWith("00:0")); // the call timer

        // The first minute is charged at 20 coins.
        idle(2);
        // Two seconds of looper time reach the first minute's charge, so 100 less 20 leaves 80.
        coinsBecome(80);

        screen.findViewById(R.id.ivHangUp).performClick();
        waitFor(() -> screen.isFinishing());
        assertTrue(CallManager.INSTANCE.isIdle());
        assertTrue(lastSignal(IMDelivery.Signal.INVITE).data.contains(room)); // the hang-up, with its call time
        idle(1); // the payer is asked to evaluate the call
        // The evaluation popup is a view in the current activity's window, so it is searched for
        // by class in the decor view.
        assertTrue(contains(app.lifecycle.ActivityTracker.INSTANCE.getCurrentActivity().getWindow().getDecorView(),
                com.vellavo.sx.view.dialog.AudioEvaluatePopup.class));
    }

    /** Places a call from the man 100005 (100 coins) that 100001 accepts; returns the call screen. */
    static <T extends android.app.Activity> T acceptedCall(boolean video, Class<T> type) throws Exception {
        MainActivity main = signIn("13900000005");
        IMDelivery.Signal before = lastSignal(IMDelivery.Signal.INVITE);
        app.util.ExtensionKt.startCallWithUser(main, peerCard(), video);
        // The type given must be the screen that the started Intent names; otherwise the steps
        // match placeVoiceCall.
        T screen = Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> lastSignal(IMDelivery.Signal.INVITE) != before);
        String room = CallManager.INSTANCE.getRoomId();
        // call_type is 2 for video and 1 for voice, matching the call that was placed.
        IMDelivery.acceptInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":" + (video ? 2 : 1) + "}");
        ZegoRoomDirectory.addPeer(room, PEER);
        ZegoRoomDirectory.publishPeer(room, PEER, room + "_zego_stream_" + PEER);
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        // With the peer also joined and publishing, this call reaches CALLING just as in the voice
        // test.
        idle(2); // the first minute is charged: 80 coins left
        return screen;
    }

    /** Asks the server for the wallet, as the app does, until it holds the coins (a charge is made on another thread). */
    static void coinsBecome(int coins) throws InterruptedException {
        waitFor(() -> {
            // Each round refreshes the wallet from the server, because the charge is made there
            // and coin2 follows it on a refresh.
            UserResourceManager.INSTANCE.refreshResources(true, null);
            return UserResourceManager.INSTANCE.getCoin2() == coins;
        });
    }

    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(1100); // past the double-tap guard (wall clock)
        view.performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The prices the gift sheet shows, in order (their digits: a coin icon leads each). */
    static java.util.List<String> giftPrices(android.app.Dialog sheet) {
        android.view.View root = sheet.getWindow().getDecorView();
        // The sheet is measured and laid out at 1080 by 2220 px, so the pager's pages bind their
        // price views before they are collected.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2220, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2220);
        java.util.List<String> prices = new java.util.ArrayList<>();
        collectPrices(root, prices);
        return prices;
    }

    private static void collectPrices(android.view.View view, java.util.List<String> into) {
        // All non-digits are removed, so a price text "x520" gives "520".
        if (view.getId() == R.id.tv_price) into.add(((TextView) view).getText().toString().replaceAll("\\D", ""));
        if (view instanceof android.view.ViewGroup) {
            // Walks every descendant depth first, so the prices come in view order.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectPrices(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }

    static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        list.measure(0, 0);
        // Measuring with unspecified specs and laying out at 1000 by 4000 px binds the rows;
        // without this, the holder at the position could be null.
        list.layout(0, 0, 1000, 4000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void voiceCallMicSpeakerGiftRechargeAndFloatWindow() throws Exception {
        AudioChatActivity screen = acceptedCall(false, AudioChatActivity.class);
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        tap(screen.findViewById(R.id.ivMic));
        tap(screen.findViewById(R.id.ivHandsFree));
        // After one tap each, the microphone is muted and the sound is off the speaker.
        assertTrue(engine.isMicrophoneMuted());
        assertFalse(engine.isSpeakerRoute());

        // A gift of the first kind (a rose, 10 coins) goes to the peer from the wallet.
        tap(screen.findViewById(R.id.ivGift));
        android.app.Dialog gifts = ShadowDialog.getLatestDialog();
        // The pager's adapter is set once the gift list has loaded.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) gifts.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(java.util.List.of("10", "520"), giftPrices(gifts)); // the rose and the car, at what sending them costs
        // This sends the rose; at 10 coins, 80 less 10 leaves 70.
        tap(gifts.findViewById(R.id.textView4_0373));
        coinsBecome(70);

        // The recharge sheet tells the minutes left (70 / 20) and a paid order adds its coins.
        tap(screen.findViewById(R.id.ivRecharge));
        android.app.Dialog recharge = ShadowDialog.getLatestDialog();
        // 70 / 20 is 3.5 minutes, which the tip shows as about 3.
        assertEquals("余额可语音通话约3分钟，充值后通话不中断", text(recharge, R.id.tv_recharge_tip));
        // The next PayTask result runs with the order string. Its out_trade_no is posted to
        // pay/notify, so the server credits the order before the app sees status 9000.
        PayTask.setNextResultForTest(order -> { // paid: the provider tells the server, Alipay says 9000
            // The regex keeps what follows out_trade_no= up to the next & or the end, so
            // "a=1&out_trade_no=T9&b=2" gives "T9".
            try (Response r = http.newCall(new Request.Builder().url(server.baseUrl() + "pay/notify").post(new FormBody.Builder()
                    .add("out_trade_no", order.replaceAll(".*out_trade_no=([^&]*).*", "$1")).build()).build()).execute()) {
                return java.util.Map.of("resultStatus", "9000");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        androidx.recyclerview.widget.RecyclerView prices = recharge.findViewById(R.id.rv_recharge_price);
        waitFor(() -> prices.getAdapter().getItemCount() > 0);
        clickRow(prices, 0); // 60 coins (the pay types come from the server first)
        // The pay-type sheet is a new dialog, so it is awaited as the latest dialog no longer
        // being the recharge one.
        waitFor(() -> ShadowDialog.getLatestDialog() != recharge);
        android.app.Dialog payTypes = ShadowDialog.getLatestDialog();
        clickRow(payTypes.findViewById(R.id.typeList), 0); // Alipay
        payTypes.findViewById(R.id.confirmView).performClick();
        // 70 plus the 60 coins of row 0 gives 130.
        waitFor(() -> UserResourceManager.INSTANCE.getCoin2() == 130);

        // The float window: the screen closes, the call goes on; a tap on the window reopens it.
        ShadowSettings.setCanDrawOverlays(true);
        tap(screen.findViewById(R.id.ivFloat));
        // The screen is already finishing, because the tap helper ran the looper after the click.
        assertTrue(screen.isFinishing());
        // PiDanChatFloat is the tag under which the float window is shown, queried and clicked.
        assertTrue(EasyFloat.isShow("PiDanChatFloat"));
        EasyFloat.getFloatView("PiDanChatFloat").performClick();
        assertEquals(AudioChatActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Closing the screen into the float window leaves the call CALLING.
        assertEquals(CallManager.CallStatus.CALLING, CallManager.INSTANCE.getStatus());
    }

    @Test
    public void videoCallCameraOffSwitchSwapAndFloatWindow() throws Exception {
        VideoChatActivity screen = acceptedCall(true, VideoChatActivity.class);
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        // Built the same way the stream was published, to look up the peer's playing view.
        String peerStream = CallManager.INSTANCE.getRoomId() + "_zego_stream_" + PEER;
        tap(screen.findViewById(R.id.imageFifth)); // my camera off
        assertFalse(engine.isCameraEnabled());
        assertEquals("您的摄像头已关闭", text(screen, R.id.captionText));
        tap(screen.findViewById(R.id.imageFourth)); // the back camera
        // imageFourth switches the FaceUnityManager renderer to the back camera.
        assertEquals(constants.CameraFacing.CAMERA_BACK, com.vellavo.faceunity.FaceUnityManager.INSTANCE.getCameraRender().getFacing());
        // FaceUnityManager is a shared singleton, so its camera config is reset before the test
        // goes on.
        com.vellavo.faceunity.FaceUnityManager.INSTANCE.resetCameraConfig();

        // A tap on the small view (the peer's video) swaps it with my preview.
        android.view.View small = screen.findViewById(R.id.textureTwo);
        // Before the swap the peer plays in the small view. The tap moves my preview there and the
        // peer to the full textureView.
        assertEquals(small, engine.getPlayingView(peerStream));
        tap(small);
        assertEquals(small, engine.getPreviewView());
        assertEquals(screen.findViewById(R.id.textureView), engine.getPlayingView(peerStream));
        tap(screen.findViewById(R.id.imageFifth)); // my camera on again, past the tip
        // Turning the camera on shows a CallOpenCameraTipPopup in the window. It is a view rather
        // than a Dialog, and its confirmButton lets the camera come on.
        tap(find(screen.getWindow().getDecorView(), com.vellavo.sx.view.dialog.CallOpenCameraTipPopup.class).findViewById(R.id.confirmButton));
        assertTrue(engine.isCameraEnabled());

        // The float window plays the peer's video while the screen is gone.
        ShadowSettings.setCanDrawOverlays(true);
        tap(screen.findViewById(R.id.imageEighth));
        assertTrue(screen.isFinishing());
        // With the screen gone, the float view plays the peer's stream.
        assertEquals(EasyFloat.getFloatView("PiDanChatFloat"), engine.getPlayingView(peerStream));
    }

    static boolean contains(android.view.View view, Class<?> type) {
        return find(view, type) != null;
    }

    static android.view.View find(android.view.View view, Class<?> type) {
        // Returns the view when it is of the type; otherwise returns the first match among its
        // descendants in child order, or null.
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), type) != null) return find(group.getChildAt(i), type);
            }
        }
        return null;
    }

    @Test
    public void refusedBusyOrUnansweredCallSaysSoAndCloses() throws Exception {
        MainActivity main = signIn("13900000005");
        AudioChatActivity screen = placeVoiceCall(main);
        // A reject carrying only call_type is a plain refusal.
        IMDelivery.rejectInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":1}");
        waitFor(() -> screen.isFinishing());
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());

        AudioChatActivity busy = placeVoiceCall(main);
        // line_busy in the reject data turns the refusal into the busy case, which has its own
        // toast.
        IMDelivery.rejectInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":1,\"line_busy\":\"line_busy\"}");
        waitFor(() -> busy.isFinishing());
        assertEquals("对方正在通话中", ShadowToast.getTextOfLatestToast());

        AudioChatActivity unanswered = placeVoiceCall(main);
        // 21 s of looper time pass the wait for an answer. showedToast checks every toast shown,
        // not only the latest one.
        idle(21);
        waitFor(() -> unanswered.isFinishing());
        assertTrue(ShadowToast.showedToast("对方无回应"));
        // The timeout leaves CallManager idle, ready for another call.
        assertTrue(CallManager.INSTANCE.isIdle());
    }

    @Test
    public void callerHangingUpBeforeAnAnswerCanCallAgain() throws Exception {
        MainActivity main = signIn("13900000005");
        AudioChatActivity first = placeVoiceCall(main);
        // Hanging up before any accept cancels the invitation.
        first.findViewById(R.id.ivHangUp).performClick();
        waitFor(() -> first.isFinishing());

        AudioChatActivity second = placeVoiceCall(main); // the cancelled call left the engine free
        assertEquals("正在邀请语音通话", text(second, R.id.tvStatus));
    }

    @Test
    public void callReceivedInForegroundOpensScreenToAcceptOrReject() throws Exception {
        signIn("13900000005");
        // deliverInvitation returns the invite id, which is matched below against the REJECT the
        // screen sends.
        String invite = IMDelivery.deliverInvitation(PEER, "{\"call_type\":1,\"room_id\":\"room-a\",\"version\":1}", 20);
        // peek waits without taking the Intent; the next line takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AudioChatActivity screen = Robolectric.buildActivity(AudioChatActivity.class, next).setup().get();
        assertEquals("正在邀请你语音通话", text(screen, R.id.tvStatus));
        assertEquals("林间小鹿", text(screen, R.id.tvNick));
        screen.findViewById(R.id.ivHangUp).performClick(); // reject
        waitFor(() -> screen.isFinishing());
        assertEquals(invite, lastSignal(IMDelivery.Signal.REJECT).inviteID);

        // A second call: accepted, the caller waits in the room, so the call connects; a third one
        // meanwhile finds the line busy.
        IMDelivery.deliverInvitation(PEER, "{\"call_type\":1,\"room_id\":\"room-b\",\"version\":1}", 20);
        // The caller is put in room-b before the screen opens, so accepting finds them there and
        // the call connects.
        ZegoRoomDirectory.addPeer("room-b", PEER);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AudioChatActivity second = Robolectric.buildActivity(AudioChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        second.findViewById(R.id.ivAccept).performClick();
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        // The newest signal is the ACCEPT for the second call.
        assertEquals(IMDelivery.Signal.ACCEPT, IMDelivery.signals().get(IMDelivery.signals().size() - 1).action);
        String third = IMDelivery.deliverInvitation("PiDan_100003", "{\"call_type\":1,\"room_id\":\"room-c\",\"version\":1}", 20);
        // A third invitation that arrives while CALLING is refused with no tap, with line_busy in
        // the reject data.
        waitFor(() -> lastSignal(IMDelivery.Signal.REJECT).inviteID.equals(third));
        assertTrue(lastSignal(IMDelivery.Signal.REJECT).data.contains("line_busy"));
    }

    @Test
    public void peerNetworkBadFor15SecondsEndsTheCall() throws Exception {
        MainActivity main = signIn("13900000005");
        AudioChatActivity screen = placeVoiceCall(main);
        String room = CallManager.INSTANCE.getRoomId();
        IMDelivery.acceptInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":1}");
        ZegoRoomDirectory.addPeer(room, PEER);
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        // With the peer's quality at DIE, the call is still going after 10 s and has ended after
        // 20 s, so the cut-off lies between them (15 s by the test's name).
        ZegoRoomDirectory.setQuality(room, PEER, ZegoStreamQualityLevel.DIE);
        idle(10);
        assertEquals(CallManager.CallStatus.CALLING, CallManager.INSTANCE.getStatus());
        idle(10);
        waitFor(() -> screen.isFinishing());
        assertEquals("对方网络不佳，通话已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomVoiceMatchFromHomeTabTimesOutOrConnects() throws Exception {
        MainActivity main = signIn("13900000005"); // a man with 100 coins
        // frameTwo switches to the home tab, and the idle lets the switch add UserListFragment.
        main.findViewById(R.id.frameTwo).performClick();
        idle(1);
        androidx.fragment.app.Fragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.vellavo.sx.ui.userlist.UserListFragment) home = f;
        }
        android.view.View voice = home.requireView().findViewById(R.id.menu_icon);
        // menu_icon on that fragment starts a random voice match.
        voice.performClick();
        // TO_INVITED with the MATCH type means the caller waits in a room for someone to join.
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.TO_INVITED);
        assertEquals(CallManager.CallType.MATCH, CallManager.INSTANCE.getAudioType());
        // 31 s with nobody joining pass the match wait, which leaves CallManager idle and shows
        // the timeout toast.
        idle(31); // nobody enters the room
        waitFor(() -> CallManager.INSTANCE.isIdle());
        assertTrue(ShadowToast.showedToast("邀请超时"));

        Thread.sleep(1000); // past the double-tap guard (wall clock)
        voice.performClick();
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.TO_INVITED);
        // The test sends no accept: the join alone connects the match.
        ZegoRoomDirectory.addPeer(CallManager.INSTANCE.getRoomId(), PEER); // a matched woman enters
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(CallManager.CallStatus.CALLING, CallManager.INSTANCE.getStatus());
        // The peer id comes out as 100001, the user behind PEER.
        assertEquals(100001, CallManager.INSTANCE.getPeerIdStatic());
    }

    @Test
    public void placedAndReceivedCallsAreListedOnTheCallsPage() throws Exception {
        MainActivity main = signIn("13900000005"); // a man with 100 coins
        AudioChatActivity placed = placeVoiceCall(main); // to 100001, answered: 80 coins left
        IMDelivery.acceptInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":1}");
        ZegoRoomDirectory.addPeer(CallManager.INSTANCE.getRoomId(), PEER);
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        idle(2);
        coinsBecome(80);
        // The call is hung up through tap, which waits past the double-tap guard and runs the
        // looper.
        tap(placed.findViewById(R.id.ivHangUp));

        // 100003's client opens a room for a call to 100005 and invites; 100005 answers (60 coins left).
        String token = app.mine.MineTestSupport.call("POST", "api/auth/v1/login", null, "token", "onekey-stub:13900000003")
                .getAsJsonObject("data").get("token").getAsString();
        // Registers room-r on the server under 100003's token, with 100005 as the callee, before
        // the invitation arrives.
        app.mine.MineTestSupport.call("POST", "api/message/v1/room", token, "which", "100005", "room_id", "room-r", "room_type", "1");
        IMDelivery.deliverInvitation("PiDan_100003", "{\"call_type\":1,\"room_id\":\"room-r\",\"version\":1}", 20);
        // The caller is in room-r before the accept, so accepting connects.
        ZegoRoomDirectory.addPeer("room-r", "PiDan_100003");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AudioChatActivity received = Robolectric.buildActivity(AudioChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(received.findViewById(R.id.ivAccept));
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        idle(2);
        // The received call is charged to this user as well: 80 less 20 leaves 60.
        coinsBecome(60);
        tap(received.findViewById(R.id.ivHangUp));

        // The messages tab's third page, pulled to refresh, lists both calls with their peers, the newest first.
        main.findViewById(R.id.frameThree).performClick();
        idle(1);
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        idle(1);
        // f2 is the tag FragmentStateAdapter gives the fragment at position 2, the third page. The
        // view of its child UserListFragment is the page, a SmartRefreshLayout.
        android.view.View page = main.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof userlist.UserListFragment).findFirst().get().requireView();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page).autoRefresh();
        // autoRefresh starts the load, and the list holds both calls once it ends.
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> ((userlist.UserListAdapter) list.getAdapter()).getData().size() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Newest first: the received call is at 0, and the placed call is at 1 with its status.
        assertEquals("柠檬汽水", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("林间小鹿", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals("已通话", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status));
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void placedVideoCallConnectsAndHangsUp() throws Exception {
        MainActivity main = signIn("13900000005");
        IMDelivery.Signal before = lastSignal(IMDelivery.Signal.INVITE);
        app.util.ExtensionKt.startCallWithUser(main, peerCard(), true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoChatActivity screen = Robolectric.buildActivity(VideoChatActivity.class, next).setup().get();
        waitFor(() -> lastSignal(IMDelivery.Signal.INVITE) != before);
        String room = CallManager.INSTANCE.getRoomId();
        IMDelivery.acceptInvitation(lastSignal(IMDelivery.Signal.INVITE).inviteID, "{\"call_type\":2}");
        ZegoRoomDirectory.addPeer(room, PEER);
        ZegoRoomDirectory.publishPeer(room, PEER, room + "_zego_stream_" + PEER);
        waitFor(() -> CallManager.INSTANCE.getStatus() == CallManager.CallStatus.CALLING);
        assertTrue(CallManager.INSTANCE.isVideoCall());
        // The hang-up control is imageFirst when it is visible, otherwise imageThird.
        android.view.View first = screen.findViewById(R.id.imageFirst);
        (first.getVisibility() == android.view.View.VISIBLE ? first : screen.findViewById(R.id.imageThird)).performClick();
        waitFor(() -> screen.isFinishing());
        assertTrue(CallManager.INSTANCE.isIdle());
        idle(1); // the payer is asked to evaluate the video call
        assertTrue(contains(app.lifecycle.ActivityTracker.INSTANCE.getCurrentActivity().getWindow().getDecorView(),
                com.vellavo.sx.view.dialog.EvaluatePopup.class));
    }
}
