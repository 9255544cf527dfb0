/*
 * Shows a withdrawal form dialog. On creation it requests the saved withdraw account and hands the
 * reply to TextResultCallback. Tapping the submit label checks that the account and amount fields
 * are non-empty, then posts them as JSON to withDraw, with WithdrawCallback receiving the reply.
 * The close icon dismisses the dialog, and DecimalWatcher is attached to the amount input. Both
 * requests use the token from preferences and the shared ApiClient with its scheduler transformer,
 * so replies arrive on the main thread.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.reward.BaseDialog;
import app.ui.binding.FormBinding;
import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.device.PreferenceStore;

import com.alibaba.fastjson.JSONObject;

import com.bratetra.chzx.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Assigned in onCreate; onClick reads the inputs through it, so it stays null until the dialog
     * has been created.
     */
    public FormBinding binding;
    public WithdrawListener listener;

    public WithdrawDialog(@NonNull Context context, WithdrawListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface WithdrawListener {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                dismiss();
                break;
            case R.id.label: {
                String account = binding.accountInput.getText().toString();
                String money = binding.amountInput.getText().toString();
                // Only emptiness is checked here; the amount is sent exactly as typed, as a
                // string.
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入收款支付宝账号");
                    return;
                }

                if (TextUtils.isEmpty(money)) {
                    showToast("请输入提现金额");
                    return;
                }

                showToast("提现中...");

                JSONObject jsonParams = new JSONObject();
                jsonParams.put("account", account);
                jsonParams.put("money", money);

                // The body is built by hand so the server gets JSON; withDraw takes a raw
                // RequestBody and applies no converter of its own.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonParams.toJSONString());
                ApiClient apiClient = ApiClient.INSTANCE;
                // The entered amount is passed along with the dialog, so the callback still has it
                // when the reply arrives.
                WithdrawCallback callback = new WithdrawCallback(this, money);
                String token = PreferenceStore.getString("token", "", context);
                apiClient.getApi().withDraw(token, body).compose(new SchedulerTransformer(apiClient)).subscribe(callback);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = FormBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        binding.icon.setOnClickListener(this);
        binding.label.setOnClickListener(this);
        binding.amountInput.addTextChangedListener(new DecimalWatcher(this));

        ApiClient apiClient = ApiClient.INSTANCE;
        TextResultCallback callback = new TextResultCallback(this);
        String token = PreferenceStore.getString("token", "", context);
        // The account request starts every time onCreate runs, and its reply reaches
        // TextResultCallback on the main thread.
        apiClient.getApi().getWithdrawAccount(token).compose(new SchedulerTransformer(apiClient)).subscribe(callback);
    }

}
