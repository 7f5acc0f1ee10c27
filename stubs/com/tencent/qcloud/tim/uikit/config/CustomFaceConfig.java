// Stand-in (not the vendor's code) for the TUIKit class
// com.tencent.qcloud.tim.uikit.config.CustomFaceConfig: the sticker groups given to FaceManager.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceConfig {
    private final List<CustomFaceGroup> faceGroups = new ArrayList<>();

    public void addFaceGroup(CustomFaceGroup group) {
        if (group != null) {
            faceGroups.add(group);
        }
    }

    public List<CustomFaceGroup> getFaceConfigs() {
        return faceGroups;
    }
}
