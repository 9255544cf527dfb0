package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 下拉刷新事件监听器
 */
public class WithdrawRefreshListener implements c.h.a.b.c.c.f_2 {

	public final WithdrawActivity activity;

	/**
	 * Resets to page 1 so the history reloads from the start.
	 */
	@Override
	public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
		activity.pageIndex = 1;
		activity.loadHistory();
	}

	public WithdrawRefreshListener(WithdrawActivity activity) {
		this.activity = activity;
	}
}
