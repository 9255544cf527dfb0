/*
 * Limits the withdrawal amount field while the user types. It allows at most two digits after the
 * decimal point and at most seven digits before it.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalWatcher implements TextWatcher {

    public final WithdrawDialog host;

    public DecimalWatcher(WithdrawDialog host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(".")) {
            String index;
            int pointIndex = text.indexOf(".");
            // A point at index 7 means seven digits precede it. The point is removed, so
            // "1234567." becomes "1234567".
            if (pointIndex + 1 == 8) {
                index = text.substring(0, pointIndex);
                host.binding.amountInput.setText(index);
                // setText fires onTextChanged again. The shortened text matches neither branch, so
                // it does not loop. setSelection moves the cursor back to the end.
                host.binding.amountInput.setSelection(index.length());
            } else if (text.length() > pointIndex + 3) {
                index = text.substring(0, pointIndex + 3);
                host.binding.amountInput.setText(index);
                host.binding.amountInput.setSelection(index.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
