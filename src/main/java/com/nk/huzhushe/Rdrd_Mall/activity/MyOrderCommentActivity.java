/*
 * Lets the user rate one goods order and post a text review for it. init parses the order from the
 * intent extra "itemClickGoods", shows its first title image and its name, and starts an
 * asynchronous fetch of the user's login record into sl. It also fills the rating tags. The tag
 * listener keeps the current selection, joined with "#", in selectcomment. The submit handler
 * requires a rating and some text, fills the shared comment bean, disables the button and posts
 * it. The comment's account name is read from sl at submit time. If the user-info reply has not
 * arrived yet, or came back as "fail", sl is still the object created with the field.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsComment;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;
import okhttp3.Call;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

public class MyOrderCommentActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    /**
     * Ends in a space so that log text concatenated after it stays readable.
     */
    private String TAG="MyOrderCommentActivity ";

    /**
     * Replaced in init by the order parsed from the intent. The screen closes if that parse yields
     * null.
     */
    private BaiChuangHuiGoodsOrder goodsorder=new BaiChuangHuiGoodsOrder();
    /**
     * One bean is reused for every submit. Each submit overwrites all of its fields before
     * posting.
     */
    private BaiChuangHuiGoodsComment comment=new BaiChuangHuiGoodsComment();
    /**
     * Holds the selected ratings joined by "#". The empty string means nothing is selected, and
     * submit is refused while it stays empty.
     */
    private String selectcomment="";
    /**
     * Replaced by requestUserData when a non-"fail" reply arrives. Until then, submit takes the
     * username from this default object.
     */
    public Sys_login sl=new Sys_login();

    @BindView(R.id.iv_view)
    public ImageView iv_view;
    @BindView(R.id.text_title)
    public TextView text_title;

    @BindView(R.id.et_goodscomment)
    public EditText et_goodscomment;

    @BindView(R.id.single_flow_layout)
    public TagFlowLayout mSingleTagFlowLayout;
    @BindView(R.id.submit_comment)
    public Button submit_comment;


    /**
     * Labels shown as rating tags. getCommentCat appends the three entries once per init.
     */
    private List<String> strings=new ArrayList<>();

    public StringTagAdapter mStringTagAdapter1;


    /**
     * A non-static inner class, so it can write the activity's selectcomment field directly.
     */
    public class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MyOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> mList) {
            System.out.println(TAG+"已选列表");
            // Each callback replaces the stored value with the whole current selection, so
            // deselecting every tag brings it back to "".
            selectcomment=getRightsStr(mList);
        }
    }
    /**
     * 把list转换成以#分隔的字符串
     */
    private String getRightsStr(List<String> list) {
        // An empty selection returns "" at once, which is what the submit check tests for.
        if (list.size() == 0) return "";
        String str = "";
        for (String s : list) {
            // For ["好评", "中评"] the loop builds "好评#中评#"; the next line drops the trailing "#" to
            // give "好评#中评".
            str += s + "#";
        }
        return !"".equals(str) ? str.substring(0, str.length() - 1) : str;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_comment;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // These settings take effect only when init() is called at the end of the chain.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);             //设置titleBar的布局
        immersionBar.statusBarDarkFont(true);            //状态栏字体和导航栏图标设为深色
        immersionBar.statusBarColor(R.color.colorWhite); //设置状态栏颜色
        immersionBar.init();
    }



    /**
     * Builds the adapter over the three labels and attaches it to the flow layout. The subscribe
     * listener is registered on the adapter afterwards.
     */
    private void getCommentCat()
    {
        strings.add("好评");
        strings.add("中评");
        strings.add("差评");
        mStringTagAdapter1 = new StringTagAdapter(this,strings);
        mSingleTagFlowLayout.setAdapter(mStringTagAdapter1);
        mStringTagAdapter1.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
    }
    @Override
    public void init() {
        Bundle bundle_goodsorderdata = getIntent().getExtras();//初始化数据
        // The order arrives as a JSON string under the key that MyOrdersActivity also uses when it
        // opens an order.
        goodsorder= JSON.parseObject(bundle_goodsorderdata.getString("itemClickGoods"), BaiChuangHuiGoodsOrder.class);
        // Returning right after finish() keeps the view setup and requests below from running
        // without an order.
        if(goodsorder==null)
        {
            finish();
            return;
        }
        initDateView();
        EnjoyshopApplication.getInstance();
        User user=EnjoyshopApplication.getUser_2();
        // Asynchronous call; sl is filled in later, when the reply arrives on its callback.
        requestUserData(user);
        getCommentCat();
        submit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating must be chosen before anything is sent.
                if("".equals(selectcomment)){
                    ToastUtils.showSafeToast(MyOrderCommentActivity.this,"请选择好评、中评或差评");
                    return;
                }
                // The text is not trimmed, so only a truly empty field is rejected.
                if("".equals(et_goodscomment.getText().toString()))
                {
                    ToastUtils.showSafeToast(MyOrderCommentActivity.this,"请填写评价信息");
                    return;
                }
                // The id, user image and comment image are sent as empty strings. The date is the
                // device's current time, and the like count and liked flag start at 0.
                comment.setCommentId("");
                comment.setCommentGoodsid(goodsorder.getGoodsId());
                comment.setCommentUseraccount(sl.getUsername());
                comment.setCommentUserimg("");
                comment.setCommentContent(et_goodscomment.getText().toString());
                comment.setCommentImg("");
                comment.setCommentData(new Date());
                comment.setCommentType(selectcomment);
                comment.setCommentLikenum(0);
                comment.setCommentIsliked(0);

                // Stops a second post while the first is in flight. Every reply, success or
                // failure, turns it back on.
                submit_comment.setEnabled(false);//上传成功前不能点击提交按钮
                // The button stays disabled until one of the callbacks below re-enables it.
                PushComment(comment);//提交内容
            }
        });
    }

    private void initDateView()
    {
        // Several image URLs may be packed into one "#"-separated string. Only the first one is
        // shown, for example "a.jpg#b.jpg" becomes "a.jpg"; a string without "#" is used whole.
        String goodstitleimg=goodsorder.getGoodsTitleimgurl();
        if(goodstitleimg.contains("#"))
        {
            String[] test=goodstitleimg.split("#");
            goodstitleimg=test[0];
        }
        // Rounds the image corners through CornersTransform with the value 20 before Glide draws
        // into iv_view.
        RequestOptions options = new RequestOptions().transform(new CornersTransform(20));
        Glide.with(this).load(goodstitleimg).apply(options).into(iv_view);
        text_title.setText(goodsorder.getGoodsName());
    }

    /**
     * Posts to UsableUrl + "put_comment" with three parameters: the username, the whole comment
     * serialized as JSON under "postclass", and the order id of the order on this screen.
     */
    private void PushComment(BaiChuangHuiGoodsComment commentinfo) {

        String goods =  JSON.toJSONString(commentinfo);

        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "put_comment")
                .addParams("username",commentinfo.getCommentUseraccount())
                .addParams("postclass",goods)
                .addParams("orderid",goodsorder.getOrderId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"PushComment onError", true);
                        submit_comment.setEnabled(true);
                        ToastUtils.showSafeToast(MyOrderCommentActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.d(TAG,"PushComment onResponse response:"+ response, true);
                        // After trimming, a reply of exactly "fail" is treated as failure and the
                        // user can retry. Any other text counts as success and closes the screen.
                        if("fail".equals(response.trim()))
                        {
                            submit_comment.setEnabled(true);
                            ToastUtils.showSafeToast(MyOrderCommentActivity.this,"网络异常，请稍后重试！");
                        }else{
                            submit_comment.setEnabled(true);//完成操作按钮变成可以点击
                            ToastUtils.showSafeToast(MyOrderCommentActivity.this,"评价成功！");
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the user's record from UsableUrl + "get_userinfo" by username. The JSON reply is
     * parsed into sl.
     */
    private void requestUserData(User user) {
        LogUtil.d(TAG,"requestUserData start", true);
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl+"get_userinfo")
                .addParams("username",user.getUsername())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On a network error sl is left unchanged.
                        LogUtil.d(TAG,"requestUserData onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.d(TAG,"requestUserData onResponse response:"+ response, true);
                        // A "fail" reply also leaves sl as it was.
                        if ("fail".equals(response.trim())) return;
                        sl=JSON.parseObject(response, Sys_login.class);
                    }
                });
    }


}
