/*
 * Holds final references to an outer ConstraintLayout root, an inner ConstraintLayout called
 * content, an icon ImageView and a TextView, all assigned once by the constructor. getRoot returns
 * the outer root, not content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * Stores each argument as given. No view lookup happens here.
     */
    public CardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull TextView text) {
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
