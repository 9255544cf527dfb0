/*
 * When the user pulls up, moves the user details list to its next page by incrementing the
 * activity's shared page counter and then calling loadData.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.UserDetailsActivity;

/**
 * 上拉加载事件监听器
 */
public class UserDetailsLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

	public final UserDetailsActivity activity;

	@Override
	public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		activity.pageIndex++;
		activity.loadData();
	}

	public UserDetailsLoadMoreListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
}
