/*
 * Fetches the accounts invited by the logged-in user and shows them as an expandable list grouped
 * by day. init sets up the toolbar and sends one GET to AviteInfoThirty with the current username.
 * The reply is either the text fail, which reveals the empty-state layout, or a JSON array of
 * Sys_login records. The callback then builds one ItemType2 row per calendar day, walking back
 * from today, and attaches an ItemType3 child for each account registered that day. It also shows
 * the total count and hands the rows to ExpandRecyclerAdapter.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.ExpandRecyclerAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.ItemType2;
import com.nk.huzhushe.Rdrd_Mall.bean.ItemType3;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.RdrdTime;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

public class MyInvitationOverviewActivity extends BaseActivity {

    @BindView(R.id.my_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tVAvitenum30)
    public TextView tVAvitenum30;
    @BindView(R.id.tVUnsettled)
    public TextView tVUnsettled;
    @BindView(R.id.tVEstimatedIncome)
    public TextView tVEstimatedIncome;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @BindView(R.id.ll_empty_task)
    public LinearLayout ll_empty_task;

    private ExpandRecyclerAdapter mAdapter;
    private String TAG = "MineFragment ";
    /**
     * Number of day rows to produce. The walk stops when itemNum reaches it, whatever the month or
     * year boundaries.
     */
    private int dayLimit = 30;
    /**
     * Rows produced so far. While it is 0 the walk uses today's month and date; any other value
     * makes a new year start at month 12 and a new month start from getDaysByYearMonth.
     */
    private int itemNum = 0;

    /**
     * Only Avitenum30 is written, and it is set to the size of the response list.
     */
    private int Avitenum30 = 0;
    private int Unsettlednum = 0;
    private int EstimatedIncome = 0;


    public List<Sys_login> mMainData = new ArrayList<Sys_login>();
    /**
     * Rows given to the adapter. Before the child pass it holds only ItemType2 entries, which the
     * cast in that pass relies on.
     */
    public List<MultiItemEntity> res = new ArrayList<>();


    @Override
    public int getContentResourseId() {
        return R.layout.activity_my_invitation_overview;
    }

    private void initToolbar()
    {
        mToolBar.setRightButtonText("");
        mToolBar.setTitle("邀请概况");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void init() {

        initToolbar();
        getAviteInfo();
    }

    /**
     * The reply arrives later in the callback. onError only logs, so on failure neither rows nor
     * the empty layout appear.
     */
    private void getAviteInfo()
    {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "AviteInfoThirty").addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername()).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG,"requestActivityBannerData onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"requestActivityBannerData onResponse："+response.trim(),true);
                // Only the exact text fail, after trimming, counts as no data; any other body goes
                // to the JSON parser.
                if ("fail".equals(response.trim())) {
                    ll_empty_task.setVisibility(View.VISIBLE);
                    return;
                }

                List<Sys_login> mIninterface = JSON.parseArray(response.trim() ,Sys_login.class);
                // Every returned record is counted, whatever its date.
                Avitenum30 = mIninterface.size();

                // one entry per day, counting back from today until dayLimit days are listed
                int year = RdrdTime.get_year();
                // One is added so month uses the same 1-12 scale as month_1 below.
                // getDaysByYearMonth later receives month - 1.
                int month = RdrdTime.get_month() + 1;
                int day = RdrdTime.get_date();
                while (year > 0) {
                    if (itemNum != 0) {
                        month = 12;
                    }
                    while (month > 0) {
                        if (itemNum != 0) {
                            day = RdrdTime.getDaysByYearMonth(year, month - 1);
                        }
                        // Example on the 5th with dayLimit 30: this loop adds days 5 down to 1,
                        // and month then drops by one. The other 25 rows count down from the value
                        // getDaysByYearMonth gives for that month. When month reaches 0, year
                        // drops and month restarts at 12.
                        while (day > 0) {
                            int dayNum = 0;
                            Calendar calendar = Calendar.getInstance();
                            // Every record is scanned for each day, and dayNum becomes the row's
                            // count label.
                            for (int i = 0; i < mIninterface.size(); i++) {
                                calendar.setTime(mIninterface.get(i).getRegistertime());
                                int year_1 = calendar.get(Calendar.YEAR);
                                int month_1 = calendar.get(Calendar.MONTH) + 1;
                                int day_1 = calendar.get(Calendar.DAY_OF_MONTH);
                                if (year == year_1 && month == month_1 && day == day_1) {
                                    dayNum = dayNum + 1;
                                }
                            }

                            res.add(new ItemType2(year, month, day, String.valueOf(dayNum)));
                            itemNum = itemNum + 1;
                            day = day - 1;
                            // This break and the two below it leave all three loops, so the row
                            // that reaches dayLimit is the last one.
                            if (itemNum >= dayLimit) {
                                break;
                            }
                        }
                        if (itemNum >= dayLimit) {
                            break;
                        }
                        month = month - 1;
                    }
                    if (itemNum >= dayLimit) {
                        break;
                    }
                    year = year - 1;
                }

                /**
                 * 内部数据
                 */
                for (int i = 0; i < res.size(); i++) {
                    // Each account goes under the row whose date equals its registration date.
                    // Accounts dated outside the listed days get no row.
                    ItemType2 one = (ItemType2) res.get(i);
                    Calendar calendar = Calendar.getInstance();
                    for (int j = 0; j < mIninterface.size(); j++) {
                        Sys_login data = mIninterface.get(j);
                        calendar.setTime(data.getRegistertime());
                        int year_1 = calendar.get(Calendar.YEAR);
                        int month_1 = calendar.get(Calendar.MONTH) + 1;
                        int day_1 = calendar.get(Calendar.DAY_OF_MONTH);
                        if (one.getYear() == year_1 && one.getMonth() == month_1 && one.getDay() == day_1) {
                            // A child shows the account masked by StringUtils.getHideAccount, plus
                            // activity points, credit points and nickname as text.
                            one.addSubItem(new ItemType3(StringUtils.getHideAccount(data.getUsername()), String.valueOf(data.getActivitypoint()),String.valueOf(data.getCreditpoint()),data.getNickname()));
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tVAvitenum30.setText(String.valueOf(Avitenum30));
                    }
                });


                // The adapter is built only after both passes, so the list gets every row and
                // child at once. Added and removed items animate for 1000 ms.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(MyInvitationOverviewActivity.this));
                mRecyclerView.addItemDecoration(new DividerItemDecoration(MyInvitationOverviewActivity.this, DividerItemDecoration.VERTICAL));
                mAdapter = new ExpandRecyclerAdapter(res);
                mRecyclerView.setAdapter(mAdapter);
                RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                animator.setAddDuration(1000);
                animator.setRemoveDuration(1000);
                mRecyclerView.setItemAnimator(animator);
            }
        });
    }

}
