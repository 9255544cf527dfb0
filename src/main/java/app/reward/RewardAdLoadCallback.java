/*
 * Reacts to the outcome of loading a rewarded ad. Load success and cache success both mark the ad
 * ready by setting adShowing to true and adState to 2. Caching also shows the ad at once if the
 * activity is waiting with isLoading set. A load failure sets adState to 1 and resets the loader.
 * It then posts an error log with the placement id, error details and device identifiers, and the
 * loading dialog closes when that post finishes.
 */
package app.reward;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bratetra.chzx.base.GroMoreGoodsActivity;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.device.DeviceInfoUtils;
import app.device.PreferenceStore;

public class RewardAdLoadCallback implements GMRewardedAdLoadCallback {

    public final GroMoreGoodsActivity activity;

    @Override
    public void onRewardVideoAdLoad() {
        activity.adShowing = true;
        activity.adState = 2;
        Log.e("GroMoreGoodsActivity", "load RewardVideo ad success !");
        // The loader state is reset after a load success and after a failure, but not after
        // caching.
        activity.adLoader.resetState();
    }

    @Override
    public void onRewardVideoCached() {
        activity.adShowing = true;
        activity.adState = 2;
        Log.d("GroMoreGoodsActivity", "onRewardVideoCached....缓存成功");

        // Within this class, the ad is shown only from the cache callback, and only while
        // isLoading is set.
        if (activity.isLoading) {
            activity.tryShowRewardAd();
        }
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        activity.adShowing = false;
        Log.e("GroMoreGoodsActivity", "load RewardVideo ad error : " + adError.code + ", "
                + adError.message);

        activity.adLoader.resetState();
        activity.adState = 1;
        int errorCode = adError.code;
        String errorMsg = adError.message;
        // report the load failure to the server
        HashMap<String, Object> params = new HashMap<>();
        params.put("primerit", activity.primeRitId);
        // mediationrit is always sent as an empty string.
        params.put("mediationrit", "");
        // deviceId and, below, token default to empty strings when they are not stored.
        params.put("deviceId", PreferenceStore.getString("deviceId", "", activity.getContext()));
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        ApiClient apiClient = ApiClient.INSTANCE;
        ActivityRefreshCallback callback = new ActivityRefreshCallback(activity);
        String token = PreferenceStore.getString("token", "", activity);
        DeviceInfoUtils deviceInfo = DeviceInfoUtils.getInstance();
        params.put("andriodId", deviceInfo.getAndroidId(activity));
        params.put("uuid", deviceInfo.getUuid(activity));
        // ActivityRefreshCallback closes the loading dialog once this request completes, whether
        // it succeeds or fails.
        apiClient.getApi()
                .saveAdErrorLog(token, params)
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(callback);
    }

    public RewardAdLoadCallback(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }
}
