// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.slot.GMAdSlotNative.
package com.bytedance.msdk.api.v2.slot;

/**
 * Only the ad count is kept: it is the number of ads a load returns. Style and size do not change
 * the stand-in ad.
 */
public class GMAdSlotNative {
    private final int adCount;

    private GMAdSlotNative(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(adCount);
        }
    }
}
