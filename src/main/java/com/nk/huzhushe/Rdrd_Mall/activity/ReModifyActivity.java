/*
 * Lets the user add more task slots and extra points per slot to an existing task, shows what that
 * will cost in points, and sends the change to the server. init first binds the views, then parses
 * the task JSON from the intent extras into tcm. It then starts three GET requests: the task
 * details, which setupViews renders; the user's point balance, kept in rechargepoint; and tag
 * labels for the flow layout. Two text watchers recompute total_jf and iscaupush whenever either
 * input changes. The bottom button and the toolbar button run identical checks on those fields
 * before RePushTask posts the change and finishes the activity on success.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ReModifyActivity extends BaseActivity {

    /**
     * Holds the cost preview written by the two text watchers, or the zero text when the total is
     * too large.
     */
    private TextView   estimated_cost_jf;/*预计花费积分*/
    private TextView   rechargepoint_jf;

    private String TAG = "ReModifyActivity ";

    private TextView task_title_rec;/*标题*/

    private TextView task_nums;/*任务数量*/

    private TextView task_compensation;

    private LinearLayout task_link_layout;
    private TextView task_link;/*商家链接 微博转发链接*/
    private TextView task_brief_detail;/*任务详情*/
    private EditText task_nums_add;/*追加任务数量*/
    private EditText task_compensation_add;

    private GridView gv_img_qr;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    private List<String> datas_qrimg;

    private GridView gv_img_sample;
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference ;

    private LinearLayout qrimg_linearlayout;

    /**
     * Parsed from the intent extras in init. Its task count, completed count and unit price feed
     * the cost formula, its main id goes into the detail and modify requests, and its main type
     * goes into the tag request.
     */
    public TaskCenterMain tcm = new TaskCenterMain();

    public StringTagAdapter mStringTagAdapter1;//单选标签

    @BindView(R.id.bidding_ranking)
    public LinearLayout bidding_ranking;/*标签布局*/
    @BindView(R.id.single_flow_layout)
    public TagFlowLayout mSingleTagFlowLayout;/*单选标签*/

    private EnjoyshopToolBar   mToolBar;

    private LoadingDialog ld;

    /**
     * Latest computed cost in points. Each edit resets it to 0, and an over-long input sets it to
     * 999999999. The submit checks compare it against the parsed balance.
     */
    private long total_jf = 0;
    private double total_rmb = 0;

    private String task =   "";
    private String mainid = "";

    /**
     * Stays null until the balance response arrives, and both submit paths refuse to send while it
     * is null.
     */
    private String rechargepoint;

    private Button task_submit;

    /**
     * Task as returned by the server. It is used only to fill the views, while the cost formula
     * keeps reading tcm.
     */
    public TaskCenterMain tcm_new = new TaskCenterMain();

    /**
     * Tag labels from get_rankinfo. They are appended to, never cleared, and the list is handed to
     * the single-choice adapter.
     */
    private List<String> strings= new ArrayList<>();

    /**
     * Becomes true when a computed total has at most 8 digits and false when it has more. Submit
     * is refused while it is false.
     */
    private boolean iscaupush = false;


    @Override
    public void init( ) {
        // Must run before anything else here, because the listeners and request callbacks below
        // dereference the views it looks up.
        initView();
        Bundle bundle  = getIntent().getExtras();
        // Assumes the extras exist and carry a "task" string holding TaskCenterMain JSON; tcm has
        // to be parsed before the requests, which read its id and type.
        task = bundle.getString("task");
        System.out.println("task:" + task);
        tcm = JSON.parseObject(task,TaskCenterMain.class);

        mainid = tcm.getMainId();

        System.out.println(TAG+"mainid:" + mainid);

        initToolbar();
        getTaskWithMainid();//根据mainid获取任务信息
        requestRechargePoint();//请求积分数量
        getBindinginfo();//获取标签数据


        ld = new LoadingDialog(this);

        // Runs after every edit of the added-count field and rebuilds the preview from both
        // fields.
        task_nums_add.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                total_jf = 0;
                total_rmb = 0;
                // If either field is empty nothing is computed, so total_jf stays at the 0 just
                // set.
                if("".equals(task_nums_add.getText().toString())||"".equals(task_compensation_add.getText().toString())){

                }else{
                    // More than 4 digits means 10000 or more added tasks. The sentinel total then
                    // exceeds any balance below 999999999, so the balance check at submit rejects
                    // the request.
                    if(task_nums_add.getText().toString().length()> 4){
                        ToastUtils.showSafeToast(ReModifyActivity.this,"追加任务数量过多");
                        total_jf = 999999999;
                        return;
                    }
                    // More than 5 digits means an extra price of 100000 or more.
                    if(task_compensation_add.getText().toString().length()> 5){
                        ToastUtils.showSafeToast(ReModifyActivity.this,"单任务追加积分过高");
                        total_jf = 999999999;
                        return;
                    }
                    //计算总体需花费积分
                    int total_num = tcm.getMainTasknum();
                    int finished_num = tcm.getMainTaskcomlpletednum();
                    int add_num = Integer.parseInt(task_nums_add.getText().toString());//追加任务数量
                    int origin_price = tcm.getMainTaskunitprice();//原始任务单价
                    int add_price = Integer.parseInt(task_compensation_add.getText().toString());


                    // Every unfinished existing slot pays the extra price, and each new slot pays
                    // the old price plus the extra. Example: 10 tasks, 4 finished, 5 added, old
                    // price 200, extra 100 gives 6*100 + 5*300 = 2100. The long casts keep the
                    // products from wrapping in int.
                    total_jf = (long)(total_num -finished_num) * add_price + (long)add_num * ((long)origin_price +add_price);

                    System.out.println(TAG+"total_num:"+String.valueOf(total_num)+ "    finished_num:" + String.valueOf(finished_num)+ "    add_num:" + String.valueOf(add_num)+ "    origin_price:" + String.valueOf(origin_price)
                            + "    add_price:" + String.valueOf(add_price)+"    total_jf:" + String.valueOf(total_jf));
                    // A total with more than 8 digits (100000000 or more) is refused.
                    if(String.valueOf(total_jf).length()> 8){
                        iscaupush = false;
                        ToastUtils.showSafeToast(ReModifyActivity.this,"任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        return;
                    }else{
                        iscaupush = true;
                    }
                    // Turns points into the displayed amount at 10000 points per unit, to 3
                    // decimals; 2100 becomes 0.21.
                    total_rmb =  div(total_jf,10000,3);

                    estimated_cost_jf.setText("预计使用："+String.valueOf(total_jf)+"积分，约 "+String.valueOf(total_rmb)+" 元");
                }

            }
        });

        // Mirrors the first watcher so that the preview follows edits to either field. Only the
        // toast texts differ.
        task_compensation_add.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                total_jf = 0;
                total_rmb = 0;
                if("".equals(task_compensation_add.getText().toString())||"".equals(task_nums_add.getText().toString())){

                }else{
                    if(task_nums_add.getText().toString().length()> 4){
                        total_jf = 999999999;
                        ToastUtils.showSafeToast(ReModifyActivity.this,"任务数量过多");
                        return;
                    }
                    if(task_compensation_add.getText().toString().length()> 5){
                        total_jf = 999999999;
                        ToastUtils.showSafeToast(ReModifyActivity.this,"任务单价过高");
                        return;
                    }
                    //计算总体需花费积分
                    int total_num = tcm.getMainTasknum();
                    int finished_num = tcm.getMainTaskcomlpletednum();
                    int add_num = Integer.parseInt(task_nums_add.getText().toString());
                    int origin_price = tcm.getMainTaskunitprice();
                    int add_price = Integer.parseInt(task_compensation_add.getText().toString());


                    total_jf = (long)(total_num -finished_num) * add_price + (long)add_num * ((long)origin_price +add_price);

                    System.out.println(TAG+"total_num:"+String.valueOf(total_num)+ "    finished_num:" + String.valueOf(finished_num)+ "    add_num:" + String.valueOf(add_num)+ "    origin_price:" + String.valueOf(origin_price)
                    + "    add_price:" + String.valueOf(add_price)+"    total_jf:" + String.valueOf(total_jf));
                    if(String.valueOf(total_jf).length()> 8){
                        iscaupush = false;
                        ToastUtils.showSafeToast(ReModifyActivity.this,"任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        return;
                    }else{
                        iscaupush = true;
                    }
                    total_rmb =  div(total_jf,10000,3);

                   estimated_cost_jf.setText("预计使用："+String.valueOf(total_jf)+"积分，约 "+String.valueOf(total_rmb)+" 元");
                }
            }
        });

        /*任务提交*/
        task_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in a fixed order: the extra price must be present and a multiple
                // of 100 (so "0" passes), the count must be present, and the two may not both be
                // "0". After that the balance must be loaded and cover total_jf, and the last
                // computed total must have been within range.
                if("".equals(task_compensation_add.getText().toString())){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加积分，追加积分数需为100的整数倍");
                    return;
                }

                if(Integer.parseInt(task_compensation_add.getText().toString())%100!=0){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"追加积分数需为 100 的整数倍");
                    return;
                }
                if("".equals(task_nums_add.getText().toString())){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加任务数量");
                    return;
                }

                if("0".equals(task_compensation_add.getText().toString())&&"0".equals(task_nums_add.getText().toString())){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加积分或追加任务数量");
                    return;
                }

                if(rechargepoint == null){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"网络异常，请稍后重试");
                    return;
                }
                // The balance text is parsed only here, so it must be an integer string.
                if(total_jf > Integer.parseInt(rechargepoint)){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"充值账户积分不足，提交失败!");
                    return;
                }
                if(!iscaupush){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"使用积分过大");
                    return;
                }

                // Disabled to block repeated taps while the request is in flight. Every RePushTask
                // callback enables it again.
                task_submit.setEnabled(false);

                RePushTask();


            }
        });

    }

    /**
     * 修改任务
     */
    private void RePushTask() {

       // The dialog is created in init, after the requests start, so it exists by the time either
       // button can reach this point.
       ld.setMessage("修改信息提交中");
       ld.dialogShow();

        // Sends the raw field texts, not the computed total.
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl+"repush_task")
                .addParams("mainid", tcm.getMainId())
                .addParams("addnum", task_nums_add.getText().toString())
                .addParams("addprice", task_compensation_add.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"RePushTask onError",true);
                        ld.dismiss();
                        task_submit.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ld.dismiss();
                        LogUtil.d(TAG,"RePushTask onResponse:"+response,true);
                        // Only the literal body "fail", after trimming, counts as a server
                        // refusal. Any other body is taken as success, and the screen closes.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(ReModifyActivity.this,"修改任务失败，请稍后重试");
                            task_submit.setEnabled(true);
                            return;
                        }

                        task_submit.setEnabled(true);
                        ToastUtils.showSafeToast(ReModifyActivity.this,"修改任务成功");
                        finish();

                    }
                });
    }

    /**
     * Converts through Double.toString so that BigDecimal starts from the short decimal text
     * rather than the exact binary value. It then divides with half-up rounding to scale digits,
     * and a negative scale throws.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取所有标签名
     */

    private void getBindinginfo() {

        // Fetches the tag labels for this task's type. Failures are only logged, so the flow
        // layout simply stays empty.
        LogUtil.d(TAG,"getBindinginfo start",true);
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_rankinfo")
                .addParams("maintype", tcm.getMainType())
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"getBindinginfo onError",true);
                    }

                    @Override
                    public void onResponse(final String response, int id) {

                        LogUtil.d(TAG,"getBindinginfo onResponse:"+response,true);
                        if("fail".equals(response.trim())){
                            return;
                        }


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The body is a "#"-separated list. For example, "a#b" yields two
                                // tags.
                                String[] rankinfos = response.trim().split("#");
                                for(int i = 0 ; i < rankinfos.length ; i ++){
                                    strings.add(rankinfos[i]);
                                }
                                mStringTagAdapter1 = new StringTagAdapter(ReModifyActivity.this,strings);
                                mSingleTagFlowLayout.setAdapter(mStringTagAdapter1);

                                // Attaches the listener only after the adapter exists, so
                                // selections before the response arrives cannot reach it.
                                mStringTagAdapter1.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
                            }
                        });
                    }
                });

    }


    /**
     * mSingleTagFlowLayout 回调接口
     */
    public class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {
        /**
         * The private constructor means instances come only from within ReModifyActivity.
         */
        private MyOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> list) {
            System.out.println(TAG +"已选列表");
            // The joined string is built and then discarded; the selection is only logged.
            getRightsStr(list);
        }
    }

    /**
     * Joins the selected labels with "#". An empty list returns "".
     */
    private String getRightsStr(List<String> list) {

        if(list.size() == 0 ){
            return "";
        }
        String result = "";
        Iterator it1 = list.iterator();
        while (it1.hasNext()) {
            result += it1.next() + "#";
        }

        if(!"".equals(result)){
            // Drops the "#" that the loop leaves after the last item, so ["a","b"] gives "a#b"
            // rather than "a#b#".
            result = result.substring(0,result.length()-1);
        }

        return  result;
    }


    /**
     * 依据mainid获取任务详情
     */
    private void getTaskWithMainid() {
        // Loads the current task from the server and renders it. A "fail" body or a network error
        // only shows a toast, leaving the fields unfilled.
        LogUtil.d(TAG,"getTaskWithMainid start",true);
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();
        String url = EnjoyshopApplication.UsableUrl+"gettask_bymainid";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("mainid", tcm.getMainId())
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"getTaskWithMainid onError",true);
                        ToastUtils.showSafeToast(ReModifyActivity.this,"网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"getTaskWithMainid onResponse:"+response,true);
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(ReModifyActivity.this,"网络异常，请稍后重试");
                            return;
                        }

                        tcm_new = JSON.parseObject(response.trim(),TaskCenterMain.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // View updates are posted through runOnUiThread.
                                setupViews(tcm_new);
                            }
                        });
                    }
                });

    }

    /**
     * Loads the point balance. On error rechargepoint stays null, and submit keeps refusing with
     * the network message.
     */
    private void requestRechargePoint() {

        LogUtil.d(TAG,"requestRechargePoint start",true);
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();
        String url = EnjoyshopApplication.UsableUrl+"get_rechargepoint";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"requestRechargePoint onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"requestRechargePoint onResponse:"+response,true);
                        // Stored trimmed because the submit checks parse it with Integer.parseInt.
                        rechargepoint= response.trim();
                        rechargepoint_jf.setText("可用积分："+rechargepoint);
                    }
                });

    }



    /**
     * Builds fresh image lists and adapters on each call, then fills the text views and image
     * grids from the given task.
     */
    private void setupViews(TaskCenterMain tcm) {

        datas_qrimg = new ArrayList<>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg,this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference  = new GridViewReferenceImgesAdpter(datas_reference,this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        task_title_rec.setText(tcm.getMainTitle());


        task_nums.setText("任务数量："+tcm.getMainTasknum()+"个");
        task_compensation.setText("当前任务单价："+tcm.getMainTaskunitprice()+"积分");

        task_brief_detail.setText(tcm.getMainIntroduction());
        // Writing "0" into both fields fires the watchers. Once both hold "0", the total is 0 and
        // iscaupush becomes true, so the preview starts from zero.
        task_nums_add.setText("0");
        task_compensation_add.setText("0");


        // The link row is shown only for a non-empty link; otherwise it keeps whatever visibility
        // the layout gives it.
        if(!"".equals(tcm.getMainTasklink())){
            task_link_layout.setVisibility(View.VISIBLE);
            task_link.setText(tcm.getMainTasklink());
        }

        /*二维码图片*/
        String[] qrimgurls = tcm.getMainQRimgurl().split("#");
        // Splitting "" on "#" yields one empty element, so the check on the first element's length
        // is what detects "no QR images".
        System.out.println("qrimgurls size:"+qrimgurls.length);
        if(qrimgurls.length > 0 && qrimgurls[0].length() > 0 ){
            for(int i = 0 ; i < qrimgurls.length ; i ++){
                System.out.println("qrimgurls:"+qrimgurls[i]);
                datas_qrimg.add(qrimgurls[i]);
            }
            gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
        }

        /*参考图片*/
        String[] refurls = tcm.getMainImgurl().split("#");
        System.out.println("refurls size:"+refurls.length);
        // When reference image URLs are present, this branch makes qrimg_linearlayout visible; the
        // QR branch above does not touch it.
        if(refurls.length > 0 && refurls[0].length() > 0){
            qrimg_linearlayout.setVisibility(View.VISIBLE);
            for(int i = 0 ; i < refurls.length ; i ++){
                System.out.println("refurls:"+refurls[i]);
                datas_reference.add(refurls[i]);
            }
            gridViewAddImgesAdpter_reference.notifyDataSetChanged();
        }

        // Looks up the same view id that initView already assigned to task_submit.
        task_submit =  (Button)findViewById(R.id.task_submit);
    }

    /**
     * Only looks up views. Its caller, init, runs it before parsing the intent extras.
     */
    @Override
    public void initView() {
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        task_title_rec =  (TextView)findViewById(R.id.task_title_rec);
        task_nums =  (TextView)findViewById(R.id.task_nums);
        task_compensation =  (TextView)findViewById(R.id.task_compensation);
        task_brief_detail =  (TextView)findViewById(R.id.task_brief_detail);
        task_link =  (TextView)findViewById(R.id.task_link);

        task_nums_add =  (EditText) findViewById(R.id.task_nums_add);
        task_compensation_add = (EditText) findViewById(R.id.task_compensation_add);

        rechargepoint_jf = (TextView)findViewById(R.id.rechargepoint_jf);
        estimated_cost_jf = (TextView)findViewById(R.id.estimated_cost_jf);

        task_link_layout = (LinearLayout) findViewById(R.id.task_link_layout);
        qrimg_linearlayout = (LinearLayout) findViewById(R.id.qrimg_linearlayout);

        gv_img_qr = (GridView) findViewById(R.id.gv_img_qr);
        gv_img_sample = (GridView) findViewById(R.id.gv_img_sample);

        task_submit =  (Button)findViewById(R.id.task_submit);
    }


    /**
     * The right-hand button repeats the bottom button's checks in the same order, so the two entry
     * points accept and reject the same inputs.
     */
    private void initToolbar() {
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("修改任务信息");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("".equals(task_compensation_add.getText().toString())){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加积分，追加积分数需为100的整数倍");
                    return;
                }

                 if(Integer.parseInt(task_compensation_add.getText().toString())%100!=0){
                     ToastUtils.showSafeToast(ReModifyActivity.this,"追加积分数需为 100 的整数倍");
                     return;
                 }
                 if("".equals(task_nums_add.getText().toString())){
                     ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加任务数量");
                     return;
                 }

                 if("0".equals(task_compensation_add.getText().toString())&&"0".equals(task_nums_add.getText().toString())){
                     ToastUtils.showSafeToast(ReModifyActivity.this,"请输入追加积分或追加任务数量");
                     return;
                 }

                if(rechargepoint == null){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"网络异常，请稍后重试");
                    return;
                }
                if(total_jf > Integer.parseInt(rechargepoint)){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"充值账户积分不足，提交失败!");
                    return;
                }
                if(!iscaupush){
                    ToastUtils.showSafeToast(ReModifyActivity.this,"使用积分过大");
                    return;
                }

                // Disables the bottom button even though this tap came from the toolbar, so that
                // button cannot start a second request while this one runs.
                task_submit.setEnabled(false);


                RePushTask();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar. The second statusBarDarkFont call, with 0.2
        // alpha, replaces the first.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarDarkFont(false);
        bar.statusBarDarkFont(true,0.2f);
        bar.statusBarColor(R.color.colorPrimary);
        bar.init();
    }

    /**
     * Adds nothing to the base lifecycle handling; the same holds for onPause and onStop below.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Supplies the layout that BaseActivity inflates, whose ids initView looks up.
     */
    @Override
    public int getContentResourseId() {
        return R.layout.activity_re_modify;
    }

}
