// Small stand-in for SwitchView (ch.ielse.view.SwitchView), written from the app's calls: a drawn
// on/off switch; a tap toggles it and tells the listener (toggleToOn / toggleToOff).
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private boolean opened;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) { this(context, null); }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** A tap toggles first, so a click listener the app sets sees the new state. */
    @Override
    public boolean performClick() {
        // This stub flips the state itself before calling the listener. In the SwitchView library
        // a tap only asks the listener, with toggleToOn from off and toggleToOff from on, and the
        // listener must call toggleSwitch to change the state.
        toggleSwitch(!opened);
        if (listener != null) {
            if (opened) listener.toggleToOn(this); else listener.toggleToOff(this);
        }
        return super.performClick();
    }

    public boolean isOpened() { return opened; }

    public void setOpened(boolean isOpened) {
        opened = isOpened;
        invalidate();
    }

    public void toggleSwitch(boolean isOpened) { setOpened(isOpened); }

    public void setOnStateChangedListener(OnStateChangedListener listener) { this.listener = listener; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? 0xFF4EBB7F : 0xFFE3E3E3);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? w - r : r, r, r * 0.85f, paint);
    }
}
