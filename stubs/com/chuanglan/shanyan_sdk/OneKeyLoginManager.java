// Stands in for ShanYan one-key (carrier) login (com.chuanglan.shanyan_sdk.OneKeyLoginManager).
// A plain stand-in: no carrier, no network, no auth page on screen. Callbacks arrive on the
// main thread, as the app expects:
// - init reports 1022 (success).
// - openLoginAuth reports 1000 (auth page opened); then, unless the system property
//   "onekey.autoLogin" is "false", it acts as a user who ticks the privacy box and taps the
//   login button, so the token comes back at once through the OneKeyLoginListener.
// - performLoginClick (the login button): box unticked -> ActionListener(3, 0, ..); ticked ->
//   ActionListener(3, 1, ..) and OneKeyLoginListener(1000, {"token": ...}).
// - getAuthPageView: the app's custom view of the open auth page, whose buttons a user can tap.
// The token is TOKEN_PREFIX + phone, e.g. "onekey-stub:13800138000"; the phone is the system
// property "onekey.phone", default DEFAULT_PHONE. The replacement server reads the phone number
// from the token.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    /** System property holding the phone number the token carries. */
    public static final String PHONE_PROPERTY = "onekey.phone";
    /** Phone number used when PHONE_PROPERTY is not set. */
    public static final String DEFAULT_PHONE = "13800138000";
    /** System property; "false" makes openLoginAuth wait for performLoginClick. */
    public static final String AUTO_LOGIN_PROPERTY = "onekey.autoLogin";
    /** A token is this prefix followed by the phone number. */
    public static final String TOKEN_PREFIX = "onekey-stub:";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INIT_SUCCESS = 1022;
    private static final int CODE_NOT_INITIALISED = 1023;
    private static final int ACTION_LOGIN_CLICK = 3;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanUIConfig themeConfig;
    private ActionListener actionListener;
    private OneKeyLoginListener loginListener;
    private boolean authPageOpen;
    private boolean privacyChecked;
    private CheckBox privacyCheckBox;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * appId is ignored, and init always reports 1022 on the next main-loop turn; the SDK checks
     * the app id and can report a failure code.
     */
    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        main.post(() -> {
            if (listener != null) listener.getInitStatus(CODE_INIT_SUCCESS, message(CODE_INIT_SUCCESS, "init success"));
        });
    }

    /**
     * Returns the same fixed JSON whatever the device or SIM card, and ignores context; the SDK
     * reports the carrier actually found and that carrier's terms.
     */
    public String getOperatorInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("operatorType", "STUB");
            info.put("protocolName", "Carrier authentication terms");
            info.put("protocolUrl", "https://operator.example/terms.html");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.themeConfig = config;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * finishOnSuccess is ignored, so the page still counts as open after a successful login until
     * finishAuthActivity runs; the SDK closes its own auth page after login when that flag is
     * true.
     */
    public void openLoginAuth(boolean finishOnSuccess, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        main.post(() -> {
            if (context == null) {
                if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_NOT_INITIALISED, message(CODE_NOT_INITIALISED, "not initialised"));
                return;
            }
            this.loginListener = loginListener;
            authPageOpen = true;
            setCheckBoxValue(themeConfig != null && themeConfig.isPrivacyState());
            if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_SUCCESS, message(CODE_SUCCESS, "auth page opened"));
            if (!"false".equals(System.getProperty(AUTO_LOGIN_PROPERTY))) {
                setCheckBoxValue(true);
                performLoginClick();
            }
        });
    }

    /** The auth page's privacy box, or null while no auth page is open. */
    public CheckBox getPrivacyCheckBox() {
        if (!authPageOpen || context == null) return null;
        if (privacyCheckBox == null) {
            privacyCheckBox = new CheckBox(context);
            privacyCheckBox.setChecked(privacyChecked);
        }
        return privacyCheckBox;
    }

    public void setCheckBoxValue(boolean checked) {
        privacyChecked = checked;
        if (privacyCheckBox != null) privacyCheckBox.setChecked(checked);
    }

    /** The app's custom view on the open auth page (as a user sees it there), or null while none is open. */
    public android.view.View getAuthPageView() {
        return authPageOpen && themeConfig != null ? themeConfig.getCustomView() : null;
    }

    /** Taps the auth page's login button. */
    public void performLoginClick() {
        if (!authPageOpen) return;
        boolean checked = privacyCheckBox != null ? privacyCheckBox.isChecked() : privacyChecked;
        ActionListener action = actionListener;
        OneKeyLoginListener login = loginListener;
        main.post(() -> {
            if (action != null) action.ActionListner(ACTION_LOGIN_CLICK, checked ? 1 : 0, checked ? "checked" : "privacy not checked");
            if (checked && login != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("token", TOKEN_PREFIX + System.getProperty(PHONE_PROPERTY, DEFAULT_PHONE));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                login.getOneKeyLoginStatus(CODE_SUCCESS, result.toString());
            }
        });
    }

    /**
     * Only resets the open-page state and drops the listener and box; no auth activity exists here
     * to be closed.
     */
    public void finishAuthActivity() {
        authPageOpen = false;
        privacyCheckBox = null;
        loginListener = null;
    }

    private static String message(int code, String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", text + " (stand-in)");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
