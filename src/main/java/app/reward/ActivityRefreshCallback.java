/*
 * Observer for a server request whose only effect is to close the activity's loading dialog once
 * the call ends, whether it succeeded or failed.
 */
package app.reward;

import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.BaseResultEntity;

import app.api.ApiObserver;

public class ActivityRefreshCallback extends ApiObserver<BaseResultEntity> {

    public final GroMoreGoodsActivity activity;

    public ActivityRefreshCallback(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultEntity response) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(String code, String message) {
        activity.dismissLoadingDialog();
    }
}
