// Stands in for ShanYan one-key login's auth-page action callback
// (com.chuanglan.shanyan_sdk.listener.ActionListener). A plain stand-in: the method keeps the
// name the app overrides.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
