/*
 * Checks the goods detail screen against the stub server: the comment tag counts and the comment
 * list, the cart, buying now at the lowest count, the free-get entry, the cart icon and the two
 * bottom sheets. Goods and comments are seeded through the ShopHost helpers, with tags and rights
 * given as '#'-separated strings. The sheets are DialogFragments, looked up in the activity's
 * support fragment manager and waited on before their RecyclerViews are read.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.CreateOrderActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsFreeGetActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyShopCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The goods detail: its tags and comments, the cart, buy now, free-get goods, the comments and rights sheets. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest extends ShopHost {

    @Test
    public void detailShowsTagsAndCommentsAddsToTheCartAndBuysNow() throws Exception {
        signIn(ME);
        JsonObject g = goods("301", "保温杯", "日用", 30, 2, "", "七天无理由退换#正品保障");
        // Seven comments: the even indexes 0, 2, 4 and 6 carry both tags, so 质量好 counts 7 and 物流快
        // counts 4.
        for (int i = 0; i < 7; i++) comment("301", i, i % 2 == 0 ? "质量好#物流快" : "质量好");
        Activity a = open(withGoods(GoodsDetailsActivity.class, g));
        until(() -> shown(a).contains("质量好(7)") && shown(a).contains("评论6"));
        assertTrue(shown(a).contains("物流快(4)"));
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        a.findViewById(R.id.addto_shopcart).performClick();
        until(() -> "已放入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // One click stores exactly one cart row.
        assertEquals(1, StubServer.store().table("carts").size());

        a.findViewById(R.id.shopping_buynow).performClick();
        Activity order = until(CreateOrderActivity.class);
        // The count passed to goods is 2, so 30 × 2 gives the 60.0 due.
        assertTrue(shown(order).contains("应付款： ￥60.0"));
    }

    @Test
    public void buyNowBelowTheLowestCountIsRefused() throws Exception {
        signIn(ME);
        Activity a = open(withGoods(GoodsDetailsActivity.class, goods("302", "茶叶", "食品", 30, 2, "", "")));
        ViewGroup num = a.findViewById(R.id.num_control);
        // The control's first child lowers the count below the lowest count of 2 before buy now is
        // pressed.
        num.getChildAt(0).performClick();
        a.findViewById(R.id.shopping_buynow).performClick();
        assertEquals("实际购买件数需大于最低购买件数", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.goods_rights).performClick();
        // Goods seeded with an empty rights string have no rights to show.
        assertEquals("该商品无保障信息", ShadowToast.getTextOfLatestToast());
        run(300);
        // After both refusals no other screen has opened; the activity in front is still a.
        assertTrue(a == run(100));
    }

    @Test
    public void freeGetGoodsOpenTheBargainAndTheCartIconTheCart() throws Exception {
        signIn(ME);
        Activity a = open(withGoods(GoodsDetailsActivity.class, goods("303", "耳机", "数码", 1, 1, "免费拿", "")));
        // Free-get goods hide buy now, and their enteractivity button opens GoodsFreeGetActivity.
        assertEquals(View.GONE, a.findViewById(R.id.shopping_buynow).getVisibility());
        a.findViewById(R.id.enteractivity).performClick();
        until(GoodsFreeGetActivity.class);
        Activity b = open(withGoods(GoodsDetailsActivity.class, goods("304", "耳机2", "数码", 1, 1, "", "")));
        b.findViewById(R.id.img_shopping_cart).performClick();
        until(MyShopCartActivity.class);
    }

    @Test
    public void commentsSheetPagesAndLikesAndRightsSheetListsTheRights() throws Exception {
        signIn(ME);
        JsonObject g = goods("305", "台灯", "日用", 30, 1, "", "七天无理由退换#正品保障");
        // goodsEvalnum is set to match the 25 seeded comments.
        g.addProperty("goodsEvalnum", 25);
        for (int i = 0; i < 25; i++) comment("305", i, "质量好");
        FragmentActivity a = open(withGoods(GoodsDetailsActivity.class, g));
        a.findViewById(R.id.goods_evalnum).performClick();
        until(() -> a.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView rv = sheet.getDialog().findViewById(R.id.recyclerview);
        // The first page holds 20 comments, and pulling up loads the remaining 5.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        pullUp(sheet.getDialog().findViewById(R.id.refresh_layout), rv);
        until(() -> rv.getAdapter().getItemCount() == 25);
        clickIn(rv, 0, R.id.rl_like);
        // Row 0 holds the last stored comment, index 24, and row 1 the one before it, so the sheet
        // lists the newest first.
        until(() -> StubServer.store().table("goodscomments").get(24).get("commentLikenum").getAsInt() == 1);
        // a like on another comment reaches the server too
        clickIn(rv, 1, R.id.rl_like);
        until(() -> StubServer.store().table("goodscomments").get(23).get("commentLikenum").getAsInt() == 1);
        // The sheet must be gone from the fragment manager before the rights sheet is opened,
        // because that sheet is looked up with the same tag.
        sheet.dismiss();
        until(() -> a.getSupportFragmentManager().findFragmentByTag("") == null);

        a.findViewById(R.id.goods_rights).performClick();
        until(() -> a.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment rights = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView rr = rights.getDialog().findViewById(R.id.recyclerview);
        // Two rows come from this goods' two '#'-separated rights.
        until(() -> rr.getAdapter() != null && rr.getAdapter().getItemCount() == 2);
        assertTrue(texts(rr).contains("假一赔十"));
    }
}
