/*
 * Shows the main screen's permission button when the watch-icon status in the response is 1, and
 * hides it for any other status. A null response, null data, a null status or a failed request
 * leaves the button as it is.
 */
package app.listener;

import android.view.View;

import app.api.ApiObserver;
import com.bratetra.chzx.bean.JudgeWatchIconEntity;
import com.bratetra.chzx.page.MainActivity;

public class WatchIconCallback extends ApiObserver<JudgeWatchIconEntity> {
    public final MainActivity activity;

    @Override
    public void onSuccess(JudgeWatchIconEntity judgeWatchIconEntity) {

        // The status is a boxed value, so it is checked for null before the == 1 comparison
        // unboxes it.
        if (judgeWatchIconEntity != null && judgeWatchIconEntity.getData() != null && judgeWatchIconEntity.getData().getWatchIconStatus() != null) {
            if (judgeWatchIconEntity.getData().getWatchIconStatus() == 1) {
                activity.permissionButton.setVisibility(View.VISIBLE);
            } else {
                activity.permissionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {

    }

    public WatchIconCallback(MainActivity activity) {
        this.activity = activity;
    }
}
