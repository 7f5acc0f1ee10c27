// Small stand-in for EasyPopup (com.zyyoona7.popup.BasePopup), written from the app's calls: a
// PopupWindow built from a layout (initAttributes, then initViews), shown next to an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    /** Vertical positions for showAtAnchorView. */
    public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal positions for showAtAnchorView. */
    public static final int LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    public T setContext(Context context) { this.context = context; return (T) this; }

    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.contentView = null;
        this.width = width;
        this.height = height;
        return (T) this;
    }

    public T setContentView(View view, int width, int height) {
        this.contentView = view;
        this.layoutId = 0;
        this.width = width;
        this.height = height;
        return (T) this;
    }

    public T setFocusAndOutsideEnable(boolean enable) { this.focusAndOutsideEnable = enable; return (T) this; }

    public T apply() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            initAttributes();
            if (contentView == null && layoutId != 0) {
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            }
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(this);
            initViews(contentView, (T) this);
        }
        return (T) this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        apply();
        contentView.measure(spec(width), spec(height));
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int dx = x, dy = y;
        switch (xGravity) {
            case LEFT: dx -= w; break;
            case RIGHT: dx += anchor.getWidth(); break;
            case ALIGN_RIGHT: dx += anchor.getWidth() - w; break;
            case ALIGN_LEFT: break;
            default: dx += (anchor.getWidth() - w) / 2; break;
        }
        switch (yGravity) {
            case ABOVE: dy -= anchor.getHeight() + h; break;
            case ALIGN_TOP: dy -= anchor.getHeight(); break;
            case ALIGN_BOTTOM: dy -= h; break;
            case BELOW: break;
            default: dy -= (anchor.getHeight() + h) / 2; break;
        }
        popupWindow.showAsDropDown(anchor, dx, dy);
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public PopupWindow getPopupWindow() { return popupWindow; }

    public View getContentView() { return contentView; }

    public boolean isShowing() { return popupWindow != null && popupWindow.isShowing(); }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * This is empty here, while EasyPopup's onDismiss also calls the listener set with
     * setOnDismissListener and clears any background dim.
     */
    @Override
    public void onDismiss() {}
}
