// Stands in for ShanYan one-key login's "auth page opened" callback
// (com.chuanglan.shanyan_sdk.listener). A plain stand-in: the callback type of openLoginAuth.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
