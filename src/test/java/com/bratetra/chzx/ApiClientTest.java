/*
 * Checks the app's ApiClient end to end against the running backend. A WeChat login through the
 * raw API yields a token, loadUserInfo with that token returns the same user's invite code, and an
 * unknown token comes back as a failure reply with code 10003.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;

import com.bratetra.chzx.bean.LoginEntity;
import com.bratetra.chzx.bean.UserInfoEntity;

import org.junit.Test;

import java.util.Collections;

import app.api.ApiClient;
import io.reactivex.observers.TestObserver;

/** The app's ApiClient against the backend stand-in. */
public class ApiClientTest extends AppTestBase {

    /**
     * Hands loadUserInfo a TestObserver and lets the host run until the first value arrives. A
     * refused token still arrives as a value, with success 0, so both cases read values().get(0).
     */
    private UserInfoEntity userInfo(String token) {
        TestObserver<UserInfoEntity> reply = new TestObserver<>();
        ApiClient.INSTANCE.loadUserInfo(app, token, reply);
        host.await(() -> reply.valueCount() > 0);
        return reply.values().get(0);
    }

    @Test
    public void loginTokenLoadsThatUserAndUnknownTokenIsRefused() {
        LoginEntity.DataBean.UserLoginInfoBean login = ApiClient.INSTANCE.getApi()
                .wxLogin(Collections.singletonMap("code", "wx-acceptance")).blockingFirst().getData().getUserLoginInfo();
        UserInfoEntity user = userInfo(login.getToken());
        assertEquals(1, user.getSuccess());
        assertEquals(login.getInviteCode(), user.getData().getInviteCode());

        UserInfoEntity refused = userInfo("no-such-token");
        assertEquals(0, refused.getSuccess());
        assertEquals("10003", refused.getError().getCode());
    }
}
