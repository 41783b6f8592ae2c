/*
 * Shows the signed-in user's shipping addresses in a RecyclerView and lets the user edit, delete,
 * mark as default or create addresses. Each time the screen resumes, getAddress clears the list
 * and reloads it from the get_myaddress endpoint, keyed by the trimmed username from
 * EnjoyshopApplication.getUser_2(). Taps on a row's edit, delete and default controls go to
 * jumpAddressAdd, deleteAddress and chooseDefult. Delete and default changes are posted to
 * del_myaddress and up_myaddress, and a plain "fail" body from any endpoint counts as failure.
 * Creating and editing happen in AddressAddActivity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressAdapter;
import com.alibaba.fastjson.JSON;
import okhttp3.Call;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.new_address)
    public Button new_address;

    /**
     * Created once in initView and bound to the list. getAddress and deleteAddress both
     * dereference it, so initView has to run before onResume starts a load.
     */
    private AddressAdapter mAdapter;
    /**
     * Rows shown by the adapter. getAddress replaces this reference with the parsed server list
     * and hands that same list to the adapter through setNewData.
     */
    private List<BaiChuangHuiUserAddress> mAddressDataList = new ArrayList<BaiChuangHuiUserAddress>();

    /**
     * Sets up the list and adapter before the toolbar. The server load itself happens in onResume,
     * not here.
     */
    @Override
    public void init() {
        initView();
        initToolbar();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Collects status and navigation bar settings for this screen. init() at the end applies
        // them, so it must stay the last call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public void initView() {
        // The null check stops a repeated initView call from creating a second adapter or stacking
        // another divider decoration.
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(mAddressDataList);
            mRecyclerview.setAdapter(mAdapter);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // position indexes the adapter's current data, so the tapped address is read
                    // from the adapter rather than from mAddressDataList.
                    BaiChuangHuiUserAddress address = (BaiChuangHuiUserAddress) baseAdapter.getData().get(position);
                    // Dispatches on which child view inside the row was tapped. Any other id is
                    // ignored.
                    switch (view.getId()) {
                        case R.id.txt_edit:
                            updateAddress(address);
                            break;
                        case R.id.txt_del:
                            delAddress(address);
                            break;
                        case R.id.cb_is_defualt:
                            chooseDefult(address);
                            break;
                    }
                }
            });
        }
    }

    // Toggles the default flag of the address locally
    private void changeBean(BaiChuangHuiUserAddress address) {
        address.setAddressId(address.getAddressId());
        if (address.getUserIsDefault().intValue() == 0) {
            address.setUserIsDefault(1);
        } else if (address.getUserIsDefault().intValue() == 1) {
            address.setUserIsDefault(0);
        }
    }

    /**
     * Flips the default flag optimistically, then posts the whole address as JSON. On a network
     * error or a "fail" reply, changeBean flips the flag back and the list redraws; on success the
     * list is reloaded from the server. Example: a row with userIsDefault 0 becomes 1 locally and
     * returns to 0 if up_myaddress answers "fail". Values other than 0 or 1 are left unchanged.
     */
    private void chooseDefult(BaiChuangHuiUserAddress address) {
        //默认地址状态传服务器修改
        if (address.getUserIsDefault().intValue() == 0) {
            address.setUserIsDefault(1);
        } else if (address.getUserIsDefault().intValue() == 1) {
            address.setUserIsDefault(0);
        }

        EnjoyshopApplication.getInstance();
        String huanxing_username = EnjoyshopApplication.getUser_2().getUsername().trim();

        String mobile = huanxing_username;
        // postclass carries the address after the toggle, so the server receives the new default
        // state.
        String postclass = JSON.toJSONString(address);

        String Url = EnjoyshopApplication.UsableUrl + "up_myaddress";
        OkHttpUtils.post()
                .url(Url)
                .addParams("username", mobile)
                .addParams("postclass", postclass)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d(TAG, "UpdateAddress onError", true);
                        // Reverts the optimistic toggle because the server did not apply it.
                        changeBean(address);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showSafeToast(AddressListActivity.this,"修改默认地址失败");
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        LogUtil.d(TAG, "UpdateAddress onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                            changeBean(address);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showSafeToast(AddressListActivity.this,"修改默认地址失败");
                        } else {
                            ToastUtils.showSafeToast(AddressListActivity.this,"修改默认地址成功");
                            // Reloads from the server so every row matches the stored default
                            // flags, not just the tapped one.
                            getAddress();
                        }
                    }
                });
    }

    private void updateAddress(BaiChuangHuiUserAddress address) {
        jumpAddressAdd(address);
    }

    /**
     * Deletes without a confirmation step. The row leaves the list only after the server accepts
     * the delete.
     */
    private void delAddress(BaiChuangHuiUserAddress address) {
        String addressId = address.getAddressId();
        deleteAddress(address);
    }

    /**
     * Opens the add/edit screen. A non-null address is passed as extras under the keys below; a
     * null address starts the screen with no extras.
     */
    private void jumpAddressAdd(BaiChuangHuiUserAddress address) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        if (address != null){
            intent.putExtra("addressId",address.getAddressId());
            intent.putExtra("name",address.getUserName());
            intent.putExtra("phone",address.getUserPhone());
            intent.putExtra("BigAddress",address.getUserAddress());
            intent.putExtra("SmallAddress",address.getUserSmallAddress());
            intent.putExtra("IsDefault",address.getUserIsDefault());
        }

        // This screen stays open, so onResume reloads the list when the user comes back from
        // editing.
        startActivity(intent);
    }

    @Override
    @OnClick(R.id.new_address)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_address:
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                startActivity(intent,true);
                AddressListActivity.this.finish();
                break;
        }
    }

    private void initToolbar() {
        mToolBar.setRightButtonText("新建");
        mToolBar.setTitle("收货地址");

        // Same flow as the new_address button: open the add screen, then finish this one.
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                startActivity(intent,true);
                AddressListActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up changes made in AddressAddActivity once the user returns from an
        // edit.
        getAddress();
    }

    private void getAddress() {
        // Clearing first removes stale rows while the request is in flight. On a network error or
        // a "fail" reply, the list stays empty.
        mAddressDataList.clear();
        mAdapter.notifyDataSetChanged();
        EnjoyshopApplication.getInstance();
        String huanxing_username = EnjoyshopApplication.getUser_2().getUsername().trim();
        String mobile = huanxing_username;
        String Url = EnjoyshopApplication.UsableUrl + "get_myaddress";
        OkHttpUtils.get()
                .url(Url)
                .addParams("username", mobile)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int arg2) {

                        LogUtil.d(TAG, "getAddress onError", true);
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        LogUtil.d(TAG, "getAddress onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                        } else {

                            mAddressDataList = JSON
                                    .parseArray(response.trim(), BaiChuangHuiUserAddress.class);

                            // A null or empty parse result is replaced by a fresh empty list, so
                            // the adapter is never given null.
                            if (mAddressDataList != null && mAddressDataList.size() > 0) {

                                mAdapter.setNewData(mAddressDataList);
                            } else {

                                mAddressDataList = new ArrayList<BaiChuangHuiUserAddress>();
                                mAdapter.setNewData(mAddressDataList);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void deleteAddress(BaiChuangHuiUserAddress address) {
        EnjoyshopApplication.getInstance();
        String huanxing_username = EnjoyshopApplication.getUser_2().getUsername().trim();

        String mobile = huanxing_username;
        // The server identifies the row to delete by username plus addressid.
        String addressid = address.getAddressId();

        String Url = EnjoyshopApplication.UsableUrl + "del_myaddress";
        OkHttpUtils.post()
                .url(Url)
                .addParams("username", mobile)
                .addParams("addressid", addressid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int arg2) {
                        // On a network error nothing changes locally, and the row stays visible.
                        LogUtil.d(TAG, "deleteAddress onError", true);
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        LogUtil.d(TAG, "deleteAddress onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                        } else {

                            ToastUtils.showSafeToast(AddressListActivity.this,"删除地址成功");
                            // Removes the matching row from the local list instead of reloading
                            // from the server, comparing ids with equals.
                            for (int i = 0; i < mAddressDataList.size(); i++) {
                                BaiChuangHuiUserAddress userAddress = mAddressDataList.get(i);
                                if (address.getAddressId().equals(userAddress.getAddressId())) {
                                    mAddressDataList.remove(i);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
