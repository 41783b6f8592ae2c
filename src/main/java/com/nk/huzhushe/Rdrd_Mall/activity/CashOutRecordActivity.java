/*
 * Lists the current user's withdrawal records. Through the base class's onCreate, init runs after
 * the layout is set. It finds the toolbar, list and empty-state views, sets the title, then sends
 * a GET to cashout_record with the username. A "fail" reply or a network error shows the
 * empty-state text; any other reply is parsed as a JSON array of WithdrawalBean and bound to a new
 * adapter on the UI thread. Each row shows the date, the amount converted from points to yuan, and
 * the review state.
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
import com.nk.huzhushe.Rdrd_Mall.bean.WithdrawalBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提现记录
 */
public class CashOutRecordActivity extends BaseActivity {

    private String TAG = "CashOutRecordActivity ";

    //初始化toolbar
    private EnjoyshopToolBar mToolBar;

    private ListView cashout_list;
    //列表
    private MyCashOutRecordAdapter mCashOutRecordAdapter;

    private TextView cashout_record_null;

    //tca_list数据
    private List<WithdrawalBean> data_list = new ArrayList<>();

    //获取提现记录信息
    private void getCashOutRecordInfo() {
        // Requires a logged-in user: getUser_2 must be non-null, and the username is trimmed
        // before it is sent.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"cashout_record")
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getAnseweInfo onError", true);
                        // A network error is handled like an empty result: the empty-state text
                        // replaces the list.
                        cashout_record_null.setVisibility(View.VISIBLE);
                        cashout_list.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getAnseweInfo onResponse response:" + response, true);
                        // The server replies with the plain text "fail" when there are no records;
                        // the reply is trimmed before the comparison.
                        if ("fail".equals(response.trim())) {
                            //没有记录显示失败
                            cashout_record_null.setVisibility(View.VISIBLE);
                            cashout_list.setVisibility(View.GONE);

                        } else {
                            cashout_record_null.setVisibility(View.GONE);
                            cashout_list.setVisibility(View.VISIBLE);
                            // Parsing happens in the callback; only creating and binding the
                            // adapter are posted with runOnUiThread.
                            data_list = JSON.parseArray(response.trim(), WithdrawalBean.class);
                            //在主线程中显示数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println(TAG + "tca_list size:" + String.valueOf(data_list.size()));
                                    mCashOutRecordAdapter = new MyCashOutRecordAdapter();
                                    mCashOutRecordAdapter.setData(data_list);
                                    cashout_list.setAdapter(mCashOutRecordAdapter);
                                }
                            });
                        }
                    }
                });
    }

    private void initToolbar() {
        mToolBar.setTitle("提现记录");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public void init() {
        // Views are found here rather than in initView. They must be set before initToolbar and
        // before the request callbacks touch them.
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        cashout_list = (ListView) findViewById(R.id.cashout_list);
        cashout_record_null = (TextView) findViewById(R.id.cashout_record_null);
        initToolbar();
        getCashOutRecordInfo();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // After the base styling, the status bar is padded for the toolbar, uses a dark font and
        // takes the primary color.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_cash_out_record;
    }

    //列表数据

    public class MyCashOutRecordAdapter extends BaseAdapter {
        public List<WithdrawalBean> getData() {
            return myAnswerInfos;
        }

        public List<WithdrawalBean> myAnswerInfos = new ArrayList<WithdrawalBean>();


        @Override
        public int getCount() {
            // A null or empty list reports zero rows, so getView is only called for positions that
            // exist.
            return myAnswerInfos != null && myAnswerInfos.size() > 0 ? myAnswerInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return myAnswerInfos != null && myAnswerInfos.size() > 0 ? myAnswerInfos.get(position) : null;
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
            WithdrawalBean myAnswerInfo = (WithdrawalBean) getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(CashOutRecordActivity.this).inflate(R.layout.item_cashoutrecord_info, null);

                holder.cashout_record_icon = (ImageView) convertView.findViewById(R.id.cashout_record_icon);
                holder.cashout_record_time = (TextView) convertView.findViewById(R.id.cashout_record_time);
                holder.cashout_record_amount = (TextView) convertView.findViewById(R.id.cashout_record_amount);
                holder.cashout_record_type = (TextView) convertView.findViewById(R.id.cashout_record_type);
                holder.cashout_record_result = (TextView) convertView.findViewById(R.id.cashout_record_result);

                // The holder is stored on the row view so that recycled rows skip the findViewById
                // lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The same clock icon is decoded from resources on every getView call, whether the row
            // is new or recycled.
            holder.cashout_record_icon.setImageBitmap(BitmapFactory.decodeResource(CashOutRecordActivity.this.getResources(), R.mipmap.shizhong_shen, null));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The withdrawal date's millisecond value is formatted as year-month-day
            // hours:minutes:seconds after a withdrawal-date label.
            Date recorddate = new Date(myAnswerInfo.getWithdrawalDate().getTime());
            holder.cashout_record_time.setText("提现日期：" + sdf.format(recorddate));

            if (!"".equals(myAnswerInfo.getWithdrawalAmount())) {
                //积分转成金额，除以10000
                float amount = (float) (myAnswerInfo.getWithdrawalAmount() * 1.0 / 10000);
                DecimalFormat df = new DecimalFormat("0.00");
                String s = df.format(amount);
                System.out.println("s:" + s);
                holder.cashout_record_amount.setText("提现金额：" + s + "元");
            } else {
                holder.cashout_record_amount.setText("提现金额：" +String.valueOf(0)+ "元");
            }


            // The state is compared as text: 1 is under review, 2 approved, 3 rejected, and
            // anything else shows as undefined. For example, state 3 becomes "3" and takes the
            // rejected branch.
            if ("1".equals(String.valueOf(myAnswerInfo.getWithdrawalState()))) {
                holder.cashout_record_type.setText("审核中");
                holder.cashout_record_result.setVisibility(View.GONE);
            } else if ("2".equals(String.valueOf(myAnswerInfo.getWithdrawalState()))) {
                holder.cashout_record_type.setText("审核通过");
                holder.cashout_record_result.setVisibility(View.GONE);
            } else if ("3".equals(String.valueOf(myAnswerInfo.getWithdrawalState()))) {
                holder.cashout_record_type.setText("审核失败");
                // The reason row is shown only for a non-empty reason. With an empty reason, it
                // is hidden.
                if (!"".equals(myAnswerInfo.getFailureReason())) {
                    holder.cashout_record_result.setVisibility(View.VISIBLE);
                    holder.cashout_record_result.setText("原因：" + myAnswerInfo.getFailureReason());
                } else {
                    holder.cashout_record_result.setVisibility(View.GONE);
                }

            } else {
                // Every branch sets the reason row's visibility, so a recycled row never keeps an
                // earlier record's reason.
                holder.cashout_record_type.setText("未定义");
                holder.cashout_record_result.setVisibility(View.GONE);
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView cashout_record_icon;
            public TextView cashout_record_time;
            public TextView cashout_record_amount;
            public TextView cashout_record_type;
            public TextView cashout_record_result;

        }

        /**
         * Replaces the list reference without copying it, then tells the ListView to redraw.
         */
        public void setData(List<WithdrawalBean> myinfos) {
            this.myAnswerInfos = myinfos;
            notifyDataSetChanged();
        }

    }

}
