/*
 * Lets a logged-in user write a feature suggestion, attach pictures and send both to the server.
 * Picked image paths come back from the picker through an activity-result callback. Each path is
 * passed as its own message to handler and stored as a path map in datas, which backs the grid
 * adapter. Either submit button checks the text and the login, then submitTaskData fills sib from
 * the login record. It compresses the pictures on a worker thread and hands them, with sib's JSON,
 * to uploadFiles, whose OkHttp callback deletes the compressed copies and closes the screen on a
 * "success" reply.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.SuggestionInfoBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TextResourceBean;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import okhttp3.Callback;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ImagePicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * 功能建议提交
 */
public class SuggentionPostActivity extends BaseActivity {



    /**
     * Shows selectplace when hander receives message 0.
     */
    private TextView text_category;
    private EnjoyshopToolBar mToolBar;

    private LinearLayout category;
    private LinearLayout total_category;
    private LinearLayout ly_search;
    private LinearLayout layout;
    private FrameLayout flChild;
    private ListView rootList;
    private ListView childList;
    /**
     * Dismissed by hander on message 1, which null-checks it first.
     */
    private PopupWindow mPopWin;

    private TagFlowLayout mSingleTagFlowLayout;
    private StringTagAdapter mStringTagAdapter;

    private String intro = "";
    private EditText textcopywriting_introduce;
    private GridView textcopywriting_gw;
    private Button textcopywriting_submit;

    public TextResourceBean trb = new TextResourceBean();
    /**
     * Request payload. initResourceBean overwrites it on each submit, and it is serialized to JSON
     * as the "postclass" form part.
     */
    public SuggestionInfoBean sib = new SuggestionInfoBean();

    private String tag = "";
    /**
     * Sent unchanged as the "mainType" form field of every upload.
     */
    private String mainType = "text_copywriting";


    /**
     * Created in init, shown at submit and dismissed by either OkHttp callback, so it stays up for
     * the whole compress-and-upload run.
     */
    private LoadingDialog ld;

    /**
     * Read once from the application singleton when the activity object is constructed.
     */
    public User user = EnjoyshopApplication.getInstance().getUser_2();

    /**
     * Default label written into text_category by hander on message 0.
     */
    private String selectplace = "未知";


    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    /**
     * Backing list shared with the grid adapter; each entry is a map whose "path" key holds one
     * picked file path, appended by handler.
     */
    private List<Map<String, Object>> datas;
    private int flag = -1;

    /**
     * Overwrites every field of sib for a new submission, with the date set to now and the
     * counters set to 0. Id, contact and image fields stay empty because pictures travel as
     * separate file parts. The text is trimmed here, so "  idea " is sent as "idea". Requires
     * getSysLogin() to be non-null, which both submit listeners check first.
     */
    private void initResourceBean() {

        sib.setSuggestionid("");
        sib.setSuggestionuser(EnjoyshopApplication.getInstance().getSysLogin().getUsername());
        sib.setSuggestiontext(textcopywriting_introduce.getText().toString().trim());
        sib.setSuggestioncontact("");
        sib.setSuggestiondate(new Date());
        sib.setSuggestionimg("");
        sib.setHeadimg(EnjoyshopApplication.getInstance().getSysLogin().getHeadimg());
        sib.setNickname(EnjoyshopApplication.getInstance().getSysLogin().getNickname());
        sib.setStarnum(0);
        sib.setReportnum(0);


    }

    /**
     * Runs on the UI thread. It shows the dialog and reads the EditText before the worker starts,
     * because views must be read on the main thread.
     */
    private void submitTaskData() {

        ld.setMessage("提交中...");
        ld.dialogShow();


        // Must run before the thread starts so that sib is complete when it is serialized.
        initResourceBean();

        //在子线程中压缩图片，并与json串一起上传
        new Thread() {
            public void run() {

                List<String> imgspathbylist = new ArrayList<>();
                List<Map<String, Object>> maplist = gridViewAddImgesAdpter.getImglist();

                // Compresses each image in the adapter's list. The compressed paths, not the
                // originals, are uploaded and later deleted.
                if (datas != null) {

                    //图片压缩
                    for (Map<String, Object> map : maplist) {
                        imgspathbylist.add(ImageUtil.CompressImage(map.get("path").toString()));
                    }
                }

                //拼接json字符串
                String jsonstr = JSON.toJSONString(sib);

                LogUtil.d(TAG, "requestTaskData start jsonstr:" + jsonstr, true);

                //联网参数处理
                uploadFiles(imgspathbylist, jsonstr, mainType, EnjoyshopApplication.UsableUrl + "SuggestionPost");


            }

        }.start();

    }


    /**
     * Builds a multipart form with the JSON under "postclass", the type under "mainType" and one
     * "picFiles" part per image, then sends it asynchronously. With zero images only the two text
     * parts are sent.
     */
    private void uploadFiles(final List<String> imgpath, String postins, String mainType, String url) {

        OkHttpClient client = new OkHttpClient();
        final MediaType MEDIA_TYPE_OCTET = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("postclass", postins);
        builder.addFormDataPart("mainType", mainType);

        // Every file shares the part name "picFiles" and keeps its own file name.
        for (int i = 0; i < imgpath.size(); i++) {
            File f = new File(imgpath.get(i));
            builder.addFormDataPart("picFiles", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }

        Request.Builder builder_r = new Request.Builder();
        builder_r.url(url);

        builder_r.post(builder.build());
        client.newCall(builder_r.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call okhttprequest, IOException e) {

                // On a network failure the dialog closes and the compressed copies are deleted, so
                // no temporary files are left behind.
                ld.dismiss();
                ImageUtil.remove_compressimg(imgpath);
                ToastUtils.showSafeToast(SuggentionPostActivity.this, "网络异常，发布失败");
            }

            @Override
            public void onResponse(Call okhttprequest, final Response response) throws IOException {

                ld.dismiss();

                ImageUtil.remove_compressimg(imgpath);
                // A response body can be read only once, so it is kept in a final local for the UI
                // runnable.
                final String string = response.body().string();

                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only an exact "success" body after trimming counts: "success\n" passes,
                        // while "Success" or a JSON reply shows the failure toast and keeps the
                        // screen open for another try.
                        if ("success".equals(string.trim())) {
                            ToastUtils.showSafeToast(SuggentionPostActivity.this, "发布成功");
                            finish();
                        } else
                            ToastUtils.showSafeToast(SuggentionPostActivity.this, "发布失败");

                    }
                });


            }
        });

    }



    /**
     * Message 0 copies selectplace into text_category and message 1 dismisses the popup if there
     * is one. Other codes are passed to the base handler only.
     */
    private Handler hander = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 0:
                    text_category.setText(selectplace);
                    super.handleMessage(msg);
                    break;

                case 1:
                    if (mPopWin != null)
                        mPopWin.dismiss();
                    super.handleMessage(msg);
                    break;


                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        ;
    };


    /**
     * Binds the views, attaches the grid adapter to datas, creates the dialog and toolbar, and
     * installs the picker and submit listeners.
     */
    @Override
    public void init() {

        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        text_category = (TextView) findViewById(R.id.text_category);
        category = (LinearLayout) findViewById(R.id.total_category);
        ly_search = (LinearLayout) findViewById(R.id.ly_search);
        textcopywriting_introduce = (EditText) findViewById(R.id.textcopywriting_introduce);
        textcopywriting_gw = (GridView) findViewById(R.id.textcopywriting_gw);
        textcopywriting_submit = (Button) findViewById(R.id.textcopywriting_submit);


        // datas must exist before the adapter is built, because the adapter and handler share this
        // list.
        datas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas, SuggentionPostActivity.this, 2);
        textcopywriting_gw.setAdapter(gridViewAddImgesAdpter);


        ld = new LoadingDialog(this);

        initToolbar();

        category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the launcher is registered here in init rather than in the click listener.
        ActivityResultLauncher selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

            @Override
            public void onActivityResult(ActivityResult result) {
                //把选中的图片路径交给handler添加到列表
                Intent data = result.getData();
                // Only the picker's RESULT_CODE_ITEMS result carries the "extra_result_items"
                // list.
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        data.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> outputList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        // Picking two images sends two messages, and handler appends two entries
                        // in that order.
                        for (int i = 0; i < outputList.size(); i++) {
                            ImageItem temp = outputList.get(i);
                            Message msg = new Message();
                            msg.what = 0xaaaaaaaa;
                            msg.obj = temp.path;

                            handler.sendMessage(msg);
                        }

                    }
                }
            }
        });

        textcopywriting_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The limit of 3 applies to a single pick. Results are appended to datas, so
                // repeated picks add up.
                ImagePicker.getInstance().setSelectLimit(3);
                Intent intent = new Intent(SuggentionPostActivity.this,
                        ImageGridActivity.class);


                selectImageActivityResultLauncher.launch(intent);


            }
        });


        // Runs the same two checks and submit as the toolbar's right button.
        textcopywriting_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if ("".equals(textcopywriting_introduce.getText().toString())) {
                    com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils.showSafeToast(SuggentionPostActivity.this, "请输入您的建议信息...");
                    return;
                }

                // A login record is needed because initResourceBean reads the username, head image
                // and nickname from it.
                if (EnjoyshopApplication.getInstance().getSysLogin() == null) {

                    com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils.showSafeToast(SuggentionPostActivity.this, "网络异常，清请稍后再试");
                    return;

                }

                submitTaskData();

            }
        });


    }

    @Override
    public int getContentResourseId() {
        // Layout resource for this screen.
        return R.layout.activity_suggestion_post;
    }


    /**
     * Uses the toolbar as the title bar, sets dark status-bar icons with 0.2 alpha and the primary
     * colour; init() applies the settings.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar= ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarDarkFont(true,0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * Sets the title and a right button labelled "提交". That button validates and submits exactly
     * as textcopywriting_submit does.
     */
    private void initToolbar() {

        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("功能建议提交");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if ("".equals(textcopywriting_introduce.getText().toString())) {
                    com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils.showSafeToast(SuggentionPostActivity.this, "请输入您的建议信息...");
                    return;
                }

                if (EnjoyshopApplication.getInstance().getSysLogin() == null) {

                    com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils.showSafeToast(SuggentionPostActivity.this, "网络异常，清请稍后再试");
                    return;

                }

                submitTaskData();

            }
        });

    }


    /**
     * On code 0xaaaaaaaa it wraps msg.obj's path in a {"path": ...} map, appends it to datas and
     * refreshes the grid, so datas only changes on the main thread.
     */
    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0xaaaaaaaa:

                    String path = msg.obj.toString();

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", path);
                    datas.add(map);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates R.menu.main; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
