/*
 * Builds the home screen: inflates its layout, binds the banner, category list and goods list into
 * a BannerListBinding, then sends two API requests whose results go to callbacks that are handed
 * this fragment.
 */
package com.bratetra.chzx.page.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.ui.binding.BannerListBinding;
import app.ui.fragment.HomeBannerCallback;
import app.ui.fragment.HomeCategoryCallback;
import app.ui.fragment.StatusBarFragment;

import com.bratetra.chzx.R;
import com.youth.banner.Banner;

import java.util.HashMap;

public class HomeFragment extends StatusBarFragment {

    public static final int DEFAULT_VALUE = 0;

    public BannerListBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Each lookup first stores its id in id, so the exception at the end names the first
        // missing view; for example, a missing list view leaves id at home_lv_categories.
        int id = R.id.home_banners;
        Banner banner = root.findViewById(id);
        if (banner != null) {
            id = R.id.home_lv_categories;
            ListView listView = root.findViewById(id);
            if (listView != null) {
                id = R.id.home_rv_goods;
                RecyclerView rv = root.findViewById(id);
                if (rv != null) {
                    // The root is cast to LinearLayout, so fragment_home must have one at its root
                    // or a ClassCastException follows.
                    binding = new BannerListBinding((LinearLayout) root, banner, listView, rv);

                    ApiClient api = ApiClient.INSTANCE;
                    HomeBannerCallback bannerCallback = new HomeBannerCallback(this);
                    api.getApi().getBannerList().compose(new SchedulerTransformer(api)).subscribe(bannerCallback);

                    HomeCategoryCallback listCallback = new HomeCategoryCallback(this);
                    HashMap<String, Integer> params = new HashMap<>();
                    // Asks for the first page with up to 20 categories.
                    params.put("pageIndex", 1);
                    params.put("pageSize", 20);
                    api.getApi().getGoodsCategories(params).compose(new SchedulerTransformer(api)).subscribe(listCallback);

                    return binding.rootLayout;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
