/*
 * Builds a promotion poster by merging a generated QR code onto a picture, which can then be saved
 * to the system album. The picture comes from a server banner list or from the user's gallery.
 * init finds the views, requests the banners and wires the buttons. After a banner image is loaded
 * with Glide, a worker polls until the ImageView has a drawable and then calls
 * CrateExclusivePromotion. A gallery pick goes through the activity-result launcher to the
 * handler, which decodes the file and merges it the same way. images, nowpathid and bmp hold the
 * shared state.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.BitmapUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nk.huzhushe.imagepicker.ImagePicker;
import okhttp3.Call;
import com.google.zxing.qrcode.QRCodeWriter;
import androidx.activity.result.ActivityResultLauncher;
import com.google.zxing.WriterException;
import com.gyf.immersionbar.ImmersionBar;

public class ExclusivePromotionActivity extends BaseActivity {
    private String TAG = "ExclusivePromotionActivity ";
    private EnjoyshopToolBar mToolBar;
    private Button crate_ownerimg,crate_exclusivepromotion,save_exclusivepromotion,next_exclusivepromotion;
    private ImageView  exclusivepromotion_img;
    public Bitmap bmp;
    /**
     * Text encoded into every QR code; createQRcodeImage returns null if it is null or empty.
     */
    public String qrstr = "http://downloads.example:10180/resource/upgrade/apk/app-release.apk";
    /**
     * Rounds corners with radius 20; only the first banner load applies it, not the next button.
     */
    public RequestOptions options = new RequestOptions().transform(new CornersTransform(20));
    private Banner mBanner;
    /**
     * Index into images of the picture being shown; starts at 0 and wraps back to 0 after the last
     * entry.
     */
    private int nowpathid;
    private String nowpath;
    /**
     * Filled by requestBannerData; images and titles are appended in the same order as the beans
     * in bb.
     */
    private List<BannerBean> bb = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
    private Gson gson = new Gson();
    private Bitmap img;
    /**
     * Side length of the last QR code, set by createQRcodeImage to a quarter of the source width.
     */
    private int width,height;
    /**
     * Created with the no-argument Handler constructor, so messages run on the thread that built
     * the activity; it turns a picked file path into the displayed, merged poster.
     */
    public Handler handler = new Handler() {

        // 重写handleMessage()方法, 此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Must stay equal to the what value the result callback sets, written there as the
            // decimal -1431655766; any other value is ignored.
            int CHOOSE_PICTURE = 0xAAAAAAAA;
            if (what == CHOOSE_PICTURE) {
                Map<String, String> listmap = new HashMap<String, String>();
                listmap.put("path",msg.obj.toString());
                bmp = getBitmapFromLocal(msg.obj.toString());
                // A missing or undecodable file gives null, and the view keeps its current
                // picture.
                if(bmp != null){
                    exclusivepromotion_img.setImageBitmap(bmp);
                    CrateExclusivePromotion();
                }
            }

        }

    };
    @Override
    public void init() {
        initView();
        requestBannerData();
        initToolbar();
        // Registered during init because the activity-result API requires registration before the
        // activity reaches STARTED.
        ActivityResultLauncher selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                //当点击图片选择事件返回
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && intent != null){
                    boolean isOrigin = intent.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items"); //获取用户选中的图片集合
                    // Each picked image becomes its own message; with the limit of 1 set on click
                    // this normally runs once.
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem item = images.get(i);
                        Message msg = new Message();
                        msg.what = -1431655766;
                        msg.obj = item.path;
                        handler.sendMessage(msg);
                    }
                }

            }
        });
        crate_ownerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to a single image per pick.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent1 = new Intent(ExclusivePromotionActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent1);

            }
        });
        crate_exclusivepromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the view shows a bitmap.
                BitmapDrawable bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
                if (bdtmp == null) {
                    return;
                }
                Bitmap bm1 = bdtmp.getBitmap();
                // Works on whatever the view currently shows, so pressing again merges a second
                // code onto the already merged poster.
                Bitmap bm3 = createQRcodeImage(bm1,qrstr);
                bmp = BitmapUtils.mergeBitmap(ExclusivePromotionActivity.this, bm1, bm3, "", R.mipmap.huzhushe);
                exclusivepromotion_img.setImageBitmap(bmp);
            }
        });
        save_exclusivepromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a displayed bitmap; with none the click does nothing.
                BitmapDrawable bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
                if (bdtmp == null) {
                    return;
                }
                SaveImageToSysAlbum();
                exclusivepromotion_img.setDrawingCacheEnabled(false);
            }
        });
        next_exclusivepromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
                if (bdtmp == null) {
                    return;
                }
                // Without banner images there is nothing to step through.
                if (images.size() == 0){
                    return;
                }
                // With 3 images, nowpathid goes 0, 1, 2 and then back to 0.
                nowpathid ++;
                if (nowpathid == images.size()){
                    nowpathid = 0;
                }
                nowpath = images.get(nowpathid);
                Glide.with(ExclusivePromotionActivity.this)
                        .load(nowpath)
                        .into(exclusivepromotion_img);
                // The image loads asynchronously, so a worker thread checks every 500 ms until the
                // view has a drawable (or the screen is destroyed) and only then builds the
                // promotion image.
                new Thread(){
                    public void run() {
                        BitmapDrawable bdtmp = null;
                        while (bdtmp == null && !isDestroyed()){
                            System.out.println("bdtmp == null second");
                            bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        CrateExclusivePromotion();
                    };
                }.start();
            }
        });
    }
    /**
     * Called on the UI thread from the handler and on worker threads after polling. It reads the
     * displayed bitmap, builds the QR code and merges the two. The view is then updated through
     * runOnUiThread.
     */
    private void CrateExclusivePromotion() {
        System.out.println("CrateExclusivePromotion start 1");
        BitmapDrawable bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
        if (bdtmp == null) {
            System.out.println("CrateExclusivePromotion start 2");
            return;
        }
        System.out.println("CrateExclusivePromotion start 3");
        Bitmap bm1 = bdtmp.getBitmap();
        // The QR side is a quarter of the picture width, e.g. 200 px for an 800 px wide picture.
        Bitmap bm3 = createQRcodeImage(bm1,qrstr);
        System.out.println("CrateExclusivePromotion start 4");
        bmp = BitmapUtils.mergeBitmap(ExclusivePromotionActivity.this, bm1, bm3, "", R.mipmap.huzhushe);
        System.out.println("CrateExclusivePromotion start 5");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exclusivepromotion_img.setImageBitmap(bmp);
            }
        });
    }
    /**
     * Writes the displayed bitmap to the system image store and reports the outcome with a toast;
     * needs mounted external storage.
     */
    private void  SaveImageToSysAlbum() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs also returns false when the Pictures directory already exists, so this message
        // does not stop the save.
        if(!path.mkdirs()){
            System.out.println("创建目录失败");
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Bitmap bitmap;
            bitmap=((BitmapDrawable)exclusivepromotion_img.getDrawable()).getBitmap();
            if(bitmap !=null){
                try {
                    // The current time in milliseconds becomes the image title; an exception here
                    // is only printed and no toast appears.
                    String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()),"");
                    System.out.println("url:"+url);
                    Toast.makeText(this,"保存成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(this,"保存失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"没有sdcard，保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * view转换为图片
     */

    public static Bitmap convertViewToBitmap(View view){

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }



    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is registered as the title bar so the status bar settings are applied around
        // it.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }
    /**
     * Must run before initToolbar and the click listeners, which dereference these fields; init
     * calls it first.
     */
    @Override
    public void initView() {
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        exclusivepromotion_img = (ImageView)findViewById(R.id.exclusivepromotion_img);
        crate_ownerimg = (Button)findViewById(R.id.crate_ownerimg);
        crate_exclusivepromotion = (Button)findViewById(R.id.crate_exclusivepromotion);
        save_exclusivepromotion = (Button)findViewById(R.id.save_exclusivepromotion);
        next_exclusivepromotion = (Button)findViewById(R.id.next_exclusivepromotion);
    }

    private void initToolbar() {
        mToolBar.setTitle("专属推广");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Requests type 2 banners from the application's base URL. A body of "fail" or an empty list
     * leaves images empty, and no poster is drawn.
     */
    private void requestBannerData() {
        String url = EnjoyshopApplication.UsableUrl;
        OkHttpUtils.get().url(url+"get_rdrdbanner").addParams("type", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e,int id) {
                // A network error is only logged; images stays empty and the next button does
                // nothing.
                LogUtil.d(TAG, "requestBannerData onError", true);
            }

            @Override
            public void onResponse(String response,int id) {
                LogUtil.d(TAG, "requestBannerData onResponse", true);
                if ("fail".equals(response.trim())){
                    return;
                }
                // bb is replaced, while titles and images are appended to.
                bb = JSON.parseArray(response.trim(), BannerBean.class);
                for (BannerBean bannerBean:bb){
                    LogUtil.d(TAG, "titles:"+bannerBean.getName()+"    images:"+bannerBean.getImgUrl(), true);
                    titles.add(bannerBean.getName());
                    images.add(bannerBean.getImgUrl());
                }
                if (images.size() == 0){
                    return;
                }
                // nowpathid is still 0 unless the next button changed it before the response
                // arrived.
                nowpath = images.get(nowpathid);
                Glide.with(ExclusivePromotionActivity.this)
                        .load(nowpath)
                        .apply(options)
                        .into(exclusivepromotion_img);
                if (images.size() != 0){
                    // Waits for the Glide load just started, polling every 500 ms until the view
                    // has a drawable or the activity is destroyed.
                    new Thread(){
                        public void run() {
                            BitmapDrawable bdtmp = null;
                            while (bdtmp == null && !isDestroyed()){
                                System.out.println("bdtmp == null first");
                                bdtmp = (BitmapDrawable)exclusivepromotion_img.getDrawable();
                                try {
                                    sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            CrateExclusivePromotion();
                        };
                    }.start();
                }
            }
        });
    }
    /**
     * Encodes qrstr as a square QR code with high error correction, UTF-8 text and a 2-module
     * margin. The code is sized to a quarter of bm1's width. Set modules are painted black and the
     * rest white in an ARGB_8888 bitmap.
     */
    public Bitmap createQRcodeImage(Bitmap bm1,String qrstr) {
        this.getWindowManager();
        height = width = bm1.getWidth()/4;
        System.out.println("createQRcodeImage w:"+String.valueOf(width)+"    h:"+String.valueOf(height));
        Bitmap mQR_code=null;
// 需要创建的二维码的图片
        int mQR_width, mQR_height;
        mQR_width = width;
        mQR_height = height;
// 需要转换的内容
        String mQR_string=qrstr;

        // A null or empty string gives null instead of a bitmap.
        if (mQR_string == null || "".equals(mQR_string) || mQR_string.length() < 1) {
            return null;
        }

// 创建二维码
        BitMatrix matrix = null;
// 白边大小
        int mQR_margin = 2;
        Map<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.MARGIN, mQR_margin);
        try {
            matrix = new QRCodeWriter().encode(mQR_string, BarcodeFormat.QR_CODE, mQR_width, mQR_height, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Pixels are row-major: module (x, y) goes to y * width + x, so (3, 2) in a 200-wide code
        // is index 403.
        int[] pixels = new int[mQR_width*mQR_height];
        for(int y = 0; y < mQR_height; y++){
            for(int x = 0; x < mQR_width; x++){
                if(matrix.get(x, y)){
                    pixels[y * mQR_width + x] = 0xff000000;
                }
                else
                    pixels[y * mQR_width + x] = 0xffffffff;
            }
        }
        mQR_code = Bitmap.createBitmap(mQR_width, mQR_height, Bitmap.Config.ARGB_8888);
        mQR_code.setPixels(pixels, 0, mQR_width, 0, 0, mQR_width, mQR_height);
        return mQR_code;
    }

    /**
     * Decodes the file at path into a bitmap; returns null if the file does not exist, cannot be
     * opened or cannot be decoded.
     */
    public Bitmap getBitmapFromLocal(String path) {
        Bitmap bitmap = null;
        File file;
        try {
            file  = new File(path);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Layout inflated by the base class for this screen.
     */
    @Override
    public int getContentResourseId() {
        return R.layout.activity_exclusive_promotion;
    }
}
