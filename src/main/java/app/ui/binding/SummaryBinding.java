package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a summary block under a FrameLayout root.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView unit;

    /**
     * label, value, unit and subTitle are all TextViews. Keep this order, since swapping arguments
     * compiles but shows text in the wrong view.
     */
    public SummaryBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout container, @NonNull TextView label, @NonNull TextView value, @NonNull TextView unit, @NonNull TextView subTitle) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.label = label;
        this.value = value;
        this.unit = unit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
