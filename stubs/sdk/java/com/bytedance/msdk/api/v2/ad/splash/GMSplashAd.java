// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.splash.GMSplashAd.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

import stub.sdk.AdPlaceholder;

/**
 * A load succeeds on the main looper (or reports GMMediationAdSdk.nextLoadError). A shown ad is a
 * placeholder: 跳过 gives onAdSkip, the end of a 5 s countdown onAdDismiss, a click onAdClicked.
 */
public class GMSplashAd {
    private static final long COUNTDOWN_MS = 5000;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private boolean closed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made: the result is only posted to the main looper, and onAdLoadTimeout is
     * never called here.
     */
    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        final AdError error = GMMediationAdSdk.takeLoadError();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onSplashAdLoadFail(error);
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    /**
     * Fixed network name and eCPM, where the SDK reports those of the ad actually shown.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("pangle", adUnitId, "100");
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    /**
     * Shows a local placeholder rather than a fetched ad, and onAdShowFail is never reported.
     */
    public void showAd(ViewGroup container) {
        View view = AdPlaceholder.create(container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (close()) {
                    listener.onAdSkip();
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (close()) {
                    listener.onAdDismiss();
                }
            }
        }, COUNTDOWN_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Ends the ad once; true only the first time. */
    private boolean close() {
        if (closed) {
            return false;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
