// Stands in for the UAID device-id SDK's result callback, under the name the app's code uses
// (callback.UaidResultListener). A plain stand-in.
package callback;

import deviceid.ImageSetter;

public interface UaidResultListener {
    void onUaidResult(ImageSetter uaidResult);
}
