/*
 * Shows a small pop-up screen whose content depends on the 'type' extra of the starting intent:
 * either a local task notice with an acknowledgement button, or a help prompt that offers to open
 * a task found from a copied watchword. init() reads the extras into the type, title, content and
 * ClipboardContent fields, and the 'watch now' listener later reads type and ClipboardContent to
 * choose one of two HTTP GET requests. Each request sends the username, which the constructor
 * reads from the application's user, together with the watchword, and the server answers 'fail',
 * 'self' or a JSON task. For a JSON task the screen opens the matching task page, empties the
 * clipboard and closes itself.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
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

import com.bumptech.glide.Glide;
import okhttp3.Call;

public class CustomPopupWindowMainPageActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity{//自定义弹窗显示
    @BindView(R.id.ivDialogImage)
    public ImageView ivDialogImage;//本地图片

    @BindView(R.id.llLocalTaskLayout)
    public LinearLayout llLocalTaskLayout;
    @BindView(R.id.tvTaskTitle)
    public TextView tvTaskTitle;
    @BindView(R.id.tvTaskCentent)
    public TextView tvTaskCentent;
    @BindView(R.id.tvLocalTaskEnsure)
    public TextView tvLocalTaskEnsure;//知道了

    @BindView(R.id.llHelpLayout)
    public LinearLayout llHelpLayout;
    @BindView(R.id.tvTaskPassword)
    public TextView tvTaskPassword;//口令：任务/淘口令
    @BindView(R.id.tvTaskPasswordDetail)
    public TextView tvTaskPasswordDetail;//口令详情：相应任务的名称
    @BindView(R.id.tvWatchCancle)
    public TextView tvWatchCancle;//取消
    @BindView(R.id.tvWatchNow)
    public TextView tvWatchNow;//立即浏览

    private String TAG = "CustomPopupWindowMainPageActivity ";

    private String type="";//类型：localnormaltask、locallongtask、helpnormaltask、helplongtask
    private String title="";
    private String content="";
    /**
     * Watchword sent to the server; only the two help types fill it, so for the local types it
     * stays empty.
     */
    private String ClipboardContent="";

    /**
     * Stays empty when the application has no current user, and in that case requests carry an
     * empty username.
     */
    public String username="";//用户名

    /**
     * Task objects reused across callbacks: tcm and tcl are replaced by each parsed server reply,
     * and tmi is refilled from tcm before it is saved.
     */
    private TaskMainInfo tmi;
    private TaskCenterMain tcm;
    private TaskCenterLongLocal tcll;

    private TaskCenterLong tcl;//长任务

    /**
     * Runs when the activity object is created, before init(), so the username reflects the user
     * at that moment and is not refreshed later.
     */
    public CustomPopupWindowMainPageActivity(){
        if(EnjoyshopApplication.getInstance().getUser_2()!=null){
            username=EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        }

        tmi=new TaskMainInfo();
        tcm=new TaskCenterMain();
        tcll=new TaskCenterLongLocal();
        tcl=new TaskCenterLong();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_popup_window_main_page;
    }

    @Override
    public void init() {
        super.init();
        // Assumes the intent carries extras; if the title or content key is absent, getString
        // returns null and the text view shows nothing.
        Bundle bundle=getIntent().getExtras();
        type=bundle.getString("type");
        // The two local types take identical steps, and so do the two help types. For example,
        // 'helplongtask' hides the local layout, shows the help layout with the watchword title
        // and task name, and loads the help image.
        if("localnormaltask".equals(type)){
            //本地普通任务
            llHelpLayout.setVisibility(View.GONE);
            llLocalTaskLayout.setVisibility(View.VISIBLE);
            title=bundle.getString("title");
            content=bundle.getString("content");
            tvTaskTitle.setText(title);
            tvTaskCentent.setText(content);
            Glide.with(this).load(R.mipmap.wenxintishi).into(ivDialogImage);
        }
        else if("locallongtask".equals(type)){
            //本地长任务
            llHelpLayout.setVisibility(View.GONE);
            llLocalTaskLayout.setVisibility(View.VISIBLE);
            title=bundle.getString("title");
            content=bundle.getString("content");
            tvTaskTitle.setText(title);
            tvTaskCentent.setText(content);
            Glide.with(this).load(R.mipmap.wenxintishi).into(ivDialogImage);
        }
        else if("helpnormaltask".equals(type)){
            //助力普通任务
            llLocalTaskLayout.setVisibility(View.GONE);
            llHelpLayout.setVisibility(View.VISIBLE);
            title=bundle.getString("title");
            content=bundle.getString("content");
            ClipboardContent=bundle.getString("ClipboardContent");
            tvTaskPassword.setText(title);
            tvTaskPasswordDetail.setText(content);
            Glide.with(this).load(R.mipmap.zhulitanchuang).into(ivDialogImage);
        }
        else if("helplongtask".equals(type)){
            //助力长任务
            llLocalTaskLayout.setVisibility(View.GONE);
            llHelpLayout.setVisibility(View.VISIBLE);
            title=bundle.getString("title");
            content=bundle.getString("content");
            ClipboardContent=bundle.getString("ClipboardContent");
            tvTaskPassword.setText(title);
            tvTaskPasswordDetail.setText(content);
            Glide.with(this).load(R.mipmap.zhulitanchuang).into(ivDialogImage);
        }else{
            // An unknown or missing type closes the screen; finish() does not end init(), so the
            // listeners below are still attached.
            finish();
        }
        //知道了按钮
        tvLocalTaskEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //取消
        tvWatchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearClipboardContent();//清除剪切板内容（防止重复跳转）
                finish();//关闭界面
            }
        });
        //立即执行
        tvWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two help types send a request; for any other type a click does nothing.
                if("helpnormaltask".equals(type)){//助力普通任务
                    PushClipboardContentNormalTask(ClipboardContent);//淘口令
                }else if("helplongtask".equals(type)){//助力长任务
                    PushClipboardContentLongTask(ClipboardContent);//淘口令
                }
            }
        });
    }

    /**
     * Sends the watchword to the long-task endpoint and, on a task reply, opens LongTaskActivity
     * with the task as JSON under 'longtask'. On 'fail', 'self' or a network error the screen
     * stays open, so the user can try again or cancel.
     */
    private void PushClipboardContentLongTask(String content){
        OkHttpUtils

                .get()

                .url(EnjoyshopApplication.UsableUrl+"WatchWordLongTaskPut")
                .addParams("username", username)
                .addParams("content", content)//淘口令
                .build()

                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e, int id)
                    {
                        // A network failure is only logged; nothing is shown to the user and the
                        // clipboard is left as it is.
                        LogUtil.d(TAG,"PushClipboardContentLongTask onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        LogUtil.d(TAG,"PushClipboardContentLongTask onResponse:"+response.trim(),true);
                        // The reply is trimmed for comparison, so 'self' followed by a newline
                        // still matches; any other text is treated as task JSON.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(CustomPopupWindowMainPageActivity.this, "口令异常");
                        }else if("self".equals(response.trim())){
                            ToastUtils.showSafeToast(CustomPopupWindowMainPageActivity.this, "系统检测到口令为您个人口令，您可通过已发布任务界面查看，暂不支持跳转");
                        }else{
                            // Parsing uses the raw reply, not the trimmed one.
                            tcl=JSON.parseObject(response,TaskCenterLong.class);
                            Intent intent = new Intent(CustomPopupWindowMainPageActivity.this, LongTaskActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//它可以关掉所要到的界面中间的activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//不使用切换动画
                            Bundle bundle = new Bundle();
                            // Set before serialising, so the value is part of the JSON passed to
                            // LongTaskActivity.
                            tcl.setTaskAttribute(1);
                            String user_string= JSON.toJSONString(tcl);
                            bundle.putString("longtask",user_string);//长任务
                            System.out.println("longtask:"+user_string);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Clearing and finishing come after startActivity, and
                            // ClearClipboardContent catches its own errors, so the task page opens
                            // even if clearing fails.
                            ClearClipboardContent();//清除剪切板里的内容（防止重复跳转）
                            finish();//关闭界面
                        }
                    }
                });

    }

    /**
     * Normal-task counterpart of PushClipboardContentLongTask, with the same replies and toasts. A
     * task reply is instead copied into tmi, saved as JSON in preferences under 'nowtask', and
     * PushurlActivity is opened with the task's main type.
     */
    private void PushClipboardContentNormalTask(String content){
        OkHttpUtils

                .get()

                .url(EnjoyshopApplication.UsableUrl+"WatchWordNormalTaskPut")
                .addParams("username", username)
                .addParams("content", content)//淘口令
                .build()

                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e, int id)
                    {
                        LogUtil.d(TAG,"PushClipboardContentNormalTask onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        LogUtil.d(TAG,"PushClipboardContentNormalTask onResponse："+response.trim(),true);
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(CustomPopupWindowMainPageActivity.this, "口令异常");
                        }else if("self".equals(response.trim())){
                            ToastUtils.showSafeToast(CustomPopupWindowMainPageActivity.this, "系统检测到口令为您个人口令，您可通过已发布任务界面查看，暂不支持跳转");
                        }else{
                            tcm=JSON.parseObject(response,TaskCenterMain.class);
                            // Must run before serialising; otherwise tmi would still hold the
                            // previous copy or its empty initial state.
                            Init_TaskMainInfo();
                            String user_string= JSON.toJSONString(tmi);
                            PreferencesUtils.putString(CustomPopupWindowMainPageActivity.this,"nowtask",user_string);
                            // PushurlActivity receives only the main type in its extras; the full
                            // task travels through the 'nowtask' preference written just above.
                            StartActivity_Task(tcm.getMainType(),PushurlActivity.class);//跳转任务页面

                            ClearClipboardContent();//清除剪切板里的内容（防止重复跳转）
                            finish();//关闭界面
                        }
                    }
                });

    }

    /**
     * 把服务端返回的任务信息（tcm）复制到tmi中
     */
    private void Init_TaskMainInfo(){
        // Field-by-field copy in which only nowTime is not taken from tcm.
        tmi.setMainId(tcm.getMainId());
        tmi.setMainTitle(tcm.getMainTitle());
        tmi.setMainIsuse(tcm.getMainIsuse());
        tmi.setMainCreat(tcm.getMainCreat());
        tmi.setMainEndtime(tcm.getMainEndtime());
        tmi.setMainCreatuser(tcm.getMainCreatuser());
        tmi.setMainCreatdep(tcm.getMainCreatdep());
        tmi.setMainType(tcm.getMainType());
        tmi.setMainReviewer(tcm.getMainReviewer());
        tmi.setMainTasklink(tcm.getMainTasklink());
        tmi.setMainTaskunitprice(tcm.getMainTaskunitprice());
        tmi.setMainTasknum(tcm.getMainTasknum());
        tmi.setMainTaskfrequency(tcm.getMainTaskfrequency());
        tmi.setMainImgurl(tcm.getMainImgurl());
        tmi.setMainIntroduction(tcm.getMainIntroduction());
        tmi.setNowTime(System.currentTimeMillis());//当前系统的时间戳
        tmi.setMainQrImgurl(tcm.getMainQRimgurl());
        tmi.setMainTaskcomlpletednum(tcm.getMainTaskcomlpletednum());
        tmi.setMainTasknopassednum(tcm.getMainTasknopassednum());
        tmi.setMainIsneeduserid(tcm.getMainIsneeduserid());
    }


    /**
     * 立即执行任务
     * @param type
     * @param className
     *          * 需要跳转的Activity
     */
    private void StartActivity_Task(String type, Class className) {
            // The type argument is the task's main type and is passed under the 'mainType' key;
            // className is the activity to open.
            Intent intent = new Intent(this, className);
            Bundle bundle = new Bundle();
            bundle.putString("mainType", type);
            intent.putExtras(bundle);
            startActivity(intent);//开启页面
    }

    /**
     * Called from the cancel button and after a successful task jump.
     */
    private void ClearClipboardContent(){
        //清空粘贴板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns quietly when no clipboard service is available.
        if (clipboardManager == null)
            return;
        try{
            ClipData data = clipboardManager.getPrimaryClip();
            // The current clip is written back and then replaced with empty text, so afterwards
            // the clipboard holds an empty string; any exception is printed and swallowed, so
            // callers still finish.
            clipboardManager.setPrimaryClip(data);
            clipboardManager.setText("");
        }catch (Exception e){
            System.out.println(TAG+"清除剪切板信息错误");
        }
    }

}
