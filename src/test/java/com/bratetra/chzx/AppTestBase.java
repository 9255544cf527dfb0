package com.bratetra.chzx;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetra.chzx.bean.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import app.api.ApiClient;
import app.device.AppManager;
import app.device.DeviceCache;
import app.device.DeviceInfoUtils;
import app.device.PreferenceStore;
import stub.backend.BackendServer;
import stub.host.Host;

/**
 * Each test runs the real app (manifest, LifeApplication) on the host stand-in against one backend
 * stand-in on loopback. The app's process-wide statics are reset, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;
    protected Host host;
    protected Application app;
    private final List<BackendServer> others = new ArrayList<>();

    @Before
    public void startProcess() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        useBackend(backend.baseUrl());
        PreferenceStore.preferences = null;
        AppManager.activityManager = null;
        AppManager.clearAll();
        DeviceCache.deviceId = "";
        DeviceCache.uuid = "";
        DeviceCache.blackAppList = "";
        DeviceInfoUtils.instance = null;
        host = new Host();
        app = host.app;
    }

    /** Signs a WeChat user in through the backend and stores the token as the app does. */
    protected String login(String wxCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", wxCode);
        LoginEntity reply = ApiClient.INSTANCE.getApi().wxLogin(params).blockingFirst();
        String token = reply.getData().getUserLoginInfo().getToken();
        PreferenceStore.putString("token", token, app);
        return token;
    }

    /** Points the app at another address, e.g. http://127.0.0.1:1 where nothing answers (no network). */
    protected void useBackend(String baseUrl) {
        System.setProperty("chzx.api.baseUrl", baseUrl);
        ApiClient.INSTANCE.api = null;
    }

    /** Points the app at a second backend started from the seed as edited; it stops after the test. */
    protected BackendServer backendWithSeed(UnaryOperator<String> edit) throws IOException {
        Path seed = Files.createTempFile("seed", ".json");
        try (InputStream in = BackendServer.class.getResourceAsStream("/stub/backend/seed.json")) {
            Files.write(seed, edit.apply(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("chzx.backend.seed", seed.toString());
        BackendServer other = BackendServer.start(0);
        System.clearProperty("chzx.backend.seed");
        others.add(other);
        useBackend(other.baseUrl());
        return other;
    }

    @After
    public void stopOtherBackends() {
        others.forEach(BackendServer::stop);
    }

    /** Clicks the shown view with the text (or its nearest clickable parent) in the topmost window that has one. */
    protected void tap(String text) {
        List<View> windows = Host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                view.performClick();
                host.run(100);
                return;
            }
        }
        throw new AssertionError(text + " not on screen: " + Host.texts());
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
