package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to an info cell's image and four text views, set once in the constructor.
 */
public final class InfoGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView caption;

    /**
     * label, subtitle, value and caption are all TextViews. Keep this order, because a swap
     * compiles but places text in the wrong view.
     */
    public InfoGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView value, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.image = image;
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
