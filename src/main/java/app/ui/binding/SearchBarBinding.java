package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a search bar's views. Every constructor argument is stored, so each field
 * maps one-to-one to a parameter.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView action;

    /**
     * hint and action are both TextViews. Swapping their arguments compiles but makes the two
     * fields point at each other's view.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText input, @NonNull ImageView searchIcon, @NonNull LinearLayout container, @NonNull TextView hint, @NonNull TextView action) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.searchIcon = searchIcon;
        this.container = container;
        this.hint = hint;
        this.action = action;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
