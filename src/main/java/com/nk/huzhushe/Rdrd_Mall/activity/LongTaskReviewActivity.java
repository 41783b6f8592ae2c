/*
 * Lets a reviewer step through the pending image submissions for one long task and pass, reject or
 * report each one in turn. init reads the task id from the intent, binds the views and the image
 * grid, and calls getTaskReviewInfo, which loads the pending submissions as a JSON array into
 * tca_list and shows the first. Each of the three buttons sends a verdict for the submission at
 * index nowanswer through PushReviewInfo. On a "success" or "timeout" reply that index advances
 * and the next submission's images replace the grid contents. The state shared by the steps is
 * tca_list, nowanswer, tca and the images/titles lists, and view changes made from network replies
 * go through runOnUiThread.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.RdrdCatgoryAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.youth.banner.Banner;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.youth.banner.loader.ImageLoader;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

public class LongTaskReviewActivity extends BaseActivity {

    /**
     * Prefix passed to LogUtil and the println in init; the trailing space keeps it apart from the
     * message text.
     */
    private String TAG = "LongTaskReviewActivity ";     //该类名
    /**
     * Holds the task id from the intent until the first verdict; each button then overwrites it
     * with the current submission's answer id before calling PushReviewInfo, so after that it no
     * longer names the task.
     */
    private String mainid = "";


    private EnjoyshopToolBar mToolBar;
    public RecyclerView mRecyclerView;
    public View viewHeader;
    private LinearLayout review_info, review_noinfo, rv_taskreview_bottom;

    private TextView reviewsubmitnum, taskuserid, gettasktime, submittasktime;

    /**
     * The submission on screen. Once a list has loaded it is set to the element of tca_list at
     * nowanswer, both on the first load and each time the screen advances.
     */
    private TaskCenterLongAnswer tca=new TaskCenterLongAnswer();
    /**
     * Pending submissions in the order the server returned them; replaced as a whole by the parse
     * in getTaskReviewInfo.
     */
    private List<TaskCenterLongAnswer> tca_list = new ArrayList<TaskCenterLongAnswer>();

    /**
     * Image URLs of the current submission, split from its "#"-joined image field; titles holds
     * one caption per image at the same index.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private Button taskreview_report;
    private Button taskreview_nopass;
    private Button taskreview_pass;

    private String submittime="";


    private List<HomeCampaignBean> datas = new ArrayList<>();
    private RdrdCatgoryAdapter mAdatper;
    private Banner mBanner;

    /**
     * Backing list for the reference grid. The adapter receives this list object in init, so
     * setGridView refills it in place; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    private GridView gv_img_sample;
    /**
     * Checked state of the five reasons in the open dialog, with isselect_N tracking items[N].
     * They are fields rather than locals because the multi-choice listener and the submit listener
     * are separate anonymous classes that both read them.
     */
    public boolean isselect_0=false;
    public boolean isselect_1=false;
    public boolean isselect_2=false;
    public boolean isselect_3=false;
    public boolean isselect_4=false;

    /**
     * Reasons offered in both the report and the reject dialogs; their order here fixes their
     * order in the joined reason string.
     */
    private String[] items = {"图片不符", "关键信息不全", "关键信息不清晰", "恶意传图", "假图"};
    /**
     * Verdict code sent as the answervalue parameter: 1 for pass, 2 for reject, 3 for report.
     */
    private int answervalue=0;
    /**
     * Index in tca_list of the submission on screen. It equals tca_list.size() when nothing is
     * left, which also holds as 0 == 0 before any list has loaded, so the button handlers use that
     * equality to show the empty view instead of acting.
     */
    private int nowanswer=0;


    @Override
    public void init() {

        // getExtras() is used directly, so the activity has to be started with an extras bundle; a
        // missing "mainid" key makes getString return null.
        mainid = getIntent().getExtras().getString("mainid");
        System.out.println(TAG +"mainid:"+ mainid);

        // The views must be looked up first, because the toolbar setup and the grid adapter below
        // use the fields that setupViews fills.
        setupViews();
        initToolbar();

        datas_reference = new ArrayList<>();
        // The adapter is attached before the request starts, so the response path only has to
        // refill datas_reference and notify the adapter.
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        //初始化
        getTaskReviewInfo();

        //举报
        taskreview_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.d(TAG, "taskreview_report", true);
                // When the index has run past the list, or no list has loaded, the empty view is
                // shown and no dialog opens, so no verdict can be built for a submission that is
                // not there.
                if (nowanswer==tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(LongTaskReviewActivity.this, "当前无任务审核");
                    return;
                }

                // 对话框的选项每次都未勾选，清空上次留下的选择
                isselect_0=false;
                isselect_1=false;
                isselect_2=false;
                isselect_3=false;
                isselect_4=false;

                // The custom layout supplies the free-text box (R.id.username) shown with the
                // checkbox list; it is inflated on every click, so each dialog starts with an
                // empty box.
                final View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(LongTaskReviewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view);
                builder.setMessage("请简要说明举报原因");

                /**      多选对话框    **/
                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            // Copies each toggle into the matching flag, index 0 to 4 as in items;
                            // the all-false array passed above agrees with the flags that were
                            // just reset.
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                switch (which) {
                                    case 0:
                                        if (isChecked) {
                                            isselect_0 = true;
                                        } else {
                                            isselect_0 = false;
                                        }
                                        break;
                                    case 1:
                                        if (isChecked) {
                                            isselect_1 = true;
                                        } else {
                                            isselect_1 = false;
                                        }
                                        break;
                                    case 2:
                                        if (isChecked) {
                                            isselect_2 = true;
                                        } else {
                                            isselect_2 = false;
                                        }
                                        break;
                                    case 3:
                                        if (isChecked) {
                                            isselect_3 = true;
                                        } else {
                                            isselect_3 = false;
                                        }
                                        break;
                                    case 4:
                                        if (isChecked) {
                                            isselect_4 = true;
                                        } else {
                                            isselect_4 = false;
                                        }
                                        break;

                                }
                            }
                        });

                builder.setPositiveButton("提交",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The reason joins, with commas, the checked items in array order
                                // and then the trimmed free text. For example, checking items[1]
                                // and items[3] and typing " blurry " gives items[1] + "," +
                                // items[3] + ",blurry"; the check on whether str is still empty
                                // decides if a comma goes first.
                                EditText editText = (EditText) view.findViewById(R.id.username);
                                String str = "";
                                if (isselect_0)
                                    str = items[0];
                                if (isselect_1)
                                    if (!str.equals(""))
                                        str = str + "," + items[1];
                                    else
                                        str = items[1];
                                if (isselect_2)
                                    if (!str.equals(""))
                                        str = str + "," + items[2];
                                    else
                                        str = items[2];
                                if (isselect_3)
                                    if (!str.equals(""))
                                        str = str + "," + items[3];
                                    else
                                        str = items[3];
                                if (isselect_4)
                                    if (!str.equals(""))
                                        str = str + "," + items[4];
                                    else
                                        str = items[4];
                                if (!"".equals(editText.getText().toString().trim()))
                                    if (!str.equals(""))
                                        str = str + "," + editText.getText().toString().trim();
                                    else
                                        str = editText.getText().toString().trim();
                                // With nothing checked and only whitespace typed, str stays empty,
                                // so a toast asks for a reason and no request is made; the dialog
                                // still closes, as the builder's positive button dismisses it.
                                if (str.equals("")) {
                                    Toast.makeText(LongTaskReviewActivity.this, "请选择或填写举报原因", Toast.LENGTH_SHORT).show();
                                } else {

                                    // Report is sent as verdict 3 together with the joined reason.
                                    answervalue = 3;
                                    mainid = tca.getAnswerId();
                                    // PushReviewInfo disables all three buttons; they are enabled again on an
                                    // error or "fail" reply, or when the next submission is shown.
                                    taskreview_report.setEnabled(false);
                                    PushReviewInfo(answervalue, mainid, str);
                                }

                            }
                        });
                // Cancel sends nothing; the flags are cleared again on the next click, so a
                // cancelled selection never carries into a later dialog.
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.create().show();
            }

        });

        //审核图片不通过
        taskreview_nopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.d(TAG, "taskreview_nopass", true);
                // Same guard as the report button: no dialog opens when no submission is left or
                // loaded.
                if (nowanswer==tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(LongTaskReviewActivity.this, "当前无任务审核");
                    return;
                }

                // 对话框的选项每次都未勾选，清空上次留下的选择
                isselect_0=false;
                isselect_1=false;
                isselect_2=false;
                isselect_3=false;
                isselect_4=false;

                // Same dialog as the report button, except that the verdict sent is 2 and the
                // empty-reason toast asks for a rejection reason.
                final View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(LongTaskReviewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view);
                builder.setMessage("请简要说明不通过原因");

                /**      多选对话框    **/
                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                switch (which) {
                                    case 0:
                                        if (isChecked) {
                                            isselect_0 = true;
                                        } else {
                                            isselect_0 = false;
                                        }
                                        break;
                                    case 1:
                                        if (isChecked) {
                                            isselect_1 = true;
                                        } else {
                                            isselect_1 = false;
                                        }
                                        break;
                                    case 2:
                                        if (isChecked) {
                                            isselect_2 = true;
                                        } else {
                                            isselect_2 = false;
                                        }
                                        break;
                                    case 3:
                                        if (isChecked) {
                                            isselect_3 = true;
                                        } else {
                                            isselect_3 = false;
                                        }
                                        break;
                                    case 4:
                                        if (isChecked) {
                                            isselect_4 = true;
                                        } else {
                                            isselect_4 = false;
                                        }
                                        break;

                                }
                            }
                        });

                builder.setPositiveButton("提交",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The reason string is built the same way as in the report dialog:
                                // checked items in order, then the trimmed free text,
                                // comma-joined.
                                EditText editText = (EditText) view.findViewById(R.id.username);
                                String str = "";
                                if (isselect_0)
                                    str = items[0];
                                if (isselect_1)
                                    if (!str.equals(""))
                                        str = str + "," + items[1];
                                    else
                                        str = items[1];
                                if (isselect_2)
                                    if (!str.equals(""))
                                        str = str + "," + items[2];
                                    else
                                        str = items[2];
                                if (isselect_3)
                                    if (!str.equals(""))
                                        str = str + "," + items[3];
                                    else
                                        str = items[3];
                                if (isselect_4)
                                    if (!str.equals(""))
                                        str = str + "," + items[4];
                                    else
                                        str = items[4];
                                if (!"".equals(editText.getText().toString().trim()))
                                    if (!str.equals(""))
                                        str = str + "," + editText.getText().toString().trim();
                                    else
                                        str = editText.getText().toString().trim();
                                if (str.equals("")) {
                                    Toast.makeText(LongTaskReviewActivity.this, "请选择或填写审核不通过原因", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Reject is verdict 2; only this button is disabled here, and
                                    // PushReviewInfo then disables the other two.
                                    answervalue = 2;
                                    mainid = tca.getAnswerId();
                                    taskreview_nopass.setEnabled(false);
                                    PushReviewInfo(answervalue, mainid, str);
                                }

                            }
                        });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.create().show();
            }

        });

        //审核通过
        taskreview_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.d(TAG, "taskreview_pass", true);
                // Same guard as the other buttons; passing needs no dialog, so the verdict is sent
                // straight away.
                if (nowanswer==tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(LongTaskReviewActivity.this, "当前无任务审核");
                    return;
                }

                // Pass sends verdict 1 with a fixed reason text in place of one typed by the
                // reviewer.
                answervalue = 1;
                mainid = tca.getAnswerId();
                taskreview_pass.setEnabled(false);
                PushReviewInfo(answervalue, mainid, "通过");
            }

        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();

    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_long_task_review;
    }

    /**
     * 初始化titlebar
     */
    private void initToolbar() {
        mToolBar.setTitle("审图");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void setupViews() {
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);

        // review_info and review_noinfo are always shown one at a time: the first carries the
        // current submission's details, the second the empty state.
        review_info = (LinearLayout) findViewById(R.id.review_info);
        review_noinfo = (LinearLayout) findViewById(R.id.review_noinfo);
        rv_taskreview_bottom = (LinearLayout) findViewById(R.id.rv_taskreview_bottom);

        reviewsubmitnum = (TextView) findViewById(R.id.reviewsubmitnum);

        taskuserid = (TextView) findViewById(R.id.taskuserid);
        gettasktime = (TextView) findViewById(R.id.gettasktime);
        submittasktime = (TextView) findViewById(R.id.submittasktime);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_img);

        gv_img_sample = (GridView) findViewById(R.id.gv_img_sample);

        taskreview_report = (Button) findViewById(R.id.taskreview_report);
        taskreview_nopass = (Button) findViewById(R.id.taskreview_nopass);
        taskreview_pass = (Button) findViewById(R.id.taskreview_pass);


    }

    private void BannerStart() {
        // 开始轮播
        mBanner.start();
    }

    /**
     * 初始化轮播图
     */
    private void setBannerData() {
        // 设置轮播引图片
        mBanner.setImages(images);
        // 添加标题
        mBanner.setBannerTitles(titles);
        mBanner.setIndicatorGravity(6);
        // 设置轮播的间隔时间
        mBanner.setDelayTime(5000);
        // 开始轮播
        mBanner.start();
    }


    private void setBannerRecyclerViewData() {

        mAdatper = new RdrdCatgoryAdapter(datas);

        mRecyclerView.setAdapter(mAdatper);
        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecortion());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 添加头部
        mAdatper.addHeaderView(viewHeader);

    }


    /**
     * @description 处理图片
     */
    private void setGridView() {

        // Copies the current submission's image URLs into the grid's own list; the caller calls
        // notifyDataSetChanged afterwards, which this method does not do.
        datas_reference.clear();
        for (int i = 0; i < images.size(); i++) {
            datas_reference.add(images.get(i));
        }

    }

    private void showheadinfo() {
        // The two timestamps are rebuilt as java.sql.Date from their millisecond values;
        // SimpleDateFormat formats the whole instant from that value, so the hours, minutes and
        // seconds in the pattern are kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date gettaskdate = new Date(tca.getAnswerGettime().getTime());
        Date submittaskdate = new Date(tca.getAnswerCreattime().getTime());

        review_info.setVisibility(View.VISIBLE);
        review_noinfo.setVisibility(View.GONE);

        // The counter is one-based: nowanswer 0 reads as the 1st unreviewed submission, nowanswer
        // 2 as the 3rd.
        reviewsubmitnum.setText("第 " + String.valueOf(nowanswer +1) + " 个未审");
        // An empty user id shows a placeholder after the label instead of a bare label.
        if (!"".equals(tca.getAnswerUserid())) {
            taskuserid.setText("助力ID：" + tca.getAnswerUserid());
        } else
            taskuserid.setText("助力ID：" + "无");

        gettasktime.setText("接收：" + sdf.format(gettaskdate));
        submittasktime.setText("提交：" + sdf.format(submittaskdate));

    }

    private void hideheadinfo() {
        // Switches to the empty state and makes the bottom area visible.
        review_info.setVisibility(View.GONE);
        review_noinfo.setVisibility(View.VISIBLE);

        rv_taskreview_bottom.setVisibility(View.VISIBLE);
    }
    /******************************************
     *   功能调用区
     **************************************************/


    private void setUIinfo_Withdata() {
        // Network replies may arrive off the main thread; runOnUiThread runs the view updates on
        // the main thread, at once if already there. The header and the grid's list are filled
        // before notifyDataSetChanged so the grid redraws with the new URLs.
        runOnUiThread(new Runnable() {
            public void run() {
                showheadinfo();
                setGridView();
                gridViewAddImgesAdpter_reference.notifyDataSetChanged();

            }
        });
    }

    private void setUIinfo_nodata() {
        // The same hand-off to the main thread for switching to the empty state.
        runOnUiThread(new Runnable() {
            public void run() {
               hideheadinfo();
            }
        });
    }



    /***********************************************
     *       与服务器交互区
     ***************************************/

    /**
     * 从服务器获取待审核的提交列表
     */
    private void getTaskReviewInfo() {

        EnjoyshopApplication.getInstance();
        // The user name from getUser_2 and mainid go out as the two query parameters of the
        // pending-list request.
        String username=EnjoyshopApplication.getUser_2().getUsername();
        String path = EnjoyshopApplication.UsableUrl + "LongTaskAnswerReview";

        LogUtil.d(TAG, "getTaskReviewInfo start username："+username+"   mainid:"+mainid, true);

        OkHttpUtils
                .get()
                .url(path)
                .addParams("username", username)
                .addParams("mainid",mainid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        //加载失败
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                        // A failed load changes no views here; only the toast is shown.
                        ToastUtils.showSafeToast(LongTaskReviewActivity.this, "加载失败，请稍后重试");

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:" + response, true);

                        // The literal body "fail" means there is nothing to review; any other body
                        // is parsed as a JSON array of TaskCenterLongAnswer.
                        if ("fail".equals(response.trim())){
                            setUIinfo_nodata();
                            ToastUtils.showSafeToast(LongTaskReviewActivity.this, "无未审核任务！");

                        }
                        else{
                            // The parse replaces tca_list as a whole, and that list's size is what
                            // the button guards and the advance step compare nowanswer against.
                            tca_list =JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);

                            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            if (tca_list.size()>0){

                                // nowanswer is 0 on the first load, so this picks the first
                                // submission in the list.
                                tca=tca_list.get(nowanswer);
                                Date date=new Date(tca.getAnswerCreattime().getTime());

                                // Image URLs arrive as one "#"-joined string. For "a.jpg#b.jpg"
                                // this gives two images whose captions number the same submission
                                // and then image 1 and image 2; String.split drops trailing empty
                                // pieces, so "a.jpg#" gives one image.
                                String [] imgs=tca.getAnswerImgurl().split("#");
                                for (int j=0;j<imgs.length;j++){
                                    images.add(imgs[j]);
                                    titles.add("第"+String.valueOf(nowanswer+1)+"个提交    "+"第"+String.valueOf(j+1)+"张图    提交时间："+sdf.format(date));
                                }

                            }

                            setUIinfo_Withdata();

                        }

                    }
                });
    }

    /*
    提交审核结果
     */
    private void PushReviewInfo(int value,String answerId,String reason) {

        EnjoyshopApplication.getInstance();
        String username=EnjoyshopApplication.getUser_2().getUsername();
        // The verdict goes out as three query parameters: the submission's answer id, the numeric
        // verdict and the reason text.
        String path = EnjoyshopApplication.UsableUrl + "LongTaskAnswerReviewPut";

        // Disabling all three buttons before the request stops a second verdict from going out for
        // the same submission while the first is still pending.
        taskreview_report.setEnabled(false);
        taskreview_nopass.setEnabled(false);
        taskreview_pass.setEnabled(false);

        LogUtil.d(TAG, "getTaskReviewInfo start", true);

        OkHttpUtils
                .get()
                .url(path)
                .addParams("answerid",answerId)
                .addParams("answervalue",String.valueOf(value))
                .addParams("answerreason",reason)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        //加载失败
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                        // On a network error the same submission stays on screen and the buttons
                        // are enabled again, so the reviewer can resend the verdict.
                        ToastUtils.showSafeToast(LongTaskReviewActivity.this, "网络异常，审核结果未提交，请重试");
                        taskreview_report.setEnabled (true);
                        taskreview_nopass.setEnabled (true);
                        taskreview_pass.setEnabled (true);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Flags are cleared on any reply, which keeps them empty even if the next
                        // dialog were opened without the reset that happens on click.
                        isselect_0=false;
                        isselect_1=false;
                        isselect_2=false;
                        isselect_3=false;
                        isselect_4=false;
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:" + response, true);

                        // These three literal replies are the only ones handled. Any other body
                        // leaves the screen and the disabled buttons as they are.
                        if ("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(LongTaskReviewActivity.this, "服务端异常，请稍后重试");
                            taskreview_report.setEnabled (true);
                            taskreview_nopass.setEnabled (true);
                            taskreview_pass.setEnabled (true);

                        }
                        else if ("success".equals(response.trim())||"timeout".equals(response.trim())){

                            // "timeout" is handled like "success" apart from this extra toast: the
                            // submission is treated as settled and the screen moves on.
                            if ("timeout".equals(response.trim())){
                                ToastUtils.showSafeToast(LongTaskReviewActivity.this, "该任务已超24小时，系统已自动审核通过");

                            }

                            // Advancing past the last submission, e.g. a list of size 3 with
                            // nowanswer going from 2 to 3, shows the finished toast and the empty
                            // view; the buttons are not enabled again in that branch.
                            nowanswer=nowanswer+1;
                            if (nowanswer >= tca_list.size()){
                                ToastUtils.showSafeToast(LongTaskReviewActivity.this, "任务已全部审核完毕！");

                                setUIinfo_nodata();
                            }
                            else {

                                // For the next submission, images and titles are cleared before
                                // being refilled, so only its URLs reach the grid; the buttons are
                                // enabled only after the display update has been requested.
                                tca=tca_list.get(nowanswer);
                                String [] imgs=tca.getAnswerImgurl().split("#");
                                images.clear();
                                titles.clear();
                                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date=new Date(tca.getAnswerCreattime().getTime());
                                for (int j=0;j<imgs.length;j++){
                                    images.add(imgs[j]);
                                    titles.add("第"+String.valueOf(nowanswer+1)+"个提交    "+"第"+String.valueOf(j+1)+"张图    提交时间："+sdf.format(date));
                                }
                                setUIinfo_Withdata();
                                taskreview_report.setEnabled (true);
                                taskreview_nopass.setEnabled (true);
                                taskreview_pass.setEnabled (true);
                            }

                        }

                    }
                });
    }


    /**
     * 轮播图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Loads the given path with Glide into the view, using the application context instead of
         * the one passed in, so the load follows the application's lifecycle rather than the
         * activity's.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide
                    .with(EnjoyshopApplication.sContext)
                    .load(path)
                    .into(imageView);
        }
    }
}
