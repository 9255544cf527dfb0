package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to a stats panel's views, set once in the constructor.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView caption;

    /**
     * Five TextViews and two ImageViews are passed by position. Keep the parameter order, since a
     * swap compiles but shows label, value or caption in the wrong view.
     */
    public StatsPanelBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull ImageView iconEnd, @NonNull LinearLayout textLayout, @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView value, @NonNull TextView status, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.icon = icon;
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
