/*
 * Main screen with three fragments in a ViewPager, kept in step with a bottom navigation bar in
 * both directions. initViews registers the activity-result launcher, runs the update check, may
 * show a developer-options hint and wires the permission button. It also asks the server whether
 * to show the watch icon. The permission button has three outcomes: with the first required
 * permission held it calls the ad methods; on the first tap without it, it requests the
 * permissions; on later taps it shows a settings-guidance dialog. Device identification runs when
 * READ_PHONE_STATE is granted, or on resume when the permission is held but no deviceId is stored.
 */
package com.bratetra.chzx.page;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.DebugDialog;
import app.dialog.PermissionDialog;
import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.listener.WatchIconCallback;
import app.device.DeviceIdentifier;
import app.device.PreferenceStore;
import app.ui.binding.TabPagerBinding;

import com.google.android.material.navigation.NavigationBarView;
import com.bratetra.chzx.R;
import com.bratetra.chzx.base.GroMoreGoodsActivity;
import com.bratetra.chzx.base.GroMoreGoodsActivity.ActivityResultReceiver;
import com.bratetra.chzx.page.ui.HomeFragment;
import com.bratetra.chzx.page.ui.IncomeFragment;
import com.bratetra.chzx.page.ui.UserFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends GroMoreGoodsActivity implements DeviceIdentifier.Callback{
    public static final int INITIAL_PAGE = 0;
    /**
     * Created once together with the activity; the adapter returns them for positions 0 (home), 1
     * (income) and 2 (user).
     */
    public HomeFragment homeFragment = new HomeFragment();
    public UserFragment userFragment = new UserFragment();
    public IncomeFragment incomeFragment = new IncomeFragment();
    public TabPagerBinding mainBinding;
    public PermissionDialog permissionDialog;
    public ImageView permissionButton;

    @Override
    public View createContentView() {
        mainBinding = TabPagerBinding.inflate(LayoutInflater.from(this));
        return mainBinding.getRoot();
    }

    @Override
    public void initViews() {
        // Registered during setup, because the AndroidX result API requires registration before
        // the activity reaches STARTED; ActivityResultReceiver handles the results.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultReceiver(this));
        checkUpdate();
        // Developer options on: hint unless DebugDialog's "not today" stored today's date.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                && !new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(PreferenceStore.getString("useDebugHintTime", "", this))) {
            new DebugDialog(this).show();
        }
        permissionButton = findViewById(R.id.permission_button);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first entry of requiredPermissions decides which path a tap takes.
                if (hasPermission(requiredPermissions[0])) {
                    // loadAd runs only while started is false; tryShowRewardAd runs on every tap
                    // that holds the permission.
                    if (!started) {
                        videoRequested = true;
                        loadAd();
                    }
                    tryShowRewardAd();
                } else {
                    // The flag records that the system prompt was already shown once, so later
                    // taps open the settings-guidance dialog instead of asking again.
                    if (PreferenceStore.getBoolean("requestPermission", false, MainActivity.this)) {
                        if (!hasPermission(requiredPermissions[0])) {
                            permissionDialog = new PermissionDialog(MainActivity.this, MainActivity.this, "当前功能需要获取您的设备信息，请在“系统设置-应用-吃喝住行-权限管理”中开启访问设备信息权限");
                            // Docks the dialog to the bottom edge at full screen width, with the
                            // decor padding removed.
                            Window dialogWindow = permissionDialog.getWindow();
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                            dialogWindow.setAttributes(attributes);
                            permissionDialog.show();
                        }
                    } else {
                        // The flag is written before the request, so the next tap without the
                        // permission goes to the dialog whatever the user answers now.
                        PreferenceStore.putBoolean("requestPermission", true, MainActivity.this);
                        // Request code 101; onRequestPermissionsResult handles the answer without
                        // checking the code.
                        ActivityCompat.requestPermissions(MainActivity.this, requiredPermissions, 101);
                    }

                }
            }
        });
        ApiClient apiClient = ApiClient.INSTANCE;
        WatchIconCallback callback = new WatchIconCallback(this);
        // Asks the server whether to show the watch icon; WatchIconCallback, which holds this
        // activity, receives the response.
        apiClient.getApi().judgeWatchIcon().compose(new SchedulerTransformer(apiClient)).subscribe(callback);
    }

    @Override
    public void initData() {
        mainBinding.bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // Keeps the bottom bar checked item in step when the user swipes the pager.
        mainBinding.pager.addOnPageChangeListener(pageChangeListener);
        FragmentManager fm = getSupportFragmentManager();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: {
                        return homeFragment;
                    }
                    case 1: {
                        return incomeFragment;
                    }
                    case 2: {
                        return userFragment;
                    }
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        mainBinding.pager.setAdapter(adapter);
        mainBinding.bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A navigation tap moves the pager; pageChangeListener then checks the matching
                // menu item.
                switch (item.getItemId()) {
                    case R.id.page_1:
                        mainBinding.pager.setCurrentItem(0);
                        break;
                    case R.id.page_2:
                        mainBinding.pager.setCurrentItem(1);
                        break;
                    case R.id.page_3:
                        mainBinding.pager.setCurrentItem(2);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Relies on the menu items being in the same order as pager positions 0 to 2.
            mainBinding.bottomNav.getMenu().getItem(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public Context getContext() {
        // Supplies the context that DeviceIdentifier.Callback asks for.
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and turns false on any denial, so the ad calls below run only if every
        // permission in this result was granted.
        boolean granted = true;
        PackageManager pm = getPackageManager();
        PermissionInfo pi = null;
        for (int i = 0; i < permissions.length; i++) {
            try {
                // Looks up the permission info only to get a readable label for the log lines.
                pi = pm.getPermissionInfo(permissions[i], 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CharSequence msg = pi.loadLabel(pm);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                //同意权限
                if (permissions[i].contains("READ_PHONE_STATE")) {
                    DeviceIdentifier deviceIdentifier = new DeviceIdentifier(MainActivity.this);
                    deviceIdentifier.identify(this, true, false, false);
                }
                Log.i("MainActivity", "您同意了【____" + msg + "】权限");
            } else {
                //拒绝权限
                Log.i("MainActivity", "您拒绝了【" + msg + "】权限");
                granted = false;
            }
        }
        // Unlike the button path, this sets videoRequested and calls loadAd without checking
        // started, then calls tryShowRewardAd.
        if (granted) {
            Log.e("MainActivity", "初始化广告");
            videoRequested = true;
            loadAd();
            tryShowRewardAd();
        }
    }

    @Override
    public void onResume() {
        // Handles a permission granted outside the dialog, for example in system settings: on
        // return, identification runs if no deviceId is stored yet.
        if (hasPermission(requiredPermissions[0])) {
            if (TextUtils.isEmpty(PreferenceStore.getString("deviceId", "", this))) {
                DeviceIdentifier deviceIdentifier = new DeviceIdentifier(MainActivity.this);
                deviceIdentifier.identify(this, true, false, false);
            }
        }
        super.onResume();
    }
}
