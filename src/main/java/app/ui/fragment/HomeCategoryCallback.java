/*
 * Fills the home category list when category data arrives. It builds a CategoryAdapter over the
 * returned items and sets a CategoryItemClickListener as its callback, so tapping a category opens
 * the goods list. Null data, an empty item list or a failed request changes nothing.
 */
package app.ui.fragment;

import androidx.annotation.Nullable;

import app.api.ApiObserver;
import app.ui.adapter.CategoryAdapter;

import com.bratetra.chzx.bean.GoodsCategoryEntity;
import com.bratetra.chzx.page.ui.HomeFragment;

/**
 * 实现获取分类信息
 */
public class HomeCategoryCallback extends ApiObserver<GoodsCategoryEntity> {

	public final HomeFragment fragment;

	@Override
	public void onSuccess(@Nullable GoodsCategoryEntity response) {
		if (response != null && response.getData() != null
			&& response.getData().getItems() != null
			&& response.getData().getItems().size() > 0) {

			CategoryAdapter adapter = new CategoryAdapter(fragment.getContext(), response.getData().getItems());
			adapter.callback = new CategoryItemClickListener(fragment);
			fragment.binding.listView.setAdapter(adapter);
		}
	}

	@Override
	public void onFailure(@Nullable String code, @Nullable String msg) {
	}

	public HomeCategoryCallback(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
