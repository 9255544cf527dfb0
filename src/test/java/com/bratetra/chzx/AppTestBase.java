package com.bratetra.chzx;

import android.app.Application;

import com.bratetra.chzx.bean.LoginEntity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.device.AppManager;
import app.device.DeviceCache;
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

    @Before
    public void startProcess() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("chzx.api.baseUrl", backend.baseUrl());
            ApiClient.INSTANCE.api = null;
        }
        PreferenceStore.preferences = null;
        AppManager.activityManager = null;
        AppManager.clearAll();
        DeviceCache.deviceId = "";
        DeviceCache.uuid = "";
        DeviceCache.blackAppList = "";
        host = new Host();
        app = host.app;
    }

    /** Signs a WeChat user in through the backend and stores the token as the app does. */
    protected String login(String wxCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", wxCode);
        LoginEntity reply = ApiClient.INSTANCE.getApi().wxLogin(params).blockingFirst();
        String token = reply.getData().getUserLoginInfo().getToken();
        PreferenceStore.putString2("token", token, app);
        return token;
    }
}
