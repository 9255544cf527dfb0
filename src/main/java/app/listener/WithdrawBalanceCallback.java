/*
 * Shows the withdrawable balance on the withdraw screen with a "元" suffix, and falls back to
 * "0.00元" when the request fails or the returned data is null.
 */
package app.listener;

import androidx.annotation.Nullable;

import app.api.ApiObserver;

import com.bratetra.chzx.bean.DoubleResultEntity;
import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 获取可提现余额回调
 */
public class WithdrawBalanceCallback extends ApiObserver<DoubleResultEntity> {

	public final WithdrawActivity activity;

	@Override
	public void onSuccess(@Nullable DoubleResultEntity response) {
		// A null response leaves the text unchanged; otherwise the value is appended as is, with
		// no rounding to two decimals.
		if (response != null)
			activity.binding.withdrawMoneyText.setText(response.getData() == null
				? "0.00元" : (response.getData() + "元"));
	}

	@Override
	public void onFailure(@Nullable String code, @Nullable String msg) {
		activity.binding.withdrawMoneyText.setText("0.00元");
	}

	public WithdrawBalanceCallback(WithdrawActivity activity) {
		this.activity = activity;
	}
}
