/*
 * Shows one long-running task and walks the user through applying for it, a countdown, copying its
 * link, sharing its QR image, and submitting, cancelling or reporting it. The task arrives as JSON
 * in the launching intent (tcm). After applying, a copy stamped with the apply time (tmi) is
 * stored as JSON under the "longtasklocal" preference, so a later launch can resume it and its
 * countdown. isTcm picks which copy supplies the task id. Server outcomes are recorded per task id
 * in the local database as one-letter states, and picked proof images are compressed and posted as
 * a multipart form.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nk.huzhushe.Fragment.GridViewAddImgesAdpter;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.Immersionbar.activity.BaseActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.HistoryUserIdAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongLocal;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.Rdrd_Sqlite3.LongTaskFinishedInfo;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import androidx.appcompat.app.AlertDialog;
import okhttp3.MediaType;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.nk.huzhushe.imagepicker.ImagePicker;
import okhttp3.MultipartBody;
import okhttp3.Call;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import okhttp3.RequestBody;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.nk.huzhushe.Utils.BitmapUtils;

public class LongTaskActivity extends BaseActivity {
    private String TAG = "LongTaskActivity ";
    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;
    @BindView(R.id.task_title_rec)
    public TextView task_title_rec;
    @BindView(R.id.task_link_copy)
    public Button task_link_copy;
    @BindView(R.id.task_link)
    public TextView task_link;
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;
    @BindView(R.id.ll_userid_info)
    public LinearLayout ll_userid_info;
    /**
     * Proof images picked by the user, one map per image with its file path under "path". The
     * upload grid adapter shows this list, and task_toserver reads the paths back through the
     * adapter's getImglist.
     */
    private List<Map<String, Object>> datas;
    @BindView(R.id.btnLongTaskApply)
    public Button btnLongTaskApply;
    @BindView(R.id.btnLongTaskReport)
    public Button btnLongTaskReport;
    @BindView(R.id.btnLongTaskSubmit)
    public Button btnLongTaskSubmit;
    @BindView(R.id.btnLongTaskCancle)
    public Button btnLongTaskCancle;

    @BindView(R.id.task_compensation_me)
    public TextView task_compensation_me;
    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;
    @BindView(R.id.task_shareqrimg)
    public Button task_shareqrimg;
    @BindView(R.id.history_search_ry)
    public RecyclerView mHistorySearchView;
    @BindView(R.id.task_userid)
    public EditText task_userid;
    /**
     * Helper ids the user entered before, most recent first. They are loaded from and saved to the
     * "historyuserid" preference as a JSON string list.
     */
    private List<String> historySearchData;
    private HistoryUserIdAdapter mHistorySearchAdapter;

    private LoadingDialog ld;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    @BindView(R.id.task_brief_detail)
    public TextView task_brief_detail;
    /**
     * QR image URLs taken from the task's "#"-separated QR field. The share button sends the last
     * entry of its adapter's list.
     */
    private List<String> datas_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    /**
     * Sample image URLs of the task. The size of this list is passed as the picker's select limit,
     * and a submit needs exactly this many proof images.
     */
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    /**
     * Upper bound in pixels for both the width and the height of the share thumbnail.
     */
    private int THUMB_SIZE = 150;
    /**
     * Task handed over by the launching intent; init replaces this instance with the parsed extra.
     */
    private TaskCenterLong tcm = new TaskCenterLong();
    /**
     * Snapshot of the applied task, including its apply time. It is filled by Init_TaskMainInfo or
     * read back from the "longtasklocal" preference.
     */
    private TaskCenterLongLocal tmi=new TaskCenterLongLocal();
    /**
     * Shared between the share thread, which polls them, and the save step, which runs on the main
     * thread; volatile makes each write visible to the polling thread. done marks that the attempt
     * has ended, success that the file was written.
     */
    private volatile boolean issaveimgsuccess=false;
    private volatile boolean issaveimgdone=false;
    /**
     * Remaining countdown, decremented once a second by computeTime. mDay is only ever set to zero
     * here, so hours carry the whole limit.
     */
    private long mDay=0,mHour =0, mMin = 0, mSecond = 0;// 天，小时，分钟，秒
    private Timer mTimer;
    /**
     * Checked state of each report-reason row. The flags are reset each time the report dialog
     * opens and are read when it is submitted.
     */
    public boolean isselect_0=false,isselect_1=false,isselect_2=false,isselect_3=false,isselect_4=false;
    /**
     * Report reasons in the order the multi-choice dialog lists them; the index of a checked row
     * selects its text.
     */
    private String[] items=new String[]{"口令或链接与任务无关", "二维码与任务无关", "示例图与任务无关", "任务内容含违法信息或违规内容"};
    private String report_reason="";
    /**
     * Blocks copy, share and submit until the user has applied or a stored applied task is shown.
     */
    private boolean iscanpush=false;
    /**
     * True when the task id and the helper-id rule come from tcm, false when they come from the
     * stored tmi.
     */
    private boolean isTcm=false;
    /**
     * Local database rows for this task id. The state of the first row decides which action
     * buttons init shows.
     */
    private List<LongTaskFinishedInfo> taskLocalList=new ArrayList<>();
    private AlertDialog dialog;
    public DatabaseService dbService=new DatabaseService(this);
    /**
     * Pending server action: "submit", "cancle" or "report". It picks the loading text, is sent as
     * requesttype, and selects the state letter saved on success.
     */
    private String push_category;
    /**
     * Index of a matching helper id found by doData in the history list; it stays -1 until a match
     * is found.
     */
    private int position=-1;
    private int nowdel;
    @BindView(R.id.hours_tv) public TextView mHours_Tv;
    @BindView(R.id.minutes_tv) public TextView mMinutes_Tv;
    @BindView(R.id.seconds_tv) public TextView mSeconds_Tv;
    @BindView(R.id.ll_empty_task)
    public LinearLayout ll_empty_task;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.taskcomlpletednum)
    public TextView taskcomlpletednum;
    @BindView(R.id.tasknopassednum)
    public TextView tasknopassednum;
    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;
    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;
    @BindView(R.id.gv_img_push)
    public GridView gv_img_push;

    /**
     * Runs on the main thread for each tick that startRun posts. It steps the countdown, shows
     * hours, minutes and seconds zero-padded, and closes the activity once every part reaches
     * zero, meaning the task's time limit has run out.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                computeTime();
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));
                // All four parts reach zero either on the last normal tick or when computeTime
                // clamps an underflow. The timer is cancelled before finishing so no further ticks
                // arrive.
                if (mSecond==0&&mDay==0&&mHour==0&&mMin==0)
                {
                    mTimer.cancel();
                    System.out.println("mTimer.cancel()");
                    if(LongTaskActivity.this==null)
                    {
                        System.out.println("mTimer.cancel() return");
                        return;
                    }
                    System.out.println("mTimer.cancel() finish");
                    LongTaskActivity.this.finish();
                }
            }
        }
    };
    /**
     * Receives one message per picked image from the picker callback in init; the what code only
     * has to match the code used there. Each message appends a map holding the image path to datas
     * and refreshes the upload grid on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xAAAAAAAA) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", msg.obj.toString());
                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_task;
    }

    /**
     * Fits the content below the system bars and uses dark status-bar text on the primary color.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the adapters and listeners and chooses the starting state. A stored applied task in
     * "longtasklocal" takes precedence over the intent's task. If it has expired, it is recorded
     * as "o", cleared, and the activity closes. Otherwise it is resumed with its remaining time,
     * or, if it is a different task, offered through a dialog that cannot be cancelled. Without a
     * stored task, the intent's task is shown with only the apply path open.
     */
    @Override
    public void init() {
        tcm =JSON.parseObject(getIntent().getExtras().getString("longtask"),TaskCenterLong.class);
        if (tcm==null)
            finish();
        // The single timer used by startRun. It is cancelled when the countdown ends or when the
        // activity is destroyed.
        mTimer = new Timer();
        historySearchData = new ArrayList<String>();
        datas_qrimg = new ArrayList();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);
        datas_reference = new ArrayList();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);
        datas = new ArrayList();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gv_img_push.setAdapter(gridViewAddImgesAdpter);
        ld = new LoadingDialog(this);
        // Looks up earlier records for this task id; they decide the buttons further below.
        taskLocalList=dbService.getLongTaskFinishedInfoBykey(tcm.getTaskId());
        String tmp = PreferencesUtils.getString(this, "longtasklocal");
        System.out.println(TAG+"tmp:"+tmp);
        // A non-empty value means an applied task is still open, because a successful submit,
        // cancel or report and the expiry branch below all delete it.
        if (!"".equals(tmp)) {
            tmi =JSON.parseObject(tmp,TaskCenterLongLocal.class);
            long endTime = System.currentTimeMillis(); //获取结束时间
            // Remaining milliseconds = apply time + limit in minutes × 60000 − now. For a
            // 30-minute limit applied 10 min 15 s ago, this gives 1,185,000 ms.
            long timedelta = (tmi.getTaskApplytime().getTime() + tmi.getTaskTimelimit() * 60 * 1000) - endTime;
            // An expired task is marked "o" in the database and the preference is removed, so the
            // next launch starts from the intent's task.
            if (timedelta < 0) {
                ToastUtils.showSafeToast(LongTaskActivity.this, "当前任务已过时");
                LongTaskFinishedInfo fui = new LongTaskFinishedInfo();
                fui.setTaskId(tmi.getTaskId());
                fui.setTaskState("o");
                dbService.LongTaskFinished_updateData(fui);
                PreferencesUtils.deleteContent(this,"longtasklocal");
                showLongTaskInfo(tcm);
                isTcm=true;
                finish();
            }else {
                // Splits the remaining time into h:m:s. Continuing the example: 1185 s gives 19
                // minutes and 0 hours, so mSecond = 1185 − 19×60 = 45 and mMin = 19.
                long time = timedelta / 1000;
                long minutes = time / 60;
                long hour = minutes / 60;
                mSecond = time-minutes*60;
                mMin = minutes - hour*60;
                mHour = hour;
                // A stored task that differs from the requested one is handled first. Because the
                // dialog cannot be cancelled, the only way out is to confirm, which shows the
                // stored task with its actions.
                if(!tmi.getTaskId().equals(tcm.getTaskId()))
                {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(LongTaskActivity.this,
                            R.style.Theme_AppCompat_Light_Dialog_Alert);
                    normalDialog.setTitle("提示信息");
                    normalDialog.setMessage("您存在未完成的任务（"+tmi.getTaskTitle()+"），点击确定将为您展示之前未完成任务，可继续完成或取消后重新申请新任务！");
                    normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLongTaskLocalInfo(tmi);
                            btnLongTaskApply.setVisibility(View.GONE);
                            btnLongTaskReport.setVisibility(View.VISIBLE);
                            btnLongTaskCancle.setVisibility(View.VISIBLE);
                            btnLongTaskSubmit.setVisibility(View.VISIBLE);
                            iscanpush=true;
                            isTcm=false;
                        }
                    });
                    dialog= normalDialog.create();
                    dialog.show();
                    dialog.setCancelable(false);
                }
                else
                {
                    // The stored task is the requested one, so it is resumed directly;
                    // showLongTaskLocalInfo also starts the countdown from the h:m:s computed
                    // above.
                    showLongTaskLocalInfo(tmi);
                    btnLongTaskApply.setVisibility(View.GONE);
                    btnLongTaskReport.setVisibility(View.VISIBLE);
                    btnLongTaskCancle.setVisibility(View.VISIBLE);
                    btnLongTaskSubmit.setVisibility(View.VISIBLE);
                    iscanpush=true;
                    isTcm=false;
                }
            }
        } else {
            // No stored applied task exists, so the intent's task is shown. The countdown is not
            // started here; it starts only after a successful apply.
            showLongTaskInfo(tcm);
            isTcm=true;
        }

        // An empty history leaves the apply button visible. State "y" is written by a successful
        // apply, so it re-opens submit for the intent's task. States "o" and "f" change nothing
        // here.
        if (taskLocalList.size() == 0) {
            btnLongTaskApply.setVisibility(View.VISIBLE);
        } else {
            LongTaskFinishedInfo tmp_info = taskLocalList.get(0);
            if ("y".equals(tmp_info.getTaskState())) {
                btnLongTaskSubmit.setVisibility(View.VISIBLE);
                iscanpush=true;
                isTcm=true;
            } else if ("o".equals(tmp_info.getTaskState())) {

            } else if ("f".equals(tmp_info.getTaskState())) {

            }
        }

        // Registered during init so it exists before any click launches it. A result counts only
        // with the picker's RESULT_CODE_ITEMS; each selected image is then posted to handler,
        // which appends it to datas.
        final ActivityResultLauncher selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                    data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem pickedImage = images.get(i);
                        Message msg = new Message();
                        msg.what = 0xAAAAAAAA;
                        msg.obj = pickedImage.path;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
        // Any tap on the upload grid opens the picker, with the number of sample images passed as
        // its select limit.
        gv_img_push.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker.getInstance().setSelectLimit(datas_reference.size());
                Intent intent = new Intent(LongTaskActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });
        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy, share and submit refuse to act until iscanpush has been set by applying or
                // resuming.
                if(!iscanpush)
                {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "请申请任务后操作");
                    return;
                }
                String link = task_link.getText().toString();
                if (link.equals("")) {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "口令链接不存在");
                } else {
                    // Puts the displayed link text on the system clipboard as plain text.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", link));
                    ToastUtils.showSafeToast(LongTaskActivity.this, "已复制");
                }
            }
        });

        task_shareqrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!iscanpush)
                {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "请申请任务后操作");
                    return;
                }
                // Both flags are reset before each share, so the polling loop below waits for this
                // attempt and not an earlier one.
                issaveimgsuccess=false;
                issaveimgdone=false;
                ld.setMessage("发送二维码至微信中，请稍后");
                ld.dialogShow();
                IWXAPI api = WXAPIFactory.createWXAPI(LongTaskActivity.this, "YOUR_WECHAT_APP_ID");
                // The download, the wait and the bitmap work all run off the main thread. The
                // dialog shown above is dismissed when the save fails and after the request is
                // sent.
                new Thread() {
                    @Override
                    public void run() {
                        // The loop leaves qrimgpath holding the last URL in the QR list; with an
                        // empty list it stays empty.
                        List<String> imglist = gridViewAddImgesAdpter_qrimg.getImglist();
                        String qrimgpath = "";
                        System.out.println(TAG + " imglist size:" + String.valueOf(imglist.size()));
                        if (datas != null) {
                            for (String imgpath : imglist) {
                                qrimgpath = imgpath;
                                System.out.println("qrimgpath:" + qrimgpath);
                            }
                        }
                        // Makes sure the image directory exists before the download writes into
                        // it; mkdir creates only the last level of the path.
                        String savePath = ImageUtil.IMAGE_DIR;
                        File oldfile = new File(savePath);
                        if (!oldfile.exists()) {
                            System.out.println("文文件夹已被删除");
                            oldfile.mkdir();
                        }
                        // A time-based name gives each shared image its own file.
                        String saveName = "temp_photo" + System.currentTimeMillis() + ".jpg";
                        // Starts the download as an AsyncTask. Its onPostExecute sets
                        // issaveimgdone whether or not the image was saved.
                        SaveImageTask(LongTaskActivity.this,qrimgpath, savePath, saveName, "环境准备中");
                        // Polls every 500 ms until the download and save attempt finishes. A
                        // failed download or write closes the dialog and stops here.
                        while (true) {
                            if(issaveimgdone)
                            {
                                break;
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(!issaveimgsuccess)
                        {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "网络异常，请稍后重试");
                            ld.dismiss();
                            return;
                        }
                        // Built the same way as in SavaImage, so it names the file that was just
                        // written.
                        String path = savePath+saveName;
                        WXImageObject imgObj = new WXImageObject();

                        System.out.println(TAG + "checkVersionValid begin");
                        Bitmap bmp=null;
                        // If the installed app passes checkVersionValid and the device runs
                        // Android N or later, the image is passed as a FileProvider content URI
                        // with read access granted. Otherwise the raw file path is used.
                        if (checkVersionValid(api, LongTaskActivity.this) && checkAndroidNotBelowN())
                        {
                            System.out.println(TAG + "contentPath:");
                            File file = new File(path);
                            String contentPath = getFileUri(LongTaskActivity.this, file);
                            System.out.println(TAG + "contentPath:" + contentPath);
                            imgObj.setImagePath(contentPath);
                            bmp = BitmapFactory.decodeFile(path);
                        } else {
                            System.out.println(TAG + "path:");
                            imgObj.setImagePath(path);
                            System.out.println(TAG + "path:" + path);
                            bmp = BitmapFactory.decodeFile(path);
                        }



                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        Bitmap bmpscale = null;
                        int newheight=0;
                        int newwidth=0;
                        System.out.println("getWidth:"+String.valueOf(bmp.getWidth())+"   getHeight:"+String.valueOf(bmp.getHeight()));
                        // Finds the smallest divisor from 2 to 99 that divides both sides exactly
                        // and brings both within THUMB_SIZE, so the thumbnail keeps the exact
                        // aspect ratio. For 600×450: 2 gives 300×225, 3 gives 200×150 (still too
                        // wide), 4 does not divide 450, and 5 gives 120×90, which is used.
                        for(int i=2;i<100;i++)
                        {
                            if(bmp.getHeight()%i==0&&bmp.getWidth()%i==0&&bmp.getHeight()/i<=THUMB_SIZE&&bmp.getWidth()/i<=THUMB_SIZE)
                            {
                                newheight=bmp.getHeight()/i;
                                newwidth=bmp.getWidth()/i;
                                break;
                            }
                        }
                        // If no divisor fits, for example when one side is 601 pixels (a prime),
                        // the thumbnail falls back to a THUMB_SIZE square, which stretches
                        // non-square images.
                        if(newheight==0||newwidth==0)
                        {
                            newheight=THUMB_SIZE;
                            newwidth=THUMB_SIZE;
                        }

                        bmpscale = Bitmap.createScaledBitmap(bmp, newwidth, newheight, true);
                        // The full-size bitmap is recycled once the thumbnail exists; the message
                        // refers to the image by path, so only the thumbnail's pixels are needed.
                        bmp.recycle();
                        msg.thumbData = BitmapUtils.toByteArray(bmpscale, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // A distinct transaction string, "img" followed by the current time in ms,
                        // tags this request.
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends the image to a chat conversation.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        ld.dismiss();
                    }
                }.start();
            }
        });

        // Apply goes to the server with the intent's task; on success, ApplyLongTask switches the
        // buttons and starts the countdown.
        btnLongTaskApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyLongTask(tcm);
            }
        });

        btnLongTaskSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!iscanpush)
                {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "请申请任务后操作");
                    return;
                }
                push_category = "submit";
                // Submit needs at least one proof image and exactly as many proof images as sample
                // images; for example, 3 samples with 2 picked images is refused.
                if (datas.size() == 0) {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "请上传任务图片!");
                    return;
                }
                if (datas_reference.size()!=datas.size()) {
                    ToastUtils.showSafeToast(LongTaskActivity.this, "任务图片数量需和示例图片数量一致!");
                    return;
                }
                // The helper-id rule is read from whichever model the page shows. When an id is
                // required, it must be non-empty and at most 30 characters, and is then added to
                // the history. When it is not required, uploadFiles still sends any id that was
                // typed.
                if(isTcm)
                {
                    if(tcm.getTaskIsneeduserid()==1) {
                        String userid = task_userid.getText().toString();
                        if ("".equals(userid)) {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "请认真填写助力ID信息，该信息将辅助发布人审核任务!");
                            return;
                        }
                        if(userid.length()>30)
                        {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "助力用户名过长，请输入30个字符以内的用户名");
                            return;
                        }
                        else
                            doData(userid);
                    }
                }
                else
                {
                    if(tmi.getTaskIsneeduserid()==1) {
                        String userid = task_userid.getText().toString();
                        if ("".equals(userid)) {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "请认真填写助力ID信息，该信息将辅助发布人审核任务!");
                            return;
                        }
                        if(userid.length()>30)
                        {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "助力用户名过长，请输入30个字符以内的用户名");
                            return;
                        }
                        else
                            doData(userid);
                    }
                }
                // Disabled before the upload so repeated taps do not send the submission again.
                btnLongTaskSubmit.setEnabled(false);
                task_toserver();
            }
        });
        // Cancel sends the same multipart request as submit, with requesttype "cancle" and no
        // validation; any proof images already picked are uploaded too.
        btnLongTaskCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push_category = "cancle";
                btnLongTaskCancle.setEnabled(false);
                task_toserver();
            }

        });
        btnLongTaskReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening starts with an empty reason and no row checked, matching the
                // all-false initial array given to the dialog.
                report_reason = "";
                isselect_0=false;
                isselect_1=false;
                isselect_2=false;
                isselect_3=false;
                isselect_4=false;
                push_category = "report";
                LogUtil.d(TAG, "task_report_user", true);
                // The inflated layout supplies the free-text field that is read on submit.
                final View dialogview = getLayoutInflater().inflate(R.layout.dialoglayoutnoimage, null);
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(LongTaskActivity.this,
                        R.style.Theme_AppCompat_Light_Dialog_Alert);
                normalDialog.setView(dialogview);
                normalDialog.setTitle("请简要说明举报原因");
                // Copies each row's checked state into the isselect flag with the same index.
                normalDialog.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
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
                                    default:
                                        break;
                                }
                            }
                        });
                normalDialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText v = (EditText) dialogview.findViewById(R.id.username);
                        // Joins the checked reasons in list order, then the trimmed free text,
                        // separated by commas. For example, rows 0 and 2 checked plus the text
                        // "spam" gives items[0] + "," + items[2] + ",spam".
                        String tempreport_reason = "";
                        if (isselect_0) {
                            tempreport_reason = items[0];
                        }
                        if (isselect_1) {
                            if (!tempreport_reason.equals("")) {
                                tempreport_reason += "," + items[1];
                            } else
                                tempreport_reason = items[1];
                        }
                        if (isselect_2) {
                            if (!tempreport_reason.equals("")) {
                                tempreport_reason += "," + items[2];
                            } else
                                tempreport_reason = items[2];
                        }
                        if (isselect_3) {
                            if (!tempreport_reason.equals("")) {
                                tempreport_reason += "," + items[3];
                            } else
                                tempreport_reason = items[3];
                        }
                        if (isselect_4) {
                            if (!tempreport_reason.equals("")) {
                                tempreport_reason += "," + items[4];
                            } else
                                tempreport_reason = items[4];
                        }
                        String tmpstr = v.getText().toString().trim();
                        if (!"".equals(tmpstr)) {
                            if (!tempreport_reason.equals("")) {
                                tempreport_reason += "," + v.getText().toString().trim();
                            } else
                                tempreport_reason = v.getText().toString().trim();
                        }
                        // An empty reason only shows a toast. Otherwise the reason is stored for
                        // uploadFiles, and the report button is disabled before sending.
                        if (tempreport_reason.equals("")) {
                            Toast.makeText(LongTaskActivity.this, "请选择或填写举报原因", Toast.LENGTH_SHORT).show();
                        } else {
                            report_reason = tempreport_reason;
                            btnLongTaskReport.setEnabled(false);
                            task_toserver();
                        }
                    }
                });

                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                normalDialog.create().show();
            }
        });

    }



    /**
     * Sends a GET request with the task id, the signed-in username (empty when nobody is signed
     * in), the unit price and the attribute. The server replies with a plain word: "fail", "self"
     * for the user's own task, or "success"; any other reply is ignored. On success, the apply is
     * recorded as "y", tmi is filled and stored so a restart can resume, and the countdown starts
     * from the full time limit.
     */
    private void ApplyLongTask(TaskCenterLong tcm) {
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl+ "LongTaskApply")
                .addParams("taskid", tcm.getTaskId())
                .addParams("username", EnjoyshopApplication.getInstance().getUser_2()==null?"":EnjoyshopApplication.getInstance().getUser_2().getUsername())
                .addParams("price", String.valueOf(tcm.getTaskUnitprice()))
                .addParams("normalOrKeyword", String.valueOf(tcm.getTaskAttribute()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1,
                                        int arg2) {
                        LogUtil.d(TAG, "ApplyLongTask onError", true);
                        ToastUtils.showSafeToast(LongTaskActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response:" + response.trim());
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "网络繁忙，请稍后重试");
                        } else if ("self".equals(response.trim())) {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "无法申请自己发布的任务");
                        } else if ("success".equals(response.trim())) {
                            btnLongTaskApply.setVisibility(View.GONE);
                            btnLongTaskReport.setVisibility(View.VISIBLE);
                            btnLongTaskSubmit.setVisibility(View.VISIBLE);
                            btnLongTaskCancle.setVisibility(View.VISIBLE);
                            ToastUtils.showSafeToast(LongTaskActivity.this, "申请成功");
                            LongTaskFinishedInfo fui = new LongTaskFinishedInfo();
                            fui.setTaskId(tcm.getTaskId());
                            fui.setTaskState("y");
                            dbService.LongTaskFinishedInfo_insertData(fui);
                            // tmi must be filled, which stamps the apply time, before it is
                            // serialised; init later uses that stored apply time to compute the
                            // remaining time.
                            Init_TaskMainInfo();
                            String json =JSON.toJSONString(tmi);
                            PreferencesUtils.putString(LongTaskActivity.this, "longtasklocal",json);
                            initHistoryData();
                            // Converts the limit in minutes to seconds (×60000 ms ÷ 1000). For 90
                            // minutes: 5400 s, 90 minutes, hour 1, mMin = 90 − 60 = 30, mSecond =
                            // 0.
                            long time = tcm.getTaskTimelimit()*60*1000/1000;
                            long minutes = time / 60;
                            long hour = minutes / 60;
                            mSecond = time-minutes*60;
                            mMin = minutes - hour*60;
                            mHour = hour;
                            // Unlocks copy, share and submit for the rest of this screen.
                            iscanpush=true;
                            startRun();
                        }
                    }
                });
    }

    /**
     * Downloads and decodes an image over HTTP with a 6-second connect timeout and caching off. It
     * returns null when the URL is bad, when connecting or reading fails, or when the bytes cannot
     * be decoded; the caller treats null as a failed save.
     */
    private Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url= new URL(imageurl);
            connection=(HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream is =connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch(Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Copies each listed field from tcm into tmi and sets the apply time to now, which starts the
     * time limit as far as a later resume is concerned.
     */
    private void Init_TaskMainInfo()
    {
        tmi.setTaskId(tcm.getTaskId());
        tmi.setTaskTitle(tcm.getTaskTitle());
        tmi.setTaskCreattime(tcm.getTaskCreattime());
        tmi.setTaskEndtime(tcm.getTaskEndtime());
        tmi.setTaskCreatuser(tcm.getTaskCreatuser());
        tmi.setTaskType(tcm.getTaskType());
        tmi.setTaskReviewer(tcm.getTaskReviewer());
        tmi.setTaskLink(tcm.getTaskLink());
        tmi.setTaskTimelimit(tcm.getTaskTimelimit());
        tmi.setTaskUnitprice(tcm.getTaskUnitprice());
        tmi.setTaskNum(tcm.getTaskNum());
        tmi.setTaskFrequency(tcm.getTaskFrequency());
        tmi.setTaskImgurl(tcm.getTaskImgurl());
        tmi.setTaskIntroduction(tcm.getTaskIntroduction());
        tmi.setTaskAttribute(tcm.getTaskAttribute());
        tmi.setTaskApplytime(new Date());
        tmi.setTaskQRimgurl(tcm.getTaskQRimgurl());
        tmi.setTaskCompletednum(tcm.getTaskCompletednum());
        tmi.setTaskNopassednum(tcm.getTaskNopassednum());
        tmi.setTaskIsneeduserid(tcm.getTaskIsneeduserid());
    }
    /**
     * Writes the bitmap as a quality-100 JPEG at savePath + saveName. issaveimgsuccess is set only
     * after the stream closes without error; a null bitmap or a failed write leaves it false.
     */
    private void SavaImage(Context context,Bitmap bmp, String savePath, String saveName, String message) {
        if (bmp != null) {
            File appDir = new File(savePath);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            try {
                FileOutputStream fos = new FileOutputStream(savePath + saveName);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                issaveimgsuccess=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void SaveImageTask(Context context,String imgurl, String savePath, String saveName, String message) {
        new ImageTask(context,imgurl, savePath, saveName, message).execute();
    }
    /**
     * Downloads the image in doInBackground and saves it in onPostExecute, so the file write and
     * the flag updates happen on the main thread.
     */
    public class ImageTask extends AsyncTask<String, Integer, Bitmap> {
        private String path;
        private String url;
        private String imageName;
        private String toastMsg;
        private Context mContext;

        public ImageTask(Context context, String url, String path, String imageName, String toastMsg) {
            mContext = context;
            this.url = url;
            this.path = path;
            this.toastMsg = toastMsg;
            this.imageName = imageName;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            return GetImageInputStream(url);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                SavaImage(mContext,bitmap, path, imageName, toastMsg);
            }
            // Set after the save attempt, so the waiting share thread reads the final value of
            // issaveimgsuccess once it sees this flag.
            issaveimgdone=true;
        }
    }
    /**
     * Looks up by id the same views that the BindView fields name.
     */
    private void setupViews() {
        task_title_rec = (TextView) findViewById(R.id.task_title_rec);
        task_compensation_me=(TextView)findViewById(R.id.task_compensation_me);
        task_link_copy = (Button) findViewById(R.id.task_link_copy);
        task_link = (TextView) findViewById(R.id.task_link);
        task_brief_detail=(TextView)findViewById(R.id.task_brief_detail);
        task_link_layout = (LinearLayout) findViewById(R.id.task_link_layout);
        qrimg_linearlayout=(LinearLayout)findViewById(R.id.qrimg_linearlayout);
        task_shareqrimg=(Button)findViewById(R.id.task_shareqrimg);
        gv_img_qr=(GridView)findViewById(R.id.gv_img_qr);
        gv_img_sample =(GridView)findViewById(R.id.gv_img_sample);
        gv_img_push=(GridView)findViewById(R.id.gv_img_push);
        btnLongTaskApply=(Button)findViewById(R.id.btnLongTaskApply);
        btnLongTaskReport=(Button)findViewById(R.id.btnLongTaskReport);
        btnLongTaskSubmit=(Button)findViewById(R.id.btnLongTaskSubmit);
        task_visiable=(LinearLayout)findViewById(R.id.task_visiable);
        ll_empty_task=(LinearLayout)findViewById(R.id.ll_empty_task);
    }
    /**
     * Hides the task content and the bottom bar and shows the empty-task layout instead.
     */
    private void initEmptyView() {
        task_visiable.setVisibility(View.GONE);
        ll_empty_task.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
    }


    /**
     * Fills the page from the intent's task on the main thread. Image fields hold URLs separated
     * by "#". Sample URLs skip empty pieces; QR URLs are added, and the QR area shown, only when
     * the first piece is non-empty. It appends to the existing lists and does not start the
     * countdown.
     */
    private void showLongTaskInfo(TaskCenterLong mainModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TaskCenterMainModel mainType:" + mainModel.getTaskType() + "  getMainTitle:" + mainModel.getTaskTitle()
                + "  getMainTasklink:" + mainModel.getTaskLink() + "  getMainTaskunitprice:" + mainModel.getTaskUnitprice());

                task_title_rec.setText(mainModel.getTaskTitle());
                taskcomlpletednum.setText(mainModel.getTaskCompletednum()+"人已赚");
                tasknopassednum.setText(mainModel.getTaskNopassednum()+"人未通过");
                task_compensation_me.setText("赏金："+String.valueOf(mainModel.getTaskUnitprice()) + "积分");
                task_brief_detail.setText(mainModel.getTaskIntroduction());
                // The link row is made visible and filled only when the link is non-empty.
                if (!"".equals(mainModel.getTaskLink())) {
                    task_link_layout.setVisibility(View.VISIBLE);
                    task_link.setText(mainModel.getTaskLink());
                }
                // A value of 0 hides the helper-id input; any other value shows it.
                if(mainModel.getTaskIsneeduserid()==0)
                {
                    ll_userid_info.setVisibility(View.GONE);
                }
                else
                {
                    ll_userid_info.setVisibility(View.VISIBLE);
                }

                // An empty URL field splits into one empty string, which adds no entry.
                String[] imgurllist = mainModel.getTaskImgurl().split("#");
                if (imgurllist.length > 0) {

                    for (int i = 0; i < imgurllist.length; i++) {
                        if (!"".equals(imgurllist[i])) datas_reference.add(imgurllist[i]);
                    }
                }
                String[] qrimgurllist = mainModel.getTaskQRimgurl().split("#");
                // A field with no URLs splits into one empty string, so checking the first piece
                // keeps the QR area hidden.
                if (qrimgurllist.length > 0 && qrimgurllist[0].length() > 0) {
                    qrimg_linearlayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < qrimgurllist.length; i++) {
                        datas_qrimg.add(qrimgurllist[i]);
                    }
                }
                gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();

                System.out.println(TAG + "    mMin:" + String.valueOf(mMin)+"    mSecond:" + String.valueOf(mSecond));
                gridViewAddImgesAdpter_reference.notifyDataSetChanged();

                // Reloads the helper-id history so the list under the id field is current.
                initHistoryData();
            }
        });

    }
    /**
     * Renders the page the same way as showLongTaskInfo, but from the stored applied task. It also
     * starts the countdown, whose h:m:s init has already set.
     */
    private void showLongTaskLocalInfo(TaskCenterLongLocal mainModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TaskCenterMainModel mainType:" + mainModel.getTaskType() + "  getMainTitle:" + mainModel.getTaskTitle()
                        + "  getMainTasklink:" + mainModel.getTaskLink() + "  getMainTaskunitprice:" + mainModel.getTaskUnitprice());

                task_title_rec.setText(mainModel.getTaskTitle());
                taskcomlpletednum.setText(mainModel.getTaskCompletednum()+"人已赚");
                tasknopassednum.setText(mainModel.getTaskNopassednum()+"人未通过");
                task_compensation_me.setText("赏金："+String.valueOf(mainModel.getTaskUnitprice()) + "积分");
                task_brief_detail.setText(mainModel.getTaskIntroduction());
                if (!"".equals(mainModel.getTaskLink())) {
                    task_link_layout.setVisibility(View.VISIBLE);
                    task_link.setText(mainModel.getTaskLink());
                }
                if(mainModel.getTaskIsneeduserid()==0)
                {
                    ll_userid_info.setVisibility(View.GONE);
                }
                else
                {
                    ll_userid_info.setVisibility(View.VISIBLE);
                }

                String[] imgurllist = mainModel.getTaskImgurl().split("#");
                if (imgurllist.length > 0) {

                    for (int i = 0; i < imgurllist.length; i++) {
                        if (!"".equals(imgurllist[i])) datas_reference.add(imgurllist[i]);
                    }
                }
                String[] qrimgurllist = mainModel.getTaskQRimgurl().split("#");
                if (qrimgurllist.length > 0 && qrimgurllist[0].length() > 0) {
                    qrimg_linearlayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < qrimgurllist.length; i++) {
                        datas_qrimg.add(qrimgurllist[i]);
                    }
                }
                gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();

                System.out.println(TAG + "    mMin:" + String.valueOf(mMin)+"    mSecond:" + String.valueOf(mSecond));
                gridViewAddImgesAdpter_reference.notifyDataSetChanged();

                initHistoryData();

                // Ticks begin only once the stored task's views are filled.
                startRun();
            }
        });

    }

    /**
     * Schedules a tick immediately and then every second on the shared timer. The timer thread
     * only posts message 1, so timeHandler touches the views and counters on the main thread.
     */
    private void  startRun(){
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };

        mTimer.schedule(mTimerTask,0,1000); //每隔1s执行一次
    }
    /**
     * 计算时间
     */
    private void computeTime(){
        // Decrements one second and borrows from minutes, hours and days; from 1:00:00 the next
        // tick gives 0:59:59. An underflow of days clamps every part to zero: starting from
        // 0:00:00, each part underflows in turn and the result is 0:00:00, which timeHandler
        // treats as finished.
        mSecond--;
        if (mSecond < 0){
            mMin--;
            mSecond = 59;
            if (mMin < 0){
                mMin = 59;
                mHour = mHour - 1;
                if (mHour < 0){
                    mHour = 23;
                    mDay = mDay - 1;
                    if (mDay < 0){//倒计时结束
                        mDay=0;
                        mHour=0;
                        mMin=0;
                        mSecond=0;
                    }
                }
            }
        }
    }
    /**
     * Pads to at least two digits: 7 gives "07" and 12 gives "12". Values of 100 or more, such as
     * a 120-hour limit, keep all their digits.
     */
    private String getTv(long t){
        String mTime;
        if (t >= 10){
            mTime = t + "";
        }else {
            mTime = "0" + t;
        }
        return mTime;
    }
    /**
     * Shows a loading message for the pending action, then compresses each picked image on a
     * worker thread and uploads them with the action. Images are sent for cancel and report as
     * well. If any compression returns an empty path, the whole request is dropped with a toast.
     */
    private void task_toserver() {
        final List<String> filepaths = new ArrayList<>();
        final List<Map<String, Object>> imglist = gridViewAddImgesAdpter.getImglist();
        if ("submit".equals(push_category)) {
            ld.setMessage("提交任务中");
        } else if ("cancle".equals(push_category)) {
            ld.setMessage("取消任务中");
        } else if ("report".equals(push_category)) {
            ld.setMessage("举报任务中");
        } else
            ld.setMessage("任务处理中");
        ld.dialogShow();
        new Thread() {
            @Override
            public void run() {
                if (datas != null) {
                    for (Map<String, Object> map : imglist) {
                        // CompressImage returns the path of a compressed copy; uploadFiles deletes
                        // these copies once the request ends.
                        String imagepath = ImageUtil.CompressImage(map.get("path").toString());
                        if ("".equals(imagepath)) {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "图片不存在，上传失败");
                            ld.dismiss();
                            return;
                        }
                        filepaths.add(imagepath);
                    }
                }
                // The task id comes from tcm or tmi as isTcm indicates; mainType is sent empty.
                if(isTcm)
                    uploadFiles(filepaths, tcm.getTaskId(), "",EnjoyshopApplication.UsableUrl + "LongTaskSubmit", push_category);
                else
                    uploadFiles(filepaths, tmi.getTaskId(), "", EnjoyshopApplication.UsableUrl + "LongTaskSubmit", push_category);
            }
        }.start();

    }
    /**
     * Builds a multipart form with the task id, type, username, action, report reason and trimmed
     * helper id, plus one "picFiles" part per image, and posts it asynchronously with a new OkHttp
     * client. Either outcome dismisses the dialog and deletes the compressed copies. Only the
     * exact reply "success" counts: it clears the stored applied task, records the action's state
     * letter and closes the activity. Any other reply shows a failure toast.
     */
    private void uploadFiles(final List<String> filepaths, String mainid, String mainType, String urlStr, String requesttype) {
        String userid = "";
        if (!"".equals(task_userid.getText().toString())) {
            userid = task_userid.getText().toString().trim();
        }
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        String file_key = "picFiles";
        OkHttpClient client = new OkHttpClient();
        MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("mainid", mainid);
        builder.addFormDataPart("mainType", mainType);
        builder.addFormDataPart("username", username);
        builder.addFormDataPart("requesttype", requesttype);
        // report_reason stays empty unless the report dialog was submitted.
        builder.addFormDataPart("reportreason", report_reason);
        builder.addFormDataPart("userid", userid);
        for (int i = 0; i < filepaths.size(); i++) {
            File file = new File(filepaths.get(i));
            System.out.println(TAG + "  imgpath:" + filepaths.get(i) + "    file.getName():" + file.getName());
            // Every file keeps its own name under the same "picFiles" key, so the server receives
            // them as one repeated field.
            builder.addFormDataPart(file_key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlStr);       //接口地址
        requestBuilder.post(builder.build());        //上传requestbody
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showSafeToast(LongTaskActivity.this, "网络异常，请稍后重试");
                ld.dismiss();
                ImageUtil.remove_compressimg(filepaths);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ld.dismiss();
                ImageUtil.remove_compressimg(filepaths);
                // The body is read on OkHttp's callback thread; the view and database work below
                // is moved to the main thread.
                final String string = response.body().string();
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("success".equals(string.trim())) {

                            LongTaskFinishedInfo fui = new LongTaskFinishedInfo();
                            if(isTcm)
                                fui.setTaskId(tcm.getTaskId());
                            else
                                fui.setTaskId(tmi.getTaskId());
                            PreferencesUtils.deleteContent(LongTaskActivity.this,"longtasklocal");
                            // State letters written here are "f" for submitted, "c" for cancelled
                            // and "r" for reported; elsewhere "y" marks applied and "o" marks
                            // expired.
                            if (push_category.equals("submit")) {
                                ToastUtils.showSafeToast(LongTaskActivity.this, "提交任务成功");
                                fui.setTaskState("f");
                            } else if (push_category.equals("cancle")) {
                                ToastUtils.showSafeToast(LongTaskActivity.this, "取消任务成功");
                                fui.setTaskState("c");
                            } else if (push_category.equals("report")) {
                                ToastUtils.showSafeToast(LongTaskActivity.this, "举报任务成功");
                                fui.setTaskState("r");
                            }
                            dbService.LongTaskFinished_updateData(fui);

                            finish();
                        } else {
                            ToastUtils.showSafeToast(LongTaskActivity.this, "提交失败");
                        }
                    }
                });

            }
        });
    }
    /**
     * Appends the current time in milliseconds to the given prefix, or uses the time alone for
     * null, so each request gets a distinct transaction string.
     */
    private String buildTransaction(String str) {
        if (str == null) {
            str = String.valueOf(System.currentTimeMillis());
        } else {
            str += String.valueOf(System.currentTimeMillis());
        }
        return str;
    }
    /**
     * True from Android N upward, the levels where the share passes a FileProvider content URI
     * instead of a file path.
     */
    public boolean checkAndroidNotBelowN() {
        System.out.println(TAG + "checkAndroidNotBelowN");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Compares the level reported by getWXAppSupportAPI against a fixed minimum; true selects the
     * content-URI branch of the share.
     */
    public boolean checkVersionValid(IWXAPI api, Context context) {
        System.out.println(TAG + "checkVersionValid");
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean isBiggerThen7_0_0 = wxSdkVersion >= 654314752;
        return isBiggerThen7_0_0;
    }

    /**
     * Returns null for a null or missing file. Otherwise it wraps the file in a content URI under
     * this app's FileProvider authority, which must be declared with a path covering the image
     * directory. It then grants the com.tencent.mm package read access to that URI.
     */
    public String getFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        System.out.println(TAG + "getFileUri");
        Uri uri = FileProvider.getUriForFile(context, "com.nk.huzhushe.fileprovider", file);
        System.out.println(TAG + uri);
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        System.out.println(TAG + "getFileUri end");
        return uri.toString();
    }
    /**
     * Reloads the stored helper ids and rebuilds the history list with a fresh adapter.
     */
    public void initHistoryData() {
        System.out.println(TAG + "initData start");
        getHistorydata();
        setHistorySearchData();
    }

    /**
     * Creates a new adapter over historySearchData, so it has to run after getHistorydata replaces
     * that list. Tapping a row fills the id field with that entry and only then attaches the
     * delete handler to that row's delete icon. Confirming the delete removes the entry at the
     * tapped position and saves the list.
     */
    private void setHistorySearchData() {
        System.out.println(TAG + "setHistorySearchData start");
        mHistorySearchAdapter = new HistoryUserIdAdapter(historySearchData);
        mHistorySearchView.setAdapter(mHistorySearchAdapter);
        mHistorySearchView.setLayoutManager(new GridLayoutManager(this, 1));
        mHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                final String tmpresult=(String)adapter.getData().get(position);
                task_userid.setText(tmpresult);
                final ImageView iv_del=(ImageView)view.findViewById(R.id.iv_deluserid);
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(LongTaskActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        normalDialog.setTitle("确认消息");
                        normalDialog.setMessage("您确定删除当前助力ID信息吗？");
                        normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the row index captured when the row was tapped.
                                historySearchData.remove(position);
                                mHistorySearchAdapter.notifyDataSetChanged();
                                String json = new Gson().toJson(historySearchData);
                                PreferencesUtils.putString(LongTaskActivity.this, "historyuserid", json);
                            }
                        });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        dialog=normalDialog.create();
                        dialog.show();
                        dialog.setCancelable(false);
                    }
                });


            }
        });
    }

    /**
     * Keeps the history most recent first and saves it. The scan stores in the position field the
     * index of the last entry equal to userid. When position is not -1, the entry at that index is
     * removed and userid is put at index 0; otherwise userid is simply prepended. For example,
     * ["a","b"] with "b" gives ["b","a"].
     */
    private void doData(String userid) {
        System.out.println(TAG + "doData start");
        if (historySearchData != null && historySearchData.size() > 0) {
            System.out.println(TAG + "historySearchData != null && historySearchData.size() > 0 start");
            for (int i=0;i<historySearchData.size();i++)
            {
                if(userid.equals(historySearchData.get(i)))
                {
                    position=i;
                }
            }
            if(position!=-1)
            {
                historySearchData.remove(position);
                historySearchData.add(0,userid);
            }
            else
                historySearchData.add(0,userid);
        } else {
            System.out.println(TAG + "} else { start");
            historySearchData.add(userid);
        }
        // The adapter was built over this same list in setHistorySearchData, so notifying it
        // refreshes the rows.
        mHistorySearchAdapter.notifyDataSetChanged();
        String json = new Gson().toJson(historySearchData);
        PreferencesUtils.putString(LongTaskActivity.this, "historyuserid", json);
    }

    /**
     * Replaces historySearchData with the JSON list stored under "historyuserid"; if nothing is
     * stored, the current list is kept.
     */
    private void getHistorydata() {
        System.out.println(TAG + "getHistorydata start");
        String histortStr = PreferencesUtils.getString(LongTaskActivity.this, "historyuserid");
        System.out.println(TAG + "historyuserid start:" + histortStr);
        if (histortStr != null && !"".equals(histortStr)) {
            System.out.println(TAG + "histortStr != null start:" + histortStr);
            historySearchData = new Gson().fromJson(histortStr, new TypeToken<List<String>>() {
            }.getType());
        }
    }
    /**
     * Injects a back key press from a new thread, because Instrumentation's synchronous key
     * injection cannot run on the main thread.
     */
    private void jump_toprevpage() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    /**
     * Stops the countdown timer and drops queued ticks, so timeHandler does not update views or
     * call finish after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
