/*
 * Takes a comma-separated app list from the server, keeps the raw string in DeviceCache and stores
 * the split array on the activity. Failures are ignored, which leaves any earlier list in place.
 */
package app.reward;

import android.text.TextUtils;

import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.bean.BlackAppEntity;

import app.api.ApiObserver;
import app.device.DeviceCache;

public class BlackAppCallback extends ApiObserver<BlackAppEntity> {

    public final GroMoreGoodsActivity activity;

    @Override
    public void onFailure(String code, String message) {
    }

    @Override
    public void onSuccess(BlackAppEntity blackAppEntity) {
        // Only a non-empty list replaces the stored values; an empty one keeps the previous list.
        if (blackAppEntity != null && blackAppEntity.getData() != null &&
                !TextUtils.isEmpty(blackAppEntity.getData().getBlackAppList())) {
            DeviceCache.blackAppList = blackAppEntity.getData().getBlackAppList();
            // Spaces around names are kept, so "a, b" splits into "a" and " b".
            activity.blockedApps = blackAppEntity.getData().getBlackAppList().split(",");
        }
    }

    public BlackAppCallback(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }
}
