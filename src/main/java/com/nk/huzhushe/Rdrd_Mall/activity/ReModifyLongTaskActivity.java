/*
 * Lets the owner of a long-running task raise its unit price and add more task slots, pricing the
 * change in points before sending it to the server. init parses the task passed as JSON in the
 * intent extra "task" into tcm, then asynchronously fetches a fresh copy by id for display and
 * fetches the user's point balance. Two text watchers recompute the cost into total_jf, total_rmb
 * and iscaupush whenever either input field changes. The bottom button and the toolbar button run
 * the same checks on those fields, then RePushTask posts the additions and closes the screen on
 * success.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReModifyLongTaskActivity extends BaseActivity {
    private EnjoyshopToolBar mToolBar;

    private Button task_submit;
    private TextView task_title_rec;
    private TextView task_nums;
    private TextView task_compensation;
    private TextView task_brief_detail;
    private TextView task_link;
    private EditText task_nums_add;
    private EditText task_compensation_add;
    private TextView rechargepoint_jf;
    private TextView estimated_cost_jf;
    private LinearLayout task_link_layout;
    private LinearLayout qrimg_linearlayout;
    private GridView gv_img_qr;
    private GridView gv_img_sample;
    private List<String> datas_qrimg;
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    /**
     * The trailing space separates the tag from the text that is appended to it in the println
     * calls.
     */
    private String TAG = "ReModifyLongTaskActivity ";
    private String task = "";
    /**
     * Raw trimmed body of the get_rechargepoint reply, shown as is. It stays null until the first
     * reply and is parsed only in balanceCoversTotal.
     */
    private String rechargepoint;
    /**
     * Set from tcm in init. The requests themselves read tcm.getTaskId() directly.
     */
    private String mainid = "";
    private LoadingDialog ld;
    /**
     * Cost in points from the last recomputation. It is 0 while either field is empty, and
     * 999999999 after an input is rejected for its length, so that balanceCoversTotal refuses
     * unless the balance reaches that size.
     */
    private long total_jf;
    /**
     * total_jf divided by 10000 and rounded to three places. It is only displayed.
     */
    private double total_rmb;
    /**
     * Set true only when a watcher produced a total of at most eight digits, and cleared when the
     * total is longer. Submission requires it.
     */
    private boolean iscaupush = false;

    /**
     * tcm comes from the intent and drives both the pricing formula and the task id sent to the
     * server. tcm_new is the server copy that setupViews displays.
     */
    public TaskCenterLong tcm = new TaskCenterLong();
    public TaskCenterLong tcm_new = new TaskCenterLong();

    @Override
    public void init() {
        // initView must run first, because everything below reads the view fields it assigns.
        initView();
        this.task = getIntent().getExtras().getString("task");
        System.out.println("task:" + task);
        // The watchers read the counts and unit price from this intent copy, so values later
        // fetched into tcm_new do not change the cost shown.
        tcm = JSON.parseObject(task, TaskCenterLong.class);
        mainid = tcm.getTaskId();
        System.out.println(TAG + "mainid:" + mainid);
        initToolbar();
        // Both requests are asynchronous. The views fill and the balance appears whenever their
        // replies arrive, possibly after the watchers below are attached.
        getTaskWithMainid();
        requestRechargePoint();
        ld = new LoadingDialog(this);
        task_nums_add.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reset first, so that a field left empty yields a cost of 0 rather than the
                // previous total.
                total_jf = 0;
                total_rmb = 0;
                if (!"".equals(task_nums_add.getText().toString()) && !"".equals(task_compensation_add.getText().toString())) {
                    // Four digits allow at most 9999 added slots. On rejection the estimate text
                    // is left unchanged.
                    if (task_nums_add.getText().toString().length() > 4) {
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "追加任务数量过多");
                        total_jf = 999999999;
                        return;
                    }
                    if (task_compensation_add.getText().toString().length() > 5) {
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "单任务追加积分过高");
                        total_jf = 999999999;
                        return;
                    }
                    int total_num = tcm.getTaskNum();
                    int finished_num = tcm.getTaskCompletednum();
                    int add_num = Integer.parseInt(task_nums_add.getText().toString());
                    int origin_price = tcm.getTaskUnitprice();
                    int add_price = Integer.parseInt(task_compensation_add.getText().toString());
                    // Slots still open get the price raise, and new slots get the old price plus
                    // the raise. Example: 50 slots with 20 finished, 10 added, old price 300 and
                    // raise 100 give 30*100 + 400*10 = 7000 points. The casts to long make the
                    // products long, so they do not overflow int.
                    total_jf = (long) (total_num - finished_num) * add_price + (long) (origin_price + add_price) * add_num;
                    System.out.println(TAG + "total_num:" + String.valueOf(total_num) + "    finished_num:" + String.valueOf(finished_num) + "    add_num:" + String.valueOf(add_num) + "    origin_price:" + String.valueOf(origin_price) + "    add_price:" + String.valueOf(add_price) + "    total_jf:" + String.valueOf(total_jf));

                    // Totals of nine or more digits (100000000 and up) are refused. The flag is
                    // cleared and the estimate is shown as zero.
                    if (String.valueOf(total_jf).length() > 8) {
                        iscaupush = false;
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        return;
                    }
                    iscaupush = true;
                    // 7000 points / 10000 gives 0.7 yuan at three decimal places.
                    total_rmb = div(Double.valueOf(total_jf), Double.valueOf(10000), 3);
                    estimated_cost_jf.setText("预计使用：" + String.valueOf(total_jf) + "积分，约 " + String.valueOf(total_rmb) + " 元");
                }
            }
        });
        // Mirrors the first watcher so that editing either field refreshes the estimate. Here the
        // price field may hold up to six digits before it is rejected, and the count field up to
        // four.
        task_compensation_add.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                total_jf = 0;
                total_rmb = 0;
                if (!"".equals(task_compensation_add.getText().toString()) && !"".equals(task_nums_add.getText().toString())) {
                    if (task_nums_add.getText().toString().length() > 4) {
                        total_jf = 999999999;
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "任务数量过多");
                        return;
                    }
                    if (task_compensation_add.getText().toString().length() > 6) {
                        total_jf = 999999999;
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "任务单价过高");
                        return;
                    }
                    int total_num = tcm.getTaskNum();
                    int finished_num = tcm.getTaskCompletednum();
                    int add_num = Integer.parseInt(task_nums_add.getText().toString());
                    int origin_price = tcm.getTaskUnitprice();
                    int add_price = Integer.parseInt(task_compensation_add.getText().toString());
                    total_jf = (long) (total_num - finished_num) * add_price + (long) (origin_price + add_price) * add_num;
                    System.out.println(TAG + "total_num:" + String.valueOf(total_num) + "    finished_num:" + String.valueOf(finished_num) + "    add_num:" + String.valueOf(add_num) + "    origin_price:" + String.valueOf(origin_price) + "    add_price:" + String.valueOf(add_price) + "    total_jf:" + String.valueOf(total_jf));

                    if (String.valueOf(total_jf).length() > 8) {
                        iscaupush = false;
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        return;
                    }
                    iscaupush = true;
                    total_rmb = div(Double.valueOf(total_jf), Double.valueOf(10000), 3);
                    estimated_cost_jf.setText("预计使用：" + String.valueOf(total_jf) + "积分，约 " + String.valueOf(total_rmb) + " 元");
                }
            }
        });

        task_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: price present, price a multiple of 100, count
                // present, not both zero, balance sufficient, and total in range. The first check
                // that fails shows its toast and stops.
                if ("".equals(task_compensation_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加积分，追加积分数需为100的整数倍");
                    return;
                }
                // For example, 250 is rejected while 300 and 0 pass.
                if (Integer.parseInt(task_compensation_add.getText().toString()) % 100 != 0) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "追加积分数需为 100 的整数倍");
                    return;
                }
                if ("".equals(task_nums_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加任务数量");
                    return;
                }
                // Only the exact strings "0" in both fields are refused here. A zero raise with a
                // positive count, or a raise with zero slots, goes through.
                if ("0".equals(task_compensation_add.getText().toString()) && "0".equals(task_nums_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加积分或追加任务数量");
                    return;
                }

                // Runs before the iscaupush check. An unknown balance therefore triggers a new
                // balance request before any range message is shown.
                if (!balanceCoversTotal()) {
                    return;
                }

                if (!iscaupush) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "使用积分过大");
                    return;
                }

                // Disabled before the request so a second tap cannot submit twice. Every reply or
                // error turns it back on.
                task_submit.setEnabled(false);
                RePushTask();
            }
        });
    }

    /**
     * Sends the raw text of both fields with the task id from tcm. The loading dialog stays up
     * until either callback dismisses it.
     */
    private void RePushTask() {
        ld.setMessage("修改信息提交中");
        ld.dialogShow();
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + "LongTaskRepush")
                .addParams("mainid", tcm.getTaskId())
                .addParams("addnum", task_nums_add.getText().toString())
                .addParams("addprice", task_compensation_add.getText().toString())
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call request, Exception e, int id) {
                                LogUtil.d(TAG, "RePushTask onError", true);
                                ld.dismiss();
                                task_submit.setEnabled(true);
                                ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String s, int id) {
                                ld.dismiss();
                                LogUtil.d(TAG, "RePushTask onResponse:" + s, true);
                                // The body is trimmed before comparison. Any reply other than
                                // "fail" counts as success.
                                if ("fail".equals(s.trim())) {
                                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "修改任务失败，请稍后重试");
                                    task_submit.setEnabled(true);
                                    return;
                                }
                                task_submit.setEnabled(true);
                                ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "修改任务成功");
                                // On success the activity closes, returning to whichever screen
                                // started it.
                                finish();
                            }
                        }
                );
    }

    // 按任务类型获取绑定信息
    private void getBindinginfo() {
        // Asks get_rankinfo for the task's type and the current user. The reply is only logged,
        // and nothing from it is stored.
        LogUtil.d(TAG, "getBindinginfo start", true);
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_rankinfo")
                .addParams("maintype", tcm.getTaskType())
                .addParams("username", username)
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call request, Exception e, int id) {
                                LogUtil.d(TAG, "getBindinginfo onError", true);
                            }

                            @Override
                            public void onResponse(String s, int id) {
                                LogUtil.d(TAG, "getBindinginfo onResponse:" + s, true);
                                if ("fail".equals(s.trim())) {
                                    return;
                                }
                            }
                        }
                );
    }

    /**
     * Joins the entries with '#' and removes the trailing separator. For example, ["a","b"] builds
     * "a#b#" and returns "a#b", while an empty list returns "".
     */
    private String getRightsStr(List<String> rights) {
        if (rights.size() == 0) {
            return "";
        } else {
            String rightstr = "";
            for (String ri : rights) {
                rightstr = rightstr + ri + "#";
            }
            if (!"".equals(rightstr)) {
                rightstr = rightstr.substring(0, rightstr.length() - 1);
            }
            return rightstr;
        }
    }

    /**
     * Fetches the current state of the task by its id for the current user. On any reply except
     * "fail", the body is parsed into tcm_new and setupViews is posted through runOnUiThread, so
     * the view updates run on the UI thread.
     */
    private void getTaskWithMainid() {
        LogUtil.d(TAG, "getTaskWithMainid start", true);
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "LongTaskGetById")
                .addParams("mainid", tcm.getTaskId())
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onError", true);
                        ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onResponse:" + s, true);
                        if ("fail".equals(s.trim())) {
                            // On "fail" the views keep their layout defaults and no retry is made.
                            ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "网络异常，请稍后重试");
                        } else {
                            tcm_new = JSON.parseObject(s.trim(), TaskCenterLong.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReModifyLongTaskActivity.this.setupViews(tcm_new);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Looks up every view that the rest of the class uses. Each id must exist in
        // activity_re_modify_long_task.
        mToolBar = findViewById(R.id.toolbar);
        task_title_rec = findViewById(R.id.task_title_rec);
        task_nums = findViewById(R.id.task_nums);
        task_compensation = findViewById(R.id.task_compensation);
        task_brief_detail = findViewById(R.id.task_brief_detail);
        task_link = findViewById(R.id.task_link);
        task_nums_add = findViewById(R.id.task_nums_add);
        task_compensation_add = findViewById(R.id.task_compensation_add);
        rechargepoint_jf = findViewById(R.id.rechargepoint_jf);
        estimated_cost_jf = findViewById(R.id.estimated_cost_jf);
        task_link_layout = findViewById(R.id.task_link_layout);
        qrimg_linearlayout = findViewById(R.id.qrimg_linearlayout);
        gv_img_qr = findViewById(R.id.gv_img_qr);
        gv_img_sample = findViewById(R.id.gv_img_sample);
        task_submit = findViewById(R.id.task_submit);
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_re_modify_long_task;
    }

    /**
     * rechargepoint is the raw string from requestRechargePoint. If it has not arrived or does not
     * hold an integer, the balance is requested again and submission waits; a total above the
     * balance is refused. Each refusal shows its toast.
     */
    private boolean balanceCoversTotal() {
        long balance;
        try {
            // A null rechargepoint, meaning no reply has arrived yet, also lands in the catch,
            // because Long.parseLong(null) throws NumberFormatException.
            balance = Long.parseLong(rechargepoint);
        } catch (NumberFormatException e) {
            ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "可用积分获取中，请稍后重试");
            requestRechargePoint();
            return false;
        }
        // For example, a balance of 5000 against a total of 7000 is refused.
        if (total_jf > balance) {
            ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "充值账户积分不足，提交失败!");
            return false;
        }
        return true;
    }

    /**
     * Sets the toolbar text and gives its right button the same validation as the bottom button,
     * so either can submit.
     */
    private void initToolbar() {
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("修改任务信息");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(task_compensation_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加积分，追加积分数需为100的整数倍");
                    return;
                }
                if (Integer.parseInt(task_compensation_add.getText().toString()) % 100 != 0) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "追加积分数需为 100 的整数倍");
                    return;
                }
                if ("".equals(task_nums_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加任务数量");
                    return;
                }
                if ("0".equals(task_compensation_add.getText().toString()) && "0".equals(task_nums_add.getText().toString())) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "请输入追加积分或追加任务数量");
                    return;
                }
                if (!balanceCoversTotal()) {
                    return;
                }

                if (!iscaupush) {
                    ToastUtils.showSafeToast(ReModifyLongTaskActivity.this, "使用积分过大");
                    return;
                }

                // This disables the bottom button, just as that button's own handler does.
                // RePushTask's callbacks enable it again.
                task_submit.setEnabled(false);
                RePushTask();
            }
        });
    }

    /**
     * The parameter hides the field tcm, so the display uses the server copy while pricing keeps
     * the intent copy. Each call builds new lists and adapters, so no images from an earlier call
     * remain.
     */
    private void setupViews(TaskCenterLong tcm) {
        datas_qrimg = new ArrayList<>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);
        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);
        task_title_rec.setText(tcm.getTaskTitle());

        task_nums.setText("任务数量：" + tcm.getTaskNum() + "个");

        task_compensation.setText("当前任务单价：" + tcm.getTaskUnitprice() + "积分");
        task_brief_detail.setText(tcm.getTaskIntroduction());
        // Setting both fields to "0" fires the watchers. Once both hold "0" the total is 0 and
        // iscaupush becomes true.
        task_nums_add.setText("0");
        task_compensation_add.setText("0");

        // The link row is made visible only for a non-empty link. Otherwise it keeps its layout
        // visibility.
        if (!"".equals(tcm.getTaskLink())) {
            task_link_layout.setVisibility(View.VISIBLE);
            task_link.setText(tcm.getTaskLink());
        }
        // URLs are '#'-separated, so "a#b" gives two images. An empty string splits into one empty
        // element, which the check on the first element's length treats as no images. Only the QR
        // section is toggled visible here.
        String qrimgurls[] = tcm.getTaskQRimgurl().split("#");
        System.out.println("qrimgurls size:" + qrimgurls.length);
        if (qrimgurls.length > 0 && qrimgurls[0].length() > 0) {
            qrimg_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < qrimgurls.length; i++) {
                System.out.println("qrimgurls:" + qrimgurls[i]);
                datas_qrimg.add(qrimgurls[i]);
            }
            gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
        }
        // Same splitting as above for the reference images. Their grid is filled without any
        // visibility change.
        String refurls[] = tcm.getTaskImgurl().split("#");
        System.out.println("refurls size:" + refurls.length);
        if (refurls.length > 0 && refurls[0].length() > 0) {
            for (int i = 0; i < refurls.length; i++) {
                System.out.println("refurls:" + refurls[i]);
                datas_reference.add(refurls[i]);
            }
            gridViewAddImgesAdpter_reference.notifyDataSetChanged();
        }
        task_submit = findViewById(R.id.task_submit);
    }

    /**
     * Converts through Double.toString so the BigDecimal values carry the short decimal form
     * rather than the binary expansion, then rounds half up. For example, 12345 / 10000 at scale 3
     * is 1.2345, which becomes 1.235. A negative scale throws.
     */
    public double div(double v1, double v2, int scale) {//精确除法，结果保留 scale 位小数并四舍五入
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    /**
     * Called once from init and again whenever balanceCoversTotal cannot parse the stored value.
     * An error only logs, so any earlier balance is kept.
     */
    private void requestRechargePoint() {
        LogUtil.d(TAG, "requestRechargePoint start", true);
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_rechargepoint")
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestRechargePoint onError", true);
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtil.d(TAG, "requestRechargePoint onResponse:" + s, true);
                        // Stored unparsed. A non-numeric body shows up on screen as is and makes
                        // the next submission request the balance again.
                        rechargepoint = s.trim();
                        rechargepoint_jf.setText("可用积分：" + rechargepoint);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The private constructor means only this activity can create the listener. onSubscribe passes
     * the selected entries to getRightsStr for joining.
     */
    public class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MyOnFlexboxSubscribeListener() {
        }

        @Override
        public void onSubscribe(List<String> list) {
            System.out.println(TAG + "已选列表");
            getRightsStr(list);
        }
    }
}
