/*
 * Inflates the withdraw dialog layout and binds it. inflate creates the view tree, adds it to a
 * parent if asked, then looks up four child views in order. It builds the binding around the root,
 * cast to FrameLayout, only when all four are found. The two EditTexts, the icon and the label are
 * exposed as public final fields, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    /**
     * accountInput and amountInput are both EditTexts. Swapping them compiles but reverses which
     * field each reference reads.
     */
    public FormBinding(@NonNull FrameLayout rootLayout, @NonNull EditText accountInput, @NonNull EditText amountInput, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.accountInput = accountInput;
        this.amountInput = amountInput;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Inflates R.layout.dialog_withdraw, adding it to parent when attachToParent is set, and binds
     * its views, or throws naming the first missing one.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false lets the parent supply LayoutParams
        // for the root's layout attributes while the add waits. addView below then keeps those
        // params. When attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.dialog_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Each missingId assignment comes before its lookup, so the throw reports the first ID
        // whose view is absent. For example, it reports R.id.icon when both inputs exist but the
        // icon does not.
        int missingId = R.id.account_input;
        EditText accountInput = (EditText) view.findViewById(R.id.account_input);
        if (accountInput != null) {
            missingId = R.id.amount_input;
            EditText amountInput = (EditText) view.findViewById(R.id.amount_input);
            if (amountInput != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                if (icon != null) {
                    missingId = R.id.label;
                    TextView label = (TextView) view.findViewById(R.id.label);
                    if (label != null) {
                        return new FormBinding((FrameLayout) view, accountInput, amountInput, icon, label);
                    }
                }
            }
        }
        // When attachToParent was true, the root has already been added to parent by the time this
        // exception is thrown.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
