package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final references to a layout with a RadioGroup, a refreshable RecyclerView and header texts, all
 * set once in the constructor.
 */
public final class RadioTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioGroup group;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView footer;

    /**
     * Four RadioButtons and five TextViews are passed by position. firstRadio is the second
     * RadioButton argument, and footer is the last TextView argument. A misordered call compiles
     * but binds the wrong views.
     */
    public RadioTabsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull RelativeLayout headerLayout, @NonNull RadioButton secondaryStart, @NonNull RadioButton firstRadio, @NonNull RadioButton secondaryEnd, @NonNull RadioButton primaryEnd, @NonNull RadioGroup group, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView tag, @NonNull TextView action, @NonNull TextView footer) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.firstRadio = firstRadio;
        this.group = group;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
