// Stand-in for the CSJ SDK interface com.bytedance.sdk.openadsdk.CSJSplashAd (a class here).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import stub.sdk.AdPlaceholder;

/**
 * showSplashView adds the placeholder and reports onSplashAdShow on the main looper (the app sets
 * the listener right after). 跳过 closes with type 1, the end of a 5 s countdown with type 2; a
 * click on the block reports onSplashAdClick.
 */
public class CSJSplashAd {
    private static final long COUNTDOWN_MS = 5000;
    /** A landing-page ad: any type but TTAdConstant.INTERACTION_TYPE_DOWNLOAD. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean closed;

    CSJSplashAd() {
    }

    public void showSplashView(ViewGroup container) {
        final CSJSplashAd ad = this;
        View view = AdPlaceholder.create(container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClick(ad);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(1);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdShow(ad);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close(2);
            }
        }, COUNTDOWN_MS);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Kept only: the placeholder downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onSplashAdClose(this, closeType);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }
}
