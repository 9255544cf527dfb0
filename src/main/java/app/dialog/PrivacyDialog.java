/*
 * Shows the privacy consent dialog for LoginActivity. The dialog's height and text come from
 * showFullText, and the 《用户隐私协议》 phrase is styled as a blue link that AgreementSpan opens. Agree
 * and refuse reach the activity by casting the callback to LoginActivity.PrivacyListener. They
 * update its consent state and close the dialog through the activity's privacyDialog field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.device.PreferenceStore;
import app.ui.binding.SummaryBinding;

import com.bratetra.chzx.R;
import com.bratetra.chzx.page.LoginActivity;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    /**
     * Chooses both the taller container height and the long text; when false, the short height and
     * one-sentence text are used.
     */
    public boolean showFullText;
    /**
     * Must be a LoginActivity.PrivacyListener, because onClick and AgreementSpan cast it without
     * checking.
     */
    public Callback callback;
    public Context context;
    public SummaryBinding binding;

    public PrivacyDialog(@NonNull Context context, boolean showFullText, Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.showFullText = showFullText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, false);
        binding = SummaryBinding.bind(view);
        setContentView(view);
        // Not cancelable, so the back key cannot close it; the user must press agree or refuse.
        setCancelable(false);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.container.getLayoutParams();
        if (showFullText) {
            layoutParams.height = ((int) context.getResources().getDimension(R.dimen.privacy_dialog_height_full));
        } else {
            layoutParams.height = ((int) context.getResources().getDimension(R.dimen.privacy_dialog_height_short));
        }
        binding.container.setLayoutParams(layoutParams);

        String content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (showFullText) {
            content = "欢迎使用吃喝住行！\n" +
                    "我们将通过《用户隐私协议》，" +
                    "帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权力。" +
                    "我们将严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n" +
                    "点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n" +
                    "1.为了保障软件的安全运行和账户安全，我们会申请收集您的设备信息。\n" +
                    "2.我们尊重您的选择权，您可以删除您的个人信息并管理您的授权，我们也为您提供注销。";
        } else {
            content = "为了更好地保证您的合法权益，请您阅读并同意以下协议《用户隐私协议》";
        }
        // Both possible texts contain the phrase, so start is never -1 and the spans cover exactly
        // that phrase.
        int start = content.indexOf("《用户隐私协议》");
        spannableStringBuilder.append(content);
        // Clicking this range runs AgreementSpan.onClick, which opens the agreement page in
        // WebActivity.
        spannableStringBuilder.setSpan(new AgreementSpan(this), start, start + "《用户隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentText.setText(spannableStringBuilder);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableStringBuilder.setSpan(colorSpan, start, start + "《用户隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends taps on a ClickableSpan to it; without it the link
        // would not respond.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentText.setText(spannableStringBuilder);

        // onClick has no case for contentText, so taps outside the link do nothing.
        binding.contentText.setOnClickListener(this);
        binding.refuseText.setOnClickListener(this);
        binding.agreeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_text: { //同意
                LoginActivity activity = ((LoginActivity.PrivacyListener) callback).activity;
                // Stores moreFirstOpen as true and updates the activity's agreement flag and
                // checkbox icon before closing.
                PreferenceStore.putBoolean("moreFirstOpen", true, activity);
                activity.isAgreed = true;
                activity.loginBinding.agreeCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_agree_checked));
                activity.privacyDialog.dismiss();
                break;
            }
            case R.id.refuse_text: { //拒绝
                LoginActivity activity = ((LoginActivity.PrivacyListener) callback).activity;
                activity.privacyDialog.dismiss();
                // Refusing closes the activity too when its finishOnRefuse flag is set; otherwise
                // only the dialog closes.
                if (activity.finishOnRefuse) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * An empty type used only so the constructor can accept a LoginActivity.PrivacyListener.
     */
    public interface Callback {
    }
}
