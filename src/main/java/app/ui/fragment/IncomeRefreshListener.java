/*
 * On a swipe down, reloads the income screen's three sections one after another, user info, then
 * team, then income, each through the fragment's own loader.
 */
package app.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratetra.chzx.page.ui.IncomeFragment;

/**
 * 下拉刷新事件监听器
 */
public class IncomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final IncomeFragment fragment;

	@Override
	public void onRefresh() {
		fragment.loadUserInfo();
		fragment.loadTeam();
		fragment.loadIncome();
	}

	public IncomeRefreshListener(IncomeFragment fragment) {
		this.fragment = fragment;
	}
}
