/*
 * Requests the latest version from the backend on the scheduler given by SchedulerTransformer.
 * onSuccess compares the version against the installed package and the stored skip preference,
 * then may open UpdateDialog. Failures are ignored.
 */
package com.bratetra.chzx.base;

import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.bratetra.chzx.bean.CheckAPKUpdateEntity;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.device.PreferenceStore;
import app.dialog.UpdateDialog;

/**
 * Offers the backend's latest version when it is newer than the installed one.
 */
public abstract class CheckUpdateActivity extends BaseActivity {

    /**
     * Shows UpdateDialog for a newer versionCode. A version the user skipped (UpdateDialog stores
     * targetVersion and targetHint) is not offered again, unless it is a forced update, which
     * also hides the skip button.
     */
    public void checkUpdate() {
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.getApi().getAppUpToDateVersion()
                .compose(new SchedulerTransformer(apiClient))
                .subscribe(new ApiObserver<CheckAPKUpdateEntity>() {
                    @Override
                    public void onSuccess(CheckAPKUpdateEntity entity) {
                        // The answer arrives later, so a screen that began finishing meanwhile
                        // opens no dialog.
                        if (entity == null || entity.getData() == null || isFinishing()) {
                            return;
                        }
                        CheckAPKUpdateEntity.DataBean data = entity.getData();
                        long installedCode;
                        try {
                            // getLongVersionCode gives the installed code as a long, so the
                            // backend's versionCode is compared against the full value.
                            installedCode = PackageInfoCompat.getLongVersionCode(
                                    getPackageManager().getPackageInfo(getPackageName(), 0));
                        } catch (PackageManager.NameNotFoundException e) {
                            return;
                        }
                        // Only a strictly higher code continues. For example, backend 12 and
                        // installed 12 returns here, while backend 13 goes on.
                        if (data.getVersionCode() <= installedCode) {
                            return;
                        }
                        boolean forced = data.isForceUpdate();
                        // String.valueOf turns a null versionName into "null" instead of throwing.
                        // Skipped needs both targetHint set and an exact match. For example, a
                        // stored "1.2.0" against a backend "1.2.0" counts as skipped, while
                        // "1.2.1" does not.
                        boolean skipped = PreferenceStore.getBoolean("targetHint", false, CheckUpdateActivity.this)
                                && String.valueOf(data.getVersionName()).equals(
                                PreferenceStore.getString("targetVersion", "", CheckUpdateActivity.this));
                        // A forced update is shown even when the user skipped that version.
                        if (skipped && !forced) {
                            return;
                        }
                        new UpdateDialog(CheckUpdateActivity.this, data.getMessage(), forced,
                                data.getDownloadUrl(), data.getVersionName()).show();
                    }

                    // Errors are dropped with no message, so a failed check looks the same as "no
                    // update".
                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }
}
