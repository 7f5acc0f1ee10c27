// Stands in for an unidentified SDK that the app calls by its scrambled name sdk.SdkManager
// (SdkManager.instance.init(application) at start, SdkManager.instance.pause() whenever an
// activity pauses; perhaps the animation player's shared parser). A plain stand-in: it keeps the
// application and does nothing else.
package sdk;

import android.app.Application;

public class SdkManager {
    public static final SdkManager instance = new SdkManager();

    private Application application;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void pause() {
    }
}
