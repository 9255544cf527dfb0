/*
 * Meets the ad SDK's dislike callback for the reward dialog with empty handlers. Showing, choosing
 * in, cancelling or refusing the dislike menu has no effect here.
 */
package app.listener;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bratetra.chzx.page.RewardDialogActivity;

public class RewardDislikeCallback implements GMDislikeCallback {

    public RewardDislikeCallback(RewardDialogActivity activity) {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(final int position, String value) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
