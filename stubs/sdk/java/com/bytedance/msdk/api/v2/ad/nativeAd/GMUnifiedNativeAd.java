// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * A load hands the slot's ad count of express ads to the callback on the main looper (or reports
 * GMMediationAdSdk.nextLoadError).
 */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * No network request is made: success always yields exactly the slot's ad count on the main
     * looper, where the SDK may return fewer.
     */
    public void loadAd(final GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        final AdError error = GMMediationAdSdk.takeLoadError();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onAdLoadedFail(error);
                    return;
                }
                List<GMNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new GMNativeAd(context, adUnitId));
                }
                callback.onAdLoaded(ads);
            }
        });
    }
}
