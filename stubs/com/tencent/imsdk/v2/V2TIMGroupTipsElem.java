// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMGroupTipsElem: a group system tip. The stand-in serves no groups and never makes one;
// the type exists because the app's conversation summary reads it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupTipsElem extends V2TIMElem {
    private String groupID;
    private int type;
    private final List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = new ArrayList<>();
    private final List<V2TIMGroupChangeInfo> groupChangeInfoList = new ArrayList<>();

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() {
        return memberChangeInfoList;
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return groupChangeInfoList;
    }
}
