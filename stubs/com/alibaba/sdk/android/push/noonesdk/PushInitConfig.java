// Stands in for Aliyun push's PushInitConfig (com.alibaba.sdk.android.push.noonesdk). A plain
// stand-in: the builder accepts the settings the app gives.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    private PushInitConfig() {
    }

    /**
     * Every setting is dropped here and build gives an empty config, whereas the push SDK's
     * builder keeps them for init.
     */
    public static class Builder {
        public Builder application(Application application) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public PushInitConfig build() {
            return new PushInitConfig();
        }
    }
}
