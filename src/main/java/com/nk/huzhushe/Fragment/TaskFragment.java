/*
 * Hosts the task hall: a ViewPager with a matching tab strip pages between a basic-task fragment
 * and a long-term-task fragment, and a bottom button opens a task-management dialog for a
 * logged-in user. Clipboard text can be matched against marker phrases to open a popup activity.
 * Two request methods send a given text and the username to the server and turn a JSON reply into
 * a task bean for the next screen. The shared beans tcm, tmi and tcl hold the latest parsed task
 * between a reply and the activity it launches.
 */
package com.nk.huzhushe.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.CustomPopupWindowMainPageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongLocal;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskMainInfo;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import unnamed.TaskManageDialog;

/**
 * 任务大厅主Fragment组件
 */

public class TaskFragment extends BaseFragment{

    /**
     * Prefix for console and LogUtil output; its trailing space separates it from the message.
     */
    private String TAG = "TaskFragment ";

    /**
     * Filled by the view binding from the inflated layout, so these are null before binding and
     * after unbind, and the view code below must run only while bound.
     */
    @BindView(R.id.view_pager_task)
    public ViewPager viewPager;
    @BindView(R.id.tab_title_task)
    public XTabLayout tabTitle;
    private NormalTaskFragment_test normaltask_fragment;//任务大厅下方-基础任务页面
    private SeniorTaskFragment seniortask_fragment;//任务大厅下方-长期任务页面
    @BindView(R.id.tvTaskManage)
    public TextView tvTaskManage;//任务中心下方-》前往任务管理界面的中心按钮
    /**
     * Trimmed login name, captured once at construction; it is empty when nobody was logged in
     * then, and it is sent as the username parameter of both clipboard requests.
     */
    public String username;


    /**
     * Page fragments and their tab titles are kept index-aligned: index 0 holds the basic page and
     * its title, index 1 the long-term ones.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private FragmentAdapter fragmentAdapter;

    private boolean isProcessClipBoard;
    @BindView(R.id.status_bar_view)
    public View mStatus_bar_view;

    /**
     * Reusable task beans: tcm takes a parsed basic-task reply, tmi is filled from it for local
     * storage, and tcl takes a parsed long-term reply; the constructor creates all four, so none
     * is null before a reply arrives.
     */
    private TaskMainInfo tmi;
    private TaskCenterMain tcm;
    private TaskCenterLongLocal tcll;
    private TaskCenterLong tcl;

    public TaskFragment() {
        // With no logged-in user the name falls back to an empty string instead of calling
        // getUsername on null.
        if(EnjoyshopApplication.getInstance().getUser_2() == null){
            this.username = "";
        }else {
            this.username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        }
        this.isProcessClipBoard = true;

        this.tmi = new TaskMainInfo();
        this.tcm = new TaskCenterMain();
        this.tcll = new TaskCenterLongLocal();
        this.tcl = new TaskCenterLong();
    }

    /**
     * Copies each field of the last parsed TaskCenterMain into tmi and stamps NowTime with the
     * current epoch milliseconds, so tcm must be assigned before this runs; the result is what
     * gets serialized to preferences.
     */
    private void Init_TaskMainInfo(){
        this.tmi.setMainId(this.tcm.getMainId());
        this.tmi.setMainTitle(this.tcm.getMainTitle());
        this.tmi.setMainIsuse(this.tcm.getMainIsuse());
        this.tmi.setMainCreat(this.tcm.getMainCreat());
        this.tmi.setMainEndtime(this.tcm.getMainEndtime());
        this.tmi.setMainCreatuser(this.tcm.getMainCreatuser());
        this.tmi.setMainCreatdep(this.tcm.getMainCreatdep());
        this.tmi.setMainType(this.tcm.getMainType());
        this.tmi.setMainReviewer(this.tcm.getMainReviewer());
        this.tmi.setMainTasklink(this.tcm.getMainTasklink());
        this.tmi.setMainTaskunitprice(this.tcm.getMainTaskunitprice());
        this.tmi.setMainTasknum(this.tcm.getMainTasknum());
        this.tmi.setMainTaskfrequency(this.tcm.getMainTaskfrequency());
        this.tmi.setMainImgurl(this.tcm.getMainImgurl());
        this.tmi.setMainIntroduction(this.tcm.getMainIntroduction());
        this.tmi.setNowTime(System.currentTimeMillis());
        this.tmi.setMainQrImgurl(this.tcm.getMainQRimgurl());
        this.tmi.setMainTaskcomlpletednum(this.tcm.getMainTaskcomlpletednum());
        this.tmi.setMainTasknopassednum(this.tcm.getMainTasknopassednum());
        this.tmi.setMainIsneeduserid(this.tcm.getMainIsneeduserid());
    }

    /**
     * Reads only the first item of the primary clip; each step is null-checked, so a missing
     * service, an empty clip or a non-text item leaves the content as the empty string and nothing
     * else happens.
     */
    private void ProcessClipboardContent(Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = null;
        ClipData.Item item = null;
        String ClipboardContent = "";
        if(clipboard != null){
            clip = clipboard.getPrimaryClip();
            if(clip != null){
                item = clip.getItemAt(0);
                if(item != null){
                    if(item.getText() != null){
                        ClipboardContent = item.getText().toString();
                    }
                }
            }
        }
        // Branch order matters: text containing the first marker only logs and stops, even if it
        // also holds a later marker; otherwise the second marker opens the popup for a basic task
        // and the third for a long-term task, each carrying the full clipboard text.
        if(!"".equals(ClipboardContent)&&ClipboardContent != null){
            System.out.println(TAG + "test 07 ClipboardContent:" + ClipboardContent);
            if(ClipboardContent.contains("##打開互助社")){
                System.out.println(TAG + "test 08 打開互助社:");
            }else if(ClipboardContent.contains("福氣多多快樂連連")){
                System.out.println(TAG + "test 09 福氣多多快樂連連:");
                System.out.println(TAG + "have normaltaskhelp");

                Intent intent = new Intent(getActivity(), CustomPopupWindowMainPageActivity.class);
                // CLEAR_TOP closes any activities above an existing popup instance in the task,
                // and NO_ANIMATION suppresses the transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                // The type key separates the basic-task case from the long-term one; title and
                // content are the strings handed to the popup.
                bundle.putString("type", "helpnormaltask");
                bundle.putString("title", "基础任务");
                bundle.putString("content", "您的好友正在发布基础任务，点击立即查看，快速助力好友");
                bundle.putString("ClipboardContent",ClipboardContent);
                intent.putExtras(bundle);
                startActivity(intent,true);
            }else if(ClipboardContent.contains("萬事圓圓微笑甜甜")){
                System.out.println(TAG + "test 10 萬事圓圓微笑甜甜:");
                System.out.println(TAG + "have longtaskhelp");

                Intent intent = new Intent(getActivity(), CustomPopupWindowMainPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                bundle.putString("type", "helplongtask");
                bundle.putString("title", "长期任务");
                bundle.putString("content", "您的好友正在发布长期任务，点击立即查看，快速助力好友");
                bundle.putString("ClipboardContent",ClipboardContent);
                intent.putExtras(bundle);
                startActivity(intent,true);
            }
        }

    }

    /**
     * Sends the clipboard text and the username as query parameters of a GET to the long-term
     * watchword endpoint; the reply is handled in the callback, not on return.
     */
    private void PushClipboardContentLongTask(String ClipboardContent){
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl+"WatchWordLongTaskPut")
                .addParams("username",this.username)
                .addParams("content",ClipboardContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG,"PushClipboardContentLongTask onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"PushClipboardContentLongTask onResponse:" + response.trim(),true);
                        // Replies are compared after trimming: "fail" and "self" each end in a
                        // toast only, and any other reply is taken as task JSON.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(getActivity(),"口令异常");
                        }else {
                            if("self".equals(response.trim())){
                                ToastUtils.showSafeToast(getActivity(),"系统检测到口令为您个人口令，您可通过已发布任务界面查看，暂不支持跳转");
                            }else {

                            // Parsing uses the untrimmed reply; the bean's attribute is set to 1
                            // before it is serialized again and passed under the longtask key.
                            tcl = JSON.parseObject(response, TaskCenterLong.class);

                            Intent intent = new Intent(getActivity(), LongTaskActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Bundle bundle = new Bundle();
                            tcl.setTaskAttribute(1);

                            String json = JSON.toJSONString(tcl);

                            bundle.putString("longtask", json);
                            System.out.println("longtask:" + json);
                            intent.putExtras(bundle);
                            startActivity(intent,true);
                            }
                        }
                    }
                });
    }

    /**
     * Same request and reply rules as the long-term version, but against the basic-task endpoint
     * and ending in PushurlActivity.
     */
    private void PushClipboardContentNormalTask(String ClipboardContent){
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl+"WatchWordNormalTaskPut")
                .addParams("username",this.username)
                .addParams("content",ClipboardContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG,"PushClipboardContentNormalTask onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"PushClipboardContentNormalTask onResponse：" + response.trim(),true);

                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(getActivity(),"口令异常");
                        }else {
                            if("self".equals(response.trim())){
                                ToastUtils.showSafeToast(getActivity(),"系统检测到口令为您个人口令，您可通过已发布任务界面查看，暂不支持跳转");
                            }else {

                                // Order is required: tcm is replaced first, Init_TaskMainInfo
                                // copies it into tmi, and that snapshot is saved under the nowtask
                                // preference key before PushurlActivity opens with only the main
                                // type in its extras.
                                tcm = JSON.parseObject(response,TaskCenterMain.class);
                                Init_TaskMainInfo();
                                String json = JSON.toJSONString(tmi);
                                PreferencesUtils.putString(getContext(),"nowtask",json);

                                StartActivity_Task(tcm.getMainType(),PushurlActivity.class);
                            }
                        }

                    }
                });
    }

    /*-------------------启动基础任务、长期任务界面-------------------*/
    private void StartActivity_Task(String MainType,Class activityName){
        // Opens whatever activity class the caller passes, with one extra, mainType; unlike the
        // popup intents above, it sets no flags.
        Intent intent = new Intent(getActivity(), activityName);

        Bundle bundle = new Bundle();
        bundle.putString("mainType", MainType);
        intent.putExtras(bundle);
        startActivity(intent,true);
    }

    /**
     * Builds the two pages and two tabs, then wires the adapter; it reads tabTitle and viewPager,
     * so it must run after view binding, as init does.
     */
    private void fragmentChange() {
        // 初始化各fragment
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        normaltask_fragment = new NormalTaskFragment_test();
        seniortask_fragment = new SeniorTaskFragment();
        // 将两个fragment加入集合中
        fragmentList.add(normaltask_fragment);
        fragmentList.add(seniortask_fragment);
        // 将两个fragment标题加入标题集合中
        titleList.add("基础任务");
        titleList.add("长期任务");

        XTabLayout.Tab tabTItle_normaltask = this.tabTitle.newTab();
        tabTItle_normaltask.setText("基础任务");
        this.tabTitle.addTab(tabTItle_normaltask);
        XTabLayout.Tab tabTitle_seniortask = this.tabTitle.newTab();
        tabTitle_seniortask.setText("长期任务");
        this.tabTitle.addTab(tabTitle_seniortask);

        // 初始化自定义Adapter适配器
        fragmentAdapter = new FragmentAdapter(this.getChildFragmentManager(), fragmentList,titleList);
        this.viewPager.setAdapter(fragmentAdapter);
        // A limit of 5 exceeds the two pages, so neither page is destroyed when the user swipes
        // away from it.
        this.viewPager.setOffscreenPageLimit(5);
        this.tabTitle.setupWithViewPager(viewPager);
        // Starts on the basic-task tab at index 0.
        this.tabTitle.getTabAt(0).select();
    }

    @Override
    public void lazyInit() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void init() {
        //沉浸栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);//顶部状态栏颜色
        immersionBar.init();

        //初始化fragment的变化
        fragmentChange();

        //任务大厅TaskFragment下方的中心-前往任务管理按钮
        tvTaskManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not from the username captured in the
                // constructor, so logging in after this fragment is built still enables the
                // dialog.
                if(EnjoyshopApplication.getInstance().getUser_2() == null){
                    ToastUtils.showSafeToast(getActivity(),"请登录后操作");
                }else {
                    new TaskManageDialog(getActivity()).show(getChildFragmentManager(), "");
                }
            }
        });
    }

}
