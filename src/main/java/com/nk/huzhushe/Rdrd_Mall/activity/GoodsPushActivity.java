/*
 * Collects a new product listing from a seller and uploads it with its images. Startup chains four
 * GET requests: top-level categories, then subcategories, then rights, then activities. Each step
 * runs only after the previous one succeeds and fills a tag layout. Tag-selection listeners turn
 * the chosen names into '#'-joined strings in shared fields, and picked image paths reach two grid
 * lists through a main-thread Handler. The toolbar's submit button checks every field in a fixed
 * order and fills the shared goods object. A background thread then compresses the images and
 * posts them with the object's JSON as one multipart form.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.Immersionbar.activity.BaseActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiRightsInfo;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSuperType;
import com.nk.huzhushe.Rdrd_Mall.bean.Specification;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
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

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import okhttp3.Callback;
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

/**
 * 发布一个商品：
 * 1.选择一级、二级类目(单选)
 * 2.上传商品示例图(最多5张)和详情图(最多10张)
 * 3.输入标题、售价、库存、指导售价、单次最低购买件数
 * 4.选择商品权益和参加的活动
 * 检查通过后将商品信息和压缩后的图片一起提交到服务器
 **/
public class GoodsPushActivity extends BaseActivity {
    /**
     * Prefix for console and LogUtil output; the trailing space keeps it apart from the message
     * text.
     */
    private String TAG = "GoodsPushActivity ";
    /**
     * Replaced by the array parsed in requestSuperType; the first-category listener uses it to map
     * a chosen name back to its super id.
     */
    private List<BaiChuangHuiSuperType> superlist = new ArrayList<>();
    /**
     * Every subcategory from get_subtype, unfiltered; each first-category selection filters it by
     * super id to build the second-level tags.
     */
    private List<BaiChuangHuiSubType> sublist = new ArrayList<>();
    /**
     * Parsed rights records; only their names are shown, in rights_list, and selections are
     * tracked by name, not by record.
     */
    private List<BaiChuangHuiRightsInfo> rightslist = new ArrayList<>();

    private StringTagAdapter mStringTagAdapter;

    private StringTagAdapter mStringTagAdapterSecond;

    private ArrayList<String> productFeaturesList = new ArrayList<>();
    //用户选择的商品商品的权益
    private StringTagAdapter mStringTagAdapter2;

    private ArrayList<Specification> specificationList = new ArrayList<>();//产品规格

    /**
     * Each of these holds the '#'-joined selection of its tag layout; an empty string means
     * nothing is chosen, and submit rejects an empty first or second category.
     */
    private String goodsFirstcategory = "";//用户最终确定的商品所属一级分类
    private String goodsSecondcategory = "";//用户最终确定的商品所属二级分类
    private String goodsThirdcategory = "";//用户最终确定的商品所属三级分类

    /**
     * Rebuilt from the full selected list on every change of the rights layout, so it always
     * mirrors the current selection; submit refuses an empty value.
     */
    private String rights_selectstr = "";//用户选择的商品权益

    /**
     * One goods object is reused for every submit attempt, so fields set by an earlier attempt
     * stay in place when a later check fails; submitGoodsData serializes it as it stands.
     */
    public BaiChuangHuiGoods bchg = new BaiChuangHuiGoods();

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    private GridViewAddImgesNumAdpter gvAdpter_titleimg;//头部图
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter_detailimg;

    /**
     * These are not activity request codes here; they are handed to
     * ImageUtil.CompressGoodsImageWithRequestCode so title images and detail images are compressed
     * under different codes.
     */
    private int requestcode_qrimg = 1111;
    private int requestcode_gw = 2222;

    /**
     * Shared by the startup request chain and by the upload, so both flows show and dismiss the
     * same dialog.
     */
    private LoadingDialog ld;
    /**
     * '#'-joined activity names from the activity tag layout; submit refuses an empty value.
     */
    private String goodsActivityStr = "";//商品参加的活动

    private EditText goodsName;//商品名称
    private EditText goodsNowprice;//商品当前销售价格
    private EditText goodsNownum;//商品当前库存
    private EditText goodsSuggestedprice;//商品的指导价格
    private EditText goodsLowestnum;//商品最低购买数量

    /**
     * Category names in the order of superlist, appended by requestSuperType and used as the
     * first-level tag adapter's data.
     */
    private List<String> first_catlist;
    private TextView goods_firstcat;//一级类目
    private TextView goods_secondcat;//二级类目
    private TextView goodsCategory;
    private TagFlowLayout mSingleTagFlowLayout;//一级类目标签流式布局
    private TagFlowLayout mSingleTagFlowLayoutSecond;//二级类目标签流式布局
    private TagFlowLayout mSingleTagFlowLayoutActivity;//活动标签流式布局
    private List<String> rights_list;
    private TagFlowLayout mMultTagFlowLayout;
    private TextView rights_select;
    private List<String> activity_list;
    private TextView goods_activity;//活动
    private List<BaiChuangHuiGoodsActivity> activitylist;
    private StringTagAdapter mStringTagAdapterActivity;

    /**
     * Listener for the multi-select rights layout: each callback gets the whole current selection
     * and overwrites rights_selectstr and its label.
     */
    public class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MyOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> inList) {
            System.out.println(TAG + "已选列表");
            rights_selectstr = getRightsStr(inList);
            rights_select.setText("商品权益：" + rights_selectstr);
        }
    }

    /**
     * Listener for the activity layout; like the rights listener, it replaces goodsActivityStr
     * with the joined current selection.
     */
    public class MyGoodsActivityOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MyGoodsActivityOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> inList) {

            goodsActivityStr = getRightsStr(inList);
            goods_activity.setText("参与活动：" + goodsActivityStr);
        }
    }

    /**
     * Listener for the first-level categories. It resets the second level, finds the chosen
     * category's super id and rebuilds the second-level tags from sublist, so sublist must already
     * be loaded when the user taps.
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MySingleOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> inList) {
            System.out.println(TAG + "tttt");
            goodsFirstcategory = getRightsStr(inList);
            goods_firstcat.setText("一级类目：" + goodsFirstcategory);
            // The previous second-level choice belongs to the old parent, so both its label and
            // its value are cleared before the new subcategory list is shown.
            goods_secondcat.setText("");
            goodsSecondcategory = "";

            // Matches by trimmed name. If no name matches, the id stays 0 and only subtypes whose
            // supertype id is 0 are offered.
            int SuperTypeIndex = 0;
            for (int i = 0; i < superlist.size(); i++) {
                String temp = goodsFirstcategory.trim();
                if (temp.equals(superlist.get(i).getSuperTypename().trim())) {
                    SuperTypeIndex = superlist.get(i).getSuperId();
                    break;
                }
            }
            // For example, with super ids 1 and 2 and subtypes whose supertype ids are 1, 2 and 1,
            // choosing the category with id 1 yields the first and third subtype names in sublist
            // order.
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < sublist.size(); i++) {
                if (SuperTypeIndex == sublist.get(i).getSupertypeId()) {
                    System.out.println("SuperTypeIndex text:" + String.valueOf(SuperTypeIndex));
                    result.add(sublist.get(i).getSubtypeName());
                }
            }

            // A fresh adapter drops any selection state from the previous parent, and the listener
            // has to be attached again because it belongs to the adapter.
            mStringTagAdapterSecond = new StringTagAdapter(GoodsPushActivity.this, result);
            mSingleTagFlowLayoutSecond.setAdapter(mStringTagAdapterSecond);
            //设置已选的监听
            mStringTagAdapterSecond.setOnSubscribeListener(new MySingleSecondOnFlexboxSubscribeListener());
        }
    }

    /**
     * Listener for the second level; it only records the joined selection, because nothing lower
     * is loaded from it.
     */
    public class MySingleSecondOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MySingleSecondOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> inList) {
            System.out.println(TAG + "tttt");
            goodsSecondcategory = getRightsStr(inList);
            goods_secondcat.setText("二级类目：" + goodsSecondcategory);
        }
    }

    /**
     * Joins selected names with '#'. For example, ["A", "B"] first becomes "A#B#" in the loop, and
     * the trim below turns it into "A#B"; an empty list returns "" at once.
     */
    private String getRightsStr(List<String> inlist_rights) {
        if (inlist_rights.size() == 0) {
            return "";
        }
        String temp = "";
        for (String str : inlist_rights) {
            temp = temp + str + "#";
        }
        // The loop adds a '#' after every item, so the last character is always a separator when
        // the list is non-empty.
        if (!"".equals(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    @Override
    public void init() {
        // Views must be looked up first, because the adapters and listeners below attach to them.
        initView();

        // These lists must exist before requestSuperType runs, since its callbacks append to them.
        first_catlist = new ArrayList<>();
        rights_list = new ArrayList<>();
        activity_list = new ArrayList<>();
        activitylist = new ArrayList<>();

        // The grid adapters keep these lists by reference; the Handler appends to the same lists
        // and calls notifyDataSetChanged, and submit validates their sizes.
        datas_titleimg = new ArrayList<Map<String, Object>>();
        gvAdpter_titleimg = new GridViewAddImgesNumAdpter(datas_titleimg, GoodsPushActivity.this, 6);
        goods_titleimg.setAdapter(gvAdpter_titleimg);

        datas_detailimg = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter_detailimg = new GridViewAddImgesNumAdpter(datas_detailimg, GoodsPushActivity.this, 11);
        goods_detailimg.setAdapter(gridViewAddImgesAdpter_detailimg);

        ld = new LoadingDialog(this);

        // Starts the chain requestSuperType → requestSubType → requestGoodsRights →
        // requestGoodsActivity; each step is started only from the previous step's success
        // callback.
        requestSuperType();
        initToolbar();

        // Launcher for the header grid. Only a result code of ImageGridActivity.RESULT_CODE_ITEMS
        // with data is read, and each chosen path is posted to the Handler under the header code.
        ActivityResultLauncher selectQRImageResult = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult data2) {
                Intent data = data2.getData();
                if (data2.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        data.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        // Messages go through the main-thread Handler in send order, so paths are
                        // appended in the order the picker returned them.
                        for (int pos = 0; pos < images.size(); pos++) {
                            ImageItem item = images.get(pos);
                            Message msg = new Message();
                            msg.what = 0xaaaaaaaa;
                            msg.obj = item.path;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });

        // Tapping any cell opens the picker. Picks are appended, not replacing earlier ones, so
        // two rounds of 3 images leave 6 entries, which submit then rejects as over 5.
        goods_titleimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker imagePicker2 = ImagePicker.getInstance();
                // The picker is a shared instance, so the limit is set right before each launch;
                // otherwise the other grid's limit would carry over.
                imagePicker2.setSelectLimit(5);
                Intent intent2 = new Intent(GoodsPushActivity.this, ImageGridActivity.class);
                selectQRImageResult.launch(intent2);
            }
        });

        // Same flow as the header launcher, but the paths are posted under the detail code so the
        // Handler adds them to the detail list.
        ActivityResultLauncher selectImageResult = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult data2) {
                Intent data = data2.getData();
                if (data2.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        data.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        for (int pos = 0; pos < images.size(); pos++) {
                            ImageItem item = images.get(pos);
                            Message msg = new Message();
                            msg.what = 0xbbbbbbbb;
                            msg.obj = item.path;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });

        goods_detailimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker imagePicker2 = ImagePicker.getInstance();
                imagePicker2.setSelectLimit(10);
                Intent intent2 = new Intent(GoodsPushActivity.this, ImageGridActivity.class);
                selectImageResult.launch(intent2);
            }
        });
    }

    /**
     * The right-hand toolbar button is the only place that validates the form and starts
     * submitGoodsData.
     */
    private void initToolbar() {
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("发布商品");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先判断分类是否正常
                if ("推荐".equals(goodsFirstcategory) || goodsFirstcategory.equals("") || goodsSecondcategory.equals("")) {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "类目选择不正确");
                    return;
                }
                //检查图片
                //是否已经上传商品图片示例
                if (datas_titleimg.size() == 0) {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "请上传商品示例图!");
                    return;
                } else if (datas_titleimg.size() > 5) {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "头部图片做多上传5张，请修改!");
                    return;
                }

                if (datas_detailimg.size() == 0) {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "请上传商品详情图!");
                    return;
                } else if (datas_detailimg.size() > 10) {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "详情图片做多上传10张，请修改！");
                    return;
                }

                //图片检查完毕，检测基本信息
                if (!"".equals(goodsFirstcategory)) {
                    bchg.setGoodsFirstcategory(goodsFirstcategory);
                    if (!"".equals(goodsSecondcategory)) {
                        bchg.setGoodsSecondcategory(goodsSecondcategory);
                        if (!"".equals(goodsThirdcategory)) {
                            bchg.setGoodsThirdcategory(goodsThirdcategory);
                        } else {
                            bchg.setGoodsThirdcategory("");
                        }

                        if (!"".equals(goodsName.getText().toString())) {
                            bchg.setGoodsName(goodsName.getText().toString());
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "商品标题不能为空");
                            return;
                        }

                        // Each numeric field must be non-empty and parse to an int above 0; "0" is
                        // refused with the same message as an empty field.
                        if (!"".equals(goodsNowprice.getText().toString()) && Integer.parseInt(goodsNowprice.getText().toString()) > 0) {
                            //设置商品的销售价格
                            bchg.setGoodsNowprice(Integer.parseInt(goodsNowprice.getText().toString()));
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "商品价格不能为空");
                            return;
                        }

                        //检测库存
                        if (!"".equals(goodsNownum.getText().toString()) && Integer.parseInt(goodsNownum.getText().toString()) > 0) {
                            bchg.setGoodsNownum(Integer.parseInt(goodsNownum.getText().toString()));
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "商品个数不能为空");
                            return;
                        }

                        //检测指导售价
                        if (!"".equals(goodsSuggestedprice.getText().toString()) && Integer.parseInt(goodsSuggestedprice.getText().toString()) > 0) {
                            bchg.setGoodsSuggestedprice(Integer.parseInt(goodsSuggestedprice.getText().toString()));
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "指导售价不能为空");
                            return;
                        }

                        //指导售价不能低于实际销售价格
                        if (Integer.parseInt(goodsSuggestedprice.getText().toString()) < Integer.parseInt(goodsNowprice.getText().toString())) {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "指导售价需大于商品实际销售价格");
                            return;
                        }

                        //商品最低购买数量
                        if (!"".equals(goodsLowestnum.getText().toString()) && Integer.parseInt(goodsLowestnum.getText().toString()) > 0) {
                            bchg.setGoodsLowestnum(Integer.parseInt(goodsLowestnum.getText().toString()));
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "用户单次购买件数不能为空");
                            return;
                        }

                        //当前库存不能小于最小购买数量
                        if (Integer.parseInt(goodsNownum.getText().toString()) < Integer.parseInt(goodsLowestnum.getText().toString())) {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "在售商品件数需大于单次购买最低件数");
                            return;
                        }

                        //开始添加用户选择的商品的优惠权益
                        if (!"".equals(rights_selectstr)) {
                            bchg.setGoodsRights(rights_selectstr);
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "请选择商品权益");
                            return;
                        }

                        if (!"".equals(goodsActivityStr)) {
                            bchg.setGoodsActivity(goodsActivityStr);
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "请选择商品参加的活动");
                            return;
                        }

                        // The owner is the logged-in user's name from the application object; the
                        // startup requests use the same source.
                        EnjoyshopApplication.getInstance();
                        String username = EnjoyshopApplication.getUser_2().getUsername();
                        //填写其余的默认信息
                        bchg.setGoodsId("");
                        bchg.setGoodsImgurl("");
                        bchg.setGoodsTitleimgurl("");
                        bchg.setGoodsCollectionnum(0);//收藏0
                        bchg.setGoodsStarnum(0);
                        bchg.setGoodsSharenum(0);
                        bchg.setGoodsOwner(username);
                        bchg.setGoodsCreattime(null);
                        bchg.setGoodsIsvalid("n");
                        bchg.setGoodsWeight(0);
                        bchg.setGoodsSalenum(0);

                        //所有数据准备完毕，准备上传数据
                        submitGoodsData();
                    } else {
                        ToastUtils.showSafeToast(GoodsPushActivity.this, "请选择二级目录类别");
                    }
                } else {
                    ToastUtils.showSafeToast(GoodsPushActivity.this, "请选择一级目录类别");
                }
            }
        });
    }

    /**
     * Both lists are created in init, so they are null until then; the Handler and submit both
     * depend on that setup.
     */
    private List<Map<String, Object>> datas_titleimg;//宝贝示例头部图片
    private List<Map<String, Object>> datas_detailimg;//宝贝详情图片
    /**
     * Built by the no-argument constructor while the activity is constructed, so it processes
     * messages on the main thread, where adapter notifications must run.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Detail-image path from the second launcher; each path becomes a map with the
                // single key "path", the shape the grid adapter reads.
                case 0xbbbbbbbb://goods_detailimg
                    String path_goods_detailimg = msg.obj.toString();
                    Map<String, Object> imageItem_goods_detailimg = new HashMap<>();
                    imageItem_goods_detailimg.put("path", path_goods_detailimg);
                    datas_detailimg.add(imageItem_goods_detailimg);
                    gridViewAddImgesAdpter_detailimg.notifyDataSetChanged();//更新适配器的最新数据
                    break;

                // Header-image path from the first launcher, stored the same way in the header
                // list.
                case 0xaaaaaaaa:
                    String path = msg.obj.toString();
                    Map<String, Object> imageItem_titleimg = new HashMap<>();
                    imageItem_titleimg.put("path", path);
                    datas_titleimg.add(imageItem_titleimg);
                    gvAdpter_titleimg.notifyDataSetChanged();//更新适配器的最新数据
                    break;
            }
        }
    };

    /**
     * Writes a bitmap as a JPEG named picName inside path, creating that directory (one level) if
     * it is missing.
     */
    private File saveFile(Bitmap bm, String path, String picName) {
        File filePicFile = null;
        File tempFile = new File(path);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }

        try {
            filePicFile = new File(path, picName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePicFile));
            // JPEG at quality 50 trades image detail for a smaller file.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File object is created before the stream opens, so it is returned even when writing
        // fails and only the stack trace is printed.
        return filePicFile;
    }

    //上传数据至sever
    private void submitGoodsData() {
        // The dialog stays up until uploadFiles' callback dismisses it, on success or failure.
        ld.setMessage("商品发布中");
        ld.dialogShow();
        // Compression and file work run on a plain background thread to keep the UI responsive.
        new Thread() {
            @Override
            public void run() {
                List<String> imgpaths = new ArrayList<>();
                // Paths are read from the adapters' own lists rather than from the activity
                // fields.
                List<Map<String, Object>> imglist = gridViewAddImgesAdpter_detailimg.getImglist();
                List<Map<String, Object>> titleimgs = gvAdpter_titleimg.getImglist();

                System.out.println("imglist size:" + String.valueOf(imglist.size()) + "    qrimglist size:" + String.valueOf(titleimgs.size()));
                // Header images are compressed and added first, then detail images, so the
                // compressed paths follow that order in the request.
                if (datas_titleimg != null) {
                    for (Map<String, Object> temp : titleimgs) {
                        String imgpath = ImageUtil.CompressGoodsImageWithRequestCode(temp.get("path").toString(), requestcode_qrimg);
                        imgpaths.add(imgpath);
                    }
                }
                if (datas_detailimg != null) {
                    for (Map<String, Object> temp : imglist) {
                        String imgpath = ImageUtil.CompressGoodsImageWithRequestCode(temp.get("path").toString(), requestcode_gw);
                        imgpaths.add(imgpath);
                        System.out.println("imglist path:" + temp.get("path").toString());
                    }
                }
                //将商品对象转换成json字符串
                String jsonstr = JSON.toJSONString(bchg);
                LogUtil.d(TAG, "jsonstr:" + jsonstr, true);

                // Sent as an empty form field.
                String mainType = "";

                uploadFiles(imgpaths, jsonstr, mainType, EnjoyshopApplication.UsableUrl + "push_goods");
            }
        }.start();
    }

    /**
     * Builds one multipart form: postclass, mainType, then one part per compressed file. The
     * compressed files are deleted in both callbacks whatever the outcome.
     */
    private void uploadFiles(final List<String> imgpaths, String postclass, String mainType, String uploaduserinfourl) {
        OkHttpClient client = new OkHttpClient();
        // form 表单形式上传
        MediaType.parse("application/octet-stream");
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("postclass", postclass);
        requestBody.addFormDataPart("mainType", mainType);
        for (int i = 0; i < imgpaths.size(); i++) {
            File file = new File(imgpaths.get(i));

            System.out.println(TAG+"  imgpath:"+imgpaths.get(i)+"    file.getName():"+file.getName());
            // Each file part uses the file's own name as both field name and file name, so
            // distinct compressed files give distinct part names.
            requestBody.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request.Builder requestName = new Request.Builder();
        requestName.url(uploaduserinfourl);
        requestName.post(requestBody.build());
        Request request = requestName.build();
        // enqueue runs the request on OkHttp's thread pool, so both callbacks run off the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                // A network failure keeps the activity open; the compressed copies are removed and
                // the dialog closed so the user can submit again.
                ToastUtils.showSafeToast(GoodsPushActivity.this, "网络异常，请稍后重试");
                ImageUtil.remove_compressimg(imgpaths);

                ld.dismiss();
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                // Cleanup and dismissal happen before the body is read, so they run even if
                // reading the body throws.
                ImageUtil.remove_compressimg(imgpaths);

                ld.dismiss();

                // The body is read here, on the network thread, and the text is passed into the UI
                // runnable.
                final String string = response.body().string();
                LogUtil.d(TAG, "PushGoods onResponse response:" + response, true);
                LogUtil.d(TAG, "PushGoods onResponse string:" + string.trim(), true);

                // The result toast and finish() are moved to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact reply "success" (after trimming) counts; any other text,
                        // including server error pages, is reported as a failure.
                        if ("success".equals(string.trim())) {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "发布成功，该商品会再1-3个工作日审核，请留意审核详情");
                            // Closing the activity after success means the form cannot be
                            // resubmitted by accident.
                            finish();
                        } else {
                            ToastUtils.showSafeToast(GoodsPushActivity.this, "发布失败，请稍后重试");
                        }
                    }
                });
            }
        });
    }

    //透明状态栏
    @Override
    public void initImmersionBar() {
        // The base setup runs first, then this screen applies its own settings.
        super.initImmersionBar();
        //使用库提供的一个工具类，方便调节状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Attaches the status-bar padding to the toolbar view, with fitsSystemWindows disabled so
        // the toolbar handles it.
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        //这里是状态栏字体是黑色还是白色
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public void initView() {
        mSingleTagFlowLayout = findViewById(R.id.single_flow_layout);//一级分类
        goods_firstcat = findViewById(R.id.goods_firstcat);

        mSingleTagFlowLayoutSecond = findViewById(R.id.single_secondcat_flow_layout);//二级分类
        goods_secondcat = findViewById(R.id.goods_secondcat);

        mSingleTagFlowLayoutActivity = findViewById(R.id.single_activity_flow_layout);//活动
        goods_activity = findViewById(R.id.goods_activity);

        goodsCategory = findViewById(R.id.goodsCategory);

        goodsName = findViewById(R.id.goodsName);
        goodsNowprice = findViewById(R.id.goodsNowprice);
        goodsNownum = findViewById(R.id.goodsNownum);
        goodsSuggestedprice = findViewById(R.id.goodsSuggestedprice);
        goodsLowestnum = findViewById(R.id.goodsLowestnum);
        goods_titleimg = findViewById(R.id.goods_titleimg);
        goods_detailimg = findViewById(R.id.goods_detailimg);
        rights_select = findViewById(R.id.rights_select);//商品权益展示
        mMultTagFlowLayout = findViewById(R.id.mult_flow_layout);
    }

    private GridView goods_titleimg;
    private GridView goods_detailimg;

    /**
     * First step of the startup chain; on success it fills the first-level tags and calls
     * requestSubType.
     */
    private void requestSuperType() {
        // The dialog shown here is dismissed on any error or "fail" reply, or else in requestSubType's handlers.
        ld.setMessage("获取商品类目信息中");
        ld.dialogShow();

        EnjoyshopApplication.getInstance();
        // Every request in the chain sends the logged-in username as a query parameter.
        String userNamestr = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_supertype")
                .addParams("username", userNamestr)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestSuperType onError", true);
                        ld.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestSuperType onResponse:" + response, true);
                        String str = response.trim();
                        // The server replies with the plain text "fail" instead of JSON; the chain
                        // stops here and no later list is loaded.
                        if ("fail".equals(str)) {
                            ld.dismiss();
                            return;
                        }
                        // first_catlist is appended to, not cleared, so it holds exactly one set
                        // of names only because this runs once per init.
                        superlist = JSON.parseArray(str, BaiChuangHuiSuperType.class);
                        for (int i = 0; i < superlist.size(); i++) {
                            first_catlist.add(superlist.get(i).getSuperTypename());
                        }

                        mStringTagAdapter = new StringTagAdapter(GoodsPushActivity.this, first_catlist);
                        mSingleTagFlowLayout.setAdapter(mStringTagAdapter);
                        //设置已选的监听
                        mStringTagAdapter.setOnSubscribeListener(new MySingleOnFlexboxSubscribeListener());

                        requestSubType();
                    }
                });
    }

    public String[] SuperTypeAreas;
    public String[] SubTypeAreas;

    /**
     * Second step: loads every subtype at once and closes the loading dialog on both outcomes; the
     * rights and activity steps run without it.
     */
    private void requestSubType() {
        EnjoyshopApplication.getInstance();
        String userNamestr = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_subtype")
                .addParams("username", userNamestr)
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

                        // Stored whole; filtering by parent happens later, in the first-category
                        // listener.
                        sublist = JSON.parseArray(response.trim(), BaiChuangHuiSubType.class);

                        // The rights request is started only after the subtypes are stored.
                        requestGoodsRights();
                    }
                });
    }

    /**
     * Third step: loads every right with "type" set to "0" and fills the multi-select layout; an
     * error or "fail" ends the chain, so activities are never loaded.
     */
    private void requestGoodsRights() {
        EnjoyshopApplication.getInstance();
        String userNamestr = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_goodsrightsall")
                .addParams("username", userNamestr)
                .addParams("type", "0")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Only logged; the dialog was already dismissed by the subtype step.
                        LogUtil.d(TAG, "requestGoodsRights onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestGoodsRights onResponse:" + response, true);

                        String str = response.trim();
                        if ("fail".equals(str)) {
                            return;
                        }
                        rightslist = JSON.parseArray(str, BaiChuangHuiRightsInfo.class);
                        for (int i = 0; i < rightslist.size(); i++) {
                            rights_list.add(rightslist.get(i).getRightsname());
                        }

                        mStringTagAdapter2 = new StringTagAdapter(GoodsPushActivity.this, rights_list);
                        mMultTagFlowLayout.setAdapter(mStringTagAdapter2);
                        //设置已选的监听
                        mStringTagAdapter2.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());

                        requestGoodsActivity();
                    }
                });
    }

    /**
     * Last step of the chain; it fills the activity layout, and submit requires a selection there.
     */
    private void requestGoodsActivity() {
        EnjoyshopApplication.getInstance();
        String userNamestr = EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_goodsactivitys")
                .addParams("username", userNamestr)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestGoodsActivity onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestGoodsActivity onResponse:" + response, true);

                        String str = response.trim();
                        if ("fail".equals(str)) {
                            return;
                        }
                        // Only activity names are kept for display; the selection is sent as
                        // '#'-joined names.
                        activitylist = JSON.parseArray(str, BaiChuangHuiGoodsActivity.class);
                        for (int i = 0; i < activitylist.size(); i++) {
                            BaiChuangHuiGoodsActivity bch = activitylist.get(i);
                            activity_list.add(bch.getActivityname());
                        }

                        mStringTagAdapterActivity = new StringTagAdapter(GoodsPushActivity.this, activity_list);
                        mSingleTagFlowLayoutActivity.setAdapter(mStringTagAdapterActivity);
                        //设置已选的监听
                        mStringTagAdapterActivity.setOnSubscribeListener(new MyGoodsActivityOnFlexboxSubscribeListener());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_push;
    }

}
