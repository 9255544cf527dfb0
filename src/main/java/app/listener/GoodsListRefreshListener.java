/*
 * Turns pull-to-refresh on the goods list into a reload from the start: the activity's shared page
 * counter is reset to 1, then goods are loaded again.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.GoodsListActivity;

public class GoodsListRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final GoodsListActivity activity;

    public GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadGoods();
    }
}
