/*
 * Covers the free-get bargain screens against the stub server. Goods and bargains are seeded
 * through the ShopHost helpers, and the stored "bargains", "orders" and user rows are read back
 * afterwards. The first test starts a bargain on one goods, then on a second, and confirms the
 * dialog that replaces the running one. The second opens a fully cut bargain from my bargains and
 * orders it for nothing. The third spends points to speed a bargain up and checks both refusals.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.CreateOrderActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsFreeGetActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsFreeGetDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsFreeGetExchangeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyBargainGoodsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Bargains: starting and replacing one, my bargains to a free order, speeding one up with points. */
@RunWith(RobolectricTestRunner.class)
public class BargainTest extends ShopHost {

    @Test
    public void bargainStartsWithAFirstCutAndAnotherReplacesIt() throws Exception {
        signIn(ME);
        JsonObject a = goods("601", "音箱", "数码", 1, 1, "免费拿", ""), b = goods("602", "鼠标", "数码", 2, 1, "免费拿", "");
        Activity free = open(withGoods(GoodsFreeGetActivity.class, a));
        // The screen shows 10000 before any cut.
        until(() -> free.findViewById(R.id.mianfeinabtn).getVisibility() == View.VISIBLE);
        assertTrue(shown(free).contains("10000"));
        free.findViewById(R.id.mianfeinabtn).performClick();
        // A first cut of 1000 against 10000 gives the 10.00% progress checked next.
        until(() -> shown(free).contains("已砍：1000积分"));
        assertTrue(shown(free).contains("进度：10.00%"));

        Activity other = open(withGoods(GoodsFreeGetActivity.class, b));
        until(() -> other.findViewById(R.id.mianfeinabtn).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.mianfeinabtn).performClick();
        // Starting on a second goods while one bargain runs asks for confirmation in a dialog
        // first.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        confirm();
        until(() -> shown(other).contains("已砍：2000积分"));
        // The replaced bargain, row 0, is expected to hold bargainType 2, and the new one, row 1,
        // bargainType 0.
        assertEquals(2, StubServer.store().table("bargains").get(0).get("bargainType").getAsInt());
        assertEquals(0, StubServer.store().table("bargains").get(1).get("bargainType").getAsInt());
    }

    @Test
    public void fullyCutBargainFromMyBargainsIsOrderedAtPriceZero() throws Exception {
        signIn(ME);
        address("1", "张三", 1);
        JsonObject done = bargain("7001", goods("603", "手环", "数码", 1, 1, "免费拿", ""), 10000, 1);
        // 7001 is seeded with 10000 and 1, 7002 with 3000 and 2; the test expects 7002 to be
        // listed as expired.
        bargain("7002", goods("604", "台历", "日用", 1, 1, "免费拿", ""), 3000, 2);
        Activity mine = open(intent(MyBargainGoodsActivity.class));
        RecyclerView rv = mine.findViewById(R.id.recyclerview_wares);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Row order is not fixed, so the expired 台历 row is found by its text and the other row is
        // 1 - voidRow.
        int voidRow = texts(rv.getChildAt(0)).contains("台历") ? 0 : 1;
        clickIn(rv, voidRow, 0);
        assertEquals("已失效砍价商品暂无法查看", ShadowToast.getTextOfLatestToast());
        clickIn(rv, 1 - voidRow, 0);
        Activity detail = until(GoodsFreeGetDetailActivity.class);
        // The fully cut bargain shows the order button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_creatorder).getVisibility());
        detail.findViewById(R.id.iv_creatorder).performClick();
        Activity order = until(CreateOrderActivity.class);
        until(() -> shown(order).contains("张三"));
        // The fully cut goods is priced at 0.00 on the order screen.
        assertTrue(shown(order).contains("实付款： ￥0.00"));
        order.findViewById(R.id.btn_createOrder).performClick();
        until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // After ordering, the bargain moves to type 3 and the new order is stored with orderType
        // 1, the same type a free order gets in CartOrderTest.
        assertEquals(3, done.get("bargainType").getAsInt());
        assertEquals(1, StubServer.store().table("orders").get(0).get("orderType").getAsInt());
    }

    @Test
    public void pointsSpeedTheBargainUpOnceAndNoPointsAreRefused() throws Exception {
        // The row signIn returns is given 3000 points; the same key is read back from the store's
        // user row after the exchange.
        signIn(ME).addProperty("currentpoint", 3000);
        JsonObject b = bargain("7003", goods("605", "水壶", "日用", 1, 1, "免费拿", ""), 1000, 0);
        Activity cash = open(intent(MyCashOutActivity.class));
        cash.findViewById(R.id.exchange_goods).performClick();
        Activity ex = until(GoodsFreeGetExchangeActivity.class);
        run(1000);
        ex.findViewById(R.id.jifenjiasukanbtn).performClick();
        confirm();
        until(() -> "兑换成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Spending all 3000 points takes the cut from 1000 to 5500 and leaves 0 points.
        until(() -> shown(ex).contains("已砍：5500积分"));
        assertEquals(0, StubServer.store().user(ME).get("currentpoint").getAsInt());
        run(100);
        ex.findViewById(R.id.jifenjiasukanbtn).performClick();
        // The refusal is read straight after the click, with no wait, so the same screen turns
        // down a second exchange at once.
        assertEquals("请勿重复兑换", ShadowToast.getTextOfLatestToast());

        // The bargain row is converted to BaiChuangHuiGoodsBargain with fastjson and back to JSON
        // for the "itemClickGoods" extra. A new screen for the same bargain, with 0 points left,
        // is refused for low points instead.
        Activity again = open(intent(GoodsFreeGetExchangeActivity.class).putExtra("itemClickGoods",
                com.alibaba.fastjson.JSON.toJSONString(com.alibaba.fastjson.JSON.parseObject(b.toString(), com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain.class))));
        run(1000);
        again.findViewById(R.id.jifenjiasukanbtn).performClick();
        assertEquals("积分过低，无法兑换", ShadowToast.getTextOfLatestToast());
    }
}
