/*
 * When the user pulls up, moves the withdraw history to its next page by incrementing the
 * activity's shared page counter and then calling loadHistory.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 上拉加载事件监听器
 */
public class WithdrawLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

	public final WithdrawActivity activity;

	@Override
	public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		activity.pageIndex++;
		activity.loadHistory();
	}

	public WithdrawLoadMoreListener(WithdrawActivity activity) {
		this.activity = activity;
	}
}
