package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a two-field form. Every constructor argument is stored.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    /**
     * firstInput and secondInput are both EditTexts. Swapping them compiles but reverses which
     * field each reference reads.
     */
    public FormBinding(@NonNull FrameLayout rootLayout, @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
