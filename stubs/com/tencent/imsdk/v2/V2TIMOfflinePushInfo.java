// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMOfflinePushInfo: the title and text of the offline push attached to a message or invite.
// The stand-in sends no push; the server side (IMDelivery) can read it back from what was sent.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
