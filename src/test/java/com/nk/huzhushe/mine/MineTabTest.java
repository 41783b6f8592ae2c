/*
 * Robolectric tests that drive the Mine tab of the running app against the stub server, checking
 * what it shows and which screen or toast each tap leads to. Every test calls mineTab, which
 * launches the app, switches to the tab, finds its MineFragment and waits until the banner has
 * pages. The fragment is kept in the mine field so that tapBanner and the assertions can reach its
 * views. Server data is seeded on the inherited me record before mineTab runs, and is changed
 * through Store afterwards to check a pull-to-refresh.
 */
package com.nk.huzhushe.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The Mine tab (MineFragment): points, the activity banner, the grids, the drawer, the popups. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineHost {

    private MineFragment mine;

    /**
     * Order matters here. The tab click must come before the fragment search, or the search can
     * miss the MineFragment. The wait needs the banner's first child to hold pages, because
     * tapBanner indexes into them.
     */
    private MineFragment mineTab() throws Exception {
        launch();
        Activity main = run(4000);
        main.findViewById(R.id.ll_mine).performClick();
        // Keeps the last MineFragment in the manager's list. If there is none, mine stays null and
        // the wait below cannot succeed.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) mine = (MineFragment) f;
        until(3000, () -> mine.mBanner.getChildCount() > 0 && ((ViewGroup) mine.mBanner.getChildAt(0)).getChildCount() > 0);
        // Idling the main looper runs any posted UI work, so the returned fragment's views are
        // settled.
        shadowOf(getMainLooper()).idle();
        return mine;
    }

    /**
     * Clicks the page at position inside the banner's first child, then idles the looper so the
     * click's result (a started screen or a toast) is there for the next assertion.
     */
    private void tapBanner(int position) {
        ((ViewGroup) mine.mBanner.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheServersPointsAndNicknameAndAPullReadsThemAgain() throws Exception {
        me.addProperty("nickname", "小互");
        me.addProperty("currentpoint", 12345);
        me.addProperty("rechargepoint", 500);
        me.addProperty("activitypoint", 7);
        mineTab();
        // Waits because the fragment reads the seeded points from the server after it is shown.
        assertTrue(until(3000, () -> "12345".equals(mine.currentpoint.getText().toString())));
        assertEquals("500", mine.rechargepoint.getText().toString());
        assertEquals("7", mine.activitypoint.getText().toString());
        assertEquals("小互", mine.mTxtUserName.getText().toString());
        assertEquals("账号：13******031", mine.tvHuzhuaccount.getText().toString());
        // Adding 1000 to the stored 12345 means a refresh must show 13345, which proves the pull
        // reads the server again.
        Store.add(me, "currentpoint", 1000);
        pull(mine.mRefreshLaout);
        assertTrue(until(3000, () -> "13345".equals(mine.currentpoint.getText().toString())));
        // The refresh spinner must also stop once the reload ends.
        assertTrue(until(1000, () -> !mine.mRefreshLaout.isRefreshing()));
    }

    @Test
    public void bannerGridsAndDrawerOpenTheirScreens() throws Exception {
        mineTab();
        assertTrue(texts(mine.mBanner).contains("幸运大转盘"));
        tapBanner(0);
        assertEquals("LuckyPanActivity", started());
        tapBanner(1);
        assertEquals("BannerWebActivity", started());
        // Expected screens per grid, row by row. rvs lists the grids in the same order, so
        // grids[g][i] is the screen for row i of rvs[g]. The third grid's first three rows all
        // lead to the agreement screen.
        String[][] grids = {{"CashDetailActivity", "MyRechargeActivity", "MyCashOutAutoActivity"},
                {"MyBargainGoodsActivity", "MyOrdersActivity", "AddressListActivity"},
                {"RegAgreementActivity", "RegAgreementActivity", "RegAgreementActivity", "UseMethodActivity"}};
        androidx.recyclerview.widget.RecyclerView[] rvs = {mine.mRecyclerView_minepage_01, mine.mRecyclerView_order_manage, mine.mRecyclerView_basicservice};
        for (int g = 0; g < 3; g++)
            for (int i = 0; i < grids[g].length; i++) {
                tapRow(rvs[g], i, R.id.text_title);
                // The message g/i, for example 2/3 for the last basic-service row, names the
                // failing cell.
                assertEquals(g + "/" + i, grids[g][i], started());
            }
        // Opens the drawer so its nav entries can be clicked.
        mine.ivDrawableRight.performClick();
        // nav and screens are parallel arrays of 14 entries each. Both the focus and fans entries
        // open FocusActivity.
        int[] nav = {R.id.nav_UsefulTools, R.id.nav_CashDetail, R.id.nav_MyRecharge, R.id.nav_MyCashOut, R.id.nav_addressadd,
                R.id.nav_addressmanage, R.id.nav_creatorder, R.id.nav_shopcart, R.id.nav_ExclusivePromotion,
                R.id.nav_MasterRelationship, R.id.nav_Passwd_Modification, R.id.nav_customer, R.id.ll_focus, R.id.ll_fans};
        String[] screens = {"ConfigActivity", "CashDetailActivity", "MyRechargeActivity", "MyCashOutActivity", "AddressAddActivity",
                "AddressListActivity", "CreateOrderActivity", "MyShopCartActivity", "ExclusivePromotionActivity",
                "MasterRelationshipActivity", "Passwd_ModificationActivity", "CustomerServiceActivity", "FocusActivity", "FocusActivity"};
        for (int i = 0; i < nav.length; i++) {
            mine.getView().findViewById(nav[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i], started());
        }
        // The notification entry starts no screen and answers with a toast instead.
        mine.getView().findViewById(R.id.nav_MessageNotification).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("您没有新的消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoUserEveryEntryAsksForLogin() throws Exception {
        // Clearing the user before mineTab makes the tab render logged out.
        EnjoyshopApplication.getInstance().clearUser();
        mineTab();
        assertEquals("点击头像登录", mine.mTxtUserName.getText().toString());
        tapBanner(0);
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        // The grid's login prompt is worded differently from the banner's, so each toast is
        // checked on its own.
        tapRow(mine.mRecyclerView_minepage_01, 1, R.id.text_title);
        assertEquals("请登录后再操作", ShadowToast.getTextOfLatestToast());
        mine.getView().findViewById(R.id.nav_MasterRelationship).performClick();
        shadowOf(getMainLooper()).idle();
        // Without a user, this drawer entry starts nothing at all.
        assertEquals(null, started());
    }

    @Test
    public void eachPointLabelPopsUpItsExplanation() throws Exception {
        mineTab();
        // views, says and the popup array built in the loop are parallel: label i must open popup
        // i, whose content contains says[i].
        int[] views = {R.id.txt_activityview, R.id.txt_creditview, R.id.rechargepointview, R.id.currentpointview};
        String[] says = {"活跃度", "信誉度", "充值积分", "可提现积分"};
        for (int i = 0; i < views.length; i++) {
            mine.getView().findViewById(views[i]).performClick();
            shadowOf(getMainLooper()).idle();
            PopupWindow p = new PopupWindow[]{mine.myPopuWindow, mine.myPopuWindow_credit, mine.myPopuWindow_recharge, mine.myPopuWindow_cashout}[i];
            assertTrue(p.isShowing());
            // The content's text doubles as the failure message, showing what the popup held.
            assertTrue(texts(p.getContentView()), texts(p.getContentView()).contains(says[i]));
            // Dismissing lets the next label's popup be checked on its own.
            p.dismiss();
        }
    }
}
