/*
 * Decides from the ad-id response whether the splash screen shows an ad. A non-zero advertiser id
 * records the login status, switches to full screen, builds a splash loader wired to this
 * package's load callback and ad listener, and starts loading with the id as code. A missing
 * response, a zero id or a failed request goes straight to jumpToNext.
 */
package app.listener;

import app.api.ApiObserver;
import com.bratetra.chzx.bean.AdIdEntity;
import com.bratetra.chzx.page.GroMoreSplashActivity;
import app.device.ads.SplashAdLoader;
import common.utils.StatusBarUtils;

public class SplashAdCallback extends ApiObserver<AdIdEntity> {
    public final GroMoreSplashActivity activity;

    @Override
    public void onSuccess(AdIdEntity adIdEntity) {

        if (adIdEntity != null && adIdEntity.getData() != null && adIdEntity.getData().getAdverId() != 0) {
            // loggedIn is true only for status 1, and it is set only when a non-zero id came back.
            activity.loggedIn = adIdEntity.getData().getLoginStatus() == 1;

            if (adIdEntity.getData().getAdverId() != 0) {
                StatusBarUtils.setFullScreen(activity);

                // codeId is kept on the activity so that GroMoreSplashAdListener can reload with
                // the same code after a failed show.
                activity.codeId = String.valueOf(adIdEntity.getData().getAdverId());
                // The listener is stored on the activity and also passed to the loader, which
                // gives it the ad's show, dismiss and skip events.
                activity.adListener = new GroMoreSplashAdListener(activity);
                activity.splashAdLoader = new SplashAdLoader(
                        activity,
                        false,
                        new SplashAdLoadCallback(activity),
                        activity.adListener
                );

                if (activity.splashAdLoader != null) {
                    activity.splashAdLoader.loadSplash(activity.codeId);
                }
            } else {
                activity.jumpToNext();
            }
        } else {

            activity.jumpToNext();
        }
    }

    @Override
    public void onFailure(String code, String msg) {

        activity.jumpToNext();
    }

    public SplashAdCallback(GroMoreSplashActivity activity) {
        this.activity = activity;
    }
}
