/*
 * Exercises the cart and the order screen against the stub server. The first test adds two goods
 * to the cart from their detail screens, follows the selection total through select-all and a
 * single untick, then orders. The second picks an address from the popup and places a paid order
 * whose orderType stays 0. The third checks that an order without an address is refused and that a
 * free goods order is stored at once with orderType 1. The "carts" and "orders" tables confirm
 * each step.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.CreateOrderActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyShopCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The cart and placing an order: WeChat pay (which stays unpaid here), a free order, no address. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest extends ShopHost {

    @Test
    public void cartFromTheDetailSelectsAllForTheTotalAndOrders() throws Exception {
        signIn(ME);
        JsonObject a = goods("401", "杯子", "日用", 20, 1, "", ""), b = goods("402", "碗", "日用", 15, 1, "", "");
        Activity detail = open(withGoods(GoodsDetailsActivity.class, a));
        detail.findViewById(R.id.addto_shopcart).performClick();
        // Waiting for the first cart row means the second add starts only after the first has been
        // stored.
        until(() -> StubServer.store().table("carts").size() == 1);
        open(withGoods(GoodsDetailsActivity.class, b)).findViewById(R.id.addto_shopcart).performClick();
        until(() -> StubServer.store().table("carts").size() == 2);
        // The cart icon is clicked on the activity that run returns after the second add.
        run(100).findViewById(R.id.img_shopping_cart).performClick();
        Activity cart = until(MyShopCartActivity.class);
        RecyclerView rv = cart.findViewById(R.id.recycler_view);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Nothing is ticked yet, so the total starts at 0.0; select-all then gives 20 + 15 = 35.0.
        assertTrue(shown(cart).contains("总：0.0"));
        cart.findViewById(R.id.checkbox_all).performClick();
        assertTrue(shown(cart).contains("总：35.0"));
        clickIn(rv, 0, R.id.checkbox);
        // Unticking row 0 leaves 20.0 or 15.0, depending on which goods that row holds, hence the
        // alternation.
        assertTrue(shown(cart).matches("(?s).*总：(20|15)\\.0.*"));
        // with one row unticked, select-all ticks every row again
        run(100);
        cart.findViewById(R.id.checkbox_all).performClick();
        assertTrue(shown(cart).contains("总：35.0"));
        run(100);
        cart.findViewById(R.id.btn_order).performClick();
        Activity order = until(CreateOrderActivity.class);
        // The order screen opened from the cart is expected to be finishing straight away.
        assertTrue(order.isFinishing());
    }

    @Test
    public void paidOrderGoesToWeChatAndStaysUnpaid() throws Exception {
        signIn(ME);
        // 李四 is seeded with the last argument 1 and is the address the order screen shows first.
        address("1", "张三", 0);
        address("2", "李四", 1);
        Activity a = open(withGoods(CreateOrderActivity.class, goods("403", "键盘", "数码", 99, 1, "", "")));
        until(() -> shown(a).contains("李四"));
        a.findViewById(R.id.rl_addr).performClick();
        // The address list opens in a PopupWindow, found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.recycler_view);
        clickIn(rv, 0, R.id.ll_address);
        assertTrue(shown(a).contains("张三"));
        run(100);

        a.findViewById(R.id.btn_createOrder).performClick();
        // Waiting for the button to be enabled again is how the test knows the order request has
        // finished.
        until(() -> a.findViewById(R.id.btn_createOrder).isEnabled());
        JsonObject o = StubServer.store().table("orders").get(0);
        assertEquals(0, o.get("orderType").getAsInt());
        assertEquals("张三", o.get("orderRecName").getAsString());
        run(500);
        // Half a second later the stored order is still unpaid.
        assertEquals(0, StubServer.store().table("orders").get(0).get("orderType").getAsInt());
    }

    @Test
    public void freeOrderIsPlacedAtOnceAndNoAddressIsRefused() throws Exception {
        signIn(ME);
        Activity none = open(withGoods(CreateOrderActivity.class, goods("404", "贴纸", "日用", 0, 1, "", "")));
        run(500);
        none.findViewById(R.id.btn_createOrder).performClick();
        // Without any address the click is refused, and the toast is read at once.
        assertEquals("请输入收货地址后下单", ShadowToast.getTextOfLatestToast());

        address("3", "王五", 1);
        // The only stored goods is the zero-priced 贴纸 seeded above, reused on a second screen now
        // that 王五 exists.
        Activity a = open(withGoods(CreateOrderActivity.class, StubServer.store().table("goods").get(0)));
        until(() -> shown(a).contains("王五"));
        a.findViewById(R.id.btn_createOrder).performClick();
        until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // A free order closes the screen after its toast.
        assertTrue(a.isFinishing());
        assertEquals(1, StubServer.store().table("orders").get(0).get("orderType").getAsInt());
    }
}
