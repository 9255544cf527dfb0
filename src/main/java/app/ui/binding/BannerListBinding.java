/*
 * Holds final references to a LinearLayout root, a Banner and a ListView, each set once by the
 * constructor. getRoot returns the LinearLayout, so code written against ViewBinding can attach
 * the whole layout through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class BannerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ListView listView;

    public BannerListBinding(@NonNull LinearLayout rootLayout, @NonNull Banner banner, @NonNull ListView listView, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
