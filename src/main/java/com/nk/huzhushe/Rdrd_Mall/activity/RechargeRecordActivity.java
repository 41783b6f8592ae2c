/*
 * Shows the signed-in user's recharge history, fetched from the server and rendered in a list.
 * init looks up the views and then starts the request; the callback either shows the empty-state
 * text or parses the JSON reply into RechargeBean objects. The parsed list is handed to the inner
 * adapter, which builds one row per record with its time, amount and success or failure label. The
 * request callback, the adapter and init share the two view fields and data_list, so init must
 * assign the views before the request is sent.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.RechargeBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    private EnjoyshopToolBar mToolBar;
    private ListView recharge_list;// 充值记录列表
    private TextView recharge_record_null;// 记录为空时显示

    private MyRechargeRecordAdapter mRechargeRecordAdapter;// 充值记录渲染器
    private String TAG = "CashOutRecordActivity ";
    /**
     * Replaced as a whole by each successful parse; the adapter receives this same list object
     * through setData.
     */
    private List<RechargeBean> data_list = new ArrayList<>();// 充值记录列表

    /**
     * 获取充值信息记录
     */
    private void getRechargeRecordInfo() {

        // Assumes a user is already signed in: getUser_2() and its username must be non-null, or
        // this line throws before any request is made.
        String username = EnjoyshopApplication.getInstance().getUser_2()
                .getUsername().trim();
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "recharge_record")
                .addParams("username", username).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On failure only a log line is written; the list and the empty-state text
                        // keep whatever visibility the layout gave them.
                        LogUtil.d(TAG, "getRechargeRecordInfo onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getRechargeRecordInfo onResponse response:" + response,true);

                        // The server answers with the plain word fail when there is nothing to
                        // show; surrounding whitespace is ignored by the trim.
                        if ("fail".equals(response.trim())) {
                            //数据为空
                            recharge_record_null.setVisibility(View.VISIBLE);
                            recharge_list.setVisibility(View.GONE);
                        } else {
                            //数据不为空
                            recharge_record_null.setVisibility(View.GONE);
                            recharge_list.setVisibility(View.VISIBLE);

                            // Any other reply is taken as a JSON array of records, for example
                            // [{...},{...}] becomes a two-element list; non-JSON text makes
                            // parseArray throw here.
                            data_list = JSON.parseArray(response.trim(), RechargeBean.class);


                            runOnUiThread(new Runnable() {// 修改UI要在UI线程里

                                @Override
                                public void run() {

                                    System.out.println(TAG + "tca_list size:"
                                            + String.valueOf(data_list.size()));

                                    // A fresh adapter is built for every successful reply, so rows
                                    // from an earlier request are never mixed with new ones.
                                    mRechargeRecordAdapter = new MyRechargeRecordAdapter();

                                    //设置数据列表
                                    mRechargeRecordAdapter.setData(data_list);
                                    recharge_list.setAdapter(mRechargeRecordAdapter);


                                }
                            });
                        }
                    }
                });

    }


    /**
     * 充值记录列表渲染类
     *
     */
    public class MyRechargeRecordAdapter extends BaseAdapter {

        /**
         * Starts as an empty list so getCount has something to measure before setData is called.
         */
        public List<RechargeBean> myRechargeInfos = new ArrayList<RechargeBean>();

        @Override
        public int getCount() {
            // Reports 0 both for a null list and for an empty one, so the ListView then asks for
            // no rows.
            if (myRechargeInfos != null && myRechargeInfos.size() > 0) {
                return myRechargeInfos.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (myRechargeInfos != null && myRechargeInfos.size() > 0) {
                // Only reached for positions below getCount, because the ListView asks for no
                // other positions; the null return is the empty-list case.
                return myRechargeInfos.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this adapter relies on stable ids.
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RechargeBean rRecharge_Bean = (RechargeBean) getItem(position);

            ViewHolder viewHolder;
            // A null convertView means no recycled row is available, so the layout is inflated and
            // its child views are looked up once and cached in a ViewHolder tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(RechargeRecordActivity.this)
                        .inflate(R.layout.item_rechargerecord_info, null);
                viewHolder.recharge_record_icon = convertView
                        .findViewById(R.id.recharge_record_icon);
                viewHolder.recharge_record_time = convertView
                        .findViewById(R.id.recharge_record_time);
                viewHolder.recharge_record_amount = convertView
                        .findViewById(R.id.recharge_record_amount);
                viewHolder.recharge_record_type = convertView
                        .findViewById(R.id.recharge_record_type);
                viewHolder.recharge_record_result= convertView
                        .findViewById(R.id.recharge_record_result);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.recharge_record_icon.setImageBitmap(BitmapFactory
                    .decodeResource(RechargeRecordActivity.this.getResources(),
                            R.mipmap.shizhong_shen, null));

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The record's timestamp in milliseconds is copied into a date object so the pattern
            // can print both the date and the time of day.
            Date date = new Date(rRecharge_Bean.getRechargeDate().getTime());
            viewHolder.recharge_record_time.setText("充值日期："+format.format(date));
            // The amount is printed as-is between the label and the currency unit, so an amount of
            // 50 shows as 充值金额：50元.
            viewHolder.recharge_record_amount.setText("充值金额："+String.valueOf(rRecharge_Bean.getRechargeAmount())+"元");
            // The state is compared as text: only the value y counts as success, and any other
            // value, including an unset one, falls to the failure label. The result view is hidden
            // in both branches.
            if("y".equals(String.valueOf(rRecharge_Bean.getRechargeState())))
            {
                viewHolder.recharge_record_type.setText("充值成功");
                viewHolder.recharge_record_result.setVisibility(View.GONE);
            }
            else {
                viewHolder.recharge_record_type.setText("充值失败");
                viewHolder.recharge_record_result.setVisibility(View.GONE);
            }

            return convertView;
        }


        public class ViewHolder {
            public ImageView recharge_record_icon;
            public TextView recharge_record_time,recharge_record_amount, recharge_record_type, recharge_record_result;

        }

        /**
         * Swaps in the given list and makes the ListView redraw its visible rows from it.
         */
        public void setData(List<RechargeBean> myRechargeInfos) {
            this.myRechargeInfos = myRechargeInfos;
            notifyDataSetChanged();
        }

        public List<RechargeBean> getData() {
            return myRechargeInfos;
        }
    }


    @Override
    public void init() {
        // The views are looked up before the request starts because the response callback writes
        // to recharge_list and recharge_record_null.
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);

        recharge_list = (ListView) findViewById(R.id.recharge_list);
        recharge_record_null = (TextView) findViewById(R.id.recharge_record_null);

        getRechargeRecordInfo();

        initToolbar();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar()
    {
        mToolBar.setTitle("充值记录");
        // The right button gets a listener whose click does nothing.
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The setters below only record settings: titleBar pads the toolbar below the status bar,
        // statusBarDarkFont asks for dark status icons, and init applies them.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_recharge_record;
    }
}
