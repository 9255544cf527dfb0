// Stand-in for the CSJ SDK interface com.bytedance.sdk.openadsdk.TTAdNative (a class here).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * A splash load reports onSplashLoadSuccess then onSplashRenderSuccess on the main looper. When
 * GMMediationAdSdk.nextLoadError is set it reports onSplashLoadFail with its message instead.
 */
public class TTAdNative {

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        final AdError error = GMMediationAdSdk.takeLoadError();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onSplashLoadFail(new CSJAdError(error.message));
                    return;
                }
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd());
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
