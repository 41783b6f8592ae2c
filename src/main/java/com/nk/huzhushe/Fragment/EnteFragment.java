/*
 * Builds and publishes one task of the type given by mainType, from a form whose values are
 * checked against the user's point balance and an optional server template. init() wires
 * everything together. It creates the three image grids and their backing lists, fetches the point
 * balance, attaches the price and count watchers and steppers, and registers the two image
 * pickers. Picker results reach the grids through the handler. The template button fills the form
 * from get_taskmodel. The submit button runs a chain of checks and fills tcm, then submitTaskData
 * compresses the chosen images on a worker thread and uploadFiles posts them with tcm as JSON to
 * push_task. The balance, template, cost-check flag and task bean are shared fields that these
 * steps read and write.
 */
package com.nk.huzhushe.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebShowOneImageActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMainModel;
import com.nk.huzhushe.Rdrd_Mall.fragment.BaseFragment;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Call;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import okhttp3.RequestBody;
import okhttp3.Callback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public class EnteFragment extends BaseFragment {
    /**
     * The trailing space separates the tag from the text that follows when it is concatenated
     * directly into println output.
     */
    private String TAG="EnteFragment ";
    /**
     * Set true only at the end of a successful template load; from then on the submit check
     * refuses a unit price below the template's price.
     */
    private boolean isgetmodel=false;//是否已获取任务模板

    @BindView(R.id.bidding_ranking)
    public LinearLayout bidding_ranking;
    @BindView(R.id.task_title_user)
    public EditText task_title_user;
    @BindView(R.id.task_link_user)
    public EditText task_link_user;
    @BindView(R.id.task_content_user)
    public EditText task_content_user;

    @BindView(R.id.single_flow_layout)
    public TagFlowLayout mSingleTagFlowLayout;
    /**
     * Bidding tags taken from the template's '#'-separated bidding string and shown through
     * mStringTagAdapter1; entries are appended on every load, not replaced.
     */
    private List<String> strings=new ArrayList<>();
    public StringTagAdapter mStringTagAdapter1;

    @BindView(R.id.task_price_user)
    public EditText task_price_user;
    @BindView(R.id.task_nums_user)
    public EditText task_nums_user;
    @BindView(R.id.task_valide_time)
    public EditText task_valide_time;
    @BindView(R.id.task_frequency_user)
    public EditText task_frequency_user;
    @BindView(R.id.rechargepoint_jf)
    public TextView rechargepoint_jf;
    @BindView(R.id.estimated_cost_jf)
    public TextView estimated_cost_jf;
    @BindView(R.id.task_submit)
    public Button task_submit;
    @BindView(R.id.task_getmodel)
    public Button task_getmodel;
    @BindView(R.id.task_noun_explain)
    public Button task_noun_explain;
    @BindView(R.id.contract_checkbox)
    public CheckBox contract_checkbox;
    @BindView(R.id.gw_reference)
    public GridView gw_reference;
    /**
     * Shows the template's reference images, one URL string per entry in datas_reference; the user
     * adds nothing here.
     */
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    private List<String> datas_reference;
    @BindView(R.id.ivPriceReduce)
    public ImageView ivPriceReduce;
    @BindView(R.id.ivPricePlus)
    public ImageView ivPricePlus;
    @BindView(R.id.ivNumReduce)
    public ImageView ivNumReduce;
    @BindView(R.id.ivNumPlus)
    public ImageView ivNumPlus;

    @BindView(R.id.gv_qrimg)
    public GridView gv_qrimg;//二维码图片上传相关
    /**
     * Grid for QR images, created in init with a limit of 2; each entry of datas_qrimg is a map
     * whose "path" key holds a local file path.
     */
    private GridViewAddImgesNumAdpter gvAdpter_qrimg;
    private List<Map<String, Object>> datas_qrimg;

    //初始化底部图片显示组件
    @BindView(R.id.grid_view)//底部是否显示图片相关
    public GridView gw;
    /**
     * Grid for the user's sample images, created in init with a limit of 4; entries of datas use
     * the same "path" map layout as the QR list.
     */
    private GridViewAddImgesNumAdpter gridViewAddImgesAdpter;
    private List<Map<String, Object>> datas;

    private View view;
    private Gson gson=new Gson();

    /**
     * Template returned by get_taskmodel; it is replaced on load, and its unit price becomes the
     * lower bound for the submitted price once isgetmodel is true.
     */
    public TaskCenterMainModel tcmm=new TaskCenterMainModel();
    /**
     * The task being published; the submit listener fills its fields and submitTaskData serializes
     * it as the "postclass" form part.
     */
    public TaskCenterMain tcm=new TaskCenterMain();
    /**
     * Sent both as the query parameter of the template request and as the "mainType" form field of
     * the upload.
     */
    private String mainType;

    private LoadingDialog loadingDialog;
    /**
     * Only stores the type; views and lists are not ready until init() runs.
     */
    public EnteFragment(String mainType){
        this.mainType=mainType;
    }

    /**
     * The QR images are compressed with this code and the sample images with requestcode_gw; the
     * pickers themselves are started through ActivityResultLaunchers and do not use these codes.
     */
    private int requestcode_qrimg=1111;//上传二维码图片时输入的requestcode
    private int requestcode_gw=2222;//上传参考图片时输入的requestcode
    /**
     * Raw trimmed body of get_rechargepoint, kept as a String; it stays null until that request
     * answers, and the submit listener parses it and refetches when parsing fails
     * (Integer.parseInt throws NumberFormatException for null as well).
     */
    private String rechargepoint;
    private boolean issubmit=false;//防止重复提交校验
    /**
     * Written only by the price and count watchers: true once a computed total fits in 8 digits,
     * false when it is longer; the submit listener refuses to publish while it is false.
     */
    private boolean iscanpush=false;//使用积分是否过大的校验

    //选图结果回调后在此刷新对应的图片列表
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These what values are the same constants set in the two picker callbacks in init; a
            // message with any other value is ignored.
            if (msg.what == -1431655766) {//二维码图片
                Map<String, Object> map = new HashMap<>();
                // msg.obj carries the ImageItem path; it is wrapped in a "path" map because the
                // add-image adapters and submitTaskData read entries that way.
                map.put("path", msg.obj.toString());
                datas_qrimg.add(map);
                gvAdpter_qrimg.notifyDataSetChanged();
            } else if (msg.what == -1145324613) {//示例图片
                Map<String, Object> map = new HashMap<>();
                map.put("path", msg.obj.toString());
                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };



    /*
     * 获取广告列表
     * */
    private void requestBannerData() {

        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_rdrdbanner")
                .addParams("type","13")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e, int id) {

                        LogUtil.d(TAG,"requestBannerData onError", true);
                    }
                    @Override
                    public void onResponse(String response, int id)
                    {
                        LogUtil.d(TAG,"requestBannerData onResponse:"+response, true);
                        if ("fail".equals(response.trim()))
                        {
                            ToastUtils.showSafeToast(getActivity(), "服务器繁忙，请稍后重试");

                        } else {
                            List<BannerBean> bannerlist =JSON.parseArray(response.trim(), BannerBean.class);
                            if (bannerlist.size()==1)//假设返回的集合中只含一条数据
                            {
                                Intent intent = new Intent(getContext(), BannerWebShowOneImageActivity.class);
                                // CLEAR_TOP plus NO_ANIMATION: if the banner activity is already
                                // in the task it is brought forward rather than stacked again,
                                // without a transition.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                Bundle bundle = new Bundle();
                                String activityInfo = JSON.toJSONString(bannerlist.get(0));
                                bundle.putString("activity", activityInfo);
                                System.out.println("activityInfo:"+activityInfo);
                                intent.putExtras(bundle);
                                startActivity(intent, true);
                            }
                        }
                    }
                });

    }
    /**
     * Reads the current user's name from the application singleton and asks get_rechargepoint for
     * the balance. The reply is stored and shown as "可用积分：" plus the value. On error only a log
     * line is written, so rechargepoint keeps its previous value, possibly null.
     */
    private void requestRechargePoint(){

        LogUtil.d(TAG, "requestRechargePoint start", true);
        EnjoyshopApplication app = EnjoyshopApplication.getInstance();
        String username = app.getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_rechargepoint")
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestRechargePoint onError", true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestRechargePoint onResponse:" + response, true);
                        // The body is not validated here; parsing is left to the submit listener,
                        // which handles a non-numeric value by refetching.
                        rechargepoint=response.trim();
                        rechargepoint_jf.setText("可用积分："+rechargepoint);


                    }
                });
    }
    /**
     * Loads the template for mainType behind the loading dialog and copies its fields into the
     * form. The template button is disabled by its click listener before this runs; it is
     * re-enabled only on the success path below.
     */
    private void requestTaskData(){
        loadingDialog.setMessage("获取模板数据中");
        loadingDialog.dialogShow();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "get_taskmodel")
                .addParams("mainType",mainType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestTaskData onError", true);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // A filled reference list means a template was already applied; returning
                        // here keeps a second load from appending the bidding tags and reference
                        // images twice.
                        if (datas_reference.size()>0){
                            ToastUtils.showSafeToast(getActivity(),"请勿重复操作！");
                            return;
                        }
                        task_getmodel.setEnabled(true);
                        // The bidding block is shown only once a template exists, because its tags
                        // come from the template.
                        bidding_ranking.setVisibility(View.VISIBLE);//使竞价排名信息块可视
                        LogUtil.d(TAG, "requestTaskData onResponse response:" + response, true);
                        tcmm=JSON.parseObject(response,TaskCenterMainModel.class);
                        // Each '#'-separated piece becomes one tag, e.g. "a#b#c" gives three tags
                        // appended to strings.
                        String[] biddings=tcmm.getMainBidding().split("#");
                        for (int i = 0; i <biddings.length ; i++) {
                            strings.add(biddings[i]);
                        }
                        task_title_user.setText(tcmm.getMainTitle());
                        task_link_user.setText(tcmm.getMainTasklink());
                        task_content_user.setText(tcmm.getMainIntroduction());
                        task_price_user.setText(String.valueOf(tcmm.getMainTaskunitprice()));
                        task_nums_user.setText(String.valueOf(tcmm.getMainTasknum()));
                        // Re-shows the balance held in rechargepoint, since the template fill
                        // happens after the balance request.
                        rechargepoint_jf.setText("可用积分："+rechargepoint);
                        // Defaults the validity to 24 hours, the largest value the submit check
                        // accepts.
                        task_valide_time.setText("24");
                        // Each '#'-separated image URL of the template becomes one entry in the
                        // reference grid.
                        String[] mainimgs=tcmm.getMainImgurl().split("#");
                        if (mainimgs.length>0){
                            for (int i = 0; i <mainimgs.length ; i++) {
                                datas_reference.add(mainimgs[i]);
                            }
                        }
                        gvAdpter_qrimg.notifyDataSetChanged();//获取模板后立即更新图片列表
                        gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                        // A new adapter is built over the shared strings list on every successful
                        // load and replaces the layout's previous adapter.
                        mStringTagAdapter1 = new StringTagAdapter(getActivity(), strings);

                        mSingleTagFlowLayout.setAdapter(mStringTagAdapter1);
                        isgetmodel=true;


                    }
                });
    }
    /**
     * Disables the submit button and shows the dialog. It then takes the adapters' image lists on
     * the UI thread and hands them to a worker thread. That thread compresses the sample images
     * first and the QR images second, then uploads the compressed copies with tcm. The button is
     * enabled again only from the upload callbacks.
     */
    private void submitTaskData()
    {


        task_submit.setEnabled(false);
        loadingDialog.setMessage("发布任务中");
        loadingDialog.dialogShow();
        //开始上传文件
        final List<String> filepaths = new ArrayList<>();

        final List imglist=gridViewAddImgesAdpter.getImglist();//获取示例图片要压缩的文件队列
        final List qrimglist=gvAdpter_qrimg.getImglist();//获取二维码图片要压缩的文件队列
        System.out.println(TAG+"imglist size:"+String.valueOf(imglist.size())+"    qrimglist size:"+String.valueOf(qrimglist.size()));
        // Image compression is file work, so it runs off the main thread; the thread ends by
        // calling uploadFiles, which queues the request and returns.
        new Thread(){
            @Override
            public void run() {
                String compressfilepath;
                if (datas!=null) {
                    for (int i = 0; i < imglist.size(); i++) {
                        // Each list entry is a map whose "path" holds the original file; the
                        // compressed copy's path goes into filepaths so the upload callbacks can
                        // delete it.
                        String imgpath = ((Map) imglist.get(i)).get("path").toString();
                        compressfilepath= ImageUtil.CompressImageWithRequestCode(imgpath,requestcode_gw);
                        filepaths.add(compressfilepath);//记录压缩后的路径，上传结束后由ImageUtil.remove_compressimg删除
                    }
                }
                if (datas_qrimg!=null) {
                    for (int i = 0; i < qrimglist.size(); i++) {
                        String qrimgpath = ((Map) qrimglist.get(i)).get("path").toString();
                        compressfilepath= ImageUtil.CompressImageWithRequestCode(qrimgpath,requestcode_qrimg);
                        filepaths.add(compressfilepath);
                    }
                }

                // tcm is serialized only after compression finishes, using the values the submit
                // listener set before calling this method.
                String postclassstr = JSON.toJSONString(tcm);
                LogUtil.d(TAG, "requestTaskData start jsonstr:" + postclassstr, true);
                uploadFiles(filepaths, postclassstr,mainType,EnjoyshopApplication.UsableUrl + "push_task");
            }
        }.start();


    }

    /**
     * Builds one multipart form: "postclass" holds the task JSON, "mainType" holds the type, and
     * each file becomes a part named after its own file name. The call is queued, so both
     * callbacks run on an OkHttp thread. That is why every view change goes through runOnUiThread,
     * and why the compressed files are deleted in both paths.
     */
    private void uploadFiles(final List<String> filepaths, String postclassstr,String mainType,String requesturl) {

        final List<String> filePaths = filepaths;//获得本次待文件上传的集合
        OkHttpClient client = new OkHttpClient();
        final MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("postclass",postclassstr);//对应的类
        builder.addFormDataPart("mainType",mainType);//对应的任务类型
        for (int i = 0; i < filePaths.size(); i++) {//对文件流遍历拼接，以文件名作为表单字段名
            File file = new File(filePaths.get(i));
            System.out.println(TAG+"  imgpath:"+filePaths.get(i)+"    file.getName():"+file.getName());
            // The file name serves as both the form field name and the upload file name; every
            // file is sent as application/octet-stream.
            builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
        }
        Request.Builder requestbuilder = new Request.Builder();
        requestbuilder.url(requesturl);
        requestbuilder.post(builder.build());
        client.newCall(requestbuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                ImageUtil.remove_compressimg(filePaths);//无论成功或者失败都要删除压缩图片
                loadingDialog.dismiss();
                // getActivity() is null once the fragment is detached; then there is no UI thread
                // to post to, and the button stays disabled.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            task_submit.setEnabled(true);
                            ToastUtils.showSafeToast(activity, "发布失败");
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call request, Response response)
                    throws IOException {
                ImageUtil.remove_compressimg(filePaths);//无论成功或者失败都要删除压缩图片
                loadingDialog.dismiss();
                // The body is read once into a String, because the response stream cannot be
                // consumed a second time.
                final String string=response.body().string();
                LogUtil.d(TAG, "requestTaskData onResponse response:" + response, true);
                LogUtil.d(TAG, "requestTaskData onResponse string:" + string.trim(), true);
                final Activity activity = getActivity();
                // Returning early for a detached fragment skips every UI update, though the
                // compressed files have already been removed above.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a body that is exactly "success" after trimming counts as
                        // published; any other text, including an error page, takes the failure
                        // branch.
                        if ("success".equals(string.trim())){

                            task_submit.setEnabled(true);

                            task_title_user.setText("");
                            task_link_user.setText("");
                            task_content_user.setText("");
                            task_price_user.setText("");
                            task_nums_user.setText("");
                            rechargepoint_jf.setText("");
                            estimated_cost_jf.setText("");
                            task_valide_time.setText("");

                            // Clearing the three backing lists and then notifying their adapters
                            // empties all grids before the host activity is closed.
                            datas_reference.clear();
                            datas_qrimg.clear();
                            datas.clear();
                            gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                            gvAdpter_qrimg.notifyDataSetChanged();
                            gridViewAddImgesAdpter.notifyDataSetChanged();
                            ToastUtils.showSafeToast(getContext(), "发布任务成功");

                            activity.finish();//发布成功后退出当前页面


                        }else{
                            ToastUtils.showSafeToast(getContext(), "发布失败");
                            task_submit.setEnabled(true);

                        }
                        }
                });
            }
        });
    }


    /**
     * Divides through BigDecimal built from Double.toString, so 0.1 is taken as exactly 0.1 rather
     * than its binary expansion, and rounds half-up to scale decimals. For example div(12345,
     * 10000, 3) gives 1.2345, which rounds to 1.235. A negative scale throws
     * IllegalArgumentException, and v2 of 0 makes BigDecimal.divide throw ArithmeticException.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Creates the lists and adapters before any listener is attached, because the handler, the
     * watchers and the network callbacks all write to them. The loading dialog is also built here,
     * before the template and submit buttons can use it.
     */
    @Override
    public void init() {

        //初始化参考图片  ，二维码，底部图片的展示部分。二维码、底部图片控件引入了一个实现类，复用了其中的资源文件
        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, getContext());
        gw_reference.setAdapter(gridViewAddImgesAdpter_reference);
        //初始化选图控件
        datas_qrimg = new ArrayList<Map<String, Object>>();
        gvAdpter_qrimg = new GridViewAddImgesNumAdpter(datas_qrimg,getContext(),2);//本实例仅能上传2张图片
        gv_qrimg.setAdapter(gvAdpter_qrimg);
        //初始化底部图片展示控件
        datas = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(datas,getContext(),4);//本实例只能上传4张图片
        gw.setAdapter(gridViewAddImgesAdpter);
        loadingDialog = new LoadingDialog(getActivity());
        // Requested at start-up so the balance is usually known by the time the user submits; the
        // submit check refetches it if it is still unusable.
        requestRechargePoint();
//任务单价填充监听
        task_price_user.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                //单价和数量都已填写时计算预计花费
                if (!"".equals(task_price_user.getText().toString()) && !"".equals(task_nums_user.getText().toString())) {
                    if (task_nums_user.getText().toString().length()>4){
                        ToastUtils.showSafeToast(getActivity(), "任务数量过多");
                        return;
                    }
                    if (task_price_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(getActivity(), "任务单价过高");
                        return;
                    }

                    long moneyjf = Integer.parseInt(task_price_user.getText().toString()) * Integer.parseInt(task_nums_user.getText().toString());
                    if (String.valueOf(moneyjf).length()>8){
                        iscanpush=false;
                        ToastUtils.showSafeToast(getActivity(), "任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                    }else {
                        iscanpush=true;
                        // 10000 points count as one yuan here: a price of 500 and a count of 10
                        // give 5000 points, and div(5000, 10000, 3) gives 0.5, shown as
                        // "预计使用：5000积分，约 0.5 元".
                        double moenyyuan = div(moneyjf, 10000, 3);
                        estimated_cost_jf.setText("预计使用：" + String.valueOf(moneyjf) + "积分，约 " + String.valueOf(moenyyuan) + " 元");
                    }
                }
            }
        });
        // Same rules as the price watcher, so the estimate and iscanpush follow edits to either
        // field.
        task_nums_user.addTextChangedListener(new MyEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                //单价和数量都已填写时计算预计花费
                if (!"".equals(task_price_user.getText().toString()) && !"".equals(task_nums_user.getText().toString())) {
                    if (task_nums_user.getText().toString().length()>4){
                        ToastUtils.showSafeToast(getActivity(), "任务数量过多");
                        return;
                    }
                    if (task_price_user.getText().toString().length()>6){
                        ToastUtils.showSafeToast(getActivity(), "任务单价过高");
                        return;
                    }
                    long moneyjf = Integer.parseInt(task_price_user.getText().toString()) * Integer.parseInt(task_nums_user.getText().toString());
                    if (String.valueOf(moneyjf).length()>8){
                        iscanpush=false;
                        ToastUtils.showSafeToast(getActivity(), "任务总价过高");
                        estimated_cost_jf.setText("预计使用：0积分，约 0 元");
                    }else {
                        iscanpush=true;
                        double moenyyuan = div(moneyjf, 10000, 3);
                        estimated_cost_jf.setText("预计使用：" + String.valueOf(moneyjf) + "积分，约 " + String.valueOf(moenyyuan) + " 元");
                    }
                }
            }
        });
        //任务单价及数量的加减操作
        ivPriceReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(task_price_user.getText().toString())){

                    int price=Integer.parseInt(task_price_user.getText().toString());
                    if (price<500){
                        task_price_user.setText("500");
                        ToastUtils.showSafeToast(getActivity(), "任务单价不能低于500积分");
                        return;
                    }else {//需减100  判断减100后的值是否小于500
                        price=price-100;
                        if (price<500){
                            ToastUtils.showSafeToast(getActivity(), "任务单价不能低于500积分");
                            task_price_user.setText("500");
                        }else {
                            task_price_user.setText(String.valueOf(price/100*100));
                        }
                    }
                }
            }
        });
        // Steps the price up by 100 and rounds down to a multiple of 100, e.g. 1250 gives 1350 and
        // then 1300. A starting value under 500 is reset to 500 instead. An empty field is left
        // alone.
        ivPricePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(task_price_user.getText().toString())){

                    int price=Integer.parseInt(task_price_user.getText().toString());
                    if (price<500){
                        task_price_user.setText("500");
                        ToastUtils.showSafeToast(getActivity(), "任务单价不能低于500积分");
                        return;
                    }else {//需加100  判断加100后的值是否小于500
                        price=price+100;
                        if (price<500){
                            ToastUtils.showSafeToast(getActivity(), "任务单价不能低于500积分");
                            task_price_user.setText("500");
                        }else {
                            task_price_user.setText(String.valueOf(price/100*100));
                        }
                    }
                }
            }
        });
        // Steps the count down by 1 with a floor of 5: 6 gives 5, while 5 gives 4, which is
        // replaced by 5 with a toast. An empty field is left alone.
        ivNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(task_nums_user.getText().toString())){
                    int du=Integer.parseInt(task_nums_user.getText().toString());
                    if (du<5){
                        task_nums_user.setText("5");
                        ToastUtils.showSafeToast(getActivity(), "任务个数不能低于5个");
                        return;
                    }else {//需减1  判断减1后的值是否小于5
                        du=du-1;
                        if (du<5){
                            ToastUtils.showSafeToast(getActivity(), "任务个数不能低于5个");
                            task_nums_user.setText("5");
                        }else {
                            task_nums_user.setText(String.valueOf(du));
                        }
                    }
                }
            }
        });
        // Steps the count up by 1; a starting value under 5 is first reset to 5 with a toast.
        ivNumPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(task_nums_user.getText().toString())){
                    int du=Integer.parseInt(task_nums_user.getText().toString());
                    if (du<5){
                        task_nums_user.setText("5");
                        ToastUtils.showSafeToast(getActivity(), "任务个数不能低于5个");
                        return;
                    }else {//需加1  判断加1后的值是否小于5
                        du=du+1;
                        if (du<5){
                            ToastUtils.showSafeToast(getActivity(), "任务个数不能低于5个");
                            task_nums_user.setText("5");
                        }else {
                            task_nums_user.setText(String.valueOf(du));
                        }
                    }
                }
            }
        });

//底部二维码开始
        final ActivityResultLauncher selectQRImageActivityResultLauncher;
        // Handles the QR picker's result. Only RESULT_CODE_ITEMS with non-null data is used; a
        // cancel or any other code adds nothing. Each chosen ImageItem path is posted to the
        // handler under the QR message code.
        selectQRImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (data != null ) {
                        boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        for (int i = 0; i < images.size(); i++) {
                            ImageItem imageitem = images.get(i);

                            Message message = new Message();//通过handler通知刷新图片列表
                            message.what = -1431655766;
                            message.obj = imageitem.path;
                            handler.sendMessage(message);
                        }

                    }
                }
            }
        });
        // Any tap in the QR grid opens the picker; the tapped position is not used.
        gv_qrimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(),ImageGridActivity.class);
                selectQRImageActivityResultLauncher.launch(intent);
            }
        });
//底部二维码结束


        //开始接收对应广告图片的点击事件，底部用以显示的图片
        final ActivityResultLauncher selectImageActivityResultLauncher;
        // Same flow as the QR picker, but messages carry the sample-image code, so the handler
        // appends to datas and refreshes the bottom grid.
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
                    if (data != null ) {
                        boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        for (int i = 0; i < images.size(); i++) {
                            ImageItem imageitem = images.get(i);

                            Message message = new Message();//通过handler通知刷新图片列表
                            message.what = -1145324613;
                            message.obj = imageitem.path;
                            handler.sendMessage(message);
                        }

                    }
                }
            }
        });
        // Any tap in the bottom grid opens the picker for sample images.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(),ImageGridActivity.class);
                selectImageActivityResultLauncher.launch(intent);
            }
        });



        // Disabling before the request keeps repeated taps from sending several template requests;
        // requestTaskData re-enables it after a successful load.
        task_getmodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task_getmodel.setEnabled(false);
                requestTaskData();

            }
        });
        // Shows the explanation through the banner request, which opens a page only when the
        // server returns exactly one banner.
        task_noun_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBannerData();
            }
        });



        // Validates the form in a fixed order and fills tcm as it goes. Each failed check shows a
        // toast and returns, so submitTaskData runs only after every check passes. Fields set on
        // tcm before a later check fails stay set for the next attempt.
        task_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date startDate=new Date();//任务开始时间
                Date endDate=new Date();//任务结束时间
                // One timestamp t serves both as the creation time and as the base of the end
                // time.
                Long t = System.currentTimeMillis();
                startDate.setTime(t);
                // The QR grid accepts 2 images, but only 1 may be submitted.
                if (datas_qrimg.size()>1){
                    ToastUtils.showSafeToast(getActivity(), "二维码图片最多上传1张");
                    return;
                }
                // The bottom grid accepts 4 images, but at most 3 may be submitted.
                if (datas.size()>3){//用户上传示例图片最多上传3张
                    ToastUtils.showSafeToast(getActivity(), "用户示例图片不能大于3张!");
                    return;
                }
                if (task_nums_user.getText().toString().length()>4){
                    ToastUtils.showSafeToast(getActivity(), "任务数量过多");
                    return;
                }
                if (task_price_user.getText().toString().length()>6){
                    ToastUtils.showSafeToast(getActivity(), "任务单价过高");
                    return;
                }
                System.out.println(TAG+"task_nums_user.getText().toString().length():"+task_nums_user.getText().toString().length()+"    task_price_user.getText().toString().length():"+task_price_user.getText().toString().length());
                // A 4-digit count together with a 6-digit price is refused outright, e.g. 1000 ×
                // 100000.
                if (task_nums_user.getText().toString().length()==4&&task_price_user.getText().toString().length()==6){
                    ToastUtils.showSafeToast(getActivity(), "总金额过大");
                    return;
                }
                // The checks nest in this order: title, introduction, price, count, validity time;
                // the else branches at the end carry each failure message.
                if (!"".equals(task_title_user.getText().toString())){
                    tcm.setMainTitle(task_title_user.getText().toString());
                    tcm.setMainTasklink(task_link_user.getText().toString());//任务链接，任务口令和任务二维码至少要填入一种，提交时校验
                    if (!"".equals(task_content_user.getText().toString())){
                        tcm.setMainIntroduction(task_content_user.getText().toString());
                        if (!"".equals(task_price_user.getText().toString() )){
                            // Submission requires a price of at least 100 and a multiple of 100,
                            // e.g. 150 is refused and 200 passes; the stepper buttons use 500 as
                            // their floor instead.
                            if (Integer.parseInt(task_price_user.getText().toString())<100){
                                ToastUtils.showSafeToast(getContext(), "任务单价不能低于100");
                                return;
                            }else if (Integer.parseInt(task_price_user.getText().toString())==0){
                                ToastUtils.showSafeToast(getContext(), "任务单价不能为0");
                                return;
                            }else if (Integer.parseInt(task_price_user.getText().toString())%100!=0){
                                ToastUtils.showSafeToast(getContext(), "任务单价需为 100 的整数倍");
                                return;
                            }
                            tcm.setMainTaskunitprice(Integer.parseInt( task_price_user.getText().toString()));//金额
                            // A count must be filled and at least 5, otherwise the "不能低于5个" branch
                            // further down is taken.
                            if (!"".equals(task_nums_user.getText().toString())&&Integer.parseInt(task_nums_user.getText().toString())>=5){
                                tcm.setMainTasknum(Integer.parseInt( task_nums_user.getText().toString()));//数量
                                int balance;
                                try {
                                    // A null or non-numeric balance, e.g. a failed or unfinished
                                    // balance request, aborts the submit and asks for the balance
                                    // again.
                                    balance = Integer.parseInt(rechargepoint);
                                } catch (NumberFormatException e) {
                                    ToastUtils.showSafeToast(getActivity(), "服务器繁忙，请稍后重试");
                                    requestRechargePoint();
                                    return;
                                }
                                // The total cost must fit the balance: price 500 × count 10 = 5000
                                // against a balance of 4000 is refused.
                                if (Integer.parseInt(task_nums_user.getText().toString())*Integer.parseInt(task_price_user.getText().toString())>balance){
                                    ToastUtils.showSafeToast(getActivity(), "积分不足，请充值后使用");
                                    return;
                                }
                                tcm.setMainTaskfrequency(60);//任务频率固定设置为60
                                if (!"".equals(task_valide_time.getText().toString())){
                                    // Validity must be 1 to 24 hours; 0 and anything above 24 are
                                    // refused.
                                    if (Integer.parseInt( task_valide_time.getText().toString())>24){
                                        ToastUtils.showSafeToast(getContext(), "任务有效时长不能超过24小时");
                                        return;
                                    }else  if (Integer.parseInt( task_valide_time.getText().toString())==0){
                                        ToastUtils.showSafeToast(getContext(), "任务有效时长不能为0");
                                        return;
                                    }
                                    // Hours to milliseconds: 24 × 3600 × 1000 = 86,400,000 ms,
                                    // added to t to give the end time.
                                    Long l=new Long(Integer.parseInt( task_valide_time.getText().toString()))*3600l*1000l;
                                    endDate.setTime(t+l);
                                    tcm.setMainEndtime(endDate);
                                    // With a template loaded, the price may not fall below the
                                    // template's unit price, e.g. 300 against a template price of
                                    // 500 is refused.
                                    if (isgetmodel) {//说明获取了任务模板
                                        if (Integer.parseInt(task_price_user.getText().toString()) < tcmm.getMainTaskunitprice()) {
                                            ToastUtils.showSafeToast(getContext(), "任务单价过低，请大于模板价格:" + String.valueOf(tcmm.getMainTaskunitprice()));
                                            return;
                                        }
                                    }
                                    // At least one of a task link or a QR image is required; after
                                    // that the cost flag from the watchers must be set.
                                    if ("".equals(task_link_user.getText().toString())&&datas_qrimg.size()==0){
                                        ToastUtils.showSafeToast(getActivity(), "口令和二维码请至少上传一种");
                                        return;
                                    }else if (!iscanpush){
                                        ToastUtils.showSafeToast(getActivity(), "使用积分过大");
                                        return;
                                    }
                                    // The checkbox maps to 1 when checked and 0 when not.
                                    if (!contract_checkbox.isChecked()){
                                        tcm.setMainIsneeduserid(0);
                                    }else {
                                        tcm.setMainIsneeduserid(1);
                                    }

                                    // The creator is the user held by the application singleton,
                                    // the same source used for the balance request.
                                    EnjoyshopApplication app = EnjoyshopApplication.getInstance();
                                    String username = app.getUser_2().getUsername();

                                    tcm.setMainCreatuser(username);//任务创建者
                                    tcm.setMainCreatdep(1);//任务创建机构
                                    tcm.setMainType(mainType);//设置任务类型
                                    tcm.setMainReviewer("");//默认审核人为空字符串
                                    tcm.setMainImgurl("");//图片绝对地址在后台提交功能写入
                                    tcm.setMainReviewtime(new Date());//日期在json序列化不能为空
                                    tcm.setMainQRimgurl("");//二维码绝对地址在后台提交功能写入
                                    tcm.setMainId("");//主键编号在后台新增功能写入
                                    tcm.setMainIsuse("n");//需审核的，设为禁用状态
                                    tcm.setMainCreat(startDate);//任务创建时间


                                    // Reached only when every check above has passed.
                                    submitTaskData();
                                }else {//开始天数有效性校验
                                    ToastUtils.showSafeToast(getContext(), "任务有效时间不能为空");
                                    return;
                                }
                            }else {//任务数量校验
                                ToastUtils.showSafeToast(getContext(), "单次发布任务数量不能低于5个");
                                return;
                            }
                        }else {//任务单价校验
                            ToastUtils.showSafeToast(getContext(), "任务单价不能为空");
                            return;
                        }
                    }else {//任务内容校验
                        ToastUtils.showSafeToast(getContext(), "任务简介不能为空");
                        return;
                    }
                }else {//任务名校验
                    ToastUtils.showSafeToast(getContext(), "任务标题不能为空");
                    return;
                }

            }
        });
    }

    /**
     * Supplies the layout that BaseFragment inflates for this screen.
     */
    @Override
    public int getContentResourseId() {
        return R.layout.task_push;
    }
    /**
     * Changes the type used by the next template request and the next upload; a form already
     * filled from a template keeps its old values.
     */
    public void setmainType(String mainType) {
        this.mainType=mainType;

    }
}
