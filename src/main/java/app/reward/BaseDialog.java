/*
 * Abstract Dialog base that keeps the constructing Context and an optional LoadingDialog. It gives
 * subclasses a guarded way to close that loading dialog and to show toasts.
 */
package app.reward;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.dialog.LoadingDialog;
import common.utils.ToastUtils;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public LoadingDialog dialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void dismissDialog() {
        // Dismisses only when the loading dialog exists and is showing; any exception thrown while
        // dismissing is swallowed.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {}
    }

    public void showToast(String message) {
        try {
            // Null or empty messages are skipped, so callers can pass server text without checking
            // it.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
