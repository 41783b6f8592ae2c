/*
 * Robolectric tests for selling picture material against the stub server. They cover the upload
 * form's field checks and publishing, and managing one's own pictures by state. Pictures for the
 * management test are written straight into the store's imgs table by img, and dialog finds the
 * sheet that a wall item opens. Both tests read the latest toast after each action to learn which
 * rule fired.
 */
package com.nk.huzhushe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.ManageImageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.UploadImageActivity;
import com.nk.huzhushe.rdrdtiktop.view.PhotoManageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Picture material for sale: uploading one (UploadImageActivity) and managing mine (ManageImageActivity, PhotoManageDialog). */
@RunWith(RobolectricTestRunner.class)
public class SellPicturesTest extends MineHost {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void uploadChecksEachFieldThenPublishesThePicture() throws Exception {
        Activity a = open(intent(UploadImageActivity.class));
        // the categories are there once the loading dialog closes (on the sub-category reply)
        assertTrue(until(3000, () -> texts(a.findViewById(R.id.single_flow_layout)).contains("壁纸")
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // With no picture, submit stops at the image check first.
        a.findViewById(R.id.img_submit).performClick();
        assertEquals("请上传图片!", toast());
        ((GridView) a.findViewById(R.id.img_detailimg)).performItemClick(null, 0, 0);
        pick(a, 1);
        // Each row is the first category to tap, the price to type and the expected toast, where
        // null means leave that field alone. Read in order, the form checks first category, second
        // category, description, empty price, then a price that is too high.
        String[][] steps = {{null, null, "请选择一级图片类别"}, {"壁纸", null, "请选择图片二级类别"}, {"风景", null, "图片说明不能为空"},
                {null, "", "图片价格不能为空"}, {null, "123456789", "积分单价过高"}};
        // Clearing the name first makes the description step fail.
        type(a, R.id.imgName, "");
        for (String[] s : steps) {
            if (s[0] != null) tap(a.getWindow().getDecorView(), s[0]);
            // The name is filled only at the price step, so the description row before it still
            // fails on an empty name.
            if (s[2].equals("图片价格不能为空")) type(a, R.id.imgName, "晚霞");
            if (s[1] != null) type(a, R.id.imgNowprice, s[1]);
            a.findViewById(R.id.img_submit).performClick();
            assertEquals(s[2], toast());
        }
        // 500 is within the limit, so this submit publishes.
        type(a, R.id.imgNowprice, "500");
        a.findViewById(R.id.img_submit).performClick();
        assertTrue(until(5000, () -> "发布成功，平台将再1-3个工作日审核，请留意审核详情".equals(toast())));
        // The published row must carry the owner, name, first category and price entered in the
        // form.
        JsonObject img = StubServer.store().table("imgs").get(0);
        assertEquals(ME, img.get("imgOwner").getAsString());
        assertEquals("晚霞", img.get("imgName").getAsString());
        assertEquals("壁纸", img.get("imgFirstcategory").getAsString());
        assertEquals(500, img.get("imgNowprice").getAsInt());
    }

    /**
     * Adds one picture owned by the test user, in the given state, to the imgs table and returns
     * it. All its other fields are fixed.
     */
    private static JsonObject img(String id, String name, String state) {
        JsonObject i = Store.bean("{\"imgId\":\"" + id + "\",\"imgName\":\"" + name + "\",\"imgOwner\":\"" + ME + "\",\"imgIsvalid\":\"" + state
                + "\",\"imgFirstcategory\":\"壁纸\",\"imgSecondcategory\":\"风景\",\"imgNowprice\":500,\"imgImgurl\":\"https://" + StubServer.HOST
                + "/rdrd_server/files/ref/poster_1.png\",\"imgCreattime\":\"" + Store.now() + "\"}");
        StubServer.store().table("imgs").add(i);
        return i;
    }

    /**
     * Returns the first PhotoManageDialog attached to the activity, and fails the test when there
     * is none.
     */
    private PhotoManageDialog dialog(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PhotoManageDialog) return (PhotoManageDialog) f;
        throw new AssertionError("no dialog");
    }

    @Test
    public void eachStateAllowsOnlyItsActionAndTheFilterIsThrottled() throws Exception {
        // Picture 71 starts in state y and picture 72 in state o. Only one item shows at first,
        // and once 71 is taken down the 未发布 filter shows both.
        JsonObject onSale = img("71", "山", "y");
        img("72", "海", "o");
        FragmentActivity a = open(intent(ManageImageActivity.class));
        GridView wall = a.findViewById(R.id.photo_wall);
        assertTrue(until(3000, () -> wall.getChildCount() == 1));
        wall.getChildAt(0).performClick();
        run(300);
        PhotoManageDialog d = dialog(a);
        assertTrue(texts(d.getView()).contains("山"));
        // A picture on sale can be neither deleted nor republished. Only taking it down succeeds,
        // which turns its state to o.
        d.img_delete.performClick();
        assertEquals("发布中的素材无法直接删除！", toast());
        d.img_enable.performClick();
        assertEquals("仅未发布的素材可以重新发布！", toast());
        d.img_cancle.performClick();
        assertTrue(until(3000, () -> "下架成功".equals(toast())));
        assertEquals("o", onSale.get("imgIsvalid").getAsString());
        tap(a.findViewById(R.id.single_flow_layout), "未发布");
        assertTrue(until(3000, () -> wall.getChildCount() == 2));
        // A second filter tap right after the first is refused by the throttle and leaves the wall
        // as it was.
        tap(a.findViewById(R.id.single_flow_layout), "审核中");
        assertEquals("请勿频繁操作", toast());
        assertEquals(2, wall.getChildCount());
        // a rotation shows the open sheet again
        wall.getChildAt(1).performClick();
        run(300);
        String sheet = texts(dialog(a).getView());
        // The sheet found after recreation must show the same text as the one before it.
        assertEquals(sheet, texts(dialog((FragmentActivity) recreate()).getView()));
    }
}
