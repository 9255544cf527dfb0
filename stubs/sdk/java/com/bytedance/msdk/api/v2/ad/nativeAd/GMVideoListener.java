// Stand-in for the GroMore SDK interface com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onProgressUpdate(long current, long duration);
}
