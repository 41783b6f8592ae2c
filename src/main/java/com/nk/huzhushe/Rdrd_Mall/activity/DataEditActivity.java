/*
 * Shows and edits the signed-in user's profile. init reads a Sys_login JSON from the launching
 * intent, measures the window and binds the views, then asks the server for fresh user info to
 * fill the nickname, account, school and gender labels. Clicks routed through onclick open other
 * screens, clear the cache, pick a birthdate locally, or open a bottom popup for nickname or
 * school. Each popup checks its input, posts it to the server, and on a "success" reply updates
 * the label and closes itself. The sysLogin field is shared by all of these: the server reply
 * replaces it, and its login id keys every update post.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.utils.Utils;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.FileCacheUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import okhttp3.Call;

public class DataEditActivity extends BaseActivity {

    /**
     * The trailing space lets log text be appended straight after the tag.
     */
    private String TAG = "DataEditActivity ";
    /**
     * This default instance is replaced first by the intent JSON in init and then by the server
     * reply in requestUserData. Its login id is what both update posts send, so it must hold a
     * parsed record before any popup submits.
     */
    private Sys_login sysLogin = new Sys_login();
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;//标题

    @BindView(R.id.img_head)
    public CircleImageView img_head;//头像
    private LinearLayout about_app;
    private LinearLayout clean_cache;
    private LinearLayout pushsuggentions;
    private LinearLayout ll_graduateschool;
    private LinearLayout ll_birthdate;
    private LinearLayout nickname_view;
    private LinearLayout account_view;
    private LinearLayout gender_view;
    private LinearLayout customer;
    private LinearLayout btn_logout;
    private TextView about_apptext;
    private TextView clean_cachetext;
    private TextView pushsuggentionstext;
    private TextView customertext;
    private TextView nickname_viewtext;
    private TextView account_viewtext;
    private TextView gender_viewtext;
    private TextView btn_logouttext;
    private TextView tv_graduateschool;
    private TextView tv_birthdate;

    /**
     * Holds the id of the last clicked row, written at the start of onclick.
     */
    private int mCurPosition;
    private PopupWindow mPopupWindow,mPopupWindow_School;
    private View mPopupView,mPopupView_School;

    /**
     * Window width and height in pixels plus the status bar height, all filled in init. Both
     * popups are sized to height minus barheight, so they must be read after init has run.
     */
    private int width = 0;
    private int height = 0;
    private int barheight = 0;


    @Override
    public int getContentResourseId() {
        return R.layout.activity_data_edit;
    }

    @Override
    public void init() {
        // The caller must put the profile JSON under the "itemClickGoods" extra. If the extras
        // bundle is null, the getString call throws here.
        sysLogin = JSON.parseObject(getIntent().getExtras().getString("itemClickGoods"), Sys_login.class);
        // A payload that parses to null asks the activity to finish.
        if(sysLogin == null){
            finish();
        }
        //窗口的宽度和高度
        Integer[] widthAndHeight = Utils.getWidthAndHeight(getWindow());
        width = widthAndHeight[0];
        height = widthAndHeight[1];
        barheight = ImmersionBar.getStatusBarHeight(this);


        EnjoyshopApplication.getInstance();
        EnjoyshopApplication.getUser_2();
        // Views are bound before showView starts the request, because the response callback writes
        // into these TextViews.
        initView();
        initToolbar();
        showView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        bar.init();
    }

    @Override
    public void initView() {
        about_app=findViewById(R.id.about_app);
        clean_cache=findViewById(R.id.clean_cache);
        //意见与投诉
        pushsuggentions=findViewById(R.id.pushsuggentions);
        //院校
        ll_graduateschool=findViewById(R.id.ll_graduateschool);
        //生日
        ll_birthdate=findViewById(R.id.ll_birthdate);
        nickname_view=findViewById(R.id.nickname_view);
        account_view=findViewById(R.id.account_view);
        gender_view=findViewById(R.id.gender_view);
        customer=findViewById(R.id.customer);
        about_apptext=findViewById(R.id.about_apptext);
        clean_cachetext=findViewById(R.id.clean_cachetext);
        pushsuggentionstext=findViewById(R.id.pushsuggentionstext);
        tv_graduateschool=findViewById(R.id.tv_graduateschool);
        tv_birthdate=findViewById(R.id.tv_birthdate);
        nickname_viewtext=findViewById(R.id.nickname_viewtext);
        account_viewtext=findViewById(R.id.account_viewtext);
        gender_viewtext=findViewById(R.id.gender_viewtext);
        customertext=findViewById(R.id.customertext);
    }


    /**
     * The generated binding class routes every listed id here through a debouncing listener.
     * account_view and gender_view have no case, so their clicks reach default and do nothing.
     */
    @OnClick({R.id.img_head_view, R.id.about_app, R.id.clean_cache, R.id.pushsuggentions, R.id.ll_graduateschool, R.id.ll_birthdate, R.id.nickname_view, R.id.account_view, R.id.gender_view, R.id.customer, R.id.Passwd_Modification})
    public void onclick(View view) {
        mCurPosition = view.getId();
        switch (view.getId()) {
            case R.id.img_head_view:      //头像
                startActivity(new Intent(DataEditActivity.this, SelectHeadImageActivity.class), true);
                break;
            case R.id.about_app:
                getPackageName();
                startActivity(new Intent(DataEditActivity.this, AboutUsActivity.class), true);
                break;
            case R.id.clean_cache:
                //清除缓存
                clearCache();
                break;
            case R.id.pushsuggentions:
                startActivity(new Intent(DataEditActivity.this, MySuggestionsActivity.class), true);
                break;
            case R.id.ll_graduateschool:
                // A width of -1 is MATCH_PARENT. The height is the window minus the status bar:
                // for example, 1920 - 72 gives a 1848-pixel popup anchored to the bottom.
                showPopup_School(Gravity.BOTTOM,-1,height-barheight,R.style.BottomAnimation);
                break;
            case R.id.ll_birthdate:
                selectTimeDialog();
                break;
            case R.id.nickname_view:
                System.out.println(TAG+"width:"+String.valueOf(width)+"    height:"+String.valueOf(height)+"    statusbarheight:"+String.valueOf(barheight));
                showPopup(Gravity.BOTTOM,-1,height-barheight,R.style.BottomAnimation);
                break;
            case R.id.customer:
                startActivity(new Intent(DataEditActivity.this, CustomerServiceActivity.class), true);
                break;
            case R.id.Passwd_Modification:
                startActivity(new Intent(DataEditActivity.this, Passwd_ModificationActivity.class), true);
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        mToolBar.setTitle("资料编辑");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Reads the user kept by the application. If it is null, showUser skips both the avatar load
     * and the server request.
     */
    private void showView(){
        EnjoyshopApplication.getInstance();
        User user = EnjoyshopApplication.getUser_2();
        showUser(user);
    }

    private void showUser(User user) {
        if (user != null) {
            String logo_url = user.getLogo_url();
            System.out.println(TAG+"Logo_url:"+logo_url);
            GlideUtils.portrait(this, logo_url, img_head);
            requestUserData(user);
        }
    }

    /**
     * Sends a GET with the username. onError only logs, so a failed request leaves the labels at
     * their layout defaults.
     */
    private void requestUserData(User user) {
        LogUtil.d(TAG,"requestUserData start",true);
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl+"get_userinfo")
                .addParams("username",user.getUsername())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG,"requestUserData onError",true);


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"requestUserData onResponse response:"+response,true);
                // A trimmed reply of exactly "fail" is the server's error signal. Any other reply
                // is parsed as Sys_login JSON, and that result replaces the intent copy.
                if("fail".equals(response.trim())){
                    ToastUtils.showSafeToast(DataEditActivity.this,"网络异常");
                    return;
                }

                sysLogin = JSON.parseObject(response, Sys_login.class);
                // An empty nickname or school keeps the layout's placeholder text instead of
                // blanking the label.
                if(!"".equals(sysLogin.getNickname()))nickname_viewtext.setText(sysLogin.getNickname());
                account_viewtext.setText(sysLogin.getUsername());
                if(!"".equals(sysLogin.getGraduateschool()))tv_graduateschool.setText(sysLogin.getGraduateschool());
                // Gender codes are 0 for not set (prompt text), 1 for male and 2 for female. Any
                // other value leaves the label unchanged.
                if(sysLogin.getSexual()==0){
                    gender_viewtext.setText("设置性别");
                }else if(sysLogin.getSexual()==1){
                    gender_viewtext.setText("男");
                }else if(sysLogin.getSexual()==2){
                    gender_viewtext.setText("女");
                }

            }
        });
    }

    /**
     * Posts the login id and the new nickname. Only a trimmed "success" reply updates the label
     * and closes the popup. A "fail" reply shows a toast, while any other reply or a network error
     * leaves the popup open with no change.
     */
    private void PushUserDate_NickName(final String nickname){
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl+"put_nickinfo")
                .addParams("loginid",String.valueOf(sysLogin.getLoginId()))
                .addParams("nickname",nickname)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG,"PushUserDate_NickName onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"PushUserDate_NickName onResponse",true);
                if("fail".equals(response.trim()))ToastUtils.showSafeToast(DataEditActivity.this,"网络异常，请稍后重试");
                else if("success".equals(response.trim())){
                    ToastUtils.showSafeToast(DataEditActivity.this,"修改成功");
                    nickname_viewtext.setText(nickname);
                    EnjoyshopApplication.getInstance();
                    // Keeps the application-wide login record in step, so other screens reading
                    // getSysLogin see the new nickname.
                    if(EnjoyshopApplication.getSysLogin()!=null){
                        EnjoyshopApplication.getInstance();
                        EnjoyshopApplication.getSysLogin().setNickname(nickname);
                    }

                    // The null and isShowing checks let this callback run safely if the popup was
                    // already closed before the reply arrived.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Works the same way as the nickname post, but sends "school" to put_schoolinfo and closes the
     * school popup. No application-wide copy is updated here.
     */
    private void PushUserDate_graduateschool(final String school){
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl+"put_schoolinfo")
                .addParams("loginid",String.valueOf(sysLogin.getLoginId()))
                .addParams("school",school)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG,"PushUserDate_graduateschool onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"PushUserDate_graduateschool onResponse",true);
                if("fail".equals(response.trim()))ToastUtils.showSafeToast(DataEditActivity.this,"网络异常，请稍后重试");
                else if("success".equals(response.trim())){
                    ToastUtils.showSafeToast(DataEditActivity.this,"修改成功");
                    tv_graduateschool.setText(school);

                    if (mPopupWindow_School != null && mPopupWindow_School.isShowing()) {
                        mPopupWindow_School.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The size is measured before cleaning so the toast reports the amount removed. If either call
     * throws, the stack trace is printed and no toast appears.
     */
    private void clearCache() {
        try {
            String cacheSize = FileCacheUtils.getCacheSize(getCacheDir());
            FileCacheUtils.cleanInternalCache(this);
            Toast.makeText(this, "本次清理"+cacheSize+"缓存", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //生日：选定的日期显示为 年-月-日
    private void selectTimeDialog(){
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so one is added. For example, month 0 and day 5
                // become "-01-05", and %02d zero-pads single digits.
                tv_birthdate.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    //弹窗显示
    private void showPopup(int gravity, int mDropdownWidth, int Height,int ANIM) {
        // Each call inflates a new view and a new PopupWindow, replacing the fields. Focusable
        // plus outside-touchable lets a tap outside, or the back key, dismiss the popup.
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_nickname, null);
        mPopupWindow = new PopupWindow(mPopupView, mDropdownWidth, Height);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These two settings let the soft keyboard open for the EditText and resize the popup
        // content instead of covering it.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping disabled, the window may extend past the screen bounds and sit under the
        // system bars.
        mPopupWindow.setClippingEnabled(false);

        mPopupWindow.setAnimationStyle(ANIM);
        // The popup is anchored to the decor view with no offset, so gravity alone places it.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);

        //activity窗口变暗
        backgroundAlpha(0.5f);
        // Whichever way the popup closes (close button, outside tap, back key or a successful
        // post), this restores full opacity after the 0.5 dimming above.
        mPopupWindow.setOnDismissListener(() -> onPopupDismiss());

        // Listeners are attached after showAtLocation, so the popup view already belongs to a
        // shown window when post is queued.
        updatePopupView();
    }

    private int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with rounding. At density 1.5, 3dp gives 4.5 + 0.5 = 5.0, which
        // becomes 5. Without the 0.5 the cast would truncate values like 4.7 down to 4.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void onPopupDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Changes the alpha of the whole activity window, so everything behind the popup fades
     * together.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void updatePopupView() {
        ImmersionBar.getNavigationBarHeight(this);
        ImmersionBar.getNavigationBarWidth(this);
        if (mPopupView != null) {
            // Pads the popup's own toolbar by the status bar height, because the popup is drawn
            // unclipped from the top of the screen.
            ImmersionBar.setTitleBar(this, mPopupView.findViewById(R.id.toolbar)
            );
            View rlContent = mPopupView.findViewById(R.id.rlContent);
            // These lookups assume popup_nickname contains rlContent with these child ids. A
            // missing id yields null and throws when a listener is set.
            EditText new_nickname=rlContent.findViewById(R.id.new_nickname);//输入框
            TextView btn_dataedit=rlContent.findViewById(R.id.btn_dataedit);//提交按钮

            ImageView btnClose = rlContent.findViewById(R.id.ivPopupWindowClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });

            btn_dataedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input is trimmed first, so only spaces counts as empty. After trimming,
                    // up to 20 characters are accepted, and 21 or more are rejected with a toast.
                    String nickname = new_nickname.getText().toString().trim();
                    if("".equals(nickname)){
                        ToastUtils.showSafeToast(DataEditActivity.this,"请输入昵称");
                    }else{
                        if(nickname.length()>20){
                            ToastUtils.showSafeToast(DataEditActivity.this,"昵称过长");
                        }else{
                            // sysLogin is updated before the post is sent, whatever the server
                            // later replies.
                            sysLogin.setNickname(nickname);
                            PushUserDate_NickName(nickname);
                        }
                    }
                }
            });

            // Posting defers the layout change until the popup view is attached and laid out, so
            // getLayoutParams returns the parent's params.
            mPopupView.post(() -> fixPopupLayout(rlContent));
        }

    }

    // 重新设置弹窗内容区的布局参数
    private void fixPopupLayout(View rlContent) {
        if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
        }

        // The cast assumes rlContent's parent is a RelativeLayout. Setting the same params again
        // asks for a new layout pass at the popup's final size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        rlContent.setLayoutParams(layoutParams);

    }
    //弹窗显示
    private void showPopup_School(int gravity, int mDropdownWidth, int Height,int ANIM) {
        // Mirrors showPopup but uses separate fields, so the nickname popup and the school popup
        // each keep their own window and dismiss callback.
        mPopupView_School = LayoutInflater.from(mActivity).inflate(R.layout.popup_graduateschool, null);
        mPopupWindow_School = new PopupWindow(mPopupView_School, mDropdownWidth, Height);
        mPopupWindow_School.setOutsideTouchable(true);
        mPopupWindow_School.setFocusable(true);
        mPopupWindow_School.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow_School.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow_School.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow_School.setClippingEnabled(false);

        mPopupWindow_School.setAnimationStyle(ANIM);
        mPopupWindow_School.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);

        //activity窗口变暗
        backgroundAlpha(0.5f);
        // Restores window opacity when the school popup closes, in the same way as the nickname
        // popup.
        mPopupWindow_School.setOnDismissListener(() -> onSchoolPopupDismiss());

        updatePopupView_School();
    }
    private void onSchoolPopupDismiss() {
        backgroundAlpha(1f);
    }
    private void updatePopupView_School() {
        ImmersionBar.getNavigationBarHeight(this);
        ImmersionBar.getNavigationBarWidth(this);
        if (mPopupView_School != null) {
            ImmersionBar.setTitleBar(this, mPopupView_School.findViewById(R.id.toolbar)
            );
            View rlContent = mPopupView_School.findViewById(R.id.rlContent);
            // The popup_graduateschool layout reuses the nickname layout's ids for its input,
            // submit and close views, so the same lookups work on either layout.
            EditText new_nickname=rlContent.findViewById(R.id.new_nickname);//输入框
            TextView btn_dataedit=rlContent.findViewById(R.id.btn_dataedit);//提交按钮

            ImageView btnClose = rlContent.findViewById(R.id.ivPopupWindowClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow_School.dismiss();
                }
            });

            btn_dataedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same rules apply as for the nickname: the trimmed text must be non-empty
                    // and at most 20 characters before the post is made.
                    String nickname = new_nickname.getText().toString().trim();
                    if("".equals(nickname)){
                        ToastUtils.showSafeToast(DataEditActivity.this,"请输入毕业院校");
                    }else{
                        if(nickname.length()>20){
                            ToastUtils.showSafeToast(DataEditActivity.this,"院校名称过长");
                        }else{
                            sysLogin.setGraduateschool(nickname);
                            PushUserDate_graduateschool(nickname);
                        }
                    }
                }
            });

            // Defers the layout fix in the same way as the nickname popup, after the school popup
            // is attached.
            mPopupView_School.post(() -> fixSchoolPopupLayout(rlContent));
        }

    }

    // 重新设置弹窗内容区的布局参数
    private void fixSchoolPopupLayout(View rlContent) {
        if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
        }

        // The same RelativeLayout cast and re-layout apply here as in fixPopupLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        rlContent.setLayoutParams(layoutParams);

    }

}
