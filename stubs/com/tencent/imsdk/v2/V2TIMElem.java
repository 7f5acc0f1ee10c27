// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMElem: the base of a message's content elements, and the download progress type.
package com.tencent.imsdk.v2;

/**
 * Offers no way to chain elements, unlike the Tencent SDK's V2TIMElem, which has appendElem and
 * getNextElem.
 */
public class V2TIMElem {
    V2TIMElem() {
    }

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
