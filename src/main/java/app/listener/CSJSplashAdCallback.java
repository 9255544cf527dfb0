/*
 * Handles the splash ad's load and render results and decides whether the splash screen shows the
 * ad or moves on to login. Both failure callbacks toast the error message, start LoginActivity,
 * clear the splash container if it exists and finish the activity, so a failed ad never leaves the
 * user on an empty splash. When rendering succeeds, the ad is stored on the activity, drawn into
 * its splash container and given the activity's ad listener.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.SplashActivity;

import common.utils.ToastUtils;

public class CSJSplashAdCallback implements TTAdNative.CSJSplashAdListener {
    public final SplashActivity activity;
    public final SplashActivity.SplashAdListenerImpl adListener;

    @Override
    public void onSplashLoadSuccess() {
        Log.e(SplashActivity.class.getSimpleName(), "开屏素材加载成功");
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // Load failure and render failure use the same exit path, so a change to one should be
        // copied to the other.
        Log.e(SplashActivity.class.getSimpleName(), "开屏素材加载失败");
        ToastUtils.showToast(activity, error.getMsg(), Toast.LENGTH_SHORT);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        if (activity.splashContainer != null)
            activity.splashContainer.removeAllViews();
        activity.finish();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Log.e(SplashActivity.class.getSimpleName(), "开屏渲染失败" + error.getMsg());
        ToastUtils.showToast(activity, error.getMsg(), Toast.LENGTH_SHORT);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        if (activity.splashContainer != null)
            activity.splashContainer.removeAllViews();
        activity.finish();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        Log.e(SplashActivity.class.getSimpleName(), "开屏渲染成功，可以展示开屏");
        // A null ad is ignored, which leaves the splash screen as it is and starts no navigation.
        if (ad == null) return;
        activity.splashAd = ad;
        activity.splashAd.showSplashView(activity.splashContainer);
        activity.splashAd.setSplashAdListener(adListener);
        // Only download-type ads get a download listener; ads with any other interaction type skip
        // it.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new SplashActivity.DownloadListenerImpl());
        }
    }

    public CSJSplashAdCallback(SplashActivity activity, SplashActivity.SplashAdListenerImpl adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }
}
