/*
 * Feedback form: the toolbar's right button checks the feedback text and contact fields, then
 * posts them to the server. Before sending, the text and contact are wrapped with the current user
 * and date in a SuggestionInfoBean. init must look up the EditText views before initToolbar,
 * because the click listener reads them. A "success" reply clears both fields, while a "fail"
 * reply or a network error only shows a toast.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.SuggestionInfoBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

/**
 * Title: MySuggestionsActivity  反馈投诉
 */
public class MySuggestionsActivity extends BaseActivity {
    private String TAG = "MySuggestionsActivity ";
    private EnjoyshopToolBar mToolBar;
    private EditText mysuggestion;
    private EditText mycontacts;
    private TextView suggentiontextnum;
    @Override
    public int getContentResourseId() {
        return R.layout.activity_my_suggestions;
    }
    /**
     * Builds the bean from the validated text and contact, adding the logged-in username and the
     * device's current time, then posts it as a single form parameter.
     */
    private void PushSuggentionInfo(String suggentiontext,String suggentioncon){
        //拿到当前登录用户名
        EnjoyshopApplication.getInstance();
        String authuser = EnjoyshopApplication.getUser_2().getUsername();
        SuggestionInfoBean sibean = new SuggestionInfoBean();
        sibean.setSuggestionuser(authuser);
        sibean.setSuggestiontext(suggentiontext);
        sibean.setSuggestioncontact(suggentioncon);
        sibean.setSuggestiondate(new Date());

        // The whole bean travels as one JSON string under the "suggestion" key, not as separate
        // fields.
        String jsonsi = JSON.toJSONString(sibean);

        OkHttpUtils.post()//
                .url(EnjoyshopApplication.UsableUrl + "SuggestionPost")//
                .addParams("suggestion", jsonsi)//
                .build()//
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call request, Exception e, int id) {

                        LogUtil.d(TAG, "PushSuggentionInfo onError", true);
                        ToastUtils.showSafeToast(MySuggestionsActivity.this, "信息提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "PushSuggentionInfo onResponse:" + response, true);

                        // Only the exact bodies "fail" and "success", after trimming, are acted
                        // on; any other reply gives the user no feedback.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(MySuggestionsActivity.this, "提交信息失败，请稍后重试");
                            return;
                        }
                        if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(MySuggestionsActivity.this, "提交信息成功");
                            // The field clearing is posted to the UI thread because it changes the
                            // EditText views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    /*把页面显示的信息清空*/
                                    mysuggestion.setText("");
                                    mycontacts.setText("");
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Sets the toolbar title and a submit button whose listener validates the input in order: text
     * present, text length, then contact present. The first failed check shows its own toast and
     * stops there.
     */
    private void   initToolbar(){
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("反馈投诉");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拿到本地的信息
                String mes = mysuggestion.getText().toString();
                String con = mycontacts.getText().toString();

                // Only an exactly empty string is rejected, so text made only of spaces passes
                // this check.
                if("".equals(mes)){
                    ToastUtils.showSafeToast(MySuggestionsActivity.this, "提交失败，请填写相关建议或投诉信息后提交");
                    return;
                }

                // length() counts UTF-16 units, so 500 Chinese characters are accepted and 501 are
                // rejected.
                if(mes.length()>500){
                    ToastUtils.showSafeToast(MySuggestionsActivity.this, "提交失败，请输入500字以内文字");
                    return;
                }

                if("".equals(con)){
                    ToastUtils.showSafeToast(MySuggestionsActivity.this, "提交失败，请填写联系方式后提交");
                    return;
                }
                PushSuggentionInfo(mes,con);
            }
        });
    }
    @Override
    public void init() {
        // Views are found before initToolbar runs, since the submit listener reads mysuggestion
        // and mycontacts.
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        mysuggestion = (EditText) findViewById(R.id.mysuggestion);
        mycontacts = (EditText) findViewById(R.id.mycontacts);
        initToolbar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        // Dark status-bar icons, with 0.2 as the fallback darkening amount where dark icons are
        // not supported.
        bar.statusBarDarkFont(true, 0.2f);
        bar.barColor(R.color.colorPrimary);
        bar.init();
    }

}
