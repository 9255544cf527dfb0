/*
 * When the user pulls down, resets the user details list by setting the activity's shared page
 * counter back to 1 and then calling loadData, so pages count from 1.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.UserDetailsActivity;

/**
 * 下拉刷新事件监听器
 */
public class UserDetailsRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

	public final UserDetailsActivity activity;

	@Override
	public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		activity.pageIndex = 1;
		activity.loadData();
	}

	public UserDetailsRefreshListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
}
