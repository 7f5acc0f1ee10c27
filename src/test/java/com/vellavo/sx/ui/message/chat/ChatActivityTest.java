/*
 * Robolectric tests of ChatActivity against the running stub server that RunningServer provides as
 * `server`. Each test signs a phone number in through SignedIn.start, opens a chat with
 * ChatActivity.Companion.start, and builds the activity from the intent that MainActivity started.
 * IMDelivery both delivers peer messages into the chat and records what the chat sent to a peer
 * id. The chat works asynchronously, so every check is preceded by SignedIn.await or
 * SignedIn.idle. The open and item helpers at the end hold the shared steps for opening a chat and
 * finding a message's row.
 */
package com.vellavo.sx.ui.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.MineTestSupport;
import app.session.AppPrefs;
import app.tabs.SignedIn;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.imsdk.v2.IMDelivery;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.vellavo.chat.entity.Intimacy;
import com.vellavo.sx.R;
import com.vellavo.sx.ui.container.MainActivity;
import com.vellavo.sx.ui.mine.profile.ProfileActivityTest.RecorderWritingFile;
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity;
import com.vellavo.sx.view.dialog.MediaChatChooseDialog;
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.RunningServer;

/** The chat: history, a text charged first and sent over IM, and too few coins opening the buy-coins tip. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends RunningServer {
    @Test
    public void textIsChargedThenSentAndTooFewCoinsOpenTheBuyTip() throws Exception {
        // The peer's text is delivered before the chat opens, so it must already be in the list
        // when the chat loads.
        MainActivity main = SignedIn.start(server, "13900000002");
        IMDelivery.deliverText("PiDan_100001", "你好");
        ChatActivity.Companion.start(main, 100001, null, false);
        // Start only records the intent; building the activity from getNextStartedActivity is what
        // creates and shows the chat.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.messageRecycler);
        // Typing waits until the list has filled, with a count of 2 that includes the text
        // delivered above.
        SignedIn.await(() -> messages.getAdapter().getItemCount() == 2);

        ((EditText) chat.findViewById(R.id.inputText)).setText("晚上好");
        chat.findViewById(R.id.countText).performClick();
        // The charge is made before the IM send, so the send count is polled rather than checked
        // at once.
        SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_100001").size() == 1);
        List<V2TIMMessage> sent = IMDelivery.sentMessagesTo("PiDan_100001");
        assertEquals("晚上好", sent.get(0).getTextElem().getText());
        // The charged amount, 10 coins, travels in the message's cloud custom data, and the
        // assertion message prints that data when it fails.
        assertTrue(sent.get(0).getCloudCustomData(), sent.get(0).getCloudCustomData().contains("\"amount\":10"));

        // 15 coins less 10: the next message (after the send button's 1 s debounce) is refused with 10014.
        Thread.sleep(1100);
        ((EditText) chat.findViewById(R.id.inputText)).setText("在吗");
        chat.findViewById(R.id.countText).performClick();
        // The buy-coins tip is a MaterialDialog whose custom view is a CommonTipDialog, so the
        // latest dialog is checked on both counts.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() instanceof CommonTipDialog);
        // The count is still 1, so the refused message never reached IM.
        assertEquals(1, IMDelivery.sentMessagesTo("PiDan_100001").size());
    }

    @Test
    public void peerMessageShowsInTheOpenChatIsReadAndItsVoicePlaysFromTheServer() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        ChatActivity.Companion.start(main, 100003, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A non-empty nickname shows that the peer's profile has loaded, which is the point at
        // which the chat is ready.
        SignedIn.await(() -> ((TextView) chat.findViewById(R.id.nickText)).getText().length() > 0);
        RecyclerView messages = chat.findViewById(R.id.messageRecycler);
        SignedIn.idle();
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) messages.getAdapter()).getHeaderLayoutCount()); // the peer's card
        // The count is kept so the next check does not depend on how much history the chat held.
        int before = messages.getAdapter().getItemCount();

        IMDelivery.deliverText("PiDan_100003", "你好呀");
        SignedIn.await(() -> messages.getAdapter().getItemCount() == before + 1);
        // Read at once: the messages tab's badge counts nothing.
        SignedIn.idle();
        assertEquals("0", ((TextView) main.findViewById(R.id.textThree)).getText().toString());

        // A voice on the media host (as the backend sends one): fetched from the server, then played from that copy.
        List<DataSource> played = new ArrayList<>();
        // The provider records each source the player is asked to open and reports 8000 ms media
        // to it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(8000, 0);
        });
        // The voice's address points at the stub server's media path, and 8 is the sound element's
        // length.
        V2TIMMessage voice = V2TIMManager.getMessageManager().createSoundMessage(server.baseUrl() + "media/audios/100004/feed_4.amr", 8);
        IMDelivery.deliver("PiDan_100003", voice);
        // A voice delivery only makes a row appear once the list refreshes, so the row is polled
        // for.
        SignedIn.await(() -> item(chat, voice) != null);
        item(chat, voice).findViewById(R.id.layout_voice).performClick();
        SignedIn.await(() -> !played.isEmpty());
        // The expected local copy sits in the cache dir, named by the sound element's UUID plus
        // ".amr".
        File copy = new File(chat.getCacheDir(), voice.getSoundElem().getUUID() + ".amr");
        // Exactly one source was opened, and it was the local copy rather than the remote address.
        assertEquals(List.of(DataSource.toDataSource(copy.getPath())), played);
        // The copy holds the same bytes as the stub server's file, so the download was written in
        // full.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/audios/100004/feed_4.amr")), Files.readAllBytes(copy.toPath()));

        // A copy the player can't read: the tap plays nothing, and the chat goes on.
        V2TIMMessage unreadable = V2TIMManager.getMessageManager().createSoundMessage(server.baseUrl() + "media/audios/100004/feed_4.amr", 8);
        IMDelivery.deliver("PiDan_100003", unreadable);
        SignedIn.await(() -> item(chat, unreadable) != null);
        File broken = new File(chat.getCacheDir(), unreadable.getSoundElem().getUUID() + ".amr");
        // An empty file is created at the copy's path before the tap, and the player is made to
        // throw on it.
        assertTrue(broken.createNewFile());
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new java.io.IOException("unreadable"));
        item(chat, unreadable).findViewById(R.id.layout_voice).performClick();
        SignedIn.idle();
        // The list still holds only the first voice, so no play happened for the broken copy.
        assertEquals(1, played.size());
        // No animation on iv_play means the play animation was never started for the failed voice.
        assertEquals(null, item(chat, unreadable).findViewById(R.id.iv_play).getAnimation());
    }

    @Test
    public void blockFromTheMenuEndsTheChatAndStopsThePeersMessages() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000002");
        ChatActivity.Companion.start(main, 100003, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> ((TextView) chat.findViewById(R.id.nickText)).getText().length() > 0);

        // Tapping the avatar opens a dialog whose recyclerView lists the menu entries.
        chat.findViewById(R.id.avatarImage).performClick();
        SignedIn.idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Position 0 is the first menu entry, and its titleText is the part that takes the click.
        menu.getLayoutManager().findViewByPosition(0).findViewById(R.id.titleText).performClick();
        SignedIn.idle();
        // The confirm dialog that follows is the latest dialog, and its sure button carries out
        // the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        SignedIn.await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        // After the block, deliverText returns null, meaning the peer's text was not delivered.
        assertEquals(null, IMDelivery.deliverText("PiDan_100003", "还在吗"));
    }

    /** Ten texts to 林间小鹿 raise the intimacy to the 10℃ that calls need: the open chat's call sheet then places the call. */
    @Test
    public void textThatReachesTheIntimacyThresholdUnlocksCallsInTheOpenChat() throws Exception {
        // Logging in through the API gives a token for the order and payment calls below.
        String token = MineTestSupport.call("POST", "api/auth/v1/login", null, "token", "onekey-stub:13900000005")
                .getAsJsonObject("data").get("token").getAsString(); // 山野少年, 100 coins, 0℃ with her
        String order = MineTestSupport.call("POST", "api/trade/v1/wxpay/order", token, "product_id", "1")
                .getAsJsonObject("data").get("out_trade_no").getAsString();
        // The payment notice credits the order, so this user holds 100 + 60 = 160 coins before
        // chatting.
        MineTestSupport.call("POST", "pay/notify", null, "out_trade_no", order); // 60 coins more, for the call
        ChatActivity chat = open(SignedIn.start(server, "13900000005"), 100001);
        // Ten texts charged 10 each take 100 coins and leave 60.
        for (int i = 1; i <= 10; i++) {
            // The loop counter is copied into an effectively final local so the await lambda can
            // read it.
            int sent = i;
            // Each text waits out the send button's one-second debounce, or the tap would be
            // ignored.
            Thread.sleep(1100);
            ((EditText) chat.findViewById(R.id.inputText)).setText("第" + i + "条");
            chat.findViewById(R.id.countText).performClick();
            // Each round waits for its own send, so the sends stay in order and counted.
            SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_100001").size() == sent);
        }
        // sweetText shows the intimacy the ten texts reached.
        assertEquals("10.0℃", ((TextView) chat.findViewById(R.id.sweetText)).getText().toString());
        java.lang.reflect.Field status = ChatActivity.class.getDeclaredField("intimacy"); // reloaded on the crossing
        status.setAccessible(true);
        // The field is reloaded asynchronously, so canCall is polled rather than read once.
        SignedIn.await(() -> canCall(status, chat));

        // Tapping blurTarget opens the call sheet, which is attached inside the window's decor
        // view rather than shown as a dialog.
        chat.findViewById(R.id.blurTarget).performClick();
        SignedIn.idle();
        View sheet = MineTestSupport.find(chat.getWindow().getDecorView(), MediaChatChooseDialog.class, null);
        sheet.findViewById(R.id.llVoiceCall).performClick();
        // The call activity is started through the application, so the next started activity is
        // read from it and not from main.
        assertEquals(AudioChatActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The field is read through reflection, and IllegalAccessException becomes an AssertionError
     * so that the await lambda throws no checked exception.
     */
    private static boolean canCall(java.lang.reflect.Field status, ChatActivity chat) {
        try {
            return ((Intimacy) status.get(chat)).canCall();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A sticker from the panel, a recorded voice and a picked photo, each charged (10 coins) and sent; a video to the customer service (free). */
    @Test
    @Config(shadows = RecorderWritingFile.class, qualifiers = "w360dp-h740dp-xxhdpi") // a phone's screen: the sticker panel (600 px, 200 dp) leaves the messages room
    public void stickerVoicePhotoAndVideoAreChargedThenSent() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000005");
        AppPrefs.INSTANCE.savePrefixedInt("keyboard.h", 600); // the keyboard's height, measured before: the sticker panel takes it
        ChatActivity chat = open(main, 100001);
        // Tapping coverImage opens the sticker panel inside fragment_container.
        chat.findViewById(R.id.coverImage).performClick();
        SignedIn.idle();
        // The third child of the panel's first RecyclerView is the sticker that is tapped.
        ImageView sticker = (ImageView) MineTestSupport.find(chat.findViewById(R.id.fragment_container), RecyclerView.class, null).getChildAt(2);
        assertTrue(((BitmapDrawable) sticker.getDrawable()).getBitmap() != null); // its art, from the assets
        sticker.performClick();

        // RECORD_AUDIO is granted beforehand, so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The player reports 3400 ms for the recording, which reaches the message as 3 whole
        // seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3400, 0));
        chat.findViewById(R.id.moreIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first tap starts recording and the second, more than a second later, stops it.
        sheet.findViewById(R.id.recordAudioView).performClick();
        Thread.sleep(1100);
        sheet.findViewById(R.id.recordAudioView).performClick();
        sheet.findViewById(R.id.bottom2RowImage).performClick();

        chat.findViewById(R.id.searchIcon).performClick();
        // Picking photo.png through the picker sends it as an image message.
        MineTestSupport.pick(chat, MineTestSupport.file("photo.png", true), false);
        // The sticker, the voice and the photo each take their own asynchronous path, so all three
        // sends are awaited together.
        SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_100001").size() == 3);
        List<Integer> types = new ArrayList<>();
        for (V2TIMMessage m : IMDelivery.sentMessagesTo("PiDan_100001")) {
            types.add(m.getElemType());
            assertTrue(m.getCloudCustomData(), m.getCloudCustomData().contains("\"amount\":10"));
            if (m.getFaceElem() != null) assertEquals("02", new String(m.getFaceElem().getData()));
            if (m.getSoundElem() != null) assertEquals(3, m.getSoundElem().getDuration());
        }
        // The send order is not fixed, so the types are sorted before being compared with the
        // expected list.
        types.sort(null);
        assertEquals(List.of(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, V2TIMMessage.V2TIM_ELEM_TYPE_FACE), types);
        V2TIMMessage photo = IMDelivery.sentMessagesTo("PiDan_100001").stream().filter(m -> m.getImageElem() != null).findFirst().get();
        // The photo row loads its picture asynchronously, so the check waits until iv_content
        // shows one.
        SignedIn.await(() -> MineTestSupport.showsPicture(item(chat, photo).findViewById(R.id.iv_content)));
        assertTrue(MineTestSupport.showsPicture(item(chat, photo).findViewById(R.id.iv_content))); // the sent photo shows

        // The customer service's chat picks a photo or a video; the video goes with its length and first frame.
        ChatActivity service = open(main, 4);
        // The picked video is copied to im_videos/clip.mp4 in the external cache dir, or in the
        // cache dir when that is null, and the metadata is registered at that path beforehand.
        File copy = new File(service.getExternalCacheDir() != null ? service.getExternalCacheDir() : service.getCacheDir(), "im_videos/clip.mp4");
        // The 5000 ms duration reaches the video element as 5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // A 32×24 frame is registered at time 1 as the video's first frame for the retriever to
        // return.
        ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        service.findViewById(R.id.searchIcon).performClick();
        MineTestSupport.pick(service, MineTestSupport.file("clip.mp4", false), false);
        SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_4").size() == 1);
        assertEquals(5, IMDelivery.sentMessagesTo("PiDan_4").get(0).getVideoElem().getDuration());
    }

    /** A quick reply read by the peer, the peer's revoked message, and the copy and delete menu of one's own message. */
    @Test
    public void quickReplyIsReadRevokeShowsAndOwnMessageIsCopiedAndDeleted() throws Exception {
        MainActivity main = SignedIn.start(server, "13900000005");
        ChatActivity chat = open(main, 100001);
        RecyclerView phrases = chat.findViewById(R.id.phraseRecycler);
        // The quick replies load asynchronously, and three of them are awaited.
        SignedIn.await(() -> phrases.getChildCount() == 3);
        phrases.getChildAt(1).performClick();
        SignedIn.await(() -> IMDelivery.sentMessagesTo("PiDan_100001").size() == 1);
        V2TIMMessage quick = IMDelivery.sentMessagesTo("PiDan_100001").get(0);
        assertEquals("在干嘛呢？", quick.getTextElem().getText());
        // The quick reply is marked in its cloud custom data with "greet".
        assertTrue(quick.getCloudCustomData(), quick.getCloudCustomData().contains("greet"));
        SignedIn.await(() -> item(chat, quick) != null);
        // loading_right stays hidden until the peer has read the message.
        assertEquals(View.GONE, item(chat, quick).findViewById(R.id.loading_right).getVisibility());
        IMDelivery.readByPeer("PiDan_100001");
        // After readByPeer, the row's loading_right becomes visible as the read mark.
        SignedIn.await(() -> item(chat, quick).findViewById(R.id.loading_right).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, item(chat, quick).findViewById(R.id.loading_right).getVisibility());

        V2TIMMessage said = IMDelivery.deliverText("PiDan_100001", "说错了");
        SignedIn.await(() -> item(chat, said) != null);
        IMDelivery.revoke(said.getMsgID());
        // A revoked message is redrawn as a row that has tv_call, which is why its presence is
        // awaited.
        SignedIn.await(() -> item(chat, said).findViewById(R.id.tv_call) != null);
        assertEquals("对方撤回了一条消息", ((TextView) item(chat, said).findViewById(R.id.tv_call)).getText().toString());

        // A long click on the text opens a popup window, whose tv_btn_1 copies the text to the
        // clipboard.
        item(chat, quick).findViewById(R.id.tv_content).performLongClick();
        SignedIn.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_btn_1).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("在干嘛呢？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy closes the menu, so a second long click opens a fresh popup for the delete.
        item(chat, quick).findViewById(R.id.tv_content).performLongClick();
        SignedIn.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_btn_2).performClick();
        // Deleting removes the message from the adapter's data, so item returns null.
        SignedIn.await(() -> item(chat, quick) == null);
        // The message object itself is marked as deleted.
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED, quick.getStatus());
    }

    /**
     * Opens the chat with a user and returns it once its nickname has loaded, the same steps the
     * earlier tests take inline.
     */
    private static ChatActivity open(MainActivity main, int user) throws Exception {
        ChatActivity.Companion.start(main, user, null, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> ((TextView) chat.findViewById(R.id.nickText)).getText().length() > 0);
        return chat;
    }

    /** The list's row of the message (the list scrolled to it), or null when the list holds it no more. */
    private static View item(ChatActivity chat, V2TIMMessage message) {
        // The row is found from the message's index in the adapter's data, using the message's
        // equals.
        RecyclerView list = chat.findViewById(R.id.messageRecycler);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        int at = adapter.getData().indexOf(message);
        if (at < 0) return null;
        // Adapter positions count the header rows, such as the peer's card, so the data index is
        // shifted by the header count.
        list.scrollToPosition(at + adapter.getHeaderLayoutCount());
        // Idling the main looper lets the list lay out after the scroll, so the holder exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at + adapter.getHeaderLayoutCount());
        // The holder can still be null when the row was not bound, and then null is returned too.
        return holder == null ? null : holder.itemView;
    }
}
