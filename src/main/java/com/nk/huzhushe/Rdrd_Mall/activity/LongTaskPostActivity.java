/*
 * Drives a form for publishing a long-running task. The user picks a task type, a per-task time
 * limit and a number of valid days from drop-down popups, fills in the text fields, and attaches
 * QR and sample images through an image picker. Price and count edits recompute the estimated
 * points cost and set the iscanpush flag that submission checks later, while the balance fetched
 * into rechargepoint caps the total. Picked image paths reach the grids through handler messages.
 * The form can be saved as a template in the local database, or filled back from one chosen in a
 * full-screen popup. Submission checks the fields in order, copies them into tcl, compresses the
 * images on a worker thread and posts everything as one multipart request, finishing on a
 * "success" reply.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.LongTaskTypeListAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.LongTaskType;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongModel;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Call;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ImagePicker;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.TaskModelChooseAdapter;

/**
 * Form state lives in the bound views plus the lists and flags below. tcl collects the values for
 * a submission and model the values for a template, and both are filled from the view contents
 * only when their button is pressed.
 */
public class LongTaskPostActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    /**
     * Set once in the constructor. It is empty when no user was logged in at that point, and is
     * then sent as-is as the balance query parameter and as the task creator.
     */
    public String username;
    /**
     * Templates are reread from the database each time the toolbar's right button is pressed, and
     * updatePopupView hands this list to the chooser adapter.
     */
    public List<TaskCenterLongModel> modellist;
    @BindView(R.id.tvLongTaskType)
    public TextView tvLongTaskType;
    @BindView(R.id.etTaskAppName)
    public EditText etTaskAppName;
    @BindView(R.id.task_title_user)
    public EditText task_title_user;
    @BindView(R.id.task_link_user)
    public EditText task_link_user;
    @BindView(R.id.task_price_user)
    public EditText task_price_user;
    @BindView(R.id.estimated_cost_jf)
    public TextView estimated_cost_jf;
    @BindView(R.id.task_generatemodel)
    public Button task_generatemodel;
    @BindView(R.id.task_nums_user)
    public EditText task_nums_user;
    @BindView(R.id.task_noun_explain)
    public Button task_noun_explain;
    @BindView(R.id.rechargepoint_jf)
    public TextView rechargepoint_jf;
    @BindView(R.id.contract_checkbox)
    public CheckBox contract_checkbox;
    @BindView(R.id.task_submit)
    public Button task_submit;
    @BindView(R.id.task_content_user)
    public EditText task_content_user;
    @BindView(R.id.gv_qrimg)
    public GridView gv_qrimg;
    private GridViewAddImgesNumAdpter gvAdpter_qrimg;
    /**
     * Reads all templates for the chooser and stores a new one when the generate button is
     * pressed.
     */
    public DatabaseService dbService;
    private String TAG = "LongTaskPostActivity ";
    /**
     * A single template object that the generate button overwrites field by field and saves under
     * a fresh UUID. Choosing a template replaces it with the chosen entry, so a later save
     * modifies that entry's object.
     */
    public TaskCenterLongModel model;
    /**
     * Balance text from get_rechargepoint, trimmed. It stays null until that request answers;
     * while it is null, submit re-requests it and stops. It is parsed with Integer.parseInt only
     * during submission.
     */
    private String rechargepoint;
    /**
     * The task being submitted. The submit handler sets its fields one by one as each check
     * passes, so a rejected attempt can leave earlier fields holding values from that attempt
     * until the next press overwrites them.
     */
    public TaskCenterLong tcl;
    /**
     * Rows for the QR grid, each a map with the single key "path". It is created fresh in init and
     * filled by handler messages or by a chosen template.
     */
    private List<Map<String, Object>> datas_qrimg;
    private LoadingDialog ld;
    /**
     * Passed to ImageUtil.CompressImageWithRequestCode for QR images, while requestcode_gw is
     * passed for sample images. Neither is used as an activity request code, since picker results
     * arrive through the registered launchers.
     */
    private int requestcode_qrimg = 1111;
    private int requestcode_gw = 2222;
    @BindView(R.id.gw)
    public GridView gw;
    @BindView(R.id.task_valide_time)
    public EditText task_valide_time;
    @BindView(R.id.ly_search)
    public LinearLayout ly_search;

    @BindView(R.id.status_bar_view)
    public View mStatus_bar_view;
    /**
     * Each drop-down window is rebuilt on every open. The field holds the current one so its item
     * listener can dismiss it.
     */
    private PopupWindow mPopWin_doTaskLimit;
    private ListView rootList_doTaskLimit;
    private LinearLayout layout_doTaskLimit;
    @BindView(R.id.llLongTaskDoTaskLimit)
    public LinearLayout llLongTaskDoTaskLimit;
    @BindView(R.id.tvLongTaskDoTaskLimit)
    public TextView tvLongTaskDoTaskLimit;

    @BindView(R.id.llLongTaskActiveTime)
    public LinearLayout llLongTaskActiveTime;
    @BindView(R.id.tvLongTaskActiveTime)
    public TextView tvLongTaskActiveTime;
    private PopupWindow mPopWin_TaskActiveTime;
    private ListView rootList_TaskActiveTime;
    private LinearLayout layout_TaskActiveTime;

    @BindView(R.id.llLongTaskType)
    public LinearLayout llLongTaskType;
    private PopupWindow mPopWin_LongTaskType;
    private ListView rootList_LongTaskType;
    private LinearLayout layout_LongTaskType;
    /**
     * Per-task time-limit choices in minutes, filled in init and shown by
     * showPopupWindow_DoTaskLimit. The chosen text is parsed back to an int when a template is
     * saved or a task is submitted.
     */
    private List<String> doTaskLimitlist=new ArrayList<>();
    /**
     * Validity choices in days, the last being 9999. The chosen text becomes the end-time offset
     * in submit.
     */
    private List<String> TaskActiveTimelist=new ArrayList<>();
    /**
     * Task types from LongTaskTypeGet. The list is replaced whole when the response arrives, so a
     * type popup opened before then lists nothing.
     */
    private List<LongTaskType> LongTaskTypelist=new ArrayList<>();
    /**
     * Minimum unit price in points for the selected type, set when a type is picked from the popup
     * or matched from a template. It is 0 until then, which leaves only the 100-point floor in
     * submit.
     */
    private int PriceLimit=0;
    @BindView(R.id.ivPriceReduce)
    public ImageView ivPriceReduce;
    @BindView(R.id.ivNumReduce)
    public ImageView ivNumReduce;
    @BindView(R.id.ivNumPlus)
    public ImageView ivNumPlus;
    @BindView(R.id.ivPricePlus)
    public ImageView ivPricePlus;
    /**
     * Set by the price and count watchers: true after a total of at most 8 digits, false after a
     * longer one. Empty fields and the too-many or too-high branches leave it unchanged, and
     * submit refuses while it is false.
     */
    private boolean iscanpush=false;
    /**
     * Rows for the sample-image grid gw, in the same one-key map form as datas_qrimg.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * Builds the empty tcl, model and template list and reads the logged-in username once. A login
     * or logout while this activity lives does not change username.
     */
    public LongTaskPostActivity()
    {
        tcl=new TaskCenterLong();
        modellist=new ArrayList<>();
        model=new TaskCenterLongModel();
        dbService=new DatabaseService(this);
        // A null getUser_2() gives an empty username; otherwise the name is trimmed.
        username=(EnjoyshopApplication.getUser_2()==null)?"":EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
    }

    @Override
    public void init() {
        // The fetch runs only when nothing has been loaded yet. The request is asynchronous, so
        // the list is still empty when init returns.
        if(LongTaskTypelist.size()==0){
            requestLongTaskType();
        }
        // Filling only an empty list keeps a repeated init from appending duplicate choices.
        if(doTaskLimitlist.size()==0){
            //今日任务单次做任务时长*（一天任务做几次+一天广告点击次数)*60
            doTaskLimitlist.add("15");
            doTaskLimitlist.add("30");
            doTaskLimitlist.add("45");
            doTaskLimitlist.add("60");
            doTaskLimitlist.add("90");
            doTaskLimitlist.add("120");
        }
        if(TaskActiveTimelist.size()==0){
            TaskActiveTimelist.add("1");
            TaskActiveTimelist.add("2");
            TaskActiveTimelist.add("3");
            TaskActiveTimelist.add("4");
            TaskActiveTimelist.add("5");
            TaskActiveTimelist.add("6");
            TaskActiveTimelist.add("7");
            // 9999 days is about 27 years. Submit multiplies the day count as a Long: 9999 ×
            // 86,400,000 = 863,913,600,000 ms, which is beyond int range.
            TaskActiveTimelist.add("9999");
        }

        datas_qrimg=new ArrayList<>();
        // Each grid gets its own row list. Rows are appended later by handler messages, so these
        // lists must exist before any picker result arrives.
        gvAdpter_qrimg=new GridViewAddImgesNumAdpter(datas_qrimg,this,2);
        gv_qrimg.setAdapter(gvAdpter_qrimg);

        datas=new ArrayList<>();
        gridViewAddImgesAdpter=new GridViewAddImgesNumAdpter(datas,this,4);
        gw.setAdapter(gridViewAddImgesAdpter);

        ld=new LoadingDialog(this);

        // Fetches the balance used both for the label and for the submit-time check against price
        // × count.
        requestRechargePoint();

        initToolbar();

        // All three drop-downs are sized to ly_search's current width and height, so they take
        // that view's laid-out size at tap time.
        llLongTaskType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 设置分类PopupWindow（关联搜索栏信息）
                showPopupWindow_Type(ly_search.getWidth(),ly_search.getHeight());
            }
        });

        llLongTaskActiveTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 设置分类PopupWindow（关联搜索栏信息）
                showPopupWindow(ly_search.getWidth(),ly_search.getHeight());
            }
        });

        llLongTaskDoTaskLimit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 设置分类PopupWindow（关联搜索栏信息）
                showPopupWindow_DoTaskLimit(ly_search.getWidth(),ly_search.getHeight());
            }
        });

        // Recomputes the estimated cost on every price change, but only when both price and count
        // are non-empty. The digit-length guards come first: a count of at most 4 digits and a
        // price of at most 6 both parse as int, and their product, at most 9,999 × 999,999 =
        // 9,998,990,001, fits in a long. For example, price 500 and count 10 give 5,000 points,
        // and div(5000, 10000, 3) gives 0.5 yuan.
        task_price_user.addTextChangedListener(new MyEditTextChangeListener(){
            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(task_price_user.getText().toString())&&!"".equals(task_nums_user.getText().toString())) {
                    if(task_nums_user.getText().toString().length()>4){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务数量过多");
                    }else if(task_price_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价过高");
                    }else{
                        // The cast applies to the first parsed value, so the multiplication is
                        // done in long rather than in int.
                        long sum= (long) Integer.parseInt(task_price_user.getText().toString())*Integer.parseInt(task_nums_user.getText().toString());
                        // More than 8 digits means 100,000,000 points or more. The estimate then
                        // shows zero and iscanpush blocks submission.
                        if(String.valueOf(sum).length()>8){
                            iscanpush=false;
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务总价过高");
                            estimated_cost_jf.setText("预计使用：" + "0" + "积分，约 " + "0" + " 元");
                        }else{
                            iscanpush=true;
                            // 10,000 points count as one yuan, rounded half up to 3 decimals; for
                            // example, 12,345 points gives 1.235.
                            double y = div((double) sum, 10000, 3);
                            estimated_cost_jf.setText("预计使用：" + String.valueOf(sum) + "积分，约 " + String.valueOf(y) + " 元");
                        }
                    }
                }
            }
        });
        // Same computation as the price watcher, so editing either field refreshes both the
        // estimate and iscanpush.
        task_nums_user.addTextChangedListener(new MyEditTextChangeListener(){
            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(task_price_user.getText().toString())&&!"".equals(task_nums_user.getText().toString())) {
                    if(task_nums_user.getText().toString().length()>4){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务数量过多");
                    }else if(task_price_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价过高");
                    }else{
                        long sum= (long) Integer.parseInt(task_price_user.getText().toString())*Integer.parseInt(task_nums_user.getText().toString());
                        if(String.valueOf(sum).length()>8){
                            iscanpush=false;
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务总价过高");
                            estimated_cost_jf.setText("预计使用：" + "0" + "积分，约 " + "0" + " 元");
                        }else{
                            iscanpush=true;
                            double y = div((double) sum, 10000, 3);
                            estimated_cost_jf.setText("预计使用：" + String.valueOf(sum) + "积分，约 " + String.valueOf(y) + " 元");
                        }
                    }
                }

            }
        });

        // Steps the price down by 100 points, snaps it to a multiple of 100 and never goes below
        // 500. For example, 750 becomes 650 and then 600; 550 becomes 450, which is under 500, so
        // 500 is set with a toast. Each setText fires the price watcher, which refreshes the
        // estimate.
        ivPriceReduce.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //如果用户输入了单价，加减一元钱（100积分）
                if (!"".equals(task_price_user.getText().toString())) {
                    int userprice = Integer.parseInt(task_price_user.getText().toString());
                    // A typed value under 500 is raised to 500 instead of being stepped.
                    if (userprice < 500) {
                        task_price_user.setText("500");
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能低于500积分");
                    } else {
                        if((userprice-100)<500){
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能低于500积分");
                            task_price_user.setText("500");
                        }else{
                            userprice = (userprice - 100) / 100 * 100;
                            task_price_user.setText(String.valueOf(userprice));
                        }
                    }
                }
            }});
        // Steps up by 100 and then snaps down to a multiple of 100. For example, 750 becomes 850
        // and then 800, and 600 becomes 700. A typed value under 500 is first raised to 500.
        ivPricePlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //如果用户输入了单价，加减一元钱（100积分）
                if (!"".equals(task_price_user.getText().toString())) {
                    int userprice = Integer.parseInt(task_price_user.getText().toString());
                    if(userprice < 500){
                        task_price_user.setText("500");
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能低于500积分");
                    }else{
                        if((userprice+100)<500){
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能低于500积分");
                            task_price_user.setText("500");
                        }else{
                            userprice = (userprice + 100) / 100 * 100;
                            task_price_user.setText(String.valueOf(userprice));
                        }
                    }
                }
            }});
        // Lowers the count by one with a floor of 5. For example, 6 becomes 5, and 5 stays 5 with
        // a toast. An empty field is left untouched, and every setText fires the count watcher.
        ivNumReduce.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!"".equals(task_nums_user.getText().toString())) {
                    int userprice = Integer.parseInt(task_nums_user.getText().toString());
                    if(userprice < 5){
                        task_nums_user.setText("5");
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务个数不能低于5个");
                    }else{
                        userprice=userprice-1;
                        if(userprice < 5){
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务个数不能低于5个");
                            task_nums_user.setText("5");
                        }else{
                            task_nums_user.setText(String.valueOf(userprice));
                        }
                    }
                }
            }});
        // Raises the count by one; a typed value under 5 is first set to 5. No upper bound is
        // applied here: the count watcher and submit handle counts longer than 4 digits.
        ivNumPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!"".equals(task_nums_user.getText().toString())) {
                    int userprice = Integer.parseInt(task_nums_user.getText().toString());
                    if(userprice < 5){
                        task_nums_user.setText("5");
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务个数不能低于5个");
                    }else{
                        userprice=userprice+1;
                        if(userprice < 5){
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务个数不能低于5个");
                            task_nums_user.setText("5");
                        }else{
                            task_nums_user.setText(String.valueOf(userprice));
                        }
                    }
                }
            }});

        // Receives the picker's result for the QR grid. Each selected path is posted to handler
        // instead of being added directly, so the row list and adapter change inside handler's
        // message processing.
        ActivityResultLauncher selectQRImageActivityResultLauncher=registerForActivityResult(new StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        //处理result
                        Intent data = result.getData();
                        // Only result code 1004 from the image picker is handled. The selected
                        // items are read from the "extra_result_items" extra as a list of
                        // ImageItem.
                        if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                            if (data != null) {
                                boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                                // The list is read without a null check, so the picker must put it
                                // under this key whenever it returns RESULT_CODE_ITEMS.
                                for (int i=0;i<images.size();i++){
                                    ImageItem myitem = images.get(i);
                                    Message msg = new Message();
                                    // This what value is the one handler's first case matches in
                                    // order to append to datas_qrimg. The sample launcher below
                                    // uses the other value.
                                    msg.what = -1431655766;
                                    msg.obj = myitem.path;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                });
        // Any tap on a QR grid cell opens the picker with a limit of 3 per pick. Picks are
        // appended to earlier ones, and submit rejects more than one QR image in total.
        gv_qrimg.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setSelectLimit(3);
                Intent intent1 = new Intent(LongTaskPostActivity.this, ImageGridActivity.class);
                selectQRImageActivityResultLauncher.launch(intent1);
            }});

        // Same flow for the sample grid gw. Each path is posted with the second message code, so
        // handler appends it to datas.
        ActivityResultLauncher selectImageActivityResultLauncher=registerForActivityResult(new StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        //处理result
                        Intent data = result.getData();
                        if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                            if (data != null) {
                                boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                                for (int i=0;i<images.size();i++){
                                    ImageItem myitem = images.get(i);
                                    Message msg = new Message();
                                    msg.what = -1145324613;
                                    msg.obj = myitem.path;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                });
        // The picker also allows up to 3 per pick here; submit requires between 1 and 3 sample
        // images in total across all picks.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setSelectLimit(3);
                Intent intent1 = new Intent(LongTaskPostActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent1);
            }});

        // Saves the current form as a template. Only the type is required. An empty price is
        // stored as 0, an empty count as 5, an unset time limit as 15 minutes and unset validity
        // as 1 day, and the frequency is always 60.
        task_generatemodel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // A label still showing its placeholder 任务类型 means no type was chosen.
                if ("任务类型".equals(tvLongTaskType.getText().toString())||"".equals(tvLongTaskType.getText().toString())) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "请输入模板任务类型");
                    return;
                }
                model.setTaskType(tvLongTaskType.getText().toString());
                model.setTaskAppname(etTaskAppName.getText().toString());
                model.setTaskTitle(task_title_user.getText().toString());
                model.setTaskLink(task_link_user.getText().toString());
                model.setTaskIntroduction(task_content_user.getText().toString());

                if(!"".equals(task_price_user.getText().toString())){
                    model.setTaskUnitprice(Integer.parseInt(task_price_user.getText().toString()));
                }else{
                    model.setTaskUnitprice(0);
                }
                if(!"".equals(task_nums_user.getText().toString())){
                    model.setTaskNum(Integer.parseInt(task_nums_user.getText().toString()));
                }else{
                    // The default count equals the minimum of 5 that submit enforces.
                    model.setTaskNum(5);
                }
                model.setTaskFrequency(60);
                // The placeholder 分钟 means no limit was picked, and the default of 15 is the first
                // doTaskLimitlist entry.
                if("分钟".equals(tvLongTaskDoTaskLimit.getText().toString())||"".equals(tvLongTaskDoTaskLimit.getText().toString())){
                    model.setTaskTimelimit(15);
                }else{
                    model.setTaskTimelimit(Integer.parseInt(tvLongTaskDoTaskLimit.getText().toString()));
                }
                if("天".equals(tvLongTaskActiveTime.getText().toString())||"".equals(tvLongTaskActiveTime.getText().toString())){
                    // The placeholder 天 means no validity was picked, and the default of 1 day is
                    // the first TaskActiveTimelist entry.
                    model.setTaskValidDays(1);
                }else{
                    model.setTaskValidDays(Integer.parseInt(tvLongTaskActiveTime.getText().toString()));
                }

                // The template keeps the ID requirement as "y" or "n", while submit stores it in
                // tcl as 1 or 0.
                if (contract_checkbox.isChecked()) {
                    model.setTaskIsIdNeed("y");
                } else {
                    model.setTaskIsIdNeed("n");
                }

                // 开启线程保存
                new Thread() {
                    // Image paths are gathered and the database insert runs off the main thread.
                    // The click handler has already filled the other model fields before this
                    // thread starts.
                    @Override
                    public void run() {
                        if (datas_qrimg != null) {
                            List<String> list = new ArrayList<>();
                            for (Map<String, Object> map : gvAdpter_qrimg.getImglist()) {
                                String fileName = map.get("path").toString();
                                list.add(fileName);
                            }
                            // Several paths are stored joined by '#'. An empty list stores an
                            // empty string, which updatePopupView skips when loading.
                            if(list.size()!=0){
                                model.setQrImgPath(ListToString(list));
                            }else{
                                model.setQrImgPath("");
                            }
                        }
                        if (datas != null) {
                            List<String> list = new ArrayList<>();
                            for (Map<String, Object> map : gridViewAddImgesAdpter.getImglist()) {
                                String fileName = map.get("path").toString();
                                list.add(fileName);
                            }
                            if(list.size()!=0){
                                model.setSampleImgPath(ListToString(list));
                            }else{
                                model.setSampleImgPath("");
                            }
                        }

                        // Each save gets a new random id, so re-saving a loaded template does not
                        // reuse that template's id.
                        model.setTaskModelId(UUID.randomUUID().toString());
                        dbService.LongTaskModelInfo_insertData(model);
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "模板生成成功");
                    }
                }.start();

            }
        });

        // Opens the explanation page that requestBannerData fetches.
        task_noun_explain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 名词解释
                requestBannerData();
            }
        });

        // Checks the form in a fixed order and stops at the first failure with a toast; each
        // passing check copies its value into tcl. Only when every check passes are the creator,
        // state and creation time set and submitTaskData started.
        task_submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // date is set to the press time lg, and date2 later becomes lg plus the chosen
                // number of days.
                Date date = new Date();//任务创建时间
                Date date2 = new Date();//任务结束时间
                Long lg = System.currentTimeMillis();
                date.setTime(lg);

                String message = "";
                //验证输入框信息
                if ("任务类型".equals(tvLongTaskType.getText().toString())||"".equals(tvLongTaskType.getText().toString())) {
                    message = "请输入任务类型";
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, message);
                    return;
                }else{
                    tcl.setTaskType(tvLongTaskType.getText().toString());
                }
                // The platform name is required, and its text is stored untrimmed.
                if ("".equals(etTaskAppName.getText().toString())) {
                    message = "请输入三方平台名称";
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, message);
                    return;
                }else{
                    tcl.setTaskAppname(etTaskAppName.getText().toString());
                }
                // Picks are appended rather than replaced, so these size checks are where the
                // one-QR limit and the one-to-three sample limit are enforced.
                if(datas_qrimg.size()>1){
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "二维码图片最多上传1张");
                    return;
                }

                if(datas.size()>3){
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "用户示例图片不能大于3张!");
                    return;
                }
                if(datas.size()==0){
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "请上传示例图");
                    return;
                }

                // The watchers only warn, so the same digit-length limits are enforced here.
                if (task_nums_user.getText().toString().length() > 4) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务数量过多");
                    return;
                } else if (task_price_user.getText().toString().length() > 6) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价过高");
                    return;
                } else {
                    System.out.println(TAG+"task_nums_user.getText().toString().length():"+String.valueOf(task_nums_user.getText().toString().length())+"    task_price_user.getText().toString().length():"+String.valueOf(task_price_user.getText().toString().length()));
                    // A 4-digit count with a 6-digit price means at least 1,000 × 100,000 =
                    // 100,000,000 points, the same 9-digit total the watchers flag, so the pair is
                    // rejected outright.
                    if(task_nums_user.getText().toString().length()==4&&task_price_user.getText().toString().length()==6){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "总金额过大");
                        return;
                    }
                }

                // The title must be non-empty; text made only of spaces passes this test.
                if ("".equals(task_title_user.getText().toString())) {
                    message = "任务标题不能为空";
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, message);
                    return;
                } else {
                    tcl.setTaskTitle(task_title_user.getText().toString());
                }

                tcl.setTaskLink(task_link_user.getText().toString());//链接可以为空

                // The introduction must be non-empty under the same test as the title.
                if ("".equals(task_content_user.getText().toString())) {
                    message = "任务简介不能为空";
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, message);
                    return;
                } else {
                    tcl.setTaskIntroduction(task_content_user.getText().toString());
                }

                // Price checks run in this order: below the type's PriceLimit, below 100, zero,
                // and not a multiple of 100. With PriceLimit 500, for example, 400 fails the first
                // check, 550 passes the first two and fails the multiple-of-100 check, and 600 is
                // accepted.
                if (!"".equals(task_price_user.getText().toString())) {
                    if(Integer.parseInt(task_price_user.getText().toString())<PriceLimit){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "当前任务类型最低价为："+String.valueOf(PriceLimit)+"积分");
                        return;
                    }else if(Integer.parseInt(task_price_user.getText().toString())<100){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能低于100");
                        return;
                    }else if(Integer.parseInt(task_price_user.getText().toString())==0){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能为0");
                        return;
                    }else if(Integer.parseInt(task_price_user.getText().toString())%100!=0){
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价需为 100 的整数倍");
                        return;
                    }else{
                        tcl.setTaskUnitprice(Integer.parseInt(task_price_user.getText().toString()));
                    }
                } else {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "任务单价不能为空");
                    return;
                }

                // The empty test comes first, so parseInt only runs on non-empty text; fewer than
                // 5 tasks is refused.
                if ("".equals(task_nums_user.getText().toString())||Integer.parseInt(task_nums_user.getText().toString()) < 5) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "单次发布任务数量不能低于5个");
                    return;
                } else {
                    tcl.setTaskNum(Integer.parseInt(task_nums_user.getText().toString()));
                }

                // A missing balance starts a new request, and the user has to press submit again
                // after it arrives.
                if (rechargepoint == null) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "正在获取可用积分，请稍后重试");
                    requestRechargePoint();
                    return;
                }
                // Cost is count × price in int. With the length limits above, the product stays
                // under 2^31: 9,999 × 99,999 = 999,890,001 and 999 × 999,999 = 998,999,001. The
                // balance text must parse as an int.
                if (Integer.parseInt(task_nums_user.getText().toString())*Integer.parseInt(task_price_user.getText().toString()) > Integer.parseInt(rechargepoint)) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "积分不足，请充值后使用");
                    return;
                }

                // Otherwise the text is a doTaskLimitlist entry or a value written back from a
                // template.
                if ("分钟".equals(tvLongTaskDoTaskLimit.getText().toString())||"".equals(tvLongTaskDoTaskLimit.getText().toString())) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "请选择做当前任务单次限时");
                    return;
                } else  {
                    tcl.setTaskTimelimit(Integer.parseInt(tvLongTaskDoTaskLimit.getText().toString()));
                }

                // The placeholder 天 means no validity was chosen.
                if ("天".equals(tvLongTaskActiveTime.getText().toString())||"".equals(tvLongTaskActiveTime.getText().toString())) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "请选择任务有效时间");
                    return;
                } else {
                    // Days are widened to Long before multiplying, so large choices do not
                    // overflow. For example, 3 days adds 259,200,000 ms to lg.
                    Long weekTime = (new Long(Integer.parseInt(tvLongTaskActiveTime.getText().toString())))*24*60*60*1000;
                    date2.setTime((lg) + weekTime);
                    tcl.setTaskEndtime(date2);
                }

                // At least one of the link and a QR image is required. The link was already copied
                // into tcl above, even when empty.
                if ("".equals(task_link_user.getText().toString()) && (datas_qrimg.size() == 0)) {
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "口令和二维码请至少上传一种");
                    return;
                }


                // iscanpush reflects the last watcher run that reached the total check, so a total
                // of 9 or more digits blocks submission here.
                if(!iscanpush){
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "使用积分过大");
                    return;
                }

                // tcl stores the ID requirement as 1 or 0.
                if (contract_checkbox.isChecked()) {
                    tcl.setTaskIsneeduserid(1);
                }else{
                    tcl.setTaskIsneeduserid(0);
                }

                // An empty username is sent as it is when no user was logged in at construction.
                tcl.setTaskCreatuser(username);
                // Every new task is submitted with state "n".
                tcl.setTaskState("n");
                tcl.setTaskCreattime(date);
                //提交到服务器，
                submitTaskData();
            }});
    }

    /**
     * Joins paths with '#' and drops the trailing separator: [a, b] gives "a#b", and an empty list
     * gives an empty string. updatePopupView splits on '#', so a path that contains '#' would come
     * back as separate entries.
     */
    private String ListToString(List<String> imglist){
        String str="";
        for (String item : imglist) {
            str+=(item+"#");
        }
        if(!"".equals(str)){
            str=str.substring(0,str.length()-1);
        }
        return str;
    }

    /**
     * Created with the looper of the thread that constructs the activity, so rows are appended and
     * the grids notified on that thread. Each message carries one picked path in obj, what selects
     * the target grid, and any other code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1431655766:
                    //二维码返回
                    String qr_path = msg.obj.toString();
                    Map<String, Object> map_qr = new HashMap<String, Object>();
                    map_qr.put("path", qr_path);
                    // Rows are appended without a duplicate check, so picking the same image twice
                    // lists it twice.
                    datas_qrimg.add(map_qr);
                    gvAdpter_qrimg.notifyDataSetChanged();
                    break;
                case -1145324613:
                    String qr_path2 = msg.obj.toString();
                    Map<String, Object> map_qr2 = new HashMap<String, Object>();
                    map_qr2.put("path", qr_path2);
                    datas.add(map_qr2);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The right toolbar button (模板) reloads all templates from the database and opens the chooser
     * full screen.
     */
    private void initToolbar() {
        mToolBar.setRightButtonText("模板");
        mToolBar.setTitle("长期任务发布");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous list is cleared before the field is pointed at the newly loaded
                // list.
                if(modellist.size()!=0){
                    modellist.clear();
                }
                modellist = dbService.LongTaskModelInfo_getallinfo();
                // Gravity 0 with width and height -1 (MATCH_PARENT) makes the chooser cover the
                // window, entering with RightAnimation.
                showPopup(0,-1,-1, R.style.RightAnimation);
            }
        });
    }

    /**
     * Fetches banners of type 13. A "fail" body shows a busy toast. Otherwise the JSON array is
     * parsed, and exactly one entry opens BannerWebShowOneImageActivity with that entry serialized
     * again under the "activity" extra; zero or several entries do nothing. Request errors are
     * only logged.
     */
    private void requestBannerData(){
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_rdrdbanner")
                .addParams("type", "13")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestBannerData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestBannerData onResponse:" + response, true);
                // The server reports failure as the plain text fail, compared after trimming.
                if("fail".equals(response.trim())){
                    ToastUtils.showSafeToast(LongTaskPostActivity.this, "服务器繁忙，请稍后重试");
                }else{
                    List<BannerBean> data_act = JSON.parseArray(response.trim(), BannerBean.class);
                    // Only a single banner is acted on; case 2 and the default branch do nothing.
                    switch (data_act.size()) {
                        case 1:
                            Intent intent = new Intent(LongTaskPostActivity.this, BannerWebShowOneImageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Bundle bd=new Bundle();
                            String activityInfo=JSON.toJSONString(data_act.get(0));
                            bd.putString("activity",activityInfo);
                            System.out.println("activityInfo:"+activityInfo);
                            intent.putExtras(bd);
                            startActivity(intent);
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads the task types. Errors are only logged, which leaves the type popup empty until the
     * activity runs init again.
     */
    private void requestLongTaskType(){
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "LongTaskTypeGet")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.e("分类一级", e + "", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("分类一级", response + "", true);
                        // The parsed list replaces the field rather than filling the old list, so
                        // adapters built earlier keep the old, empty list.
                        LongTaskTypelist = JSON.parseArray(response.trim(), LongTaskType.class);
                    }
                });
    }

    /**
     * Loads the balance for username. On error nothing changes, so rechargepoint stays null until
     * a later request succeeds.
     */
    private void requestRechargePoint() {
        LogUtil.d(TAG, "requestRechargePoint start", true);
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "get_rechargepoint")
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestRechargePoint onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestRechargePoint onResponse:" + response, true);
                // Only the trimmed text is kept here; converting it to an int happens at submit
                // time.
                rechargepoint = response.trim();
                rechargepoint_jf.setText("可用积分：" + rechargepoint + "");
            }
        });
    }

    /**
     * Sets the alpha of the whole window: 0.5 dims it while the template chooser is open, and 1
     * restores it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Divides through BigDecimal so the decimal rounding is exact, with Double.toString giving the
     * short decimal form of each double. A negative scale throws IllegalArgumentException, and a
     * zero divisor throws ArithmeticException from BigDecimal.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Half-up rounding turns div(5, 10000, 3), which is 0.0005, into 0.001.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Applies the immersive bar styling. The status-bar view is registered when the layout has
     * one, the toolbar is set as the title bar, keyboard adjustment is off, and the status bar
     * uses dark icons.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        if(this.mStatus_bar_view!=null){
            System.out.println(TAG+" mStatus_bar_view != null");
            ImmersionBar.setStatusBarView(this, mStatus_bar_view);
        }
        System.out.println(TAG+" mStatus_bar_view != null");
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_task_post;
    }

    //PopupWindow
    private  PopupWindow mPopupWindow;
    /**
     * Builds a new chooser window each time from popup_longtaskmodel_choose and shows it over the
     * decor view. The transparent background, together with the outside-touchable and focusable
     * settings, lets a tap outside dismiss it. updatePopupView runs last because it looks up views
     * inside the newly inflated mPopupView.
     */
    private void showPopup(int gravity, int width, int height, int anim) {
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_longtaskmodel_choose, null);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping off, the window may extend past the screen edges, for example under the
        // status bar.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(anim);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);
        backgroundAlpha(0.5f);
        // Dismissing by any route restores full window alpha, undoing the 0.5 set just above.
        mPopupWindow.setOnDismissListener(() -> resetBackgroundAlpha());
        updatePopupView();
    }

    private void resetBackgroundAlpha() {
        backgroundAlpha(1f);
    }

    /**
     * Content of the current chooser; it is replaced in every showPopup call and read by
     * updatePopupView.
     */
    private View mPopupView;

    /**
     * Reapplies the view's current FrameLayout parameters, which requests a new layout. The cast
     * throws ClassCastException if the view's parameters are not FrameLayout ones.
     */
    private void refreshLayoutParams(View view) {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_90) {
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(layoutParams);
    }

    /**
     * Replaced with a new adapter each time the chooser opens.
     */
    private TaskModelChooseAdapter modelAdapter;

    /**
     * Fills the chooser with a new TaskModelChooseAdapter over modellist in a vertical list. Its
     * child-click handler copies the chosen template into the form and closes the window.
     */
    private void updatePopupView() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getNavigationBarHeight(this);

        View contentView = mPopupView;
        if (contentView == null)
            return;

        View toolbar = contentView.findViewById(R.id.toolbar);
        // The popup's own toolbar gets status-bar spacing through ImmersionBar.setTitleBar.
        ImmersionBar.setTitleBar(this, toolbar);

        EnjoyshopToolBar mToolBar=mPopupView.findViewById(R.id.toolbar);
        mToolBar.setTitle("选择模板");

        View rlContent = mPopupView.findViewById(R.id.rlContent);

        RecyclerView recyclerView = mPopupView.findViewById(R.id.recycler_view);

        modelAdapter =new TaskModelChooseAdapter(modellist);
        recyclerView.setAdapter(modelAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LongTaskPostActivity.this));
        // Each open adds the divider to a newly inflated RecyclerView, so dividers do not pile up
        // across opens.
        recyclerView.addItemDecoration(new DividerItemDecoration(LongTaskPostActivity.this, DividerItemDecoration.HORIZONTAL));

        // Only child-view clicks that the adapter reports reach this listener, and position
        // indexes the adapter's data.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen entry becomes model, so a later template save modifies and saves this
                // same object.
                model=(TaskCenterLongModel)adapter.getData().get(position);
                // PriceLimit is taken from the type whose name matches the template's trimmed
                // type. If the types have not loaded or none matches, PriceLimit keeps its
                // previous value.
                for (int i=0;i<LongTaskTypelist.size();i++) {
                    LongTaskType item = LongTaskTypelist.get(i);
                    if(!"".equals(model.getTaskType())&&model.getTaskType()!=null&&model.getTaskType().trim().equals(item.getTypeName())){
                        PriceLimit=item.getTypeUnitprice();
                    }
                }
                if(!"".equals(model.getTaskType())&&model.getTaskType()!=null){
                    tvLongTaskType.setText(model.getTaskType().trim());
                }
                // An empty template link hides its input instead of clearing the text, and
                // nothing in this class makes it visible again. Other empty fields are cleared.
                if(!"".equals(model.getTaskAppname())&&model.getTaskAppname()!=null){
                    etTaskAppName.setText(model.getTaskAppname().trim());
                }else{
                    etTaskAppName.setText("");
                }
                if(!"".equals(model.getTaskTitle())&&model.getTaskTitle()!=null){
                    task_title_user.setText(model.getTaskTitle().trim());
                }else{
                    task_title_user.setText("");
                }
                if(!"".equals(model.getTaskLink())&&model.getTaskLink()!=null){
                    task_link_user.setText(model.getTaskLink().trim());
                }else{
                    task_link_user.setVisibility(View.GONE);
                }
                if(!"".equals(model.getTaskIntroduction())&&model.getTaskIntroduction()!=null){
                    task_content_user.setText(model.getTaskIntroduction().trim());
                }else{
                    task_content_user.setText("");
                }
                // Numeric values are written back as text, which fires the price and count
                // watchers and so refreshes the estimate and iscanpush.
                if(!"".equals(model.getTaskUnitprice())){
                    task_price_user.setText(String.valueOf(model.getTaskUnitprice()));
                }
                if(!"".equals(model.getTaskNum())){
                    task_nums_user.setText(String.valueOf(model.getTaskNum()));
                }
                if(!"".equals(model.getTaskTimelimit())){
                    tvLongTaskDoTaskLimit.setText(String.valueOf(model.getTaskTimelimit()));
                }
                if(!"".equals(model.getTaskValidDays())){
                    tvLongTaskActiveTime.setText(String.valueOf(model.getTaskValidDays()));
                }
                // Only "n" or "y" changes the checkbox; any other stored value leaves it as it
                // was.
                if("n".equals(model.getTaskIsIdNeed())){
                    contract_checkbox.setChecked(false);
                }else if("y".equals(model.getTaskIsIdNeed())){
                    contract_checkbox.setChecked(true);
                }
                // Existing QR images are replaced only when the template stores QR paths;
                // otherwise the grid keeps what the user had picked.
                if (!"".equals(model.getQrImgPath())&&model.getQrImgPath()!=null) {
                    if (gvAdpter_qrimg.getImglist().size() != 0) {
                        datas_qrimg.clear();
                        gvAdpter_qrimg.getImglist().clear();
                        gvAdpter_qrimg.notifyDataSetChanged();
                    }
                    // Paths are split on '#', and only files that still exist are added again, so
                    // a deleted image drops out of the loaded template without a message.
                    String[] qr_arr = model.getQrImgPath().split("#");
                    if (qr_arr.length > 0 && qr_arr[0].length() > 0) {
                        for (int j = 0; j < qr_arr.length; j++) {
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            File file = new File(qr_arr[j]);
                            if (file.exists()) {
                                map2.put("path", qr_arr[j]);
                                datas_qrimg.add(map2);
                            }
                        }
                    }
                    gvAdpter_qrimg.notifyDataSetChanged();
                }
                // Same replacement for sample images: this runs only when the template has sample
                // paths, and missing files are skipped.
                if (!"".equals(model.getSampleImgPath())&&model.getSampleImgPath()!=null) {
                    if (gridViewAddImgesAdpter.getImglist().size() != 0) {
                        datas.clear();
                        gridViewAddImgesAdpter.getImglist().clear();
                        gridViewAddImgesAdpter.notifyDataSetChanged();
                    }
                    String[] qr_arr = model.getSampleImgPath().split("#");
                    if (qr_arr.length > 0 && qr_arr[0].length() > 0) {
                        for (int j = 0; j < qr_arr.length; j++) {
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            File file = new File(qr_arr[j]);
                            if (file.exists()) {
                                map2.put("path", qr_arr[j]);
                                datas.add(map2);
                            }
                        }
                    }
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                }
                // Dismissing the window also restores full window alpha through the listener set
                // in showPopup.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    PopupWindow popupWindow = mPopupWindow;
                }
            }
        });
        // Posting defers the layout refresh until the popup view has been attached and measured.
        mPopupView.post(() -> refreshLayoutParams(rlContent));
    }

    /**
     * Opens the validity-days drop-down below llLongTaskActiveTime, rebuilding the layout, adapter
     * and window on every tap. Picking an entry writes the trimmed day text that submit parses,
     * then closes the window.
     */
    private void showPopupWindow(int width, int height) {
        layout_TaskActiveTime = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_category_longtask, null);
        rootList_TaskActiveTime = layout_TaskActiveTime.findViewById(R.id.rootcategory);

        StringListAdapter StringAdapter_ = new StringListAdapter(this, TaskActiveTimelist);
        rootList_TaskActiveTime.setAdapter(StringAdapter_);
        StringAdapter_.notifyDataSetChanged();

        // 创建PopupWindow:获取popup_category_longtask.xml视图、长宽
        mPopWin_TaskActiveTime = new PopupWindow(layout_TaskActiveTime, width, height, true);
        // 不设置pop背景无法触发外部关闭事件
        mPopWin_TaskActiveTime.setBackgroundDrawable(new BitmapDrawable());
        // Offsets 5 and 1 shift the popup slightly right and down from the anchor's bottom-left
        // corner.
        mPopWin_TaskActiveTime.showAsDropDown(llLongTaskActiveTime, 5, 1);
        mPopWin_TaskActiveTime.update();
        rootList_TaskActiveTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                tvLongTaskActiveTime.setText(TaskActiveTimelist.get(pos).trim());
                if (mPopWin_TaskActiveTime != null) {
                    mPopWin_TaskActiveTime.dismiss();
                }
            }
        });
    }

    /**
     * Same pattern for the per-task time limit in minutes; the chosen text feeds
     * tcl.setTaskTimelimit on submit and the template's time limit on save.
     */
    private void showPopupWindow_DoTaskLimit(int width, int height) {
        layout_doTaskLimit = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_category_longtask, null);
        rootList_doTaskLimit=layout_doTaskLimit.findViewById(R.id.rootcategory);

        StringListAdapter StringAdapter_= new StringListAdapter(this, doTaskLimitlist);
        rootList_doTaskLimit.setAdapter(StringAdapter_);
        StringAdapter_.notifyDataSetChanged();

        mPopWin_doTaskLimit = new PopupWindow(layout_doTaskLimit, width, height, true);
        mPopWin_doTaskLimit.setBackgroundDrawable(new BitmapDrawable());
        mPopWin_doTaskLimit.showAsDropDown(llLongTaskDoTaskLimit, 5, 1);
        mPopWin_doTaskLimit.update();
        rootList_doTaskLimit.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
            {
                tvLongTaskDoTaskLimit.setText(doTaskLimitlist.get(pos).trim());
                if (mPopWin_doTaskLimit != null)
                {
                    mPopWin_doTaskLimit.dismiss();
                }
            }
        });
    }

    /**
     * Type drop-down built from the current LongTaskTypelist. Choosing a type sets the label,
     * fills the unit price with the type's price, and makes that price the PriceLimit floor that
     * submit enforces.
     */
    private void showPopupWindow_Type(int width, int height) {
        layout_LongTaskType = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_category_longtask, null);
        rootList_LongTaskType=layout_LongTaskType.findViewById(R.id.rootcategory);

        LongTaskTypeListAdapter Adapter_ = new LongTaskTypeListAdapter(this, LongTaskTypelist);
        rootList_LongTaskType.setAdapter(Adapter_);
        Adapter_.notifyDataSetChanged();

        mPopWin_LongTaskType = new PopupWindow(layout_LongTaskType, width, height, true);
        mPopWin_LongTaskType.setBackgroundDrawable(new BitmapDrawable());
        mPopWin_LongTaskType.showAsDropDown(llLongTaskType, 1, 1);
        mPopWin_LongTaskType.update();
        rootList_LongTaskType.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
            {
                LongTaskType item = LongTaskTypelist.get(pos);
                tvLongTaskType.setText(item.getTypeName());
                // Setting the price text fires the price watcher, so the estimate follows the
                // type's price at once.
                task_price_user.setText(String.valueOf(item.getTypeUnitprice()));
                PriceLimit=item.getTypeUnitprice();
                if (mPopWin_LongTaskType != null)
                {
                    mPopWin_LongTaskType.dismiss();
                }
            }
        });
    }

    /**
     * Shows ld, then compresses every sample image followed by every QR image on a worker thread
     * and posts them together with tcl as JSON. The submit button is enabled again only in the
     * callbacks of uploadFiles.
     */
    private void submitTaskData(){
        // Disabled first, so a second tap cannot start another upload while this one runs.
        task_submit.setEnabled(false);
        ld.setMessage("发布任务中");
        ld.dialogShow();
        List<String> compressimglist=new ArrayList<>();
        // The two row lists are fetched on the calling thread, before the worker starts iterating
        // them.
        List<Map<String, Object>> imglist=gridViewAddImgesAdpter.getImglist();
        List<Map<String, Object>> qrimglist=gvAdpter_qrimg.getImglist();
        System.out.println(TAG + "imglist size:" + String.valueOf(imglist.size()) + "    qrimglist size:" + String.valueOf(qrimglist.size()));
        new Thread() {
            @Override
            public void run() {
                if (datas != null) {
                    String filepath_old = "";
                    for (Map<String, Object> map : imglist) {
                        String filepath_new="";
                        filepath_old=map.get("path").toString();
                        // Each image is compressed with the sample request code. The compressed
                        // path, not the original, is what gets uploaded and later passed on for
                        // removal.
                        filepath_new=ImageUtil.CompressImageWithRequestCode(filepath_old,requestcode_gw);
                        System.out.println(TAG+"filepath_old:"+filepath_old+"    filepath_new:"+filepath_new);
                        // Sample images go in first and QR images after, which is also the order
                        // of the file parts in the upload.
                        compressimglist.add(filepath_new);
                        System.out.println(TAG + "imglist path:" + map.get("path").toString());
                    }
                }

                if (datas_qrimg != null) {
                    String filepath_old = "";
                    for (Map<String, Object> map : qrimglist) {
                        String filepath_new="";
                        filepath_old=map.get("path").toString();
                        filepath_new=ImageUtil.CompressImageWithRequestCode(filepath_old,requestcode_qrimg);
                        compressimglist.add(filepath_new);
                    }
                }

                // tcl is serialized only after compression finishes, and carries every field the
                // submit handler set.
                String jsonstr = JSON.toJSONString(tcl);
                LogUtil.d(TAG, "requestTaskData start jsonstr:"+jsonstr, true);
                // mainType is sent empty for long tasks.
                uploadFiles(compressimglist,jsonstr,"",EnjoyshopApplication.UsableUrl+"LongTaskPost");
            }
        }.start();
    }

    /**
     * Sends one multipart form: postclass carries the task JSON, mainType the given type, and each
     * image is a part named after its file name. The call is enqueued, so both callbacks run on an
     * OkHttp background thread, which is why the view changes are wrapped in runOnUiThread.
     */
    private void uploadFiles(final List<String> imgpathlist,String postClass,String mainType, String Url) {
        // A new client is built for every upload.
        OkHttpClient client = new OkHttpClient();

        final MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("postclass", postClass);
        builder.addFormDataPart("mainType", mainType);

        File file;
        for (int i = 0; i < imgpathlist.size(); i++) {
            file = new File(imgpathlist.get(i));
            System.out.println(TAG + "  imgpath:" + imgpathlist.get(i) + "    file.getName():" + file.getName());
            // Two images with the same file name give two parts with the same name and file name.
            builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        Request.Builder requestBuilder1 = new Request.Builder();
        requestBuilder1.url(Url);
        requestBuilder1.post(builder.build());
        Request request = requestBuilder1.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                String failureTag = TAG + "onFailure";
                String failureMessage = "" + e.toString();
                // Compressed copies are handed to ImageUtil.remove_compressimg on failure as well
                // as on success.
                ImageUtil.remove_compressimg(imgpathlist);
                ld.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Enabling the button again lets the user retry after a network failure.
                        task_submit.setEnabled(true);
                        ToastUtils.showSafeToast(LongTaskPostActivity.this, "发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                ImageUtil.remove_compressimg(imgpathlist);
                ld.dismiss();
                // The body is read here on the callback thread, because it can be consumed only
                // once and reading it is network I/O.
                String string = response.body().string();
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact body "success", after trimming, counts as published;
                        // anything else shows the failure toast and leaves the form filled.
                        if ("success".equals(string.trim())) {
                            //任务提交成功，
                            task_submit.setEnabled(true);
                            // On success every input and both image lists are cleared before the
                            // activity finishes.
                            task_title_user.setText("");
                            task_link_user.setText("");
                            task_content_user.setText("");
                            task_price_user.setText("");
                            task_nums_user.setText("");
                            rechargepoint_jf.setText("");
                            estimated_cost_jf.setText("");
                            task_valide_time.setText("");
                            datas_qrimg.clear();
                            datas.clear();
                            gvAdpter_qrimg.notifyDataSetChanged();
                            gridViewAddImgesAdpter.notifyDataSetChanged();
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "发布任务成功");
                            // The activity closes after a successful post, so the cleared form is
                            // not shown again.
                            finish();
                        } else {
                            task_submit.setEnabled(true);
                            ToastUtils.showSafeToast(LongTaskPostActivity.this, "发布失败");
                        }
                    }
                });
            }
        });
    }
}
