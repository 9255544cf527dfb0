/*
 * Turns the refresh layout's load-more gesture on the goods list into a request for the next page:
 * the activity's shared page counter is advanced, then goods are loaded.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.GoodsListActivity;

public class GoodsListLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final GoodsListActivity activity;

    public GoodsListLoadMoreListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.page++;
        activity.loadGoods();
    }
}
