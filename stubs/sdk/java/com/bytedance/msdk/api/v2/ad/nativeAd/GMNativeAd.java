// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.HashMap;
import java.util.Map;

import stub.sdk.AdPlaceholder;

/**
 * An express feed ad. render() builds the placeholder view on the main looper, then reports
 * onRenderSuccess (600 x 300) and onAdShow; a click on it reports onAdClick.
 */
public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private GMNativeExpressAdListener nativeAdListener;
    private GMVideoListener videoListener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return true;
    }

    /** Kept only: the placeholder has no dislike control. */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.nativeAdListener = listener;
    }

    /** Kept only: the placeholder plays no video, so no video event is reported. */
    public void setVideoListener(GMVideoListener listener) {
        this.videoListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                expressView = AdPlaceholder.create(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeAdListener.onAdClick();
                    }
                }, null);
                nativeAdListener.onRenderSuccess(600, 300);
                nativeAdListener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("pangle", adUnitId, "100");
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
