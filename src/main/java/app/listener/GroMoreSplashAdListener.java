/*
 * Reacts to splash ad display events for the splash activity. Show and click events are only
 * logged. A failed show asks the activity's loader to load the same code again. Dismissing or
 * skipping the ad both move the activity on through jumpToNext.
 */
package app.listener;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bratetra.chzx.page.GroMoreSplashActivity;

public class GroMoreSplashAdListener implements GMSplashAdListener {
    public final GroMoreSplashActivity activity;

    @Override
    public void onAdShow() {
        Log.d(GroMoreSplashActivity.TAG, "onAdShow");
    }

    @Override
    public void onAdShowFail(AdError adError) {
        Log.d(GroMoreSplashActivity.TAG, "onAdShowFail");
        // If the loader has not been set, a failed show is only logged and the screen stays where
        // it is.
        if (activity.splashAdLoader != null) {
            activity.splashAdLoader.loadSplash(activity.codeId);
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(GroMoreSplashActivity.TAG, "onAdClicked");
    }

    @Override
    public void onAdDismiss() {
        Log.d(GroMoreSplashActivity.TAG, "onAdDismiss");

        activity.jumpToNext();
    }

    @Override
    public void onAdSkip() {
        Log.d(GroMoreSplashActivity.TAG, "onAdSkip");

        activity.jumpToNext();
    }

    public GroMoreSplashAdListener(GroMoreSplashActivity activity) {
        this.activity = activity;
    }
}
