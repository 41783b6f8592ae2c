/*
 * Robolectric tests for the part-time contract and job detail screens, run against the stub
 * server. The contract test opens the creation popup and submits it again and again, fixing one
 * more field before each try, so each step's toast shows which check fires next. The final submit
 * is then verified in the server's contracts table.
 */
package com.nk.huzhushe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.PartTimeContractActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.PartTimeJobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Part-time work: the contract screen and its popup's checks, and the job detail photo wall. */
@RunWith(RobolectricTestRunner.class)
public class PartTimeTest extends MineHost {

    @Test
    public void contractPopupChecksEachFieldThenSendsTheContractWithBothIdPhotos() throws Exception {
        Activity a = open(intent(PartTimeContractActivity.class));
        assertTrue(until(3000, () -> ((GridView) a.findViewById(R.id.photo_wall)).getCount() == 1));
        a.findViewById(R.id.btn_creat_contract).performClick();
        View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each row is name, ID number and expected toast. The checks fire in this order:
        // confirmation box, ID photos, name, ID number present, ID number valid. The last row's
        // number has only 17 digits, so it is refused.
        String[][] steps = {{"", "", "请勾选确认合同内容！"}, {"", "", "请上传身份证正反面信息！"}, {"", "", "请填写您的真实姓名！"},
                {"张三", "", "请填写您的身份证号码！"}, {"张三", "11010119900101123", "身份证号码有误！"}};
        for (int i = 0; i < steps.length; i++) {
            // Ticking the box before step 1 means the next failure must be the photos.
            if (i == 1) ((CheckBox) p.findViewById(R.id.contract_checkbox)).setChecked(true);
            if (i == 2) {
                ((GridView) p.findViewById(R.id.gw)).performItemClick(null, 0, 0);
                // Picks two images, which the stored contract later holds as its front and back
                // photos.
                pick(a, 2);
            }
            type(p, R.id.contract_username, steps[i][0]);
            type(p, R.id.user_id, steps[i][1]);
            p.findViewById(R.id.btn_submit_contract).performClick();
            assertEquals(steps[i][2], ShadowToast.getTextOfLatestToast());
        }
        // An 18-digit number passes every check, so the contract is sent.
        type(p, R.id.user_id, "110101199001011234");
        p.findViewById(R.id.btn_submit_contract).performClick();
        assertTrue(until(5000, () -> "兼职申请提交成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject c = StubServer.store().table("contracts").get(0);
        assertEquals(ME, c.get("contractUserAccount").getAsString());
        assertEquals("110101199001011234", c.get("contractUserId").getAsString());
        // The two ID photo references are stored in one string joined by #.
        assertEquals(2, c.get("contractPosNegImg").getAsString().split("#").length);
    }

    @Test
    public void jobDetailShowsTheServersPhotoWall() throws Exception {
        Activity a = open(intent(PartTimeJobDetailActivity.class));
        assertTrue(until(3000, () -> ((GridView) a.findViewById(R.id.photo_wall)).getCount() == 1));
    }
}
