/*
 * Drives the address screens through Robolectric against the stub server and checks both the UI
 * and the stored "addresses" table. One test takes a single address from the list through creation
 * with the province picker, editing, marking it as default and deleting it. Each step waits for
 * its success toast before the next one starts. The other test checks that saving with empty
 * fields is refused one field at a time.
 */
package com.nk.huzhushe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.AddressAddActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.AddressListActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Addresses: a new one with the province picker, then edited, made default and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopHost {

    /**
     * Replaces the whole text of the EditText with the given id; the cast throws
     * ClassCastException if that view is not an EditText.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void newAddressFromTheListIsPickedSavedEditedMadeDefaultAndDeleted() throws Exception {
        signIn(ME);
        Activity list = open(intent(AddressListActivity.class));
        run(300);
        list.findViewById(R.id.new_address).performClick();
        Activity add = until(AddressAddActivity.class);
        type(add, R.id.edittxt_consignee, "赵六");
        type(add, R.id.edittxt_phone, "13800000009");
        type(add, R.id.edittxt_add, "人民路8号");
        // The picker waits for assets/province.json, read on a thread ("请稍等,数据获取中" meanwhile).
        until(() -> {
            add.findViewById(R.id.txt_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Confirming the picker without scrolling keeps its first entries, which the next
        // assertion expects to read 北京市北京市东城区.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.txt_address)).getText().toString());
        // Saving returns to AddressListActivity, and the toast is checked there before the rows
        // have loaded.
        add.findViewById(R.id.address_add).performClick();
        Activity shown = until(AddressListActivity.class);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = shown.findViewById(R.id.recycler_view);
        // A row's text is the chosen area, a space, then the street line typed above.
        until(() -> rv.getAdapter() != null && texts(rv).contains("北京市北京市东城区 人民路8号"));

        // Only one address exists, so row 0 is the one just saved, and its edit link reopens
        // AddressAddActivity filled with its values.
        clickIn(rv, 0, R.id.txt_edit);
        Activity edit = until(AddressAddActivity.class);
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.edittxt_consignee)).getText().toString());
        type(edit, R.id.edittxt_consignee, "赵七");
        ((EnjoyshopToolBar) edit.findViewById(R.id.toolbar)).getRightButton().performClick();
        // The activity returned once the edit toast shows is the list, shown again.
        Activity again = until(() -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same object is read again after the default change, so that later check holds only
        // if the store updates its rows in place.
        JsonObject a = StubServer.store().table("addresses").get(0);
        assertEquals("赵七", a.get("userName").getAsString());

        RecyclerView rv2 = again.findViewById(R.id.recycler_view);
        until(() -> rv2.getAdapter() != null && texts(rv2).contains("赵七"));
        clickIn(rv2, 0, R.id.cb_is_defualt);
        // The toast comes before the list is cleared and fetched again.
        until(() -> "修改默认地址成功".equals(ShadowToast.getTextOfLatestToast()) && rv2.getAdapter().getItemCount() == 1);
        // The default box on the only row set userIsDefault to 1 on that stored row.
        assertEquals(1, a.get("userIsDefault").getAsInt());
        clickIn(rv2, 0, R.id.txt_del);
        until(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the only row leaves the table empty.
        assertTrue(StubServer.store().table("addresses").isEmpty());
    }

    @Test
    public void incompleteAddressIsRefusedFieldByField() throws Exception {
        signIn(ME);
        Activity add = open(intent(AddressAddActivity.class));
        add.findViewById(R.id.address_add).performClick();
        // Fields are checked in the order consignee, phone, address, so each click reports only
        // the first empty one.
        assertEquals("收货人为空,请检查", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edittxt_consignee, "赵六");
        run(100);
        add.findViewById(R.id.address_add).performClick();
        assertEquals("联系电话为空,请检查", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edittxt_phone, "13800000009");
        type(add, R.id.edittxt_add, "人民路8号");
        run(100);
        // With the street typed but no area chosen in the picker, the address still counts as
        // incomplete.
        add.findViewById(R.id.address_add).performClick();
        assertEquals("地址不完整,请检查", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the store.
        assertTrue(StubServer.store().table("addresses").isEmpty());
    }
}
