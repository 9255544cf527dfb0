package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.WithdrawActivity;

/**
 * 上拉加载事件监听器
 */
public class WithdrawLoadMoreListener implements c.h.a.b.c.c.e_2 {

	public final WithdrawActivity activity;

	/**
	 * Increments first, so loading requests the page after the last one.
	 */
	@Override
	public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
		activity.pageIndex++;
		activity.loadHistory();
	}

	public WithdrawLoadMoreListener(WithdrawActivity activity) {
		this.activity = activity;
	}
}
