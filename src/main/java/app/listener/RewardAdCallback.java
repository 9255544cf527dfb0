/*
 * When the ad-id request returns a non-zero advertiser id, the id is stored as a string in
 * DeviceCache.deviceSerial and the reward dialog is told to load its ad. Any other response, and
 * any failure, does nothing.
 */
package app.listener;

import app.api.ApiObserver;
import app.device.DeviceCache;
import com.bratetra.chzx.bean.AdIdEntity;
import com.bratetra.chzx.page.RewardDialogActivity;

public class RewardAdCallback extends ApiObserver<AdIdEntity> {
    public final RewardDialogActivity activity;

    @Override
    public void onSuccess(AdIdEntity adIdEntity) {

        // A zero id is treated as no ad.
        if (adIdEntity != null && adIdEntity.getData() != null && adIdEntity.getData().getAdverId() != 0) {
            if (adIdEntity.getData().getAdverId() != 0) {
                DeviceCache.deviceSerial = String.valueOf(adIdEntity.getData().getAdverId());

                activity.loadRewardAd();
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {

    }

    public RewardAdCallback(RewardDialogActivity activity) {
        this.activity = activity;
    }
}
