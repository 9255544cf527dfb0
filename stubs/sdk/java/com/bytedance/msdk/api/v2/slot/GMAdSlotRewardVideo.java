// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo.
package com.bytedance.msdk.api.v2.slot;

/**
 * The stand-in reward ad looks the same whatever is asked, so the builder keeps no setting.
 */
public class GMAdSlotRewardVideo {

    public static class Builder {

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
