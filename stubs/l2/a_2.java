// Stands in for the Ocean Engine (ByteDance) conversion SDK's entry point, which the app's code
// names by its obfuscated name l2.a_2 (called as l2.a_2.d.d(context, config, activity); no
// published class has this name). A plain stand-in: initialisation does nothing and reports no
// conversion (no network).
package l2;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public static final a_2 d = new a_2();

    public void d(Context context, n2.a_2 config, Activity activity) {
    }
}
