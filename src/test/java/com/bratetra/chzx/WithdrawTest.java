/*
 * Tests the withdraw screen against the loopback backend. Helpers build each user through the API:
 * a WeChat login, ad rewards whose ecpm values set the balance, and optionally a sign-up and
 * earlier withdrawals. open() then reaches the screen through the income tab as a user does. Tests
 * cover the balance and history paging per time tab, a dead backend, the identity dialog shown
 * before sign-up, and the withdraw dialog with its prefilled account. They also cover input
 * trimming and overdraft. Dialog helpers report the toast a click produced, so a validation
 * message can be checked directly.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bratetra.chzx.page.MainActivity;
import com.bratetra.chzx.page.WithdrawActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.device.PreferenceStore;
import app.dialog.IdentityVerifyDialog;
import app.dialog.WithdrawDialog;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stub.host.Host;

public class WithdrawTest extends AppTestBase {
    /**
     * Seventeen digits plus their computed check digit, so it passes the check-digit test; it
     * comes to 110101199003071233.
     */
    static final String ID = id("11010119900307123");
    static final String ID_MSG = "请输入正确身份证号码";
    static final String PHONE_MSG = "请输入正确手机号";

    @Test
    public void screenShowsAmountAndPagesEachTabsHistory() {
        // The rewards give 2012.34 yuan; the 21 withdrawals of 1 below leave 1991.34, the balance
        // asserted once the screen opens.
        String token = user("w1", "10000000", "10000000", "123400"); // 1000 + 1000 + 12.34 yuan
        signUp(token);
        for (int i = 0; i < 21; i++) {
            withdraw(token, "pay@x.cn", "1");
        }
        WithdrawActivity w = open();
        assertEquals("￥1,991.34", w.binding.balanceText.getText().toString());
        assertEquals(R.id.radio_all, w.binding.timeRadioGroup.getCheckedRadioButtonId());
        // The first page holds the backend's default page size of 20, while the period total
        // covers all 21 withdrawals.
        host.await(() -> w.historyItems.size() == 20 && "21.0元".contentEquals(w.binding.withdrawMoneyText.getText()));
        String shown = Host.texts();
        assertTrue(shown, shown.contains("提现编号：TX") && shown.contains("提现时间：")
                && shown.contains("1.0元") && shown.contains("已受理"));

        SmartRefreshLayout list = w.binding.refreshLayout;
        list.autoLoadMore();
        host.run(1000); // the pull animation
        // Loading more fetches page 2, which holds only the 21st item.
        host.await(() -> w.historyItems.size() == 21 && list.getState() == RefreshState.None);
        list.autoLoadMore(); // page 3 is empty: the list and page stay
        host.run(1000);
        // The index stays at 2 because the empty third page is not kept.
        host.await(() -> w.pageIndex == 2 && list.getState() == RefreshState.None);
        assertEquals(21, w.historyItems.size());
        list.autoRefresh();
        host.run(1000);
        // A refresh goes back to page 1 and replaces the list with its 20 items.
        host.await(() -> w.historyItems.size() == 20 && w.pageIndex == 1);

        w.findViewById(R.id.radio_last_month).performClick();
        // Every withdrawal was made in the current month, so last month has no history and a zero
        // total.
        host.await(() -> w.historyItems.isEmpty() && "0.0元".contentEquals(w.binding.withdrawMoneyText.getText()));
        w.findViewById(R.id.radio_today).performClick();
        host.await(() -> w.historyItems.size() == 20 && "21.0元".contentEquals(w.binding.withdrawMoneyText.getText()));
        w.binding.withdrawMoneyText.setText("");
        // The text was cleared first, so if it is still empty after the wait, no new total was
        // asked for.
        w.findViewById(R.id.radio_today).performClick(); // the current tab again: nothing is asked
        host.run(500);
        assertEquals("", w.binding.withdrawMoneyText.getText().toString());

        // The image is the back control, which returns to the main screen.
        w.findViewById(R.id.image).performClick();
        host.run(200);
        assertTrue(w.isFinishing() && host.top() instanceof MainActivity);
    }

    @Test
    public void unreachableBackendShowsZeroBalanceAndToast() {
        user("w2");
        WithdrawActivity w = open();
        host.await(() -> w.binding.withdrawMoneyText.length() > 0);
        useBackend("http://127.0.0.1:1");
        w.findViewById(R.id.radio_month).performClick();
        // On a failed request the total reads "0.00元", with two decimals unlike the "0.0元" built
        // from a reply, and a network error toast appears.
        host.await(() -> "0.00元".contentEquals(w.binding.withdrawMoneyText.getText())
                && "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void identityCheckSignsUserUpThenWithdrawOpensTheDialog() {
        String token = user("w3", "100000");
        WithdrawActivity w = open();
        Dialog d = clickWithdraw(w);
        // A user who has not signed up gets the identity dialog instead of the withdraw dialog.
        assertTrue(d instanceof IdentityVerifyDialog);
        submit(d, "张三", ID, "13800138000");
        host.await(() -> !d.isShowing());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The backend's checkSign answers the negation of signedUp, so false here means the
        // sign-up was stored.
        assertFalse(api().checkSign(token).blockingFirst().getData());
        assertEquals("13800138000", api().getUserInfo(token).blockingFirst().getData().getMobile());
        assertTrue(clickWithdraw(w) instanceof WithdrawDialog);
    }

    @Test
    public void identityDialogRefusesMalformedInput() {
        user("w4");
        Dialog d = clickWithdraw(open());
        // An empty name is refused before the other fields are looked at.
        assertEquals("请输入真实姓名", submit(d, "", ID, "13800138000"));
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // Refused IDs: empty, too short, a letter in the body, a wrong check digit, a 99 region
        // prefix, 30 February, the 15-digit form with 30 February, year 1800, and next year.
        String[] bad = {"", "11010119900307", "1101011990030712A", ID.substring(0, 17) + (ID.endsWith("1") ? "2" : "1"),
                id("99010119900307123"), id("11010119900230123"), "110101900230123",
                id("11010118000101123"), id("110101" + nextYear + "0101123")};
        for (String idCard : bad) {
            assertEquals(idCard, ID_MSG, submit(d, "张三", idCard, "13800138000"));
        }
        String xId = ID;
        // Tries three-digit endings from 100 until the check digit comes out as X, to cover that
        // case.
        for (int n = 100; !xId.endsWith("X"); n++) {
            xId = id("11010119900307" + n);
        }
        // Each of these IDs is accepted (with X, lower-case x, and the 15-digit form), so the only
        // message left is the phone one. The phone is empty, starts with 12, or has 10 or 12
        // digits.
        for (String idCard : new String[]{ID, xId, xId.toLowerCase(), "110101900307123"}) {
            for (String phone : new String[]{"", "12800138000", "1380013800", "138001380000"}) {
                assertEquals(idCard + " " + phone, PHONE_MSG, submit(d, "张三", idCard, phone));
            }
        }
        assertTrue(d.isShowing());
        // The icon closes the dialog without submitting.
        d.findViewById(R.id.icon).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void withdrawDialogFillsLastAccountAndWithdraws() {
        // 20.00 yuan less the 1.5 withdrawn leaves 18.5; withdrawing 12.3 more leaves 6.2 and a
        // total of 13.8.
        String token = user("w5", "200000"); // 20.00 yuan
        signUp(token);
        withdraw(token, "pay@x.cn", "1.5");
        WithdrawActivity w = open();
        host.await(() -> w.historyItems.size() == 1);
        Dialog d = clickWithdraw(w);
        // The account field fills in later from the account of the last withdrawal.
        host.await(() -> "pay@x.cn".equals(text(d, R.id.account_input)));
        ((EditText) d.findViewById(R.id.amount_input)).setText("12.3");
        // Cleared so the later assertion proves the withdrawal set the flag.
        PreferenceStore.putBoolean("updateGold", false, app);
        d.findViewById(R.id.label).performClick();
        host.await(() -> !d.isShowing());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // After a withdrawal the balance is shown as a plain number, unlike the currency format
        // shown on opening.
        assertEquals("6.2", w.binding.balanceText.getText().toString());
        host.await(() -> w.historyItems.size() == 2 && "13.8元".contentEquals(w.binding.withdrawMoneyText.getText()));
        assertTrue(PreferenceStore.getBoolean("updateGold", false, app));
        assertEquals(6.2, api().getUserInfo(token).blockingFirst().getData().getCommission(), 1e-9);
    }

    @Test
    public void withdrawDialogRefusesEmptyFieldsAndOverdraftAndTrimsAmount() {
        // A balance of 1.00 yuan, so the 2 entered later overdraws.
        signUp(user("w6", "10000")); // 1.00 yuan
        Dialog d = clickWithdraw(open());
        EditText amount = d.findViewById(R.id.amount_input);
        // The user has no earlier withdrawal, so there is no account to prefill.
        assertEquals("", text(d, R.id.account_input)); // no withdrawal yet, so no last account
        assertEquals("请输入收款支付宝账号", click(d, R.id.label));
        ((EditText) d.findViewById(R.id.account_input)).setText("pay@x.cn");
        assertEquals("请输入提现金额", click(d, R.id.label));
        amount.setText("12.345");
        // The amount field keeps at most two decimals and drops a trailing point.
        assertEquals("12.34", amount.getText().toString());
        amount.setText("1234567.");
        assertEquals("1234567", amount.getText().toString());
        amount.setText("2");
        click(d, R.id.label);
        // Awaited, unlike the empty-field messages, because this refusal arrives later than the
        // click.
        host.await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        d.findViewById(R.id.icon).performClick();
        assertFalse(d.isShowing());
    }

    // ---- helpers ----

    /** A 17-digit start with its GB 11643 check digit. */
    static String id(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Multiplies each digit by its weight and adds the products.
            sum += weights[i] * (first17.charAt(i) - '0');
        }
        // The check digit comes from the sum mod 11. For ID the sum is 174, 174 mod 11 is 9, and
        // (12 - 9) mod 11 gives 3. A remainder of 2 gives 10, written as X.
        int check = (12 - sum % 11) % 11;
        return first17 + (check == 10 ? "X" : String.valueOf(check));
    }

    static ApiService api() {
        return ApiClient.INSTANCE.getApi();
    }

    /** A signed-in user whose balance is the rewards the backend granted for these ecpms. */
    String user(String wxCode, String... ecpms) {
        String token = login(wxCode);
        // Each ecpm is one ad reward claim under advertisementKey 1, and the backend turns each
        // into balance.
        for (String ecpm : ecpms) {
            Map<String, Object> params = new HashMap<>();
            params.put("ecpm", ecpm);
            params.put("advertisementKey", 1);
            api().getAdReward(token, params).blockingFirst();
        }
        return token;
    }

    static RequestBody json(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate name and value, so an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // Sent as a JSON object of strings, which the backend reads as request parameters.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(map));
    }

    static void signUp(String token) {
        // Succeeds only when the backend replies with success 1.
        assertEquals(1, api().userSign(token, json("realName", "张三", "cardId", ID, "phoneNo", "13800138000"))
                .blockingFirst().getSuccess());
    }

    static void withdraw(String token, String account, String money) {
        assertEquals(1, api().withDraw(token, json("account", account, "money", money)).blockingFirst().getSuccess());
    }

    /** Opens the withdraw screen as the user does: the income tab, then its withdraw control. */
    WithdrawActivity open() {
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        // Page 1 of the pager is the income tab.
        main.mainBinding.pager.setCurrentItem(1);
        // Waits until the income tab has loaded the user before pressing its withdraw control.
        host.await(() -> main.incomeFragment.userData != null);
        main.findViewById(R.id.income_go_withdraw).performClick();
        host.run(100);
        return (WithdrawActivity) host.top();
    }

    Dialog clickWithdraw(WithdrawActivity w) {
        // The dialog shown before the click is remembered, so the wait ends only on a new dialog
        // that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        w.findViewById(R.id.withdraw_text).performClick();
        host.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    String submit(Dialog d, String name, String idCard, String phone) {
        ((EditText) d.findViewById(R.id.real_name_input)).setText(name);
        ((EditText) d.findViewById(R.id.id_card_input)).setText(idCard);
        ((EditText) d.findViewById(R.id.phone_input)).setText(phone);
        return click(d, R.id.submit_text);
    }

    String confirm(Dialog d) {
        return click(d, R.id.label);
    }

    String click(Dialog d, int id) {
        // Cleared first, so a null result means the click showed no toast.
        ShadowToast.reset();
        d.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
