/*
 * Receives playback events for a rewarded ad shown by the activity. When the ad shows, it closes
 * the loading dialog and records the ad with the server under the stored token. During reward
 * verification it reads the SDK's custom data and reports the ad's ecpm through the activity when
 * the check passes. When the ad closes, it clears videoRequested and asks the activity to refresh
 * its watch status. If the server supplied a positive reward amount, it also flags the gold
 * balance for update and launches RewardDialogActivity with the reward's name and amount.
 */
package app.reward;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.AdRewardEntity;
import com.bratetra.chzx.page.RewardDialogActivity;
import com.ss.android.socialbase.downloader.logger.Logger;

import java.util.Map;

import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.device.PreferenceStore;

public class RewardAdListener implements GMRewardedAdListener {

    public final GroMoreGoodsActivity activity;

    @Override
    public void onRewardedAdShow() {
        Log.e("GroMoreGoodsActivity", "广告的展示回调");
        Log.d("GroMoreGoodsActivity", "onRewardedAdShow");
        activity.dismissLoadingDialog();
        // The record request uses the advertisementId set by AdIdCallback and an empty token if
        // none is stored; EmptyCallback discards its result.
        ApiClient apiClient = ApiClient.INSTANCE;
        int advertisementId = activity.advertisementId;
        EmptyCallback callback = new EmptyCallback(activity);
        String token = PreferenceStore.getString("token", "", activity);
        apiClient.getApi()
                .recordAdClick(token, advertisementId)
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(callback);
    }

    @Override
    public void onRewardClick() {
        Log.d("GroMoreGoodsActivity", "onRewardClick");
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        Log.e("GroMoreGoodsActivity", "show失败回调");
        // A null error produces only the first log line, with no code or message.
        if (adError == null) return;
        Log.d("GroMoreGoodsActivity", "onRewardedAdShowFail, errCode: " +
                adError.code + ", errMsg: " + adError.message);
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Log.d("GroMoreGoodsActivity", "激励视频播放完毕，验证是否有效发放奖励的回调");
        // A null customData map skips every check and leaves only the final log line.
        Map<String, Object> customData = rewardItem.getCustomData();
        if (customData != null) {
            boolean verify = false;
            Boolean isVerify = (Boolean) customData.get("isGroMoreServerSideVerify");
            Object ecpm = customData.get("ecpm");
            // verify becomes true only when isGroMoreServerSideVerify is present and true; if it
            // is absent or false, control falls through to the per-network branch.
            if (isVerify != null && isVerify) {
                verify = isVerify;
            }
            if (verify) {
                Log.e("GroMoreGoodsActivity", "验证奖励：" + rewardItem.rewardVerify() );
                Integer reason = (Integer) customData.get("reason");
                if (reason != null) {
                    Logger.d("GroMoreGoodsActivity",
                            "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                }

                Integer errorCode = (Integer) customData.get("errorCode");
                // This branch runs only after the same key was read as true, so rewardVerify is
                // always true here.
                boolean rewardVerify = (Boolean) customData.get("isGroMoreServerSideVerify");
                Log.e("GroMoreGoodsActivity", "验证奖励：" + rewardVerify + "___" + errorCode );
                if (errorCode != null) {
                    String errorMsg = (String) customData.get("errorMsg");
                    Logger.d("GroMoreGoodsActivity", "rewardItem, " +
                            "gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:"
                            + errorCode + ", errMsg: " + errorMsg);
                    // The ecpm is reported only when the server-side check returns errorCode
                    // 20000; for example, errorCode 0 is logged but nothing is reported.
                    if (errorCode == 20000 && rewardVerify) {
                        // reportAdEcpm receives the raw ecpm object from the map, unparsed and
                        // possibly null.
                        GroMoreGoodsActivity.reportAdEcpm(activity, ecpm);
                    }
                }
                Logger.d("GroMoreGoodsActivity", "rewardItem, 开发者通过AdSlot传入的extra信息，" +
                        "会透传给媒体的服务器。开发者不传时为空，extra:" +
                        (String) customData.get("gromoreExtra"));
                Logger.d("GroMoreGoodsActivity", "rewardItem, gromore服务端验证产生的transId，" +
                        "一次广告播放会产生的唯一的transid: "
                        + (String) customData.get("transId"));
            } else if (!TextUtils.isEmpty((String) customData.get("adnName"))) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "pangle":
                        Logger.d("GroMoreGoodsActivity", "rewardItem pangle: "
                                + customData.get("pangle"));
                        GroMoreGoodsActivity.reportAdEcpm(activity, ecpm);
                        break;
                }
            }
        }
        Log.d("GroMoreGoodsActivity", "onRewardVerify");
    }

    @Override
    public void onVideoComplete() {
        Log.d("GroMoreGoodsActivity", "视频播放完毕的回调");
    }

    @Override
    public void onVideoError() {
        Log.d("GroMoreGoodsActivity", "视频播放失败的回调");

        activity.dismissLoadingDialog();
    }

    @Override
    public void onSkippedVideo() {
    }


    @Override
    public void onRewardedAdClosed() {
        Log.d("GroMoreGoodsActivity", "广告关闭的回调");
        // videoRequested is cleared before checkWatchVideoStatus runs, so that call sees no
        // pending request.
        activity.videoRequested = false;
        activity.checkWatchVideoStatus();
        // rewardData is set by RewardInfoCallback only when the amount is positive; null or zero
        // means no dialog is shown.
        if (activity.rewardData != null && activity.rewardData.getRewardAmount() > 0) {
            AdRewardEntity.DataBean rewardData = activity.rewardData;
            if (rewardData != null && rewardData.getRewardAmount() > 0) {
                // The updateGold preference is written only when a reward dialog is about to open.
                PreferenceStore.putBoolean("updateGold", true, activity);
                Intent intent = new Intent(activity, RewardDialogActivity.class);
                intent.putExtra("name", activity.rewardData.getRewardName());
                intent.putExtra("amount", activity.rewardData.getRewardAmount());
                // Launching through the activity's result launcher returns the dialog's result to
                // the activity.
                activity.activityLauncher.launch(intent);
            }
        }
    }

    public RewardAdListener(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }
}
