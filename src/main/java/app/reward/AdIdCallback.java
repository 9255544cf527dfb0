/*
 * Handles the server reply that supplies the reward ad's placement id and advertisement key. It
 * writes both into the activity and then starts an ad load through the activity's RewardAdLoader.
 * When the reply lacks data, the key is zero or negative, or the request fails, it sets adState to
 * 3. In those cases it closes the loading dialog and shows a toast only if the user has already
 * asked for a video.
 */
package app.reward;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.AdIdEntity;

import app.api.ApiObserver;
import app.device.ads.RewardAdLoader;

public class AdIdCallback extends ApiObserver<AdIdEntity> {

    public final GroMoreGoodsActivity activity;

    public AdIdCallback(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdIdEntity adIdEntity) {
        if (adIdEntity != null && adIdEntity.getData() != null) {
            activity.primeRitId = String.valueOf(adIdEntity.getData().getAdverId());
            if (TextUtils.isEmpty(activity.primeRitId) ||
                    adIdEntity.getData().getAdvertisementKey() <= 0) {
                if (activity.videoRequested) {
                    activity.dismissLoadingDialog();
                    activity.showToast("获取配置信息失败");
                }
                activity.adState = 3;
                return;
            }
            activity.advertisementId = adIdEntity.getData().getAdvertisementKey();
            // Clearing adShowing and rewardData before the new load means onRewardedAdClosed will
            // not offer a reward fetched for an earlier ad.
            activity.adShowing = false;
            activity.rewardData = null;
            RewardAdLoader loader = activity.adLoader;
            String ritId = activity.primeRitId;
            loader.adType = 1;
            loader.ritId = ritId;
            // The ad loads at once only when the mediation SDK reports its config as loaded.
            if (GMMediationAdSdk.configLoadSuccess()) {
                loader.loadAd(ritId, 1);
                return;
            } else {
                // wait for the SDK config before loading the ad
                GMMediationAdSdk.registerConfigCallback(loader.configCallback);
                return;
            }
        }
        // Reached when the reply or its data is null; handled the same way as a missing id or key.
        if (activity.videoRequested) {
            activity.dismissLoadingDialog();
            activity.showToast("获取配置信息失败");
        }
        activity.adState = 3;
    }

    @Override
    public void onFailure(String code, String message) {
        // If no video was requested, a network failure changes only adState and shows nothing.
        if (activity.videoRequested) {
            activity.dismissLoadingDialog();
            activity.showToast("网络异常");
        }
        activity.adState = 3;
    }
}
