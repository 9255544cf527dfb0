/*
 * Requests a splash ad for one activity. The constructor stores the callbacks and the bottom-load
 * flag. loadSplash creates the ad, attaches the listener, and requests it with a screen-sized
 * slot. The load result is delivered to loadCallback.
 */
package app.device.ads;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class SplashAdLoader {
    public static final String TAG = "TMediationSDK_DEMO_" + SplashAdLoader.class.getSimpleName();
    /**
     * Replaced on each loadSplash call, so it holds only the latest request.
     */
    public GMSplashAd splashAd;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener adListener;
    public Activity activity;
    public boolean forceLoadBottom = false;

    public SplashAdLoader(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback, GMSplashAdListener adListener) {
        this.activity = activity;
        this.forceLoadBottom = forceLoadBottom;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    /**
     * 加载开屏广告
     *
     * @param splashId 广告位id
     */
    public void loadSplash(String splashId) {
        splashAd = new GMSplashAd(activity, splashId); //创建开屏广告实例
        // The listener is set before loadAd so events from this request reach adListener.
        splashAd.setAdSplashListener(adListener);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(4000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(forceLoadBottom)
                //竞价相关
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .build();
        splashAd.loadAd(adSlot, loadCallback);
    }
}
