package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Like InfoGridBinding without the image: four text views under a ConstraintLayout root.
 */
public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView caption;

    /**
     * All four TextViews are positional. Swapping label, subtitle, value or caption compiles but
     * puts the text in the wrong view.
     */
    public TextGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView value, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.subtitle = subtitle;
        this.value = value;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
