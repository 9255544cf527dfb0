// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMMediationAdSdk.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The config counts as loaded as soon as initialize has run. Callbacks registered before that get
 * configLoad() once it runs.
 */
public class GMMediationAdSdk {
    /**
     * Test hook: when set, the next ad load of either stand-in SDK clears it and reports this
     * error instead of an ad. Null lets loads succeed.
     */
    public static AdError nextLoadError;

    /** The failure set for the next load (null: it succeeds); a load takes it once. */
    public static AdError takeLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    private static boolean initialized;
    private static final List<GMSettingConfigCallback> pending = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        initialized = true;
        for (GMSettingConfigCallback callback : pending) {
            notifyConfigLoad(callback);
        }
        pending.clear();
    }

    public static boolean configLoadSuccess() {
        return initialized;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (initialized) {
            notifyConfigLoad(callback);
        } else {
            pending.add(callback);
        }
    }

    private static void notifyConfigLoad(final GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
