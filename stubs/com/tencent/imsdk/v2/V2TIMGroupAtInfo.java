// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMGroupAtInfo: an @-mention in a group conversation. The stand-in serves no groups, so
// conversations carry an empty list of these.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
    private long seq;
    private int atType;

    public long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
