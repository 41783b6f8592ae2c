/*
 * Robolectric tests for the wallet screens against the stub server: the funds ledger, recharge,
 * points conversion and both cash-out flows. Balances are seeded on the inherited me record before
 * a screen opens and read back from it after the server has acted, so each test checks both what
 * the screen says and what was stored. latest returns the newest dialog as an AppCompat
 * AlertDialog, and toast waits up to three seconds for a given toast text.
 */
package com.nk.huzhushe.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.CashDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CashOutReplaceActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutActuralActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutAutoActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyRechargeActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyCashOutAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyRechargeAdapter;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Funds ledger, recharge (unpaid), points conversion and both cash-out flows (refused transfers). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MineHost {

    private static androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean toast(String s) throws Exception {
        return until(3000, () -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ledgerShowsEachChangeOrSaysThereIsNone() throws Exception {
        Activity a = open(intent(CashDetailActivity.class));
        // With no ledger rows, the empty notice must show.
        assertTrue(until(3000, () -> a.findViewById(R.id.cashinout_record_null).getVisibility() == View.VISIBLE));
        StubServer.store().table("cash").add(Store.bean("{\"cashid\":\"1\",\"cashdate\":\"" + Store.now() + "\",\"cashinouttype\":1,"
                + "\"cashaccounttype\":\"可提现积分\",\"cashuser\":\"" + ME + "\",\"cashtasktype\":\"幸运大转盘\",\"cashamount\":1000,\"cashnowamount\":1000}"));
        // A fresh screen is opened so that the added row gets loaded.
        Activity b = open(intent(CashDetailActivity.class));
        assertTrue(until(3000, () -> texts(b.findViewById(R.id.cashinout_list)).contains("幸运大转盘")));
        // The income sign and the amount appear as neighbouring texts, followed by the balance
        // after the change.
        assertTrue(texts(b.findViewById(R.id.cashinout_list)).contains("+\n1000\n"));
        assertTrue(texts(b.findViewById(R.id.cashinout_list)).contains("积分余额：1000"));
    }

    @Test
    public void rechargeAsksToConfirmAndLeavesTheOrderUnpaid() throws Exception {
        // The chosen amount lives in a static field, so it is reset here so that nothing starts
        // out chosen.
        MyRechargeAdapter.recharge_nowcash = "";
        Activity a = open(intent(MyRechargeActivity.class));
        assertEquals(ME, text(a, R.id.rechargeaccount));
        a.findViewById(R.id.rechargePay).performClick();
        assertNull("nothing chosen, nothing asked", ShadowDialog.getLatestDialog());
        // Row 1's confirmation names 50000 points, but it is stored as 5, which is 10000 points
        // per unit and matches the record's 5元.
        tapRow(a.findViewById(R.id.recylerview), 1, 0);
        a.findViewById(R.id.rechargePay).performClick();
        assertTrue(texts(latest().getWindow().getDecorView()).contains("您确定充值 50000 积分吗？"));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(3000, () -> StubServer.store().table("recharges").size() == 1));
        JsonObject r = StubServer.store().table("recharges").get(0);
        assertEquals(5, r.get("rechargeAmount").getAsInt());
        // State n means the order stays unpaid, so no recharge points are added below.
        assertEquals("n", r.get("rechargeState").getAsString());
        run(500);
        assertEquals(0, me.get("rechargepoint").getAsInt());
        a.findViewById(R.id.getrecharge_record).performClick();
        Activity records = run(1500);
        assertEquals("RechargeRecordActivity", records.getClass().getSimpleName());
        String shown = texts(records.findViewById(R.id.recharge_list));
        assertTrue(shown, shown.contains("充值金额：5元") && shown.contains("充值失败"));
    }

    @Test
    public void convertingPointsChecksTheBalance() throws Exception {
        me.addProperty("currentpoint", 30000);
        Activity a = open(intent(MyRechargeActivity.class));
        a.findViewById(R.id.recharge_integral).performClick();
        shadowOf(getMainLooper()).idle();
        // The convert dialog is found among the attached fragments, and the last match is kept.
        unnamed.IntegralConvertDialog c = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof unnamed.IntegralConvertDialog) c = (unnamed.IntegralConvertDialog) f;
        // Copied into an effectively final local so the lambda below can use it.
        unnamed.IntegralConvertDialog dlg = c;
        assertTrue(until(3000, () -> "30000".equals(dlg.cashOutPointView.getText().toString())));
        // The input starts filled with the whole 30000 balance.
        assertEquals("30000", c.convertPointInput.getText().toString());
        View d = c.dialogView;
        // 40000 is above the 30000 balance, so it is refused with a toast.
        type(d, R.id.etConvertpoint, "40000");
        d.findViewById(R.id.btnIntegralConvert).performClick();
        assertEquals("请重新输入待兑换积分", ShadowToast.getTextOfLatestToast());
        type(d, R.id.etConvertpoint, "-100");
        d.findViewById(R.id.btnIntegralConvert).performClick();
        // A negative amount brings up no confirmation dialog.
        assertFalse("a negative amount is refused", ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        type(d, R.id.etConvertpoint, "10000");
        d.findViewById(R.id.btnIntegralConvert).performClick();
        // 10000 passes. Confirming moves it from current to recharge points, leaving 30000 - 10000
        // = 20000.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toast("积分兑换成功"));
        assertEquals(20000, me.get("currentpoint").getAsInt());
        assertEquals(10000, me.get("rechargepoint").getAsInt());
    }

    @Test
    public void drawerCashOutChecksTheBalanceThenTakesOneQrImage() throws Exception {
        me.addProperty("currentpoint", 15000);
        // The chosen cash-out amount is also static, so it is reset as well.
        MyCashOutAdapter.cashout_nowcash = "";
        Activity a = open(intent(MyCashOutActivity.class));
        assertTrue(until(3000, () -> "15000".equals(text(a, R.id.cashout_point))));
        RecyclerView amounts = a.findViewById(R.id.recylerview_cashout);
        // Row 1's amount is more than the 15000 balance, while row 0, 1 yuan, is affordable.
        tapRow(amounts, 1, 0);
        a.findViewById(R.id.CashOutPay).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        tapRow(amounts, 0, 0);
        a.findViewById(R.id.CashOutPay).performClick();
        CashOutReplaceActivity r = (CashOutReplaceActivity) run(1500);
        assertEquals("提现金额：1 元", text(r, R.id.withdraw_limit));
        // Submitting without any code image is refused.
        r.findViewById(R.id.wxCollectionCode_submit).performClick();
        assertEquals("请提交个人收款码", ShadowToast.getTextOfLatestToast());
        // Two picks put two images on the grid, one more than the screen accepts.
        for (int i = 0; i < 2; i++) {
            android.widget.GridView g = r.findViewById(R.id.wxCollectionCode);
            g.performItemClick(null, 0, 0);
            pick(r, 1);
        }
        r.findViewById(R.id.wxCollectionCode_submit).performClick();
        assertEquals("请上传一张个人收款码", ShadowToast.getTextOfLatestToast());
        // A fresh screen with amount 1 in the currentpoint extra takes exactly one image and then
        // submits.
        CashOutReplaceActivity one = open(intent(CashOutReplaceActivity.class).putExtra("currentpoint", "1"));
        ((android.widget.GridView) one.findViewById(R.id.wxCollectionCode)).performItemClick(null, 0, 0);
        pick(one, 1);
        one.findViewById(R.id.wxCollectionCode_submit).performClick();
        assertTrue(toast("提现请求提交成功"));
        assertTrue(one.isFinishing());
        // The 1 yuan withdrawal freezes 10000 points: 15000 - 10000 leaves 5000 current and 10000
        // frozen.
        assertEquals(5000, me.get("currentpoint").getAsInt());
        assertEquals(10000, me.get("frozenpoint").getAsInt());
        Activity rec = open(intent(com.nk.huzhushe.Rdrd_Mall.activity.CashOutRecordActivity.class));
        // The record lists the request with two decimals and marked as under review.
        assertTrue(until(3000, () -> texts(rec.findViewById(R.id.cashout_list)).contains("提现金额：1.00元")));
        assertTrue(texts(rec.findViewById(R.id.cashout_list)).contains("审核中"));
    }

    @Test
    public void gridCashOutChecksTheAmountAndTheTransferIsRefused() throws Exception {
        me.addProperty("currentpoint", 25000);
        Activity auto = open(intent(MyCashOutAutoActivity.class));
        auto.findViewById(R.id.llCashOut).performClick();
        Activity a = run(2000);
        assertEquals("MyCashOutActuralActivity", a.getClass().getSimpleName());
        assertTrue(until(3000, () -> "25000".equals(text(a, R.id.tvTotalPoint))));
        // Cash-out-all fills in 20000 from the 25000 balance, in line with the 10000-multiple rule
        // checked below.
        a.findViewById(R.id.tvCashoutAll).performClick();
        assertEquals("20000", text(a, R.id.etOutAmount));
        // Each row is an amount and its expected toast: below the minimum, not a multiple of
        // 10000, above the 500000 cap, and a valid amount that stops because the payment client is
        // not installed.
        String[][] cases = {{"5000", "提现数需大于10000积分"}, {"15000", "提现积分需为10000整数倍"},
                {"510000", "单次提现额度不得超过500000积分"}, {"20000", "您的设备未安装微信客户端"}};
        for (String[] c : cases) {
            type(a, R.id.etOutAmount, c[0]);
            toolbarButton(a);
            // The amount doubles as the failure message, naming the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // What a WeChat sign-in would have left; on return the transfer is asked for and refused.
        PreferencesUtils.putString(a.getApplicationContext(), "wxuserInfo", "{\"nickname\":\"n\",\"headimgurl\":\"\",\"openid\":\"o1\"}");
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs the screen's return path, which reads the stored sign-in
        // data.
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        assertTrue(toast("提现失败"));
        // The refused transfer leaves the balance unchanged and clears the stored sign-in data.
        assertEquals(25000, me.get("currentpoint").getAsInt());
        assertEquals("", PreferencesUtils.getString(a.getApplicationContext(), "wxuserInfo"));
    }

    @Test
    public void gridCashOutIsRefusedTheSameDayAfterACashOut() throws Exception {
        // A cash-out already dated today blocks the grid flow for the rest of the day.
        StubServer.store().table("withdrawals").add(Store.bean("{\"withdrawalId\":\"9\",\"withdrawalUser\":\"" + ME
                + "\",\"withdrawalAmount\":10000,\"withdrawalState\":\"1\",\"withdrawalDate\":\"" + Store.now() + "\"}"));
        Activity auto = open(intent(MyCashOutAutoActivity.class));
        auto.findViewById(R.id.llCashOut).performClick();
        assertTrue(toast("暂无提现资格，请明日再试"));
        // The refusal happens before any screen starts.
        assertNull(started());
    }
}
