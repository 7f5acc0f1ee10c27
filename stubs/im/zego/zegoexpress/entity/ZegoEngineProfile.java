// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

import android.app.Application;
import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign = "";
    public Application application;
    public ZegoScenario scenario = ZegoScenario.DEFAULT;
}
