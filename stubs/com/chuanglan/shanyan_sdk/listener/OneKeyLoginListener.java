// Stands in for ShanYan one-key login's login-result callback (com.chuanglan.shanyan_sdk.listener).
// A plain stand-in: openLoginAuth hands the token back through it.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
