// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup is a full-size FrameLayout
// added to the activity's decor view on show() and removed on dismiss(); it calls addInnerContent,
// initPopupContent and onCreate once, then onShow / onDismiss each time, and onDestroy on destroy().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected View popupImplView;
    private boolean created;
    private LifecycleRegistry lifecycleRegistry;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return lifecycleRegistry; }

    /** The layout inflated into the popup; 0 for none. */
    protected int getImplLayoutId() { return 0; }

    protected int getPopupWidth() { return 0; }

    protected int getPopupHeight() { return 0; }

    protected int getMaxWidth() { return 0; }

    protected int getMaxHeight() { return 0; }

    /** The view that holds the content; touches outside it count as outside the popup. */
    public View getPopupContentView() { return getChildCount() > 0 ? getChildAt(0) : this; }

    public View getPopupImplView() { return popupImplView; }

    /** The container that getImplLayoutId() is inflated into. */
    protected ViewGroup getInnerContainer() { return this; }

    /** Inflates getImplLayoutId() into the popup's container. */
    protected void addInnerContent() {
        int layout = getImplLayoutId();
        if (layout != 0) {
            ViewGroup container = getInnerContainer();
            popupImplView = LayoutInflater.from(getContext()).inflate(layout, container, false);
            container.addView(popupImplView);
        }
    }

    protected void initPopupContent() {}

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    protected void onDestroy() {}

    protected void beforeShow() {}

    protected void applySize() {
        ViewGroup container = getInnerContainer();
        if (container == this) return;
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp == null) return;
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        container.setLayoutParams(lp);
    }

    /**
     * This adds the popup straight to the decor view with no animation, ignoring popupAnimation
     * and animationDuration; XPopup animates the popup in and out.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null || popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
            addInnerContent();
            ViewGroup container = getInnerContainer();
            if (popupImplView == null && container != this && container.getChildCount() > 0) {
                popupImplView = container.getChildAt(0);
            }
            initPopupContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        popupStatus = PopupStatus.Showing;
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        applySize();
        beforeShow();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        popupStatus = PopupStatus.Dismiss;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /**
     * The runnable runs right after the instant dismiss here; in XPopup it runs once the dismiss
     * animation has ended.
     */
    public void dismissWith(Runnable afterDismiss) {
        dismiss();
        if (afterDismiss != null) afterDismiss.run();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public void destroy() {
        if (popupStatus != PopupStatus.Dismiss) dismiss();
        if (created) {
            onDestroy();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        created = false;
        popupImplView = null;
        getInnerContainer().removeAllViews();
    }

    public boolean isShow() { return popupStatus != PopupStatus.Dismiss; }

    public boolean isDismiss() { return popupStatus == PopupStatus.Dismiss; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            content.getHitRect(rect);
            boolean outside = content == this || !rect.contains((int) event.getX(), (int) event.getY());
            if (outside && popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                    && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
