// Stand-in (not the vendor's code) for the ZEGO Express SDK: result of sendCustomCommand.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
