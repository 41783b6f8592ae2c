/*
 * Runs the screen for writing a video post: the user types a caption, picks a cover image through
 * the in-app image picker, picks a video through the system chooser and can pick a category from a
 * two-level popup. Each picked path is posted as a Message to handler, which appends it to the
 * list behind the matching grid and refreshes that grid. Submitting fills a MomentMsg from the
 * views, then a worker thread copies each cover image and hands the video paths, the copies and
 * the JSON to uploadFiles. uploadFiles sends them as one multipart POST, and its callbacks delete
 * the cover copies. The category lists come from two GET requests, super types first and then sub
 * types, and the popups read whatever those lists hold when they open.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.Fragment.GridViewAddVideosNumAdpter;
import com.nk.huzhushe.Immersionbar.utils.Utils;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.SubCategoryListAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.SuperCategoryListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSuperType;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.FileUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Rdrd_Test.File_RdWR;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.nk.huzhushe.rdrdtiktop.bean.VideoResourceBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
import com.nk.huzhushe.imagepicker.ImagePicker;
import okhttp3.RequestBody;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * 视频文案说明界面
 */
public class VideoCopyWritingActivity extends BaseActivity {
    private EnjoyshopToolBar mToolBar;
    private String TAG = "VideoCopyWritingActivity ";
    private GridView videocopywriting_gw;//选择图片文案
    private Button videocopywriting_submit;
    /**
     * Rows behind the image grid, one map per picked cover whose "path" key holds the file path;
     * only handler appends to it.
     */
    private List<Map<String, Object>> datas;
    private String intro = "";
    private EditText videocopywriting_introduce;
    public VideoResourceBean trb = new VideoResourceBean();
    /**
     * Reused across submits: initVideoResourceBean overwrites its fields each time, and
     * submitTaskData serializes it to JSON.
     */
    private MomentMsg mm = new MomentMsg();
    /**
     * Sent unchanged as the "mainType" form field of every upload.
     */
    private String mainType = "video_copywriting";
    private GridView video_resource;//选择视频

    /**
     * Rows behind the video grid, in the same one-map-per-path form as datas.
     */
    private List<Map<String, Object>> datas_video;//视频缩略图

    private LinearLayout layout;// 添加 PopupWindow
    private ListView rootList, childList;
    private LinearLayout category;// 在总目录的最后一项布局里获取按钮布局
    private FrameLayout flChild;
    private TextView text_category;// 总目录的按钮
    private TextView tvTag;// 搜索关键词显示
    private TextView tvTagSelect;// 选择线上关键词

    private LinearLayout total_category;// 总目录父布局

    private LinearLayout ly_search;

    private TagFlowLayout mSingleTagFlowLayout; //单选标签
    private StringTagAdapter mStringTagAdapter;
    private List<String> first_catlist = new ArrayList<String>();
    /**
     * Holds the '#'-joined tag string built by the flow-layout listener.
     */
    private String tag = "";
    private LoadingDialog ld;
    private PopupWindow mPopWin;
    /**
     * Text written into text_category when hander receives what 0.
     */
    private String selectplace = "未知";

    private PopupWindow mPopupWindow;
    private View mPopupView;

    private int mCurPosition;

    //  更新分类文本、关闭分类弹窗
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 comes from the sub-category click listener after it has set the label. The
            // null check covers a message that arrives before any category popup has been built.
            switch (msg.what) {
                // 更改文本值
                case 0:
                    text_category.setText(selectplace);
                    break;
                // 隐藏Popwindow
                case 1:
                    if (mPopWin != null)
                        mPopWin.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initImmersionBar() {
        // Makes the layout's toolbar the title bar, keeps the content from fitting the system
        // windows, asks for dark status-bar icons and colors the navigation bar.
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_video_copy_writing;
    }

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        // Binds the views and wires the two grids, the submit button, the toolbar button and both
        // popups, then starts loading categories. registerForActivityResult must be called before
        // the activity reaches STARTED, so this registration depends on init running early in
        // creation.
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        text_category = (TextView) findViewById(R.id.text_category);
        category = (LinearLayout) findViewById(R.id.total_category);
        ly_search = (LinearLayout) findViewById(R.id.ly_search);

        tvTag = (TextView) findViewById(R.id.tvTag);
        tvTagSelect = (TextView) findViewById(R.id.tvTagSelect);

        videocopywriting_introduce = (EditText) findViewById(R.id.videocopywriting_introduce);

        videocopywriting_gw = (GridView) findViewById(R.id.videocopywriting_gw);

        video_resource = (GridView) findViewById(R.id.video_resource);

        videocopywriting_submit = (Button) findViewById(R.id.videocopywriting_submit);

        ld = new LoadingDialog(this);
        // The popup is sized to ly_search's current width and height and drops down below the
        // category row.
        category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow(ly_search.getWidth(), ly_search.getHeight());
            }
        });
        //选择图片布局
        datas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas, this, 2);
        videocopywriting_gw.setAdapter(gridViewAddImgesAdpter);


        // The picker result is not added to datas here. Each path is posted to handler with the
        // same what value that handler treats as an image, so every change to the image list
        // happens in one place.
        ActivityResultLauncher<Intent> selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Only results that carry ImageGridActivity.RESULT_CODE_ITEMS and data are read,
                // so a cancelled pick leaves the grid unchanged.
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                    data.getBooleanExtra("isOrigin", false);//是否选择原图
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");//得到数据
                    // One message per selected image, so a multi-pick adds several rows in pick
                    // order.
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem image = images.get(i);
                        Message message = new Message();
                        message.what = -1431655766;
                        message.obj = image.path;
                        handler.sendMessage(message);
                    }
                }
            }
        });
        //点击图片
        videocopywriting_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The limit is set on the shared ImagePicker instance before each launch. Because
                // handler appends, a second tap adds another cover and does not replace the first.
                ImagePicker.getInstance().setSelectLimit(1);

                Intent intent = new Intent(VideoCopyWritingActivity.this, ImageGridActivity.class);//启动图片选择器
                selectImageActivityResultLauncher.launch(intent);
            }
        });

        //选择视频布局
        datas_video = new ArrayList<>();
        gridViewAddVideosAdpter = new GridViewAddVideosNumAdpter(datas_video, this, 2);
        video_resource.setAdapter(gridViewAddVideosAdpter);

        //点击视频
        video_resource.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is only shown in a toast. gallery_video always appends a new
                // video whatever cell was tapped.
                ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "position:" + String.valueOf(position));
                gallery_video();
            }
        });

        //提交数据
        videocopywriting_submit.setOnClickListener(new View.OnClickListener() {

            // Rejects only an exactly empty caption. A caption made of spaces passes and is sent
            // as typed.
            @Override
            public void onClick(View v) {
                //判断是否有标题
                if ("".equals(videocopywriting_introduce.getText().toString())) {
                    ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "请输入您的文案标题");
                    return;
                }

                submitTaskData();
            }
        });
        // The category lists start empty and fill only when the responses arrive, so a category
        // popup opened before then shows no rows.
        requestSuperType();

        initToolbar();

        tvTagSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup height is half of wh[1]. For example, if wh[1] is 2400 the popup is
                // 1200 pixels tall, spans the full width and is anchored at the bottom.
                Integer[] wh = Utils.getWidthAndHeight(getWindow());
                showPopup(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, wh[1] / 2, R.style.BottomAnimation);
            }
        });
    }

    /**
     * Both flags are reset when a submit starts and set by the submit worker thread. uploadFiles
     * reads them to choose each file's form part name.
     */
    private boolean isHasImage = false;
    private boolean isHasVideo = false;

    private void initToolbar() {
        // The toolbar button runs the same caption check and submit as the submit button, but with
        // its own empty-caption prompt.
        mToolBar.setRightButtonText("发布");
        mToolBar.setTitle("动态发布");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否有标题
                if ("".equals(videocopywriting_introduce.getText().toString())) {
                    ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "请输入您的动态信息...");
                    return;
                }
                submitTaskData();
            }
        });
    }

    /**
     * 封装数据
     */
    private void initVideoResourceBean() {
        // Reads the views, so it must run on the main thread, before the worker thread starts.
        // Attribute and type start at 0, and submitTaskData overwrites the type before
        // serializing.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        mm.setMoment_creatuser(username);
        intro = videocopywriting_introduce.getText().toString();
        mm.setMoment_text(intro);
        mm.setMoment_attribute(0);
        mm.setMoment_type(0);
        if (text_category.getText().toString().equals("")) {
            mm.setMoment_label("");
        } else {
            mm.setMoment_label(text_category.getText().toString());
        }
    }

    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    private GridViewAddVideosNumAdpter gridViewAddVideosAdpter;

    private String newfilepath = "";
    /**
     * Paths of the cover copies made since the last upload finished. Entries are added on the
     * submit worker thread and cleared from the HTTP callbacks.
     */
    private final List<String> coverCopies = new ArrayList<>();

    /**
     * Deletes each recorded copy, then empties the list so the next submit starts with none
     * recorded.
     */
    private void deleteCoverCopies() {
        for (String path : coverCopies) {
            File_RdWR.DeleteFileDirORFile(new File(path));
        }
        coverCopies.clear();
    }

    /**
     * 复制图片到封面目录并重命名
     */
    private String copyRenameFile(String imgpath) {
        // The name comes from the current millisecond. For example, at millisecond 123456 the copy
        // is IMAGE_DIR + "cover_photo123456.jpg".
        String newfilepath = ImageUtil.IMAGE_DIR + "cover_photo" + System.currentTimeMillis() + ".jpg";
        // Each call overwrites the field, so it holds only the last copy's path. Every copy is also
        // recorded in coverCopies, which the upload callbacks delete.
        this.newfilepath = newfilepath;
        coverCopies.add(newfilepath);
        // copyFile returns the new path, or "" when the source is missing or the copy fails. The
        // intended path has already been added to coverCopies either way.
        String filepath2 = copyFile(imgpath, newfilepath);
        return filepath2;
    }

    //当前activity透明度调整
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. showPopup dims it to 0.5, and
        // resetBackgroundAlpha restores 1 when the tag popup is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //popupwindow消失监听方法
    private void resetBackgroundAlpha() {
        backgroundAlpha(1f);
    }

    /**
     * 选择视频
     */
    private void gallery_video() {
        // Lets any app that handles ACTION_GET_CONTENT return a video. The result arrives in
        // onActivityResult under request code 2222, which that method turns into the video message
        // code.
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("video/*");
        getIntent.putExtra("android.intent.extra.AUTO_LAUNCH_SINGLE_CHOICE", true);

        String pickTitle = "title";
        Intent chooserIntent = Intent.createChooser(getIntent, pickTitle);

        // Uses the older startActivityForResult path, unlike the image picker, which goes through
        // the registered launcher.
        startActivityForResult(chooserIntent, 2222);

    }

    /**
     * 图片、视频路径
     * 请求子线程得到绝对路径后，发送handler进行处理
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // A what value matching neither case is ignored, so the message is dropped without
            // touching either list.
            switch (msg.what) {
                // 图片
                case -1431655766:
                    // Appends a cover row and redraws the image grid.
                    String filepath = msg.obj.toString();
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("path", filepath);
                    datas.add(item);

                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
                // 视频
                case -1145324613:
                    // Appends a video row and redraws the video grid.
                    String filepath1 = msg.obj.toString();
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("path", filepath1);
                    datas_video.add(item1);

                    gridViewAddVideosAdpter.notifyDataSetChanged();
                    break;
            }

        }
    };

    /**
     * 拼装被勾选标签
     *
     * @param lists
     * @return
     */
    private String getRightsStr(List<String> lists) {
        // An empty list returns "" at once. Otherwise each entry gets a trailing '#' and the last
        // one is cut: ["a","b"] becomes "a#b#" and then "a#b".
        if (lists.size() == 0) {
            return "";
        }

        String paths = "";
        for (String i : lists) {
            paths = paths + i + "#";
        }

        if (!"".equals(paths)) {
            paths = paths.substring(0, paths.length() - 1);
        }
        return paths;
    }

    /**
     * Replaced as a whole by each accepted super-type response. A new root adapter reads it each
     * time the category popup is built.
     */
    private List<BaiChuangHuiImgSuperType> superlist = new ArrayList<>();
    /**
     * Replaced as a whole by each sub-type response. Both category click listeners filter it by
     * super-type id.
     */
    public List<BaiChuangHuiImgSubType> subTypeList = new ArrayList<>();


    /**
     * Called only from requestSuperType's success path. Errors are logged and leave the previous
     * list in place. Any other body, once trimmed, goes straight to the JSON parser.
     */
    private void requestSubType() {
        String loginName = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_imgsubtype")
                .addParams("username", loginName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestSubType onError", true);

                    }

                    @Override
                    public void onResponse(String string, int id) {

                        LogUtil.d(TAG, "requestSubType onResponse:" + string, true);

                        subTypeList = JSON.parseArray(string.trim(), BaiChuangHuiImgSubType.class);
                    }
                });
    }

    /**
     * A trimmed body of exactly "fail" keeps superlist as it was and skips the sub-type request.
     * Otherwise superlist is replaced and requestSubType runs next, so the two lists always load
     * in that order. It runs at init and again each time the tag popup opens.
     */
    private void requestSuperType() {

        String loginName = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_imgsupertype")
                .addParams("username", loginName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestSuperType onError", true);
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtil.d(TAG, "requestSuperType onResponse:" + string, true);
                        if ("fail".equals(string.trim())) {
                            return;
                        }
                        superlist = JSON.parseArray(string.trim(), BaiChuangHuiImgSuperType.class);

                        requestSubType();
                    }
                });
    }

    //图片位置封装
    private File saveFile(Bitmap bm, String path, String fileName, int quality) {
        // Writes bm as a JPEG at the given quality (0 to 100) to path/fileName. mkdir creates only
        // the last directory level. I/O errors are printed, and the File is returned even when
        // nothing was written.
        File dirFile = new File(path);// 路径文件目录
        if (!dirFile.exists()) { // 如果目录不存在，新建目录；
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path, fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myCaptureFile;

    }

    // 当前选中的一级目录位置
    private int flag = -1;


    //创建pop
    private void showPopupWindow(int w, int h) {
        // Builds a new popup on every call. The root list shows superlist, and the child panel
        // stays invisible until a root row is tapped.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.popup_category, null);
        rootList = (ListView) layout.findViewById(R.id.rootcategory);
        // 设置 adapter，用于展示 ListItem
        SuperCategoryListAdapter rootListAdapter = new SuperCategoryListAdapter(this, superlist);
        rootList.setAdapter(rootListAdapter);
        rootListAdapter.notifyDataSetChanged();
        flChild = (FrameLayout) layout.findViewById(R.id.child_lay);
        //在第二列的子目录获取子目录 listview设置
        childList = (ListView) layout.findViewById(R.id.childcategory);
        flChild.setVisibility(View.INVISIBLE);

        // The last argument makes the popup focusable, so it takes input while it is shown.
        mPopWin = new PopupWindow(layout, w, h, true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.showAsDropDown(category, 5, 1);
        mPopWin.update();

        //一级listview item点击事件
        rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                flChild.setVisibility(View.VISIBLE);
                List<BaiChuangHuiImgSubType> subLists = new ArrayList<>();
                //对二级目录进行一级目录id比对，得到二级目录列表
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (position == subTypeList.get(i).getSupertypeId()) {
                        subLists.add(subTypeList.get(i));
                    }
                }

                //二级目录
                SubCategoryListAdapter childListAdapter = new SubCategoryListAdapter(VideoCopyWritingActivity.this, subLists);

                childList.setAdapter(childListAdapter);
                childListAdapter.notifyDataSetChanged();
                //二级目录值赋值给二级目录的判断变量，
                flag = position;
            }
        });
        // 二级listview item点击事件
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // Rebuilds the same filtered list with flag, so position indexes the rows the
                // child adapter shows, as long as subTypeList has not been replaced since the root
                // tap.
                List<BaiChuangHuiImgSubType> subLists = new ArrayList<>();
                //对二级目录进行一级目录id比对，得到二级目录列表
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (flag == subTypeList.get(i).getSupertypeId()) {
                        subLists.add(subTypeList.get(i));
                    }
                }

                // Sets the label directly instead of sending what 0, then what 1 closes the popup.
                text_category.setText(subLists.get(position).getSubtypeName());

                hander.sendEmptyMessage(1);
            }
        });


    }

    /**
     * Turns the tags selected in the flow layout into a '#'-joined string shown in tvTag. The
     * private constructor means only this activity can create it.
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MySingleOnFlexboxSubscribeListener() {
        }

        @Override
        public void onSubscribe(List<String> lists) {
            System.out.println(TAG + "tttt");
            tag = "";
            tag = getRightsStr(lists);
            tvTag.setText(tag);
        }
    }

    /**
     * 提交数据
     */
    private void submitTaskData() {

        // The flags are reset first because the worker thread sets them again from the current
        // lists. The loading dialog stays up until an upload callback dismisses it.
        isHasImage = false;
        isHasVideo = false;

        ld.setMessage("视频动态发布中...");
        ld.dialogShow();

        initVideoResourceBean();

        new Thread() {
            public void run() {
                List<String> imglist = new ArrayList<>();

                // Reads the lists the adapters return from getImglist, not datas or datas_video
                // directly.
                List<Map<String, Object>> imageList = gridViewAddImgesAdpter.getImglist();
                List<Map<String, Object>> videoList = gridViewAddVideosAdpter.getImglist();

                System.out.println("imglist size:" + String.valueOf(imageList.size()));
                // One retriever serves every video and is released once after the loop. The
                // metadata is only printed. The video path is added to imglist before the try, so
                // it is uploaded even if reading its metadata fails.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                if (videoList.size() != 0) {
                    for (Map<String, Object> bit_map : videoList) {
                        String filepath_old = bit_map.get("path").toString();
                        imglist.add(filepath_old);

                        isHasVideo = true;

                        try {
                            retr.setDataSource(filepath_old);
                            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
                            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高
                            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//旋转角度
                            // A missing duration makes Long.valueOf throw NumberFormatException.
                            // That is a RuntimeException, so it is caught below and the loop moves
                            // on to the next video.
                            long duration = Long.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;//时长
                            System.out.println(TAG + "video filepath_old:" + filepath_old + "    width:" + width + "    height:" + height + "   rotation:" + rotation + "    duration:" + String.valueOf(duration));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    retr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //封面文件
                if (imageList.size() != 0) {
                    for (Map<String, Object> bit_map : imageList) {
                        //复制一份属于自己的
                        String filepath_old = bit_map.get("path").toString();
                        String filepath_new = copyRenameFile(filepath_old);
                        System.out.println(TAG + "img filepath_old:" + filepath_old + "img filepath_new:" + filepath_new);
                        imglist.add(filepath_new);

                        isHasImage = true;

                    }
                }

                // Overwrites the type of 0 set in initVideoResourceBean before the JSON is built.
                mm.setMoment_type(21);
                String json_str = JSON.toJSONString(mm);
                LogUtil.d(TAG, "requestTaskData start jsonstr:" + json_str, true);

                // imglist holds the videos first and then the cover copies. uploadFiles runs on
                // this worker thread, and enqueue returns at once, so the thread ends before the
                // server replies.
                uploadFiles(imglist, json_str, mainType, EnjoyshopApplication.UsableUrl + "MicroTextPost");


            }
        }.start();

    }

    /**
     * 上传多个修改后的文件
     */
    private void uploadFiles(List<String> imgInfo, String jstr, String mainType, String Url) {

        // Builds a new client for each upload. The form always carries "postclass" (the MomentMsg
        // JSON) and "mainType", followed by one part per file.
        OkHttpClient client = new OkHttpClient();
        MediaType.parse("application/octet-stream");
        //multi-part报文数据的组装
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("postclass", jstr);
        builder.addFormDataPart("mainType", mainType);

        // Example: imgInfo is [v.mp4, c.jpg], where c.jpg is a cover copy. v.mp4 is not in
        // coverCopies, so it goes under "files". c.jpg is in coverCopies, so it falls to the
        // isHasImage branch and goes under "coverfiles". With no video picked, isHasVideo is false
        // and every entry goes under "coverfiles".
        for (int i = 0; i < imgInfo.size(); i++) {
            File file = new File(imgInfo.get(i));

            // Videos go under the "files" part and the copied cover images, which coverCopies
            // holds, under "coverfiles". Both flags are set by the worker thread in submitTaskData
            // before this call.
            if (isHasVideo && !coverCopies.contains(imgInfo.get(i))) {
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else if (isHasImage) {
                builder.addFormDataPart("coverfiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Url);
        requestBuilder.post(builder.build());

        // Both callbacks run on an HTTP client thread, not the main thread. onResponse switches to
        // the main thread with runOnUiThread for the result handling.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call okHttpRequest, IOException e) {
                ld.dismiss();
                // Every cover copy made for the upload is removed here. This runs whether or not
                // the post went through.
                deleteCoverCopies();
                ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "网络异常，发布失败");
            }

            @Override
            public void onResponse(Call okHttpRequest, final Response response) throws IOException {
                ld.dismiss();
                deleteCoverCopies();
                // string() reads and consumes the body, so it is read once here and the runnable
                // uses the saved copy.
                final String string = response.body().string();
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a trimmed body equal to "success" closes the screen. Any other
                        // reply shows a failure toast and keeps the picked files and caption, so
                        // the user can submit again.
                        if ("success".equals(string.trim())) {
                            ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "发布成功");
                            finish();
                        } else {
                            ToastUtils.showSafeToast(VideoCopyWritingActivity.this, "发布失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 复制单个文件
     * String oldPath$ String newPath 复制后路径
     * return 复制成功返回新路径，否则返回空字符串
     */
    public String copyFile(String oldPath, String newPath) {
        // Copies in chunks of the buffer size and returns newPath once every byte is written.
        // FileOutputStream does not create missing directories, so a missing parent of newPath
        // ends in the catch and "" is returned.
        try {
            File file = new File(oldPath);
            if (file.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    int bytesum = 0;
                    while ((length = inStream.read(buffer)) != -1) {
                        bytesum += length; //字节数 文件大小
                        // Prints the running byte total after each chunk.
                        System.out.println(bytesum);
                        fs.write(buffer, 0, length);
                    }
                    inStream.close();
                    fs.close();
                    return newPath;
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 显示popup的方法
     *
     * @param gravity 底部显示可使用Gravity.BOTTOM
     * @param x       宽度
     * @param y       高度
     * @param style   弹出动画
     */
    private void showPopup(int gravity, int x, int y, int style) {
        // Builds a new tag popup on every call. Outside touch together with focus lets a tap
        // outside close it, and the dismiss listener then restores the window alpha that was
        // dimmed below.
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_freehall_tagselect, null);
        mPopupWindow = new PopupWindow(mPopupView, x, y);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(style);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);
        backgroundAlpha((float) 0.5);
        mPopupWindow.setOnDismissListener(() -> resetBackgroundAlpha());
        updatePopupView();
    }

    /**
     * 更新popup视图
     */
    private void updatePopupView() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getActionBarHeight(this);
        if (null != mPopupView) {
            // Pads the popup's own toolbar by the status-bar height, because the popup is drawn
            // without clipping.
            ImmersionBar.setTitleBar(this, mPopupView.findViewById(R.id.toolbar));
            mPopupView.findViewById(R.id.rlContent);
            TextView tvTitle = (TextView) mPopupView.findViewById(R.id.tv_title);
            mSingleTagFlowLayout = (TagFlowLayout) mPopupView.findViewById(R.id.single_flow_layout);
            ImageView clickImage = (ImageView) mPopupView.findViewById(R.id.ivPopupWindowClose);
            // The close icon dismisses the popup only while it is showing, which also fires the
            // dismiss listener that resets the alpha.
            clickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            });

            // Reloads both category lists each time the tag popup opens.
            requestSuperType();
        }
    }

    /**
     * 处理选择图片/视频的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results started with startActivityForResult, such as the video chooser. The
        // image picker's results go to the launcher registered in init instead.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            //多选返回
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    String path = FileUtils.getPath(this, clipData.getItemAt(i).getUri());
                    Message message = new Message();
                    // Any request code other than 1111 or 2222 leaves what at its default of 0,
                    // which handler ignores.
                    if (requestCode == 1111) {
                        message.what = -1431655766;
                    } else if (requestCode == 2222) {
                        message.what = -1145324613;
                    }
                    message.obj = path;
                    handler.sendMessage(message);
                }
            }
            //单选返回
            Uri uri = data.getData();
            if (uri != null) {
                // Turns the returned content Uri into a file path through FileUtils before it is
                // queued for the grid.
                String path = FileUtils.getPath(this, uri);
                LogUtil.d(TAG, "2  path2：" + path, true);
                Message message = new Message();
                if (requestCode == 1111) {
                    message.what = -1431655766;
                } else if (requestCode == 2222) {
                    message.what = -1145324613;
                }
                message.obj = path;
                handler.sendMessage(message);
            }
        }
    }


}
