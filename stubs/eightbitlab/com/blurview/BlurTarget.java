// Small stand-in for BlurView v3 (eightbitlab.com.blurview), written from the app's calls; the FrameLayout whose
// content a BlurView would blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurTarget extends FrameLayout {
    public BlurTarget(Context context) { super(context); }

    public BlurTarget(Context context, AttributeSet attrs) { super(context, attrs); }
}
