package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.GoodsListActivity;

/**
 * Pull-to-refresh handler for the goods list.
 */
public class GoodsListRefreshListener implements c.h.a.b.c.c.f_2 {
    public final GoodsListActivity activity;

    public GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
        // Paging is reset to 1 before loadGoods reads the page field.
        activity.page = 1;
        activity.loadGoods();
    }
}
