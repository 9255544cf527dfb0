/*
 * Shows a non-dimming, transparent loading dialog whose label is the message passed to the
 * constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratetra.chzx.R;

public class LoadingDialog extends Dialog {
    public TextView messageView;
    /**
     * Read only in onCreate, so changing it after the dialog is created does not update
     * messageView.
     */
    public String message;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
        setContentView(R.layout.dialog_loading);
        // Touching outside does not close it; cancelability is otherwise left unchanged.
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.loading_text);
        messageView.setText(message);
    }
}
