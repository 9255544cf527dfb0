// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.reward.GMRewardAd.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import stub.sdk.AdPlaceholder;

/**
 * A load reports onRewardVideoAdLoad then onRewardVideoCached on the main looper (or reports
 * GMMediationAdSdk.nextLoadError); the ad is then ready until shown. A shown ad covers the
 * activity's content with the placeholder. After a 5 s "video" it reports onVideoComplete and
 * onRewardVerify; 跳过 before that reports onSkippedVideo. After either, 跳过 closes the ad:
 * the placeholder goes and onRewardedAdClosed follows. A click on the block reports onRewardClick.
 */
public class GMRewardAd {
    private static final long VIDEO_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;
    private boolean ready;
    private boolean videoEnded;
    private View adView;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        final AdError error = GMMediationAdSdk.takeLoadError();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onRewardVideoLoadFail(error);
                    return;
                }
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        adView = AdPlaceholder.create(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoEnded) {
                    videoEnded = true;
                    handler.removeCallbacksAndMessages(null);
                    listener.onSkippedVideo();
                } else {
                    UIUtils.removeFromParent(adView);
                    listener.onRewardedAdClosed();
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoEnded = true;
                listener.onVideoComplete();
                Map<String, Object> customData = new HashMap<>();
                customData.put("isGroMoreServerSideVerify", false);
                customData.put("adnName", "pangle");
                customData.put("ecpm", "100");
                listener.onRewardVerify(new RewardItem(customData));
            }
        }, VIDEO_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
