/*
 * Validates a real-name form locally and, if it passes, sends it to the server. On submit, the
 * name must be non-empty. The ID card number goes through format, province, birth date, check
 * digit and age checks in a labelled block that leaves its result in validIdCard. The phone number
 * is checked last. Only the first failing check sets a message, which is shown as a toast. After
 * all checks pass, a LoadingDialog is shown and the JSON request is sent; VerifyCallback closes
 * that loading dialog and, on success, this form.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.device.CityCodes;
import app.device.PreferenceStore;
import app.reward.BaseDialog;
import app.ui.binding.EditTextFormBinding;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bratetra.chzx.R;

/**
 * Collects name, ID card number and phone, checks them locally, then submits them to
 * userSign with the saved token.
 */
public class IdentityVerifyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Bound in onCreate, so it is null until the dialog has been created.
     */
    public EditTextFormBinding binding;

    public IdentityVerifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        View view = getLayoutInflater().inflate(R.layout.dialog_identity_verify, null, false);
        binding = EditTextFormBinding.bind(view);
        setContentView(view);

        // The icon only dismisses the dialog; submit runs the whole validation and request path.
        binding.icon.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                dismiss();
                break;
            case R.id.submit_text:
                String name = binding.realNameInput.getText().toString();
                String idCard = binding.idCardInput.getText().toString();
                String phone = binding.phoneInput.getText().toString();
                // Stays null when the request is sent, so no toast appears on the success path.
                String errorMessage = null;
                if (TextUtils.isEmpty(name)) {
                    errorMessage = "请输入真实姓名";
                } else if (!TextUtils.isEmpty(idCard)) {
                    boolean validIdCard = true;
                    // The block's normal end keeps whatever validIdCard was set to. "break
                    // idCardCheck" leaves early with it still true; only a 15-digit number with a
                    // valid date does that.
                    idCardCheck:
                    {
                        // Accepts exactly 15 digits, or 17 digits followed by a digit, X or x.
                        if (idCard.matches("^\\d{15}$|^\\d{17}[0-9Xx]$")) {
                            String provinceCode = idCard.substring(0, 2);
                            // The first two digits must appear in CityCodes.PROVINCE_CODES.
                            if (CityCodes.PROVINCE_CODES.contains(provinceCode)) {
                                if (idCard.length() == 15) {
                                    // 15 位号码只校验出生日期
                                    String birthday = "19" + idCard.substring(6, 12);
                                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                    boolean dateValid = false;
                                    try {
                                        // Non-lenient parsing rejects impossible dates such as the
                                        // 30th of February instead of rolling them into the next
                                        // month.
                                        format.setLenient(false);
                                        format.parse(birthday);
                                        dateValid = true;
                                    } catch (ParseException e) {
                                    }
                                    if (dateValid) {
                                        break idCardCheck;
                                    }
                                }
                                if (idCard.length() == 18) {
                                    // 18 位号码校验校验码、出生日期和年龄
                                    List<Integer> weights = Arrays.asList(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5,
                                            8, 4, 2);
                                    // The expected last character for each remainder 0 to 10; for
                                    // example remainder 0 requires "1".
                                    List<String> checkCodes = Arrays.asList("1", "0", "X", "9", "8", "7", "6", "5", "4",
                                            "3", "2");
                                    int sum = 0;
                                    for (int i = 0; i < 17; i++) {
                                        // Subtracting '0' turns an ASCII digit into its value; the
                                        // regex guarantees the first 17 characters are digits.
                                        int digit = idCard.charAt(i) - '0';
                                        sum = weights.get(i) * digit + sum;
                                    }
                                    // Example: a weighted sum of 189 gives mod 2, so the number
                                    // must end in "X" or "x".
                                    int mod = sum % 11;
                                    Log.e("TAG", mod + "______________________");
                                    // Upper-casing lets a final "x" match the "X" check code.
                                    if (idCard.toUpperCase().endsWith(checkCodes.get(mod))) {
                                        // For 18-digit numbers, characters 7 to 14 hold the full
                                        // eight-digit birth date.
                                        String birthday = idCard.substring(6, 14);
                                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                        boolean dateValid = false;
                                        try {
                                            format.setLenient(false);
                                            format.parse(birthday);
                                            dateValid = true;
                                        } catch (ParseException e) {
                                        }
                                        if (dateValid) {
                                            // Stays 0 if the second parse throws, which then
                                            // passes the range check below.
                                            int age = 0;
                                            try {
                                                Date date = new SimpleDateFormat("yyyyMMdd").parse(birthday);
                                                Calendar birth = Calendar.getInstance();
                                                birth.setTime(date);
                                                int birthYear = birth.get(Calendar.YEAR);
                                                int birthMonth = birth.get(Calendar.MONTH) + 1;
                                                int birthDay = birth.get(Calendar.DAY_OF_MONTH);
                                                Calendar now = Calendar.getInstance();
                                                int nowYear = now.get(Calendar.YEAR);
                                                int nowMonth = now.get(Calendar.MONTH) + 1;
                                                int nowDay = now.get(Calendar.DAY_OF_MONTH);
                                                age = nowYear - birthYear;
                                                int monthDiff = nowMonth - birthMonth;
                                                // The year difference is reduced by one if this
                                                // year's birthday has not come yet. For example, a
                                                // birth month of June and a current month of March,
                                                // 24 years later, gives 24 - 1 = 23. The age > 0
                                                // guard leaves future birth years negative.
                                                if (age > 0 && (monthDiff < 0 || monthDiff == 0 && nowDay - birthDay < 0)) {
                                                    age--;
                                                }
                                            } catch (Exception e) {
                                            }
                                            Log.e("TAG", "年龄：" + age);
                                            // Ages below 0 (a birth date in the future) or above
                                            // 120 fail the check.
                                            if (age < 0 || age > 120) {
                                                validIdCard = false;
                                            }
                                        } else {
                                            validIdCard = false;
                                        }
                                    } else {
                                        validIdCard = false;
                                    }
                                } else {
                                    validIdCard = false;
                                }
                            } else {
                                validIdCard = false;
                            }
                        } else {
                            validIdCard = false;
                        }
                    }
                    if (validIdCard) {
                        // Requires 11 digits: a leading 1, a second digit from 3 to 9, then nine
                        // more digits.
                        if (!TextUtils.isEmpty(phone) && phone.matches("[1][3456789]\\d{9}")) {
                            // Closes any loading dialog already stored in the dialog field before
                            // a new one replaces it, so repeated submits do not stack loading
                            // dialogs.
                            dismissDialog();
                            dialog = new LoadingDialog(this.context, "认证中...");
                            dialog.show();

                            JSONObject params = new JSONObject();
                            params.put("realName", name);
                            params.put("cardId", idCard);
                            params.put("phoneNo", phone);
                            String json = params.toJSONString();
                            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
                            ApiClient apiClient = ApiClient.INSTANCE;
                            VerifyCallback callback = new VerifyCallback(this);
                            // The saved login token, or an empty string if none is stored, goes
                            // with the request.
                            String token = PreferenceStore.getString("token", "", context);
                            // Runs userSign through SchedulerTransformer; VerifyCallback receives
                            // the outcome.
                            apiClient.getApi().userSign(token, body).compose(new SchedulerTransformer(apiClient)).subscribe(callback);
                        } else {
                            errorMessage = "请输入正确手机号";
                        }
                    } else {
                        errorMessage = "请输入正确身份证号码";
                    }
                } else {
                    errorMessage = "请输入正确身份证号码";
                }
                if (null != errorMessage) {
                    showToast(errorMessage);
                }
                break;
        }
    }
}
