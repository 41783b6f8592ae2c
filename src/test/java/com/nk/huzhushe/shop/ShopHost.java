package com.nk.huzhushe.shop;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.host.AppHost;

import java.util.function.BooleanSupplier;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/** The shop's tests: goods, orders and bargains kept on the stand-in server, and waiting for a screen. */
public abstract class ShopHost extends AppHost {

    /** The server's address as SplashActivity sets it once its probe answers (these tests start past it). */
    @Before
    public void pastSplash() throws Exception {
        EnjoyshopApplication.UsableUrl = "https://" + HttpContants.ServerIp + "/rdrd_server/";
    }

    static final String ME = "13800000001", SELLER = "13900000002";

    /** Goods on sale in a category, sold by SELLER, stored on the server. */
    static JsonObject goods(String id, String name, String category, int price, int lowest, String activity, String rights) {
        JsonObject g = Store.bean("{\"goodsId\":\"" + id + "\",\"goodsName\":\"" + name + "\",\"goodsFirstcategory\":\"" + category
                + "\",\"goodsSecondcategory\":\"\",\"goodsIsvalid\":\"y\",\"goodsOwner\":\"" + SELLER + "\",\"goodsTitleimgurl\":\"t" + id
                + ".png#t2.png\",\"goodsImgurl\":\"d" + id + ".png\",\"goodsSuggestedprice\":" + (price + 10) + ",\"goodsNowprice\":" + price
                + ",\"goodsDiscount\":90,\"goodsSalenum\":0,\"goodsNownum\":50,\"goodsLowestnum\":" + lowest + ",\"goodsEvalnum\":0,"
                + "\"goodsGoodevalnum\":0,\"goodsMidevalnum\":0,\"goodsBadevalnum\":0,\"goodsCollectionnum\":0,\"goodsSharenum\":0,"
                + "\"goodsStarnum\":0,\"goodsActivity\":\"" + activity + "\",\"goodsRights\":\"" + rights + "\",\"goodsWeight\":1}");
        g.addProperty("goodsCreattime", Store.now());
        StubServer.store().table("goods").add(g);
        return g;
    }

    static void comment(String goodsId, int i, String type) {
        StubServer.store().table("goodscomments").add(Store.bean("{\"commentId\":\"c" + goodsId + "_" + i + "\",\"commentGoodsid\":\"" + goodsId
                + "\",\"commentUseraccount\":\"13700000007\",\"commentContent\":\"评论" + i + "\",\"commentType\":\"" + type
                + "\",\"commentUserimg\":\"\",\"commentLikenum\":0,\"commentData\":" + (1600000000000L + i * 1000L) + "}"));
    }

    static JsonObject address(String id, String name, int isDefault) {
        JsonObject a = Store.bean("{\"addressId\":\"" + id + "\",\"userAccount\":\"" + ME + "\",\"userName\":\"" + name
                + "\",\"userPhone\":\"13800000009\",\"userAddress\":\"广东省 深圳市 南山区\",\"userSmallAddress\":\"科技路" + id
                + "号\",\"userIsDefault\":" + isDefault + "}");
        StubServer.store().table("addresses").add(a);
        return a;
    }

    /** An order of ME for goods g in the given state (0 unpaid ... 5 rated). */
    static JsonObject order(String id, JsonObject g, int type) {
        JsonObject o = Store.bean("{\"orderId\":\"" + id + "\",\"userAccount\":\"" + ME + "\",\"goodsOwner\":\"" + SELLER + "\",\"orderType\":" + type
                + ",\"goodsCount\":1,\"orderRecName\":\"张三\",\"orderRecPhone\":\"13800000009\",\"orderBigAddress\":\"广东省 深圳市 南山区\","
                + "\"orderSmallAddress\":\"科技路1号\",\"addressId\":\"1\"}");
        for (String f : new String[]{"goodsId", "goodsName", "goodsTitleimgurl", "goodsRights", "goodsActivity", "goodsNowprice"}) o.add(f, g.get(f));
        o.addProperty("orderdate", Store.now());
        StubServer.store().table("orders").add(o);
        return o;
    }

    /** A bargain of ME on goods g with cut points already cut (type 0 running, 1 fully cut, 2 void, 3 exchanged). */
    static JsonObject bargain(String id, JsonObject g, int cut, int type) {
        JsonObject b = Store.bean("{\"bargainGoodsid\":\"" + id + "\",\"bargainUser\":\"" + ME + "\",\"bargainType\":" + type
                + ",\"bargainPrice\":" + cut + ",\"goodsPrice\":" + g.get("goodsNowprice").getAsInt() * 10000 + "}");
        for (String f : new String[]{"goodsId", "goodsName", "goodsTitleimgurl"}) b.add(f, g.get(f));
        b.addProperty("bargainStarttime", Store.now());
        StubServer.store().table("bargains").add(b);
        return b;
    }

    /** Presses the confirm button of the dialog shown last. */
    static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String shown(Activity a) {
        return texts(a.findViewById(android.R.id.content));
    }

    /** The goods as the screens that open the detail pass them. */
    static Intent withGoods(Class<?> c, JsonObject g) {
        return intent(c).putExtra("itemClickGoods", com.alibaba.fastjson.JSON.toJSONString(
                com.alibaba.fastjson.JSON.parseObject(g.toString(), com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods.class)));
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Runs the app until ok holds (at most 8 s), and returns the screen shown. */
    Activity until(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 80; i++) {
            Activity a = run(100);
            if (ok.getAsBoolean()) return a;
        }
        fail("not reached");
        return null;
    }

    Activity until(Class<?> screen) throws Exception {
        Activity[] a = {null};
        for (int i = 0; i < 80; i++) {
            a[0] = run(100);
            if (screen.isInstance(a[0])) return a[0];
        }
        fail("not shown: " + screen.getSimpleName() + ", still " + a[0].getClass().getSimpleName());
        return null;
    }

    /** A pull up at the end of a list, as the user asks for more. */
    static void pullUp(View refresh, RecyclerView rv) {
        rv.scrollBy(0, 100000);
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** Clicks the view id inside row i of a list (laid out first). */
    static void clickIn(RecyclerView rv, int row, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View v = rv.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? v : v.findViewById(id)).performClick();
    }
}
