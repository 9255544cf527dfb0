// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMPrivacyConfig.
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {

    public String getMacAddress() {
        return "";
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
