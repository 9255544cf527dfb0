/*
 * Checks the cold start: launching shows the splash ad with its skip control. Skipping finishes
 * the splash and leaves the login screen on top, with WeChat login, the optional invite code
 * field, the privacy agreement link and a visible consent check.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.SplashActivity;

import org.junit.Test;

import stub.host.Host;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsSplashAdThenLoginScreen() {
        SplashActivity splash = (SplashActivity) host.launch(500);
        String shown = Host.texts();
        assertTrue(shown, shown.contains("广告") && shown.contains("跳过"));

        tap("跳过");

        LoginActivity login = (LoginActivity) host.top();
        assertTrue(splash.isFinishing());
        shown = Host.texts();
        assertTrue(shown, shown.contains("微信登录") && shown.contains("请输入邀请码（选填）")
                && shown.contains("《用户隐私协议》"));
        assertEquals(View.VISIBLE, login.loginBinding.agreeCheck.getVisibility());
    }
}
