// Stands in for the analytics SDK wrapper the app calls under its scrambled name
// analytics.AnalyticsHelper (init at start, start once the user agreed; listed with Umeng). A plain
// stand-in: initialisation succeeds and nothing is collected or sent.
package analytics;

import android.content.Context;

public class AnalyticsHelper {
    public static void init(Context context) {
    }

    public static void start(Context context) {
    }
}
