// Stands in for ShanYan one-key login's auth-page theme (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig).
// A plain stand-in: the stand-in shows no auth page, so the builder accepts the look and keeps
// only what the login flow needs (the privacy box's starting state, the app's custom view).
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {
    private final boolean privacyState;
    private final View customView;

    private ShanYanUIConfig(Builder builder) {
        this.privacyState = builder.privacyState;
        this.customView = builder.customView;
    }

    /** The app's own view on the auth page (its buttons), or null. */
    public View getCustomView() {
        return customView;
    }

    /** The privacy box's starting state (read by the stand-in OneKeyLoginManager). */
    public boolean isPrivacyState() {
        return privacyState;
    }

    public static class Builder {
        private boolean privacyState;
        private View customView;

        public Builder setFitsSystemWindows(boolean value) { return this; }
        public Builder setAuthNavHidden(boolean value) { return this; }
        public Builder setNavReturnImgHidden(boolean value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setSloganHidden(boolean value) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetBottomY(int y) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnOffsetBottomY(int y) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnTextBold(boolean bold) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }

        public Builder setPrivacyState(boolean checked) {
            this.privacyState = checked;
            return this;
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setCheckBoxWH(int width, int height) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyOffsetBottomY(int y) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }
        public Builder setOperatorPrivacyAtLast(boolean last) { return this; }
        public Builder setPrivacyText(String prefix, String sep1, String sep2, String sep3, String suffix) { return this; }
        public Builder setCheckBoxTipDisable(boolean disable) { return this; }

        /**
         * Keeps only the last view passed, and ignores finishOnClick, nav and listener, so a tap
         * neither runs a listener nor closes the page; the SDK adds every such view to its auth
         * page and honours those arguments.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean nav, ShanYanCustomInterface listener) {
            this.customView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
