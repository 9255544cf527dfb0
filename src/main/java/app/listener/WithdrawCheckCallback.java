/*
 * Decides from the server's answer whether a withdrawal needs identity verification first. True
 * opens the verification dialog; false opens the withdraw dialog wired to a
 * WithdrawConfirmListener and keeps it on the activity. Both dialogs are centred, unpadded and
 * full width before they are shown. A null response or a failed request only shows a toast.
 */
package app.listener;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.api.ApiObserver;
import app.dialog.IdentityVerifyDialog;
import app.dialog.WithdrawDialog;

import com.bratetra.chzx.bean.BooleanResultEntity;
import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 用户是否需要实名认证回调
 */
public class WithdrawCheckCallback extends ApiObserver<BooleanResultEntity> {
	public final WithdrawActivity activity;

	@Override
	public void onSuccess(@Nullable BooleanResultEntity response) {
		if (response == null)
			activity.showToast("数据异常");
		else if (response.getData()) {
			//需要实名认证
			Dialog dialog = new IdentityVerifyDialog(activity);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.CENTER);
			// Clearing the decor view's padding lets the MATCH_PARENT width set below reach the
			// screen edges.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams param = window.getAttributes();
			param.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(param);
			dialog.show();
		}else{
			//不需要实名认证
			activity.withdrawDialog = new WithdrawDialog(activity,new WithdrawConfirmListener(activity));
			Window window = activity.withdrawDialog.getWindow();
			window.setGravity(Gravity.CENTER);
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams param = window.getAttributes();
			param.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(param);
			activity.withdrawDialog.show();
		}
	}

	@Override
	public void onFailure(@Nullable String code, @Nullable String msg) {
		activity.showToast(msg);
	}

	public WithdrawCheckCallback(WithdrawActivity activity) {
		super();
		this.activity = activity;
	}
}
