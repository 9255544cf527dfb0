/*
 * Checks the income tab, user tab, profile, gold-details and friend-list screens against figures
 * the backend computes itself. Static helpers create users through the raw API, with each new user
 * optionally invited by an existing invite code, and credit rewarded videos so that gold and
 * commissions exist before a screen opens. Each test stores the chosen token, starts MainActivity
 * on a tab, waits on the host for the loaded texts, then taps rows and checks the screen and
 * intent extras they open. Where a failing or altered user-info reply is needed, the API is
 * wrapped in a dynamic proxy.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratetra.chzx.bean.LoginEntity;
import com.bratetra.chzx.bean.UserInfoEntity;
import com.bratetra.chzx.page.FriendActivity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.MainActivity;
import com.bratetra.chzx.page.UserDetailsActivity;
import com.bratetra.chzx.page.UserInfoActivity;
import com.bratetra.chzx.page.WebActivity;
import com.bratetra.chzx.page.WithdrawActivity;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

import app.api.ApiClient;
import app.api.ApiService;
import app.common.core.binding.IncomeBinding;
import app.common.core.binding.UserBinding;
import app.device.PreferenceStore;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stub.host.Host;

/** Income tab, user tab, profile screen, gold details and friend list against the backend's own figures. */
public class IncomeUserTest extends AppTestBase {

    /** A new WeChat user made by the backend, invited by popCode when given: {token, invite code}. */
    static String[] user(String popCode) {
        Map<String, String> p = new HashMap<>();
        // A random WeChat code makes every call create a separate user, so tests and calls never
        // share accounts.
        p.put("code", UUID.randomUUID().toString());
        if (popCode != null) {
            p.put("popCode", popCode);
        }
        LoginEntity.DataBean.UserLoginInfoBean u = ApiClient.INSTANCE.getApi().wxLogin(p).blockingFirst()
                .getData().getUserLoginInfo();
        // Callers index the result as [0] for the token and [1] for the invite code.
        return new String[]{u.getToken(), u.getInviteCode()};
    }

    /** Rewarded videos the backend credits (ecpm / 100 gold each, shares to the inviters). */
    static void watch(String token, int ecpm, int times) {
        Map<String, Object> p = new HashMap<>();
        p.put("ecpm", ecpm);
        for (int i = 0; i < times; i++) {
            // Every credit must report success, so a refused reward fails here instead of showing
            // up later as a wrong figure on screen.
            assertEquals(1, ApiClient.INSTANCE.getApi().getAdReward(token, p).blockingFirst().getSuccess());
        }
    }

    /** Identity sign-up, which also gives the user a mobile number. */
    static void signUp(String token, String phone) {
        // The phone number passed in becomes the user's mobile, which the profile screen later
        // shows.
        ApiClient.INSTANCE.getApi().userSign(token, RequestBody.create(MediaType.parse("application/json"),
                "{\"realName\":\"张三\",\"cardId\":\"110101199001011234\",\"phoneNo\":\"" + phone + "\"}")).blockingFirst();
    }

    static UserInfoEntity.DataBean me(String token) {
        // Reads the user's figures straight from the API, bypassing the app, to compare with what
        // the screens show.
        return ApiClient.INSTANCE.getApi().getUserInfo(token).blockingFirst().getData();
    }

    /** The app's API on the backend, with each user-info answer passed through edit first. */
    static void editUserInfo(UnaryOperator<Observable<UserInfoEntity>> edit) {
        // Clearing the cached API first makes getApi build a new real one for the current backend
        // address, which the proxy then wraps.
        ApiClient.INSTANCE.api = null;
        ApiService real = ApiClient.INSTANCE.getApi();
        // Only getUserInfo goes through edit, with the token as its first argument. Every other
        // method is forwarded to the real API unchanged. The proxy stays installed until
        // useBackend or another editUserInfo clears it.
        ApiClient.INSTANCE.api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> method.getName().equals("getUserInfo")
                        ? edit.apply(real.getUserInfo((String) args[0])) : method.invoke(real, args));
    }

    MainActivity tab(String token, int tabId) {
        // The token is stored before MainActivity starts, because MainActivity checks it on start.
        PreferenceStore.putString("token", token, app);
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        main.findViewById(tabId).performClick();
        host.run(100);
        return main;
    }

    IncomeBinding income(MainActivity main) {
        IncomeBinding v = main.incomeFragment.binding;
        // The fragment's userData is set once user info has loaded. Tests that make user info fail
        // therefore read the binding directly instead of calling this.
        host.await(() -> main.incomeFragment.userData != null);
        return v;
    }

    /** Taps the view and checks the screen it opens; returns that screen. */
    <T extends Activity> T opens(View view, Class<T> screen) {
        view.performClick();
        host.run(100);
        // Compares the exact class of the top screen, so a subclass or a different screen fails
        // here.
        assertEquals(screen, host.top().getClass());
        return screen.cast(host.top());
    }

    void back() {
        host.top().finish();
        host.run(100);
    }

    /** Glide has put the picture it loaded into the view. */
    void assertAvatar(ImageView view) {
        // Both conditions are needed: the drawable must be a bitmap, and the request Glide
        // attached to the view must have finished, not just started.
        host.await(() -> view.getDrawable() instanceof BitmapDrawable
                && new DrawableImageViewTarget(view).getRequest().isComplete());
    }

    /** A finger drag on a list's refresh layout: down from the top to refresh, up at the end to load more. */
    void pull(SmartRefreshLayout layout, RecyclerView list, boolean up, int rows) {
        // Load-more needs the list scrolled to its last item, and refresh needs it at its first
        // item, before the drag.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        host.run(100);
        long t = SystemClock.uptimeMillis();
        // to mirrors from across the height. With a height of 1000, an up pull goes from 980 to 20
        // and a down pull from 20 to 980.
        float x = layout.getWidth() / 2f, from = up ? layout.getHeight() - 20 : 20, to = layout.getHeight() - from;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves 16 ms apart cover the whole drag. The up event follows at
            // 176 ms, at the end point.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, to, 0));
        host.await(() -> {
            host.run(50); // the widget's animations run on the clock
            return list.getAdapter().getItemCount() == rows && layout.getState() == RefreshState.None;
        });
        // Extra host time lets new rows settle before callers read them.
        host.run(500);
    }

    /** The texts of list row i, each followed by "|". */
    String row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        host.run(100);
        // The row is scrolled into view first, so that its view holder exists. Only direct
        // TextView children are read, in layout order.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
        StringBuilder out = new StringBuilder();
        for (int c = 0; c < row.getChildCount(); c++) {
            if (row.getChildAt(c) instanceof TextView) {
                out.append(((TextView) row.getChildAt(c)).getText()).append('|');
            }
        }
        return out.toString();
    }

    @Test
    public void incomeTabShowsWhatTheBackendComputed() {
        // Invite chain: a invites b, and b invites c. A fourth user, invited by a, raises a's
        // direct friends to 2, while c is a's only level-2 friend.
        String[] a = user(null), b = user(a[1]), c = user(b[1]);
        user(a[1]);
        watch(a[0], 5000, 1);  // a: 50 gold, 0.50
        watch(c[0], 12345, 1); // c: 1.23; b gets 20% (0.24), a 10% (0.12)
        signUp(a[0], "13800000000");
        // a withdraws 0.10 after signing up, which lowers the withdrawable commission but not the
        // totals earned.
        ApiClient.INSTANCE.getApi().withDraw(a[0], RequestBody.create(MediaType.parse("application/json"),
                "{\"account\":\"a@example.com\",\"money\":\"0.10\"}")).blockingFirst();
        IncomeBinding v = income(tab(a[0], R.id.page_2));
        // The wait needs both the team count and the final total, since the figures arrive
        // together only once every answer is shown.
        host.await(() -> "1".contentEquals(v.friendTeamText.getText()) && "0.62".contentEquals(v.allText.getText()));

        // Withdrawable amount: 0.50 own + 0.12 from c − 0.10 withdrawn = 0.52.
        assertEquals("¥0.52", v.commissionText.getText().toString());
        // Only a's own video adds gold here: 5000 / 100 = 50. Shares from friends count as money,
        // not gold.
        assertEquals(50, Double.parseDouble(v.integralText.getText().toString()), 0);
        assertEquals("2", v.directTeamText.getText().toString());
        assertEquals("团队奖励：0.12", v.teamRewardText.getText().toString());
        assertEquals("0.62", v.todayText.getText().toString());
        assertEquals("0.62", v.monthText.getText().toString());
        assertEquals(0, Double.parseDouble(v.upMonthText.getText().toString()), 0);
        // Total earned, with no withdrawal taken off: 0.50 + 0.12 = 0.62. It falls in today and
        // this month, so last month stays 0.
        assertEquals("0.62", v.allText.getText().toString());
    }

    @Test
    public void incomeTabReloadsOnPullAndOnResumeWithUpdateGold() throws Exception {
        String[] a = user(null);
        // ecpm 100 credits a with 1 gold, worth 0.01.
        watch(a[0], 100, 1);
        MainActivity main = tab(a[0], R.id.page_2);
        IncomeBinding v = income(main);
        v.friendsLayout.performClick();
        // With no direct friend yet, the friends row shows a toast and opens nothing.
        assertEquals("暂无团队数据，快去邀请好友吧。", ShadowToast.getTextOfLatestToast());
        assertSame(main, host.top());

        watch(user(a[1])[0], 1000, 1); // a friend joins; a gets 0.02
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reaches it to
        // simulate the pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A pull: the widget shows the spinner and, once its animation has run (drawn frames, which
        // Robolectric doesn't make), calls its listener.
        v.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v.refreshLayout)).onRefresh();
        host.await(() -> !v.refreshLayout.isRefreshing() && "1".contentEquals(v.directTeamText.getText()));
        // After the reload: 0.01 own + 0.02 from the new friend's 0.10 = 0.03.
        host.await(() -> "¥0.03".contentEquals(v.commissionText.getText()));
        assertEquals("团队奖励：0.02", v.teamRewardText.getText().toString());
        assertEquals("0.03", v.allText.getText().toString());
        opens(v.friendsLayout, FriendActivity.class);
        back();
        // The new friend invited nobody, so the level-2 row still opens nothing.
        v.teamLayout.performClick(); // still no level-2 friend
        assertSame(main, host.top());

        watch(a[0], 200, 1);
        // Setting updateGold makes the tab reload when it resumes. The last assertion checks that
        // the flag was cleared after that reload.
        PreferenceStore.putBoolean("updateGold", true, app);
        opens(v.userDetailsLayout, UserDetailsActivity.class);
        back();
        // The extra video of ecpm 200 adds 0.02, so the totals become 0.03 + 0.02 = 0.05.
        host.await(() -> "0.05".contentEquals(v.allText.getText()) && "¥0.05".contentEquals(v.commissionText.getText()));
        // Gold is 1 from the first video plus 2 from the second.
        assertEquals(3, Double.parseDouble(v.integralText.getText().toString()), 0);
        assertTrue(!PreferenceStore.getBoolean("updateGold", true, app));
    }

    @Test
    public void incomeRowsOpenTheirScreens() {
        // Chain z → a → b → d. Only d watches, so a is credited as d's second-level inviter.
        String[] z = user(null), a = user(z[1]), b = user(a[1]);
        watch(user(b[1])[0], 10000, 1); // level 2 of a; a gets 0.10
        signUp(a[0], "13800000000");
        UserInfoEntity.DataBean me = me(a[0]);
        MainActivity main = tab(a[0], R.id.page_2);
        IncomeBinding v = income(main);
        host.await(() -> "1".contentEquals(v.friendTeamText.getText()));

        Intent i = opens(v.userInfoLayout, UserInfoActivity.class).getIntent();
        assertEquals(me.getHeadimgurl(), i.getStringExtra("headImg"));
        assertEquals(me.getNickName(), i.getStringExtra("nickName"));
        assertEquals("13800000000", i.getStringExtra("mobile"));
        // The inviter's nickname comes from z, who invited a.
        assertEquals(me(z[0]).getNickName(), i.getStringExtra("InviterNickName"));
        back();
        assertEquals(1, opens(v.userDetailsLayout, UserDetailsActivity.class).getIntent().getIntExtra("type", 0));
        back();
        i = opens(v.friendsLayout, FriendActivity.class).getIntent();
        assertEquals(1, i.getIntExtra("type", 0));
        assertEquals(me.getNickName(), i.getStringExtra("nickName"));
        back();
        i = opens(v.teamLayout, FriendActivity.class).getIntent();
        assertEquals(2, i.getIntExtra("type", 0));
        assertEquals(me.getNickName(), i.getStringExtra("nickName"));
        back();
        i = opens(main.findViewById(R.id.income_go_withdraw), WithdrawActivity.class).getIntent();
        // The withdraw screen gets a's commission as its amount: 10% of d's 1.00 = 0.10.
        assertEquals(0.10, i.getDoubleExtra("amount", 0), 0);
        back();

        opens(v.logoutLayout, LoginActivity.class);
        // Logging out stores an empty token. The default "x" would show up if the key were removed
        // instead.
        assertEquals("", PreferenceStore.getString("token", "x", app));
        assertTrue(main.isDestroyed());
    }

    @Test
    public void incomeRowsOpenWithoutUserInfoOrItsCommission() {
        String[] a = user(null), b = user(a[1]);
        user(b[1]);
        // Every user-info request fails, yet the team counts still load, so they come from a
        // separate answer.
        editUserInfo(answer -> Observable.error(new IOException("no user info")));
        IncomeBinding v = tab(a[0], R.id.page_2).incomeFragment.binding;
        host.await(() -> "1".contentEquals(v.friendTeamText.getText()) && "1".contentEquals(v.directTeamText.getText()));
        opens(v.userInfoLayout, UserInfoActivity.class);
        back();
        // The friend lists still open and load without user info: one direct friend, b, and one
        // level-2 friend, b's invitee.
        RecyclerView friends = opens(v.friendsLayout, FriendActivity.class).binding.recyclerView;
        host.await(() -> friends.getAdapter().getItemCount() == 1);
        back();
        RecyclerView level2 = opens(v.teamLayout, FriendActivity.class).binding.recyclerView;
        host.await(() -> level2.getAdapter().getItemCount() == 1);
        back();

        // Keeps the reply but drops the commission, so the withdraw screen must fall back to an
        // amount of 0.
        editUserInfo(answer -> answer.map(info -> {
            info.getData().setCommission(null);
            return info;
        }));
        MainActivity main = tab(a[0], R.id.page_2);
        income(main);
        assertEquals(0, opens(main.findViewById(R.id.income_go_withdraw), WithdrawActivity.class)
                .getIntent().getDoubleExtra("amount", -1), 0);
    }

    @Test
    public void userTabShowsProfileCopiesInviteCodeAndLogsOut() {
        String[] a = user(null);
        // ecpm 300 gives a 3 gold, so the user's figures are not empty.
        watch(a[0], 300, 1);
        UserInfoEntity.DataBean me = me(a[0]);
        MainActivity main = tab(a[0], R.id.page_3);
        UserBinding v = main.userFragment.binding;
        host.await(() -> a[1].contentEquals(v.inviteCodeText.getText()));
        assertEquals(me.getNickName(), v.nameText.getText().toString());
        // This text and the version are fixed strings on the tab, not values read from the
        // backend.
        assertEquals("VIP3.0", v.balanceText.getText().toString());
        assertEquals("1.1.0", v.versionText.getText().toString());
        assertEquals(View.VISIBLE, v.copyInviteCodeText.getVisibility());
        assertAvatar(v.headImage);

        // Copying the invite code puts it in the system clipboard and confirms with a toast.
        v.copyInviteCodeText.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        String about = app.getString(R.string.about_web);
        assertEquals(about, opens(v.webText, WebActivity.class).getIntent().getStringExtra("url"));
        back();
        assertEquals(about, opens(v.webLayout, WebActivity.class).getIntent().getStringExtra("url"));
        back();

        opens(v.logoutText, LoginActivity.class);
        assertEquals("", PreferenceStore.getString("token", "x", app));
        assertTrue(main.isDestroyed());
    }

    @Test
    public void userInfoShowsProfileOpensAgreementAndLogsOut() {
        String[] z = user(null), a = user(z[1]);
        signUp(a[0], "13900000000");
        UserInfoEntity.DataBean me = me(a[0]);
        MainActivity main = tab(a[0], R.id.page_2);
        IncomeBinding v = income(main);
        UserInfoActivity info = opens(v.userInfoLayout, UserInfoActivity.class);
        String shown = Host.texts();
        assertTrue(shown, shown.contains(me.getNickName() + "\n") && shown.contains("13900000000\n")
                && shown.contains(me(z[0]).getNickName() + "\n") && shown.contains("1.1.0\n"));
        assertAvatar(info.binding.headImage);
        assertEquals(app.getString(R.string.user_privacy_agreement),
                opens(info.binding.agreementLayout, WebActivity.class).getIntent().getStringExtra("url"));
        back();
        info.findViewById(R.id.image).performClick();
        host.run(100);
        assertSame(main, host.top());

        info = opens(v.userInfoLayout, UserInfoActivity.class);
        opens(info.findViewById(R.id.logout_text), LoginActivity.class);
        assertEquals("", PreferenceStore.getString("token", "x", app));
        // After logging out from the profile screen only one screen is left on the stack, which
        // the previous line showed to be the login screen.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void goldDetailsListTheCommissionLogNewestFirstInPages() {
        String[] a = user(null), b = user(a[1]);
        // a's log holds 10 entries of 0.50 from own videos, then 10 entries of 0.02 as 20% of b's
        // 0.10 each.
        watch(a[0], 5000, 10);          // 10 x 0.50 for a
        watch(b[0], 1000, 10);          // 10 x 0.02 for a (20% of 0.10)
        // a gets 10% of this grandchild's 1.23, which is 0.12. It is the newest of 21 entries, so
        // row 0 on the first page of 20.
        watch(user(b[1])[0], 12345, 1); // 0.12 for a (10% of 1.23), the newest
        MainActivity main = tab(a[0], R.id.page_2);
        UserDetailsActivity details = opens(income(main).userDetailsLayout, UserDetailsActivity.class);
        RecyclerView list = details.binding.recyclerView;
        host.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("收益明细", details.binding.title.getText().toString());
        assertTrue(row(list, 0), row(list, 0).matches(
                "二级好友贡献   已结算\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|\\+0\\.12\\|"));
        assertAvatar(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_avatar));
        assertTrue(row(list, 1), row(list, 1).startsWith("一级好友贡献   已结算|") && row(list, 1).endsWith("|+0.02|"));

        // Page 2 adds the single oldest entry, one of a's own 0.50 videos, at index 20.
        pull(details.binding.refreshLayout, list, true, 21);
        assertTrue(row(list, 20), row(list, 20).startsWith("看视频奖励   已结算|") && row(list, 20).endsWith("|+0.50|"));
        pull(details.binding.refreshLayout, list, true, 21); // page 3 is empty
        // The empty third page leaves pageIndex at 2.
        assertEquals(2, details.pageIndex);
        // Refreshing drops back to the first 20 entries, newest first.
        pull(details.binding.refreshLayout, list, false, 20);
        assertTrue(row(list, 0).endsWith("|+0.12|"));
        details.binding.image.performClick();
        host.run(100);
        assertSame(main, host.top());
    }

    @Test
    public void friendListsShowEachLevelInPages() {
        String[] a = user(null), b = user(a[1]), c = user(b[1]);
        for (int i = 0; i < 20; i++) {
            // With these 20 extra invitees plus b, a has 21 direct friends, one more than a page
            // of 20.
            user(a[1]);
        }
        watch(b[0], 1000, 1);  // 0.02 (2 gold) for a
        watch(c[0], 12345, 1); // 0.12 (12 gold) for a
        String aName = me(a[0]).getNickName(), bName = me(b[0]).getNickName();
        MainActivity main = tab(a[0], R.id.page_2);
        IncomeBinding v = income(main);
        host.await(() -> "1".contentEquals(v.friendTeamText.getText()));
        FriendActivity friends = opens(v.friendsLayout, FriendActivity.class);
        RecyclerView list = friends.binding.recyclerView;
        host.await(() -> list.getAdapter().getItemCount() == 20);
        // b's row shows a as inviter, b's own friend count of 1 (c), and 2 gold contributed, from
        // 20% of b's 0.10.
        assertEquals(bName + "|邀请人：" + aName + "|上级好友人数：1|贡献金币：2|", row(list, 0));
        assertAvatar(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_avatar));
        pull(friends.binding.refreshLayout, list, true, 21);
        pull(friends.binding.refreshLayout, list, true, 21); // page 3 is empty
        assertEquals(2, friends.page);
        pull(friends.binding.refreshLayout, list, false, 20);
        back();

        RecyclerView level2 = opens(v.teamLayout, FriendActivity.class).binding.recyclerView;
        host.await(() -> level2.getAdapter().getItemCount() == 1);
        // c's row shows 12 gold contributed, from 10% of c's 1.23, and c has invited nobody.
        assertEquals(me(c[0]).getNickName() + "|邀请人：" + bName + "|上级好友人数：0|贡献金币：12|", row(level2, 0));
    }

    @Test
    public void screensWithoutTokenOrTypeCloseAndAnEmptyFriendListShowsTheBackground() {
        // Without a stored token, MainActivity opens the login screen and destroys itself.
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        host.run(100);
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(main.isDestroyed());
        // UserDetailsActivity closes right away without a token, even when a type is given.
        assertTrue(host.start(new Intent(app, UserDetailsActivity.class).putExtra("type", 1)).isDestroyed());

        PreferenceStore.putString("token", user(null)[0], app);
        main = host.start(new Intent(app, MainActivity.class));
        // With a token but no type extra, UserDetailsActivity closes as well.
        assertTrue(host.start(new Intent(app, UserDetailsActivity.class)).isDestroyed());
        FriendActivity empty = host.start(new Intent(app, FriendActivity.class).putExtra("type", 2));
        // A new user has no level-2 friends, so the list stays empty and the layout's background
        // becomes the transparent color.
        host.await(() -> empty.binding.refreshLayout.getBackground() instanceof ColorDrawable);
        assertEquals(app.getColor(R.color.transparent), ((ColorDrawable) empty.binding.refreshLayout.getBackground()).getColor());
        assertEquals(0, empty.binding.recyclerView.getAdapter().getItemCount());
        back();

        // Clearing the token while MainActivity is open makes the user tab send the app to the
        // login screen.
        PreferenceStore.putString("token", "", app);
        main.findViewById(R.id.page_3).performClick();
        host.run(100);
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(main.isDestroyed());
    }
}
