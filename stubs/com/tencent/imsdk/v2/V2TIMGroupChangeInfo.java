// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMGroupChangeInfo: a group-profile change in a group tip.
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
