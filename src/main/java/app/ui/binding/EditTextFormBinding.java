package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a form with three EditTexts and a submit TextView, set once in the
 * constructor.
 */
public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView submit;

    /**
     * The three inputs share a type, as do the three LinearLayouts and the three TextViews.
     * Argument order must match the parameter list, or input is read from the wrong field.
     */
    public EditTextFormBinding(@NonNull FrameLayout rootLayout, @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull ImageView avatar, @NonNull LinearLayout namesLayout, @NonNull LinearLayout labelsLayout, @NonNull LinearLayout phoneLayout, @NonNull TextView helper, @NonNull TextView status, @NonNull TextView submit) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatar = avatar;
        this.submit = submit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
