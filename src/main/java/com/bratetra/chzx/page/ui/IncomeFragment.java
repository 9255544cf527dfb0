/*
 * Shows the signed-in user's earnings, team counts and points, and routes taps on its rows to
 * other screens. onCreateView binds 25 views into an IncomeBinding and wires clicks and
 * pull-to-refresh. It then calls loadUserInfo, loadTeam and loadIncome; each reads the stored
 * "token" preference and sends one request whose observer writes into the binding. State shared
 * across methods lives in userData, incomeData and the shown text itself: onClick reads userData
 * for extras and the team count texts to decide whether to open the friends screen. The
 * "updateGold" preference decides whether onResume reloads everything.
 */
package com.bratetra.chzx.page.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.SchedulerTransformer;
import app.common.core.binding.IncomeBinding;
import app.ui.fragment.IncomeRefreshListener;
import app.ui.fragment.StatusBarFragment;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.IncomeInfoEntity;
import com.bratetra.chzx.bean.TeamInfoEntity;
import com.bratetra.chzx.bean.UserInfoEntity;
import com.bratetra.chzx.page.FriendActivity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.UserDetailsActivity;
import com.bratetra.chzx.page.UserInfoActivity;
import com.bratetra.chzx.page.WithdrawActivity;

/**
 * Acts as its own click listener; onClick handles only the ids of the views registered in
 * onCreateView, and any other id returns without starting anything.
 */
public class IncomeFragment extends StatusBarFragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until loadUserInfo succeeds with data; while it is null, onClick falls back to empty or
     * zero extras.
     */
    public UserInfoEntity.DataBean userData;
    public IncomeBinding binding;
    /**
     * Replaced on each successful income response that carries data, and kept as it was otherwise.
     */
    public IncomeInfoEntity.DataBean incomeData;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        // Inflated without attaching; the container only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_income, container, false);
        // Same lookup chain as the other screens: id is updated before each findViewById, so the
        // final exception names the first view that is missing.
        int id = R.id.income_user_info;
        LinearLayout userInfo = root.findViewById(id);
        if (userInfo != null) {
            id = R.id.income_user_details;
            LinearLayout userDetails = root.findViewById(id);
            if (userDetails != null) {
                id = R.id.income_friends;
                LinearLayout friends = root.findViewById(id);
                if (friends != null) {
                    id = R.id.income_logout;
                    LinearLayout logout = root.findViewById(id);
                    if (logout != null) {
                        id = R.id.income_team_layout;
                        LinearLayout teamLayout = root.findViewById(id);
                        if (teamLayout != null) {
                            id = R.id.income_phone_layout;
                            LinearLayout phoneLayout = root.findViewById(id);
                            if (phoneLayout != null) {
                                id = R.id.income_more_layout;
                                LinearLayout moreLayout = root.findViewById(id);
                                if (moreLayout != null) {
                                    id = R.id.income_today;
                                    RadioButton today = root.findViewById(id);
                                    if (today != null) {
                                        id = R.id.income_month;
                                        RadioButton month = root.findViewById(id);
                                        if (month != null) {
                                            id = R.id.income_up_month_button;
                                            RadioButton upMonth = root.findViewById(id);
                                            if (upMonth != null) {
                                                id = R.id.income_default;
                                                RadioButton defaultRadio = root.findViewById(id);
                                                if (defaultRadio != null) {
                                                    id = R.id.income_radios;
                                                    RadioGroup radioGroup = root.findViewById(id);
                                                    if (radioGroup != null) {
                                                        id = R.id.income_refresh_layout;
                                                        SwipeRefreshLayout refreshLayout = root.findViewById(id);
                                                        if (refreshLayout != null) {
                                                            id = R.id.income_all_text;
                                                            TextView allText = root.findViewById(id);
                                                            if (allText != null) {
                                                                id = R.id.income_all_up_text;
                                                                TextView allUpText = root.findViewById(id);
                                                                if (allUpText != null) {
                                                                    id = R.id.income_direct_team_text;
                                                                    TextView directTeamText = root.findViewById(id);
                                                                    if (directTeamText != null) {
                                                                        id = R.id.income_friend_team_text;
                                                                        TextView friendTeamText = root.findViewById(id);
                                                                        if (friendTeamText != null) {
                                                                            id = R.id.income_month_text;
                                                                            TextView monthText = root.findViewById(id);
                                                                            if (monthText != null) {
                                                                                id = R.id.income_month_up_text;
                                                                                TextView monthUpText = root.findViewById(id);
                                                                                if (monthUpText != null) {
                                                                                    id = R.id.income_phone_text;
                                                                                    TextView phoneText = root.findViewById(id);
                                                                                    if (phoneText != null) {
                                                                                        id = R.id.income_team_reward;
                                                                                        TextView teamReward = root.findViewById(id);
                                                                                        if (teamReward != null) {
                                                                                            id = R.id.income_today_text;
                                                                                            TextView todayText = root.findViewById(id);
                                                                                            if (todayText != null) {
                                                                                                id = R.id.income_up_month_text;
                                                                                                TextView upMonthText = root.findViewById(id);
                                                                                                if (upMonthText != null) {
                                                                                                    id = R.id.income_integral;
                                                                                                    TextView integralText = root.findViewById(id);
                                                                                                    if (integralText != null) {
                                                                                                        id = R.id.income_go_withdraw;
                                                                                                        TextView withdraw = root.findViewById(id);
                                                                                                        if (withdraw != null) {
                                                                                                            // The root is cast to LinearLayout, so
                                                                                                            // fragment_income must have one at its root.
                                                                                                            binding = new IncomeBinding((LinearLayout) root,
                                                                                                                    userInfo, userDetails, friends, logout, teamLayout, phoneLayout, moreLayout, today, month, upMonth, defaultRadio,
                                                                                                                    radioGroup, refreshLayout, allText, allUpText, directTeamText, friendTeamText, monthText, monthUpText, phoneText,
                                                                                                                    teamReward, todayText, upMonthText, integralText, withdraw
                                                                                                            );

                                                                                                            // Only these six views get this fragment as their
                                                                                                            // listener, matching the cases in onClick;
                                                                                                            // phoneLayout and moreLayout get none here.
                                                                                                            withdraw.setOnClickListener(this);
                                                                                                            binding.userInfoLayout.setOnClickListener(this);
                                                                                                            binding.userDetailsLayout.setOnClickListener(this);
                                                                                                            binding.friendsLayout.setOnClickListener(this);
                                                                                                            binding.logoutLayout.setOnClickListener(this);
                                                                                                            binding.teamLayout.setOnClickListener(this);
                                                                                                            // Checked in code, so the radio group starts on
                                                                                                            // defaultRadio whatever the layout declares.
                                                                                                            binding.defaultRadio.setChecked(true);
                                                                                                            // getContext is non-null here because onCreateView
                                                                                                            // runs while the fragment is attached; the refresh
                                                                                                            // spinner takes the app's primary colour.
                                                                                                            binding.refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
                                                                                                            // Only loadIncome's observer turns the spinner off,
                                                                                                            // on success and on failure alike.
                                                                                                            binding.refreshLayout.setOnRefreshListener(new IncomeRefreshListener(this));
                                                                                                            // Called in this order. If loadUserInfo finds no
                                                                                                            // token, it starts the login screen and finishes the
                                                                                                            // activity, but loadTeam and loadIncome below still
                                                                                                            // run and send the empty token.
                                                                                                            loadUserInfo();

                                                                                                            loadTeam();

                                                                                                            loadIncome();
                                                                                                            return binding.rootLayout;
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
        // Reached only when a lookup returned null; the message names the resource whose id was
        // stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Requests the income summary with the stored token and writes four commission figures into
     * the binding. When the response or its data is null, the shown values stay as they were. Each
     * figure is shown by its toString, with "0.00" in place of a null figure; for example, a null
     * monthly estimate shows 0.00 while the other three show their values.
     */
    public final void loadIncome() {
        ApiClient api = ApiClient.INSTANCE;
        Context context = getContext();
        ApiObserver<IncomeInfoEntity> observer = new ApiObserver<IncomeInfoEntity>() {
            @Override
            public void onSuccess(IncomeInfoEntity info) {
                if (info != null && info.getData() != null) {
                    incomeData = info.getData();
                    binding.todayText.setText(incomeData != null && incomeData.getEstimatedTodayCommission() != null ? incomeData.getEstimatedTodayCommission().toString() : "0.00");
                    binding.monthText.setText(incomeData != null && incomeData.getEstimatedTheMonthCommission() != null ? incomeData.getEstimatedTheMonthCommission().toString() : "0.00");
                    binding.upMonthText.setText(incomeData != null && incomeData.getEstimatedUpMonthCommission() != null ? incomeData.getEstimatedUpMonthCommission().toString() : "0.00");
                    binding.allText.setText(incomeData != null && incomeData.getEstimatedAllCommission() != null ? incomeData.getEstimatedAllCommission().toString() : "0.00");
                }
                // Outside the data check, so an empty response also ends a pull-to-refresh.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String message) {
                binding.refreshLayout.setRefreshing(false);
            }
        };
        // Falls back to an empty string when no token is stored; the request is still sent.
        String token = PreferenceStore.getString("token", "", context);
        api.getApi().getIncomeSummary(token).compose(new SchedulerTransformer(api)).subscribe(observer);
    }

    /**
     * Requests the team summary and fills the direct and friend team counts and the team reward
     * line. A null count shows "0", which onClick treats as no team, answering with a toast
     * instead of opening FriendActivity. Failures are ignored, leaving earlier text, or the
     * layout's text on the first load, in place.
     */
    public final void loadTeam() {
        ApiClient api = ApiClient.INSTANCE;
        Context context = getContext();
        ApiObserver<TeamInfoEntity> observer = new ApiObserver<TeamInfoEntity>() {

            @Override
            public void onSuccess(TeamInfoEntity info) {
                if (info != null && info.getData() != null) {
                    TeamInfoEntity.DataBean data = info.getData();
                    binding.friendTeamText.setText(data.getFriendCommunityV1Num() == null ? "0" : data.getFriendCommunityV1Num().toString());
                    binding.directTeamText.setText(data.getDirectCommunityNum() != null ? data.getDirectCommunityNum().toString() : "0");
                    // The reward line is the fixed label followed by the commission as
                    // StringBuilder.append renders the object, or "0.00" when it is null.
                    binding.teamRewardText.setText(new StringBuilder()
                            .append("团队奖励：")
                            .append(data.getCommunityCommission() == null ? "0.00" : data.getCommunityCommission())
                            .toString());
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        };
        String token = PreferenceStore.getString("token", "", context);
        api.getApi().getCommunitySummary(token).compose(new SchedulerTransformer(api)).subscribe(observer);
    }

    /**
     * Without a stored token (null or empty per TextUtils.isEmpty), it opens LoginActivity,
     * finishes the host activity and returns without a request. Otherwise ApiClient.loadUserInfo
     * fetches the user. A response with data sets userData and shows the integral and commission.
     * Failures are ignored.
     */
    public final void loadUserInfo() {
        String token = PreferenceStore.getString("token", "", getContext());
        if (TextUtils.isEmpty(token))
        {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            return;
        }

        ApiClient.INSTANCE.loadUserInfo(getContext(), token, new ApiObserver<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity info) {

                if (info != null && info.getData() != null) {
                    userData = info.getData();
                    binding.integralText.setText(String.valueOf(userData.getIntegral()));
                    // The commission is shown after a "¥" prefix, as String.valueOf renders it, or
                    // 0.00 when there is none.
                    binding.commissionText.setText(new StringBuilder().append("¥")
                            .append(userData.getCommission() == null ? "0.00" : String.valueOf(userData.getCommission()))
                                                                   .toString()
                    );

                    // Cleared only here, after data arrived, so onResume stops reloading until the
                    // flag is set true again; a failed or empty response leaves the flag as it
                    // was, and the next onResume tries again.
                    PreferenceStore.putBoolean("updateGold", false, getContext());
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Runs on every resume, including right after the first onCreateView. The three loads repeat
     * only while "updateGold" is true, which is false when the preference is absent. If the flag
     * is still true on the first resume, the requests sent from onCreateView are sent a second
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceStore.getBoolean("updateGold", false, getContext())) {
            loadUserInfo();
            loadTeam();
            loadIncome();
        }
    }

    /**
     * Picks a destination from the tapped view's id. Cases that return early (logout, an empty
     * team, an unknown id) start their own activity or none; the others break to the single
     * startActivity at the end.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.income_logout:
                // 注销登录
                PreferenceStore.putString("token", "", getContext());
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
                return;

            case R.id.income_user_info:
                // 用户信息
                intent = new Intent(getContext(), UserInfoActivity.class);
                // Reads userData, which only a successful loadUserInfo sets; until then the screen
                // opens without these extras.
                if (userData != null) {
                    intent.putExtra("headImg", userData.getHeadimgurl());
                    intent.putExtra("nickName", userData.getNickName());
                    intent.putExtra("mobile", userData.getMobile());
                    intent.putExtra("InviterNickName", userData.getInviterNickName());
                }
                break;

            case R.id.income_user_details:
                intent = new Intent(getContext(), UserDetailsActivity.class);
                intent.putExtra("type", 1);
                break;

            // Gated on the shown direct team count. When loadTeam rendered "0", including for a
            // null count, a toast appears instead. Before loadTeam succeeds, the layout's initial
            // text decides.
            case R.id.income_friends:
                if (binding.directTeamText.getText().equals("0")) {
                    Toast.makeText(getContext(), "暂无团队数据，快去邀请好友吧。", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("nickName", userData == null ? "" : userData.getNickName());
                break;

            case R.id.income_team_layout:
                // Same gate on the friend team count. The two rows open the same FriendActivity,
                // this one with type 2 instead of 1, and both send an empty nickName while
                // userData is null.
                if (binding.friendTeamText.getText().equals("0")) {
                    Toast.makeText(getContext(), "暂无团队数据，快去邀请好友吧。", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("nickName", userData == null ? "" : userData.getNickName());
                break;

            case R.id.income_go_withdraw:
                intent = new Intent(getContext(), WithdrawActivity.class);
                // Sends 0 while user info or its commission has not loaded; otherwise sends the
                // commission as a double.
                intent.putExtra("amount", userData == null || userData.getCommission() == null ? 0d : userData.getCommission().doubleValue());
                break;

            default:
                return;
        }
        // Every case that reaches this line assigned intent.
        startActivity(intent);
    }

}
