// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; the picker's root view: the custom layout
// (if any) above the wheels, shown inside the decor view given to the builder or in a Dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout rootView;
    protected final LinearLayout wheelsLayout;
    protected View clickView;
    private Dialog dialog;
    private boolean showing;
    private boolean keyBackCancelable = true;

    public BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        this.mPickerOptions = options;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (options.bgColorWheel != 0) rootView.setBackgroundColor(options.bgColorWheel);
        ViewGroup wheels = null;
        // With no layout resource only the bare wheels are shown here, whereas the library's
        // default layout adds a bar with cancel and confirm buttons.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
            rootView.addView(custom);
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            if (id == 0) id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View slot = id != 0 ? custom.findViewById(id) : null;
            if (slot instanceof ViewGroup) wheels = (ViewGroup) slot;
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (wheels != null) wheels.addView(wheelsLayout); else rootView.addView(wheelsLayout);
    }

    /**
     * withAnim is ignored here and no animation ever plays, whereas the library animates the
     * picker in when it is true.
     */
    public void show(boolean withAnim) { show(); }

    public void show() {
        if (showing) return;
        showing = true;
        // Without a decor view this stub opens a Dialog, whereas the library falls back to the
        // Activity's own window decor view.
        if (mPickerOptions.decorView != null && !mPickerOptions.isDialog) {
            mPickerOptions.decorView.addView(rootView);
        } else {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCancelable(keyBackCancelable);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            dialog.setOnDismissListener(d -> showing = false);
            dialog.show();
        }
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() { return showing; }

    public boolean isDialog() { return mPickerOptions.isDialog; }

    public void setKeyBackCancelable(boolean isCancelable) { this.keyBackCancelable = isCancelable; }

    public ViewGroup getDialogContainerLayout() { return rootView; }
}
