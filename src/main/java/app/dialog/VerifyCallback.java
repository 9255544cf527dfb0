/*
 * Receives the result of IdentityVerifyDialog's userSign request and closes its loading dialog on
 * both outcomes.
 */
package app.dialog;

import android.widget.Toast;

import app.api.ApiObserver;

import com.bratetra.chzx.bean.BaseResultEntity;

/**
 * 身份信息认证请求回调
 */
public class VerifyCallback extends ApiObserver<BaseResultEntity> {
    public final IdentityVerifyDialog dialog;

    public VerifyCallback(IdentityVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResultEntity entity) {
        dialog.dismissDialog();
        // A null entity closes only the loading dialog; the form stays open with no message.
        if (null != entity) {
            dialog.showToast("认证成功");
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        dialog.dismissDialog();
        // Shows the server's error text and leaves the form open so the user can correct it.
        Toast.makeText(dialog.context, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
