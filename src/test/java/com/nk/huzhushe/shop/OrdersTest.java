/*
 * Runs the buyer's order screens against the stub server. The first test finds a shipped order on
 * the third tab, confirms its receipt from the detail screen and rates it; the rating form checks
 * the choice before the text. The second deletes one of two orders, then uses buy again on the
 * remaining one, both before and after its goods is removed from the "goods" table. Orders are
 * seeded with a state number and read back from the "orders" and "goodscomments" tables. withOrder
 * builds the detail screen's intent from a stored order row.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyGoodsOrderDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyOrderCommentActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyOrdersActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My orders by state, the order detail (receipt, buy again), rating it, and deleting an order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopHost {

    @Test
    public void shippedOrderIsReceivedFromItsDetailAndRated() throws Exception {
        signIn(ME);
        JsonObject g = goods("501", "电饭煲", "日用", 80, 1, "", "");
        // Order 9001 in state 0 shows on the opening tab; the tab at index 2 lists state 2 orders
        // such as 9002 as 待收货.
        order("9001", goods("502", "毛巾", "日用", 5, 1, "", ""), 0);
        JsonObject shipped = order("9002", g, 2);
        Activity list = open(intent(MyOrdersActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview_wares);
        until(() -> rv.getAdapter() != null && texts(rv).contains("毛巾"));
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(2).select();
        until(() -> texts(rv).contains("电饭煲") && texts(rv).contains("待收货"));
        // The shipped order is the only row on this tab, so row 0 opens its detail.
        clickIn(rv, 0, 0);
        Activity detail = until(MyGoodsOrderDetailActivity.class);
        assertEquals("9002", ((TextView) detail.findViewById(R.id.tv_orderid)).getText().toString());
        detail.findViewById(R.id.btn_goods_confim).performClick();
        confirm();
        Activity rate = until(MyOrderCommentActivity.class);
        // Confirming receipt moves the order from state 2 to 4 and opens the rating screen.
        assertEquals(4, shipped.get("orderType").getAsInt());

        rate.findViewById(R.id.submit_comment).performClick();
        assertEquals("请选择好评、中评或差评", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) rate.findViewById(R.id.single_flow_layout)).getChildAt(0).performClick();
        rate.findViewById(R.id.submit_comment).performClick();
        assertEquals("请填写评价信息", ShadowToast.getTextOfLatestToast());
        // The comment goes out under the account that get_userinfo, asked on opening, answers.
        until(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        run(100);
        ((EditText) rate.findViewById(R.id.et_goodscomment)).setText("很好用");
        rate.findViewById(R.id.submit_comment).performClick();
        until(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful rating moves the order on to state 5.
        assertEquals(5, shipped.get("orderType").getAsInt());
        assertEquals("好评", StubServer.store().table("goodscomments").get(0).get("commentType").getAsString());
    }

    @Test
    public void orderIsDeletedAndBuyAgainOpensTheGoodsOrSaysTakenDown() throws Exception {
        signIn(ME);
        JsonObject g = goods("503", "雨伞", "日用", 25, 1, "", "");
        order("9003", g, 0);
        order("9004", goods("504", "扇子", "日用", 9, 1, "", ""), 0);
        Activity list = open(intent(MyOrdersActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview_wares);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        clickIn(rv, 0, R.id.tvDelOrder);
        confirm();
        // Row order is not fixed, so the name of the surviving order is read from the store
        // afterwards.
        until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, StubServer.store().table("orders").size());
        JsonObject left = StubServer.store().table("orders").get(0);
        String name = left.get("goodsName").getAsString();
        assertTrue(texts(rv).contains(name));

        open(withOrder(left)).findViewById(R.id.btn_goods_bugagain).performClick();
        assertTrue(shown(until(GoodsDetailsActivity.class)).contains(name));
        // Removing the goods row makes the next buy again answer that the goods has been taken
        // down.
        StubServer.store().table("goods").removeIf(x -> x.get("goodsName").getAsString().equals(name));
        open(withOrder(left)).findViewById(R.id.btn_goods_bugagain).performClick();
        until(() -> "该商品已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The order row is converted through BaiChuangHuiGoodsOrder with fastjson and sent as the
     * "itemClickGoods" extra that the detail screen is opened with.
     */
    private static android.content.Intent withOrder(JsonObject o) {
        return intent(MyGoodsOrderDetailActivity.class).putExtra("itemClickGoods", com.alibaba.fastjson.JSON.toJSONString(
                com.alibaba.fastjson.JSON.parseObject(o.toString(), com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder.class)));
    }
}
