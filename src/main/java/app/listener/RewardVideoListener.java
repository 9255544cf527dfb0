/*
 * Logs each video event of a native ad in the reward dialog under the activity's log tag,
 * including playback progress. No event changes state or UI.
 */
package app.listener;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bratetra.chzx.page.RewardDialogActivity;

public class RewardVideoListener implements GMVideoListener {
    public final RewardDialogActivity activity;

    public RewardVideoListener(RewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoStart() {
        Log.d(activity.logTag, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.d(activity.logTag, "onVideoPause");
    }

    @Override
    public void onVideoResume() {
        Log.d(activity.logTag, "onVideoResume");
    }

    @Override
    public void onVideoCompleted() {
        Log.d(activity.logTag, "onVideoCompleted");
    }

    @Override
    public void onVideoError(AdError error) {
        Log.d(activity.logTag, "onVideoError");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Each progress callback writes one debug line with the position and the duration as the
        // SDK reports them.
        Log.d(activity.logTag, "onProgressUpdate  " + "current:" + current + "  duration: " + duration);
    }
}
