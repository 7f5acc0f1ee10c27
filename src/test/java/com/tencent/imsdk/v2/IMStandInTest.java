package com.tencent.imsdk.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The IM stand-in (stubs/com/tencent/imsdk/v2): send, deliver, history, conversations, receipts, revoke, blacklist, signalling; a new Application starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMStandInTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void messagesConversationsAndSignalling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        V2TIMManager im = V2TIMManager.getInstance();
        List<String> ev = new ArrayList<>();
        im.addIMSDKListener(new V2TIMSDKListener() {
            @Override public void onConnectSuccess() { ev.add("connected"); }
            @Override public void onKickedOffline() { ev.add("kicked"); }
        });
        assertTrue(im.initSDK(app, 1400000, new V2TIMSDKConfig()));
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override public void onRecvNewMessage(V2TIMMessage msg) { ev.add("new:" + msg.getSender() + ":" + (msg.getTextElem() == null ? msg.getElemType() : msg.getTextElem().getText())); }
            @Override public void onRecvMessageRevoked(String id) { ev.add("revoked:" + id); }
            @Override public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> l) { ev.add("receipt:" + l.get(0).getUserID()); }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override public void onNewConversation(List<V2TIMConversation> l) { ev.add("newconv:" + l.get(0).getConversationID()); }
            @Override public void onConversationChanged(List<V2TIMConversation> l) { ev.add("conv:" + l.get(0).getConversationID() + ":" + l.get(0).getUnreadCount()); }
            @Override public void onTotalUnreadMessageCountChanged(long n) { ev.add("total:" + n); }
        });
        String[] res = new String[1];
        im.login("u1", "sig", new V2TIMCallback() {
            public void onSuccess() { res[0] = "ok"; }
            public void onError(int c, String d) { res[0] = "err" + c; }
        });
        idle();
        assertEquals("ok", res[0]);
        assertEquals("u1", im.getLoginUser());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, im.getLoginStatus());

        // send a text
        V2TIMMessage t = V2TIMManager.getMessageManager().createTextMessage("hello");
        V2TIMOfflinePushInfo push = new V2TIMOfflinePushInfo(); push.setTitle("新消息");
        List<String> sendEv = new ArrayList<>();
        V2TIMManager.getMessageManager().sendMessage(t, "u2", null, 0, false, push, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int p) { sendEv.add("p" + p); }
            public void onSuccess(V2TIMMessage m) { sendEv.add("ok:" + m.getStatus()); }
            public void onError(int c, String d) { sendEv.add("err:" + c); }
        });
        idle();
        assertEquals("[ok:2]", sendEv.toString());
        assertEquals(1, IMDelivery.sentMessagesTo("u2").size());
        assertEquals("新消息", IMDelivery.sentMessages().get(0).getOfflinePushInfo().getTitle());

        // image
        File img = new File(app.getCacheDir(), "a.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(img)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        V2TIMMessage im1 = V2TIMManager.getMessageManager().createImageMessage(img.getPath());
        sendEv.clear();
        V2TIMManager.getMessageManager().sendMessage(im1, "u2", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int p) { sendEv.add("p" + p); }
            public void onSuccess(V2TIMMessage m) { sendEv.add("ok"); }
            public void onError(int c, String d) { sendEv.add("err:" + c + d); }
        });
        idle();
        assertEquals("[p0, p100, ok]", sendEv.toString());
        assertEquals(3, im1.getImageElem().getImageList().size());
        assertEquals(40, im1.getImageElem().getImageList().get(0).getWidth());
        assertEquals(20, im1.getImageElem().getImageList().get(0).getHeight());
        File dl = new File(app.getCacheDir(), "dl/x.png");
        boolean[] dlOk = {false};
        im1.getImageElem().getImageList().get(1).downloadImage(dl.getPath(), new V2TIMDownloadCallback() {
            public void onProgress(V2TIMElem.V2ProgressInfo p) {}
            public void onSuccess() { dlOk[0] = true; }
            public void onError(int c, String d) {}
        });
        idle();
        assertTrue(dlOk[0]);
        assertEquals(img.length(), dl.length());

        // missing file
        sendEv.clear();
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createSoundMessage("/nope.amr", 3), "u2", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int p) {}
            public void onSuccess(V2TIMMessage m) { sendEv.add("ok"); }
            public void onError(int c, String d) { sendEv.add("err:" + c); }
        });
        idle();
        assertEquals("[err:6017]", sendEv.toString());

        // delivery from u2
        ev.clear();
        IMDelivery.setUserProfile("u2", "{\"nick\":\"Bob\"}", "http://x/a.png");
        V2TIMMessage in1 = IMDelivery.deliverText("u2", "hi there");
        assertNotNull(in1);
        idle();
        assertTrue(ev.contains("new:u2:hi there"));
        assertTrue(ev.contains("conv:c2c_u2:1"));
        assertTrue(ev.contains("total:1"));
        IMDelivery.deliverText("u3", "yo");
        idle();
        assertTrue(ev.contains("newconv:c2c_u3"));

        // conversations paging
        List<V2TIMConversationResult> pages = new ArrayList<>();
        V2TIMValueCallback<V2TIMConversationResult> pcb = new V2TIMValueCallback<V2TIMConversationResult>() {
            public void onSuccess(V2TIMConversationResult r) { pages.add(r); }
            public void onError(int c, String d) { fail(d); }
        };
        V2TIMManager.getConversationManager().getConversationList(0, 1, pcb);
        idle();
        assertEquals("c2c_u3", pages.get(0).getConversationList().get(0).getConversationID());
        assertFalse(pages.get(0).isFinished());
        V2TIMManager.getConversationManager().getConversationList(pages.get(0).getNextSeq(), 1, pcb);
        idle();
        V2TIMConversation c2 = pages.get(1).getConversationList().get(0);
        assertEquals("c2c_u2", c2.getConversationID());
        assertEquals("{\"nick\":\"Bob\"}", c2.getShowName());
        assertEquals(1, c2.getUnreadCount());
        assertEquals("hi there", c2.getLastMessage().getTextElem().getText());
        assertTrue(pages.get(1).isFinished());

        // pin u2 -> first
        V2TIMManager.getConversationManager().pinConversation("c2c_u2", true, null);
        pages.clear();
        V2TIMManager.getConversationManager().getConversationList(0, 10, pcb);
        idle();
        assertEquals("c2c_u2", pages.get(0).getConversationList().get(0).getConversationID());
        assertTrue(pages.get(0).getConversationList().get(0).isPinned());

        // history paging
        List<List<V2TIMMessage>> hist = new ArrayList<>();
        V2TIMValueCallback<List<V2TIMMessage>> hcb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> l) { hist.add(l); }
            public void onError(int c, String d) { fail(d); }
        };
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("u2", 2, null, hcb);
        idle();
        assertEquals(2, hist.get(0).size());
        assertSame(in1, hist.get(0).get(0));
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL, hist.get(0).get(1).getStatus());
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("u2", 2, hist.get(0).get(1), hcb);
        idle();
        assertSame(im1, hist.get(1).get(0));
        assertSame(t, hist.get(1).get(1));

        // clean unread (bare user id, as ChatManager passes) -> receipt
        ev.clear();
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("u2", 0, 0, null);
        idle();
        assertTrue(ev.toString(), ev.contains("conv:c2c_u2:0"));
        assertEquals("u2", IMDelivery.readReceipts().get(0).getUserID());

        // peer read
        ev.clear();
        assertFalse(t.isPeerRead());
        assertTrue(IMDelivery.readByPeer("u2"));
        idle();
        assertTrue(t.isPeerRead());
        assertTrue(ev.contains("receipt:u2"));

        // peer revoke
        ev.clear();
        assertTrue(IMDelivery.revoke(in1.getMsgID()));
        idle();
        assertTrue(ev.contains("revoked:" + in1.getMsgID()));
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, in1.getStatus());

        // self revoke
        V2TIMManager.getMessageManager().revokeMessage(t, null);
        idle();
        assertEquals(1, IMDelivery.revokedMessages().size());

        // delete message
        V2TIMManager.getMessageManager().deleteMessages(java.util.Collections.singletonList(im1), null);
        hist.clear();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("u2", 20, null, hcb);
        idle();
        assertFalse(hist.get(0).contains(im1));

        // blacklist
        List<V2TIMFriendOperationResult> br = new ArrayList<>();
        V2TIMManager.getFriendshipManager().addToBlackList(java.util.Collections.singletonList("u3"), new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            public void onSuccess(List<V2TIMFriendOperationResult> l) { br.addAll(l); }
            public void onError(int c, String d) {}
        });
        idle();
        assertEquals(0, br.get(0).getResultCode());
        assertNull(IMDelivery.deliverText("u3", "spam"));
        IMDelivery.setBlockedBy("u4", true);
        sendEv.clear();
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("x"), "u4", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int p) {}
            public void onSuccess(V2TIMMessage m) { sendEv.add("ok"); }
            public void onError(int c, String d) { sendEv.add("err:" + c); }
        });
        idle();
        assertEquals("[err:20007]", sendEv.toString());

        // delete conversation
        V2TIMManager.getConversationManager().deleteConversation("c2c_u3", null);
        pages.clear();
        V2TIMManager.getConversationManager().getConversationList(0, 10, pcb);
        idle();
        for (V2TIMConversation c : pages.get(0).getConversationList()) assertNotEquals("c2c_u3", c.getConversationID());

        // signalling
        List<String> sig = new ArrayList<>();
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            public void onReceiveNewInvitation(String id, String inviter, String g, List<String> l, String data) { sig.add("recv:" + inviter + ":" + l + ":" + data); }
            public void onInviteeAccepted(String id, String who, String data) { sig.add("acc:" + who); }
            public void onInviteeRejected(String id, String who, String data) { sig.add("rej:" + who); }
            public void onInvitationCancelled(String id, String who, String data) { sig.add("cancel:" + who); }
            public void onInvitationTimeout(String id, List<String> l) { sig.add("timeout:" + l); }
        });
        String inv = V2TIMManager.getSignalingManager().invite("u2", "{\"room\":1}", false, null, 20, null);
        assertNotNull(inv);
        idle();
        assertEquals("invite", IMDelivery.signals().get(0).action);
        assertTrue(IMDelivery.acceptInvitation(inv, "{}"));
        idle();
        assertEquals("[acc:u2]", sig.toString());
        String inv2 = V2TIMManager.getSignalingManager().invite("u2", "{}", false, null, 20, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("[acc:u2, timeout:[u2]]", sig.toString());
        sig.clear();
        String in = IMDelivery.deliverInvitation("u5", "{\"a\":1}", 20);
        idle();
        assertEquals("[recv:u5:[u1]:{\"a\":1}]", sig.toString());
        String[] r2 = new String[1];
        V2TIMManager.getSignalingManager().reject(in, "{}", new V2TIMCallback() {
            public void onSuccess() { r2[0] = "ok"; }
            public void onError(int c, String d) { r2[0] = "err" + c; }
        });
        idle();
        assertEquals("ok", r2[0]);
        assertEquals("reject", IMDelivery.signals().get(IMDelivery.signals().size() - 1).action);
        String in3 = IMDelivery.deliverInvitation("u5", "{}", 20);
        assertTrue(IMDelivery.cancelInvitation(in3, "{}"));
        idle();
        assertTrue(sig.toString(), sig.contains("cancel:u5"));

        // push config
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(35019, "tok"), null);
        assertEquals("tok", IMDelivery.offlinePushConfig().getToken());

        // kicked
        ev.clear();
        IMDelivery.kickOffline();
        idle();
        assertTrue(ev.contains("kicked"));
        assertNull(im.getLoginUser());

        // TUIKit
        com.tencent.qcloud.tim.uikit.TUIKit.init(app);
        assertTrue(com.tencent.qcloud.tim.uikit.utils.ScreenUtil.dip2px(10f) > 0);
        int[] sz = com.tencent.qcloud.tim.uikit.utils.ImageUtil.getImageSize(img.getPath());
        assertEquals(40, sz[0]);
        assertEquals(20, sz[1]);
        assertTrue(com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getScreenWidth(app) > 0);
        android.widget.TextView tv = new android.widget.TextView(app);
        com.tencent.qcloud.tim.uikit.component.face.FaceManager.handlerEmojiText(tv, "[微笑]x", false);
        assertEquals("[微笑]x", tv.getText().toString());
    }

    @Test
    public void newProcessStartsOver() {
        // a second test = a new Application: nothing from before
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertTrue(IMDelivery.sentMessages().isEmpty());
    }
}
