/*
 * Lists the current user's account change records. initData sends a GET to get_cashdetail with the
 * username. A reply of "fail" shows the empty-state text; any other reply is parsed as a JSON
 * array of CashDetailBean and given to MyCashDetailAdapter. initView looks up the views the
 * callbacks use, while init sets the toolbar title. isgetData is set once a list has been shown
 * and makes later getData calls return at once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.CashDetailBean;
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
 * 资金明细
 */
public class CashDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private String TAG = "CashDetailActivity ";

    //初始化toolbar
    private EnjoyshopToolBar mToolBar;

    private ListView cashinout_list;
    //列表
    private MyCashDetailAdapter mcashdetailAdapter;

    private TextView cashinout_record_null;

    private List<CashDetailBean> cash_list = new ArrayList<>();

    /**
     * Becomes true only after showData has bound a list. A "fail" reply or an error leaves it
     * false, so getData can still send a new request.
     */
    private boolean isgetData = false;

    private void getData() {
        if (isgetData) {
            return;
        }
        //提交请求获取用户账户(积分账户、余额账户)变化
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_cashdetail")
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On a network error only a toast is shown; the list and empty-state views
                        // keep their previous visibility.
                        LogUtil.d(TAG, "getData onError", true);
                        Toast.makeText(CashDetailActivity.this, "获取资金明细失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getData response:" + response, true);
                        // The server answers with the plain text "fail" when there are no records;
                        // whitespace is trimmed before the comparison.
                        if ("fail".equals(response.trim())) {
                            //没有记录显示失败
                            cashinout_record_null.setVisibility(View.VISIBLE);
                            cashinout_list.setVisibility(View.GONE);

                        } else {
                            cashinout_record_null.setVisibility(View.GONE);
                            cashinout_list.setVisibility(View.VISIBLE);
                            // Any reply other than "fail" is parsed as a JSON array of
                            // CashDetailBean, and that array replaces cash_list.
                            cash_list = JSON.parseArray(response.trim(), CashDetailBean.class);
                            showData();
                        }
                    }
                });

    }

    private void initToolbar() {
        mToolBar.setTitle("资金明细");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    private void showData() {
        // A new adapter is created for each display and given the whole list. isgetData then marks
        // the data as loaded.
        mcashdetailAdapter = new MyCashDetailAdapter();
        mcashdetailAdapter.setData(cash_list);
        cashinout_list.setAdapter(mcashdetailAdapter);
        isgetData = true;
    }

    @Override
    public void init() {
        // mToolBar must already have been found by initView, because initToolbar uses it right
        // after super.init.
        super.init();
        initToolbar();
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // After the base setup, the status bar is configured again: it is padded for the toolbar,
        // uses a dark font and takes the primary color.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initView() {
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        cashinout_list = (ListView) findViewById(R.id.cashinout_list);
        cashinout_record_null = (TextView) findViewById(R.id.cashinout_record_null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_detail;
    }

    /**
     * Adapter over myTaskInfos. Rows reuse recycled views through a ViewHolder stored as the view
     * tag, and setData swaps the whole list and refreshes the ListView.
     */
    public class MyCashDetailAdapter extends BaseAdapter {
        public List<CashDetailBean> getData() {
            return myTaskInfos;
        }

        public List<CashDetailBean> myTaskInfos = new ArrayList<CashDetailBean>();


        @Override
        public int getCount() {
            // A null or empty list reports zero rows, so getView is only asked for positions that
            // exist.
            return myTaskInfos != null && myTaskInfos.size() > 0 ? myTaskInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return myTaskInfos != null && myTaskInfos.size() > 0 ? myTaskInfos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            CashDetailBean mTaskInfo = (CashDetailBean) getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                // The row is inflated with a null parent, so it is built without a parent view
                // group.
                convertView = LayoutInflater.from(CashDetailActivity.this).inflate(R.layout.item_cashdetail_info, null);

                holder.cashtasktype = (TextView) convertView.findViewById(R.id.cashtasktype);
                holder.cashaccounttype = (TextView) convertView.findViewById(R.id.cashaccounttype);
                holder.cashinouttype = (TextView) convertView.findViewById(R.id.cashinouttype);
                holder.cashamount = (TextView) convertView.findViewById(R.id.cashamount);
                holder.cashdate = (TextView) convertView.findViewById(R.id.cashdate);
                holder.cashnowamount = (TextView) convertView.findViewById(R.id.cashnowamount);

                // The holder is stored on the view, so a recycled row skips the findViewById
                // calls.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.cashtasktype.setText(mTaskInfo.getCashtasktype());
            holder.cashaccounttype.setText(mTaskInfo.getCashaccounttype());
            // cashinouttype picks the sign and color. 0 gives no sign in black, 1 (income) gives
            // "+" in orange, and 2 (expense) gives "-" in black. For example, type 1 with amount
            // 50 shows "+" and "50" in orange.
            if (mTaskInfo.getCashinouttype() == 0) {
                holder.cashinouttype.setText("");
                holder.cashamount.setText(String.valueOf(mTaskInfo.getCashamount()));
                holder.cashinouttype.setTextColor(getResources().getColor(R.color.black));
                holder.cashamount.setTextColor(getResources().getColor(R.color.black));
            } else if (mTaskInfo.getCashinouttype() == 1) {
                //收入
                holder.cashinouttype.setText("+");
                holder.cashamount.setText(String.valueOf(mTaskInfo.getCashamount()));
                holder.cashinouttype.setTextColor(getResources().getColor(R.color.orange));
                holder.cashamount.setTextColor(getResources().getColor(R.color.orange));
            } else if (mTaskInfo.getCashinouttype() == 2) {
                //支出
                holder.cashinouttype.setText("-");
                holder.cashamount.setText(String.valueOf(mTaskInfo.getCashamount()));
                holder.cashinouttype.setTextColor(getResources().getColor(R.color.black));
                holder.cashamount.setTextColor(getResources().getColor(R.color.black));
            }
            // The record time is taken as epoch milliseconds and printed as year-month-day
            // hours:minutes:seconds in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date recorddate = new Date(mTaskInfo.getCashdate().getTime());
            holder.cashdate.setText(sdf.format(recorddate));
            // cashnowamount is shown after a points-balance label.
            holder.cashnowamount.setText("积分余额：" + mTaskInfo.getCashnowamount());


            return convertView;
        }

        public class ViewHolder {
            public TextView cashtasktype;
            public TextView cashaccounttype;
            public TextView cashinouttype;
            public TextView cashamount;
            public TextView cashdate;
            public TextView cashnowamount;

        }

        /**
         * Replaces the list reference rather than copying the list, then tells the ListView to
         * redraw.
         */
        public void setData(List<CashDetailBean> myinfos) {
            this.myTaskInfos = myinfos;
            notifyDataSetChanged();
        }

    }


}
