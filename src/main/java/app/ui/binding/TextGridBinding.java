/*
 * Holds final references to a ConstraintLayout root and four TextViews, taken from constructor
 * arguments with no lookup. getRoot returns the root so callers can attach the whole layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView withdrawNoText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    /**
     * All four TextViews are positional. Swapping moneyText, withdrawNoText, statusText or timeText
     * compiles but puts the text in the wrong view.
     */
    public TextGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView moneyText, @NonNull TextView withdrawNoText, @NonNull TextView statusText, @NonNull TextView timeText) {
        // Nothing is checked here. A null passed despite @NonNull is stored and fails only when
        // the field is used.
        this.rootLayout = rootLayout;
        this.moneyText = moneyText;
        this.withdrawNoText = withdrawNoText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
