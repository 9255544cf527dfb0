/*
 * Shows an update prompt. Confirm opens url in a viewing app, and skip saves the offered version
 * and a hint flag to preferences before closing. The dialog cannot be cancelled by touch or back
 * key. With hideSecondary set, confirm is the only button, and it never dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.device.PreferenceStore;

import com.bratetra.chzx.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * When true the skip button is GONE; combined with setCancelable(false), the prompt then stays
     * on screen.
     */
    public boolean hideSecondary;
    public Context context;
    public TextView contentView;
    public String message;
    public String version;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        contentView = (TextView) findViewById(R.id.update_content_text);
        // message is set in the constructor, which Dialog always runs before onCreate.
        contentView.setText(message);

        TextView secondary = (TextView) findViewById(R.id.update_skip_text);
        secondary.setOnClickListener(this);
        TextView primary = (TextView) findViewById(R.id.update_confirm_text);
        primary.setOnClickListener(this);
        secondary.setVisibility(hideSecondary ? View.GONE : View.VISIBLE);
    }

    public UpdateDialog(@NonNull Context context, String message, boolean hideSecondary, String url, String version) {
        super(context);
        this.context = context;
        this.message = message;
        this.hideSecondary = hideSecondary;
        this.version = version;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_skip_text:
                // Records the skipped version as targetVersion and sets targetHint to true.
                PreferenceStore.putString("targetVersion", version, context);
                PreferenceStore.putBoolean("targetHint", true, context);
                dismiss();
                break;
            case R.id.update_confirm_text:
                Uri uri = Uri.parse(url);
                // Confirm only starts the viewer and does not dismiss, so the dialog is still
                // there when the user returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                break;
        }
    }
}
