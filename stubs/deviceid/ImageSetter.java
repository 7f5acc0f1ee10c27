// Stands in for the UAID device-id SDK's result type, under the name the app's code uses
// (deviceid.ImageSetter, passed to UaidResultListener.onUaidResult). A plain stand-in: the app
// reads nothing from it, and the stand-in SDK never produces one.
package deviceid;

public class ImageSetter {
}
