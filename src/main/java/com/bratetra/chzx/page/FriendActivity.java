/*
 * Shows a paged list fetched with getCommunityList, filtered by the level and the optional
 * nickname passed in the intent, with pull-to-refresh and load-more. createContentView builds the
 * view binding. initViews checks the intent and the stored token and starts the first load, and
 * initData wires the back button and an adapter over the shared items list. loadFriends sends the
 * current page number and, in its callbacks, either replaces or extends items and ends the refresh
 * or load-more animation. The page field is shared with the listeners that trigger these loads.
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
import app.ui.binding.RefreshListBinding;
import app.listener.FriendLoadMoreListener;
import app.listener.FriendRefreshListener;
import app.ui.adapter.FriendListAdapter;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;
import com.bratetra.chzx.bean.FriendListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendActivity extends BaseActivity implements View.OnClickListener {

    public RefreshListBinding binding;

    public List<FriendListEntity.DataBean.ItemsBean> items = new ArrayList<>();
    public FriendListAdapter adapter;

    public int page;
    public int type;
    public String nickName;
    public String token;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_friend, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.image;
        // The lookups are nested so that the first absent view stops the chain. Because missingId
        // is set just before each lookup, the exception below names that exact view.
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (image != null) {
            missingId = R.id.list_header_layout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.list_header_layout);
            if (linearLayout != null) {
                missingId = R.id.title_bar;
                RelativeLayout titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
                        if (refreshLayout != null) {
                            missingId = R.id.list_header_text;
                            TextView textView = (TextView) view.findViewById(R.id.list_header_text);
                            if (textView != null) {
                                missingId = R.id.title_text;
                                TextView titleView = (TextView) view.findViewById(R.id.title_text);
                                if (titleView != null) {
                                    // The layout's root must be a RelativeLayout, otherwise this
                                    // cast throws ClassCastException.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new RefreshListBinding(root, image, linearLayout, titleBar, recyclerView, refreshLayout, textView, titleView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public void initViews() {
        page = 1;
        // A missing extra gives -1, and the check below rejects any value of 0 or less.
        type = getIntent().getIntExtra("type", -1);
        nickName = getIntent().getStringExtra("nickName");
        // Read once here for the check. loadFriends reads the token from the store again on every
        // call.
        token = PreferenceStore.getString("token", "", this);
        // Without a token or a positive level the screen closes at once, and no request is sent
        // and no listener attached.
        if (TextUtils.isEmpty(token) || type <= 0) {
            finish();
        } else {
            loadFriends();
            binding.refreshLayout.setOnRefreshListener(new FriendRefreshListener(this));
            binding.refreshLayout.setOnLoadMoreListener(new FriendLoadMoreListener(this));
        }
    }

    @Override
    public void initData() {
        binding.image.setOnClickListener(this);
        // The adapter wraps the same items list that loadFriends mutates, so calling
        // notifyDataSetChanged is enough to show changes.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FriendListAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            finish();
        }
    }

    public final void loadFriends() {
        ApiClient api = ApiClient.INSTANCE;
        ApiObserver<FriendListEntity> observer = new ApiObserver<FriendListEntity>() {
            @Override
            public void onFailure(String code, String content) {
                // A failed first page keeps the items already shown, makes the refresh layout's
                // background transparent and ends the refresh.
                if (page == 1) {
                    binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // A failed later page moves the counter back by one, for example from 3 to 2,
                    // so page again names the last page that loaded.
                    page -= 1;
                }
            }

            @Override
            public void onSuccess(FriendListEntity data) {
                // A missing or empty result is handled like a failure: on page 1 it ends the
                // refresh, and on a later page it rolls the counter back.
                if (data == null || data.getData() == null || data.getData().getItems() == null || data.getData().getItems().size() <= 0) {
                    if (page == 1) {
                        binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        binding.refreshLayout.finishRefresh();
                    } else {
                        page -= 1;
                        binding.refreshLayout.finishLoadMore();
                    }
                } else {
                    FriendListEntity.DataBean.PageBean pageData = data.getData().getPage();
                    // When a page block is present, the server's pageIndex decides between
                    // replacing and appending; only without one does the local counter decide. For
                    // example, local page 2 with a response pageIndex of 1 clears the list and
                    // replaces it.
                    if (pageData != null) {
                        if (pageData.getPageIndex() != 1) {
                            binding.refreshLayout.finishLoadMore();
                        } else {
                            // Clearing only for page 1 makes a refresh replace the list while
                            // later pages append to it.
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
                    // Runs for both branches after any clearing, so a new page lands after the
                    // existing items.
                    items.addAll(data.getData().getItems());
                    adapter.notifyDataSetChanged();
                }
            }
        };
        String currentToken = PreferenceStore.getString("token", "", this);
        HashMap<String, Object> params = new HashMap<>();
        // Page size is fixed at 20, and nickName may be null when the intent lacked it.
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        params.put("userLevelId", type);
        params.put("nickName", nickName);
        api.getApi().getCommunityList(currentToken, params).compose(new SchedulerTransformer(api)).subscribe(observer);
    }
}
