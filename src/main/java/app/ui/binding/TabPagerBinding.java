package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for a layout that pairs a ViewPager with a BottomNavigationView. Only these two and the
 * root are exposed as fields.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ViewPager pager;

    /**
     * rootLayout and header are both ConstraintLayouts. Passing them swapped would make getRoot
     * return the header.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout header, @NonNull ImageView headerIcon, @NonNull BottomNavigationView bottomNav, @NonNull ViewPager pager) {
        this.rootLayout = rootLayout;
        this.bottomNav = bottomNav;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
