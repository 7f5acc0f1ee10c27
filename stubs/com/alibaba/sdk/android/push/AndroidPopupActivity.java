// Stands in for Aliyun push's AndroidPopupActivity (com.alibaba.sdk.android.push), the screen a
// vendor's system notification opens. A plain stand-in: an Activity; no vendor notification
// reaches it here, so onSysNoticeOpened is left to subclasses and never called by the stand-in.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    /**
     * The push SDK's popup activity reads the opening intent itself and passes its title, summary
     * and extras to this method.
     */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
