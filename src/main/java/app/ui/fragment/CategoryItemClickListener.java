/*
 * Opens the goods list for a tapped home category, passing its categoryId and title as intent
 * extras under the keys "categoryId" and "title", with the fragment starting the activity.
 */
package app.ui.fragment;

import android.content.Intent;

import app.ui.adapter.CategoryAdapter;

import com.bratetra.chzx.page.GoodsListActivity;
import com.bratetra.chzx.page.ui.HomeFragment;

/**
 * 分类点击事件监听器
 */
public class CategoryItemClickListener implements CategoryAdapter.CategoryCallback {

	public final HomeFragment fragment;

	public CategoryItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCategoryClick(int categoryId, String title) {
		Intent intent = new Intent(fragment.getActivity(), GoodsListActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("title", title);
		fragment.startActivity(intent);
	}
}
