// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMMessageReceipt: a read receipt. In onRecvC2CReadReceipt, userID is the peer who read this
// user's messages, up to timestamp (seconds).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final String msgID;
    private final long timestamp;
    private final boolean peerRead;

    V2TIMMessageReceipt(String userID, String msgID, long timestamp, boolean peerRead) {
        this.userID = userID;
        this.msgID = msgID;
        this.timestamp = timestamp;
        this.peerRead = peerRead;
    }

    public String getUserID() {
        return userID;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    @Override
    public String toString() {
        return "V2TIMMessageReceipt{" + userID + ", " + msgID + ", " + timestamp + "}";
    }
}
