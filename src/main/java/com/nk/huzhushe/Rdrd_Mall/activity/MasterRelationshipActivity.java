/*
 * Shows the current user's tudi and tusun totals and tribute points, a banner image, and three
 * buttons that lead to detail screens. requestBannerData fetches banner type "3", and
 * setBannerData loads the first entry into img1. getUserinfo fetches the user record into sl and
 * writes four of its counters to the text views on the UI thread. The two requests are started
 * back to back and their replies may arrive in either order, since each touches different views.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

public class MasterRelationshipActivity extends BaseActivity {
    private String TAG = "MasterRelationshipActivity ";
    private ImageView img1;
    private TextView tuditotalnum, tusuntotalnum, tuditributepoint, tusuntributepoint;
    private Button BtnSettleDetail, BtnInvitationOverview, detailmsg;

    private List<TaskCenterMain> tmplist = new ArrayList<>();
    public Sys_login sl = new Sys_login();
    private List<BannerBean> bblist = new ArrayList<>();

    @Override
    public int getContentResourseId() {
        return R.layout.activity_master_relationship;
    }


    /**
     * A "fail" reply or a network error leaves img1 as the layout drew it, and bblist keeps its
     * previous contents.
     */
    private void requestBannerData() {
        String url = EnjoyshopApplication.UsableUrl + "get_rdrdbanner";

        OkHttpUtils.get().url(url).addParams("type", "3").build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestBannerData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestBannerData onResponse", true);

                if ("fail".equals(response.trim())) {
                    return;
                } else {
                    bblist = JSON.parseArray(response.trim(), BannerBean.class);
                    setBannerData();
                }
            }
        });

    }


    /**
     * Only index 0 is ever shown: it is loaded into img1 through Glide when its URL is non-empty,
     * and every later entry falls to the default branch. If the first entry's URL is empty nothing
     * is loaded, even when later entries have URLs, because the switch keys on the list index.
     */
    private void setBannerData() {
        for (int i = 0; i < bblist.size(); i++) {
            BannerBean bb = bblist.get(i);

            if ( "".equals(bb.getImgUrl()) ) {
                continue;
            }

            switch (i) {
                case 0:
                    Glide.with(MasterRelationshipActivity.this).load(bb.getImgUrl()).into(img1);
                    break;
                default:
                    break;
            }
        }
    }


    public class tmp {
        private String account;
        private String monthly_income;
        private String latest_logintime;
        private String relationship;
    }


    /**
     * Sends the username untrimmed as a param. fastjson parses the reply into a Sys_login, and the
     * counters are written through runOnUiThread.
     */
    private void getUserinfo() {
        boolean isDebug = true;
        LogUtil.d(TAG, "getUserinfo start", isDebug);

        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_userinfo")
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestCurrentPoint onError", true);
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestUserData onResponse response:"+response, isDebug);
                // A "fail" reply leaves sl as it was. Whatever parses replaces sl wholesale, and sl
                // is a public field.
                if ("fail".equals(response.trim())) return;
                sl = JSON.parseObject(response, Sys_login.class);

                // Posting to runOnUiThread keeps the text view updates on the main thread,
                // whichever thread delivers the reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("getUsername:"+sl.getUsername()+"  getWxname:"+sl.getWxname()+"  getEmail:"+sl.getEmail()+"  getRechargepoint:"+String.valueOf(sl.getRechargepoint()));
                        // Each label puts the number between fixed text and a unit. For example, a
                        // tudi total of 3 is shown as the prefix, then "3", then " 个".
                        tuditotalnum.setText("徒弟：" + String.valueOf(sl.getTuditotalnum()) + " 个");
                        tusuntotalnum.setText("徒孙：" + String.valueOf(sl.getTusuntotalnum()) + " 个");
                        tuditributepoint.setText("进贡：" + String.valueOf(sl.getTuditributepoint()) + " 积分");
                        tusuntributepoint.setText("进贡：" + String.valueOf(sl.getTusuntributepoint()) + " 积分");
                    }
                });
            }
        });
    }


    @Override
    public void init() {
        // Must run first, because the click listeners below and both reply handlers dereference
        // the views it looks up.
        initView();
        requestBannerData();
        getUserinfo();
        BtnSettleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MasterRelationshipActivity.this, TuDiSettleInfoActivity.class);
                // Calls the two-argument startActivity from BaseActivity. The three buttons each
                // open their own screen: settlement details, the invitation overview, and
                // MentorShipActivity.
                startActivity(intent, true);
            }
        });

        BtnInvitationOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MasterRelationshipActivity.this, MyInvitationOverviewActivity.class);
                startActivity(intent, true);
            }
        });

        detailmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MasterRelationshipActivity.this, MentorShipActivity.class);
                startActivity(intent, true);
            }
        });
    }


    @Override
    public void initView() {
        img1 = (ImageView) findViewById(R.id.masterrelationshipimg1);
        tuditotalnum = (TextView) findViewById(R.id.tuditotalnum);
        tusuntotalnum = (TextView) findViewById(R.id.tusuntotalnum);
        tuditributepoint = (TextView) findViewById(R.id.tuditributepoint);
        tusuntributepoint = (TextView) findViewById(R.id.tusuntributepoint);
        BtnSettleDetail = (Button) findViewById(R.id.BtnSettleDetail);
        BtnInvitationOverview = (Button) findViewById(R.id.BtnInvitationOverview);
        detailmsg = (Button) findViewById(R.id.detailmsg);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.colorWhite);
        bar.init();
    }

}
