/*
 * Holds final references to a ConstraintLayout root, two ImageViews, a RecyclerView, a
 * SmartRefreshLayout and a title TextView, all set once by the constructor. getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;

    /**
     * menuImage and image are both ImageViews, so their argument order must match the parameter
     * list. Otherwise each field points at the other view.
     */
    public RecyclerRefreshBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView menuImage, @NonNull ImageView image, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText) {
        // Each field gets its argument as passed. The root is whatever ConstraintLayout the caller
        // supplies, with no check that the other views lie inside it.
        this.rootLayout = rootLayout;
        this.menuImage = menuImage;
        this.image = image;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
