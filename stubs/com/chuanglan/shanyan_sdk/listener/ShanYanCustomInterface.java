// Stands in for ShanYan one-key login's custom-view click callback
// (com.chuanglan.shanyan_sdk.listener). A plain stand-in: only the type of
// ShanYanUIConfig.Builder.addCustomView's last argument (the app passes null).
package com.chuanglan.shanyan_sdk.listener;

/**
 * Declares no onClick method here, unlike the SDK's custom-view callback interface.
 */
public interface ShanYanCustomInterface {
}
