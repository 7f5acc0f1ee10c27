// Stand-in (not the vendor's code) for the Tencent IM SDK class
// com.tencent.imsdk.v2.V2TIMMessageManager: creates messages (text, custom, image, sound, video,
// face), sends them one-to-one, pages the history, deletes, revokes and marks read, all on the
// stand-in's in-memory store (IMCore). A sent message is kept there and can be read back by the
// stand-in's server side (IMDelivery.sentMessages()).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (listener != null && !IMCore.msgListeners.contains(listener)) {
                IMCore.msgListeners.add(listener);
            }
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMCore.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.setText(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.setData(data);
        m.customElem.setDescription(description);
        m.customElem.setExtension(extension);
        return m;
    }

    /** imagePath: a local file (a URL too, when the server side delivers it). */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return m;
    }

    /** soundPath: a local file; duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        return m;
    }

    /** A video file, its type ("mp4"...), duration in seconds and a snapshot (cover) image file. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        V2TIMVideoElem v = new V2TIMVideoElem();
        v.videoPath = videoFilePath;
        v.videoType = type;
        v.duration = duration;
        v.snapshotPath = snapshotPath;
        int[] b = IMCore.bounds(snapshotPath);
        v.snapshotWidth = b[0];
        v.snapshotHeight = b[1];
        m.videoElem = v;
        return m;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage m = IMCore.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        m.faceElem = new V2TIMFaceElem(index, data);
        return m;
    }

    /**
     * Sends message to the user receiver (C2C). groupID is not served (groups are not part of the
     * stand-in). onlineUserOnly messages are not kept in the history. Returns the message's ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return IMCore.send(message, receiver, groupID, priority, onlineUserOnly, offlinePushInfo, callback);
    }

    /** count messages with userID older than lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMCore.history(userID, count, lastMsg, true, callback);
    }

    /** As getC2CHistoryMessageList; the NEWER get types give messages after lastMsg, oldest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null || IMCore.isEmpty(option.getUserID())) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS,
                    option == null ? "option is null" : "the stand-in serves C2C history only");
            return;
        }
        // Cloud and local get types are treated alike in this stub, both reading the one in-memory
        // store; in the SDK the local types read the device's cache and the cloud types ask the
        // server.
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        IMCore.history(option.getUserID(), option.getCount(), option.getLastMsg(), older, callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        IMCore.deleteMessages(messages, callback);
    }

    /** Revokes one's own sent message (up to 2 minutes after sending); the peer is told. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        IMCore.revoke(msg, callback);
    }

    /** Marks the conversation with userID read: its unread count goes to 0, the peer gets a receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (IMCore.isEmpty(userID)) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        IMCore.cleanUnread(IMCore.c2cID(userID), callback);
    }

    /** Marks these received messages read and sends their read receipts. */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        IMCore.readMessages(messageList, callback);
    }
}
