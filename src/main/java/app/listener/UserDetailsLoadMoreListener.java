package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.UserDetailsActivity;

/**
 * 上拉加载事件监听器
 */
public class UserDetailsLoadMoreListener implements c.h.a.b.c.c.e_2 {

	public final UserDetailsActivity activity;

	/**
	 * Advances the page before loading, so the next page is requested.
	 */
	@Override
	public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
		activity.pageIndex++;
		activity.loadData();
	}

	public UserDetailsLoadMoreListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
}
