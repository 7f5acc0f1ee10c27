// Small stand-in for Material Dialogs 0.9 (com.afollestad.materialdialogs.MaterialDialog), written
// from the app's calls: a plain Dialog with a title, content text, an item list or a custom view,
// and negative/positive buttons whose callbacks run before the dialog closes.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final Builder builder;
    private View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context ctx = builder.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (builder.title != null) {
            TextView title = new TextView(ctx);
            title.setText(builder.title);
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(ctx);
            content.setText(builder.content);
            root.addView(content);
        }
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final CharSequence text = builder.items.get(i);
            TextView item = new TextView(ctx);
            item.setText(text);
            item.setPadding(0, pad / 2, 0, pad / 2);
            item.setOnClickListener(v -> {
                if (builder.listCallback != null) builder.listCallback.onSelection(this, v, position, text);
                if (builder.autoDismiss) dismiss();
            });
            root.addView(item);
        }
        if (builder.customView != null) {
            customView = builder.customView;
            if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(ctx);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        if (builder.negativeText != null || builder.positiveText != null) {
            LinearLayout buttons = new LinearLayout(ctx);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Only negative and positive buttons are built here, with no neutral one, unlike
            // Material Dialogs, whose builder also offers neutralText and onNeutral.
            if (builder.negativeText != null) buttons.addView(button(builder.negativeText, DialogAction.NEGATIVE, builder.onNegative));
            if (builder.positiveText != null) buttons.addView(button(builder.positiveText, DialogAction.POSITIVE, builder.onPositive));
            root.addView(buttons);
        }
        setContentView(root);
        setCancelable(builder.cancelable);
    }

    private Button button(CharSequence text, DialogAction which, SingleButtonCallback callback) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, which);
            if (builder.autoDismiss) dismiss();
        });
        return b;
    }

    public View getCustomView() { return customView; }

    public Builder getBuilder() { return builder; }

    public static class Builder {
        protected final Context context;
        protected CharSequence title, content, positiveText, negativeText;
        protected SingleButtonCallback onPositive, onNegative;
        protected final List<CharSequence> items = new ArrayList<>();
        protected ListCallback listCallback;
        protected View customView;
        protected boolean wrapInScrollView;
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;

        public Builder(Context context) { this.context = context; }

        public Builder title(int titleRes) { return title(context.getText(titleRes)); }
        public Builder title(CharSequence title) { this.title = title; return this; }
        public Builder content(int contentRes) { return content(context.getText(contentRes)); }
        public Builder content(CharSequence content) { this.content = content; return this; }
        public Builder positiveText(int res) { return positiveText(context.getText(res)); }
        public Builder positiveText(CharSequence text) { this.positiveText = text; return this; }
        public Builder negativeText(int res) { return negativeText(context.getText(res)); }
        public Builder negativeText(CharSequence text) { this.negativeText = text; return this; }
        public Builder onPositive(SingleButtonCallback callback) { this.onPositive = callback; return this; }
        public Builder onNegative(SingleButtonCallback callback) { this.onNegative = callback; return this; }

        public Builder items(int itemsRes) { return items(context.getResources().getTextArray(itemsRes)); }
        public Builder items(Collection<?> collection) {
            items.clear();
            for (Object o : collection) items.add(String.valueOf(o));
            return this;
        }
        public Builder items(CharSequence... array) { items.clear(); items.addAll(Arrays.asList(array)); return this; }
        public Builder itemsCallback(ListCallback callback) { this.listCallback = callback; return this; }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            return customView(android.view.LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }
        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder autoDismiss(boolean dismiss) { this.autoDismiss = dismiss; return this; }

        public MaterialDialog build() { return new MaterialDialog(this); }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
