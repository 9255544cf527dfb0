/*
 * Shows a two-column grid of goods for the category id passed in the intent, with pull-to-refresh,
 * load-more and a tap that opens the detail screen. The constructor creates the shared items list
 * and the page counter. createContentView binds the views, initViews reads the category and title
 * and sends the first load, and initData attaches the grid and adapter. loadGoods requests the
 * current page and, in its callbacks, replaces the list on page 1 and appends on later pages. It
 * rolls the counter back through decrementPage when a later page fails or comes back empty.
 */
package com.bratetra.chzx.page;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.ui.binding.RecyclerRefreshBinding;
import app.listener.GoodsListLoadMoreListener;
import app.listener.GoodsListRefreshListener;
import app.ui.adapter.GoodsListAdapter;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;
import com.bratetra.chzx.bean.GoodsListEntity;
import com.bratetra.chzx.custom.NoScrollGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerRefreshBinding binding;
    public List<GoodsListEntity.DataBean.ItemsBean> items;

    public GoodsListAdapter adapter;

    public int categoryId;
    public int page;

    /**
     * Set here so the list and counter exist before any lifecycle method reads them. The adapter
     * is later built over this same list.
     */
    public GoodsListActivity() {
        items = new ArrayList<>();
        page = 1;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_goods_list, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.menu_image;
        // The lookups are nested, and missingId is updated just before each one, so the exception
        // names the first absent view.
        ImageView avatar = (ImageView) view.findViewById(R.id.menu_image);
        if (avatar != null) {
            missingId = R.id.image;
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            if (icon != null) {
                missingId = R.id.title_bar;
                RelativeLayout titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    missingId = R.id.goods_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.goods_recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
                        if (refreshLayout != null) {
                            missingId = R.id.title_text;
                            TextView label = (TextView) view.findViewById(R.id.title_text);
                            if (label != null) {
                                // The layout root must be a ConstraintLayout for this cast.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new RecyclerRefreshBinding(root, avatar, icon, titleBar, recyclerView, refreshLayout, label);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public void initViews() {
        // A missing extra leaves -1, which is sent to the server unchanged as secondCategoryId.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        String title = getIntent().getStringExtra("title");
        binding.titleText.setText(title);

        // The first page is requested before the refresh and load-more listeners are attached.
        loadGoods();

        binding.refreshLayout.setOnRefreshListener(new GoodsListRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new GoodsListLoadMoreListener(this));

    }

    @Override
    public void initData() {
        binding.image.setOnClickListener(this);
        binding.menuImage.setOnClickListener(this);

        // Two items per row, and this manager never scrolls vertically on its own.
        binding.recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 2));
        adapter = new GoodsListAdapter(this, items);
        // position indexes the same items list the adapter shows. It stays valid as long as every
        // change to items is followed by notifyDataSetChanged, as loadGoods does.
        adapter.callback = new GoodsListAdapter.GoodsListCallback() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GoodsListActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", items.get(position).getId());
                startActivity(intent);
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            finish();
        }
    }

    public final void loadGoods() {
        ApiClient api = ApiClient.INSTANCE;
        ApiObserver<GoodsListEntity> observer = new ApiObserver<GoodsListEntity>() {
            @Override
            public void onFailure(String code, String content) {
                // A failed first page only ends the refresh and keeps the current items.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // A failed later page moves the counter back one, for example from 3 to 2.
                    decrementPage(GoodsListActivity.this);
                }
            }

            @Override
            public void onSuccess(GoodsListEntity data) {
                // A missing data block ends the matching animation and returns early, before the
                // item list is read.
                if (data == null || data.getData() == null) {
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        decrementPage(GoodsListActivity.this);
                        binding.refreshLayout.finishLoadMore();
                    }
                    return;
                }
                List<GoodsListEntity.DataBean.ItemsBean> newItems = data.getData().getItems();
                // An empty page is treated like a failure.
                if (newItems == null || newItems.size() <= 0) {
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        decrementPage(GoodsListActivity.this);
                        binding.refreshLayout.finishLoadMore();
                    }
                } else {
                    GoodsListEntity.DataBean.PageBean pageData = data.getData().getPage();
                    // When a page block is present, the server's pageIndex decides between
                    // replacing and appending; otherwise the local page decides. Unboxing
                    // pageIndex requires it to be set whenever the page block exists.
                    if (pageData != null) {
                        if (pageData.getPageIndex() != 1) {
                            binding.refreshLayout.finishLoadMore();
                        } else {
                            items.clear();
                            binding.refreshLayout.finishRefresh();
                        }
                    } else {
                        if (page != 1) {
                            binding.refreshLayout.finishLoadMore();
                        } else {
                            items.clear();
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                    // Added after any clear, so a refresh shows only the new page and a load-more
                    // extends the list.
                    items.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // All three values are ints, so the map is typed to Integer, and the page size is fixed at
        // 20.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("secondCategoryId", categoryId);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        String token = PreferenceStore.getString("token", "", this);
        api.getApi().getGoodsList(token, params).compose(new SchedulerTransformer(api)).subscribe(observer);
    }

    /**
     * Post-decrement returns the old value and then lowers the field: page 3 returns 3 and leaves
     * 2. The callers here ignore the result.
     */
    public static int decrementPage(GoodsListActivity activity) {
        return activity.page--;
    }
}
