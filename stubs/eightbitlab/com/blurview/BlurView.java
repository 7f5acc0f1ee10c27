// Small stand-in for BlurView v3 (eightbitlab.com.blurview), written from the app's calls; it keeps the target and the
// settings and draws its overlay colour (or a translucent veil) over its background, without the
// GPU blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private BlurTarget target;
    private float blurRadius = 16f;
    private boolean blurEnabled = true;
    private int overlayColor = 0x33FFFFFF;

    public BlurView(Context context) { super(context); setWillNotDraw(false); }

    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }

    public BlurViewFacade setupWith(BlurTarget target) {
        this.target = target;
        invalidate();
        return this;
    }

    public BlurTarget getTarget() { return target; }

    public float getBlurRadius() { return blurRadius; }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) { blurEnabled = enabled; invalidate(); return this; }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) { return this; }

    @Override
    public BlurViewFacade setBlurRadius(float radius) { blurRadius = radius; invalidate(); return this; }

    @Override
    public BlurViewFacade setOverlayColor(int color) { overlayColor = color; invalidate(); return this; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled && target != null) canvas.drawColor(overlayColor);
    }
}
