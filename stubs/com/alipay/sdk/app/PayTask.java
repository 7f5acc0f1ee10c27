// Stands in for Alipay's PayTask (com.alipay.sdk.app). A plain stand-in: no payment is made,
// so payV2 answers unpaid (resultStatus "6001", the user cancelled). Only a test may set
// another answer, with setNextResultForTest, and that answer is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    private static Function<String, Map<String, String>> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * No payment screen opens and the answer comes at once here, whereas Alipay's payV2 blocks its
     * thread until the user finishes or leaves the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Function<String, Map<String, String>> answer;
        synchronized (PayTask.class) {
            answer = nextResult;
            nextResult = null;
        }
        if (answer != null) return new HashMap<>(answer.apply(orderInfo));
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "user cancelled");
        return cancelled;
    }

    /**
     * Test hook: the next payV2 call answers with what this gives for the order (e.g. resultStatus
     * "9000" after the test has told the server the order is paid), once.
     */
    public static void setNextResultForTest(Function<String, Map<String, String>> answer) {
        synchronized (PayTask.class) {
            nextResult = answer;
        }
    }
}
