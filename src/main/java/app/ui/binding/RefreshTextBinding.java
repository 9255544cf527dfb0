/*
 * Holds final references to a RelativeLayout root, an ImageView, a RecyclerView, a
 * SmartRefreshLayout and a title TextView, each set once from constructor arguments. getRoot
 * returns the RelativeLayout.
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

public final class RefreshTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;

    /**
     * subtitle comes before title among the TextView parameters, the reverse of
     * RefreshListBinding. Passing them in that binding's order compiles but stores the subtitle
     * view in title.
     */
    public RefreshTextBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image, @NonNull LinearLayout titleLayout, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
