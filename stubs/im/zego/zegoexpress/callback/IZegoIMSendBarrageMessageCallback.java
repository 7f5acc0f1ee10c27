// Stand-in (not the vendor's code) for the ZEGO Express SDK: result of sendBarrageMessage.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBarrageMessageCallback {
    void onIMSendBarrageMessageResult(int errorCode, String messageID);
}
