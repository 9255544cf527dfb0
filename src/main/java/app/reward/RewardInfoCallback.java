/*
 * Stores the server's reward for the current ad on the activity. The reward becomes null when the
 * reply has no data or its amount is null, zero or negative. Failures leave rewardData unchanged.
 */
package app.reward;

import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.AdRewardEntity;

import app.api.ApiObserver;

public class RewardInfoCallback extends ApiObserver<AdRewardEntity> {

    public final GroMoreGoodsActivity activity;

    @Override
    public void onFailure(String code, String message) {
    }

    @Override
    public void onSuccess(AdRewardEntity rewardEntity) {
        // For example, an amount of 0 clears any reward stored for an earlier ad.
        if (rewardEntity == null || rewardEntity.getData() == null ||
                rewardEntity.getData().getRewardAmount() == null ||
                rewardEntity.getData().getRewardAmount() <= 0) {
            activity.rewardData = null;
            return;
        }
        activity.rewardData = rewardEntity.getData();
    }

    public RewardInfoCallback(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }
}
