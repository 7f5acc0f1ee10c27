// Stands in for the UAID device-id SDK's native call (com.bytedance.ad.common.interal.Nano,
// package name as the app spells it). A plain stand-in: no native library, no device id; n()
// answers the 24 zeros the app's code starts from.
package com.bytedance.ad.common.interal;

public class Nano {
    public int[] n() {
        return new int[24];
    }
}
