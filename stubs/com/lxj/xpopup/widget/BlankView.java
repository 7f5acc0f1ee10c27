// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the placeholder drawn as a rounded
// rectangle with a stroke while an image loads.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class BlankView extends View {
    public int color = 0xFFFFFFFF;
    public int strokeColor = 0xFFDDDDDD;
    public int radius = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BlankView(Context context) { super(context); }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
