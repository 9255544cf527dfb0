/*
 * Login screen: on a fresh, never-updated install with no recorded first open it shows the privacy
 * dialog, and it blocks login until the agreement checkbox is ticked. The login button saves the
 * typed invite code and sends a WeChat authorization request. The authorization code comes back
 * through onNewIntent, which posts it to the login API together with the saved invite code and the
 * device identifiers. initViews first checks any stored token. If the user-info call succeeds it
 * opens MainActivity and finishes; otherwise, or with no token, it shows the login controls and
 * runs the update check.
 */
package com.bratetra.chzx.page;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.SearchBarBinding;
import app.dialog.LoadingDialog;
import app.dialog.PrivacyDialog;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.listener.LoginCallback;
import app.device.DeviceInfoUtils;
import app.device.PreferenceStore;

import com.bratetra.chzx.LifeApplication;
import com.bratetra.chzx.R;
import com.bratetra.chzx.base.CheckUpdateActivity;
import com.bratetra.chzx.bean.UserInfoEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

public class LoginActivity extends CheckUpdateActivity implements View.OnClickListener {
    /**
     * Set in createContentView; initData, onClick and showLoginViews read it and rely on it
     * already being set.
     */
    public SearchBarBinding loginBinding;
    public static final int INITIAL_INDEX = 0;
    /**
     * Filled from the input field when the login button is tapped and sent later as popCode in
     * onNewIntent; it stays empty until then.
     */
    public String inviteCode = "";
    public boolean isFirstOpen;
    /**
     * True when the install time equals the last update time, that is, the app has not been
     * updated since it was installed.
     */
    public boolean isFirstInstall;
    public PrivacyDialog privacyDialog;
    /**
     * Starts unchecked and flips on each checkbox tap; the login button only proceeds while it is
     * true.
     */
    public boolean isAgreed = false;
    /**
     * Recomputed by showPrivacyDialog and passed to PrivacyDialog.
     */
    public boolean finishOnRefuse;

    @Override
    public View createContentView() {
        loginBinding = SearchBarBinding.inflate(LayoutInflater.from(this));
        return loginBinding.getRoot();
    }

    @Override
    public void initData() {
        loginBinding.agreeCheck.setOnClickListener(this);
        loginBinding.hint.setOnClickListener(this);
        loginBinding.action.setOnClickListener(this);
        // Falls back to false when the key was never stored, so a fresh install counts as not yet
        // opened.
        isFirstOpen = PreferenceStore.getBoolean("moreFirstOpen", false, this);
        isFirstInstall = false;
        DeviceInfoUtils.getInstance();
        try {
            // If the lookup throws, isFirstInstall keeps the false set above and the dialog is not
            // shown automatically.
            PackageInfo packageInfo = LifeApplication.instance.getPackageManager().getPackageInfo(LifeApplication.instance.getPackageName(), 0);
            // Example: installed at time T and never updated gives T == T, so true; after an
            // update at a later time the two differ, so false.
            isFirstInstall = packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shows the dialog automatically only when no first open is recorded and the install has
        // never been updated.
        if (!isFirstOpen && isFirstInstall) {
            showPrivacyDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_icon:
                // Each tap toggles the agreement and swaps the checkbox icon to the matching
                // selected or unselected image.
                isAgreed = !isAgreed;
                loginBinding.agreeCheck.setImageDrawable(getResources().getDrawable(isAgreed ? R.mipmap.em_select_ic : R.mipmap.em_select_ic_no));
                break;
            case R.id.action:
                // Without agreement the privacy dialog is shown instead, and no authorization
                // request is sent.
                if (!isAgreed) {
                    showPrivacyDialog();
                    return;
                }
                // Read here because the login request is only built later, when the authorization
                // code arrives in onNewIntent.
                inviteCode = loginBinding.input.getText().toString();
                // If WeChat is not installed, a toast is shown and no request is sent; the invite
                // code has already been saved by then.
                if(!LifeApplication.api.isWXAppInstalled()){
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requests user-info scope authorization; onNewIntent handles the returned "code"
                // extra.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "chzx_state";
                LifeApplication.api.sendReq(req);
                break;
            case R.id.hint:
                // Opens the privacy agreement URL, taken from string resources, in WebActivity.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", this.getResources().getString(R.string.user_privacy_agreement));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent below returns the callback intent
        // instead of the one that first launched the activity.
        setIntent(intent);
        Intent getIntent = this.getIntent();
        // 微信授权回调带回的 code
        final String code = getIntent.getStringExtra("code");
        // Intents with a missing or empty code are ignored.
        if (!TextUtils.isEmpty(code)) {
            // 登录
            String popCode = inviteCode;
            // Any current loading dialog is dismissed before the field is replaced, so only one is
            // shown and tracked.
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog(this, "登录中...");
            loadingDialog.show();
            ApiClient apiClient = ApiClient.INSTANCE;
            LoginCallback callback = new LoginCallback(this);
            // The payload holds the authorization code, the invite code (possibly empty), the
            // stored deviceId (empty if none), the Android id and the uuid; the server receives
            // the key spelled "andriodId" exactly as written.
            HashMap<String, String> params = new HashMap<>();
            params.put("code", code);
            params.put("popCode", popCode);
            params.put("deviceId", PreferenceStore.getString("deviceId", "", this));
            DeviceInfoUtils deviceInfoUtils = DeviceInfoUtils.getInstance();
            params.put("andriodId", deviceInfoUtils.getAndroidId(this));
            params.put("uuid", deviceInfoUtils.getUuid(this));
            // The request goes through SchedulerTransformer, and LoginCallback, which holds this
            // activity, receives the response.
            apiClient.getApi().wxLogin(params).compose(new SchedulerTransformer(apiClient)).subscribe(callback);
        }
    }

    @Override
    public void initViews() {
        // A non-empty stored token is checked against the server; an empty or missing one goes
        // straight to the login form.
        String token = PreferenceStore.getString("token", "", this);
        if (!TextUtils.isEmpty(token)) {
            ApiClient.INSTANCE.loadUserInfo(this, token, new ApiObserver<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity userInfoEntity) {
                    // The invite code is stored only when the response, its data and the code are
                    // all present and non-empty.
                    if (userInfoEntity != null && userInfoEntity.getData() != null && !TextUtils.isEmpty(userInfoEntity.getData().getInviteCode())) {
                        PreferenceStore.putString("invite_code", userInfoEntity.getData().getInviteCode(), getBaseContext());
                    }
                    Log.e("LoginActivity", "请求码：" + userInfoEntity.getSuccess());
                    // A successful token check skips the login form: MainActivity opens and this
                    // screen closes.
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    LoginActivity.this.finish();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Any failure of the token check falls back to the login form.
                    showLoginViews();
                }
            });
        } else {
            showLoginViews();
        }
    }

    public final void showPrivacyDialog() {
        // True exactly when the first-install condition from initData holds, whether the dialog
        // was shown automatically or from the login button.
        finishOnRefuse = !isFirstOpen && isFirstInstall;
        privacyDialog = new PrivacyDialog(this, finishOnRefuse, new PrivacyListener(this));
        privacyDialog.show();
    }

    public final void showLoginViews() {
        // Runs the update check, then makes the container, the login button and the invite input
        // visible.
        checkUpdate();
        loginBinding.container.setVisibility(View.VISIBLE);
        loginBinding.action.setVisibility(View.VISIBLE);
        loginBinding.input.setVisibility(View.VISIBLE);
    }

    /**
     * The privacy dialog's callback; PrivacyDialog and AgreementSpan reach the activity through it.
     */
    public static class PrivacyListener implements PrivacyDialog.Callback {
        public final LoginActivity activity;

        public PrivacyListener(LoginActivity activity) {
            this.activity = activity;
        }
    }
}
