/*
 * Handles the WithdrawDialog request whose string result fills the account field; failures are
 * ignored.
 */
package app.dialog;

import android.text.TextUtils;

import app.api.ApiObserver;

import com.bratetra.chzx.bean.StringResultEntity;

public class TextResultCallback extends ApiObserver<StringResultEntity> {
    public final WithdrawDialog host;

    public TextResultCallback(WithdrawDialog host) {
        this.host = host;
    }

    @Override
    public void onSuccess(StringResultEntity entity) {
        // Skips a null entity, empty data, and the literal text "null", so the field is not
        // overwritten with junk.
        if (null != entity && !TextUtils.isEmpty(entity.getData()) && !"null".equals(entity.getData())) {
            host.binding.accountInput.setText(entity.getData());
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }
}
