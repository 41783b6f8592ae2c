/*
 * Lets the user edit and resubmit an existing task. The task arrives as JSON in the launching
 * Intent's "task" extra and is parsed into a TaskCenterMain. Its fields and its '#'-separated
 * image URL lists prefill the form and two image grids. While the unit price or count is edited,
 * watchers show an estimated points cost and its yuan equivalent, and the available points come
 * from a server GET. Submit checks the fields in a fixed order, writes them back onto the same
 * TaskCenterMain, marks it under review and posts it as JSON; success clears the form, and failure
 * restores the task's original review status so it can be sent again.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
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
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMainModel;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RePushTaskActivity extends BaseActivity{
    private String TAG = "RePushTaskActivity ";
    /**
     * Available points, taken as the trimmed server response; it stays null until
     * requestRechargePoint receives a response.
     */
    private String rechargepoint;
    private TextView task_gold_01, task_gold_02, task_gold_03, task_gold_04, task_gold_05;
    private TextView estimated_cost_jf, rechargepoint_jf;
    private EditText task_title_user, task_link_user, task_content_user, task_price_user, task_nums_user;
    private EditText task_frequency_user, task_valide_time;
    private GridView gv_img_qr, gv_img_sample;
    private Button task_submit;
    private List<String> datas_qrimg;
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    private View view; //自定义布局；
    private LinearLayout qrimg_linearlayout;
    /**
     * The task being edited: replaced in init by the object parsed from the Intent JSON, then
     * updated in place on submit, and this same object is what gets posted.
     */
    private TaskCenterMain tcm = new TaskCenterMain();
    private LoadingDialog ld;
    private String mainType;//任务分类
    private String mainid = "";
    /**
     * Raw Intent JSON, kept so the submit error path can re-parse the task's original status.
     */
    private String task = "";
    private boolean isgetmodel = false; //是否已获取任务模板数据
    /**
     * Filled by RePushTaskActivity_ViewBinding rather than by findViewById in initView.
     */
    @BindView(R.id.bidding_ranking)
    public LinearLayout bidding_ranking; //竞价排名布局
    @BindView(R.id.single_flow_layout)
    public TagFlowLayout mSingleTagFlowLayout;
    private List<String> strings = new ArrayList<>();
    public StringTagAdapter mStringTagAdapter1;
    public TaskCenterMainModel tcmm = new TaskCenterMainModel();

    /**
     * Receives the tags picked in the tag layout and writes them, joined with '#' by getRightsStr,
     * into the unit-price field, which in turn fires that field's cost watcher.
     */
    public class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MyOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> selected) {
            System.out.println(TAG+"已选列表");
            String rightsstr = getRightsStr(selected);
            task_price_user.setText(rightsstr);
        }
    }

    //例子：1#2#4
    public String StringArray_toString(String onecontent_a,String onecontent_b,String edit_string){
        // Prefixes each '#'-separated piece of edit_string with "onecontent_a/onecontent_b/" and
        // rejoins the pieces with '#': ("a","b","1#2#4") gives "a/b/1#a/b/2#a/b/4".
        String url = "";
        String[] imgurls_array = null;
        imgurls_array = edit_string.split("#");
        // split drops trailing empty strings, so input made only of '#' characters gives an empty
        // array and returns "". Empty input still gives one empty piece and returns "a/b/".
        if(imgurls_array.length<1){
            return url;
        }else{
            for(int i=0;i<imgurls_array.length;i++){
                String oneimgurl = onecontent_a+"/"+onecontent_b+"/"+imgurls_array[i];
                url = url+oneimgurl+"#";
            }
            // Removes the '#' appended after the last piece; the loop has run at least once here,
            // so url is never empty.
            if(!"".equals(url)){
                url = url.substring(0,url.length()-1);
            }
            return  url;
        }
    }

    /**
     * 精确除法
     *
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位
     * @return 除法的结果
     */
    public double div(double v1, double v2, int scale) {
        // Scale 0 is allowed and rounds to a whole number; only a negative scale throws.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        } else {
            // Going through Double.toString uses the decimal the double prints as, not its exact
            // binary value. Rounding is half-up at the given scale: 12345 / 10000 at scale 3 is
            // 1.2345, which becomes 1.235. A zero divisor makes BigDecimal.divide throw
            // ArithmeticException.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    @Override
    public void initImmersionBar() {
        // Parent setup runs first. The bar then treats the toolbar as the title bar, uses dark
        // status-bar icons and a white navigation bar, and init() applies these settings.
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.colorWhite);
        immersionBar.init();
    }

    @Override
    public void init() {
        Intent myintent = getIntent();
        // getExtras() is dereferenced directly, so this screen must be started with an Intent
        // carrying the "task" extra.
        task = myintent.getExtras().getString("task"); //传递过来的任务数据
        System.out.println("task:"+task);
        // tcm must be parsed before initView, which reads its fields to prefill the form.
        tcm = JSON.parseObject(task, TaskCenterMain.class);
        mainid = tcm.getMainId();
        System.out.println(TAG+"mainid:"+mainid);
        // The lists are created before initView fills them with image URLs. The adapters below
        // wrap these same lists, so the grids show the prefilled images.
        datas_qrimg = new ArrayList<>();
        datas_reference = new ArrayList<>();
        initView(); //初始化资源
        ld = new LoadingDialog(this);
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, RePushTaskActivity.this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, RePushTaskActivity.this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);
        // The response arrives asynchronously and replaces the available-points label that
        // initView set.
        requestRechargePoint(); //获取可用积分
        // Watchers are attached after initView prefills the fields, so the prefilled values
        // produce no estimate; an estimate appears only after the price or count is edited.
        task_price_user.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty. Limits of 6 digits for the count and 8 for the
                // unit price keep each value within int range for parseInt.
                if(!"".equals(task_price_user.getText().toString())&&!"".equals(task_nums_user.getText().toString())){
                    if(task_nums_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(RePushTaskActivity.this,"任务数量过多");
                    }else if(task_price_user.getText().toString().length()>8){
                        ToastUtils.showSafeToast(RePushTaskActivity.this,"任务单价过高");
                    }else{
                        // The cast widens the first factor to long, so the product is computed in
                        // long: at most 99,999,999 × 999,999, which fits.
                        long price = (long) Integer.parseInt(task_price_user.getText().toString()) * Integer.parseInt(task_nums_user.getText().toString());
                        // Totals over 9 digits are rejected: 10000 × 100000 = 1,000,000,000 has 10
                        // digits. A total of 5000 points shows as about 0.5 yuan.
                        if(String.valueOf(price).length()>9){
                            ToastUtils.showSafeToast(RePushTaskActivity.this,"任务总价过高");
                            estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        }else {
                            //按 10000 积分折合 1 元估算
                            double estimatedtotal = div(price, 10000, 3);
                            estimated_cost_jf.setText("预计使用：" + String.valueOf(price) + "积分，约 " + String.valueOf(estimatedtotal) + " 元");
                        }
                    }
                }
            }
        });
        // Same computation as the unit-price watcher, so editing either field refreshes the
        // estimate.
        task_nums_user.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(!"".equals(task_price_user.getText().toString())&&!"".equals(task_nums_user.getText().toString())){
                    if(task_nums_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(RePushTaskActivity.this,"任务数量过多");
                    }else if(task_price_user.getText().toString().length()>8){
                        ToastUtils.showSafeToast(RePushTaskActivity.this,"任务单价过高");
                    }else{
                        long price = (long) Integer.parseInt(task_price_user.getText().toString()) * Integer.parseInt(task_nums_user.getText().toString());
                        if(String.valueOf(price).length()>9){
                            ToastUtils.showSafeToast(RePushTaskActivity.this,"任务总价过高");
                            estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                        }else {
                            //按 10000 积分折合 1 元估算
                            double estimatedtotal = div(price, 10000, 3);
                            estimated_cost_jf.setText("预计使用：" + String.valueOf(price) + "积分，约 " + String.valueOf(estimatedtotal) + " 元");
                        }
                    }
                }
            }
        });
        task_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mianisuse = tcm.getMainIsuse();
                // "n" means under review. Submitting sets it to "n" on this same object, so a
                // second press after a submit is refused here; a failed submit restores the value.
                if("n".equals(mianisuse)){
                    ToastUtils.showSafeToast(RePushTaskActivity.this,"审核中任务无法重新发布！");
                }else{
                    Date mainCreat = new Date();
                    Date mainEndtime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mainCreat.setTime(System.currentTimeMillis());
                    // The formatted string is only printed; the Date itself is what goes into the
                    // task.
                    String mainCreat_s = formatter.format(mainCreat); //发布日期
                    System.out.println("task_submit dateStr:"+ mainCreat_s);
                    // Checks run in the order title, content, unit price, count, frequency,
                    // validity, and stop at the first failure with a toast; the link has no check.
                    // Fields already copied onto tcm stay changed when a later check fails.
                    if(!"".equals(task_title_user.getText().toString())){
                        tcm.setMainTitle(task_title_user.getText().toString());
                        tcm.setMainTasklink(task_link_user.getText().toString());
                        if(!"".equals(task_content_user.getText().toString())){
                            tcm.setMainIntroduction(task_content_user.getText().toString());
                            if(!"".equals(task_price_user.getText().toString())){
                                // A unit price that is not a valid int, including a number beyond
                                // int range, throws NumberFormatException and is reported as too
                                // high.
                                try {
                                    tcm.setMainTaskunitprice(Integer.parseInt(task_price_user.getText().toString()));
                                } catch (NumberFormatException e) {
                                    ToastUtils.showSafeToast(RePushTaskActivity.this,"任务单价过高");
                                    return;
                                }
                                // Count and frequency must parse to a positive int; zero or a
                                // negative value is refused with the empty-field message.
                                if("".equals(task_nums_user.getText().toString())||Integer.parseInt(task_nums_user.getText().toString())<=0){
                                    ToastUtils.showSafeToast(RePushTaskActivity.this,"任务个数不能为空");
                                }else{
                                    tcm.setMainTasknum(Integer.parseInt(task_nums_user.getText().toString()));
                                    if("".equals(task_frequency_user.getText().toString())||Integer.parseInt(task_frequency_user.getText().toString())<=0){
                                        ToastUtils.showSafeToast(RePushTaskActivity.this,"任务完成频度不能为空");
                                    }else{
                                        tcm.setMainTaskfrequency(Integer.parseInt(task_frequency_user.getText().toString()));
                                        if(!"".equals(task_valide_time.getText().toString())){
                                            // Validity is in hours: 24 becomes 86,400 seconds,
                                            // then 86,400,000 ms added to now for the end time.
                                            long valid_time = new Long(Integer.parseInt(task_valide_time.getText().toString())) * 60 * 60; //小时转化秒
                                            mainEndtime.setTime(System.currentTimeMillis() + valid_time*1000);
                                            tcm.setMainEndtime(mainEndtime);
                                            // The reviewer and review time are cleared and the
                                            // status is set to "n", so the resubmitted task goes
                                            // back for review; the creation time is reset to now.
                                            tcm.setMainReviewer("");
                                            tcm.setMainReviewtime(null);
                                            tcm.setMainIsuse("n");
                                            tcm.setMainCreat(mainCreat);
                                            submitTaskData(tcm); //提交数据到服务器
                                        }else{
                                            ToastUtils.showSafeToast(RePushTaskActivity.this,"任务有效时间不能为空");
                                        }
                                    }
                                }
                            }else{
                                ToastUtils.showSafeToast(RePushTaskActivity.this,"任务单价不能为空");
                            }
                        }else{
                            ToastUtils.showSafeToast(RePushTaskActivity.this,"任务简介不能为空");
                        }
                    }else{
                            ToastUtils.showSafeToast(RePushTaskActivity.this,"任务标题不能为空");
                    }
                }
            }
        });
    }

    @Override
    public int getContentResourseId(){
        return R.layout.activity_re_push_task;
    };

    @Override
    public void initView(){
        estimated_cost_jf = (TextView) findViewById(R.id.estimated_cost_jf);
        rechargepoint_jf = (TextView) findViewById(R.id.rechargepoint_jf);
        task_title_user = (EditText)findViewById(R.id.task_title_user);
        task_link_user = (EditText)findViewById(R.id.task_link_user);
        task_content_user = (EditText)findViewById(R.id.task_content_user);
        task_price_user = (EditText)findViewById(R.id.task_price_user);
        task_nums_user = (EditText)findViewById(R.id.task_nums_user);
        task_frequency_user = (EditText)findViewById(R.id.task_frequency_user);//完成频度
        task_valide_time = (EditText)findViewById(R.id.task_valide_time);//任务有效时间
        qrimg_linearlayout = (LinearLayout)findViewById(R.id.qrimg_linearlayout);
        gv_img_qr = (GridView)findViewById(R.id.gv_img_qr);
        gv_img_sample = (GridView)findViewById(R.id.gv_img_sample);
        task_submit = (Button)findViewById(R.id.task_submit); //提交任务
        task_gold_01 = (TextView)findViewById(R.id.task_gold_01);
        task_gold_02 = (TextView)findViewById(R.id.task_gold_02);
        task_gold_03 = (TextView)findViewById(R.id.task_gold_03);
        task_gold_04 = (TextView)findViewById(R.id.task_gold_04);
        task_gold_05 = (TextView)findViewById(R.id.task_gold_05);
        task_gold_01.setText("0");
        task_gold_02.setText("0");
        task_gold_03.setText("0");
        task_gold_04.setText("0");
        task_gold_05.setText("0");
        // Prefills each input from tcm; numeric fields are shown via String.valueOf.
        task_title_user.setText(tcm.getMainTitle());
        task_link_user.setText(tcm.getMainTasklink());
        task_content_user.setText(tcm.getMainIntroduction());
        task_price_user.setText(String.valueOf(tcm.getMainTaskunitprice()));
        task_nums_user.setText(String.valueOf(tcm.getMainTasknum()));
        rechargepoint_jf.setText("可用积分："+rechargepoint);
        task_frequency_user.setText(String.valueOf(tcm.getMainTaskfrequency()));
        // Validity is not taken from the task; it starts at 24 hours.
        task_valide_time.setText("24");
        //////////////////添加图片///起买图////////////////////////
        if(tcm.getMainImgurl() != null && !"".equals(tcm.getMainImgurl())){
            String[] imgurls = tcm.getMainImgurl().split("#"); //参考图
            System.out.println("imgurls size:"+imgurls.length);
            if(imgurls.length>0&&!"".equals(imgurls[0])){
                for(int i=0;i<imgurls.length;i++){
                    System.out.println("imgurls:"+imgurls[i]);
                    datas_reference.add(imgurls[i]);
                }
            }
        }
        // QR images follow the same rule, and their section is made visible only when at least one
        // URL is added.
        if(tcm.getMainQRimgurl() != null && !"".equals(tcm.getMainQRimgurl())){
            String[] qrimgurls = tcm.getMainQRimgurl().split("#"); //起买图
            System.out.println("qrimgurls size:"+qrimgurls.length);
            if(qrimgurls.length>0&&!"".equals(qrimgurls[0])){
                qrimg_linearlayout.setVisibility(View.VISIBLE);
                for(int i=0;i<qrimgurls.length;i++){
                    System.out.println("qrimgurls:"+qrimgurls[i]);
                    datas_qrimg.add(qrimgurls[i]);
                }
            }
        }
    }

    private void requestRechargePoint(){

        LogUtil.d(TAG,"requestRechargePoint start",true);
        // GETs UsableUrl + "get_rechargepoint" with the logged-in username; the trimmed body is
        // the points value shown. On error only a log entry is written, and the label keeps its
        // earlier text.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get().url(EnjoyshopApplication.UsableUrl + "get_rechargepoint")
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestRechargePoint onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestRechargePoint onResponse:"+response,true);
                rechargepoint = response.trim();
                rechargepoint_jf.setText("可用积分："+rechargepoint);
            }
        });
    }

    //获取任务模板
    private void requestTaskData(){
        ld.setMessage("获取模板数据中");
        ld.dialogShow();
        OkHttpUtils
                .get().url(EnjoyshopApplication.UsableUrl + "get_taskmodel")
                .addParams("mainType", tcm.getMainType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestTaskData onError",true);
                ld.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                ld.dismiss();
                bidding_ranking.setVisibility(View.VISIBLE); //竞价排名布局
                LogUtil.d(TAG, "requestTaskData onResponse response:"+response,true);
                tcmm = JSON.parseObject(response,TaskCenterMainModel.class);
                String mainBidding = tcmm.getMainBidding(); //竞价价格列表
                String[] mainBiddings = mainBidding.split("#"); //竞价排名价格
                for(int i = 0;i<mainBiddings.length;i++){
                    strings.add(mainBiddings[i]);
                }
                mStringTagAdapter1 = new StringTagAdapter(RePushTaskActivity.this,strings);
                mSingleTagFlowLayout.setAdapter(mStringTagAdapter1);
                mStringTagAdapter1.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
                isgetmodel = true;
            }
        });
    }

    //将任务数据转为JSON并重新发布
    private void submitTaskData(TaskCenterMain tcm){
        // JSON of the whole updated task, sent as the single form field "task".
        String jsonstr = JSON.toJSONString(tcm);//将数据转换成String类型
        LogUtil.d(TAG,"requestTaskData start jsonstr:"+jsonstr,true);
        RePushTask(jsonstr); //重新发布任务
    }

    private void RePushTask(String jsonstr){
        // POSTs to "repush_task"; the loading dialog is dismissed on both outcomes.
        ld.setMessage("重新发布任务中");
        ld.dialogShow();
        OkHttpUtils
                .post().url(EnjoyshopApplication.UsableUrl + "repush_task")

                .addParams("task",jsonstr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "RePushTask onError",true);
                ld.dismiss();
                // Re-parses the original Intent JSON to restore the status the task had before
                // submit, so the in-review check in the submit handler lets the user retry.
                tcm.setMainIsuse(JSON.parseObject(task, TaskCenterMain.class).getMainIsuse());
                ToastUtils.showSafeToast(RePushTaskActivity.this,"重新发布任务失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Any response reaching here is treated as success, and the body is only logged.
                // The form and both image lists are cleared, and the adapters are notified so the
                // grids empty.
                ld.dismiss();
                LogUtil.d(TAG, "requestRechargePoint onResponse:"+response,true);
                task_title_user.setText("");
                task_link_user.setText("");
                task_content_user.setText("");
                task_price_user.setText("");
                task_nums_user.setText("");
                rechargepoint_jf.setText("");
                estimated_cost_jf.setText("");
                task_frequency_user.setText("");
                task_valide_time.setText("");
                datas_reference.clear();
                datas_qrimg.clear();
                gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                ToastUtils.showSafeToast(RePushTaskActivity.this,"发布任务成功");
            }
        });
    }

    /**
     * 获取竞价排名标签
     **/
    private String getRightsStr(List<String> selected){
        // Joins the selected tags with '#': ["5","10"] gives "5#10", and an empty list gives "".
        String rightsstr="";
        if(selected.size() == 0)
            return rightsstr;
        for (Object select : selected) {
            rightsstr+=select+"#";
        }
        if(!"".equals(rightsstr)){
            rightsstr = rightsstr.substring(0,rightsstr.length()-1);
        }
        return rightsstr;
    }
}
