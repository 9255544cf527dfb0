/*
 * Runs once per process, before any activity starts. It fills the static handles that other code
 * reads, registers with WeChat under the app id resource, creates the emulator detector and starts
 * both ad SDKs with the app's name.
 */
package com.bratetra.chzx;

import android.app.Application;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.device.EmulatorDetector;
import app.device.ads.AdPrivacyConfig;

/**
 * Sets the process-wide handles (instance, context, the WeChat api) and starts both ad SDKs.
 */
public class LifeApplication extends Application {
    public static LifeApplication instance;
    public static Context context;
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context are assigned first, so any static access to them during the
        // initializations below already sees them.
        instance = this;
        context = getApplicationContext();

        String wxAppId = getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, wxAppId, false);
        // Registers under the same id the api was created with; both come from the one wx_app_id
        // resource.
        api.registerApp(wxAppId);

        // hasBlockedApp in GroMoreGoodsActivity reads EmulatorDetector.instance.emulatorPackages
        // without a null check, so this assignment has to happen before that screen runs.
        EmulatorDetector.instance = new EmulatorDetector(getApplicationContext());

        // 广告应用ID
        String appName = getString(R.string.app_name);
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(appName)
                .build());
        GMMediationAdSdk.initialize(this, new GMAdConfig.Builder()
                .setAppId("YOUR_GROMORE_APP_ID")
                .setAppName(appName)
                .setPrivacyConfig(new AdPrivacyConfig())
                .build());
    }
}
