/*
 * Receives native feed ads for the reward dialog and, when the dialog is waiting to show one,
 * turns the first ad into an on-screen view. Every load result first tells the activity's loader
 * that loading has finished. On success the first ad is stored on the activity and each ad's ecpm
 * and extra media info are logged. If isAdReady is set and the ad is ready and of the express
 * kind, it is inflated into a holder view, given its listeners, rendered and added to the dialog's
 * container. Other cases show a toast.
 */
package app.listener;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bratetra.chzx.LifeApplication;
import com.bratetra.chzx.R;
import com.bratetra.chzx.page.RewardDialogActivity;
import com.bratetra.chzx.page.RewardDialogActivity.RewardAdHolder;

import java.util.List;
import java.util.Map;

import common.utils.ToastUtils;

public class RewardFeedAdLoadCallback implements GMNativeAdLoadCallback {
    public final RewardDialogActivity activity;

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        // Called before the empty check, so the loader learns that loading ended even when no ad
        // came back.
        activity.adLoader.onLoadFinished();

        if (list.isEmpty()) {
            Log.e(activity.logTag, "on FeedAdLoaded: ad is null!");
            return;
        }
        // isAdLoading marks that an ad is now stored; it is cleared again once that ad is shown.
        activity.isAdLoading = true;
        activity.nativeAd = list.get(0);

        for (GMNativeAd gmNativeAd : list) {
            Log.e(activity.logTag, "   ");
            if (gmNativeAd != null) {
                GMAdEcpmInfo showEcpm = gmNativeAd.getShowEcpm();
                if (showEcpm != null) {
                    Logger.e("AdFeedManager",
                            LifeApplication.context.getResources()
                            .getString(R.string.show_ecpm_info, showEcpm.getAdNetworkRitId(), showEcpm.getAdnName(),
                            showEcpm.getPreEcpm()));
                }
            }
            Log.d(activity.logTag, "adn: " + gmNativeAd.getAdNetworkPlatformId());
            Map<String, Object> mediaExtraInfo = gmNativeAd.getMediaExtraInfo();
            if (mediaExtraInfo != null) {
                Log.d(activity.logTag, "coupon: " + mediaExtraInfo.get("coupon"));
                Log.d(activity.logTag, "live_room: " + mediaExtraInfo.get("live_room"));
                Log.d(activity.logTag, "product: " + mediaExtraInfo.get("product"));
            }
        }

        // When isAdReady is false, the ad is only stored and nothing is shown.
        if (activity.isAdReady) {
            String message;
            if (activity.isAdLoading && activity.adLoader != null) {
                GMNativeAd nativeAd = activity.nativeAd;
                if (nativeAd != null) {
                    if (nativeAd.isReady()) {
                        // With isAdReady cleared, later load results only store their ad until the
                        // flag is set again.
                        activity.isAdLoading = false;
                        activity.isAdReady = false;
                        boolean expressAd = activity.nativeAd.isExpressAd();
                        View view = null;
                        if (expressAd) {
                            FrameLayout container = activity.rewardBinding.adContainer;
                            GMNativeAd ad = activity.nativeAd;
                            try {
                                // The container is passed only for layout params (attachToRoot
                                // false); the view is added further down.
                                view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_express_ad, container, false);
                                RewardAdHolder holder = new RewardAdHolder();
                                // The holder keeps the inner frame that RewardExpressAdListener
                                // fills on a successful render, and the tag ties the holder to the
                                // view.
                                holder.container = (FrameLayout) view.findViewById(R.id.express_ad_container);
                                view.setTag(holder);
                                if (ad.hasDislike()) {
                                    ad.setDislikeCallback(activity, new RewardDislikeCallback(activity));
                                }
                                ad.setNativeAdListener(new RewardExpressAdListener(activity, holder, ad));
                                ad.setVideoListener(new RewardVideoListener(activity));
                                // The rendered ad reaches the inner frame through
                                // RewardExpressAdListener.onRenderSuccess.
                                ad.render();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-express ads are not shown; a toast reports the wrong display
                            // style.
                            ToastUtils.showToast(activity, "图片展示样式错误", Toast.LENGTH_SHORT);
                        }
                        // The outer view fills the container and replaces whatever it held before.
                        if (view != null) {
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            activity.rewardBinding.adContainer.removeAllViews();
                            activity.rewardBinding.adContainer.addView(view);
                        }
                        // Returning skips the toast below, which is only for a stored ad that is
                        // missing or no longer ready.
                        return;
                    }
                    // An ad that isReady rejects is reported as expired and asks for a new
                    // request.
                    message = "广告已经无效，请重新请求";
                } else {
                    message = "请先加载广告";
                }
            } else {
                message = "请先加载广告";
            }
            ToastUtils.showToast(activity, message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        // On failure only the log and the loader state change; the flags and the stored ad stay as
        // they were.
        Log.e(activity.logTag, "load feed ad error : " + adError.code + ", " + adError.message);

        activity.adLoader.onLoadFinished();
    }

    public RewardFeedAdLoadCallback(RewardDialogActivity activity) {
        this.activity = activity;
    }
}
