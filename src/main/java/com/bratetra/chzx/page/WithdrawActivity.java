/*
 * Shows the withdrawable balance and a paged, time-filtered history of withdrawals, and starts a
 * withdrawal check. The balance arrives as the amount extra and is drawn in initViews, while
 * initData wires the adapter, the clicks and the time tabs. Picking a tab calls changeTimeType,
 * which resets pageIndex to 1, asks for that period's balance through WithdrawBalanceCallback and
 * reloads the history through loadHistory. loadHistory's callback replaces or extends
 * historyItems. It uses updateListState to switch between the white list background and a
 * transparent empty state. The refresh and load-more listeners and the balance and check callbacks
 * are each handed this activity.
 */
package com.bratetra.chzx.page;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.ui.binding.RadioTabsBinding;
import app.device.PreferenceStore;
import app.dialog.WithdrawDialog;
import app.listener.WithdrawBalanceCallback;
import app.listener.WithdrawCheckCallback;
import app.listener.WithdrawLoadMoreListener;
import app.listener.WithdrawRefreshListener;
import app.ui.adapter.WithdrawHistoryAdapter;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;
import com.bratetra.chzx.bean.WithdrawHistoryEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    public RadioTabsBinding binding;
    public WithdrawDialog withdrawDialog;
    public WithdrawHistoryAdapter adapter;
    /**
     * Backing list handed to WithdrawHistoryAdapter. It is only cleared and refilled in place, so
     * the adapter keeps seeing the same list.
     */
    public List<WithdrawHistoryEntity.DataBean.ItemsBean> historyItems = new ArrayList<>();
    /**
     * pageIndex starts at 0 and becomes 1 in initViews. timeType starts at 0, a value no tab maps
     * to, so the first tab selection never hits the same-type early return in changeTimeType.
     */
    public int pageIndex,timeType = 0;
    /**
     * Balance taken from the amount extra; it is 0.0 when the extra is absent.
     */
    public double amount;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_withdraw, null, false);
        //逐个查找控件,缺少控件时报告其资源名
        int missingId = R.id.image;
        ImageView imageView = view.findViewById(R.id.image);
        if (imageView != null) {
            missingId = R.id.title_bar;
            RelativeLayout relativeLayout = view.findViewById(R.id.title_bar);
            if (relativeLayout != null) {
                missingId = R.id.radio_last_month;
                RadioButton firstRadio = view.findViewById(R.id.radio_last_month);
                if (firstRadio != null) {
                    missingId = R.id.radio_all;
                    RadioButton secondRadio = view.findViewById(R.id.radio_all);
                    if (secondRadio != null) {
                        missingId = R.id.radio_today;
                        RadioButton thirdRadio = view.findViewById(R.id.radio_today);
                        if (thirdRadio != null) {
                            missingId = R.id.radio_month;
                            RadioButton fourthRadio = view.findViewById(R.id.radio_month);
                            if (fourthRadio != null) {
                                missingId = R.id.time_radio_group;
                                RadioGroup group = view.findViewById(R.id.time_radio_group);
                                if (group != null) {
                                    missingId = R.id.withdraw_recycler_view;
                                    RecyclerView recyclerView = view.findViewById(R.id.withdraw_recycler_view);
                                    if (recyclerView != null) {
                                        missingId = R.id.refresh_layout;
                                        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
                                        if (refreshLayout != null) {
                                            missingId = R.id.balance_text;
                                            TextView firstText = view.findViewById(R.id.balance_text);
                                            if (firstText != null) {
                                                missingId = R.id.label_text;
                                                TextView secondText = view.findViewById(R.id.label_text);
                                                if (secondText != null) {
                                                    missingId = R.id.withdraw_tip_text;
                                                    TextView thirdText = view.findViewById(R.id.withdraw_tip_text);
                                                    if (thirdText != null) {
                                                        missingId = R.id.title_text;
                                                        TextView fourthText = view.findViewById(R.id.title_text);
                                                        if (fourthText != null) {
                                                            missingId = R.id.withdraw_text;
                                                            TextView fifthText = view.findViewById(R.id.withdraw_text);
                                                            if (fifthText != null) {
                                                                // The cast assumes a LinearLayout root; any other
                                                                // root type throws ClassCastException.
                                                                LinearLayout rootLayout = (LinearLayout) view;
                                                                binding = new RadioTabsBinding(rootLayout, imageView,
                                                                        relativeLayout, firstRadio, secondRadio,
                                                                        thirdRadio, fourthRadio, group, recyclerView,
                                                                        refreshLayout, firstText, secondText,
                                                                        thirdText, fourthText, fifthText);
                                                                return rootLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void initViews() {
        amount = getIntent().getDoubleExtra("amount",0.0);
        // Two fixed decimals with grouping, using the default locale's separators. For example,
        // 1234.5 prints as 1,234.50 in English, giving ￥1,234.50.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        SpannableString spannable = new SpannableString(new StringBuilder("￥")
                .append(format.format(amount)).toString());
        // The span starts at index 1, so only the number after the ￥ sign is drawn 1.5 times
        // larger. It ends at length(), covering every digit.
        spannable.setSpan(new RelativeSizeSpan(1.5f),1,
                spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.balanceText.setText(spannable);
        pageIndex = 1;
        binding.refreshLayout.setOnRefreshListener(new WithdrawRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new WithdrawLoadMoreListener(this));
    }

    public final void changeTimeType(int type,boolean isRefresh){
        // A type equal to the current one is ignored unless isRefresh is set. isRefresh forces the
        // balance and the first history page to be fetched again for the same timeType.
        if (!isRefresh&&timeType==type){
            return;
        }
        timeType = type;
        // Any type change or refresh restarts the history at page 1, so the reply is handled as a
        // first page and replaces historyItems.
        pageIndex = 1;
        // The balance for the period uses its own request and callback, separate from the history
        // request sent next.
        ApiClient.INSTANCE.getApi()
                .withdrawMoney(PreferenceStore.getString("token","",this),timeType)
                .compose(new SchedulerTransformer(ApiClient.INSTANCE))
                .subscribe(new WithdrawBalanceCallback(this));
        loadHistory();
    }

    public final void loadHistory() {
        // The history request sends a JSON body holding timeType, pageIndex and a page size of 20,
        // posted as UTF-8 application/json.
        JSONObject params = new JSONObject();
        params.put("timeType",timeType);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",20);

        ApiClient.INSTANCE.getApi()
                .getWithdrawHistory(PreferenceStore.getString("token","",this),
                        RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toJSONString()))
                .compose(new SchedulerTransformer(ApiClient.INSTANCE))
                .subscribe(new ApiObserver<WithdrawHistoryEntity>() {
                    @Override
                    public void onSuccess(WithdrawHistoryEntity entity) {

                        // There are three outcomes. If items are present, they are shown. If items
                        // or data are missing on page 1, the empty state is shown. If the same
                        // happens on a later page, control falls through past this if to step
                        // pageIndex back.
                        if (entity!=null&&entity.getData()!=null){
                            List<WithdrawHistoryEntity.DataBean.ItemsBean> items = entity.getData().getItems();
                            if (items!=null&&items.size()>0){
                                // As in the details screen, missing page info falls back to the
                                // local pageIndex. A first page restores the white background,
                                // clears the old items and calls finishRefresh().
                                if (entity.getData().getPage()==null){
                                    if (pageIndex!=1){
                                        binding.refreshLayout.finishLoadMore();
                                    }else {
                                        updateListState(WithdrawActivity.this,false);
                                        historyItems.clear();
                                        binding.refreshLayout.finishRefresh();
                                    }
                                }else if (entity.getData().getPage().getPageIndex()!=1){
                                    binding.refreshLayout.finishLoadMore();
                                }else {
                                    updateListState(WithdrawActivity.this,false);
                                    historyItems.clear();
                                    binding.refreshLayout.finishRefresh();
                                }
                                // Shared by both page kinds; after a first page, historyItems
                                // holds only the new items.
                                historyItems.addAll(items);
                                adapter.notifyDataSetChanged();
                                return;
                            }else if (pageIndex==1){
                                updateListState(WithdrawActivity.this,true);
                                binding.refreshLayout.finishRefresh();
                                return;
                            }
                        }else if (pageIndex==1){
                            updateListState(WithdrawActivity.this,true);
                            binding.refreshLayout.finishRefresh();
                            return;
                        }
                        // Reached only on a later page with no items or no data. The counter drops
                        // by one, e.g. 3 to 2, and only the load-more gesture is closed.
                        pageIndex--;
                        binding.refreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onFailure(String type, String message) {
                        // Failures first show the server's message, then follow the same page-1
                        // versus later-page rule as an empty reply.
                        showToast(message);
                        if (pageIndex == 1){
                            updateListState(WithdrawActivity.this,true);
                            binding.refreshLayout.finishRefresh();
                        }else {
                            binding.refreshLayout.finishLoadMore();
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * flag true puts the list into its empty state: items cleared, the adapter notified, and the
     * refresh layout made transparent. flag false only restores the white background and leaves
     * the items to the caller.
     */
    public static void updateListState(WithdrawActivity activity, boolean flag){
        if (flag){
            activity.historyItems.clear();
            activity.adapter.notifyDataSetChanged();
            activity.binding.refreshLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }else {
            activity.binding.refreshLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initData() {
        // The adapter must exist before allRadio is checked at the end of this method, because
        // that check sends the history request whose reply calls adapter.notifyDataSetChanged.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new WithdrawHistoryAdapter(this, historyItems);
        binding.recyclerView.setAdapter(adapter);

        binding.image.setOnClickListener(this);
        binding.withdrawText.setOnClickListener(this);
        binding.timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Tab IDs map to the timeType sent to the server: radio_today 1, radio_month 2,
                // radio_last_month 3, radio_all -1. Any other ID returns without a request.
                int type;
                switch (i){
                    case R.id.radio_last_month:
                        type = 3;
                        break;
                    case R.id.radio_all:
                        type = -1;
                        break;
                    case R.id.radio_today:
                        type = 1;
                        break;
                    case R.id.radio_month:
                        type = 2;
                        break;
                    default:
                        return;
                }
                // Passes false for isRefresh, so a type equal to the current timeType is skipped.
                changeTimeType(type,false);
            }
        });
        // Checked once the group listener is attached: the first tab maps to type -1, which differs
        // from the initial 0, so this starts the first load.
        binding.allRadio.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image:
                finish();
                break;
            case R.id.withdraw_text:
                // Tapping withdraw sends checkSign with the token; what happens after the reply is
                // left to WithdrawCheckCallback.
                ApiClient.INSTANCE.getApi()
                        .checkSign(PreferenceStore.getString("token","",this))
                        .compose(new SchedulerTransformer(ApiClient.INSTANCE))
                        .subscribe(new WithdrawCheckCallback(this));
                break;
            default:
                break;
        }
    }
}
