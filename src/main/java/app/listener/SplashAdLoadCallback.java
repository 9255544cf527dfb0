/*
 * Handles the splash ad load result for the splash activity. A failure logs the error and any load
 * infos, then moves on through jumpToNext. A success logs the ecpm and load infos and shows the
 * loaded ad in the activity's container.
 */
package app.listener;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bratetra.chzx.LifeApplication;
import com.bratetra.chzx.R;
import com.bratetra.chzx.page.GroMoreSplashActivity;
import app.device.ads.SplashAdLoader;

public class SplashAdLoadCallback implements GMSplashAdLoadCallback {
    public final GroMoreSplashActivity activity;

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Log.e(GroMoreSplashActivity.TAG, "load splash ad error : " + adError.code + ", " + adError.message);
        if (activity.splashAdLoader.splashAd != null) {
            Log.d(GroMoreSplashActivity.TAG, "ad load infos: " + activity.splashAdLoader.splashAd.getAdLoadInfoList());
        }

        activity.jumpToNext();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        Log.e(GroMoreSplashActivity.TAG, "load splash ad success ");

        // This is the loader that SplashAdCallback created and stored on the activity before
        // loading began.
        SplashAdLoader loader = activity.splashAdLoader;
        GMSplashAd splashAd = loader.splashAd;
        if (splashAd != null) {
            GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
            if (showEcpm != null) {
                String ecpmText = LifeApplication.context.getResources()
                        .getString(R.string.show_ecpm_info, showEcpm.getAdNetworkRitId(), showEcpm.getAdnName(),
                        showEcpm.getPreEcpm());
                Logger.e(SplashAdLoader.TAG, ecpmText);
            }
            if (loader.splashAd != null) {
                Log.d(SplashAdLoader.TAG, "ad load infos: " + loader.splashAd.getAdLoadInfoList());
            }
        }

        // After showAd, the ad's dismiss and skip events reach GroMoreSplashAdListener, which
        // calls jumpToNext.
        activity.splashAdLoader.splashAd.showAd(activity.container);
    }

    @Override
    public void onAdLoadTimeout() {}

    public SplashAdLoadCallback(GroMoreSplashActivity activity) {
        this.activity = activity;
    }
}
