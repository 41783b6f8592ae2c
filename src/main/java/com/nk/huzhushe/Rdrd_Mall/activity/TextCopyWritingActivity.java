/*
 * Lets the user write a text post, choose a topic from a two-level category popup, attach images
 * from a picker and upload it all as one multipart request. Setup in init binds the views, then
 * loads supertypes, and only after they arrive loads subtypes, which the category popup filters by
 * the tapped root row. Picked image paths reach the grid through the handler, which appends to
 * datas. Publishing fills the shared mm object on the UI thread, compresses the images on a worker
 * thread, posts them through uploadFiles, and deletes the compressed copies once the request
 * finishes either way.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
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
import com.nk.huzhushe.Immersionbar.utils.Utils;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.SubCategoryListAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.SuperCategoryListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSuperType;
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
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MultipartBody;
import okhttp3.Call;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import okhttp3.RequestBody;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * Screen whose layout, immersion styling and view wiring come from the getContentResourseId,
 * initImmersionBar and init overrides below.
 */
public class TextCopyWritingActivity extends BaseActivity {

    private EnjoyshopToolBar mToolBar;
    private LinearLayout ly_search;
    private EditText textcopywriting_introduce;
    private TextView text_category;
    private LinearLayout layout;
    private PopupWindow mPopWin;
    private ListView rootList;
    private ListView childList;
    private FrameLayout flChild;
    private GridView textcopywriting_gw;
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    /**
     * Backing list of the image grid; each entry is a map with a single "path" key, appended one
     * at a time by handler.
     */
    private List<Map<String, Object>> datas;
    private Button textcopywriting_submit;
    private String intro = "";
    public TextResourceBean trb = new TextResourceBean();
    /**
     * Single post object reused across attempts; initResourceBean overwrites most fields on every
     * submit.
     */
    public MomentMsg mm = new MomentMsg();
    private String tag = "";
    /**
     * Replaced wholesale by the supertype response; until that arrives the category popup shows no
     * root rows.
     */
    private List<BaiChuangHuiImgSuperType> superlist = new ArrayList<BaiChuangHuiImgSuperType>();
    /**
     * Replaced by the subtype response and filtered per root row; stays empty if that request
     * fails.
     */
    public List<BaiChuangHuiImgSubType> subTypeList = new ArrayList<BaiChuangHuiImgSubType>();
    private List<String> first_catlist = new ArrayList<String>();
    private LinearLayout category;
    private LinearLayout total_category;

    private String mainType = "text_copywriting";
    /**
     * Text shown in the topic field when hander receives message 0.
     */
    private String selectplace = "未知";
    /**
     * Read once when the activity object is built; a null user makes every username parameter and
     * the creator field an empty string.
     */
    public User user = EnjoyshopApplication.getInstance().getUser_2();
    private TextView tvTag;
    private TextView tvTagSelect;
    private StringTagAdapter mStringTagAdapter;
    private TagFlowLayout mSingleTagFlowLayout;
    private PopupWindow mPopupWindow;
    private View mPopupView;

    /**
     * Position of the last root row tapped, -1 before any tap; the child click rebuilds the same
     * filtered list from it so its position lines up with the visible rows.
     */
    private int flag = -1;
    private int mCurPosition;
    private LoadingDialog ld;

    private void restoreBackgroundAlpha() {
        backgroundAlpha(1f);
    }

    /**
     * Joins the entries with '#': ["a","b"] builds "a#b#" and the trailing '#' is cut, giving
     * "a#b"; an empty list returns "".
     */
    private String getRightsStr(List<String> list) {
        String result = "";
        if (list.size() == 0) {
            return "";
        } else {
            for (String str : list) {
                result += str + "#";
            }

            // For a non-empty list the result ends with '#', so the last character can always be
            // dropped.
            if (!"".equals(result)) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Resets the post to a text-only entry (type 0) with zero counters; submitTaskData raises the
     * type to 1 when images are attached.
     */
    private void initResourceBean() {
        mm.setMoment_id("");
        mm.setMoment_creattime(new Date());
        mm.setMoment_creatuser(user == null ? "" : user.getUsername().trim());
        mm.setMoment_state("0");
        mm.setMoment_reviewer("");
        mm.setMoment_reviewtime(null);
        mm.setMoment_result("");
        mm.setMoment_type(0);

        intro = textcopywriting_introduce.getText().toString();
        mm.setMoment_text(intro);
        mm.setMoment_imgurl("");
        mm.setMoment_videourl("");
        mm.setMoment_videocoverurl("");

        // Head image and nickname are only written when a system login exists; otherwise mm keeps
        // whatever values it already had.
        if (EnjoyshopApplication.getInstance().getSysLogin() != null) {
            mm.setCreatuser_headimg(EnjoyshopApplication.getInstance().getSysLogin().getHeadimg());
            mm.setCreatuser_nickname(EnjoyshopApplication.getInstance().getSysLogin().getNickname());
        }

        mm.setMoment_attribute(0);
        mm.setMoment_starnum(0);
        mm.setMoment_commentnum(0);
        mm.setMoment_collectionnum(0);
        // The placeholder topic text means no topic, so the label is sent empty.
        if ("参与话题".equals(text_category.getText().toString())) {
            mm.setMoment_label("");
        } else {
            mm.setMoment_label(text_category.getText().toString());
        }

        mm.setMoment_today_income(0);
        mm.setMoment_total_income(0);
        mm.setBrand(Phone_info.getMODEL());
    }

    /**
     * The right button checks empty text first, then a missing or placeholder topic, and submits
     * only when both pass.
     */
    private void initToolbar() {
        mToolBar.setRightButtonText("发布");
        mToolBar.setTitle("动态发布");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if("".equals(textcopywriting_introduce.getText().toString())){
                    ToastUtils.showSafeToast(TextCopyWritingActivity.this, "请输入您的动态信息...");
                }else{
                    if("".equals(text_category.getText().toString())||"参与话题".equals(text_category.getText().toString())){
                        ToastUtils.showSafeToast(TextCopyWritingActivity.this, "请选择话题");
                    }else {
                        submitTaskData();
                    }
                }
            }
        });
    }

    /**
     * On success the parsed array replaces subTypeList; on error the old list is kept and only a
     * log line is written.
     */
    private void requestSubType() {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_imgsubtype")
                .addParams("username", user == null ? "" : user.getUsername().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestSubType onError", true);
            }

            @Override
            public void onResponse(String str, int id) {
                LogUtil.d(TAG, "requestSubType onResponse:" + str, true);
                subTypeList = JSON.parseArray(str.trim(), BaiChuangHuiImgSubType.class);
            }
        });
    }

    /**
     * A "fail" reply is ignored; any other reply is parsed and then chains requestSubType, so
     * subtypes load only after supertypes succeed.
     */
    private void requestSuperType() {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_imgsupertype")
                .addParams("username", user == null ? "" : user.getUsername().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestSuperType onError", true);
            }

            @Override
            public void onResponse(String str, int id) {
                LogUtil.d(TAG, "requestSuperType onResponse:" + str, true);
                if ("fail".equals(str.trim())) {
                } else {
                    superlist = JSON.parseArray(str.trim(), BaiChuangHuiImgSuperType.class);
                    requestSubType();
                }
            }
        });
    }

    /**
     * Bottom sheet for tag selection; the screen is dimmed to 0.5 while it shows, and the dismiss
     * listener restores full opacity.
     */
    private void showPopup(int gravity, int width, int height, int anim) {
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_freehall_tagselect, null);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(anim);

        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);//弹出窗口
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(() -> {
            restoreBackgroundAlpha();
        });
        updatePopupView();
    }

    /**
     * Builds a fresh popup on each tap, anchored just below the category row; the child pane stays
     * invisible until a root row is tapped.
     */
    private void showPopupWindow(int width, int height) {

        layout = (LinearLayout) LayoutInflater.from(TextCopyWritingActivity.this).inflate(R.layout.popup_category, null);

        rootList = (ListView) layout.findViewById(R.id.rootcategory);
        SuperCategoryListAdapter supercategoryAdapter = new SuperCategoryListAdapter(TextCopyWritingActivity.this, superlist);
        rootList.setAdapter(supercategoryAdapter);
        supercategoryAdapter.notifyDataSetChanged();

        flChild = (FrameLayout) layout.findViewById(R.id.child_lay);
        childList = (ListView) layout.findViewById(R.id.childcategory);

        flChild.setVisibility(View.INVISIBLE);

        mPopWin = new PopupWindow(layout, width, height, true);
        // A background drawable is set so that touching outside the focusable popup dismisses it.
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.showAsDropDown(category, 5, 1);
        mPopWin.update();

        rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                flChild.setVisibility(View.VISIBLE);


                List<BaiChuangHuiImgSubType> sublist = new ArrayList<BaiChuangHuiImgSubType>();
                for (int i = 0; i < subTypeList.size(); i++) {
                    // The row position is compared with the supertype id: tapping row 2 lists the
                    // subtypes whose getSupertypeId() is 2.
                    if (position == subTypeList.get(i).getSupertypeId()) {
                        sublist.add(subTypeList.get(i));
                    }
                }
                SubCategoryListAdapter sub = new SubCategoryListAdapter(TextCopyWritingActivity.this, sublist);
                childList.setAdapter(sub);
                sub.notifyDataSetChanged();
                flag = position;
            }
        });

        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String flagInfo = "flag==" + flag;

                // Repeats the filter used for the visible child list, so position indexes the same
                // entries the user sees.
                List<BaiChuangHuiImgSubType> sublist = new ArrayList<BaiChuangHuiImgSubType>();
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (flag == subTypeList.get(i).getSupertypeId()) {
                        sublist.add(subTypeList.get(i));
                    }
                }
                text_category.setText(sublist.get(position).getSubtypeName());
                // Closing goes through hander message 1, which dismisses mPopWin if it exists.
                hander.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Message 0 writes selectplace into the topic field; message 1 closes the category popup;
     * other codes are ignored.
     */
    private Handler hander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    text_category.setText(selectplace);
                    break;
                case 1:
                    if (mPopWin != null) {
                        mPopWin.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentResourseId() {
        return R.layout.activity_text_copy_writing;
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

    /**
     * Views are bound before requestSuperType and initToolbar run, because their callbacks read
     * text_category and the edit text.
     */
    @Override
    public void init() {
        mToolBar = this.findViewById(R.id.toolbar);
        text_category = findViewById(R.id.text_category);
        category = (LinearLayout) findViewById(R.id.total_category);
        ly_search = (LinearLayout) findViewById(R.id.ly_search);
        textcopywriting_introduce = (EditText) findViewById(R.id.textcopywriting_introduce);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvTagSelect = (TextView) findViewById(R.id.tvTagSelect);
        textcopywriting_gw = (GridView) findViewById(R.id.textcopywriting_gw);
        textcopywriting_submit = (Button) findViewById(R.id.textcopywriting_submit);

        // 九宫格图片
        datas = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas, this, 4);
        textcopywriting_gw.setAdapter(gridViewAddImgesAdpter);


        ld = new LoadingDialog(this);

        requestSuperType();
        initToolbar();

        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Integer[] screenSize = Utils.getWidthAndHeight(getWindow());
                System.out.println(TAG + "widthAndHeight:" + screenSize[1]);

                // The popup matches the search row's width and takes four fifths of the screen
                // height, e.g. 2000 px gives 1600 px.
                showPopupWindow(ly_search.getWidth(), screenSize[1] * 4 / 5);

            }
        });

        tvTagSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //弹出显示方式
                Integer[] screenSize = Utils.getWidthAndHeight(getWindow());
                // A width of -1 equals MATCH_PARENT, so the sheet spans the screen and takes half
                // its height.
                showPopup(Gravity.BOTTOM, -1, screenSize[1] / 2, R.style.BottomAnimation);
            }
        });

        // registerForActivityResult must run before the activity is started, so the launcher is
        // created during setup rather than inside the grid click.
        ActivityResultLauncher selectImageActivityResultLauncher = registerForActivityResult(
                new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        Intent data = result.getData();
                        // Only a picker result with RESULT_CODE_ITEMS and data is handled; each
                        // picked image is posted as its own message.
                        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                            boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            for (int i = 0; i < images.size(); i++) {

                                ImageItem img = images.get(i);

                                Message m = new Message();
                                // This message code must equal the one handler checks, or the path
                                // is dropped.
                                m.what = -1431655766;
                                m.obj = img.path;
                                handler.sendMessage(m);
                            }
                        }
                    }
                }
        );
        textcopywriting_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                // Tapping any grid cell opens the image picker.
                Intent intent = new Intent(TextCopyWritingActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });


        // This button calls submitTaskData directly, without the topic check of the toolbar
        // button; empty text is still caught on the worker thread.
        textcopywriting_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submitTaskData();
            }
        });
    }

    /**
     * The dialog and initResourceBean run on the UI thread because they touch views; compression
     * and upload happen on the new thread.
     */
    private void submitTaskData() {
        ld.setMessage("动态发布中...");
        ld.dialogShow();

        initResourceBean();
        new Thread() {
            @Override
            public void run() {
                String jsonstr = "";
                List<String> list = new ArrayList<String>();
                // Images come from the adapter's own list rather than datas; k counts how many
                // were compressed.
                List<Map<String, Object>> imglist = gridViewAddImgesAdpter.getImglist();
                String filepath_old;
                String filepath_new;

                System.out.println("imglist size:" + String.valueOf(imglist.size()));
                int k = 0;
                if (datas != null) {
                    for (Map<String, Object> filepath : imglist) {
                        filepath_old = filepath.get("path").toString();

                        System.out.println(TAG + "imglist filepath_old:" + filepath_old);

                        //图片压缩
                        filepath_new = ImageUtil.CompressImage(filepath_old);

                        System.out.println(TAG + "imglist CompressImage filepath_new:" + filepath_new);

                        list.add(filepath_new);
                        k++;
                    }
                }

                // Empty text stops here: the dialog closes, the compressed copies are deleted and
                // no request is sent.
                if (mm.getMoment_text().equals("")) {
                    ld.dismiss();
                    ImageUtil.remove_compressimg(list);
                    ToastUtils.showSafeToast(TextCopyWritingActivity.this, "请输入您的动态信息...");
                    return;
                }
                // Any attached image marks the post as type 1.
                if (k != 0) {
                    mm.setMoment_type(1);
                }

                jsonstr = JSON.toJSONString(mm);
                LogUtil.d(TAG, "requestTaskData start jsonstr:" + jsonstr, true);
                uploadFiles(list, jsonstr, mainType, EnjoyshopApplication.UsableUrl + "MicroTextPost");
            }
        }.start();
    }

    /**
     * Looks up views inside the tag popup and reloads the supertypes each time the popup opens.
     */
    private void updatePopupView() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getNavigationBarHeight(this);
        if (mPopupView != null) {
            ImmersionBar.setTitleBar(this, mPopupView.findViewById(R.id.toolbar));
            mPopupView.findViewById(R.id.rlContent);
            TextView tv_title = (TextView) mPopupView.findViewById(R.id.tv_title);
            mSingleTagFlowLayout = (TagFlowLayout) mPopupView.findViewById(R.id.single_flow_layout);

            requestSuperType();
        }
    }

    /**
     * Sends a multipart form with the post JSON as "postclass", the main type, and one "picFiles"
     * part per image named after its file.
     */
    private void uploadFiles(final List<String> imgpathlist, String jsonstr, String maintype, String url) {
        OkHttpClient client = new OkHttpClient();//创建HTTP客户端

        MediaType MEDIA_TYPE_PNG = MediaType.parse("application/octet-stream");
        //创建表单构建器，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM); //设置类型
        builder.addFormDataPart("postclass", jsonstr);
        builder.addFormDataPart("mainType", maintype);

        System.out.println(TAG + "list size:" + String.valueOf(imgpathlist.size()) + "   jsonstr:" + jsonstr);
        for (int j = 0; j < imgpathlist.size(); j++) {
            File file = new File(imgpathlist.get(j));
            String imgpathLabel = TAG + "  imgpath:";
            String fileInfo = imgpathlist.get(j) + "    file.getName():" + file.getName();
            builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        //创建请求
        Request.Builder req_build = new Request.Builder();
        req_build.url(url);//添加URL地址
        req_build.post(builder.build());

        // The call is asynchronous; both callbacks run off the UI thread, so the result toast and
        // finish are posted through runOnUiThread.
        client.newCall(req_build.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call okHttpRequest, IOException e) {
                // A network failure still closes the dialog and deletes the compressed copies.
                ld.dismiss();
                ImageUtil.remove_compressimg(imgpathlist);
                ToastUtils.showSafeToast(TextCopyWritingActivity.this, "网络异常，发布失败");

            }

            @Override
            public void onResponse(Call okHttpRequest, Response response) throws IOException {
                ld.dismiss();
                ImageUtil.remove_compressimg(imgpathlist);
                // The body can only be read once, so it is kept for both the log and the
                // comparison below.
                final String string = response.body().string();
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a trimmed body of exactly "success" counts as published and closes
                        // the screen; any other reply leaves the user on the form.
                        if ("success".equals(string.trim())) {
                            ToastUtils.showSafeToast(TextCopyWritingActivity.this, "发布成功");
                            finish();
                        } else {
                            ToastUtils.showSafeToast(TextCopyWritingActivity.this, "发布失败");
                        }
                    }
                });
            }
        });
    }

    // Get the results
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1431655766) {
                String path = msg.obj.toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", path);
                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Handles results for request code 1000 the same way as the launcher callback, posting each
     * picked path to handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(TAG + "onActivityResult");
        if (requestCode == 1000 && resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
            boolean isOrigin = data.getBooleanExtra("isOrigin", false);
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (int i = 0; i < images.size(); i++) {

                ImageItem img = images.get(i);

                Message m = new Message();
                m.what = -1431655766;
                m.obj = img.path;
                handler.sendMessage(m);
            }
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
