/*
 * Loads native feed ads through the GroMore mediation SDK. loadAd sets loadingAd, builds a slot
 * that is as wide as the screen and holds adCount ads, and hands the request to loadCallback.
 * loadingAd stays true until onLoadFinished is called.
 */
package app.device.ads;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class AdLoader {
    public Activity activity;
    public GMNativeAdLoadCallback loadCallback;
    public String adUnitId;
    /**
     * Sent unchanged as the slot's ad count. It is 0 until a caller sets it.
     */
    public int adCount;
    public int adStyle;
    public boolean loadingAd;
    /**
     * Registered while the SDK config is not ready; loads adUnitId and adStyle once it is.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(adUnitId, adStyle);
        }
    };

    public AdLoader(Activity activity, GMNativeAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * 加载信息流广告，数量为adCount
     *
     * @param adUnitId 广告位id
     * @param adStyle  广告样式
     */
    public void loadAd(String adUnitId, int adStyle) {
        // Set on every call, even one that is already loading; only onLoadFinished clears it.
        loadingAd = true;
        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(adStyle)
                .setImageAdSize(UIUtils.getScreenWidth(activity), 0)
                .setAdCount(adCount)
                .build();
        // Results go to loadCallback, which calls onLoadFinished.
        nativeAd.loadAd(adSlot, loadCallback);
    }

    public void onLoadFinished() {
        loadingAd = false;
    }
}
