/*
 * Lets a user compose a text post with optional images and upload it as one multipart form. init
 * wires the views and an image grid backed by the shared datas list. Picker results are posted to
 * handler, which appends paths to datas; the toolbar button and the submit button both reject
 * empty text and call submitTaskData. That method fills the reused MomentMsg mm on the UI thread,
 * then a worker thread compresses the grid images, sets mm's type by image count, serializes mm
 * with fastjson and calls uploadFiles. Its OkHttp callback dismisses the loading dialog, deletes
 * the compressed copies and finishes the activity only on a "success" reply.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.TextResourceBean;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nk.huzhushe.imagepicker.ImagePicker;
import androidx.activity.result.ActivityResultCallback;
import okhttp3.MediaType;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import androidx.activity.result.ActivityResultLauncher;
import okhttp3.MultipartBody;
import com.alibaba.fastjson.JSON;
import okhttp3.OkHttpClient;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import com.gyf.immersionbar.ImmersionBar;

public class ActivityNewsPostActivity extends BaseActivity {
    private EnjoyshopToolBar mToolBar;

    private TextView text_category;
    private LinearLayout ly_search;

    private LinearLayout layout;
    private FrameLayout flChild;
    private ListView childList;
    private ListView rootList;
    private LinearLayout category,total_category;
    private List<Map<String, Object>> datas;
    private String intro="";

    public TextResourceBean trb=new TextResourceBean();
    public MomentMsg mm=new MomentMsg();

    private PopupWindow mPopWin;

    private EditText textcopywriting_introduce;
    private GridView textcopywriting_gw;
    private Button textcopywriting_submit;

    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;

    private LoadingDialog ld;

    public User user;

    private TagFlowLayout mSingleTagFlowLayout;

    private StringTagAdapter mStringTagAdapter;

    private String tag="";
    private String mainType="text_copywriting";
    private String selectplace="未知";

    private int flag=-1;

    {
        EnjoyshopApplication.getInstance();
        user= EnjoyshopApplication.getUser_2();
    }

    /**
     * Separate from handler below: message 0 copies selectplace into the category label, and 1
     * dismisses the popup only if one exists.
     */
    private Handler hander=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    text_category.setText(selectplace);
                    break;
                case 1:
                    if(mPopWin!=null){
                        mPopWin.dismiss();
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Overwrites mm from defaults plus current UI state. It reads the EditText and the category
     * label, so it must run on the UI thread before the worker serializes mm. Counters and incomes
     * start at 0, state at "0" and id empty; the type set here is replaced by the worker.
     */
    private void initResourceBean()
    {
        mm.setMoment_id("");
        mm.setMoment_creattime(new Date());
        mm.setMoment_creatuser(user==null?"":user.getUsername().trim());
        mm.setMoment_state("0");
        mm.setMoment_reviewer("");
        mm.setMoment_reviewtime(null);
        mm.setMoment_result("");
        mm.setMoment_type(0);//默认为纯文字类型
        intro =textcopywriting_introduce.getText().toString();
        mm.setMoment_text(intro);
        mm.setMoment_imgurl("");
        mm.setMoment_videourl("");
        mm.setMoment_videocoverurl("");
        EnjoyshopApplication.getInstance();
        // Head image and nickname are set only when a login record exists; otherwise these two
        // fields of the reused mm keep whatever they last held.
        if (EnjoyshopApplication.getSysLogin() != null) {
            EnjoyshopApplication.getInstance();
            mm.setCreatuser_headimg(EnjoyshopApplication.getSysLogin().getHeadimg());
            EnjoyshopApplication.getInstance();
            mm.setCreatuser_nickname(EnjoyshopApplication.getSysLogin().getNickname());
        }
        mm.setMoment_attribute(0);
        mm.setMoment_starnum(0);
        mm.setMoment_commentnum(0);
        mm.setMoment_collectionnum(0);
        // The label is whatever text the category view currently shows.
        mm.setMoment_label(text_category.getText().toString());
        mm.setMoment_today_income(0);
        mm.setMoment_total_income(0);
        mm.setBrand(Phone_info.getMODEL());
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_news_post;
    }

    //初始化toolbar
    private void initToolbar() {

        mToolBar.setRightButtonText("发布");
        mToolBar.setTitle("活动线报发布");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty string is rejected; whitespace-only text passes.
                if("".equals(textcopywriting_introduce.getText().toString())){
                    ToastUtils.showSafeToast(ActivityNewsPostActivity.this, "请输入您的线报信息...");
                    return;
                }

                submitTaskData();

            }
        });

    }

    //上传任务信息
    private void submitTaskData() {
        // The dialog shown here is dismissed in both the failure and the response callback of
        // uploadFiles.
        ld.setMessage("发布中...");
        ld.dialogShow();
        // Runs on the calling thread before the worker starts, so the worker sees a filled mm.
        initResourceBean();
        new Thread() {
            public void run() {
                List<String> files=new ArrayList<>();
                List<Map<String,Object>> imglist=gridViewAddImgesAdpter.getImglist();
                int c=0;
                // The guard tests datas, but the loop walks the adapter's imglist; datas is set in
                // init and never cleared in this class.
                if (datas!=null){
                    for (Map<String,Object> map :imglist) {
                        // Each picked path is replaced by the path ImageUtil.CompressImage
                        // returns, and c counts the images.
                        files.add(ImageUtil.CompressImage(map.get("path").toString()));
                        c++;
                    }
                }
                // Worked case: two picked images give c = 2, so the type is 1; with no images, c =
                // 0 and the type is 0.
                if(c==0) { mm.setMoment_type(0); }
                else if (c!= 0){ mm.setMoment_type(1); }
                // Serialized only after the type is set, so the JSON carries the final type.
                String jsonstr = JSON.toJSONString(mm);
                LogUtil.d(TAG, "requestTaskData start jsonstr:" + jsonstr, true);
                // Posts to UsableUrl + "MicroTextPost" with mainType "text_copywriting".
                uploadFiles(files, jsonstr, mainType, EnjoyshopApplication.UsableUrl + "MicroTextPost");
            }
        }.start();

    }


    /**
     * Builds a new OkHttpClient on each call and sends one multipart/form-data POST without
     * blocking the worker thread.
     */
    private void uploadFiles(final List<String> files, String jsonStr, String mainType, String url) {
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        // The JSON of mm goes in the "postclass" part, and the category string in "mainType".
        builder.addFormDataPart("postclass", jsonStr);
        builder.addFormDataPart("mainType",mainType);
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            Log.e(TAG + "  imgpath:", files.get(i)+"    file.getName():"+file.getName());
            // Every file shares the part name "picFiles" and is told apart only by its file name.
            builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.post(builder.build());
        // enqueue returns at once; both callbacks run on an OkHttp thread, not the UI thread.
        client.newCall(builder2.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                ld.dismiss();
                // Compressed copies are deleted whether the upload failed or got a reply.
                ImageUtil.remove_compressimg(files);
                ToastUtils.showSafeToast(ActivityNewsPostActivity.this, "网络异常，发布失败");
                Log.e(TAG + "onFailure", e.toString() + "");
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                ld.dismiss();
                ImageUtil.remove_compressimg(files);
                // The body can be read only once, so it is kept in a final local for the UI
                // runnable.
                final String string = response.body().string();
                LogUtil.d(TAG,"requestTaskData onResponse string:"+string.trim(),true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a trimmed body equal to "success" counts as success; any other
                        // reply keeps the screen open with a failure toast.
                        if ("success".equals(string.trim())) {
                            ToastUtils.showSafeToast(ActivityNewsPostActivity.this, "发布成功");
                            finish();
                        }else{
                            ToastUtils.showSafeToast(ActivityNewsPostActivity.this, "发布失败");
                        }

                    }
                });


            }
        });
    }

    @Override
    public void init() {
        mToolBar=findViewById(R.id.toolbar);
        text_category=findViewById(R.id.text_category);
        category=findViewById(R.id.total_category);
        ly_search=findViewById(R.id.ly_search);

        textcopywriting_introduce=findViewById(R.id.textcopywriting_introduce);
        textcopywriting_gw=findViewById(R.id.textcopywriting_gw);
        textcopywriting_submit=findViewById(R.id.textcopywriting_submit);

        // datas is the same list the adapter draws from; handler appends to it, then calls
        // notifyDataSetChanged.
        datas = new ArrayList<Map<String,Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas, this, 4);
        textcopywriting_gw.setAdapter(gridViewAddImgesAdpter);

        ld=new LoadingDialog(this);

        initToolbar();

        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // AndroidX allows this registration only before the activity reaches STARTED; the grid
        // listener below only launches it.
        final ActivityResultLauncher selectImageActivityResultLauncher= registerForActivityResult(
                new StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data=result.getData();
                        // Only the picker's item result code is handled; cancels and other codes
                        // are ignored.
                        if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                            if (data != null) {
                                boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                                for (int i = 0; i < images.size(); i++) {
                                    ImageItem imageitem = images.get(i);
                                    Message m = new Message();
                                    // Each path goes to handler as its own message, so the main
                                    // looper appends them in picker order.
                                    m.what = 0xAAAAAAAA;
                                    m.obj = imageitem.path;
                                    handler.sendMessage(m);
                                }
                            }
                        }
                    }
                });
        // A click on any grid cell opens the picker, whatever its position.
        textcopywriting_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                // The singleton picker gets a limit of 3 per launch; repeated launches keep adding
                // to datas.
                imagePicker.setSelectLimit(3);
                Intent intent = new Intent(ActivityNewsPostActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });

        // Same empty-text check and submit path as the toolbar's right button.
        textcopywriting_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("".equals(textcopywriting_introduce.getText().toString())){
                    ToastUtils.showSafeToast(ActivityNewsPostActivity.this, "请输入您的线报信息...");
                    return;
                }

                submitTaskData();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //设置沉浸式
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        bar.init();
    }
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                // Stores the path under "path", the key submitTaskData reads back through the
                // adapter's imglist.
                case 0xAAAAAAAA: {
                    String path = msg.obj.toString();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", path);
                    datas.add(map);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                }
                break;
            }
        }
    };
}
