package app.ui.fragment;

import app.ui.adapter.CategoryAdapter;

import com.bratetra.chzx.page.ui.HomeFragment;

/**
 * 分类点击事件监听器
 */
public class CategoryItemClickListener implements CategoryAdapter.CategoryCallback {

	public final HomeFragment fragment;

	/**
	 * Receives category taps from the adapter on behalf of the home fragment.
	 */
	public CategoryItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

}
