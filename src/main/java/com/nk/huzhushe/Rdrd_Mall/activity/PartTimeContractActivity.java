/*
 * Lets a user apply for a part-time contract. On start it fetches banner images of type 6 into a
 * photo grid, and the create button opens a full-screen popup form. Picked ID photo paths go from
 * the activity-result callback through the Handler into the shared datas list, which the popup
 * grid adapter displays. A valid submit fills the shared contract bean, compresses the images on a
 * background thread and posts them with the contract JSON as a multipart form. The activity
 * finishes only when the server answers "success".
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.PhotoWallPartJobDetailAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiContract;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.DrawTextView;
import com.nk.huzhushe.Utils.LoadingDialog;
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

import unnamed.AddressAdapter;
import okhttp3.Callback;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.nk.huzhushe.imagepicker.ImagePicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import okhttp3.Response;

public class PartTimeContractActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    /**
     * Log prefix; the trailing space separates it from the message text.
     */
    private String TAG=PartTimeContractActivity.class.getSimpleName() +" ";
    /**
     * Thumbnail size and spacing in pixels, set in initView and used by the grid's layout listener
     * to work out the column count.
     */
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private PhotoWallPartJobDetailAdapter mAdapter;
    @BindView(R.id.btn_creat_contract)
    public Button btn_creat_contract;
    private GridView mPhotoWall;
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    private AddressAdapter mAddressAdapter;
    /**
     * Starts empty and is replaced wholesale by the parsed server response before showData builds
     * the adapter.
     */
    private List<BannerBean> bch_imglist=new ArrayList<BannerBean>();

    /** The popup view */
    private View mPopupView;

    private LoadingDialog loadingDialog; //提示对话框
    /**
     * Shared by both popups: each show call overwrites the window and the inflated view, so the
     * update methods always read the most recently inflated popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Null until the contract popup opens, and recreated each time it opens. The Handler appends
     * to it and the submit check counts it.
     */
    private List<Map<String, Object>> datas;
    /**
     * Request code passed to the image compressor for every picked photo.
     */
    private int requestcode_gw=2222;

    /**
     * One bean reused across submits; every valid submit overwrites all the fields it uses before
     * serializing.
     */
    private BaiChuangHuiContract contract=new BaiChuangHuiContract();



    /**
     * Undoes the 0.5 window dim applied when the popup was shown.
     */
    private void restoreWindowAlpha() {
        backgroundAlpha(1.0f);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_part_time_contract;
    }


    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this);
        // initView must run before getData, because the asynchronous banner response writes to
        // mPhotoWall.
        initView();
        getData();
        btn_creat_contract.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // MATCH_PARENT in both dimensions with NO_GRAVITY and zero offsets makes the form
            // cover the whole window.
            showPopup_CreatContract(Gravity.NO_GRAVITY, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, R.style.RightAnimation);
        }

    });
}

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.colorWhite);
        immersionBar.init();
    }


    @Override
    public void initView() {

        mPhotoWall = (GridView)findViewById(R.id.photo_wall);
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size_contract);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    }

    private void getData(){
        // Asks for banners of type "6". The server replies with either the literal "fail" or a
        // JSON array of BannerBean.
        String url = EnjoyshopApplication.UsableUrl + "get_rdrdbanner";
        String ftype="6";
        OkHttpUtils.get()
                .url(url)
                .addParams("type", ftype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int err_id) {
                        // On network error only a log is written, and the grid keeps whatever it
                        // showed before.
                        LogUtil.d(TAG, "getData onError", true);
                    }

                    @Override
                    public void onResponse(String results, int res_id) {
                        LogUtil.d(TAG,"getData response:"+ results,true);
                        // A "fail" reply hides the grid; any other reply is parsed as a BannerBean
                        // list and shown.
                        if ("fail".equals(results.trim())){
                            mPhotoWall.setVisibility(View.GONE);
                        }else {
                            bch_imglist = JSON.parseArray(results.trim(),BannerBean.class);
                            showData();
                        }
                    }
                });
    }

    /**
     * Reapplies the content view's own FrameLayout params, which requests a fresh layout of the
     * popup content after it is posted. The cast requires the view's parent to be a FrameLayout.
     */
    private void resetPopupLayoutParams(View popupView) {
        // TODO: 全屏方向监听
        Display display = this.getWindowManager().getDefaultDisplay();
        // Only ROTATION_90 counts as landscape here; ROTATION_270 does not.
        boolean isLandscape = display.getRotation() == Surface.ROTATION_90;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popupView.getLayoutParams();

        if (isLandscape) {}

        popupView.setLayoutParams(params);
    }

    private void restoreWindowAlphaContract() {
        backgroundAlpha(1.0f);
    }

    /**
     * Same relayout step as resetPopupLayoutParams, applied to the contract popup's content view.
     */
    private void resetPopupLayoutParamsContract(View popupView) {
        // TODO: 全屏方向监听
        Display display = this.getWindowManager().getDefaultDisplay();
        boolean isLandscape = display.getRotation() == Surface.ROTATION_90;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popupView.getLayoutParams();

        if (isLandscape) {}

        popupView.setLayoutParams(params);
    }

    private void showData(){
        // Requires bch_imglist to be already parsed, since the adapter is built from it.
        mAdapter = new PhotoWallPartJobDetailAdapter(this, 0, bch_imglist, mPhotoWall);
        mPhotoWall.setAdapter(mAdapter);
        /**
         * 得到GridView的每行中显示view的个数，并计算出每个item显示的宽高。
         */
        mPhotoWall.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Integer division happens before floor. For example, width 1080 with
                        // thumb 300 and spacing 10 gives 1080 / 310 = 3 columns, and then a column
                        // width of 1080 / 3 - 10 = 350.
                        final int numColumns = (int) Math.floor(mPhotoWall.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                        System.out.println(TAG+"onGlobalLayout numColumns:"+String.valueOf(numColumns));
                        // Until the grid has a width wide enough for one column, numColumns is 0
                        // and the listener stays registered for the next layout pass. It is
                        // removed after the first pass that sets the item height.
                        if (numColumns > 0) {
                            final int columnWidth = (mPhotoWall.getWidth() / numColumns) - mImageThumbSpacing;
                            mAdapter.setItemHeight(columnWidth);
                            mPhotoWall.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        mAdapter.setOnItemClickListener(new PhotoWallPartJobDetailAdapter.PhotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, String url) {
                // Tapping a banner image only logs its URL.
                System.out.println(TAG+"onItemClick imgurl:"+url);
            }
        });
    }


    private void showPopup(int gravity, int width, int height, int animationStyle) {
        int x = 0; // The popup relative to anchor view's x-axis offset value.
        int y = 0; // The popup relative to anchor view's y-axis offset value.

        // Inflates the signature-pad layout with the decor view as the anchor, so the popup is
        // placed relative to the whole window.
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_signtext, null);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        // Closes the popup window when touch outside of it - when looses focus
        mPopupWindow.setOutsideTouchable(true);
        // Focus, INPUT_METHOD_NEEDED and ADJUST_RESIZE let the popup's text fields take the
        // keyboard while the popup resizes above it. A background drawable is required for outside
        // touches to dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping disabled, the popup may extend under the status bar; the toolbar padding
        // in the update step accounts for this.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(animationStyle);
        // 这里是位置显示方式
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, x, y);
        // The window is dimmed after showing, and the dismiss listener restores full opacity
        // whichever way the popup closes.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(() -> restoreWindowAlpha());
        // Must run after inflation, since it wires up buttons found in mPopupView.
        updatePopupView();
    }

    private void showPopup_CreatContract(int gravity, int width, int height, int animationStyle) {
        int x = 0; // The popup relative to anchor view's x-axis offset value.
        int y = 0; // The popup relative to anchor view's y-axis offset value.

        // Same window setup as showPopup, but inflates the contract form and wires it through
        // updatePopupView_CreatContract.
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_creat_contract, null);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        // Closes the popup window when touch outside of it - when looses focus
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(animationStyle);
        // 这里是位置显示方式
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, x, y);
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(() -> restoreWindowAlphaContract());
        updatePopupView_CreatContract();
    }

    /**
     * 遮罩层 bg alpha
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window: 0.5 while a popup is open and 1.0 once
        // it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0为完全不透明
        getWindow().setAttributes(lp);
    }


    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity.
     * That keeps every change to datas and the adapter notifications on that one thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        super.handleMessage(msg);
            // The message code must match the one set in the picker result callback. Each message
            // carries one image path, which is added as a map keyed "path".
            if (msg.what==-1145324613){
                String imgpath =msg.obj.toString();
                Map<String,Object> map =new HashMap<String,Object>();
                map.put("path",imgpath);
                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };

    private void mergeContract(ImageView rresult_iv){

    }

    private void updatePopupView() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getNavigationBarHeight(this);

        /*
         * 按钮点击事件
         */
        if (mPopupView != null) {
            // Pads the popup's own toolbar by the status bar height, because the unclipped popup
            // draws under it.
            ImmersionBar.setTitleBar(this,
                    mPopupView.findViewById(R.id.toolbar));
            //事件处理
            View rlContent = mPopupView.findViewById(R.id.rlContent);
            DrawTextView mDrawTextView = (DrawTextView) mPopupView.findViewById(R.id.draw_view);
            ImageView mImageView = (ImageView) mPopupView.findViewById(R.id.rresult_iv);

            Button saveButton = (Button) mPopupView.findViewById(R.id.save_signtext);
            Button clearButton = (Button) mPopupView.findViewById(R.id.clear_signtext);
            Button submitButton = (Button) mPopupView.findViewById(R.id.submit_signtext);

            saveButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Copies the drawn signature into the preview image only when the pad returns
                    // a bitmap.
                    if (mDrawTextView.getImage() != null) {
                        mImageView.setImageBitmap(mDrawTextView.getImage());
                    }
                }

            });
            clearButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Erases the drawn path on the pad; the preview image is left unchanged.
                    mDrawTextView.clearPath();
                }

            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TODO: 合同后做处理
                    mergeContract(mImageView);
                }
            });

            /**** 响应全屏-事件 *****/
            mPopupView.post(() -> resetPopupLayoutParams(rlContent));

        }
    }

    private void updatePopupView_CreatContract() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getNavigationBarHeight(this);
        /*
         * 创建合同，按钮点击事件
         */
        if (mPopupView != null) {
            // Same toolbar padding as the signature popup, here applied to the contract form.
            ImmersionBar.setTitleBar(this,mPopupView.findViewById(R.id.toolbar));

            View rlContent = mPopupView.findViewById(R.id.rlContent);
            CheckBox contract_checkbox = (CheckBox) mPopupView.findViewById(R.id.contract_checkbox);
            GridView gridView = (GridView)mPopupView.findViewById(R.id.gw);
            EditText contract_username =(EditText)mPopupView.findViewById(R.id.contract_username);
            EditText user_id =(EditText)mPopupView.findViewById(R.id.user_id);
            Button task_submit = (Button)mPopupView.findViewById(R.id.btn_submit_contract);
            //图片封装为一个数组
            datas = new ArrayList<>();
            //设置适配器
            gridViewAddImgesAdpter  =new GridViewAddImgesNumAdpter(datas,this,3);
            // The adapter holds datas itself, so paths appended by the Handler appear after
            // notifyDataSetChanged without building a new list.
            gridView.setAdapter(gridViewAddImgesAdpter);

            // 新Api; the popup opens after the screen has started, so the launcher is registered with the registry directly
            ActivityResultLauncher selectImageActivityResultLauncher = getActivityResultRegistry().register("contract_idphotos", new StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_CODE_ITEMS with a non-null Intent is handled; any other result,
                    // such as a cancelled picker, leaves datas unchanged.
                    Intent data = result.getData();
                    if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                        if (data != null) {
                            data.getBooleanExtra("isOrigin", false);
                            ArrayList<ImageItem>  images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            // Each picked image is sent as its own message, so the Handler adds
                            // one map per image. For example, picking two photos adds two entries.
                            for (int i=0;i<images.size();i++){
                                ImageItem imgitem =images.get(i);
                                Message msg = new Message();
                                msg.what=-1145324613;
                                msg.obj = imgitem.path;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //限制添加的图片数量
                    //最大的图片数量
                    ImagePicker.getInstance().setSelectLimit(3);
                    Intent intent = new Intent(PartTimeContractActivity.this, ImageGridActivity.class);
                    selectImageActivityResultLauncher.launch(intent);
                }

            });


            task_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date d=new Date();
                    new Date();

                    d.setTime(Long.valueOf(System.currentTimeMillis()));
                    // Checks run in order and the first failure shows a toast and stops. The order
                    // is: checkbox ticked, exactly two images, name not empty, ID not empty, ID
                    // exactly 18 characters. A name of only spaces passes the empty check.
                    if (!contract_checkbox.isChecked()){
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"请勾选确认合同内容！");
                    }else if (datas.size()!=2){
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"请上传身份证正反面信息！");
                    }else if("".equals(contract_username.getText().toString())){
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"请填写您的真实姓名！");
                    }else if("".equals(user_id.getText().toString())){
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"请填写您的身份证号码！");
                    }else if (user_id.getText().toString().length()!=18){
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"身份证号码有误！");
                    }else {
                        // The logged-in account's username is stored alongside the typed ID
                        // number, so the server gets both.
                        String loging_user= EnjoyshopApplication.getInstance().getUser_2().getUsername();
                        // Image fields are empty strings, counters and flags are 0, and the end
                        // dates are null. The photos travel as separate multipart parts, not
                        // inside the bean.
                        contract.setContractId("");
                        contract.setContractUsername(contract_username.getText().toString());
                        contract.setContractImage("");
                        contract.setContractPosNegImg("");
                        contract.setContractSubmitDate(new Date());
                        contract.setContractStartDate(new Date());
                        contract.setContractEndDate(null);
                        contract.setContractIsvalid(0);
                        contract.setContractType(0);
                        contract.setContractRoundStartDate(new Date());
                        contract.setContractRoundEndDate(null);
                        contract.setContractVersion(0);
                        contract.setContractImageMaterial(0);
                        contract.setContractMicroArtical(0);
                        contract.setContractMicroVideo(0);
                        contract.setContractNormalArtical(0);
                        contract.setContractShopMall(0);
                        contract.setContractUserAccount(loging_user);
                        contract.setContractUserId(user_id.getText().toString());
                        // Disabled before the upload starts so that repeated taps cannot send the
                        // contract twice; it is re-enabled once the upload ends.
                        task_submit.setEnabled(false);
                        submitTaskData(task_submit);

                    }
                }
            });
            /**** 响应全屏-事件 *****/
            mPopupView.post(() -> resetPopupLayoutParamsContract(rlContent));

        }
    }

    /**
     * The loading dialog is shown on the calling UI thread. Compression and upload then run on a
     * new thread so that file work stays off the main thread.
     */
    private void submitTaskData(Button task_submit){
        loadingDialog.setMessage("提交申请中");
        loadingDialog.dialogShow();

        List<String> filepaths = new ArrayList<>();
        // Paths are read from the adapter's image list, so the files uploaded are the ones the
        // grid holds.
        List<Map<String,Object>> imglist = gridViewAddImgesAdpter.getImglist();

        new Thread(){
            @Override
            public void run() {
                if(datas!=null)
                    for (Map<String,Object> img_map:imglist){
                        String filepath_old = img_map.get("path").toString();
                        // Compressing yields a new file path. These compressed copies are what get
                        // uploaded, and they are deleted in both upload callbacks.
                        String file_path=  ImageUtil.CompressImageWithRequestCode(filepath_old,requestcode_gw);
                        System.out.println("filepath_old:"+filepath_old+"    filepath_new:"+file_path);
                        filepaths.add(file_path);
                        System.out.println("imglist path:"+img_map.get("path").toString());
                }
                //开始上传压缩图片
                String jsonstr = JSON.toJSONString(contract);
                LogUtil.d(TAG,"requestTaskData start jsonstr:"+jsonstr,true);
                uploadFiles(filepaths,jsonstr,"",EnjoyshopApplication.UsableUrl + "put_contractinfo",task_submit);


            }
        }.start();
    }

    /**
     * Builds a multipart form holding the contract JSON as "postclass", maintype as "mainType"
     * (empty for contracts) and one part per file. It then sends the request asynchronously. Both
     * callbacks run on an OkHttp thread, so UI work goes through runOnUiThread.
     */
    private void uploadFiles(List<String> imgPaths,String postclass,String maintype,String path1,Button task_submit) {
        OkHttpClient client = new OkHttpClient();
        MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("postclass",postclass);
        builder.addFormDataPart("mainType",maintype);

        for (int i = 0; i < imgPaths.size(); i++) {
            File file = new File(imgPaths.get(i));
            System.out.println(TAG+"  imgpath:"+imgPaths.get(i)+"    file.getName():"+file.getName());

            // Each file part uses the file's own name as both its field name and its file name.
            builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request.Builder build = new Request.Builder();
        build.url(path1);
        build.post(builder.build());
        client.newCall(build.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                String failureTag = TAG+"onFailure";
                String failureMessage = ""+e.toString();
                // Compressed copies are removed and the dialog is closed whether the request
                // failed or got a reply.
                ImageUtil.remove_compressimg(imgPaths);
                loadingDialog.dismiss();
                LogUtil.d(failureTag, failureMessage, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button is re-enabled so the user can try the submit again.
                        task_submit.setEnabled(true);
                        ToastUtils.showSafeToast(PartTimeContractActivity.this,"提交失败");
                    }
                });
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {

                ImageUtil.remove_compressimg(imgPaths);
                loadingDialog.dismiss();
                // The body can be read only once, so it is kept in a final local for the UI
                // runnable.
                final String string = response.body().string();
                LogUtil.d(TAG,"uploadFiles  string:"+string.trim(),true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is trimmed and compared to "success". Only that reply finishes
                        // the activity; any other text shows the failure toast.
                        if (("success").equals(string.trim())){
                            task_submit.setEnabled(true);
                            ToastUtils.showSafeToast(PartTimeContractActivity.this,"兼职申请提交成功");
                            PartTimeContractActivity.this.finish();
                        }else{
                            task_submit.setEnabled(true);
                            ToastUtils.showSafeToast(PartTimeContractActivity.this,"提交失败");
                        }
                    }
                });
            }
        });
    }
}
