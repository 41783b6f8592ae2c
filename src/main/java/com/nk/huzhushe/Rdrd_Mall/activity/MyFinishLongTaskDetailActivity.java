/*
 * Shows the detail of one submitted long-task answer. The answer arrives as JSON in the "task"
 * intent extra, and its '#'-joined image URLs fill the answer grid and header. A GET to
 * LongTaskGetById with the answer's task id then fetches the task itself, and its title, reward,
 * intro, link, sample images and QR images are filled in on the UI thread. init drives the flow:
 * it parses the answer, looks up views, builds the three grid adapters over their lists, then
 * starts the request, so the lists the callback appends to exist before it can run.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.Immersionbar.activity.BaseActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.RdrdCatgoryAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.youth.banner.Banner;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.youth.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

public class MyFinishLongTaskDetailActivity extends BaseActivity {
    private String TAG = "MyFinishLongTaskDetailActivity ";

    public RecyclerView mRecyclerView;

    private LinearLayout review_info, review_noinfo;
    private LinearLayout rv_taskreview_bottom;
    private TextView taskuserid, gettasktime, submittasktime;
    private GridView gv_img_answer;
    private Button taskreview_report, taskreview_nopass, taskreview_pass;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_answer, gridViewAddImgesAdpter_qrimg, gridViewAddImgesAdpter_reference;
    private Banner mBanner;
    private RdrdCatgoryAdapter mAdatper;
    /**
     * Inflated in setupViews from task_review_banner without being attached; it holds mBanner and
     * becomes the RecyclerView header in setBannerRecyclerViewData.
     */
    public View viewHeader;

    private String mainid = "";

    /**
     * nowanswer stays 0 in the code shown, so every banner caption numbers the submission as 1.
     */
    private int answervalue = 0, nowanswer = 0;
    private List<TaskCenterLongAnswer> tca_list = new ArrayList<>();
    /**
     * Backing lists for the answer, sample and QR grids, null until init creates them; the
     * adapters keep these exact list objects, so they are filled in place and not reassigned after
     * the adapters are built.
     */
    private List<String> datas_answer, datas_reference, datas_qrimg;
    /**
     * Submitted answer image URLs built in init; they are copied into datas_answer and are also
     * the banner's image source.
     */
    private List<String> images = new ArrayList<>();
    /**
     * One banner caption per entry of images, at the same index.
     */
    private List<String> titles = new ArrayList<>();
    private String submittime = "";

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private List<HomeCampaignBean> datas = new ArrayList<HomeCampaignBean>();

    /**
     * Replaced in init by the parsed intent extra; its task id keys the server lookup and its
     * times and user id fill the header.
     */
    public TaskCenterLongAnswer tca = new TaskCenterLongAnswer();
    /**
     * Replaced by the parsed server response in getTaskBytaskid.
     */
    public TaskCenterLong tcm = new TaskCenterLong();


    /**
     * Fetches the task this answer belongs to, keyed by tca.getTaskId(), and fills the task half
     * of the screen. A network error only shows a toast, and a body of "fail" leaves the screen
     * unchanged. Any other body is parsed as TaskCenterLong, and the view work runs through
     * runOnUiThread. It appends to datas_reference and datas_qrimg without clearing them first.
     */
    private void getTaskBytaskid() {
        EnjoyshopApplication application = EnjoyshopApplication.getInstance();
        final String username=application.getUser_2().getUsername();
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl+"LongTaskGetById")
                .addParams("mainid", tca.getTaskId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int i) {
                ToastUtils.showSafeToast(MyFinishLongTaskDetailActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                String result = response.toString().trim();
                LogUtil.d(TAG, "requestTaskData response:" + response, true);
                // Only the comparison uses the trimmed text; the untrimmed response is what gets
                // parsed.
                if ("fail".equals(result)) {
                    return;
                }
                tcm= JSON.parseObject(response,TaskCenterLong.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("TaskCenterMainModel mainType:"+tcm.getTaskType()
                                +"  getMainTitle:"+tcm.getTaskTitle()
                                +"  getMainTasklink:"+tcm.getTaskLink()
                                +"  getMainTaskunitprice:"+tcm.getTaskUnitprice());
                        task_title_rec.setText(tcm.getTaskTitle());
                        // For example, a unit price of 5 shows as "赏金：5积分".
                        task_compensation_me.setText("赏金："+tcm.getTaskUnitprice()+"积分");
                        task_brief_detail.setText(tcm.getTaskIntroduction());
                        // The link row is made visible only for a non-empty link; otherwise it
                        // keeps its layout visibility and text.
                        if(!"".equals(tcm.getTaskLink())){
                            task_link_layout.setVisibility(View.VISIBLE);
                            task_link.setText(tcm.getTaskLink());
                        }
                        // image urls are joined with '#'
                        String urls=tcm.getTaskImgurl();
                        // String.split drops trailing empty pieces, but an empty input still
                        // yields one empty element: "" gives [""] and "a#b#" gives ["a","b"]. The
                        // check on the first element, not the length alone, is what skips an
                        // absent image list.
                        String[] imgurls= urls.split("#");
                        System.out.println("imgurls size:"+imgurls.length);
                        if(imgurls.length>0&&imgurls[0].length()>0){
                            for(int i=0;i<imgurls.length;i++) {
                                System.out.println("imgurls:"+imgurls[i]);
                                datas_reference.add(imgurls[i]);
                            }
                        }
                        String qrurls=tcm.getTaskQRimgurl();
                        String[] qrimgurls= qrurls.split("#");
                        System.out.println("qrimgurls size:"+qrimgurls.length);
                        if(qrimgurls.length>0&&qrimgurls[0].length()>0){
                            // The QR section is revealed only when at least one QR URL exists.
                            qrimg_linearlayout.setVisibility(View.VISIBLE);
                            for(int i=0;i<qrimgurls.length;i++) {
                                System.out.println("qrimgurls:"+qrimgurls[i]);
                                datas_qrimg.add(qrimgurls[i]);
                            }
                        }
                        // Both adapters wrap the lists just appended to, so notifying them is
                        // enough to redraw the grids.
                        gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                        gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                    }
                });
            }
        });
    }




    @BindView(R.id.task_title_rec)
    public TextView task_title_rec;
    @BindView(R.id.task_compensation_me)
    public TextView task_compensation_me;
    @BindView(R.id.task_link)
    public TextView task_link;
    @BindView(R.id.task_brief_detail)
    public TextView task_brief_detail;
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;
    @BindView(R.id.task_link_copy)
    public Button task_link_copy;
    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;
    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;
    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;
    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    private void initToolbar() {
        mToolBar.setTitle("提交的任务详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Feeds the answer images and their index-aligned captions to the banner found in setupViews,
     * then starts it; images and titles must already be filled by init.
     */
    private void setBannerData() {
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(50000);
        mBanner.start();
    }

    /**
     * Shows datas through RdrdCatgoryAdapter with the banner header on top; viewHeader must
     * already be inflated by setupViews.
     */
    private void setBannerRecyclerViewData() {
        mAdatper = new RdrdCatgoryAdapter(datas);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.addItemDecoration(new DividerItemDecortion());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdatper.addHeaderView(viewHeader);
    }

    /**
     * Rebuilds datas_answer in place from images, clearing first so repeated calls don't duplicate
     * entries; the list object is kept because the answer adapter holds it.
     */
    private void setGridView(){
        datas_answer.clear();
        for(int i=0;i<images.size();i++) {
            datas_answer.add(images.get(i));
        }
    }

    /**
     * Fills the answer header and answer grid via runOnUiThread; it needs tca parsed, views found
     * and the answer adapter created.
     */
    private void setUIinfo_Withdata() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showheadinfo();
                setGridView();
                gridViewAddImgesAdpter_answer.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up every view by id, including the fields that also carry binding annotations. The
     * banner lives in the separately inflated header, so it is found on viewHeader. Inflating with
     * the RecyclerView's parent but attachToRoot false gives it proper layout params without
     * adding it to that parent.
     */
    private void setupViews(){
        review_info=(LinearLayout)findViewById(R.id.review_info);
        review_noinfo=(LinearLayout)findViewById(R.id.review_noinfo);
        rv_taskreview_bottom=(LinearLayout)findViewById(R.id.rv_taskreview_bottom);
        taskuserid=(TextView)findViewById(R.id.taskuserid);
        gettasktime=(TextView)findViewById(R.id.gettasktime);
        submittasktime=(TextView)findViewById(R.id.submittasktime);
        gv_img_answer=(GridView)findViewById(R.id.gv_img_answer);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerview_img);

        taskreview_report=(Button)findViewById(R.id.taskreview_report);
        taskreview_nopass=(Button)findViewById(R.id.taskreview_nopass);
        taskreview_pass=(Button)findViewById(R.id.taskreview_pass);

        viewHeader = LayoutInflater.from(this).inflate(R.layout.task_review_banner, (ViewGroup) mRecyclerView.getParent(), false);
        mBanner = (Banner) viewHeader.findViewById(R.id.reviewbanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());

        task_title_rec=(TextView)findViewById(R.id.task_title_rec);
        task_compensation_me=(TextView)findViewById(R.id.task_compensation_me);
        task_link_copy=(Button)findViewById(R.id.task_link_copy);
        task_link=(TextView)findViewById(R.id.task_link);
        task_brief_detail=(TextView)findViewById(R.id.task_brief_detail);
        task_link_layout=(LinearLayout)findViewById(R.id.task_link_layout);
        qrimg_linearlayout=(LinearLayout)findViewById(R.id.qrimg_linearlayout);
        gv_img_qr=(GridView)findViewById(R.id.gv_img_qr);
        gv_img_sample=(GridView)findViewById(R.id.gv_img_sample);

        task_visiable=(LinearLayout)findViewById(R.id.task_visiable);
    }

    /**
     * Formats the answer's receive and submit times with dateFormat, so both getters must return
     * non-null values. The user id line is set only when the id is not an empty string; for
     * example, id 123 shows "助力ID：123".
     */
    private void showheadinfo(){
        Date gettaskDate=new Date(tca.getAnswerGettime().getTime());
        Date submittaskDate=new Date(tca.getAnswerCreattime().getTime());
        if(!"".equals(tca.getAnswerUserid()))
            taskuserid.setText("助力ID："+tca.getAnswerUserid());
        gettasktime.setText("接收时间："+dateFormat.format(gettaskDate));
        submittasktime.setText("提交时间："+dateFormat.format(submittaskDate));
    }

    /**
     * Parses the "task" extra, and if it parses to null the activity finishes before any view
     * work. Order matters: views must be found before adapters attach, and datas_answer must exist
     * before setUIinfo_Withdata copies into it. datas_qrimg and datas_reference must exist before
     * getTaskBytaskid, whose callback appends to them.
     */
    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        String answer = bundle.getString("task");
        System.out.println(TAG+"answer:"+answer);
        tca=JSON.parseObject(answer, TaskCenterLongAnswer.class);
        if(null==tca) {
            finish();
            return;
        }

        setupViews();
        initToolbar();
        tca.getAnswerCreattime();
        // For example, "a#b" gives images [a, b] and captions "第1个提交    第1张图 ..." and "第1个提交
        // 第2张图 ...", both with the same formatted submit time.
        Date taskanswertime=new Date(tca.getAnswerCreattime().getTime());
        String urls=tca.getAnswerImgurl();
        String[] imgurls=urls.split("#");
        submittime = dateFormat.format(taskanswertime);
        for (int i=0;i<imgurls.length;i++) {
            images.add(imgurls[i]);
            titles.add("第" + String.valueOf(nowanswer+1) + "个提交    第"+String.valueOf(i+1)+"张图    提交时间："+ dateFormat.format(taskanswertime));
        }

        datas_answer= new ArrayList<String>();

        gridViewAddImgesAdpter_answer = new GridViewReferenceImgesAdpter(datas_answer, this);
        gv_img_answer.setAdapter(gridViewAddImgesAdpter_answer);
        setUIinfo_Withdata();

        datas_qrimg= new ArrayList<String>();

        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

        datas_reference= new ArrayList<String>();

        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        getTaskBytaskid();

        // Copies whatever text the link view shows; an empty text only raises a toast.
        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt=task_link.getText().toString();
                if (txt.equals("")){
                    ToastUtils.showSafeToast(MyFinishLongTaskDetailActivity.this, "口令链接不存在");
                }else {
                    ClipboardManager cmb = (ClipboardManager) MyFinishLongTaskDetailActivity.this.getSystemService(MyFinishLongTaskDetailActivity.this.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", txt));
                    ToastUtils.showSafeToast(MyFinishLongTaskDetailActivity.this, "已复制");
                }
            }
        });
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_finish_long_task_detail;
    }

    /**
     * Banner image loader that passes each path, such as a URL string from images, to Glide to
     * load into the banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
