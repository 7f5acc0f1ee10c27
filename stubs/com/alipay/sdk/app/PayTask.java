// Stands in for Alipay's PayTask (com.alipay.sdk.app). A plain stand-in: no payment is made,
// so payV2 answers unpaid (resultStatus "6001", the user cancelled). Only a test may set
// another answer, with setNextResultForTest, and that answer is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result;
        synchronized (PayTask.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result != null) return new HashMap<>(result);
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "user cancelled");
        return cancelled;
    }

    /** Test hook: the next payV2 call answers with this map (e.g. resultStatus "9000"), once. */
    public static void setNextResultForTest(Map<String, String> result) {
        synchronized (PayTask.class) {
            nextResult = result == null ? null : new HashMap<>(result);
        }
    }
}
