/*
 * Shows one goods item received as JSON and lets the user start a free-exchange bargain for it,
 * then shows bargain progress and the list of bargain records. init parses the goods and queries
 * the user's current bargain; that reply sets bargainstate, and showData chooses between the start
 * button (states 0 and 1) and the progress view (state 2). Tapping start sends put_mybargain, and
 * a "fail" reply opens a dialog that can replace the existing bargain through put_mybargainact. A
 * successful start, a successful replacement and state 2 on load all lead to requestBargainRecord,
 * which fills the RecyclerView and switches the screen to the in-progress view.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargainDetail;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.MainAdapter;
import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class GoodsFreeGetActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity implements View.OnClickListener{

    private String TAG="GoodsFreeGetActivity ";

    @BindView(R.id.goodsimg)
    public ImageView goodsimg;

    @BindView(R.id.goodsprice)
    public TextView goodsprice;

    @BindView(R.id.ll_bargainprogress)
    public LinearLayout ll_bargainprogress;

    @BindView(R.id.mianfeinabtn)
    public ImageView mianfeinabtn;

    @BindView(R.id.mianfeinabtn_alredy)
    public ImageView mianfeinabtn_alredy;

    @BindView(R.id.bargainprice_already)
    public TextView bargainprice_already;

    @BindView(R.id.bargainprice_progress)
    public TextView bargainprice_progress;

    @BindView(R.id.ll_kanjia_record)
    public LinearLayout ll_kanjia_record;


    /**
     * The goods shown here, replaced in init by the parsed intent extra; its goods id is compared
     * with nowBargain and is sent when a bargain is started.
     */
    private BaiChuangHuiGoods goodsBean=new BaiChuangHuiGoods();
    /**
     * Bargain returned by put_mybargain or put_mybargainact; only its bargain goods id is used, to
     * fetch the records.
     */
    private BaiChuangHuiGoodsBargain bargainBean=new BaiChuangHuiGoodsBargain();
    /**
     * The user's current bargain from get_mybargainone; showData reads its prices and bargain
     * goods id only in state 2.
     */
    private BaiChuangHuiGoodsBargain nowBargain=new BaiChuangHuiGoodsBargain();

    private int bargainstate=0;//要考虑某些情况  【0表示用户尚未开启免费兑换任务】【1表示用户正在兑换其他商品】【2表示用户正在兑换这个商品】


    @BindView(R.id.mRv)
    public RecyclerView mRv;

    private MainAdapter mMainAdapter;

    /**
     * Bargain records from put_mybargainrecord; the first entry supplies the bargained amount and
     * the progress shown.
     */
    private List<BaiChuangHuiGoodsBargainDetail> gbd_list = new ArrayList<>();

    /**
     * Holds whichever confirmation dialog was built last; both dialogs in this class reuse this
     * field.
     */
    private AlertDialog dialog;

    private List<BaiChuangHuiGoodsBargain> bargaindatas=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_free_get;
    }

    @Override
    public void init() {
        // The goods arrive as a JSON string under "itemClickGoods"; a null parse result closes the
        // screen before any request is made.
        goodsBean = JSON.parseObject(getIntent().getExtras().getString("itemClickGoods"),BaiChuangHuiGoods.class);

        if(goodsBean==null)
        {
            //出现问题
            finish();
            return;
        }

        // showData runs only from this request's response. On a network error only a toast is
        // shown: the bargain state is unknown, so no start button is offered.
        requestMyBargainData(EnjoyshopApplication.getInstance().getUser_2().getUsername());
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        // These settings are only applied at init(), so the later dark-font call with 1f replaces
        // this false value.
        immersionBar.statusBarDarkFont(false);
        //设置透明
        immersionBar.transparentStatusBar();
        immersionBar.transparentNavigationBar();


        //设置状态栏
        immersionBar.statusBarDarkFont(true,1f);
        //设置状态栏颜色
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }



    private void requestMyBargainData(String username) {

        System.out.println("requestMyBargainData "+username);

        // GET with only the username; the reply is either "fail" or one bargain as JSON.
        String url = EnjoyshopApplication.UsableUrl+"get_mybargainone";

        OkHttpUtils.get()
                .url(url)
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.e("二级菜单", e + "", true);
                        ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("二级菜单", response + "", true);

                        String status = response.trim();

                        // A "fail" reply means the user has no bargain, which is state 0.
                        if("fail".equals(status))
                        {
                            bargainstate=0;
                        }
                        else
                        {
                            nowBargain = JSON.parseObject(status, BaiChuangHuiGoodsBargain.class);

                            System.out.println(TAG+"nowBargain:"+nowBargain.getGoodsId()+"    goodsBean："+goodsBean.getGoodsId());

                            // Type 0 marks an active bargain and gives state 1, raised to 2 when
                            // its trimmed goods id equals this goods' trimmed id; any other type
                            // leaves the state at its initial 0.
                            if(nowBargain.getBargainType().intValue()==0)
                            {
                                bargainstate=1;

                                String nb=nowBargain.getGoodsId().trim();
                                String gb=goodsBean.getGoodsId().trim();
                                if(nb.equals(gb))
                                {
                                    System.out.println(TAG+"nb:"+nb+"    gb:"+gb);
                                    bargainstate=2;
                                }
                            }
                        }


                        // The view is drawn only after the state is known, so showData sees the
                        // value just computed.
                        showData();

                    }
                });

    }


    private void showData() {
        // The title image field may hold several URLs joined by "#"; only the first one is loaded.
        String[] titleimg = goodsBean.getGoodsTitleimgurl().split("#");

        System.out.println(TAG + "titleimg:" + titleimg[0]);
        Glide.with(this).
                load(titleimg[0]).
                into(goodsimg);

        // The displayed price is the integer part of the current price times 10000, e.g. 5 shows
        // "50000". requestBargainRecord uses the same scale for progress.
        goodsprice.setText(String.valueOf(goodsBean.getGoodsNowprice().intValue()*10000));

        // States 0 and 1 both offer the start button; in state 1 the server's "fail" reply to a
        // start leads to the replacement dialog in pushBargainGoods.
        if (bargainstate == 0 || bargainstate == 1) {
            System.out.println(TAG + "bargainstate == 0   ||   bargainstate == 1");

            mianfeinabtn.setVisibility(View.VISIBLE);

            // Loads the anim_xintiao animator and runs it on whichever button is visible.
            Animator anim = AnimatorInflater.loadAnimator(this,R.animator.anim_xintiao);
            anim.setTarget(mianfeinabtn);
            anim.start();

        }
        else if(bargainstate==2){

            System.out.println(TAG + "bargainstate == 2");

            mianfeinabtn_alredy.setVisibility(View.VISIBLE);

            ll_bargainprogress.setVisibility(View.VISIBLE);

            Animator anim = AnimatorInflater.loadAnimator(this,R.animator.anim_xintiao);
            anim.setTarget(mianfeinabtn_alredy);
            anim.start();

            bargainprice_already.setText("已砍：" + nowBargain.getBargainPrice() + "积分");

            // Progress uses the bargain's own goods price, both cut to whole numbers before the
            // float division. For example, 300 bargained of 1200 gives 300f/1200*100, shown as
            // "25.00".
            float average =(((float) nowBargain.getBargainPrice().intValue()) / (nowBargain.getGoodsPrice().intValue()))*100f;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String str = decimalFormat.format(average);
            bargainprice_progress.setText("进度：" + str + "%");

            // The records are then fetched by the bargain goods id, and that reply redraws the
            // amount and progress from the first record.
            requestBargainRecord(nowBargain.getBargainGoodsid());
        }
    }

    /**
     * Fetches the records for bargainid and the current username. On success it rebuilds the list
     * and switches the screen to the in-progress view, whichever state the screen was in before.
     */
    private void requestBargainRecord(String bargainid) {

        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        String urlMessage = EnjoyshopApplication.UsableUrl+"put_mybargainrecord";


        OkHttpUtils
                .get()
                .url(urlMessage)
                .addParams("bargainid", bargainid)
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"requestBargainRecord onError",true);

                        ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestBargainRecord response:" + response, true);
                        String status = response.trim();
                        // On "fail" the current view stays as it is and only a toast is shown.
                        if ("fail".equals(status)) {
                            ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常，请稍后重试");
                            return;
                        }
                        else
                        {
                            gbd_list = JSON.parseArray(status, BaiChuangHuiGoodsBargainDetail.class);

                            // A new adapter is created on each call, replacing any list shown
                            // before.
                            mMainAdapter = new MainAdapter();
                            mMainAdapter.openLoadAnimation(2);
                            mMainAdapter.isFirstOnly(false);
                            mRv.setAdapter(mMainAdapter);

                            mMainAdapter.setNewData(gbd_list);

                            ll_bargainprogress.setVisibility(View.VISIBLE);

                            // Swaps the start button for the already-started one, so this method
                            // also completes the change of view after a new bargain is started.
                            mianfeinabtn.setVisibility(View.GONE);
                            mianfeinabtn_alredy.setVisibility(View.VISIBLE);

                            Animator anim = AnimatorInflater.loadAnimator(GoodsFreeGetActivity.this,R.animator.anim_xintiao);
                            anim.setTarget(mianfeinabtn_alredy);
                            anim.start();

                            bargainprice_already.setText("已砍：" + gbd_list.get(0).getBargainPrice() + "积分");

                            // Progress here divides by the displayed price scale rather than the
                            // bargain's goods price. With a first record of 2500 and a current
                            // price of 1, it is 2500f/10000*100, shown as "25.00".
                            float average =(((float) gbd_list.get(0).getBargainPrice().intValue()) / (goodsBean.getGoodsNowprice().intValue()*10000))*100f;
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String str = decimalFormat.format(average);
                            bargainprice_progress.setText("进度：" + str + "%");

                        }
                    }

                });
    }


    @Override
    @OnClick({R.id.mianfeinabtn,R.id.mianfeinabtn_alredy})
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.mianfeinabtn:

                pushBargainGoods();

                break;

            case R.id.mianfeinabtn_alredy:

                //这里只是提示去完成任务，并没有暂停当前任务
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("现在就去做任务，赚佣金还能免费拿商品哦~");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(GoodsFreeGetActivity.this, FragmentThreeActivity.class);
                        startActivity(intent);
                    }
                });

                // The empty listener means this button only closes the dialog.
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dialog = builder.create();
                dialog.show();
                // Set after show so Back and outside taps cannot dismiss the dialog; only its two
                // buttons close it.
                dialog.setCancelable(false);

                break;
        }
    }

    private void pushBargainGoods() {
        //如果用户已经开启了免费兑换，并且开启的就是当前商品
        //此时不向服务器发消息
        if(bargainstate==2)
        {
            ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "该商品正在砍价中，请勿重复操作！");
            return;
        }



        // Sends this goods' id and the trimmed username. A "fail" reply is treated as an existing
        // bargain and opens the replacement dialog; any other reply is parsed as the new bargain.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        String urlMessage = EnjoyshopApplication.UsableUrl+"put_mybargain";

        OkHttpUtils
                .get()
                .url(urlMessage)
                .addParams("goodsid", goodsBean.getGoodsId())
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常");
                        LogUtil.d(TAG, "pushBargainGoods onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "pushBargainGoods response:" + response, true);
                        String status = response.trim();
                        if ("fail".equals(status)) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(GoodsFreeGetActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("确认消息");
                            builder.setMessage("您已有正在砍价的商品，点击确认，将替换砍价商品，原商品砍价信息将被清除！");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    pushBargainGoodsAct();

                                }
                            });

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });

                            dialog = builder.create();
                            dialog.show();
                            dialog.setCancelable(false);

                            return;
                        } else {

                            // Only the new bargain's goods id is used, to load its records and
                            // switch the view.
                            bargainBean =JSON.parseObject(status, BaiChuangHuiGoodsBargain.class);

                            requestBargainRecord(bargainBean.getBargainGoodsid());


                        }
                    }
                });

    }

    /**
     * Runs after the user confirms a replacement: it POSTs the same two parameters to
     * put_mybargainact. On success it follows the same path as a fresh start; on "fail" only a
     * toast is shown.
     */
    private void pushBargainGoodsAct()
    {
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        String urlMessage = EnjoyshopApplication.UsableUrl+"put_mybargainact";

        OkHttpUtils
                .post()
                .url(urlMessage)
                .addParams("goodsid", goodsBean.getGoodsId())
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常");
                        LogUtil.d(TAG, "pushBargainGoodsAct onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "pushBargainGoodsAct response:" + response, true);
                        String status = response.trim();
                        if ("fail".equals(status)) {
                            ToastUtils.showSafeToast(GoodsFreeGetActivity.this, "网络异常，请稍后重试");

                            return;
                        } else {

                            bargainBean = JSON.parseObject(status, BaiChuangHuiGoodsBargain.class);

                            requestBargainRecord(bargainBean.getBargainGoodsid());
                        }
                    }
                });

    }
}
