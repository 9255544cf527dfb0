/*
 * Shows a paged list of income detail entries for the signed-in user, fetched from the income
 * details API twenty at a time. createContentView inflates the layout and wraps its views in a
 * RefreshTextBinding. initViews reads the token and the type extra and sends the first request,
 * and initData attaches a GoldDetailsAdapter over the shared items list. loadData sends pageIndex
 * and the token, and its callback either replaces items (first page) or appends to them (later
 * pages), then notifies the adapter. The callback also ends whichever pull gesture matches the
 * page, and it steps pageIndex back when a later page brings nothing or fails.
 */
package com.bratetra.chzx.page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.ui.binding.RefreshTextBinding;
import app.device.PreferenceStore;
import app.listener.UserDetailsLoadMoreListener;
import app.listener.UserDetailsRefreshListener;
import app.ui.adapter.GoldDetailsAdapter;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;
import com.bratetra.chzx.bean.UserGoldDetailsEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDetailsActivity extends BaseActivity implements View.OnClickListener {

    public RefreshTextBinding binding;
    public GoldDetailsAdapter adapter;
    /**
     * Backing list handed to GoldDetailsAdapter. loadData's callback only clears and refills it in
     * place, so it must stay the same instance the adapter was given.
     */
    public List<UserGoldDetailsEntity.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Session token read in initViews; an empty value closes the screen before any request is
     * sent.
     */
    public String token;
    /**
     * Taken from the type extra. Zero or below, including the default -1 when the extra is absent,
     * closes the screen.
     */
    public int type;
    /**
     * A 1-based page number sent with each request. The callback lowers it by one when a later
     * page comes back empty or fails, e.g. 3 becomes 2.
     */
    public int pageIndex;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_details, null, false);
        //逐个查找控件,缺少控件时报告其资源名
        int missingId = R.id.image;
        ImageView imageView = view.findViewById(R.id.image);
        if (imageView != null) {
            missingId = R.id.list_header_layout;
            LinearLayout linearLayout = view.findViewById(R.id.list_header_layout);
            if (linearLayout != null) {
                missingId = R.id.title_bar;
                RelativeLayout relativeLayout = view.findViewById(R.id.title_bar);
                if (relativeLayout != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
                        if (refreshLayout != null) {
                            missingId = R.id.list_header_text;
                            TextView firstText = view.findViewById(R.id.list_header_text);
                            if (firstText != null) {
                                missingId = R.id.title_text;
                                TextView secondText = view.findViewById(R.id.title_text);
                                if (secondText != null) {
                                    // The cast assumes the layout root is a RelativeLayout; any
                                    // other root type throws ClassCastException here instead of
                                    // the missing-view exception.
                                    RelativeLayout rootLayout = (RelativeLayout) view;
                                    binding = new RefreshTextBinding(rootLayout, imageView, linearLayout, relativeLayout,
                                            recyclerView, refreshLayout, firstText, secondText);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null; getResourceName turns the stored ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void initViews() {
        pageIndex = 1;
        type = getIntent().getIntExtra("type",-1);
        token = PreferenceStore.getString("token","",this);
        // Without a token or a positive type there is nothing to request, so the activity finishes
        // and returns before loadData runs or the listeners are set.
        if (TextUtils.isEmpty(token)||type<=0){
            finish();
            return;
        }
        // Only type 1 gets a title of its own; other positive types keep the layout's title text.
        switch (type){
            case 1:
                binding.title.setText("收益明细");
                break;
            default:
                break;
        }
        // The first request goes out with pageIndex already reset to 1, so its reply is handled as
        // a first page, and it goes out before the refresh and load-more listeners are attached.
        loadData();
        binding.refreshLayout.setOnRefreshListener(new UserDetailsRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new UserDetailsLoadMoreListener(this));
    }

    public final void loadData(){
        // Request fields are the current pageIndex and a fixed page size of 20, sent together with
        // the token to incomeDetails.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",20);
        ApiClient.INSTANCE.getApi()
                .incomeDetails(token,params)
                .compose(new SchedulerTransformer(ApiClient.INSTANCE))
                .subscribe(new ApiObserver<UserGoldDetailsEntity>() {
                    @Override
                    public void onSuccess(UserGoldDetailsEntity entity) {

                        // A null at any level, or an empty item list, counts as no data and takes
                        // the else branch.
                        if (entity!=null&&entity.getData()!=null&&entity.getData().getItems()!=null&&entity.getData().getItems().size()>0){
                            // Without page info the local pageIndex decides between first and
                            // later page; otherwise the server's page index decides. The first
                            // page clears the list and calls finishRefresh(); later pages keep it and call
                            // finishLoadMore().
                            if (entity.getData().getPage()==null){
                                if (pageIndex!=1){
                                    binding.refreshLayout.finishLoadMore();
                                }else {
                                    items.clear();
                                    binding.refreshLayout.finishRefresh();
                                }
                            }else if (entity.getData().getPage().getPageIndex()!=1){
                                binding.refreshLayout.finishLoadMore();
                            }else {
                                items.clear();
                                binding.refreshLayout.finishRefresh();
                            }
                            // Runs for first and later pages alike. On a first page the list was
                            // just cleared, so afterwards it holds exactly the returned items.
                            items.addAll(entity.getData().getItems());
                            adapter.notifyDataSetChanged();
                        }else {
                            // On an empty first page only the background color changes before finishRefresh();
                            // the current items are left in the list.
                            if (pageIndex==1){
                                binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                                binding.refreshLayout.finishRefresh();
                            }else {
                                // pageIndex is lowered before the gesture is closed, so any later
                                // read already sees the previous page number.
                                pageIndex--;
                                binding.refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String type, String message) {
                        // Failures follow the empty-reply rules. Page 1 only turns the background
                        // transparent and ends the refresh, leaving items as they were. A later
                        // page ends the load-more and lowers pageIndex.
                        if (pageIndex==1){
                            binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            binding.refreshLayout.finishRefresh();
                        }else {
                            binding.refreshLayout.finishLoadMore();
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Both the image and the title are sent to onClick, but only the R.id.image case acts;
        // other IDs fall into the default branch.
        binding.image.setOnClickListener(this);
        binding.title.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter gets the items field itself, which is why loadData mutates that list in
        // place and calls notifyDataSetChanged instead of building a new list.
        adapter = new GoldDetailsAdapter(this,items);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image:
                finish();
                break;
            default:
                break;
        }
    }
}
