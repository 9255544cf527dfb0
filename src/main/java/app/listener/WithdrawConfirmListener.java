/*
 * Links the withdraw dialog's confirm events to the withdraw screen by holding the
 * WithdrawActivity it was created with.
 */
package app.listener;

import app.dialog.WithdrawDialog;

import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 提现处理监听器
 */
public class WithdrawConfirmListener implements WithdrawDialog.WithdrawListener {

	public final WithdrawActivity activity;


	public WithdrawConfirmListener(WithdrawActivity activity) {
		this.activity = activity;
	}
}
