/*
 * Lets the user pick an image from the picker, tag it with a first- and second-level category
 * loaded from the server, give it a name and a points price, and upload it as a multipart form. At
 * setup, requestSuperType fills the first-level tag layout and then chains to requestSubType,
 * which loads the subtype list. Picked image paths go through the handler into datas_detailimg,
 * which backs the image grid. Tapping a first-level tag rebuilds the second-level tags from
 * sublist. On submit the fields are checked in turn and written into bchg, then submitImgData
 * measures the image and uploadFiles posts it with bchg as JSON.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImg;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSuperType;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Rdrd_Test.Storage_Util;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.nk.huzhushe.imagepicker.ImagePicker;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class UploadImageActivity extends BaseActivity {
    private String TAG = "GoodsPushActivity ";

    private StringTagAdapter mStringTagAdapter;
    private StringTagAdapter mStringTagAdapterSecond;
    private TagFlowLayout mSingleTagFlowLayout,mSingleTagFlowLayoutSecond;
    private EditText imgName,imgNowprice;
    private TextView goods_firstcat,goods_secondcat;

    private GridView img_detailimg;

    private Button img_submit;
    private List<Map<String,Object>> datas_detailimg;
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter_detailimg;

    /**
     * Both start as empty lists and are replaced wholesale by the server replies. Until
     * requestSubType answers, picking a first-level tag filters an empty sublist and shows no
     * second-level tags.
     */
    private List<BaiChuangHuiImgSuperType> superlist=new ArrayList<>();
    private List<BaiChuangHuiImgSubType> sublist=new ArrayList<>();

    private LoadingDialog ld;

    private String imgFirstcategory="";
    private String imgSecondcategory="";
    private String imgThirdcategory="";

    /**
     * The bean sent as the "postclass" JSON form field. The submit handler fills it on the UI
     * thread, and the upload thread then overwrites its width and height.
     */
    public BaiChuangHuiImg bchg=new BaiChuangHuiImg();

    /**
     * Each holds the "#"-joined tag selection from getRightsStr; the empty string means nothing is
     * selected, and the submit checks test exactly that.
     */
    private String goodsFirstcategory="";
    private String goodsSecondcategory="";
    private String goodsThirdcategory;

    private int requestcode_gw=2222;
    private String[] SuperTypeAreas;
    private String[] SubTypeAreas;
    private List<String> first_catlist;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_upload_image;
    }

    /**
     * The toolbar is registered as the title bar so it is padded below the status bar, and dark
     * status bar icons are used over the white status bar colour.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar mImmersionBar1 = ImmersionBar.with(this);// 默认状态栏字体颜色为黑色
        mImmersionBar1.titleBar(R.id.toolbar);
        mImmersionBar1.statusBarDarkFont(true);
        mImmersionBar1.statusBarColor(R.color.colorWhite);
        mImmersionBar1.init();
    }

    @Override
    public void initView() {
        mSingleTagFlowLayout = (TagFlowLayout) findViewById(R.id.single_flow_layout);
        goods_firstcat=findViewById(R.id.goods_firstcat);
        mSingleTagFlowLayoutSecond=(TagFlowLayout) findViewById(R.id.single_secondcat_flow_layout);
        goods_secondcat=findViewById(R.id.goods_secondcat);
        imgName=findViewById(R.id.imgName);
        imgNowprice=findViewById(R.id.imgNowprice);
        img_detailimg=findViewById(R.id.img_detailimg);
        img_submit=findViewById(R.id.img_submit);
    }

    @Override
    public void init() {
        first_catlist=new ArrayList<>();
        // initView must run first, because the grid and the button it looks up are used right
        // below.
        initView();
        datas_detailimg= new ArrayList<Map<String,Object>>();
        gridViewAddImgesAdpter_detailimg=new GridViewAddImgesNumAdpter(datas_detailimg,this,2);
        img_detailimg.setAdapter(gridViewAddImgesAdpter_detailimg);
        ld=new LoadingDialog(this);
        // The dialog shown here stays up across both chained category requests.
        requestSuperType();
        // The Activity Result API refuses registration once the activity is STARTED, so this call
        // has to stay in setup code that runs before then.
        ActivityResultLauncher selectQRImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                // Only the picker's item result is handled; a cancel or any other result code
                // leaves the grid unchanged.
                if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (intent != null) {
                        boolean isOrigin = intent.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                        for (int i = 0; i < images.size(); i++) {
                            ImageItem item = images.get(i);
                            // Each chosen path is posted as its own message; handleMessage matches
                            // the same what value and appends one grid entry per message.
                            Message msg = new Message();
                            msg.what = -1145324613;
                            msg.obj = item.path;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });
        img_detailimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each launch allows one image, but every tap appends its pick, so repeated taps
                // add more images to datas_detailimg.
                int num = 1;
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setSelectLimit(num);
                Intent intent = new Intent(UploadImageActivity.this, ImageGridActivity.class);
                selectQRImageActivityResultLauncher.launch(intent);
            }
        });
        img_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (image present, first category, second category, name,
                // price) and stop at the first failure with a toast, so bchg is only partly filled
                // when a later check fails.
                if (datas_detailimg.size() == 0) {
                    ToastUtils.showSafeToast(UploadImageActivity.this,"请上传图片!");
                } else {
                    if (!"".equals(goodsFirstcategory)) {
                        bchg.setImgFirstcategory(goodsFirstcategory);
                        if (!"".equals(goodsSecondcategory)) {
                            bchg.setImgSecondcategory(goodsSecondcategory);
                            if (!"".equals(imgThirdcategory)) {
                                bchg.setImgThirdcategory(imgThirdcategory);
                            } else {
                                bchg.setImgThirdcategory("");
                            }
                            if (!"".equals(imgName.getText().toString().trim())) {
                                bchg.setImgName(imgName.getText().toString().trim());
                                // The length is checked before parsing. Eight characters fit in an
                                // int, since the largest, "99999999", is well under 2147483647.
                                if (imgNowprice.getText().toString().length()>8){
                                    ToastUtils.showSafeToast(UploadImageActivity.this, "积分单价过高");
                                }else {
                                    // The price must parse to a value above zero; "0" shows the
                                    // same toast as an empty field.
                                    if (!"".equals(imgNowprice.getText().toString()) && Integer.parseInt(imgNowprice.getText().toString())>0) {
                                        bchg.setImgNowprice(Integer.parseInt(imgNowprice.getText().toString()));
                                        EnjoyshopApplication.getInstance();
                                        String username = EnjoyshopApplication.getUser_2().getUsername();
                                        // Server-side fields are reset to blanks and zeros, and
                                        // the validity flag is set to "n". Width and height start
                                        // at 0 here and are replaced by getPictureSize on the
                                        // upload thread.
                                        bchg.setImgId("");
                                        bchg.setImgImgurl("");
                                        bchg.setImgCollectionnum(0);
                                        bchg.setImgStarnum(0);
                                        bchg.setImgSharenum(0);
                                        bchg.setImgOwner(username);
                                        bchg.setImgCreattime(null);
                                        bchg.setImgIsvalid("n");
                                        bchg.setImgWeight(0);
                                        bchg.setImgSalenum(0);
                                        bchg.setImgReviewer("");
                                        bchg.setImgReviewtime(null);
                                        bchg.setImgWidth(0);
                                        bchg.setImgHeight(0);
                                        submitImgData();
                                    } else {
                                        ToastUtils.showSafeToast(UploadImageActivity.this, "图片价格不能为空");
                                    }
                                }
                            } else {
                                ToastUtils.showSafeToast(UploadImageActivity.this, "图片说明不能为空");
                            }
                        } else {
                            ToastUtils.showSafeToast(UploadImageActivity.this, "请选择图片二级类别");
                        }
                    } else {
                        ToastUtils.showSafeToast(UploadImageActivity.this, "请选择一级图片类别");
                    }
                }

            }
        });
    }

    // 接收选中图片的路径并刷新图片列表
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with the picker's what value are handled. Each one wraps the path in a
            // map under the key "path", which submitImgData reads back through the adapter.
            if (msg.what==-1145324613){
                String path=msg.obj.toString();
                Map<String,Object> pat=new HashMap<>();
                pat.put("path",path);
                datas_detailimg.add(pat);
                gridViewAddImgesAdpter_detailimg.notifyDataSetChanged();
            }
        }
    };

    /**
     * Runs when the first-level tag selection changes. It resets the chosen second category,
     * because the second-level tags are rebuilt for the new parent.
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MySingleOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> mCheckMembers) {
            System.out.println(TAG+"tttt");
            goodsFirstcategory = getRightsStr(mCheckMembers);
            goods_firstcat.setText("一级类目："+goodsFirstcategory);
            goods_secondcat.setText("");
            goodsSecondcategory="";
            // If no super type name matches, for example when the selection is empty or holds
            // several "#"-joined names, SuperTypeIndex stays 0 and the filter below keeps only
            // subtypes whose supertypeId is 0.
            int SuperTypeIndex=0;
            int SupertypeId=0;
            int i;

            // Names are compared trimmed, so "Nature " in the tag matches "Nature" from the
            // server.
            for (i=0;i<superlist.size();i++) {
                if (goodsFirstcategory.trim().equals(superlist.get(i).getSuperTypename().trim())){
                    SupertypeId=superlist.get(i).getSuperId();
                    SuperTypeIndex = SupertypeId;
                    break;
                }
            }
            List<BaiChuangHuiImgSubType> templist=new ArrayList<>();
            List<String> firstlist=new ArrayList<>();
            // Subtypes are matched by id rather than name. With superId 3, only entries with
            // supertypeId 3 become second-level tags.
            for (i=0;i<sublist.size();i++){
                if (SuperTypeIndex==sublist.get(i).getSupertypeId()) {
                    System.out.println("SuperTypeIndex text:" + String.valueOf(SuperTypeIndex));
                    firstlist.add(sublist.get(i).getSubtypeName());
                }
            }

            // A new adapter and listener replace the old ones each time, so tags from the previous
            // parent category are dropped.
            mStringTagAdapterSecond = new StringTagAdapter(UploadImageActivity.this, firstlist);
            mSingleTagFlowLayoutSecond.setAdapter(mStringTagAdapterSecond);
            mStringTagAdapterSecond.setOnSubscribeListener( new MySingleSecondOnFlexboxSubscribeListener() );

        }
    }

    /**
     * Only records the second-level choice; the first-level choice and its tags are untouched.
     */
    public class MySingleSecondOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String>{

        private MySingleSecondOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> mCheckMembers) {
            System.out.println(TAG+"tttt");
            goodsSecondcategory=getRightsStr(mCheckMembers);
            goods_secondcat.setText("二级类目："+goodsSecondcategory);

        }
    }

    /**
     * Joins the selected tags with "#" and then drops the trailing separator. ["A","B"] builds
     * "A#B#", which becomes "A#B"; ["A"] gives "A"; an empty list returns "" at once.
     */
    private String getRightsStr(List<String> mCheckMembers) {
        if (mCheckMembers.size()==0){
            return "";
        }else {
            String RightsStr = "";
            for (String item : mCheckMembers) {
                RightsStr = RightsStr + item + "#";
            }
            if (!"".equals(RightsStr)) {
                RightsStr = RightsStr.substring(0, RightsStr.length() - 1);
            }
            return RightsStr;
        }
    }

    /**
     * Deletes each listed file through Storage_Util; an empty list does nothing.
     */
    private void remove_compressimg(List<String> compresslist) {
        if (compresslist.size() != 0) {
            for (String filepath : compresslist) {
                System.out.println("onResponse filepath:" + filepath);
                Storage_Util.removeFileFromSDCard(filepath);
            }
        }
    }

    /**
     * The image measuring and the request building run on a new thread so the UI thread stays free
     * while the dialog is shown.
     */
    private void submitImgData() {
        // The button is disabled for the whole upload to block a second submit. It is re-enabled
        // when the upload ends, whether it succeeds or fails.
        img_submit.setEnabled(false);
        ld.setMessage("上传图片中");
        ld.dialogShow();
        new Thread(){
            @Override
            public void run() {
                List<String> imgpathlist=new ArrayList<>();
                // Paths are read from the adapter's list, while the null check below is made on
                // datas_detailimg.
                List<Map<String,Object>> imglist=gridViewAddImgesAdpter_detailimg.getImglist();
                System.out.println("imglist size:"+String.valueOf(imglist.size()));
                if (datas_detailimg!=null) {
                    for (Map<String, Object> im : imglist) {
                        String proPathStr = im.get("path").toString();
                        // Each call overwrites bchg's width and height, so with several images the
                        // bean carries the size of the last path in the list.
                        getPictureSize(proPathStr);
                        imgpathlist.add(proPathStr);
                        System.out.println("imglist path:" + im.get("path").toString());
                    }
                }
                // Serialization happens after the sizes are measured, so the JSON carries the real
                // width and height instead of the zeros set at submit.
                String jsonstr= JSON.toJSONString(bchg);
                LogUtil.d(TAG,"requestTaskData start jsonstr:"+jsonstr,true);
                uploadFiles(imgpathlist, jsonstr, "", EnjoyshopApplication.UsableUrl+"push_img");
            }
        }.start();

    }

    /**
     * Builds a multipart/form-data body with the JSON in "postclass", mainType (empty from
     * submitImgData) and one octet-stream part per file, then posts it asynchronously to urlstr.
     */
    private void uploadFiles(List<String> imgpathlist, String postclass, String mainType, String urlstr) {
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");

        MultipartBody.Builder multbodybuild=new MultipartBody.Builder();
        multbodybuild.setType(MultipartBody.FORM);
        multbodybuild.addFormDataPart("postclass",postclass);
        multbodybuild.addFormDataPart("mainType", mainType);//可选字段增加主实体类
        for (int i = 0; i < imgpathlist.size(); i++) {//加入附件
            File file = new File(imgpathlist.get(i));
            System.out.println(TAG+"  imgpath:"+imgpathlist.get(i)+"    file.getName():"+file.getName());
            // Both the part name and the file name are the file's own name, so two picked files
            // that share a name send parts with the same name.
            multbodybuild.addFormDataPart(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"),
                            file));
        }
        Request.Builder build=new Request.Builder();
        build.url(urlstr);
        build.post(multbodybuild.build());
        // OkHttp runs these callbacks on its worker thread, which is why the button changes are
        // posted back with runOnUiThread.
        client.newCall(build.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                ToastUtils.showSafeToast(UploadImageActivity.this,"发布图片失败，请稍后重试");
                ld.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        img_submit.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                ld.dismiss();
                // The body is read as a string here, on the worker thread, before being handed to
                // the UI runnable.
                final String resStr=response.body().string();
                LogUtil.d(TAG,"Pushimg onResponse response:"+response, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact reply "success", after trimming, counts as a published
                        // image and closes the activity; any other text counts as a failure.
                        if ("success".equals(resStr.trim())){
                            img_submit.setEnabled(true);
                            ToastUtils.showSafeToast(UploadImageActivity.this,"发布成功，平台将再1-3个工作日审核，请留意审核详情");
                            finish();
                        }else{
                            img_submit.setEnabled(true);
                            ToastUtils.showSafeToast(UploadImageActivity.this,"发布图片失败，请稍后重试");
                        }
                    }
                });

            }



        });
    }

    /**
     * With inJustDecodeBounds set, decodeFile allocates no pixels and returns null, but it still
     * fills outWidth and outHeight from the file header. If the file can't be decoded, both stay
     * at -1 and those values are stored.
     */
    private void getPictureSize(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//这个属性设置可以让decodeFile返回值为空
        Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);//因为以上属性可以让bitmap为空，但是可以获取到options中的值
        if (bitmap == null) {
            System.out.println("通过options获取到的bitmap为空 ===");
        }
        int imgheight = options.outHeight;
        int imgwidth = options.outWidth;
        System.out.println("通过Options获取到的图片大小width:" + String.valueOf(imgwidth) + " height: " + String.valueOf(imgheight));
        bchg.setImgWidth(imgwidth);
        bchg.setImgHeight(imgheight);
    }

    /**
     * mkdir creates only the last directory level, so the parent of filepath must already exist.
     * The bitmap is written as JPEG at quality 50. Exceptions are only printed, and the File is
     * returned either way.
     */
    private File saveFile(Bitmap bm, String filepath, String filename) {
        File dirPath = new File(filepath);
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }
        File myCaptureFile = new File(filepath, filename);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);//采用压缩转档方法
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    /**
     * The loading dialog shown here is dismissed when a category request fails, when the super
     * type reply is "fail", or in requestSubType's onResponse.
     */
    private void requestSuperType() {
        ld.setMessage("获取图片类目信息中");
        ld.dialogShow();
        EnjoyshopApplication.getInstance();
        String username= EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_imgsupertype")
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e,int id) {
                        LogUtil.d(TAG,"requestSuperType onError",true);
                        ld.dismiss();
                    }
                    @Override
                    public void onResponse(String response,int id) {
                        LogUtil.d(TAG,"requestSuperType onResponse:"+response, true);
                        // Any reply other than the literal "fail" is parsed as a JSON array of
                        // super types. The tag adapter and listener are installed before the
                        // subtypes are requested.
                        if (!"fail".equals(response.trim())){
                            superlist=JSON.parseArray(response.trim(),BaiChuangHuiImgSuperType.class);
                            for (int i=0;i<superlist.size();i++){
                                // The tags keep the order of the server list, and they are the
                                // names matched back against superlist when a tag is chosen.
                                first_catlist.add(superlist.get(i).getSuperTypename());
                            }
                            mStringTagAdapter = new StringTagAdapter(UploadImageActivity.this, first_catlist);
                            mSingleTagFlowLayout.setAdapter(mStringTagAdapter);
                            mStringTagAdapter.setOnSubscribeListener( new MySingleOnFlexboxSubscribeListener() );
                            // The subtypes are requested only after the super types arrive, so
                            // sublist is filled second and the dialog is closed in that callback.
                            requestSubType();
                        } else {
                            ld.dismiss();
                        }
                    }
                });
    }

    private void requestSubType() {
        EnjoyshopApplication.getInstance();
        String username= EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_imgsubtype")
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestSubType onError", true);
                        ld.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestSubType onResponse:" + response, true);
                        ld.dismiss();
                        // Unlike the super type reply, this one is parsed with no "fail" check.
                        // The dialog is dismissed before parsing, so it closes even if parsing
                        // throws.
                        sublist = JSON.parseArray(response.trim(), BaiChuangHuiImgSubType.class);
                    }
                });
    }


}
