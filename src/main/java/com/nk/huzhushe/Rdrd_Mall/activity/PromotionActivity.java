/*
 * Shows promotion cards in a ViewPager. init records the screen size and builds a registration
 * link that carries the current user name, then requests banner data from the server. The response
 * is parsed into BannerBean objects, and each banner image is downloaded on a background thread
 * and wrapped in a CardItem with that link. Only after every card is built is the filled adapter
 * attached to the pager, with a shadow page transformer, on the UI thread.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.CardPagerAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.CardItem;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.ShadowTransformer;
import com.nk.huzhushe.Utils.HttpUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PromotionActivity extends BaseActivity implements View.OnClickListener {

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private ViewPager mViewPager;
    /**
     * Screen size read in init; every card gets these same dimensions.
     */
    private int windowWidth,windowHeight;
    /**
     * Registration link built in init and given to every card; it must be set before the request
     * starts because the card thread reads it.
     */
    private String qrstr;
    private List<BannerBean> banners=new ArrayList<>();


    /**
     * Asks the server for banners of type 2. A body that is exactly "fail" after trimming leaves
     * the pager without an adapter, and a request error is only logged.
     */
    private void requestPromotionData() {
       OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_rdrdbanner")
                .addParams("type","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "requestPromotionData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestPromotionData onResponse", true);

                if("fail".equals(response.trim())){
                    return;
                }
                banners= JSON.parseArray(response.trim(), BannerBean.class);
                // Image downloads are blocking network calls, so they run off the main thread, one
                // banner after another.
                new Thread(){
                    @Override
                    public void run() {
                        mCardAdapter = new CardPagerAdapter();
                        Bitmap imgbitmap;
                        CardItem ci;
                        for (BannerBean bb: banners){
                            LogUtil.d(TAG, "titles:"+bb.getName()+"    images:"+bb.getImgUrl(), true);
                            imgbitmap= HttpUtils.getBitmapWithUrl(bb.getImgUrl());
                            ci=new CardItem(bb.getImgUrl(), R.string.app_name,windowWidth,windowHeight,imgbitmap,null,qrstr);
                            mCardAdapter.addCardItem(ci);
                        }
                        // The pager receives the adapter on the main thread once all cards are
                        // added (卡片加载完成).
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
                                mViewPager.setAdapter(mCardAdapter);
                                mViewPager.setPageTransformer(false, mCardShadowTransformer);
                                // Keeps up to three pages on each side of the current one alive
                                // for the shadow transformer.
                                mViewPager.setOffscreenPageLimit(3);
                            }
                        });
                    }
                }.start();
            }
        });
    }

      @Override
    public void init() {
      EnjoyshopApplication.getInstance();
      String userName = EnjoyshopApplication.getUser_2().getUsername();
      // For a user named user123 and base URL U, the link is U followed by
      // registerweb?master=user123.
      qrstr=EnjoyshopApplication.UsableUrl+"registerweb?master="+userName;
      WindowManager manager = getWindowManager();
      windowWidth = manager.getDefaultDisplay().getWidth();
      windowHeight=manager.getDefaultDisplay().getHeight();


        mViewPager= (ViewPager) findViewById(R.id.viewPager);
          requestPromotionData();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_promotion;
    }




    @Override
    public void onClick(View view) {

    }
}
