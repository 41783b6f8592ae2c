/*
 * Drives the shop through Robolectric with goods seeded in StubServer's store. Each test signs in
 * ME, opens a screen and then lets ShopHost.until run the app in 100 ms steps until a list is
 * filled or a given activity is shown, failing after 80 steps. The first test enters from
 * FragmentThreeActivity's shortcut row. The second opens GoodsExchangeActivity directly and checks
 * that ShopGoodsListActivity pages with one insertion.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ShopGoodsListActivity;
import com.nk.huzhushe.fywechat.ui.activity.GoodsExchangeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop from the hall's shortcut row: campaign rows, a goods image, a row's goods list. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ShopHost {

    @Test
    public void hallShortcutOpensTheShopWhoseImageOpensTheGoodsAndTitleTheList() throws Exception {
        signIn(ME);
        // Three goods, 101 to 103, in one category; the detail screen reached later is expected to
        // show the third one's name.
        for (int i = 1; i <= 3; i++) goods("10" + i, "数码好物" + i, "数码", 20, 1, "", "");
        open(intent(FragmentThreeActivity.class));
        Activity main = run(500);
        RecyclerView row = main.findViewById(R.id.rvWeChat);
        until(() -> row.getAdapter() != null);
        clickIn(row, 1, R.id.tvIconFont);
        Activity shop = until(GoodsExchangeActivity.class);
        RecyclerView rv = shop.findViewById(R.id.recyclerview);
        // The shop's list is expected to hold exactly two rows, and row 1 is the one whose big
        // image and title these tests tap.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        clickIn(rv, 1, R.id.imgview_big);
        Activity detail = until(GoodsDetailsActivity.class);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("数码好物3"));
    }

    @Test
    public void rowTitleOpensTheCategoryListWhichPagesOnAPullUp() throws Exception {
        signIn(ME);
        // Thirteen goods, ids 210 to 222, so a first page of 10 leaves 3 for the pull up.
        for (int i = 10; i < 23; i++) goods("2" + i, "日用品" + i, "日用", 5, 1, "", "");
        Activity shop = open(intent(GoodsExchangeActivity.class));
        RecyclerView rv = shop.findViewById(R.id.recyclerview);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        clickIn(rv, 1, R.id.text_title);
        Activity list = until(ShopGoodsListActivity.class);
        RecyclerView wares = list.findViewById(R.id.recyclerview_wares);
        until(() -> wares.getAdapter() != null && wares.getAdapter().getItemCount() == 10);
        List<String> told = new ArrayList<>();
        // Registered only after the first page is in, so only paging is recorded; any range-change
        // notification would also land in the list and fail the assertion below.
        wares.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
        });
        pullUp(list.findViewById(R.id.refresh_layout), wares);
        until(() -> wares.getAdapter().getItemCount() == 13);
        assertEquals("[inserted 10+3]", told.toString());
        // An id of 0 makes clickIn tap the row view itself.
        clickIn(wares, 0, 0);
        Activity detail = until(GoodsDetailsActivity.class);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("日用品"));
    }
}
