/*
 * Overrides the ad SDK privacy settings: an empty MAC address, phone-state access allowed, and an
 * adult age group.
 */
package app.device.ads;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class AdPrivacyConfig extends GMPrivacyConfig {
    @Override
    public String getMacAddress() {

        return "" ;
    }
    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }
    @Override
    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
