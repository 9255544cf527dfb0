/*
 * Reward pop-up that shows the name and amount passed in the launching intent, loads one native ad
 * into its container and holds the claim button behind a 15-second countdown. Ticks start through
 * the inherited countDownHandler and are shown by update; onCountDownFinished hides the countdown
 * text and shows the close icon. The ad unit id comes from DeviceCache.deviceSerial. When it is
 * empty the ad config is requested with RewardAdCallback; otherwise the ad loads at once. Claiming
 * returns RESULT_OK, and the close icon finishes without setting a result.
 */
package com.bratetra.chzx.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ui.binding.StatsPanelBinding;
import app.api.ApiClient;
import app.listener.RewardAdCallback;
import app.listener.RewardFeedAdLoadCallback;
import app.device.DeviceCache;
import app.device.ads.AdLoader;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bratetra.chzx.R;
import com.bratetra.chzx.base.DialogCountDownActivity;

public class RewardDialogActivity extends DialogCountDownActivity implements View.OnClickListener {
    public static final int INITIAL_COUNT = 0;
    public StatsPanelBinding rewardBinding;
    public String rewardName;
    public String rewardAmount;
    /**
     * Passed to AdLoader as adStyle in loadRewardAd.
     */
    public int rewardType = 2;

    public GMNativeAd nativeAd;
    public String logTag = "RewardDialogActivity";

    public AdLoader adLoader;

    /**
     * isAdLoading and isAdReady are set by loadRewardAd, to false and true respectively, before
     * any request is made.
     */
    public boolean isAdLoading;

    public boolean isAdReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardBinding = StatsPanelBinding.inflate(LayoutInflater.from(this));
        setContentView(rewardBinding.getRoot());
        rewardName = getIntent().getStringExtra("name");
        // A missing amount extra is shown as "0".
        rewardAmount = String.valueOf(getIntent().getIntExtra("amount", 0));
        RewardFeedAdLoadCallback callback = new RewardFeedAdLoadCallback(RewardDialogActivity.this);
        adLoader = new AdLoader(this, callback);

        rewardBinding.amountText.setText(rewardAmount);
        rewardBinding.nameText.setText(rewardName);
        rewardBinding.icon.setOnClickListener(this);
        rewardBinding.label.setOnClickListener(this);
        // The countdown starts at 15 seconds; update refreshes the label text with each new value.
        remainingSeconds = 15;
        rewardBinding.countDownText.setText(remainingSeconds + "s之后可关闭");

        if (countDownHandler != null) {
            // The first tick, message 322, is scheduled one second later, and only if the
            // inherited handler exists.
            countDownHandler.sendEmptyMessageDelayed(322, 1000);
        }
        // With no cached serial the config request (type 4) is made first through
        // RewardAdCallback; with a serial the ad loads immediately.
        if (TextUtils.isEmpty(DeviceCache.deviceSerial)) {
            ApiClient.INSTANCE.loadAdConfig(this, 4, new RewardAdCallback(RewardDialogActivity.this));
        } else {
            loadRewardAd();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon finishes without setting a result.
            case R.id.icon:
                finish();
                break;
            case R.id.label:
                // The claim is refused while any seconds remain; once the count reaches 0 it
                // returns RESULT_OK to the caller.
                if (remainingSeconds != 0) {
                    Toast.makeText(RewardDialogActivity.this, "倒计时结束可点击", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result intent carries no extras, so the caller only sees RESULT_OK.
                setResult(RESULT_OK, new Intent(RewardDialogActivity.this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void update(final int remainingSeconds) {
        // The parameter shadows the field, so the label shows the value passed in.
        rewardBinding.countDownText.setText(remainingSeconds + "s之后可关闭");
    }

    @Override
    public void onCountDownFinished() {
        rewardBinding.countDownText.setVisibility(View.GONE);
        rewardBinding.icon.setVisibility(View.VISIBLE);
    }

    public final void loadRewardAd() {
        isAdLoading = false;
        isAdReady = true;
        // Clears any previously shown ad before a new load.
        if (rewardBinding.adContainer != null) {
            rewardBinding.adContainer.removeAllViews();
        }
        String adUnitId = DeviceCache.deviceSerial;
        // The loader is set up for one ad of style rewardType, using the cached serial as the unit
        // id.
        adLoader.adUnitId = adUnitId;
        adLoader.adCount = 1;
        adLoader.adStyle = rewardType;
        // 配置未加载完成时，等待配置回调后再加载
        if (GMMediationAdSdk.configLoadSuccess()) {
            adLoader.loadAd(adUnitId, 1);
        } else {
            GMMediationAdSdk.registerConfigCallback(adLoader.configCallback);
        }
    }

    public static class RewardAdHolder {
        public FrameLayout container;

        public RewardAdHolder() {
        }
    }

    @Override
    public void finish() {
        // Clears the ad views on every finish, including the claim and close paths.
        if (rewardBinding.adContainer != null) {
            rewardBinding.adContainer.removeAllViews();
        }
        super.finish();
    }
}
