// Stand-in for the CSJ SDK interface com.bytedance.sdk.openadsdk.TTAdManager (a class here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
