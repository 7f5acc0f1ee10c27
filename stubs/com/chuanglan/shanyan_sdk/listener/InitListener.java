// Stands in for ShanYan one-key login's init callback (com.chuanglan.shanyan_sdk.listener).
// A plain stand-in: the callback type OneKeyLoginManager.init reports to.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
