/*
 * Inflates the main layout with no parent and binds a header ConstraintLayout, an ImageView, a
 * BottomNavigationView and a ViewPager. It checks each lookup in order and throws with the first
 * missing ID. The bottom navigation and the pager are public final fields, and getRoot returns the
 * inflated ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bratetra.chzx.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ViewPager pager;

    /**
     * rootLayout and header are both ConstraintLayouts, so swapping them compiles but makes
     * getRoot return the header.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout header, @NonNull ImageView headerIcon, @NonNull BottomNavigationView bottomNav, @NonNull ViewPager pager) {
        this.rootLayout = rootLayout;
        this.bottomNav = bottomNav;
        this.pager = pager;
    }

    /**
     * Inflates R.layout.activity_main and binds its views, or throws naming the first missing one.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        int missingId = R.id.header;
        ConstraintLayout header = (ConstraintLayout) view.findViewById(R.id.header);
        if (header != null) {
            missingId = R.id.permission_button;
            // The ImageView passed as headerIcon is found by R.id.permission_button. Renaming that
            // ID in the layout means changing this lookup and its missingId.
            ImageView headerIcon = (ImageView) view.findViewById(R.id.permission_button);
            if (headerIcon != null) {
                missingId = R.id.bottom_nav;
                BottomNavigationView bottomNav = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
                if (bottomNav != null) {
                    missingId = R.id.pager;
                    ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
                    if (pager != null) {
                        // The root cast assumes the layout's top view is a ConstraintLayout.
                        // Another type throws ClassCastException after all four lookups pass.
                        return new TabPagerBinding((ConstraintLayout) view, header, headerIcon, bottomNav, pager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
