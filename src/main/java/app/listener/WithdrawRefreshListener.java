/*
 * When the user pulls down, sets the activity's shared page counter back to 1 and calls
 * loadHistory, so the withdraw history reloads from its first page.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 下拉刷新事件监听器
 */
public class WithdrawRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

	public final WithdrawActivity activity;

	@Override
	public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		activity.pageIndex = 1;
		activity.loadHistory();
	}

	public WithdrawRefreshListener(WithdrawActivity activity) {
		this.activity = activity;
	}
}
