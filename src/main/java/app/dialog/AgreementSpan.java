package app.dialog;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bratetra.chzx.R;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.WebActivity;

public class AgreementSpan extends ClickableSpan {

    public final PrivacyDialog dialog;

    public AgreementSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The callback must be a LoginActivity.PrivacyListener; the agreement page opens from its
     * activity, with the URL read from a string resource.
     */
    @Override
    public void onClick(@NonNull View widget) {
        LoginActivity activity = ((LoginActivity.PrivacyListener) dialog.callback).activity;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", activity.getResources().getString(R.string.user_privacy_agreement));
        activity.startActivity(intent);
    }
}
