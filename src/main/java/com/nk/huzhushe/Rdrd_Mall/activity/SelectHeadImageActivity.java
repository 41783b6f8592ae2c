/*
 * Lets the user pick one image as a new profile picture, preview it and upload it. The picker
 * result is posted to a Handler, which records the file path in datas_qrimg and shows the image in
 * the round view. The submit button starts a background thread that hands that path to
 * uploadFiles, which posts a multipart form to the push_headimg endpoint with OkHttp. On success
 * the reply text becomes the user's logo URL and is saved through the application object.
 * saveBitmap, getBitmapFromUri and drawCircleView02 write, load and circle-crop bitmaps.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import okhttp3.Callback;
import com.bumptech.glide.Glide;
import com.nk.huzhushe.imagepicker.ImagePicker;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import androidx.activity.result.ActivityResultLauncher;

public class SelectHeadImageActivity extends BaseActivity {

    private String TAG = "SelectHeadImageActivity ";
    public User user;
    public Button imghead_select;
    public Button imghead_submit;
    public CircleImageView img_head_origin;

    private LoadingDialog ld;
    /**
     * Selected images as maps under the key "path"; cleared on each new pick and after a
     * successful upload, and submit needs at least one entry.
     */
    private List<Map<String, Object>> datas_qrimg;
    private int requestcode_headimg = 1111;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_select_head_image;
    }

    /**
     * The user is fetched at construction, before init, and init reads its logo URL for the first
     * preview, so it must be non-null by then.
     */
    public SelectHeadImageActivity() {
        user = EnjoyshopApplication.getInstance().getUser_2();
    }

    @Override
    public void init() {

        datas_qrimg = new ArrayList<>();
        ld = new LoadingDialog(this);
        img_head_origin = findViewById(R.id.img_head_origin);
        imghead_select = findViewById(R.id.imghead_select);
        imghead_submit = findViewById(R.id.imghead_submit);

        Glide.with(this)
                .load(user.getLogo_url())
                .into(img_head_origin);


        // The launcher is created once here and captured by the select button's listener below.
        ActivityResultLauncher<Intent> selectImageActivityResultLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // 1004: result code of the image picker when items were chosen
                        if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                            // Clearing first makes a new pick replace the old one; the new paths
                            // are added later, when the handler processes the posted messages.
                            datas_qrimg.clear();
                            data.getBooleanExtra("isOrigin", false);//是否选中原图
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");    //得到选中的图片

                            for (int i = 0; i < images.size(); i++) {
                                ImageItem imageItem = images.get(i);

                                Message myMessage = new Message();
                                myMessage.what = 0xaaaaaaaa;
                                myMessage.obj = imageItem.path;
                                // Each chosen path is posted as a message with the code
                                // handleMessage checks, instead of being added here directly.
                                handler.sendMessage(myMessage);
                            }
                        }
                    }
                }
        );

        //加载头像
        imghead_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the limit on the shared picker instance before launch, so normally at most
                // one image comes back.
                ImagePicker.getInstance().setSelectLimit(1);//选中数量限制
                // 单独跳转页面
                Intent intent = new Intent(SelectHeadImageActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });

        //提交头像
        imghead_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas_qrimg.size() < 1) {
                    ToastUtils.showSafeToast(SelectHeadImageActivity.this, "请选择头像！");
                } else {
                    SubmitHeadImage();
                }
            }
        });
    }

    //更换头像::::开始
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xaaaaaaaa) {
                String path = msg.obj.toString();
                Map<String, Object> maps = new HashMap<>();
                maps.put("path", path);
                datas_qrimg.add(maps);

                Glide.with(SelectHeadImageActivity.this)
                        .load(new File(path))
                        .into(img_head_origin);
            }
        }
    };

    //保存图片到指定文件夹
    public void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
                System.out.println(TAG + "Bitmap createNewFile");
            }
        } catch (IOException e) {
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            System.out.println(TAG + "Bitmap fOut");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //像素压缩比
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        System.out.println(TAG + "Bitmap compress");
        try {
            fOut.flush();
            System.out.println(TAG + "Bitmap flush");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then builds the path list and starts the upload on a separate
     * thread.
     */
    private void SubmitHeadImage() {
        // Disabled for the duration of the upload. The success branch of the response and a failed
        // request enable it again.
        imghead_submit.setEnabled(false);
        ld.setMessage("提交头像中");
        ld.dialogShow();

        List<String> filepaths = new ArrayList<String>();
        new Thread() {
            public void run() {
                // Only exactly one entry is sent; with any other count filepaths stays empty and
                // the form carries just the username.
                if (datas_qrimg.size() == 1) {
                    String str_file = datas_qrimg.get(0).get("path").toString();
                    System.out.println(TAG + "Bitmap filepath_new");
                    filepaths.add(str_file);
                }

                uploadFiles(filepaths, "", "", EnjoyshopApplication.UsableUrl + "push_headimg");
            }
        }.start();
    }

    private void uploadFiles(List<String> paths, String s, String s1, String s2) {

        //定义请求的数据类型为"多类型复合类型"：(multipart/form-data)
        OkHttpClient client = new OkHttpClient();
        // Every file is sent as generic binary data, with its own file name as both the part name
        // and the file name, e.g. a path ending in a.jpg gives a part named a.jpg.
        MediaType imageFileType = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("username", user.getUsername());

        //把所有选中的图片转换成二进制，然后添加到RequestBody中
        for (int i = 0; i < paths.size(); i++) {
            //根据资源地址，创建一个文件
            File file = new File(paths.get(i));
            System.out.println(TAG + "  imgpath:" + paths.get(i) + "    file.getName():" + file.getName());
            builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(imageFileType, file));
        }

        Request.Builder builder_new = new Request.Builder();
        builder_new.url(s2);
        builder_new.post(builder.build());
        Request request = builder_new.build();

        // OkHttp runs these callbacks on a background thread, so button and toast changes go
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                ld.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imghead_submit.setEnabled(true);
                        ToastUtils.showSafeToast(SelectHeadImageActivity.this, "头像提交失败，请返回后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                ld.dismiss();

                // The body can be read only once, so it is kept in a final local for the logging
                // and the UI-thread check.
                final String string = response.body().string();
                final boolean successful = response.isSuccessful();
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server signals failure with an error status or the literal text
                        // "fail". Any other reply is taken as the new logo URL.
                        if (!successful || "fail".equals(string.trim())) {
                            ToastUtils.showSafeToast(SelectHeadImageActivity.this, "头像提交失败，请返回后重试");
                        } else {
                            // On success the selection is reset and the button re-enabled, and the
                            // trimmed reply is written into the application's user object and
                            // saved.
                            datas_qrimg.clear();
                            imghead_submit.setEnabled(true);
                            User user = EnjoyshopApplication.getInstance().getUser_2();
                            user.setLogo_url(string.toString().trim());
                            EnjoyshopApplication.getInstance().putUser(user, "USER_STORE_KEY_PLACEHOLDER");
                            ToastUtils.showSafeToast(SelectHeadImageActivity.this, "头像提交成功");
                        }

                    }
                });
            }
        });

    }
    //更换头像::::结束

    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // 得到bitmap
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws a filled 200x200 circle, then draws src over it in SRC_IN mode so only pixels inside
     * the circle survive. src is drawn unscaled at the origin, so a 400x400 source keeps only its
     * top-left 200x200 area, clipped to the circle.
     */
    public Bitmap drawCircleView02(Bitmap src) {
        //直径
        int wh = 200;
        Bitmap dst = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //去锯齿
        paint.setFilterBitmap(true);
        //先画一个园
        canvas.drawCircle(wh / 2, wh / 2, wh / 2, paint);
        // reset clears the anti-alias and filter flags set above, so the source bitmap is drawn
        // with only the transfer mode set.
        paint.reset();
        //然后将原图通过MODE_IN模式加入DST交集部分切换为正方形的图片大小
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        System.out.println(TAG + "getWidth:" + String.valueOf(src.getWidth()) + "   getHeight:" + String.valueOf(src.getHeight()));
        canvas.drawBitmap(src, 0, 0, paint);
        return dst;
    }
}
