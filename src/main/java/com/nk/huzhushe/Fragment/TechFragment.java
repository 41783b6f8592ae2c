/*
 * Shows one task from a task center, lets the user sign up for it, share its link or QR image to
 * WeChat, attach proof images, and then submit, cancel or report it. init builds three image grids
 * and then either restores the task cached as JSON under the "nowtask" preference, if that cache
 * is under 15 minutes old, or asks getTask to fetch one according to entryWay. A fetched task
 * lands in tcm and is copied into tmi by Init_TaskMainInfo; tmi is what gets cached and timed, and
 * a once-per-second countdown finishes the host activity when it reaches zero. Submit, cancel and
 * report all set push_category and go through task_toserver, which compresses the picked images on
 * a worker thread and posts a multipart form through uploadFiles; a "success" reply clears the
 * cache and finishes the activity. Both share buttons download the QR image with ImageTask and
 * then poll the issaveimgsuccess and issaveimgdone flags from a worker thread before building the
 * WeChat message.
 */
package com.nk.huzhushe.Fragment;

import android.app.Activity;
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
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.HistoryUserIdAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskMainInfo;
import com.nk.huzhushe.Rdrd_Mall.fragment.BaseFragment;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.nk.huzhushe.Utils.BitmapUtils;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ImagePicker;
import androidx.appcompat.app.AlertDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

public class TechFragment extends BaseFragment {
    /**
     * Prefix for the System.out and LogUtil debug lines; the trailing space keeps it apart from
     * the text that follows.
     */
    private String TAG = "TechFragment ";
    /**
     * Sent as mainType with every request, and compared in showCacheTask against the cached task's
     * type to warn about an unfinished task of another type.
     */
    private String mainType = "";
    /**
     * Chooses the fetch path in getTask: "local" calls get_task, "share" calls isTaskOverdue with
     * id, "localmine" and anything else only toast an error.
     */
    private String entryWay = "";
    /**
     * Sent as mainId by getTaskById and by the sign-up request.
     */
    private String id = "";
    /**
     * Holds "submit", "cancle" or "report", set by the matching button just before task_toserver;
     * it is sent as requesttype and chooses the loading text and the success toast. It stays null
     * until one of those buttons is pressed.
     */
    private String push_category;
    /**
     * Filled from the server's JSON in getTaskAct or getTaskById; task_toserver reads its MainId
     * for the upload.
     */
    public TaskCenterMain tcm = new TaskCenterMain();
    public TaskCenterAnswer answer = new TaskCenterAnswer();
    /**
     * Cached form of the task: Init_TaskMainInfo copies tcm into it and stamps NowTime, and it is
     * stored as JSON under "nowtask" and read back on restore.
     */
    public TaskMainInfo tmi = new TaskMainInfo();
    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;
    /**
     * Grid of the task's reference images; the size of datas_reference is both the picker's
     * selection limit and the image count that submit demands.
     */
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    /**
     * Reference image URLs, one per "#"-separated part of the task's image URL field.
     */
    private List<String> datas_reference;
    /**
     * Set to true by SavaImage, which runs on the main thread, only after the JPEG has been
     * written; the share threads read it to decide whether to go on.
     */
    private boolean issaveimgsuccess = false;
    /**
     * Set by ImageTask.onPostExecute whether or not the save worked, so a polling share thread can
     * stop waiting; volatile so the worker thread sees the main thread's write.
     */
    private volatile boolean issaveimgdone = false;

    @BindView(R.id.gv_img_push)
    public GridView gv_img_push;

    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;

    /**
     * Grid of QR images from the task; the share buttons take the image to send from this
     * adapter's list.
     */
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    /**
     * QR image URLs from the "#"-separated QR URL field; when it is empty, task_start_user shares
     * the link text instead.
     */
    private List<String> datas_qrimg;

    /**
     * Grid of the images the user picked as proof; task_toserver uploads what this adapter's
     * getImglist returns.
     */
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * One map per picked image with the file path under "path"; the picker result adds entries
     * through handler.
     */
    private List<Map<String, Object>> datas;

    @BindView(R.id.hours_tv)
    public TextView mHours_Tv;
    @BindView(R.id.minutes_tv)
    public TextView mMinutes_Tv;
    @BindView(R.id.seconds_tv)
    public TextView mSeconds_Tv;

    @BindView(R.id.ll_bottom_signup)
    public LinearLayout ll_bottom_signup;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.ll_userid_info)
    public LinearLayout ll_userid_info;

    @BindView(R.id.task_userid)
    public EditText task_userid;

    @BindView(R.id.history_search_ry)
    public RecyclerView mHistorySearchView;
    /**
     * Built in setHistorySearchData; doData calls notifyDataSetChanged on it, so initHistoryData
     * must have run before doData.
     */
    private HistoryUserIdAdapter mHistorySearchAdapter;
    /**
     * User IDs entered before, newest first, stored as a Gson JSON array under the "historyuserid"
     * preference.
     */
    private List<String> historySearchData;
    /**
     * The most recently created confirmation dialog, either the delete-ID prompt or the
     * unfinished-task notice; it is made non-cancelable after show.
     */
    private AlertDialog dialog;


    private LoadingDialog ld;
    @BindView(R.id.ll_empty_task)
    public LinearLayout ll_empty_task;

    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;

    @BindView(R.id.btnTaskSignup)
    public Button btnTaskSignup;
    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;



    /**
     * Upper bound, in pixels, for both sides of the thumbnail attached to a WeChat image message.
     */
    private int THUMB_SIZE = 150;

    /**
     * entryWay selects the fetch path in getTask, while mainType and id are only stored here and
     * sent with later requests.
     */
    public TechFragment(String mainType,String entryWay,String id)
    {
        this.mainType = mainType;
        this.entryWay = entryWay;
        this.id = id;
    }

    /**
     * Blocking download of imageurl into a Bitmap, called only from ImageTask.doInBackground; it
     * returns null when any exception is caught (bad URL, no connection within 6 s, I/O error) or
     * when BitmapFactory cannot decode the stream.
     */
    private Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies the cached tmi back into tcm so task_toserver can read the MainId and other core
     * fields from tcm; the QR URL, the completed and not-passed counts and the needs-user-ID flag
     * are not copied and keep whatever tcm held before.
     */
    private void InitTCM_WithTMI() {
        tcm.setMainId(tmi.getMainId());
        tcm.setMainTitle(tmi.getMainTitle());
        tcm.setMainIsuse(tmi.getMainIsuse());
        tcm.setMainCreat(tmi.getMainCreat());
        tcm.setMainEndtime(tmi.getMainEndtime());
        tcm.setMainCreatuser(tmi.getMainCreatuser());
        tcm.setMainCreatdep(tmi.getMainCreatdep());
        tcm.setMainType(tmi.getMainType());
        tcm.setMainReviewer(tmi.getMainReviewer());
        tcm.setMainTasklink(tmi.getMainTasklink());
        tcm.setMainTaskunitprice(tmi.getMainTaskunitprice());
        tcm.setMainTasknum(tmi.getMainTasknum());
        tcm.setMainTaskfrequency(tmi.getMainTaskfrequency());
        tcm.setMainImgurl(tmi.getMainImgurl());
        tcm.setMainIntroduction(tmi.getMainIntroduction());
    }

    /**
     * Mirror of InitTCM_WithTMI plus extra fields; the NowTime stamp set here is what init later
     * compares against 15 minutes to decide whether the cached task is still usable.
     */
    private void Init_TaskMainInfo() {
        tmi.setMainId(tcm.getMainId());
        tmi.setMainTitle(tcm.getMainTitle());
        tmi.setMainIsuse(tcm.getMainIsuse());
        tmi.setMainCreat(tcm.getMainCreat());
        tmi.setMainEndtime(tcm.getMainEndtime());
        tmi.setMainCreatuser(tcm.getMainCreatuser());
        tmi.setMainCreatdep(tcm.getMainCreatdep());
        tmi.setMainType(tcm.getMainType());
        tmi.setMainReviewer(tcm.getMainReviewer());
        tmi.setMainTasklink(tcm.getMainTasklink());
        tmi.setMainTaskunitprice(tcm.getMainTaskunitprice());
        tmi.setMainTasknum(tcm.getMainTasknum());
        tmi.setMainTaskfrequency(tcm.getMainTaskfrequency());
        tmi.setMainImgurl(tcm.getMainImgurl());
        tmi.setMainIntroduction(tcm.getMainIntroduction());
        // The timestamp records when the task was fetched, not when the user signed up, so the
        // restore window counts from the fetch.
        tmi.setNowTime(System.currentTimeMillis());
        tmi.setMainQrImgurl(tcm.getMainQRimgurl());
        tmi.setMainTaskcomlpletednum(tcm.getMainTaskcomlpletednum());
        tmi.setMainTasknopassednum(tcm.getMainTasknopassednum());
        tmi.setMainIsneeduserid(tcm.getMainIsneeduserid());
    }

    /**
     * Writes bitmap as a JPEG at quality 100 to path + imagename, so path must end with a
     * separator; mkdir creates only the last folder level. issaveimgsuccess becomes true only if
     * the write finishes; after an exception it stays false and the waiting share thread gives up
     * once issaveimgdone is set.
     */
    private void SavaImage(Context context, Bitmap bitmap, String path, String imagename, String msg) {
        if (bitmap != null) {

            // 首先保存图片
            File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdir();//创建文件夹
            }

            try {
                FileOutputStream fos = new FileOutputStream(path + imagename);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                issaveimgsuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts an ImageTask that downloads url in the background and saves the result as path +
     * imagename; completion is signalled only through the two flags, not by a return value.
     */
    private void SaveImageTask(Context context, String url, String path, String imagename, String msg) {
        ImageTask imageTask = new ImageTask(context, url, path, imagename, msg);
        imageTask.execute();
    }

    /**
     * AsyncTask whose background step downloads the image and whose onPostExecute, on the main
     * thread, saves it and sets issaveimgdone; the parameters come from the constructor, not from
     * execute's arguments.
     */
    public class ImageTask extends AsyncTask<String, Integer, Bitmap> {
        private Context mContext;
        private String url;
        private String path;
        private String imageName;
        private String toastMsg;

        public ImageTask(Context context, String url, String path, String imageName, String toastMsg) {
            this.mContext = context;
            this.url = url;
            this.path = path;
            this.toastMsg = toastMsg;
            this.imageName = imageName;
        }

        /**
         * 作用是执行 线程任务
         **/
        @Override
        public Bitmap doInBackground(String... params) {
            // A null result here (failed download) makes onPostExecute skip the save but still
            // mark the task done.
            return GetImageInputStream(url);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                SavaImage(mContext, bitmap, path, imageName, toastMsg);
            }
            // Set after SavaImage so that, when the save worked, issaveimgsuccess is already true
            // by the time a poller sees the done flag.
            issaveimgdone = true;
        }
    }

    /**
     * Prefixes the current time in milliseconds with type, e.g. "img" with time 12345 gives
     * "img12345", and uses the time alone for null; the result is the request's transaction field.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 判断是否是android7.0以上系统
     */
    public boolean checkAndroidNotBelowN() {
        System.out.println(TAG + "checkAndroidNotBelowN");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N; // Build.VERSION_CODES.N=24
    }

    /**
     * 检查版本是否支持
     */
    public boolean checkVersionValid(IWXAPI api, Context context) {
        System.out.println(TAG + "checkVersionValid");
        // True when the WeChat app's reported supported API level is at least this constant;
        // together with checkAndroidNotBelowN it decides whether the QR share sends a FileProvider
        // content URI or a plain file path.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * 获取文件Uri
     *
     * @param mFile   此文件一般为图片文件
     */
    public String getFileUri(Context context, File mFile) {
        // Returns null for a null or missing file; otherwise it builds a content URI under the
        // "com.nk.huzhushe.fileprovider" authority and grants read access on it to the WeChat
        // package so that app can open the image. FileProvider.getUriForFile throws if the file
        // lies outside the paths configured for that authority.
        if (mFile != null && mFile.exists()) {
            System.out.println(TAG + "getFileUri");
            Uri uri;
            uri = FileProvider.getUriForFile(context, "com.nk.huzhushe.fileprovider", mFile);
            System.out.println(TAG + uri);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            System.out.println(TAG + "getFileUri end");
            return uri.toString();
        }
        return null;
    }

    /**
     * Loading must come first: setHistorySearchData builds the adapter on whatever list
     * historySearchData holds at that moment.
     */
    public void initHistoryData() {
        getHistorydata();
        setHistorySearchData();
    }

    /**
     * Pads a clock field to two digits, e.g. 5 gives "05" and 12 gives "12".
     */
    private String getTv(long time) {
        if (time >= 10) {
            return "" + time;
        } else {
            return "0" + time;
        }
    }


    /**
     * Created in init and cancelled at zero or in onDestroy; a java.util.Timer refuses new tasks
     * once cancelled, so startRun must not run after that.
     */
    private Timer mTimer;


    /**
     * Countdown state, starting at 0 days 0:15:00; showCacheTask lowers mMin and mSecond to the
     * time left on a restored task.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 15;
    private long mSecond = 0;

    /**
     * Checked state of the report choices by index, reset each time the report dialog opens and
     * read by its submit button.
     */
    public boolean isselect_0 = false;
    public boolean isselect_1 = false;
    public boolean isselect_2 = false;
    public boolean isselect_3 = false;
    public boolean isselect_4 = false;

    /**
     * Labels offered in the report dialog; checked labels are joined with commas into
     * report_reason.
     */
    private String[] items = {"口令链接与任务无关", "二维码与任务无关", "示例图与任务无关", "任务内容含违法违规内容"};
    private String report_reason = "";

    /**
     * True once getTaskAct or getTaskById has loaded the task from the server in this fragment,
     * false when it was restored from cache; submit uses it to read the needs-user-ID flag from
     * tcm or from tmi.
     */
    private boolean isgettask = false;

    private int position = -1;

    /**
     * Receives message 1 once a second from startRun's TimerTask, steps the countdown and shows
     * hours, minutes and seconds; at 0:00:00 it cancels the timer and finishes the host activity
     * when the fragment is still attached.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));
                // mDay is never shown but is part of the zero check, so a count with days left
                // keeps running.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                    System.out.println("mTimer.cancel()");
                    if (getActivity() == null) {
                        System.out.println("mTimer.cancel() return");
                    } else {
                        System.out.println("mTimer.cancel() finish");
                        getActivity().finish();
                    }
                }
            }
        }
    };

    /**
     * Decrements by one second, borrowing down the units: 0:15:00 becomes 0:14:59, and 1:00:00
     * becomes 0:59:59. From 0:00:00 every unit borrows until mDay goes negative, and then all four
     * are reset to zero, so the count stays at zero instead of wrapping.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        // 倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Schedules a tick with no delay and a 1000 ms period, so the first decrement happens at once
     * (15:00 shows as 14:59 immediately). Each call adds one more task to the same timer, so two
     * calls would make the count run twice as fast.
     */
    private void startRun() {
        TimerTask task = new TimerTask() {
            public void run() {
                android.os.Message message = android.os.Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.schedule(task, 0, 1000);
    }


    /**
     * Runs on the main thread, so picked images can be added to datas and the grid refreshed from
     * the picker callback without threading problems.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message code that the image-picker callback in init uses for "add this path".
                case -0X55555556:
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("path", msg.obj.toString());
                    datas.add(stringObjectMap);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Builds the submit, cancel or report request: if a cached task exists it is reloaded into tmi
     * and copied into tcm, so the mainid sent comes from the cache. Image compression runs on a
     * new thread; if any single image fails to compress, the whole request is abandoned, the
     * loading dialog is dismissed and the three buttons come back. Cancel and report also upload
     * whatever images are in the grid.
     */
    private void task_toserver() {
        String tmp = PreferencesUtils.getString(getContext(), "nowtask");
        System.out.println(TAG + "tmp:" + tmp);

        if (!"".equals(tmp)) {
            tmi = JSON.parseObject(tmp, TaskMainInfo.class);
            InitTCM_WithTMI();
        }

        List<String> filepaths = new ArrayList<>();
        // Reads the adapter's own list; the null check inside the thread tests datas, not this
        // list.
        List imglist = gridViewAddImgesAdpter.getImglist();
        System.out.println(TAG + " imglist size:" + String.valueOf(imglist.size()));
        if ("submit".equals(push_category)) {
            ld.setMessage("提交任务中");
        } else if ("cancle".equals(push_category)) {
            ld.setMessage("取消任务中");
        } else if ("report".equals(push_category)) {
            ld.setMessage("举报任务中");
        } else {
            ld.setMessage("任务处理中");
        }

        ld.dialogShow();
        new Thread() {
            @Override
            public void run() {
                if (datas != null) {
                    for (Map map : (List<Map>) imglist) {
                        // An empty path from CompressImage means the source image could not be
                        // compressed.
                        String path_compress = ImageUtil.CompressImage(map.get("path").toString());
                        if (!"".equals(path_compress)) {
                            filepaths.add(path_compress);
                        } else {
                            ToastUtils.showSafeToast(getActivity(), "图片不存在，上传失败");
                            ld.dismiss();
                            enableTaskButtonsOnUiThread();
                            return;
                        }
                    }
                }
                // Called on the worker thread; uploadFiles only queues the request, and the result
                // arrives in its callbacks.
                uploadFiles(filepaths, tcm.getMainId(), mainType, EnjoyshopApplication.UsableUrl + "push_finishtask", push_category);
            }
        }.start();
    }


    /**
     * Touches views, so it must run on the main thread; worker threads use
     * enableTaskButtonsOnUiThread instead.
     */
    private void enableTaskButtons() {
        task_report_user.setEnabled(true);
        task_cancle_user.setEnabled(true);
        task_submit_user.setEnabled(true);
    }

    /** For a worker thread: the buttons come back once the fragment still has its activity. */
    private void enableTaskButtonsOnUiThread() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::enableTaskButtons);
        }
    }

    /**
     * Posts a multipart form with mainid, mainType, username, requesttype (the push_category),
     * reportreason and the trimmed user ID, plus one "picFiles" part per compressed file. The call
     * is queued, so both callbacks run off the main thread; the compressed copies are removed on
     * failure, when the fragment is detached, and after the body has been read.
     */
    private void uploadFiles(List<String> filepaths, String mainid, String mainType, String url, String type) {

        // Empty text is sent as an empty userid part; any other text is trimmed first.
        String userid = !"".equals(task_userid.getText().toString()) ? task_userid.getText().toString().trim() : "";
        EnjoyshopApplication ins = EnjoyshopApplication.getInstance();
        String username = ins.getUser_2().getUsername();


        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("mainid", mainid);
        builder.addFormDataPart("mainType", mainType);
        builder.addFormDataPart("username", username);
        builder.addFormDataPart("requesttype", type);
        builder.addFormDataPart("reportreason",report_reason);
        builder.addFormDataPart("userid",userid);

        for (int i = 0; i < filepaths.size(); i++) {

            File file = new File(filepaths.get(i));
            System.out.println(TAG + "  imgpath:" + filepaths.get(i) + "    file.getName():" + file.getName());
            // Each image repeats the "picFiles" field name, so the server receives them as a list
            // in filepaths order.
            builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(builder.build());

        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showSafeToast(getActivity(), "任务提交失败，请稍后重试");
                ld.dismiss();
                ImageUtil.remove_compressimg(filepaths);
                enableTaskButtonsOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the detached check, so the dialog never stays up after a reply.
                ld.dismiss();
                final Activity activity = getActivity();
                // When the fragment has lost its activity, the reply is closed unread and no UI is
                // touched.
                if (activity == null) {
                    response.close();
                    ImageUtil.remove_compressimg(filepaths);
                    return;
                }
                System.out.println("onResponse: " + activity.hasWindowFocus());
                final String string = response.body().string();
                ImageUtil.remove_compressimg(filepaths);

                LogUtil.d(TAG, "requestTaskData onResponse response:" + response, true);
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact text "success" (after trimming) counts as done; any other
                        // reply keeps the cached task and gives the buttons back for another try.
                        if ("success".equals(string.trim())) {
                            task_report_user.setEnabled(true);
                            task_cancle_user.setEnabled(true);
                            task_submit_user.setEnabled(true);
                            // Clears both grids and the "nowtask" cache, so a later open of this
                            // screen fetches a fresh task instead of restoring this one.
                            datas_reference.clear();
                            datas.clear();
                            gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                            gridViewAddImgesAdpter.notifyDataSetChanged();
                            PreferencesUtils.deleteContent(getContext(), "nowtask");

                            if (push_category.equals("submit")) {
                                ToastUtils.showSafeToast(getContext(), "提交任务成功");
                            } else if (push_category.equals("cancle")) {
                                ToastUtils.showSafeToast(getContext(), "取消任务成功");
                            } else if (push_category.equals("report")) {
                                ToastUtils.showSafeToast(getContext(), "举报任务成功");
                            }

                            // Tells listeners of "unfinished_answer_submit" which task was
                            // finished, before the host activity closes.
                            BroadcastManager.getInstance(activity).sendBroadcast("unfinished_answer_submit", mainid);
                            System.out.println(TAG + "mainid:" + mainid);
                            activity.finish();
                        } else {
                            ToastUtils.showSafeToast(getContext(), "未成功提交任务");
                            enableTaskButtons();
                        }
                    }
                });
            }
        });
    }

    private int nowdel;

    @BindView(R.id.task_cancle_user)
    public Button task_cancle_user;

    @BindView(R.id.task_report_user)
    public Button task_report_user;

    @BindView(R.id.task_submit_user)
    public Button task_submit_user;

    @BindView(R.id.task_shareqrimg)
    public Button task_shareqrimg;

    @BindView(R.id.task_link_copy)
    public Button task_link_copy;

    @BindView(R.id.task_start_user)
    public Button task_start_user;

    @BindView(R.id.task_title_rec)
    public TextView task_title_rec;

    @BindView(R.id.taskcomlpletednum)
    public TextView taskcomlpletednum;

    @BindView(R.id.tasknopassednum)
    public TextView tasknopassednum;

    @BindView(R.id.task_compensation_me)
    public TextView task_compensation_me;

    @BindView(R.id.task_brief_detail)
    public TextView task_brief_detail;

    @BindView(R.id.task_link)
    public TextView task_link;
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;

    /**
     * Order matters: the three lists and adapters are built before the cached or fetched task is
     * shown, because showCacheTask and the fetch callbacks add to those lists. The image-picker
     * launcher is registered here, so init must run while the fragment may still register
     * activity-result callbacks.
     */
    @Override
    public void init() {

        // A new Timer per init; startRun schedules onto it only after a task is shown or signed up
        // for.
        mTimer = new Timer();
        historySearchData = new ArrayList<>();
        datas_qrimg = new ArrayList<>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, getContext());
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, getContext());
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        datas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, getContext());
        gv_img_push.setAdapter(gridViewAddImgesAdpter);


        initImmersionBar();

        // A non-empty cache means a task was signed up for or fetched earlier and not yet
        // submitted, cancelled or reported.
        String tmp = PreferencesUtils.getString(getContext(), "nowtask");
        System.out.println(TAG + "tmp:" + tmp);

        if (!"".equals(tmp)) {
            tmi = JSON.parseObject(tmp, TaskMainInfo.class);
            Long now = System.currentTimeMillis();
            Long old = tmi.getNowTime();
            Long delt = now - old;
            // 15 * 60 * 1000 = 900000 ms: a task cached 10 minutes ago (600000 ms) is restored
            // with its remaining time, while one cached 20 minutes ago is dropped and a new one
            // fetched.
            if (delt > 15 * 60 * 1000) {
                System.out.println(TAG + "delt>15*60*1000");
                PreferencesUtils.deleteContent(getContext(), "nowtask");
                getTask();
            } else {
                System.out.println(TAG + "showCacheTask(delt);");
                showCacheTask(delt);
            }
        } else {
            System.out.println(TAG + "getTask");
            getTask();
        }

        // Created after the task load has started; only later callbacks and button handlers use
        // ld.
        ld = new LoadingDialog(getActivity());


        ActivityResultLauncher selectImageActivityResultLauncher = this.registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                // Only the picker's RESULT_CODE_ITEMS with data counts; cancelling the picker
                // leaves the grid unchanged.
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && intent != null) {
                    //是否发送原图
                    boolean isOrigin = intent.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> e = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                    // Each picked item is posted to handler rather than added here, and new picks
                    // are appended to any already in the grid.
                    for (int i = 0; i < e.size(); i++) {

                        ImageItem imageItem = e.get(i);
                        android.os.Message message = new android.os.Message();
                        message.what = -0X55555556;
                        message.obj = imageItem.path;
                        handler.sendMessage(message);
                    }
                }
            }
        });


        // Any tap on the proof grid opens the picker with the limit set to the number of reference
        // images; because picks are appended, two rounds can leave more images than references,
        // and submit then refuses.
        gv_img_push.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker.getInstance().setSelectLimit(datas_reference.size());
                Intent selectImageIntent = new Intent(getActivity(), ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(selectImageIntent);
            }
        });


        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies what the link TextView shows, which getTaskAct, getTaskById or
                // showCacheTask set only when the task's link is non-empty.
                String taskLink = task_link.getText().toString();
                if (taskLink.equals("")) {
                    ToastUtils.showSafeToast(getActivity(), "口令链接不存在");
                } else {

                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label",taskLink));
                    ToastUtils.showSafeToast(getActivity(), "已复制");
                }
            }
        });


        // Sends the task's QR image to a WeChat chat: the flags are reset on the main thread, then
        // a worker thread downloads and saves the image, waits for the result, builds a thumbnail
        // and sends the request.
        task_shareqrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                issaveimgsuccess = false;
                issaveimgdone = false;

                ld.setMessage("发送二维码至微信中，请稍后");
                ld.dialogShow();

                // WXAPIFactory creates the API object with this app ID; the send goes out under
                // that ID.
                String APP_ID = "YOUR_WECHAT_APP_ID";
                final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
                new Thread() {
                    @Override
                    public void run() {
                        String path_dest = "";
                        List imglist = gridViewAddImgesAdpter_qrimg.getImglist();
                        String path = "";
                        System.out.println(TAG + " imglist size:" + String.valueOf(imglist.size()));
                        {
                            // The loop keeps only the last URL in the QR list; with an empty list
                            // path stays "", the download fails, and the wait ends with no
                            // success.
                            if (datas != null) {
                                for (Object obj : imglist) {
                                    path = (String) obj;
                                    System.out.println("qrimgpath:" + path);
                                }
                            }
                            // Used as a prefix in plain string concatenation with the file name,
                            // so it must end with a separator.
                            path_dest = ImageUtil.IMAGE_DIR;
                        }

                        File appDir = new File(path_dest);
                        if (!appDir.exists()) {
                            System.out.println("文件夹已被删除");
                            appDir.mkdir();//创建文件夹
                        }
                        System.out.println(TAG + "path_dest:" + path_dest);
                        // The time suffix gives each share its own file name.
                        String imagename = "temp_photo" + System.currentTimeMillis() + ".jpg";

                        SaveImageTask(getActivity(), path, path_dest, imagename, "环境准备中");

                        // Waits for SavaImage to set issaveimgsuccess, or for ImageTask to finish
                        // without it. SavaImage runs on the main
                        // thread from ImageTask.onPostExecute. The click handler resets the flag
                        // to false before this thread starts. Polls every 500 ms.
                        while (issaveimgsuccess == false && !issaveimgdone) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The download or the save failed: the dialog is closed and nothing is
                        // sent.
                        if (!issaveimgsuccess) {
                            ld.dismiss();
                            return;
                        }

                        path = path_dest + imagename;
                        Bitmap bitmap;
                        WXMediaMessage msg;
                        WXImageObject imageObject = new WXImageObject();
                        System.out.println(TAG + "checkVersionValid begin");
                        // The content-URI route needs both the newer WeChat API level and Android
                        // 7.0 or later; otherwise the raw file path is handed to WeChat.
                        if (checkVersionValid(api, getActivity()) && checkAndroidNotBelowN()) {
                            System.out.println(TAG + "contentPath:");
                            File file = new File(path);
                            String contentPath = getFileUri(getActivity(), file);
                            System.out.println(TAG + "contentPath:" + contentPath);
                            imageObject.setImagePath(contentPath); //设置本地图片存储地址
                            bitmap = BitmapFactory.decodeFile(path);
                        } else {
                            System.out.println(TAG + "path:");
                            imageObject.setImagePath(path); //设置本地图片存储地址
                            System.out.println(TAG + "path:" + path);
                            bitmap = BitmapFactory.decodeFile(path);
                        }

                        msg = new WXMediaMessage();//创建WXMediaMessage对象
                        msg.mediaObject = imageObject;

                        System.out.println("getWidth:" + String.valueOf(bitmap.getWidth()) + "   getHeight:" + String.valueOf(bitmap.getHeight()));

                        int targetWidth = 0;
                        int targetHeight = 0;

                        // Looks for the smallest divisor from 2 to 99 that divides both sides
                        // exactly and brings both to at most THUMB_SIZE, keeping the aspect ratio.
                        // For 600x900: 2, 3, 4 and 5 fail, and 6 gives 100x150.
                        for (int i = 2; i < 100; ++i) {
                            if (bitmap.getHeight() % i == 0 && bitmap.getWidth() % i == 0 && bitmap.getHeight() / i <= THUMB_SIZE && bitmap.getWidth() / i <= THUMB_SIZE) {
                                targetWidth = bitmap.getWidth() / i;
                                targetHeight = bitmap.getHeight() / i;
                                break;
                            }
                        }
                        // No exact divisor fits (for example a side of 601, which is prime), so
                        // the thumbnail is forced to 150x150 and the aspect ratio is lost.
                        if (targetWidth == 0 || targetHeight == 0) {

                            targetWidth = THUMB_SIZE;
                            targetHeight = THUMB_SIZE;
                        }

                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                        // The full-size bitmap is released right after scaling; only the thumbnail
                        // bytes travel in thumbData.
                        bitmap.recycle();
                        msg.thumbData = BitmapUtils.toByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession targets a single chat, the same scene the link share
                        // uses.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        ld.dismiss();
                    }
                }.start();
            }
        });


        // Shares the task's material to WeChat: with no QR images it sends the link text (only
        // when there is one) and closes the dialog at once; otherwise it runs the same download,
        // wait and thumbnail steps as the QR button but always passes the raw file path.
        task_start_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                issaveimgsuccess = false;
                issaveimgdone = false;

                ld.setMessage("分享图文中，请稍后");
                ld.dialogShow();

                String APP_ID = "YOUR_WECHAT_APP_ID";
                final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);

                if (datas_qrimg.size() == 0) {
                    if (!"".equals(task_link.getText().toString())) {

                        WXTextObject textObj = new WXTextObject();
                        textObj.text = task_link.getText().toString().trim();

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = textObj;
                        msg.description = task_link.getText().toString().trim();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // 调用api接口，发送数据到微信
                        api.sendReq(req);
                    }
                    ld.dismiss();

                } else {

                    new Thread() {
                        @Override
                        public void run() {
                            String path_dest = "";
                            List imglist = gridViewAddImgesAdpter_qrimg.getImglist();
                            String path = "";
                            System.out.println(TAG + " imglist size:" + String.valueOf(imglist.size()));
                            {
                                if (datas != null) {
                                    for (Object obj : imglist) {
                                        path = (String) obj;
                                        System.out.println("qrimgpath:" + path);
                                    }
                                }
                                path_dest = ImageUtil.IMAGE_DIR;
                            }

                            File appDir = new File(path_dest);
                            // File.delete removes a directory only when it is empty, so a folder
                            // that still holds earlier images stays and is reused.
                            appDir.delete();
                            if (!appDir.exists()) {
                                System.out.println("文文件夹已被删除");
                                appDir.mkdir();//创建文件夹
                            }
                            String imagename = "temp_photo" + System.currentTimeMillis() + ".jpg";

                            SaveImageTask(getActivity(), path, path_dest, imagename, "环境准备中");

                            while (issaveimgsuccess == false && !issaveimgdone) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!issaveimgsuccess) {
                                ld.dismiss();
                                return;
                            }

                            path = path_dest + imagename;

                            File file = new File(path);
                            // Reached only after a reported successful save, yet the file is
                            // checked again before its path is handed to WeChat.
                            if (!file.exists()) {
                                ToastUtils.showSafeToast(getActivity(), "该任务异常，请取消后接取其他任务");
                                return;
                            }

                            WXImageObject imageObject = new WXImageObject();
                            imageObject.setImagePath(path);

                            WXMediaMessage msg = new WXMediaMessage();
                            msg = new WXMediaMessage();//创建WXMediaMessage对象
                            msg.mediaObject = imageObject;

                            Bitmap bitmap;
                            bitmap = BitmapFactory.decodeFile(path);

                            System.out.println("getWidth:" + String.valueOf(bitmap.getWidth()) + "   getHeight:" + String.valueOf(bitmap.getHeight()));

                            int targetWidth = 0;
                            int targetHeight = 0;

                            // Same divisor search as the QR share: for 300x300, i = 2 gives
                            // exactly 150x150.
                            for (int i = 2; i < 100; ++i) {
                                if (bitmap.getHeight() % i == 0 && bitmap.getWidth() % i == 0 && bitmap.getHeight() / i <= THUMB_SIZE && bitmap.getWidth() / i <= THUMB_SIZE) {
                                    targetWidth = bitmap.getWidth() / i;
                                    targetHeight = bitmap.getHeight() / i;
                                    break;
                                }
                            }
                            if (targetWidth == 0 || targetHeight == 0) {

                                targetWidth = THUMB_SIZE;
                                targetHeight = THUMB_SIZE;
                            }

                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                            bitmap.recycle();
                            msg.thumbData = BitmapUtils.toByteArray(thumbBmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("img");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                            ld.dismiss();
                        }
                    }.start();
                }
            }
        });


        // Submit rules: at least one proof image, as many proof images as reference images (3
        // references with 2 picked is refused), and, when the task needs a user ID (flag 1), a
        // non-empty ID of at most 30 characters, which doData then records in the history.
        task_submit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push_category = "submit";
                if (datas.size() == 0) {
                    ToastUtils.showSafeToast(getActivity(), "请上传任务图片!");
                    return;
                }
                if (datas_reference.size() != datas.size()) {
                    ToastUtils.showSafeToast(getActivity(), "任务图片数量需和示例图片数量一致!");
                    return;
                }

                // A task loaded from the server in this fragment has the flag in tcm; a task
                // restored from cache has it only in tmi, because InitTCM_WithTMI does not copy it
                // into tcm.
                if (isgettask) {
                    if (tcm.getMainIsneeduserid() == 1) {
                        //需要助力ID信息
                        String userid = task_userid.getText().toString();
                        if ("".equals(userid)) {
                            ToastUtils.showSafeToast(getActivity(), "请认真填写助力ID信息，该信息将辅助发布人审核任务!");
                            return ;
                        } else
                        {
                            if(userid.length()>30)
                            {
                                ToastUtils.showSafeToast(getActivity(), "助力用户名过长，请输入30个字符以内的用户名");
                                return ;
                            }
                            doData(userid);
                        }
                    }
                } else {
                    if (tmi.getMainIsneeduserid() == 1) {
                        //需要助力ID信息
                        String userid = task_userid.getText().toString();
                        if ("".equals(userid)) {
                            ToastUtils.showSafeToast(getActivity(), "请认真填写助力ID信息，该信息将辅助发布人审核任务!");
                            return ;
                        } else {
                            if(userid.length()>30)
                            {
                                ToastUtils.showSafeToast(getActivity(), "助力用户名过长，请输入30个字符以内的用户名");
                                return ;
                            }
                            doData(userid);
                        }
                    }
                }
                // Disabled only after validation passes; the failure paths of task_toserver and
                // uploadFiles turn it back on.
                task_submit_user.setEnabled(false);
                task_toserver();
            }
        });


        // Cancelling has no checks; it sends the same request with requesttype "cancle" and the
        // current grid images.
        task_cancle_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push_category = "cancle";
                task_cancle_user.setEnabled(false);
                task_toserver();
            }
        });

        // Opens a dialog where the reason is chosen from items and/or typed; submitting with a
        // reason starts a "report" request.
        task_report_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared each time so an earlier reason or earlier checkboxes never leak into
                // this report.
                report_reason = "";
                isselect_0 = false;
                isselect_1 = false;
                isselect_2 = false;
                isselect_3 = false;
                isselect_4 = false;
                push_category = "report";

                LogUtil.d(TAG, "task_report_user", true);
                final View dialogView = getLayoutInflater().inflate(R.layout.dialoglayoutnoimage, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);

                builder.setView(dialogView);

                builder.setTitle("请简要说明举报原因");

                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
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
                        }
                    }
                });
                builder.setPositiveButton("提交",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                final EditText usernameET = (EditText) dialogView
                                        .findViewById(R.id.username);
                                // Joins the checked labels in index order, then the typed text,
                                // with commas: checking choices 0 and 2 and typing "x" gives
                                // items[0] + "," + items[2] + ",x".
                                String enter = "";
                                if (isselect_0) {
                                    enter = items[0];
                                }

                                if (isselect_1) {
                                    if (!enter.equals("")) {
                                        enter += ("," + items[1]);
                                    } else
                                    {
                                        enter += (items[1]);
                                    }
                                }

                                if (isselect_2) {
                                    if (!enter.equals("")) {
                                        enter += ("," + items[2]);
                                    } else
                                    {
                                        enter += (items[2]);
                                    }
                                }

                                if (isselect_3) {
                                    if (!enter.equals("")) {
                                        enter += ("," + items[3]);
                                    } else
                                    {
                                        enter += (items[3]);
                                    }
                                }

                                if (isselect_4) {
                                    if (!enter.equals("")) {
                                        enter += ("," + items[4]);
                                    } else {
                                        enter += (items[4]);
                                    }
                                }

                                if (!"".equals(usernameET.getText().toString().trim())) {
                                    if (!enter.equals("")) {
                                        enter += ("," + usernameET.getText().toString().trim());
                                    } else {
                                        enter += (usernameET.getText().toString().trim());
                                    }
                                }

                                // With nothing chosen or typed only a toast appears; the dialog
                                // still closes, as AlertDialog buttons dismiss it by default.
                                if (enter.equals("")) {
                                    Toast.makeText(getActivity(), "请选择或填写举报原因", Toast.LENGTH_SHORT).show();
                                } else {
                                    report_reason = enter;
                                    task_report_user.setEnabled(false);
                                    task_toserver();
                                }
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                // 用户单击“取消”按钮的响应事件
                            }
                        });
                builder.create().show();
            }
        });

        // Sign-up sends mainType, username and id as mainId to taskSignup. The trimmed reply
        // "self" means the task cannot be taken, "fail" means it is busy, and "success" switches
        // to the work bar, caches tmi and starts the countdown; any other reply shows a generic
        // error.
        btnTaskSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTaskSignup.setEnabled(false);
                EnjoyshopApplication ins = EnjoyshopApplication.getInstance();
                String username = ins.getUser_2().getUsername();
                OkHttpUtils.get()
                        .url(EnjoyshopApplication.UsableUrl + "taskSignup")
                        .addParams("mainType", mainType)
                        .addParams("username", username)
                        .addParams("mainId", id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showSafeToast(getContext(), "网络异常，请稍后重试");
                                // The button comes back after a network error, so the user can
                                // retry.
                                btnTaskSignup.setEnabled(true);
                            }

                            @Override
                            public void onResponse(final String response, int id) {
                                String jsonstr = response.trim();
                                btnTaskSignup.setEnabled(true);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("TaskCenterMainModel mainType:" + tcm.getMainType() + "  getMainTitle:" + tcm.getMainTitle() + "  getMainTasklink:" + tcm.getMainTasklink() + "  getMainTaskunitprice:" + tcm.getMainTaskunitprice());

                                        if ("self".equals(jsonstr)) {
                                            ToastUtils.showSafeToast(getActivity(), "无法报名该任务");
                                        } else if ("fail".equals(jsonstr)) {
                                            ToastUtils.showSafeToast(getActivity(), "当前任务火热，请稍后再试！");
                                        } else if ("success".equals(jsonstr)) {
                                            ll_bottom_signup.setVisibility(View.GONE);
                                            ll_bottom.setVisibility(View.VISIBLE);
                                            ToastUtils.showSafeToast(getActivity(), "报名成功, 有效期15分钟");
                                            // tmi was filled and stamped by Init_TaskMainInfo when
                                            // getTaskById loaded the task, so the cache holds that
                                            // fetch time.
                                            String tmp = JSON.toJSONString(tmi);
                                            PreferencesUtils.putString(getContext(), "nowtask", tmp);
                                            startRun();
                                        } else {
                                            ToastUtils.showSafeToast(getActivity(), "异常！");
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Called from init when no usable cached task exists.
     */
    private void getTask() {
        if ("local".equals(entryWay)) {
            System.out.println(TAG + "local");
            getTaskAct();
        } else if ("share".equals(entryWay)) {
            System.out.println(TAG + "share");
            getTaskById();
        } else if ("localmine".equals(entryWay)) {
            System.out.println(TAG + "localmine");
            ToastUtils.showSafeToast(getActivity(), "数据异常");
        } else {
            ToastUtils.showSafeToast(getActivity(), "获取数据异常");
        }
    }

    /**
     * Asks get_task for a task of mainType for this user. A trimmed "fail" shows the empty view;
     * any other reply is parsed as the task, shown with the work bar, cached and timed at once
     * with no sign-up step. A network error finishes the host activity.
     */
    private void getTaskAct() {
        EnjoyshopApplication ins = EnjoyshopApplication.getInstance();
        String username = ins.getUser_2().getUsername();
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "get_task")
                .addParams("mainType", mainType)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showSafeToast(getContext(), "网络异常，请稍后重试");
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        String str = response.trim();
                        LogUtil.d(TAG, "requestTaskData onResponse response:" + response, true);
                        if ("fail".equals(str)) {
                            initEmptyView();
                        } else {
                            ll_bottom_signup.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            isgettask = true;
                            tcm = JSON.parseObject(response, TaskCenterMain.class);

                            // Copies the parsed task into tmi and stamps NowTime before the JSON
                            // is built, so the cache starts its 15-minute window now.
                            Init_TaskMainInfo();
                            String tmp = JSON.toJSONString(tmi);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("TaskCenterMainModel mainType:" + tcm.getMainType() + "  getMainTitle:" + tcm.getMainTitle() + "  getMainTasklink:" + tcm.getMainTasklink() + "  getMainTaskunitprice:" + tcm.getMainTaskunitprice());
                                    task_title_rec.setText(tcm.getMainTitle());

                                    taskcomlpletednum.setText(tcm.getMainTaskcomlpletednum() + "人已赚");

                                    tasknopassednum.setText(tcm.getMainTasknopassednum() + "人未通过");

                                    task_compensation_me.setText(tcm.getMainTaskunitprice() + "积分");

                                    task_brief_detail.setText(tcm.getMainIntroduction());

                                    if (!"".equals(tcm.getMainTasklink())) {
                                        task_link_layout.setVisibility(View.VISIBLE);
                                        task_link.setText(tcm.getMainTasklink());
                                    }

                                    if (tcm.getMainIsneeduserid() == 0) {
                                        ll_userid_info.setVisibility(View.GONE);
                                    } else {
                                        ll_userid_info.setVisibility(View.VISIBLE);
                                    }

                                    // split("#") turns "a#b" into two URLs; an empty field still
                                    // yields one empty string, which is added as one reference
                                    // entry because this check only tests the length of the array.
                                    String[] imgurls = tcm.getMainImgurl().split("#");
                                    System.out.println("imgurls size:" + imgurls.length);
                                    if (imgurls.length > 0) {
                                        for (int i = 0; i < imgurls.length; i++) {
                                            System.out.println("imgurls:" + imgurls[i]);
                                            datas_reference.add(imgurls[i]);
                                        }
                                    }

                                    String[] qrimgurls = tcm.getMainQRimgurl().split("#");
                                    System.out.println("qrimgurls size:" + qrimgurls.length);
                                    // Unlike the reference check, an empty QR field shows no QR
                                    // section at all.
                                    if (qrimgurls.length > 0  && qrimgurls[0].length()> 0) {
                                        qrimg_linearlayout.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < qrimgurls.length; i++) {
                                            System.out.println("qrimgurls:" + qrimgurls[i]);
                                            datas_qrimg.add(qrimgurls[i]);
                                        }
                                    }

                                    // Cached only after the lists are filled; a later open of this
                                    // screen restores from this JSON.
                                    PreferencesUtils.putString(getContext(), "nowtask", tmp);
                                    gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                                    gridViewAddImgesAdpter_reference.notifyDataSetChanged();

                                    initHistoryData();
                                    startRun();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Checks with isTaskOverdue that the shared task (mainId = id) is still open; a trimmed "fail"
     * shows the empty view and an expired toast. Otherwise the task is shown with the sign-up bar,
     * and the cache and countdown wait for a successful sign-up.
     */
    private void getTaskById() {
        EnjoyshopApplication ins = EnjoyshopApplication.getInstance();
        String username = ins.getUser_2().getUsername();
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "isTaskOverdue")
                .addParams("mainType", mainType)
                .addParams("username", username)
                .addParams("mainId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showSafeToast(getContext(), "网络异常，请稍后重试");
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        String str = response.trim();
                        LogUtil.d(TAG, "requestTaskData onResponse response:" + response, true);
                        if ("fail".equals(str)) {
                            initEmptyView();
                            ToastUtils.showSafeToast(getActivity(), "当前任务已过期");
                        } else {
                            isgettask = true;
                            ll_bottom.setVisibility(View.GONE);
                            ll_bottom_signup.setVisibility(View.VISIBLE);

                            // Any reply other than "fail" is parsed as the task JSON.
                            tcm = JSON.parseObject(response, TaskCenterMain.class);
                            Init_TaskMainInfo();

                            String tmp = JSON.toJSONString(tmi);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("TaskCenterMainModel mainType:" + tcm.getMainType() + "  getMainTitle:" + tcm.getMainTitle() + "  getMainTasklink:" + tcm.getMainTasklink() + "  getMainTaskunitprice:" + tcm.getMainTaskunitprice());

                                    task_title_rec.setText(tcm.getMainTitle());

                                    taskcomlpletednum.setText(tcm.getMainTaskcomlpletednum() + "人已赚");
                                    tasknopassednum.setText(tcm.getMainTasknopassednum() + "人未通过");

                                    task_compensation_me.setText(tcm.getMainTaskunitprice() + "积分");

                                    task_brief_detail.setText(tcm.getMainIntroduction());

                                    if (!"".equals(tcm.getMainTasklink())) {
                                        task_link_layout.setVisibility(View.VISIBLE);
                                        task_link.setText(tcm.getMainTasklink());
                                    }
                                    if (tcm.getMainIsneeduserid() == 0) {
                                        ll_userid_info.setVisibility(View.GONE);
                                    } else {
                                        ll_userid_info.setVisibility(View.VISIBLE);
                                    }

                                    String[] imgurls = tcm.getMainImgurl().split("#");
                                    System.out.println("imgurls size:" + imgurls.length);
                                    if (imgurls.length > 0) {
                                        for (int i = 0; i < imgurls.length; i++) {
                                            System.out.println("imgurls:" + imgurls[i]);
                                            datas_reference.add(imgurls[i]);
                                        }
                                    }

                                    String[] qrimgurls = tcm.getMainQRimgurl().split("#");
                                    System.out.println("qrimgurls size:" + qrimgurls.length);
                                    if (qrimgurls.length > 0  && qrimgurls[0].length()> 0) {
                                        qrimg_linearlayout.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < qrimgurls.length; i++) {
                                            System.out.println("qrimgurls:" + qrimgurls[i]);
                                            datas_qrimg.add(qrimgurls[i]);
                                        }
                                    }

                                    gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                                    gridViewAddImgesAdpter_reference.notifyDataSetChanged();

                                    initHistoryData();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Records a user ID in the history without duplicates: a new ID goes to the front (["b","a"]
     * plus "c" gives ["c","b","a"]), a known ID leaves the order unchanged, and an empty list
     * simply gets it appended. The list is then saved as JSON under "historyuserid".
     */
    private void doData(String userid) {
        int iscurdata = -1;
        if (historySearchData != null && historySearchData.size() > 0) {

            for (int i = 0; i < historySearchData.size(); i++) {
                if (userid.equals(historySearchData.get(i))) {
                    iscurdata = i;
                }
            }

            if (iscurdata == -1) {
                historySearchData.add(0, userid);
            }
        } else {
            System.out.println(TAG + "} else { start");
            historySearchData.add(userid);
        }
        mHistorySearchAdapter.notifyDataSetChanged();
        String jsonString = new Gson().toJson(historySearchData);
        PreferencesUtils.putString(getActivity(), "historyuserid", jsonString);
    }

    /**
     * Hides the task body and both bottom bars, leaving only the empty-task layout.
     */
    private void initEmptyView() {
        task_visiable.setVisibility(View.GONE);
        ll_empty_task.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        ll_bottom_signup.setVisibility(View.GONE);
    }

    /**
     * Cancelling the timer alone could leave a queued tick message; removing message 1 keeps
     * timeHandler from touching views after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        timeHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.task_pull;
    }

    private void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.navigationBarColor(R.color.colorPrimary);
        mImmersionBar.init();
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
     * Only replaces the stored type; nothing already shown or fetched is reloaded.
     */
    public void setmainType(String mainType) {
        this.mainType = mainType;
    }


    /**
     * Replaces historySearchData only when a saved list exists; otherwise the empty list created
     * in init is kept.
     */
    private void getHistorydata() {
        String tmp = PreferencesUtils.getString(getActivity(), "historyuserid");
        if (tmp != null && !"".equals(tmp)) {
            historySearchData = new Gson().fromJson(tmp, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    /**
     * Shows the history in a two-column grid. Tapping an entry fills the user-ID field and only
     * then attaches the delete listener to that entry's delete icon, so an entry must be tapped
     * once before its icon responds.
     */
    private void setHistorySearchData() {
        mHistorySearchAdapter = new HistoryUserIdAdapter(historySearchData);
        mHistorySearchView.setAdapter(mHistorySearchAdapter);
        mHistorySearchView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userid = (String) adapter.getData().get(position);
                task_userid.setText(userid);

                ImageView iv_deluserid = view.findViewById(R.id.iv_deluserid);
                iv_deluserid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("确认消息");
                        builder.setMessage("您确定删除当前助力ID信息吗？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Removes by the position captured at tap time, then saves the
                                // shortened list so the removal survives a restart.
                                historySearchData.remove(position);
                                mHistorySearchAdapter.notifyDataSetChanged();
                                String jsonString = new Gson().toJson(historySearchData);
                                PreferencesUtils.putString(getActivity(), "historyuserid", jsonString);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                        dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);

                    }
                });
            }
        });
    }

    /**
     * Shows the task restored from the "nowtask" cache and resumes its countdown from the time
     * left, given delt, the milliseconds since the task was stamped. No server call is made; the
     * work bar is shown directly.
     */
    private void showCacheTask(Long delt) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TaskCenterMainModel mainType:" + tmi.getMainType() + "  getMainTitle:" + tmi.getMainTitle() + "  getMainTasklink:" + tmi.getMainTasklink() + "  getMainTaskunitprice:" + tmi.getMainTaskunitprice());
                ll_bottom_signup.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                task_title_rec.setText(tmi.getMainTitle());

                taskcomlpletednum.setText(tmi.getMainTaskcomlpletednum() + "人已赚");
                tasknopassednum.setText(tmi.getMainTasknopassednum() + "人未通过");

                task_compensation_me.setText(tmi.getMainTaskunitprice() + "积分");

                task_brief_detail.setText(tmi.getMainIntroduction());

                if (!"".equals(tmi.getMainTasklink())) {
                    task_link_layout.setVisibility(View.VISIBLE);
                    task_link.setText(tmi.getMainTasklink());
                }
                if (tmi.getMainIsneeduserid() == 0) {
                    ll_userid_info.setVisibility(View.GONE);
                } else {
                    ll_userid_info.setVisibility(View.VISIBLE);
                }

                String[] imgurls = tmi.getMainImgurl().split("#");
                // Unlike the fetch paths, an empty image field adds no reference entry here.
                if (imgurls.length > 0 && imgurls[0].length() > 0) {
                    for (int i = 0; i < imgurls.length; i++) {
                        datas_reference.add(imgurls[i]);
                    }
                }

                String[] qrimgurls = tmi.getMainQrImgurl().split("#");
                if (qrimgurls.length > 0  && qrimgurls[0].length()>0) {
                    qrimg_linearlayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < qrimgurls.length; i++) {
                        datas_qrimg.add(qrimgurls[i]);
                    }
                }

                gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                System.out.println(TAG + "delt:" + String.valueOf(delt));
                // Under one minute: delt = 30000 gives 14:30, displayed as 14:29 after the first
                // tick. Otherwise whole minutes come off 14: delt = 150000 (150 s) gives 14 - 2 =
                // 12 minutes and 60 - 30 = 30 seconds, which is 12:30 left.
                if (delt < 1000 * 60) {
                    mMin = 14;
                    mSecond = 60 - (delt / 1000);
                } else {
                    mMin = 14 - ((delt / 1000) / 60);
                    mSecond = 60 - ((delt / 1000) % 60);
                }
                System.out.println(TAG + "    mMin:" + String.valueOf(mMin) + "    mSecond:" + String.valueOf(mSecond));

                gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                initHistoryData();
                // The countdown restarts from the adjusted minutes and seconds, and reaching zero
                // still finishes the activity.
                startRun();


                // The cached task can belong to another task type than the one this screen was
                // opened for; the user gets a non-cancelable notice, and the cached task stays on
                // screen to be submitted or cancelled.
                if (!mainType.equals(tmi.getMainType())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("提示信息");
                    builder.setMessage("您存在未完成的任务（" + tmi.getMainType() + "），请提交任务信息或取消后再接取新的任务！");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                }
            }
        });
    }

}
