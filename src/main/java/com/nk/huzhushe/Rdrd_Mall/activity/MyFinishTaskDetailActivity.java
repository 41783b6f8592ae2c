/*
 * Shows one submitted answer to a task together with the task it answers. init reads the answer as
 * JSON from the "task" intent extra, splits its '#'-joined text into image entries for the answer
 * grid and banner titles, and fills in the user id and the get and submit times. It then requests
 * the parent task by id. The callback fills the title, reward, introduction and link, and appends
 * sample and QR image URLs to grid lists that init must create before the request starts. The copy
 * button puts whatever link text is shown onto the clipboard.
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
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.RdrdCatgoryAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.youth.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

/**
 * Views are reached two ways: fields annotated with BindView are filled by the binding class, and
 * setupViews looks up those same ids again along with the unannotated views.
 */
public class MyFinishTaskDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    public View viewHeader;
    private String TAG= "TaskReviewActivity ";
    private TextView taskuserid;
    private TextView gettasktime;
    private TextView submittasktime;
    private LinearLayout review_info;
    private LinearLayout review_noinfo;
    private LinearLayout rv_taskreview_bottom;
    private GridView gv_img_answer;
    public RecyclerView mRecyclerView;
    private Button taskreview_report;
    private Button taskreview_nopass;
    private Button taskreview_pass;

    private String mainid="";
    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;
    private List<String> datas_qrimg;
    private List<String> datas_reference;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    private Banner mBanner;
    private RdrdCatgoryAdapter mAdatper;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_answer;

    private int answervalue=0;
    /**
     * Used as nowanswer+1 to number the submission in each banner title.
     */
    private int nowanswer=0;

    private List<TaskCenterAnswer> tca_list=new ArrayList<TaskCenterAnswer>();
    /**
     * Answer image URLs in submission order, one per '#' piece of the answer text; titles runs in
     * parallel, so entry i of titles describes image i.
     */
    private List<String> images = new ArrayList<>();
    private List<String>  titles = new ArrayList<>();
    private String submittime="";
    private List<HomeCampaignBean> datas = new ArrayList<>();
    /**
     * Renders year-month-day and 24-hour time down to seconds for the banner titles and
     * submittime.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Replaced in init by the parsed intent extra; its task id drives getTaskBytaskid and its
     * timestamps feed showheadinfo.
     */
    public TaskCenterAnswer tca = new TaskCenterAnswer();
    /**
     * Replaced by the server reply in getTaskBytaskid and read on the UI thread after that.
     */
    public TaskCenterMain tcm = new TaskCenterMain();

    /**
     * Backing list of the answer grid; it is null until init creates it, so setGridView must not
     * run earlier.
     */
    private List<String> datas_answer;

    /**
     * Fetches the task this answer belongs to and sends the answer's task id as the mainid query
     * parameter. A network error only shows a toast. A trimmed reply of exactly "fail" is ignored
     * and leaves the task views as laid out. Any other reply is parsed as a TaskCenterMain, and
     * the views are updated on the UI thread.
     */
    private void getTaskBytaskid() {

         final  String urlmainid = EnjoyshopApplication.getInstance().UsableUrl+ "gettask_bymainid";
        final String username =  EnjoyshopApplication.getInstance().getUser_2().getUsername();;
        OkHttpUtils.get().url(urlmainid).addParams("mainid",tca.getTaskId()).build().
                execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e,int id)
                    {
                        ToastUtils.showSafeToast(MyFinishTaskDetailActivity.this,"网络异常，请稍后重试") ;
                    }
                    @Override
                    public void onResponse(String response,int id)
                    {
                        String flag=response.toString().trim();
                        LogUtil.d(TAG,"requestTaskData response:"+response,true);
                        if("fail".equals(flag))
                        {

                        }
                        else{
                            // tcm is replaced before the Runnable is posted, so the Runnable reads
                            // the freshly parsed task.
                            tcm =  JSON.parseObject(response, TaskCenterMain.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("TaskCenterMainModel mainType:"+tcm.getMainType()+"  getMainTitle:"+tcm.getMainTitle()
                                            +"  getMainTasklink:"+tcm.getMainTasklink()+"  getMainTaskunitprice:"+tcm.getMainTaskunitprice());
                                    task_title_rec.setText(tcm.getMainTitle());
                                    task_compensation_me.setText("赏金："+tcm.getMainTaskunitprice()+"积分");
                                    task_brief_detail.setText(tcm.getMainIntroduction());

                                    // The link row is made visible and task_link is filled only
                                    // when the link is not the empty string.
                                    if(!"".equals(tcm.getMainTasklink())){
                                        task_link_layout.setVisibility(View.VISIBLE);
                                        task_link.setText(tcm.getMainTasklink());
                                    }

                                    // Image URLs are joined with '#': "a#b" gives two entries,
                                    // while "" gives one empty entry, which is skipped here.
                                    String imgurls[] = tcm.getMainImgurl().split("#");
                                    System.out.println("imgurls size:"+imgurls.length);
                                    // Entries are appended to datas_reference rather than
                                    // replacing it; for "s1#s2" two URLs are added.
                                    if(imgurls.length>0 && imgurls[0].length()>0){
                                        for(int i=0;i<imgurls.length;i++){
                                            System.out.println("imgurls:"+imgurls[i]);
                                            datas_reference.add(imgurls[i]);
                                        }
                                    }

                                    // QR images follow the same '#' rule, and the QR section is
                                    // made visible only when the first piece is non-empty: "q1#q2"
                                    // shows the section with two images, while "" leaves it as
                                    // laid out.
                                    String qrimgurls[] = tcm.getMainQRimgurl().split("#");
                                    System.out.println("qrimgurls size:"+qrimgurls.length);
                                    if(qrimgurls.length>0 && qrimgurls[0].length()>0){
                                        qrimg_linearlayout.setVisibility(View.VISIBLE);
                                        for(int i=0;i<qrimgurls.length;i++){
                                            System.out.println("qrimgurls:"+qrimgurls[i]);
                                            datas_qrimg.add(qrimgurls[i]);
                                        }
                                    }
                                    // Both grids are notified even when nothing was added, so each
                                    // redraws from its current list.
                                    gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
                                    gridViewAddImgesAdpter_reference.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                });
    }

    @BindView(R.id.task_title_rec)
    public  TextView task_title_rec;
    @BindView(R.id.task_compensation_me)
    public  TextView task_compensation_me;
    @BindView(R.id.task_link)
    public  TextView task_link;
    @BindView(R.id.task_brief_detail)
    public  TextView task_brief_detail;
    @BindView(R.id.task_link_copy)
    public  Button task_link_copy;
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;
    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;
    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;
    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_finish_task_detail;
    }



    private void initToolbar() {
        mToolBar.setTitle("提交的任务详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void setBannerData() {
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(50000);
        mBanner.start();
    }



    private void setBannerRecyclerViewData() {
        mAdatper = new RdrdCatgoryAdapter(datas);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.addItemDecoration(new DividerItemDecortion());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdatper.addHeaderView(viewHeader);
    }
    /**
     * Copies images into the answer grid's list, clearing it first so repeated calls do not
     * duplicate entries; answer text "u1#u2" leaves datas_answer as [u1, u2]. The caller must
     * notify the adapter afterwards.
     */
    private void setGridView(){
        datas_answer.clear();
        for(int i=0;i<images.size();i++){
            datas_answer.add(images.get(i));
        }
    }
    /**
     * When called from init, which is already on the main thread, runOnUiThread runs the Runnable
     * at once, so datas_answer and its adapter must exist before this call.
     */
    private void setUIinfo_Withdata(){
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
     * Must run before any view is touched. It looks up the remaining views by id and builds the
     * banner header, whose Banner loads each image through GlideImageLoader.
     */
    private void setupViews() {
        review_info=  (LinearLayout) findViewById(R.id.review_info);
        review_noinfo=  (LinearLayout)findViewById(R.id.review_noinfo);
        rv_taskreview_bottom=  (LinearLayout) findViewById(R.id.rv_taskreview_bottom);
        taskuserid=(TextView)findViewById(R.id.taskuserid);
        gettasktime=(TextView) findViewById(R.id.gettasktime);
        submittasktime=(TextView) findViewById(R.id.submittasktime);
        gv_img_answer = (GridView) findViewById(R.id.gv_img_answer);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_img);

        taskreview_report =(Button)findViewById(R.id.taskreview_report);
        taskreview_nopass =(Button)findViewById(R.id.taskreview_nopass);
        taskreview_pass =(Button)findViewById(R.id.taskreview_pass);

        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false,
        // so the header is not added to any view here.
        viewHeader = LayoutInflater.from(this).inflate(R.layout.task_review_banner, (ViewGroup) mRecyclerView.getParent(), false);
        mBanner = (Banner) viewHeader.findViewById(R.id.reviewbanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());

        task_title_rec=(TextView)findViewById(R.id.task_title_rec);
        task_compensation_me=(TextView)findViewById(R.id.task_compensation_me);
        task_link_copy=(Button) findViewById(R.id.task_link_copy);
        task_link=(TextView)findViewById(R.id.task_link);
        task_brief_detail=(TextView)findViewById(R.id.task_brief_detail);
        task_link_layout=(LinearLayout)findViewById(R.id.task_link_layout);

        qrimg_linearlayout=(LinearLayout) findViewById(R.id.qrimg_linearlayout);
        gv_img_qr = (GridView) findViewById(R.id.gv_img_qr);
         gv_img_sample = (GridView) findViewById(R.id.gv_img_sample);
        task_visiable = (LinearLayout) findViewById(R.id.task_visiable);
    }

    /**
     * The Banner passes each entry of its image list as path, and Glide loads that URL into the
     * given ImageView.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
    /**
     * Fills the user id, get time and submit time from tca. Both timestamps must be non-null
     * because getTime is called on them. The user id line is left unchanged when the id is the
     * empty string.
     */
    private void showheadinfo(){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the millisecond value is carried over, so the formatted text shows both the date
        // and the time of day.
        java.util.Date date1=new java.sql.Date(tca.getAnswerGettime().getTime());
        java.util.Date date2= new java.sql.Date(tca.getAnswerCreat().getTime());
        if(!"".equals(tca.getAnswerUserid())){
            taskuserid.setText("助力ID："+tca.getAnswerUserid());}
        gettasktime.setText("接收时间："+sdf.format(date1).toString());
        submittasktime.setText("提交时间："+sdf.format(date2).toString());
    }
    /**
     * Runs setup in a fixed order: parse the extra, find the views, build the answer data, create
     * the three grids, and only then start the task request, whose callback writes to the sample
     * and QR lists.
     */
    @Override
    public void init() {


        // The extras and the "task" string are expected to be present; a JSON string that parses
        // to null closes the screen before any view is looked up.
        Bundle extras = getIntent().getExtras();
        String answer = extras.getString("task");
        System.out.println(TAG + "answer:" + answer);
        tca = JSON.parseObject(answer, TaskCenterAnswer.class);
        if (tca == null) {
            finish();
            return;
        }
        setupViews();
        initToolbar();
        java.util.Date date2= new java.sql.Date(tca.getAnswerCreat().getTime());
        // Each '#' piece becomes one image and one title. For "u1#u2" the titles are numbered 第1张图
        // and 第2张图 and carry the same submit time. An empty answer text still yields one empty
        // entry, since splitting "" gives one element.
        String answertext[] = tca.getAnswerText().split("#");
        submittime = dateFormat.format(date2);
        for(int i=0;i<answertext.length;i++){
            images.add(answertext[i]);
            titles.add("第"+String.valueOf(nowanswer+1)+"个提交"+"    第"+
                    String.valueOf(i+1)+"张图"+ "    提交时间："+dateFormat.format(date2) );
        }

        datas_answer = new ArrayList<>();
        gridViewAddImgesAdpter_answer = new GridViewReferenceImgesAdpter(datas_answer,this);
        gv_img_answer.setAdapter(gridViewAddImgesAdpter_answer);
        setUIinfo_Withdata();

        // Created before getTaskBytaskid runs, because its callback appends to datas_qrimg and
        // datas_reference and notifies these adapters.
        datas_qrimg = new ArrayList<>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg,this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference,this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        getTaskBytaskid();
        // Reads task_link at click time, so the result depends on whether the task reply has
        // filled it; empty text gives a toast instead of a copy.
        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copyedit = task_link.getText().toString();
                if(copyedit.equals("")){
                    ToastUtils.showSafeToast(MyFinishTaskDetailActivity.this,"口令链接不存在") ;
                }else{
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label",copyedit));
                    ToastUtils.showSafeToast(MyFinishTaskDetailActivity.this,"已复制") ;}
            }
        });
    }
    /**
     * Keeps the base class setup, then places the toolbar below the status bar, asks for dark
     * status-bar icons and sets the primary colour; the settings are applied by the final init()
     * call.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarDarkFont(true,0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }
}
