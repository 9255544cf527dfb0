/*
 * Holds final references to an outer ConstraintLayout root, an inner one called content, an icon
 * ImageView and a text TextView, all assigned once by the constructor. getRoot returns the outer
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GoodsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * badge and icon are both ImageViews, and label, text and subtext are all TextViews. A
     * misordered call compiles but stores the wrong view.
     */
    public GoodsItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull ImageView badge, @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView text, @NonNull TextView subtext) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
