/*
 * Runs a screen that creates or edits a shipping address. initData posts a message so the handler
 * parses the bundled province JSON on a worker thread into three index-aligned lists for a
 * three-level picker. When a "name" extra is present, it also pre-fills the form from intent
 * extras. Tapping the address text opens the picker only after the handler has set isLoaded.
 * Saving, from either the toolbar or the address_add button, validates the form and copies it into
 * the shared ua object. It then posts ua to the insert or update endpoint according to
 * addressDoType, and any response other than "fail" reopens AddressListActivity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;
import com.nk.huzhushe.Rdrd_Mall.bean.PickerCityAddressBean;
import com.nk.huzhushe.Rdrd_Mall.utils.GetJsonDataUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.KeyBoardUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import okhttp3.Call;
import com.bigkoo.pickerview.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;

public class AddressAddActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG = "AddressAddActivity ";
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.edittxt_consignee)
    public ClearEditText mEditConsignee;
    @BindView(R.id.edittxt_phone)
    public ClearEditText mEditPhone;
    @BindView(R.id.txt_address)
    public TextView mTxtAddress;
    @BindView(R.id.edittxt_add)
    public ClearEditText mEditAddr;
    @BindView(R.id.address_add)
    public Button address_add;
    @BindView(R.id.switchMsg)
    public Switch switchMsg;
    /**
     * Created at most once by the handler, so a repeated MSG_LOAD_DATA cannot start a second
     * parse.
     */
    private Thread thread;
    //解析地址
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The three option lists are aligned by index: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the area names of city c in that province.
     */
    private ArrayList<PickerCityAddressBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only by the handler on MSG_LOAD_SUCCESS, and it gates opening the picker.
     */
    private boolean isLoaded = false;
    private boolean isOnlyAddress = true;
    private int addressDoType = 0;    //0添加、1修改
    private int isdefault = 0;       //0否、1是
    /**
     * Stays empty for a new address; in edit mode it comes from the "addressId" extra and is sent
     * inside ua.
     */
    private String addressid = "";
    /**
     * Reused for every save; the switch listener writes its default flag, and createAddress
     * overwrites every field it sends.
     */
    private BaiChuangHuiUserAddress ua = new BaiChuangHuiUserAddress();

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The handler was built on the main thread while the activity was constructed, so this
        // message is handled after initData returns and then starts the parse thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        String name = (String) getIntent().getSerializableExtra("name");
        // The presence of the "name" extra alone selects edit mode; without it, the screen adds a
        // new address.
        if (name != null) {
            addressDoType = 1;
            editAddress();
        } else {
            addressDoType = 0;
        }
        // Registered after editAddress, so the setChecked call made while pre-filling does not
        // reach this listener.
        switchMsg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        initToolbar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar); //解决状态栏和布局重叠问题
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);  //状态栏字体为深色
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * Builds a new picker on each call; the selected text joins province, city and area with no
     * separator. For indices (0,1,2) the text is options1Items.get(0).getPickerViewText() +
     * options2Items.get(0).get(1) + options3Items.get(0).get(1).get(2). A city with no areas
     * contributes its "" placeholder, so only province and city show.
     */
    private void ShowPickerView() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                mTxtAddress.setText(tx);
            }
        });

        builder.setTitleText("城市选择");
        builder.setDividerColor(Color.BLACK);
        builder.setTextColorCenter(Color.BLACK);

        builder.setContentTextSize(20);
        OptionsPickerView pvOptions = builder.build();
        // Relies on the matching list shapes that initJsonData builds.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Posts ua as JSON in "postclass" together with the username. A trimmed response of "fail"
     * leaves the screen open with no message; any other response counts as success. A network
     * error is logged and shown to the user.
     */
    private void UpdateAddress() {
        // The same trimmed username is also stored in ua by createAddress before this call.
        final String uname = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        String json = JSON.toJSONString(ua);
        final String url = EnjoyshopApplication.UsableUrl + "up_myaddress";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("username", uname)
                .addParams("postclass", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "UpdateAddress onError", true);
                        ToastUtils.showSafeToast(AddressAddActivity.this, "修改地址失败,请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "UpdateAddress onResponse:" + response, true);
                        // Only an exact "fail" after trimming counts as failure; that branch
                        // leaves the form open so the user can retry.
                        if ("fail".equals(response.trim())) {
                        } else {
                            ToastUtils.showSafeToast(AddressAddActivity.this, "修改地址成功");
                            // Opens the list screen anew and finishes this one, so Back does not
                            // return to the submitted form.
                            Intent intent = new Intent(AddressAddActivity.this, AddressListActivity.class);
                            startActivity(intent);
                            AddressAddActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Reads the extras passed by the caller. "IsDefault" must be present as an Integer, because
     * unboxing a missing value throws. The local isdefault hides the field of the same name, and a
     * value other than 0 or 1 leaves the switch as it was.
     */
    private void editAddress() {
        addressid = (String) getIntent().getSerializableExtra("addressId");
        String name = (String) getIntent().getSerializableExtra("name");
        String phone = (String) getIntent().getSerializableExtra("phone");
        String address = (String) getIntent().getSerializableExtra("BigAddress");
        String caddress = (String) getIntent().getSerializableExtra("SmallAddress");
        int isdefault = (Integer) getIntent().getSerializableExtra("IsDefault");
        mEditConsignee.setText(name);
        // Puts the cursor after the pre-filled name; name is non-null here because initData
        // checked it.
        mEditConsignee.setSelection(name.length());
        mEditPhone.setText(phone);
        mTxtAddress.setText(address);
        mEditAddr.setText(caddress);
        if (isdefault == 0) {
            switchMsg.setChecked(false);
        } else if (isdefault == 1) {
            switchMsg.setChecked(true);
        }
    }

    /**
     * Runs on the worker thread. It replaces options1Items and appends one city list and one area
     * list per province, so the success message at the end is sent only after all three lists are
     * complete.
     */
    private void initJsonData() {//解析数据
        String JsonData = GetJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<PickerCityAddressBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The "" placeholder keeps every city's area list non-empty, so the picker's
                    // third column always has an entry to index.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Deserializes each array element separately with Gson. Any exception stops the loop, posts
     * MSG_LOAD_FAILED, and returns the entries parsed so far, which may be none.
     */
    public ArrayList<PickerCityAddressBean> parseData(String result) {//Gson 解析
        ArrayList<PickerCityAddressBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                PickerCityAddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), PickerCityAddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Runs on the main thread: MSG_LOAD_DATA starts the parse thread only when none exists,
     * success sets isLoaded, and failure shows a retry toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作，解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    ToastUtils.showSafeToast(AddressAddActivity.this, "数据获取失败,请重试");
                    break;

            }
        }
    };

    private void initToolbar() {
        mToolBar.setRightButtonText("保存");
        mToolBar.setTitle("新建收货地址");
        // The toolbar's save button runs the same save path as the address_add button.
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createAddress();
            }
        });
    }

    //产生地址
    private void insertAddress() {
        final String uname = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        String json = JSON.toJSONString(ua);
        final String url = EnjoyshopApplication.UsableUrl + "push_myaddress";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("username", uname)
                .addParams("postclass", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "insertAddress onError", true);
                        ToastUtils.showSafeToast(AddressAddActivity.this, "添加地址失败,请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "insertAddress onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                        } else {
                            ToastUtils.showSafeToast(AddressAddActivity.this, "添加地址成功");
                            Intent intent = new Intent(AddressAddActivity.this, AddressListActivity.class);
                            startActivity(intent);
                            AddressAddActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Checks the fields in order: consignee, then phone, then both address parts. The first empty
     * field gets its own toast and stops the save; for example, an empty name with a filled phone
     * shows only the consignee message. Only when every field is present are the values copied
     * into ua and sent.
     */
    public void createAddress() {
        String addressName = mEditConsignee.getText().toString();
        String addressPhone = mEditPhone.getText().toString();
        String addressSmallDetail = mEditAddr.getText().toString();
        String addressBigDetail = mTxtAddress.getText().toString();
        String addressDetail = addressBigDetail + addressSmallDetail;
        // isdefault becomes 1 when the switch is on and 0 otherwise, which matches what the switch
        // listener already wrote into ua.
        if (switchMsg.isChecked() == false) {
            isdefault = 0;
        } else if (switchMsg.isChecked() == true) {
            isdefault = 1;
        }
        if (TextUtils.isEmpty(addressName)) {
            ToastUtils.showSafeToast(this, "收货人为空,请检查");
        } else if (TextUtils.isEmpty(addressPhone)) {
            ToastUtils.showSafeToast(this, "联系电话为空,请检查");
        } else if (TextUtils.isEmpty(addressSmallDetail) || TextUtils.isEmpty(addressBigDetail)) {
            ToastUtils.showSafeToast(this, "地址不完整,请检查");
        } else {
            ua.setAddressId(addressid);
            ua.setUserName(addressName);
            ua.setUserPhone(addressPhone);
            ua.setUserAddress(addressBigDetail);
            ua.setUserSmallAddress(addressSmallDetail);
            ua.setUserIsDefault(isdefault);
            String account = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
            ua.setUserAccount(account);
            // addressDoType is fixed in initData: 0 inserts through push_myaddress, and 1 updates
            // through up_myaddress.
            if (addressDoType == 0) {  //0添加、1修改
                insertAddress();
            } else if (addressDoType == 1) {
                UpdateAddress();
            }
        }
    }

    @OnClick({R.id.address_add, R.id.txt_address})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.address_add:
                this.createAddress();
                break;
            case R.id.txt_address:
                // Before loading finishes the lists may be partly built, so the user is asked to
                // wait. The keyboards are closed so they do not cover the picker.
                if (isLoaded) {
                    KeyBoardUtils.closeKeyboard(mEditConsignee, this);
                    KeyBoardUtils.closeKeyboard(mEditPhone, this);
                    KeyBoardUtils.closeKeyboard(mEditAddr, this);
                    ShowPickerView();
                } else {
                    ToastUtils.showSafeToast(this, "请稍等,数据获取中");
                }
                break;
        }
    }

    /**
     * Copies the switch state into ua as soon as it changes; createAddress later writes the same
     * value again from isChecked.
     */
    public class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                ua.setUserIsDefault(1);
            } else {
                ua.setUserIsDefault(0);
            }
        }
    }

}
