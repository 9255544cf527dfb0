/*
 * Holds final references to a RelativeLayout root, an ImageView, a RecyclerView and a
 * SmartRefreshLayout, each assigned once from constructor arguments. getRoot returns the
 * RelativeLayout, so callers written against ViewBinding can attach the whole layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * rootLayout and headerLayout are both RelativeLayouts, so swapping them compiles but makes
     * getRoot return the header.
     */
    public RefreshListBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image, @NonNull LinearLayout titleLayout, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
