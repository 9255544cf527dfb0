/*
 * Shows a caller-given message in a dialog with a transparent window background. A tap on the
 * settings button opens this app's system settings page, then closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratetra.chzx.R;

/**
 * Bottom sheet that explains a refused permission; its button opens the app's page in the system
 * settings, where the permission can be turned on.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Starts the settings intent and supplies the package name; it can differ from the context the
     * dialog was built with.
     */
    public Activity activity;
    public String message;

    public PermissionDialog(@NonNull Context context, Activity activity, String message) {
        super(context);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_permission);
        // Runs after setContentView, because findViewById on a Dialog finds nothing before the
        // content is set.
        TextView messageText = (TextView) findViewById(R.id.permission_message);
        messageText.setText(message);
        findViewById(R.id.permission_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the settings button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.permission_settings:
                // The "package:<name>" Uri picks this app's own details page rather than the
                // general settings list.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                dismiss();
                break;
        }
    }
}
