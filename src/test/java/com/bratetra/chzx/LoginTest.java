/*
 * Drives the login screen through the host and the loopback backend, much as a user would. Each
 * test reaches the screen through open(), which launches and skips the splash, and then taps
 * texts, clicks views and reads preferences, toasts and the activity stack. The first-run consent
 * dialog's choice is stored as moreFirstOpen, and that choice decides whether later launches ask
 * again only when login is pressed. WeChat login is checked from the outgoing auth intent through
 * to a faked SDK reply, against both a dead and a live backend. Stored tokens, expired sessions
 * and the update dialog are checked through the same screen.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import com.bratetra.chzx.bean.LoginEntity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.MainActivity;
import com.bratetra.chzx.page.UserDetailsActivity;
import com.bratetra.chzx.page.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.api.ApiClient;
import app.device.PreferenceStore;
import stub.host.Host;

public class LoginTest extends AppTestBase {

    /** Launcher, splash ad skipped: the screen the user reaches. */
    private Activity open() {
        host.launch(500);
        tap("跳过");
        // Lets the screen the skip leads to come up before the top activity is read.
        host.run(500);
        return host.top();
    }

    private String pref(String key) {
        // Empty string when the key is absent, so tests compare with "" to mean no token was
        // stored.
        return PreferenceStore.getString(key, "", app);
    }

    private boolean checked(ImageView icon) {
        // Compares the pixels of the icon's bitmap with the selected mipmap. Both drawables must
        // be BitmapDrawables, or the casts throw ClassCastException.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) app.getDrawable(R.mipmap.em_select_ic)).getBitmap());
    }

    /** The WeChat app answers the auth request through the SDK's own channel. */
    private void weChatAnswers(String code) {
        // Cleared so that the wait at the end cannot be ended early by a toast from an earlier
        // step.
        ShadowToast.reset();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        // The response is written into the bundle in the SDK's own format, so the app's handler
        // reads the code back as it would from a real reply.
        resp.toBundle(bundle);
        // Together with the faked sender package below, this entry makes the message look as
        // though it came from the WeChat app.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content carries the app id from resources, so the reply names the app that sent the
        // request.
        args.content = "weixin://sendresp?appid=" + app.getString(R.string.wx_app_id);
        args.bundle = bundle;
        // The wrapper reports WeChat's package name as the sender, while everything else goes to
        // the app context.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        host.run(300);
        // Ends on either outcome: login left the top of the stack (success), or a toast appeared
        // (failure).
        host.await(() -> !(host.top() instanceof LoginActivity) || ShadowToast.getTextOfLatestToast() != null);
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name with Robolectric's package manager, so the app's
        // installed check passes.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void firstInstallShowsFullConsentWhoseLinkOpensAgreementAndRefuseLeaves() {
        LoginActivity login = (LoginActivity) open();
        assertTrue(Host.texts(), Host.texts().contains("欢迎使用吃喝住行"));
        Spanned text = (Spanned) login.privacyDialog.binding.contentText.getText();
        // Clicks the first clickable span of the consent text, which is expected to be the
        // agreement link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(login.privacyDialog.binding.contentText);
        host.run(100);

        WebActivity web = (WebActivity) host.top();
        // The agreement is shown by loading the URL held in the user_privacy_agreement string
        // resource.
        assertEquals(app.getString(R.string.user_privacy_agreement), shadowOf(web.binding.webView).getLastLoadedUrl());
        // The image acts as the back control, returning to the same login instance.
        web.binding.image.performClick();
        host.run(100);
        assertEquals(login, host.top());

        tap("拒绝");
        assertTrue(login.isFinishing());
        // Refusing stores nothing: moreFirstOpen is still absent and reads as the false default.
        assertFalse(PreferenceStore.getBoolean("moreFirstOpen", false, app));
    }

    @Test
    public void agreeingStoresConsentAndALaterLaunchAsksOnlyOnLogin() {
        LoginActivity login = (LoginActivity) open();
        tap("同意");
        assertTrue(PreferenceStore.getBoolean("moreFirstOpen", false, app));
        // Agreeing in the dialog also ticks the screen's own consent check.
        assertTrue(login.isAgreed && checked(login.loginBinding.agreeCheck));
        assertFalse(Host.texts().contains("欢迎使用"));
        assertFalse("the backend's version is the app's", Host.texts().contains("发现新版本"));
        // A click on the check clears both the flag and the icon.
        login.loginBinding.agreeCheck.performClick();
        assertFalse(login.isAgreed || checked(login.loginBinding.agreeCheck));
        // Finishing and reopening stands for a later launch, now with moreFirstOpen set.
        login.finish();
        host.run(100);

        login = (LoginActivity) open();
        assertNull("no dialog on a later launch", login.privacyDialog);
        // The check was cleared above, so pressing login asks for consent in the shorter prompt
        // instead of logging in.
        login.loginBinding.action.performClick();
        host.run(100);
        assertTrue(Host.texts(), Host.texts().contains("为了更好地保证您的合法权益"));
        tap("拒绝");
        assertFalse(Host.texts().contains("为了更好地保证"));
        // Refusing the shorter prompt only closes it; the screen stays open, unlike refusing on
        // first run.
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginSendsAuthAndLogsInWithTheInviteCode() {
        // The inviter is created straight through the API with its own WeChat code, only to learn
        // its invite code and token.
        LoginEntity inviter = ApiClient.INSTANCE.getApi()
                .wxLogin(Collections.singletonMap("code", "wx-inviter")).blockingFirst();
        String inviteCode = inviter.getData().getUserLoginInfo().getInviteCode();
        LoginActivity login = (LoginActivity) open();
        tap("同意");
        login.loginBinding.input.setText(inviteCode);
        login.loginBinding.action.performClick();
        // Without WeChat installed the app shows a toast and sends no intent outside the app.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(host.outside.isEmpty());

        installWeChat();
        login.loginBinding.action.performClick();
        host.run(100);
        // The newest outgoing intent is the auth request, addressed to WeChat with the userinfo
        // scope.
        Intent request = host.outside.get(host.outside.size() - 1);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // Nothing listens on loopback port 1, so the login request fails, a toast appears and no
        // token is stored.
        useBackend("http://127.0.0.1:1");
        weChatAnswers("wx-new");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(login, host.top());
        assertEquals("", pref("token"));

        useBackend(backend.baseUrl());
        // The same code against the live backend now succeeds.
        weChatAnswers("wx-new");
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(login.isFinishing());
        String token = pref("token");
        String inviterToken = inviter.getData().getUserLoginInfo().getToken();
        // The new user's inviter nickname matches the inviter's, which shows the typed invite code
        // reached the backend's WeChat login.
        assertEquals(ApiClient.INSTANCE.getApi().getUserInfo(inviterToken).blockingFirst().getData().getNickName(),
                ApiClient.INSTANCE.getApi().getUserInfo(token).blockingFirst().getData().getInviterNickName());
        // The app stores the user's own invite code, which is not the one typed in.
        assertEquals(ApiClient.INSTANCE.getApi().getUserInfo(token).blockingFirst().getData().getInviteCode(),
                pref("invite_code"));
    }

    @Test
    public void storedTokenTheBackendKnowsSkipsLogin() {
        // The base helper logs in with this code; a later launch must go straight to the main
        // screen.
        login("wx-auto");
        assertTrue(open() instanceof MainActivity);
    }

    @Test
    public void expiredSessionReturnsToLoginAndFinishesTheOtherScreens() {
        login("wx-expiring");
        MainActivity main = (MainActivity) open();
        // A token the backend does not know, so the next authenticated call answers with the
        // session error.
        PreferenceStore.putString("token", "expired", app);
        main.findViewById(R.id.income_user_details).performClick();
        // Robolectric records the started activity, and the host starts it so it sits on the
        // stack.
        Activity details = host.start(shadowOf(app).getNextStartedActivity());
        assertTrue(details instanceof UserDetailsActivity);
        host.await(() -> host.top() instanceof LoginActivity);
        host.run(300);

        assertTrue(main.isFinishing() && details.isFinishing());
        // The login screen is the only activity left once the others finish.
        assertEquals(1, host.stack.size());
        LoginActivity login = (LoginActivity) host.top();
        assertEquals("an unknown token shows the login views", View.VISIBLE, login.loginBinding.action.getVisibility());
    }

    private String versionBackend(boolean forced) throws Exception {
        // Only the seed's appVersion changes: versionCode 2, name 1.1.0, and the forced flag as
        // given. The first call in the update test ignores the returned URL, so the test relies on
        // the base helper also pointing the app at this backend.
        return backendWithSeed(seed -> {
            JsonObject json = new Gson().fromJson(seed, JsonObject.class);
            JsonObject version = json.getAsJsonObject("appVersion");
            version.addProperty("versionCode", 2);
            version.addProperty("versionName", "1.1.0");
            version.addProperty("forceUpdate", forced);
            return json.toString();
        }).baseUrl();
    }

    @Test
    public void newerVersionIsOfferedUntilSkippedUnlessForced() throws Exception {
        versionBackend(false);
        LoginActivity login = (LoginActivity) open();
        tap("同意");
        // The update dialog opens by itself once consent is given, after the version reply
        // arrives.
        host.await(() -> Host.texts().contains("发现新版本"));
        assertTrue(Host.texts().contains("1. 优化首页商品展示"));
        tap("暂不更新");
        // Skipping stores the skipped version name and a hint flag, and a further check for the
        // same version stays silent.
        assertEquals("1.1.0", pref("targetVersion"));
        assertTrue(PreferenceStore.getBoolean("targetHint", false, app));
        login.checkUpdate();
        host.run(1000);
        assertFalse(Host.texts().contains("发现新版本"));

        String url = versionBackend(true);
        login.checkUpdate();
        host.await(() -> Host.texts().contains("发现新版本"));
        // A forced update offers no skip button.
        assertFalse(Host.texts().contains("暂不更新"));
        tap("立即更新");
        Intent download = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the seed's path made absolute against this backend's address and is
        // opened as a plain view intent.
        assertEquals(url + "/download/chzx.apk", download.getDataString());
        assertTrue("a forced update stays", Host.texts().contains("发现新版本"));
    }
}
