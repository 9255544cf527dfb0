/*
 * Completes a login request for the login screen, and closes the loading dialog in every outcome.
 * A response that carries a non-empty token stores that token, and the invite code if there is
 * one, then opens the main screen and finishes login. Any other response, or a failed request,
 * shows a short login-failed toast.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.ApiObserver;
import app.device.PreferenceStore;
import com.bratetra.chzx.bean.LoginEntity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.MainActivity;

public class LoginCallback extends ApiObserver<LoginEntity> {
    public final LoginActivity activity;

    @Override
    public void onSuccess(LoginEntity loginEntity) {
        activity.dismissLoadingDialog();

        // Each level of the response is checked because any of them can be missing; an empty token
        // counts as a failed login.
        if (loginEntity != null && loginEntity.getData() != null &&
                loginEntity.getData().getUserLoginInfo() != null &&
                !TextUtils.isEmpty(loginEntity.getData().getUserLoginInfo().getToken())) {

            if (!TextUtils.isEmpty(loginEntity.getData().getUserLoginInfo().getInviteCode())) {
                PreferenceStore.putString("invite_code", loginEntity.getData().getUserLoginInfo().getInviteCode(), activity.getBaseContext());
            }

            PreferenceStore.putString("token", loginEntity.getData().getUserLoginInfo().getToken(), activity);

            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes the login screen, so Back from the main screen does not return to
            // it.
            activity.finish();
        } else {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
    }

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
