package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a card with an image and three text views.
 */
public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView commissionText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    /**
     * commissionText, statusText and timeText share the TextView type. Argument order must match
     * the parameter list, since a swap compiles but shows text in the wrong view.
     */
    public CardTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView commissionText, @NonNull TextView statusText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.commissionText = commissionText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
