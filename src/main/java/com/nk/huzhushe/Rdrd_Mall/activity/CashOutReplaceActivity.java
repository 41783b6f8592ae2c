/*
 * Shows a withdrawal amount passed in the launching intent, lets the user pick a payment-code
 * image into a grid, and submits a withdrawal request with that image. Picking flows from a grid
 * click to the image picker, then to the result callback, which posts each chosen path to the
 * handler; the handler appends it to the list the grid adapter displays. On submit, exactly one
 * image must be present; a WithdrawalBean is built and serialized, each image is compressed, and
 * uploadFiles sends a multipart POST asynchronously. A reply of "success" clears the grid.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.WithdrawalBean;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ImagePicker;
import androidx.activity.result.ActivityResultCallback;
import okhttp3.MediaType;
import androidx.activity.result.ActivityResultLauncher;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import com.gyf.immersionbar.ImmersionBar;

public class CashOutReplaceActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private TextView withdraw_limit;
    private GridView wxCollectionCode;
    private Button wxCollectionCode_submit;

    private String TAG="CashOutReplaceActivity ";

    private LoadingDialog ld;
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    /**
     * Rows of the grid, one map per image under the key "path". The adapter is given this same
     * list instance, so any change here must be followed by notifyDataSetChanged to show in the
     * grid.
     */
    private List<Map<String, Object>> datas;

    private String mainType = "text_copywriting";


    //接收拍照记录
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0xaaaaaaaa){
                Map<String, Object> map = new HashMap<>();
                map.put("path", msg.obj.toString());

                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_replace;
    }

    @Override

    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.colorWhite);
        immersionBar.init();
    }

    @Override
    public void init() {
        withdraw_limit = (TextView) findViewById(R.id.withdraw_limit);
        wxCollectionCode= (GridView)findViewById(R.id.wxCollectionCode);

        wxCollectionCode_submit = (Button)findViewById(R.id.wxCollectionCode_submit);

        // The same string is both displayed and later parsed into the withdrawal amount on submit.
        String currentpoint = getIntent().getExtras().getString("currentpoint");

        // An empty amount finishes the activity, but finish() does not return, so the rest of init
        // still runs.
        if("".equals(currentpoint)){System.out.println(TAG+"currentpoint:"+currentpoint);finish();}

        ld = new LoadingDialog(this);

        withdraw_limit.setText("提现金额："+currentpoint+" 元");


        datas = new ArrayList<>();
        // The third argument is passed as the literal 2.
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas,this,2);
        wxCollectionCode.setAdapter(gridViewAddImgesAdpter);


        // 创建 ActivityResultLauncher 来启动 ImageGridActivity
        ActivityResultLauncher selectImageActivityResultLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // Results with any other code, or with no data intent, are ignored. The
                        // chosen items arrive as a serialized ArrayList under
                        // "extra_result_items".
                        if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                            if (data != null) {
                                boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                                for(int i=0 ;i<images.size();i++){
                                    ImageItem imageItem = images.get(i);

                                    // Each picked image becomes its own message. For example, two
                                    // items give two messages and two new grid rows, added in
                                    // order.
                                    Message msg = new Message();
                                    msg.what = 0xaaaaaaaa;
                                    msg.obj=imageItem.path;
                                    handler.sendMessage(msg);

                                }
                            }
                        }
                    }
                }
        );

        wxCollectionCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker imagePicker = ImagePicker.getInstance();


                // The picker is a shared singleton, so the limit of 1 is set before every launch.
                // Repeated picks can still add more rows, which the submit check below rejects.
                imagePicker.setSelectLimit(1);

                Intent intent = new Intent(CashOutReplaceActivity.this, ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });

        wxCollectionCode_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("1gridViewAddImgesAdpter.getCount():"+String.valueOf(gridViewAddImgesAdpter.getCount()));
                // Zero images asks for a payment code, and more than one asks for a single one.
                // Only exactly one image reaches the request.
                if(gridViewAddImgesAdpter.getImglist().size()==0){
                    System.out.println("2gridViewAddImgesAdpter.getCount():"+String.valueOf(gridViewAddImgesAdpter.getCount()));
                    ToastUtils.showSafeToast(CashOutReplaceActivity.this,"请提交个人收款码");
                }else if (gridViewAddImgesAdpter.getImglist().size()>1){
                    System.out.println("2gridViewAddImgesAdpter.getCount():"+String.valueOf(gridViewAddImgesAdpter.getCount()));
                    ToastUtils.showSafeToast(CashOutReplaceActivity.this,"请上传一张个人收款码");
                }else{

                    EnjoyshopApplication instance = EnjoyshopApplication.getInstance();
                    String username = instance.getUser_2().getUsername();

                    // Apart from the amount and the user name taken from the application's current
                    // user, every field is sent as an empty string or null.
                    WithdrawalBean wb = new WithdrawalBean();
                    wb.setWithdrawalId("");
                    wb.setCollectioncodeImg("");
                    wb.setFailureReason("");
                    wb.setTransferor("");
                    wb.setTransferTime(null);
                    // The amount (yuan) is sent in points, 10000 a yuan, so currentpoint must be integer text
                    // such as "50"; "50.5" would throw here.
                    wb.setWithdrawalAmount(Integer.parseInt(currentpoint) * 10000);
                    wb.setWithdrawalDate(null);
                    wb.setWithdrawalState("");
                    wb.setWithdrawalUser(username);

                    WithDrawInfo_toserver(wb);

                }



            }
        });

    }


    private  void WithDrawInfo_toserver(WithdrawalBean withdrawalBean){
        // The bean's JSON text is sent as the "postclass" form field.
        String jsonstr = JSON.toJSONString(withdrawalBean);
        List<String> imgpaths = new ArrayList<String>();
        // This local list shadows the field and reads the adapter's image list.
        List<Map<String, Object>> datas = gridViewAddImgesAdpter.getImglist();

        System.out.println(TAG+" imglist size:"+String.valueOf(datas.size()));

        if(this.datas != null){
            String imgpath = "";
            for (Map<String, Object> item : datas){
                imgpath =item.get("path").toString();
                // The path returned by CompressImage, not the picked path, is what gets uploaded
                // and later passed to remove_compressimg.
                imgpaths.add(ImageUtil.CompressImage(imgpath));
            }
        }

        LogUtil.d(TAG,"requestTaskData start jsonstr:"+jsonstr,true);


        // The endpoint is UsableUrl with "cashout_replace" appended, and an empty string is passed
        // as the tag.
        uploadFiles(imgpaths, jsonstr,mainType,EnjoyshopApplication.UsableUrl+"cashout_replace","");
    }


    /**
     * The TAG parameter shadows the field, so logging inside uses CashOutReplaceActivity.this.TAG
     * instead.
     */
    private void uploadFiles(final List<String> imgpaths,final String postclass, String mainType, String Url, final String TAG){

        OkHttpClient okHttpClient = new OkHttpClient();

        MediaType MEDIATYPE_STREAM = MediaType.parse("application/octet-stream");

        String strpostclass = postclass;

        String imgpath = "";

        RequestBody filebody;
        // 多段表单：提交信息与设备标识
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("postclass",strpostclass);
        // Besides the JSON, every request carries a device identifier from Phone_info, trimmed of
        // surrounding whitespace.
        requestBuilder.addFormDataPart("imei",  Phone_info.getuniqinfo(this).trim());

        imgpath = "";
        for (int i=0;i<imgpaths.size();i++){  //添加图片文件
            imgpath = imgpaths.get(i);

            File file = new File(imgpath);

            System.out.println(CashOutReplaceActivity.this.TAG+"  imgpath:"+imgpath+"    file.getName():"+file.getName());

            filebody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Every image is added under the same part name "picFiles", using its file name as the
            // part's filename.
            requestBuilder.addFormDataPart("picFiles", file.getName(),filebody);
        }
        ld.setMessage("提交信息中");
        // The dialog is shown before the call is enqueued, and each callback dismisses it.
        ld.dialogShow();
        // 构建上传请求并异步提交
        Request.Builder postBuilder = new Request.Builder();
        postBuilder.url(Url);
        postBuilder.post(requestBuilder.build());

        // enqueue runs these callbacks on an OkHttp background thread, which is why the list and
        // adapter updates are posted with runOnUiThread.
        okHttpClient.newCall(postBuilder.build()).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                // 上传失败处理
                ToastUtils.showSafeToast(CashOutReplaceActivity.this,"信息提交失败，请稍后重试");
                ld.dismiss();

                // The compressed paths are handed to remove_compressimg on failure as well as on
                // response.
                ImageUtil.remove_compressimg(imgpaths);

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 上传成功处理
                ld.dismiss();

                // The body can be read only once, so it is kept in a string for both the log and
                // the check below.
                String string = response.body().string();

                ImageUtil.remove_compressimg(imgpaths);
                LogUtil.d(CashOutReplaceActivity.this.TAG,"requestTaskData onResponse response:"+response,true);
                LogUtil.d(CashOutReplaceActivity.this.TAG,"requestTaskData onResponse string:"+string.trim(),true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that is exactly "success" after trimming counts as accepted.
                        // Any other text, such as a server error message, is shown to the user as
                        // a toast.
                        if("success".equals(string.trim())){
                            datas.clear();
                            gridViewAddImgesAdpter.notifyDataSetChanged();
                            ToastUtils.showSafeToast(CashOutReplaceActivity.this,"提现请求提交成功");
                            finish();
                        }else{
                            ToastUtils.showSafeToast(CashOutReplaceActivity.this,string.trim());
                        }

                    }
                });

                // This finish() runs on the callback thread for every response, whatever the body,
                // after the UI runnable has been scheduled.
                finish();
            }

        });
    }

}
