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

/**
 * Binding whose root is a ConstraintLayout around a SmartRefreshLayout and a RecyclerView.
 * References are final and set only in the constructor.
 */
public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView label;

    /**
     * avatar and icon are both ImageViews, so their argument order must match the parameter list.
     * Otherwise each field points at the other view.
     */
    public RecyclerRefreshBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatar, @NonNull ImageView icon, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
