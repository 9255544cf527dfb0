/*
 * Splash screen that either moves on at once or waits on loadAdConfig. With no stored token it
 * sets loggedIn to false and jumps to the login screen. Otherwise it passes itself and a
 * SplashAdCallback to ApiClient.loadAdConfig. onDestroy destroys any ad held by the loader and
 * clears the loader's references to this activity and its listeners.
 */
package com.bratetra.chzx.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.listener.SplashAdCallback;
import app.device.PreferenceStore;
import app.device.ads.SplashAdLoader;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bratetra.chzx.R;

public class GroMoreSplashActivity extends AppCompatActivity {

    /**
     * Built from SplashActivity's simple name, not this class's.
     */
    public static final String TAG = "TMediationSDK_DEMO_" + SplashActivity.class.getSimpleName();

    public FrameLayout container;
    public String codeId = "";
    /**
     * Stays true unless the token check fails, and jumpToNext reads it to choose the next screen.
     */
    public boolean loggedIn = true;

    public SplashAdLoader splashAdLoader;
    public GMSplashAdListener adListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.TTCustomSplashAdTheme);
        setContentView(R.layout.activity_gromore_splash);

        container = findViewById(R.id.container);

        if (TextUtils.isEmpty(PreferenceStore.getString("token", "", this))) {
            loggedIn = false;
            jumpToNext();
        } else {
            ApiClient.INSTANCE.loadAdConfig(this, 1, new SplashAdCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashAdLoader loader = this.splashAdLoader;
        if (loader != null) {
            GMSplashAd splashAd = loader.splashAd;
            if (splashAd != null) {
                splashAd.destroy();
            }
            // Nulling these fields stops the loader from keeping the finished activity and its
            // callbacks reachable.
            loader.activity = null;
            loader.adListener = null;
            loader.loadCallback = null;
        }
    }

    public final void jumpToNext() {
        Intent intent;
        if (loggedIn) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Views are removed before finish.
        container.removeAllViews();
        finish();
    }
}
