// Stands in for Aliyun push's Xiaomi receiver (com.alibaba.sdk.android.push.MiPushBroadcastReceiver).
// A plain stand-in: no Xiaomi push on this host, so onReceive does nothing;
// onNotificationMessageClicked is a no-op for subclasses to extend.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
