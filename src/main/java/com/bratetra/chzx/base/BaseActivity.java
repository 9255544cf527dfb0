/*
 * Base for screens. It builds the view from three subclass hooks in a fixed order, registers each
 * instance with AppManager for its lifetime, and offers toast and loading-dialog helpers.
 */
package com.bratetra.chzx.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.device.AppManager;
import app.dialog.LoadingDialog;
import common.utils.ToastUtils;

/**
 * Base screen: onCreate sets createContentView(), then runs initViews() and initData(). Every
 * live instance is kept in AppManager's list until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Left null here; subclasses create and show it.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        // initViews runs after the content view is set, so its lookups find the layout; initData
        // runs after the views are ready.
        setContentView(createContentView());
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so AppManager.clearAll no longer reaches this instance
        // once teardown begins.
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    public abstract View createContentView();

    public abstract void initViews();

    public abstract void initData();

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
