// Stand-in for the GroMore SDK class com.bytedance.msdk.api.reward.RewardItem.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    /**
     * Fixed true; the SDK reports real verification.
     */
    public boolean rewardVerify() {
        return true;
    }
}
