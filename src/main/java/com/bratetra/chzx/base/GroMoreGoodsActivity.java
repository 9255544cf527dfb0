package com.bratetra.chzx.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.bratetra.chzx.bean.AdRewardEntity;
import com.bratetra.chzx.bean.WatchVideoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.device.DeviceCache;
import app.device.EmulatorDetector;
import app.device.PreferenceStore;
import app.device.ads.RewardAdLoader;
import app.dialog.LoadingDialog;
import app.reward.AdIdCallback;
import app.reward.BlackAppCallback;
import app.reward.RewardAdListener;
import app.reward.RewardAdLoadCallback;
import app.reward.RewardInfoCallback;

/**
 * Rewarded-video flow. loadAd() asks the ad config (AdIdCallback), which loads the ad through
 * adLoader; tryShowRewardAd() shows a ready ad, or waits behind the loading dialog until
 * RewardAdLoadCallback reports it cached. The reward and its dialog are handled by
 * RewardAdListener and RewardInfoCallback.
 */
public abstract class GroMoreGoodsActivity extends CheckUpdateActivity {
    public String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE};
    /** True once loadAd() ran; cleared when no further video is allowed. */
    public boolean started;
    /** The user asked for a video: config failures then toast and close the loading dialog. */
    public boolean videoRequested;
    /** The user waits for the ad behind the loading dialog, so a cached ad is shown at once. */
    public boolean isLoading;
    /** 0 loading, 1 ad load failed, 2 ad loaded, 3 ad config failed. */
    public int adState;
    /** A loaded ad that has not been shown yet. */
    public boolean adShowing;
    public String primeRitId;
    public int advertisementId;
    public AdRewardEntity.DataBean rewardData;
    public RewardAdLoader adLoader;
    public String[] blockedApps;
    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLoader = new RewardAdLoader(this, new RewardAdLoadCallback(this), new RewardAdListener(this));
        // The list cached by an earlier screen applies until the server answers.
        if (!TextUtils.isEmpty(DeviceCache.blackAppList)) {
            blockedApps = DeviceCache.blackAppList.split(",");
        }
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.getApi().getBlackAppList()
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(new BlackAppCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (adLoader != null && adLoader.rewardAd != null) {
            adLoader.rewardAd.destroy();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the reward ad config (adverType 2); AdIdCallback then loads the ad.
     */
    public void loadAd() {
        started = true;
        adState = 0;
        ApiClient.INSTANCE.loadAdConfig(this, 2, new AdIdCallback(this));
    }

    /**
     * Shows the loaded ad, unless a blocked or emulator package is installed. Without a ready ad
     * it waits behind the loading dialog, and after a failed config or load it asks again.
     */
    public void tryShowRewardAd() {
        if (adState == 2 && adShowing && adLoader.rewardAd != null && adLoader.rewardAd.isReady()) {
            if (hasBlockedApp()) {
                dismissLoadingDialog();
                showToast("检测到当前设备存在异常应用，无法观看视频");
                return;
            }
            isLoading = false;
            adShowing = false;
            adLoader.showAd();
            return;
        }
        videoRequested = true;
        if (adState == 1 || adState == 3) {
            loadAd();
        }
        isLoading = true;
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, "视频加载中...");
            loadingDialog.show();
        }
    }

    /**
     * Closing the loading dialog ends the wait, so a later cached ad is kept, not shown.
     */
    @Override
    public void dismissLoadingDialog() {
        isLoading = false;
        super.dismissLoadingDialog();
    }

    private boolean hasBlockedApp() {
        List<String> packages = new ArrayList<>(EmulatorDetector.instance.emulatorPackages);
        if (blockedApps != null) {
            packages.addAll(Arrays.asList(blockedApps));
        }
        PackageManager pm = getPackageManager();
        for (String packageName : packages) {
            if (TextUtils.isEmpty(packageName.trim())) {
                continue;
            }
            try {
                pm.getPackageInfo(packageName.trim(), 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * Asks the backend for the reward of the video just watched; RewardInfoCallback keeps it in
     * rewardData for the close handler.
     */
    public static void reportAdEcpm(GroMoreGoodsActivity activity, Object ecpm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ecpm", ecpm == null ? "" : String.valueOf(ecpm));
        params.put("advertisementKey", activity.advertisementId);
        ApiClient apiClient = ApiClient.INSTANCE;
        String token = PreferenceStore.getString("token", "", activity);
        apiClient.getApi().getAdReward(token, params)
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(new RewardInfoCallback(activity));
    }

    /**
     * After an ad closes: preloads the next ad when the backend allows another video. Otherwise
     * the next tap starts a new request.
     */
    public void checkWatchVideoStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("advertisementKey", String.valueOf(advertisementId));
        ApiClient apiClient = ApiClient.INSTANCE;
        String token = PreferenceStore.getString("token", "", this);
        apiClient.getApi().judgeWatchVideo(token, params)
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(new ApiObserver<WatchVideoEntity>() {
                    @Override
                    public void onSuccess(WatchVideoEntity entity) {
                        if (entity != null && Boolean.TRUE.equals(entity.getData())) {
                            loadAd();
                        } else {
                            started = false;
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        started = false;
                    }
                });
    }

    /**
     * Result of RewardDialogActivity: a claim (RESULT_OK) uses up the stored reward.
     */
    public static class ActivityResultReceiver implements ActivityResultCallback<ActivityResult> {
        public final GroMoreGoodsActivity activity;

        public ActivityResultReceiver(GroMoreGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                activity.rewardData = null;
                activity.showToast("领取成功");
            }
        }
    }
}
