/*
 * Routes WeChat SDK callbacks back into the app: a fresh start and a reused instance both pass
 * their intent to LifeApplication.api, which calls onReq or onResp on this object. The screen
 * closes at once when that call returns false. Only a successful authorization result moves on to
 * login.
 */
package com.bratetra.chzx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bratetra.chzx.LifeApplication;
import com.bratetra.chzx.page.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's reply target. A successful authorization hands its code to LoginActivity as the
 * "code" extra (it arrives there in onNewIntent); every reply closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LifeApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent for a reused instance.
        setIntent(intent);
        if (!LifeApplication.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or refused authorizations and any other reply type start nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
        finish();
    }
}
