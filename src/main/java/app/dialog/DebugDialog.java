/*
 * Shows a two-button dialog. The settings button tries up to three intents in turn to open the
 * system developer settings screen, and stops at the first one that starts. The ignore button
 * saves today's date under the preference key useDebugHintTime. Either button then dismisses the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.device.DeviceInfoUtils;
import app.device.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bratetra.chzx.R;

public class DebugDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public DebugDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the rounded shape of dialog_debug show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_debug);
        TextView primary = (TextView) findViewById(R.id.debug_settings_text);
        primary.setOnClickListener(this);
        TextView secondary = (TextView) findViewById(R.id.debug_ignore_text);
        secondary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.debug_settings_text:
                DeviceInfoUtils.getInstance();
                // 打开开发者选项，依次尝试几种入口
                try {
                    // The standard developer-settings action goes first; any exception from
                    // startActivity passes control to the next fallback.
                    context.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                } catch (Exception e) {
                    try {
                        // The first fallback names the settings package and its
                        // DevelopmentSettings class directly, for systems that do not resolve the
                        // standard action.
                        ComponentName componentName = new ComponentName("com.android.settings",
                                "com.android.settings.DevelopmentSettings");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction("android.intent.action.View");
                        context.startActivity(intent);
                    } catch (Exception e1) {
                        try {
                            // In the last fallback a failure is swallowed, so the dialog still
                            // dismisses even if no settings screen opened.
                            context.startActivity(new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                        } catch (Exception e2) {
                        }
                    }
                }
                break;
            case R.id.debug_ignore_text:
                // The date is stored as a four-digit year, two-digit month and two-digit day
                // joined by hyphens, so it only changes once per calendar day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                PreferenceStore.putString("useDebugHintTime", nowTime, context);
                break;
            default:
                // Clicks from any other view return early, so only the two buttons dismiss the
                // dialog.
                return;
        }
        dismiss();
    }
}
