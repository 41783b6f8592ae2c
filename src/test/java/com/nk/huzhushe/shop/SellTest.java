/*
 * Covers the seller's side against the stub server: publishing goods from the shop's floating
 * button, managing my listed goods and shipping sold orders. The publish test walks
 * GoodsPushActivity through each validation toast in the order the form checks them, then inspects
 * the goods row stored by a successful upload. The manage test takes goods down, switches the
 * status tabs, deletes one item and re-publishes another through GoodsRePushActivity. The
 * sold-order test fills in the logistics popup. Small helpers answer the image picker with a real
 * PNG file, press the toolbar's right button and click flow-layout tags.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsPushActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsRePushActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsSaledManageActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.fywechat.ui.activity.GoodsExchangeActivity;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Selling: publishing goods with their checks in order, managing mine, re-publishing, shipping sold orders. */
@RunWith(RobolectricTestRunner.class)
public class SellTest extends ShopHost {

    /** Picks one image (a file made here) in the grid's picker, as ImageGridActivity answers. */
    private static void pick(Activity a, int grid, String name) throws Exception {
        ((AbsListView) a.findViewById(grid)).performItemClick(null, 0, 0);
        // Clicking grid position 0 starts the picker for a result; the intent it started is kept
        // so the reply can be matched to it.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The same start is also taken off the application's queue of started activities, so it is
        // not left there.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // An 8 × 8 ARGB bitmap written as PNG gives the form a real image file to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The single picked item is sent back under "extra_result_items" with result code 1004.
        shadowOf(a).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", items));
    }

    private static void submit(Activity a, String toast) {
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
        // The toast is read straight after the click, so each check tested this way must show its
        // toast without waiting on a request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the child at index i of the flow layout with the given id, choosing that tag.
     */
    private static void tag(Activity a, int flow, int i) {
        ((ViewGroup) a.findViewById(flow)).getChildAt(i).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked images for real
    public void goodsPublishedFromTheShopButtonAfterEachCheckInOrder() throws Exception {
        signIn(ME);
        FragmentActivity shop = open(intent(GoodsExchangeActivity.class));
        run(500);
        shop.findViewById(R.id.float_btn_edit).performClick();
        // The item dialog lives in the ShopNewFragment's child fragment manager, so that fragment
        // is found among the shop's fragments; get() throws NoSuchElementException if it is
        // missing.
        androidx.fragment.app.FragmentManager fm = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.nk.huzhushe.Rdrd_Mall.fragment.ShopNewFragment).findFirst().get().getChildFragmentManager();
        until(() -> fm.findFragmentByTag("") != null);
        RecyclerView items = ((DialogFragment) fm.findFragmentByTag("")).getDialog().findViewById(R.id.recyclerview_minepage_01);
        clickIn(items, 0, R.id.text_title);
        Activity a = until(GoodsPushActivity.class);
        // Waits for all three tag lists to fill: 4 first categories, 2 rights and 2 activities.
        until(() -> ((ViewGroup) a.findViewById(R.id.single_flow_layout)).getChildCount() == 4
                && ((ViewGroup) a.findViewById(R.id.mult_flow_layout)).getChildCount() == 2
                && ((ViewGroup) a.findViewById(R.id.single_activity_flow_layout)).getChildCount() == 2);
        submit(a, "类目选择不正确");
        tag(a, R.id.single_flow_layout, 0);
        submit(a, "类目选择不正确");
        // The first category alone was still refused. The second one, index 1, loads sub types
        // that include 手机配件 and is stored as 数码.
        tag(a, R.id.single_flow_layout, 1);
        until(() -> texts(a.findViewById(R.id.single_secondcat_flow_layout)).contains("手机配件"));
        tag(a, R.id.single_secondcat_flow_layout, 0);
        submit(a, "请上传商品示例图!");
        pick(a, R.id.goods_titleimg, "t.png");
        run(100);
        submit(a, "请上传商品详情图!");
        pick(a, R.id.goods_detailimg, "d.png");
        run(100);
        submit(a, "商品标题不能为空");
        ((EditText) a.findViewById(R.id.goodsName)).setText("充电宝");
        submit(a, "商品价格不能为空");
        ((EditText) a.findViewById(R.id.goodsNowprice)).setText("50");
        submit(a, "商品个数不能为空");
        ((EditText) a.findViewById(R.id.goodsNownum)).setText("2");
        submit(a, "指导售价不能为空");
        ((EditText) a.findViewById(R.id.goodsSuggestedprice)).setText("40");
        // A suggested price of 40, below the price of 50, is refused; 60 passes.
        submit(a, "指导售价需大于商品实际销售价格");
        ((EditText) a.findViewById(R.id.goodsSuggestedprice)).setText("60");
        submit(a, "用户单次购买件数不能为空");
        ((EditText) a.findViewById(R.id.goodsLowestnum)).setText("3");
        // A lowest count of 3, above the 2 in stock, is refused; 1 passes.
        submit(a, "在售商品件数需大于单次购买最低件数");
        ((EditText) a.findViewById(R.id.goodsLowestnum)).setText("1");
        submit(a, "请选择商品权益");
        // Rights index 1 is stored as 正品保障 and activity index 0 as 免费拿, as the final assertions
        // check.
        tag(a, R.id.mult_flow_layout, 1);
        submit(a, "请选择商品参加的活动");
        tag(a, R.id.single_activity_flow_layout, 0);
        // a detail image that cannot be read fails the upload instead of closing the app
        File d = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.png");
        // The valid bytes are kept so the file can be restored for the retry.
        byte[] image = java.nio.file.Files.readAllBytes(d.toPath());
        java.nio.file.Files.write(d.toPath(), new byte[] {1, 2, 3});
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
        until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        java.nio.file.Files.write(d.toPath(), image);
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
        // With the image restored, the same form publishes, and the toast text is compared
        // exactly.
        until(() -> "发布成功，该商品会再1-3个工作日审核，请留意审核详情".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject g = StubServer.store().table("goods").get(0);
        assertEquals("充电宝", g.get("goodsName").getAsString());
        assertEquals("数码", g.get("goodsFirstcategory").getAsString());
        assertEquals("正品保障", g.get("goodsRights").getAsString());
        assertEquals("免费拿", g.get("goodsActivity").getAsString());
        // The image URLs are checked only for their titleimg and detailimg parts.
        assertTrue(g.get("goodsTitleimgurl").getAsString().contains("titleimg"));
        assertTrue(g.get("goodsImgurl").getAsString().contains("detailimg"));
    }

    @Test
    public void myGoodsAreTakenDownRepublishedAndDeleted() throws Exception {
        signIn(ME);
        JsonObject on = goods("801", "充电线", "数码", 10, 1, "", ""), off = goods("802", "手机壳", "数码", 8, 1, "", "");
        // Both goods belong to ME; 802 starts as taken down with "o", while 801 is on the opening
        // tab.
        on.addProperty("goodsOwner", ME);
        off.addProperty("goodsOwner", ME);
        off.addProperty("goodsIsvalid", "o");
        Activity a = open(intent(GoodsManageActivity.class));
        RecyclerView rv = a.findViewById(R.id.goods_list);
        until(() -> rv.getAdapter() != null && texts(rv).contains("充电线"));
        // a refused take-down leaves the button for another try
        on.addProperty("goodsIsvalid", "n");
        clickIn(rv, 0, R.id.goods_cancle);
        until(() -> "下架失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0's take-down button is still enabled after the failure toast.
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_cancle).isEnabled());
        on.addProperty("goodsIsvalid", "y");
        clickIn(rv, 0, R.id.goods_cancle);
        until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // With "y" the take-down succeeds, and the stored row changes to "o".
        assertEquals("o", on.get("goodsIsvalid").getAsString());

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        // Tab 2 lists both goods, now both taken down.
        until(() -> rv.getAdapter().getItemCount() == 2);
        // a second switch within 2 s is refused, and the tab of the goods listed stays selected
        tabs.getTabAt(1).select();
        assertEquals(2, tabs.getSelectedTabPosition());
        // Row order is not fixed, so the row holding 充电线 is found by its text.
        clickIn(rv, texts(rv.getChildAt(0)).contains("充电线") ? 0 : 1, R.id.goods_delete);
        confirm();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);
        // The stored row for 801 is gone; contains compares JsonObjects by content.
        assertTrue(!StubServer.store().table("goods").contains(on));
        // The remaining row is 802, opened for re-publishing.
        clickIn(rv, 0, R.id.goods_modify);
        Activity re = until(GoodsRePushActivity.class);
        // The categories, their sub types, the rights and the activity tags come one after another.
        until(() -> ((ViewGroup) re.findViewById(R.id.single_activity_flow_layout)).getChildCount() == 2);
        tag(re, R.id.single_flow_layout, 0);
        re.findViewById(R.id.goods_repush).performClick();
        // The first category counts as an activity category and is refused; index 1 with its 手机配件
        // sub type is then accepted.
        assertEquals("推荐类目为活动类目，请更换其它一级类目", ShadowToast.getTextOfLatestToast());
        tag(re, R.id.single_flow_layout, 1);
        until(() -> texts(re.findViewById(R.id.single_secondcat_flow_layout)).contains("手机配件"));
        tag(re, R.id.single_secondcat_flow_layout, 0);
        ((EditText) re.findViewById(R.id.tv_current_price_modify)).setText("12");
        re.findViewById(R.id.goods_repush).performClick();
        // Re-publishing updates 802 in place: its price becomes 12 and its goodsIsvalid goes back
        // to "y".
        until(() -> off.get("goodsNowprice").getAsInt() == 12);
        assertEquals("y", off.get("goodsIsvalid").getAsString());
    }

    @Test
    public void soldOrderGetsItsLogisticsAfterItsChecks() throws Exception {
        signIn(ME);
        JsonObject g = goods("901", "路由器", "数码", 99, 1, "", "");
        // Order 9901, in state 1 and owned by ME, is what the sold list shows.
        JsonObject o = order("9901", g, 1);
        o.addProperty("goodsOwner", ME);
        Activity a = open(intent(GoodsSaledManageActivity.class));
        RecyclerView rv = a.findViewById(R.id.goods_list);
        until(() -> rv.getAdapter() != null && texts(rv).contains("路由器"));
        // Clicking the row opens the logistics PopupWindow, found as the application's latest one.
        clickIn(rv, 0, 0);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.logistic_submit).performClick();
        // Company and then number are checked in turn, each read at once after its click.
        assertEquals("请输入物流公司", ShadowToast.getTextOfLatestToast());
        ((EditText) p.getContentView().findViewById(R.id.et_logistic_company)).setText("顺丰");
        p.getContentView().findViewById(R.id.logistic_submit).performClick();
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) p.getContentView().findViewById(R.id.et_logistic_id)).setText("SF123");
        p.getContentView().findViewById(R.id.logistic_submit).performClick();
        until(() -> "物流信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting moves the order to state 2 and stores the tracking number.
        assertEquals(2, o.get("orderType").getAsInt());
        assertEquals("SF123", o.get("logisticsId").getAsString());
        // the fifth tab lists the cancelled orders
        order("9902", goods("902", "旧耳机", "数码", 20, 1, "", ""), 3).addProperty("goodsOwner", ME);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // The tab at index 4 shows the state 3 order and not the state 2 one.
        until(() -> texts(rv).contains("旧耳机") && !texts(rv).contains("路由器"));
    }
}
