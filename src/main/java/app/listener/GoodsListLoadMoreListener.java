package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.GoodsListActivity;

public class GoodsListLoadMoreListener implements c.h.a.b.c.c.e_2 {
    public final GoodsListActivity activity;

    public GoodsListLoadMoreListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
        // Load-more moves the shared page counter forward, so loadGoods fetches the next page.
        activity.page++;
        activity.loadGoods();
    }
}
