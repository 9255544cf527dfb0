/*
 * Observer that ignores both the result and the failure of a request; the activity argument is
 * accepted but not stored.
 */
package app.reward;

import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.BaseResultEntity;

import app.api.ApiObserver;

public class EmptyCallback extends ApiObserver<BaseResultEntity> {

    public EmptyCallback(GroMoreGoodsActivity context) {
    }

    @Override
    public void onFailure(String code, String message) {
    }

    @Override
    public void onSuccess(BaseResultEntity response) {
    }
}
