/*
 * Drives the app's activities through a Robolectric host against a stub backend and checks the ad
 * flows end to end: the launch and GroMore splashes and where each leads, the reward button's
 * phone-state permission request and its settings fallback, the rewarded video with its reward
 * dialog, refusal when a listed package is installed, and the developer-options hint. phone() runs
 * before each test. The helpers main() and watchVideo() bring a signed-in main screen to a known
 * state, and backendState() reads the stub server's private state so tests can check what the app
 * reported.
 */
package com.bratetra.chzx;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.bratetra.chzx.page.GroMoreSplashActivity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.MainActivity;
import com.bratetra.chzx.page.RewardDialogActivity;
import com.bratetra.chzx.page.SplashActivity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.device.DeviceCache;
import app.device.DeviceInfoUtils;
import app.device.EmulatorDetector;
import app.device.PreferenceStore;
import stub.backend.BackendServer;
import stub.host.Host;

/** Splash ads, the rewarded video with its reward dialog, and the main screen's device jobs. */
public class AdJobsTest extends AppTestBase {
    /**
     * Written into the secure settings before each test; the permission tests expect exactly this
     * value to be stored as deviceId once the device is identified.
     */
    private static final String ANDROID_ID = "5f1c2e7a9b3d4c60";

    /** What a phone has and Robolectric lacks: an ANDROID_ID and the system's permission info. */
    @Before
    public void phone() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        PermissionInfo info = new PermissionInfo();
        info.name = READ_PHONE_STATE;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
    }

    // ---- launch splash (SplashActivity) ----

    @Test
    public void launchSplashGoesToLoginAfterComingBackOrOnLoadFailure() {
        SplashActivity splash = (SplashActivity) host.launch(500);
        assertTrue(Host.texts().contains("广告"));
        comeBack(0); // the user left (an ad click opens its landing page) and returns
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        // An empty container shows the splash removed its ad view when it moved on.
        assertEquals(0, splash.splashContainer.getChildCount());

        // Set before the start so the splash's ad load fails with this error; the splash must then
        // toast the message and still move on to login rather than stall.
        GMMediationAdSdk.nextLoadError = new AdError(4000, "开屏广告无填充");
        splash = host.start(new Intent(app, SplashActivity.class));
        host.run(100);
        assertEquals("开屏广告无填充", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    // ---- GroMore splash ----

    @Test
    public void groMoreSplashShowsConfiguredAdThenSkipOpensMain() {
        login("gs-1");
        GroMoreSplashActivity splash = host.start(new Intent(app, GroMoreSplashActivity.class));
        host.await(() -> Host.texts().contains("跳过"));
        // codeId must be the splash unit from the backend's config for this user.
        assertEquals("102000001", splash.codeId);
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Even with the permission granted, getAndroidId yields an empty id while the splash is
        // showing, so the splash stage reads no device id.
        assertEquals("no device id is read under the splash", "", DeviceInfoUtils.getInstance().getAndroidId(splash));
        tap("跳过");
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void groMoreSplashLeadsToLoginWithoutLoginAndMovesOnAtOnceOnFailure() throws Exception {
        host.start(new Intent(app, GroMoreSplashActivity.class));
        // Without a stored token the GroMore splash goes straight to login.
        assertTrue("no token", host.top() instanceof LoginActivity);

        // A token the backend does not recognise still gets an ad, but when its countdown ends the
        // user lands on login, not main.
        PreferenceStore.putString("token", "expired", app); // loginStatus 0
        host.start(new Intent(app, GroMoreSplashActivity.class));
        host.await(() -> Host.texts().contains("跳过"));
        host.run(5000); // the ad's countdown ends: dismiss
        assertTrue(host.top() instanceof LoginActivity);

        login("gs-2");
        // For a signed-in user a failed ad load moves straight on to main.
        GMMediationAdSdk.nextLoadError = new AdError(4000, "no fill");
        host.start(new Intent(app, GroMoreSplashActivity.class));
        host.await(() -> host.top() instanceof MainActivity);

        // Even with no ad config at all the splash must not stall and reaches main.
        useBackend("http://127.0.0.1:1"); // the config request fails
        host.start(new Intent(app, GroMoreSplashActivity.class));
        host.await(() -> host.top() instanceof MainActivity);
    }

    // ---- watch icon and permission ----

    @Test
    public void rewardButtonAsksPermissionAndAGrantIdentifiesDeviceAndShowsAd() {
        // Denied first so the click has to ask; the request must use code 101 and name
        // READ_PHONE_STATE first.
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        MainActivity main = main("wp-1");
        main.permissionButton.performClick();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(READ_PHONE_STATE, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Robolectric does not deliver a result for the request, so it is passed in by hand; the
        // grant must store the ANDROID_ID from phone() as deviceId and go on to show the ad.
        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ANDROID_ID, PreferenceStore.getString("deviceId", "", app));
        host.await(() -> Host.texts().contains("跳过"));
    }

    @Test
    public void refusedPermissionShowsSettingsHintAndGrantInSettingsIdentifiesDevice() {
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        MainActivity main = main("wp-2");
        main.permissionButton.performClick();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // After one denial a later tap shows the settings dialog instead of asking again, which
        // assertSame checks by the last request staying the same object.
        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        main.permissionButton.performClick();
        assertSame("asked only once", request, shadowOf(main).getLastRequestedPermission());
        assertTrue(main.permissionDialog.isShowing());
        assertTrue(Host.texts().contains("请在“系统设置-应用-吃喝住行-权限管理”中开启访问设备信息权限"));
        tap("去设置");
        // The settings intent must open this app's details page, as recorded by the host in
        // outside, and using it closes the dialog.
        assertTrue(host.outside.stream().anyMatch(i -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())
                && "package:com.bratetra.chzx".equals(i.getDataString())));
        assertFalse(main.permissionDialog.isShowing());

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // A grant made while away in settings is not picked up at once; deviceId is stored only
        // when the top activity is stopped and resumed, as on returning from settings.
        assertTrue(PreferenceStore.getString("deviceId", "", app).isEmpty());
        comeBack(host.stack.size() - 1);
        assertEquals(ANDROID_ID, PreferenceStore.getString("deviceId", "", app));
    }

    // ---- rewarded video ----

    @Test
    public void rewardedVideoIsCreditedAndItsCloseOpensRewardDialog() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        MainActivity main = main("rv-1");
        // The backend counts shows per key; one video must add exactly one show at key 12,
        // counting from 0 when none were recorded.
        Map<?, ?> shows = (Map<?, ?>) backendState("showsByAdKey");
        Object before = shows.get(12);
        RewardDialogActivity dialog = watchVideo(main);
        assertEquals((before == null ? 0 : (Integer) before) + 1, shows.get(12));
        // The reward dialog gets the backend's reward name and amount as extras, and the
        // updateGold flag is set.
        assertEquals("金币", dialog.getIntent().getStringExtra("name"));
        assertEquals(1, dialog.getIntent().getIntExtra("amount", 0));
        assertTrue(PreferenceStore.getBoolean("updateGold", false, app));
        String token = PreferenceStore.getString("token", "", app);
        // The award reaches the account: the user's integral reads 1.0 through the same API.
        assertEquals(1.0, ApiClient.INSTANCE.getApi().getUserInfo(token).blockingFirst().getData().getIntegral(), 0);
        host.await(() -> main.adState == 2 && main.adShowing); // the next ad is preloaded
    }

    @Test
    public void adConfigFailuresToast() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        MainActivity main = main("rv-2");
        // Renaming the seed's adverType 2 entry to 3 leaves no config for what the reward button
        // asks for, which must toast the config failure, set adState 3 and close the loading
        // dialog.
        backendWithSeed(s -> s.replace("{\"adverType\": 2,", "{\"adverType\": 3,"));
        main.permissionButton.performClick();
        host.await(() -> main.adState == 3);
        assertEquals("获取配置信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(main.loadingDialog.isShowing());

        // With the backend unreachable the loading dialog shows while the request runs, then
        // closes on failure with a network-error toast.
        useBackend("http://127.0.0.1:1");
        main.permissionButton.performClick();
        assertTrue(main.loadingDialog.isShowing());
        host.await(() -> !main.loadingDialog.isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadFailureIsReportedAndNextTapLoadsAgainAndNoPreloadPastTheDailyLimit() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        MainActivity main = main("rv-3");
        GMMediationAdSdk.nextLoadError = new AdError(40001, "无广告填充");
        main.permissionButton.performClick();
        // A load failure sets adState to 1, closes the loading dialog and reports the unit id with
        // the SDK's code and message, read here as the error log's latest entry.
        host.await(() -> main.adState == 1 && !main.loadingDialog.isShowing());
        List<?> log = (List<?>) backendState("adErrorLog");
        Map<?, ?> report = (Map<?, ?>) log.get(log.size() - 1);
        assertEquals("102000002", report.get("primerit"));
        assertEquals("40001", report.get("errorCode"));
        assertEquals("无广告填充", report.get("errorMsg"));

        // Claiming rewards straight through the API with an ecpm of 100 uses up the day's
        // allowance without playing videos.
        String token = PreferenceStore.getString("token", "", app);
        Map<String, Object> ecpm = new HashMap<>();
        ecpm.put("ecpm", "100");
        for (int i = 0; i < 9; i++) { // the 10th video of the day is the last one allowed
            ApiClient.INSTANCE.getApi().getAdReward(token, ecpm).blockingFirst();
        }
        watchVideo(main);
        host.await(() -> !main.started); // no next ad is preloaded
    }

    @Test
    public void blockedOrEmulatorPackageRefusesTheAd() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        MainActivity main = main("rv-4");
        // Two packages are tried in turn, one the test expects on the blocked list and the first
        // emulator package the detector knows; each must block the video with a toast and no ad,
        // and is deleted before the next so only one is present.
        for (String name : new String[]{"com.example.speedhack", EmulatorDetector.instance.emulatorPackages.get(0)}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            main.permissionButton.performClick();
            host.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("检测到当前设备存在异常应用，无法观看视频", ShadowToast.getTextOfLatestToast());
            assertFalse(Host.texts().contains("跳过"));
            shadowOf(app.getPackageManager()).deletePackage(name);
            // Reset so the next round's await waits for a new toast instead of seeing this one.
            ShadowToast.reset();
        }
        // With both packages gone the same tap shows the ad again.
        main.permissionButton.performClick();
        assertTrue(Host.texts().contains("跳过"));
    }

    // ---- reward dialog ----

    @Test
    public void rewardDialogCountsDownShowsFeedAdAndClaimReturnsToMain() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Cleared first so the later check proves the dialog's feed ad set it.
        DeviceCache.deviceSerial = "";
        MainActivity main = main("rd-1");
        RewardDialogActivity dialog = watchVideo(main);
        assertEquals("1", dialog.rewardBinding.amountText.getText().toString());
        assertEquals("金币", dialog.rewardBinding.nameText.getText().toString());
        assertEquals("15s之后可关闭", dialog.rewardBinding.countDownText.getText().toString());
        ViewGroup feed = dialog.rewardBinding.adContainer;
        // The feed ad must end up as the single child of an express_ad_container inside the
        // dialog's ad area.
        host.await(() -> feed.findViewById(R.id.express_ad_container) != null
                && ((ViewGroup) feed.findViewById(R.id.express_ad_container)).getChildCount() == 1);
        assertEquals("102000004", DeviceCache.deviceSerial);

        // A tap on the label before the countdown ends only toasts and keeps the dialog open.
        dialog.rewardBinding.label.performClick();
        assertEquals("倒计时结束可点击", ShadowToast.getTextOfLatestToast());
        host.run(3000);
        String left = dialog.rewardBinding.countDownText.getText().toString();
        // After 3 s of the 15 s countdown the regex accepts any remaining value from 1 to 14 s.
        assertTrue(left, left.matches("([1-9]|1[0-4])s之后可关闭"));
        assertSame(dialog, host.top());
        // Once the rest of the countdown has passed, its text hides and the close icon appears.
        host.run(15000);
        assertEquals(View.GONE, dialog.rewardBinding.countDownText.getVisibility());
        assertEquals(View.VISIBLE, dialog.rewardBinding.icon.getVisibility());

        // Once closable, the label claims the reward and returns to main.
        dialog.rewardBinding.label.performClick();
        host.run(0);
        assertSame(main, host.top());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast()); // MainActivity's launcher took RESULT_OK
    }

    // ---- developer-options hint ----

    @Test
    public void developerOptionsHintOpensSettingsOrStaysAwayForTheDay() {
        // With developer options on, each new main screen shows the hint; the loop tries both
        // buttons, each must dismiss it, and the first opens the development settings screen.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        login("dd-1");
        String hint = "检测到您的手机已开启开发者选项";
        for (String button : new String[]{"去设置", "今日不再提示"}) {
            MainActivity main = host.start(new Intent(app, MainActivity.class));
            assertTrue(Host.texts().contains(hint));
            tap(button);
            assertFalse(Host.texts().contains(hint));
            main.finish();
            host.run(0);
        }
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", host.outside.get(0).getAction());
        // Hiding it for the day stores today's date as yyyy-MM-dd under useDebugHintTime, so a new
        // main screen that day shows no hint.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                PreferenceStore.getString("useDebugHintTime", "", app));
        host.start(new Intent(app, MainActivity.class));
        assertFalse(Host.texts().contains(hint));
    }

    // ---- helpers ----

    /** The main screen of a signed-in user, once the backend's watch icon and blocked list arrived. */
    private MainActivity main(String wxCode) {
        login(wxCode);
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        // Both conditions must hold so a test never taps before the watch-icon and blocked-list
        // responses have been applied.
        host.await(() -> main.permissionButton.getVisibility() == View.VISIBLE && main.blockedApps != null);
        return main;
    }

    /** Taps the reward button, watches the video to its end, waits for its award and closes it. */
    private RewardDialogActivity watchVideo(MainActivity main) {
        main.permissionButton.performClick();
        host.await(() -> Host.texts().contains("跳过"));
        // Running 5 s lets the video play out; skip is tapped only after the reward response is
        // stored in rewardData, and closing the video leaves the reward dialog on top.
        host.run(5000);
        host.await(() -> main.rewardData != null);
        tap("跳过");
        return (RewardDialogActivity) host.top();
    }

    /** The activity at that place in the stack is stopped (the user left) and brought back. */
    private void comeBack(int index) {
        ActivityController<?> controller = host.stack.get(index);
        // Pause, stop, restart and resume is the sequence an activity goes through when the user
        // leaves and returns; the host then runs 100 ms.
        controller.pause().stop().restart().resume();
        host.run(100);
    }

    /**
     * Reads a private field of the stub server's private state object by reflection; a renamed
     * field throws NoSuchFieldException.
     */
    private static Object backendState(String field) throws Exception {
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object value = state.get(backend);
        Field f = value.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(value);
    }
}
