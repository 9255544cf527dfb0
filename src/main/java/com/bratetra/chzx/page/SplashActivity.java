/*
 * Splash screen that requests a full-screen splash ad and then moves on to LoginActivity. The ad
 * slot is sized to the screen width and to the screen height plus the status bar height, with a
 * 4000 ms load timeout. Results go to CSJSplashAdCallback, which receives this activity and
 * SplashAdListenerImpl. The screen leaves for login either when the listener reports that the ad
 * closed, or when the activity resumes after having been stopped. DownloadListenerImpl only logs
 * download events, and logs the active state once.
 */
package com.bratetra.chzx.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import app.listener.CSJSplashAdCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bratetra.chzx.R;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity{
    // 开屏广告代码位ID
    public String splashCodeId = "YOUR_SPLASH_CODE_ID";
    /**
     * Set in onStop; the next onResume treats it as the signal to leave for login.
     */
    public boolean isStopped;

    public FrameLayout splashContainer;
    public CSJSplashAd splashAd;
    public TTAdNative adNative;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用开屏广告内置的样式，可以修改样式
        setTheme(R.style.TTCustomSplashAdTheme);
        setContentView(R.layout.activity_splash);
        splashContainer = (FrameLayout) findViewById(R.id.splash_rl);
        // Creates the ad loader bound to this activity; loadSplashAd below uses it.
        adNative = TTAdSdk.getAdManager().createAdNative(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        float bitmapDpi = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        //状态栏高度
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getApplicationContext()
                .getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the resource was not found, so the status bar height stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // The status bar height is added to the requested image height; for example, 2200 px plus
        // an 80 px bar asks for 2280 px.
        screenHeight = (int) (screenHeight + statusBarHeight);
        float density = getResources().getDisplayMetrics().density;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashCodeId)
                .setImageAcceptedSize(screenWidth,screenHeight)
                .build();
        //设置超时时间
        int AD_TIME_OUT = 4000;
        final SplashAdListenerImpl csjSplashAdListener = new SplashAdListenerImpl(SplashActivity.this);
        // The timeout is in milliseconds; the callback receives this activity and the close
        // listener.
        adNative.loadSplashAd(adSlot, new CSJSplashAdCallback(SplashActivity.this, csjSplashAdListener), AD_TIME_OUT);
    }

    @Override
    public void onResume() {
        // Acts only after a stop, so the first resume after onCreate does nothing here.
        if (isStopped) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            // Removes the ad views before finishing.
            if (splashContainer != null) {
                splashContainer.removeAllViews();
            }
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    public static class DownloadListenerImpl implements TTAppDownloadListener{
        /**
         * Makes sure "downloading" is logged only once per listener instance; it is never reset.
         */
        public boolean isDownloadStarted = false;

        @Override
        public void onIdle() {}

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            //防止重复打印
            if (isDownloadStarted)return;
            Log.d("SplashActivity", "下载中...");
            isDownloadStarted = true;
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("SplashActivity", "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("SplashActivity", "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("SplashActivity", "下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("SplashActivity", "安装完成...");
        }
    }

    public static class SplashAdListenerImpl implements CSJSplashAd.SplashAdListener {
        /**
         * A weak reference, so the listener does not keep the activity from being collected; each
         * use checks get() for null.
         */
        public WeakReference<Activity> activityRef;

        public SplashAdListenerImpl(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d("SplashActivity", "开屏广告展示");
        }
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // Every close type leads to login, including values outside 1 to 3; the type only
            // changes the log message.
            String closeText = "";
            if (closeType == 1) {
                //开屏广告点击跳过
                closeText = "开屏广告点击跳过";
                Log.d("SplashActivity", closeText);
            } else if (closeType == 2) {
                //开屏广告点击倒计时结束
                closeText = "开屏广告点击倒计时结束";
                Log.d("SplashActivity", closeText);
            } else if (closeType == 3) {
                //点击跳转
                closeText = "点击跳转";
                Log.d("SplashActivity", closeText);
            }
            // If the activity has already been collected, no navigation happens.
            if (activityRef.get() != null) {
                Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                activityRef.get().startActivity(intent);
                activityRef.get().finish();
            }
        }
        @Override
        public void onSplashAdClick(CSJSplashAd ad)
        {
            Log.d("SplashActivity", "开屏广告点击");
        }
    }
}
