/*
 * Handles the events of a template (express) native ad in the reward dialog. Show and click events
 * are logged. A render failure shows a toast with the code and message. A successful render puts
 * the ad's express view into the holder's container, sized from the width and height the ad
 * reports.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bratetra.chzx.page.RewardDialogActivity;
import com.bratetra.chzx.page.RewardDialogActivity.RewardAdHolder;

import common.utils.ToastUtils;

public class RewardExpressAdListener implements GMNativeExpressAdListener {
    public final RewardDialogActivity activity;
    /**
     * Holder made by the feed load callback; its container is the frame that the rendered ad view
     * goes into.
     */
    public final RewardAdHolder holder;
    public final GMNativeAd nativeAd;

    public RewardExpressAdListener(RewardDialogActivity activity, RewardAdHolder holder, GMNativeAd nativeAd) {
        this.activity = activity;
        this.holder = holder;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdShow() {
        Log.d(activity.logTag, "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.d(activity.logTag, "onAdClick");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        ToastUtils.showToast(activity, "模板广告渲染失败code=" + code + ",msg=" + msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        Log.d(activity.logTag, "onRenderSuccess");

        // With no container there is nowhere to put the view, so the render result is dropped.
        if (holder.container == null) {
            return;
        }

        View expressView = nativeAd.getExpressView();
        // These defaults apply when the ad reports MATCH_PARENT by WRAP_CONTENT: fill the width
        // and let the view take its own height.
        int realWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int realHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Unless the ad reports MATCH_PARENT by WRAP_CONTENT, the height keeps the ad's aspect
        // ratio at full screen width. For example, a 600x300 ad on a 1080 px wide screen gets 1080
        // * 300 / 600 = 540 px. A MATCH_PARENT width keeps the ad's own height.
        if (width != ViewGroup.LayoutParams.MATCH_PARENT || height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            realWidth = UIUtils.getScreenWidth(activity);
            realHeight = width == ViewGroup.LayoutParams.MATCH_PARENT ? (int) height : (int) (realWidth * height / width);
        }

        if (expressView != null) {
            // A view can have only one parent, and addView throws IllegalStateException if it
            // already has one, so the view is detached first.
            UIUtils.removeFromParent(expressView);

            FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(realWidth, realHeight);
            // Clearing first leaves the express view as the container's only child.
            holder.container.removeAllViews();
            holder.container.addView(expressView, adParam);
        }
    }
}
