/*
 * Handles a successful withdrawal request from WithdrawDialog. It subtracts the withdrawn amount
 * from WithdrawActivity's balance, refreshes the balance text and list, sets the updateGold
 * preference flag, and closes the withdraw dialog. On failure it closes only the loading dialog
 * and shows the error message.
 */
package app.dialog;

import app.api.ApiObserver;
import app.device.PreferenceStore;
import app.listener.WithdrawConfirmListener;

import com.bratetra.chzx.bean.StringResultEntity;
import com.bratetra.chzx.page.WithdrawActivity;

import java.math.BigDecimal;

public class WithdrawCallback extends ApiObserver<StringResultEntity> {
    public final String amount;
    public final WithdrawDialog host;

    public WithdrawCallback(WithdrawDialog host, String amount) {
        this.host = host;
        this.amount = amount;
    }

    @Override
    public void onSuccess(StringResultEntity entity) {
        host.dismissDialog();
        if (null != entity) {
            host.showToast(entity.getData());
            // host.listener must be a WithdrawConfirmListener, whose activity field gives the
            // screen to update.
            WithdrawConfirmListener confirmListener = (WithdrawConfirmListener) host.listener;
            WithdrawActivity activity = confirmListener.activity;
            // Both values go through decimal strings to avoid binary rounding, so 10.3 minus 0.1
            // gives 10.2 rather than 10.200000000000001. ROUND_DOWN then truncates to two decimal
            // places.
            activity.amount = new BigDecimal(Double.toString(activity.amount)).subtract(new BigDecimal(amount))
                    .setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            activity.binding.balanceText.setText(String.valueOf(activity.amount));
            // Reloads the current time-type view with the forced-refresh flag set, so the list
            // reflects the withdrawal.
            activity.changeTimeType(activity.timeType, true);
            PreferenceStore.putBoolean("updateGold", true, activity);
            // Closes the dialog through the activity's withdrawDialog field.
            activity.withdrawDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        host.dismissDialog();
        host.showToast(errorMsg);
    }
}
