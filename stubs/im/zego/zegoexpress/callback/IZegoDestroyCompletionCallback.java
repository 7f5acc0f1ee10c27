// Stand-in (not the vendor's code) for the ZEGO Express SDK: called once destroyEngine has finished.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
