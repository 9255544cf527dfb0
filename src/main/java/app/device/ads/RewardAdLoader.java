/*
 * Loads and shows one GroMore rewarded video for an activity. loadAd builds a fresh GMRewardAd and
 * slot and hands load results to loadCallback; showAd attaches adListener and plays it, so it
 * needs a prior loadAd. loadingAd marks a started load until resetState clears it.
 */
package app.device.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.device.PreferenceStore;

public class RewardAdLoader {
    public Activity activity;
    public GMRewardAd rewardAd;
    public GMRewardedAdLoadCallback loadCallback;
    public GMRewardedAdListener adListener;
    public String ritId;
    public int adType;
    public boolean loadingAd;
    /**
     * Registered while the SDK config is not ready; loads ritId and adType once it is.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Reads the ritId and adType fields, which loadAd never assigns, so they must be set
            // before this callback is registered.
            loadAd(ritId, adType);
        }
    };

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback loadCallback, GMRewardedAdListener adListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    /**
     * 加载激励视频广告
     *
     * @param ritId       广告位id
     * @param orientation 视频方向
     */
    public void loadAd(String ritId, int orientation) {
        loadingAd = true;
        // Each load makes a new ad object; showAd and the activity's onDestroy act on whichever
        // was made last.
        rewardAd = new GMRewardAd(activity, ritId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setOrientation(orientation)
                .setUserID(PreferenceStore.getString("deviceId", "", activity))
                .build();
        // Load results go to loadCallback. Display events go to adListener, attached in showAd.
        rewardAd.loadAd(adSlot, loadCallback);
    }

    public void resetState() {
        loadingAd = false;
    }

    public void showAd() {
        rewardAd.setRewardAdListener(adListener);
        rewardAd.showRewardAd(activity);
    }
}
