package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to one grid item's image and text views, set once in the constructor.
 */
public final class GridInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView quantity;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView total;

    /**
     * Six TextViews and two LinearLayouts are positional, and note sits between status and total.
     * Keep the exact order, or name, price, quantity, status and total silently bind the wrong
     * views.
     */
    public GridInfoBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull LinearLayout statusLayout, @NonNull TextView name, @NonNull TextView price, @NonNull TextView quantity, @NonNull TextView status, @NonNull TextView note, @NonNull TextView total) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.icon = icon;
        this.container = container;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.status = status;
        this.total = total;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
