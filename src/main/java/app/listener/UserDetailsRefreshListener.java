package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.UserDetailsActivity;

/**
 * 下拉刷新事件监听器
 */
public class UserDetailsRefreshListener implements c.h.a.b.c.c.f_2 {

	public final UserDetailsActivity activity;

	/**
	 * Resets to the first page before reloading, so the list starts over.
	 */
	@Override
	public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
		activity.pageIndex = 1;
		activity.loadData();
	}

	public UserDetailsRefreshListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
}
