/*
 * Shows a screen with an image carousel, a scrolling notice line, a four-column grid of task
 * categories and a floating action button. init sets up the status bar and the floating button,
 * fills the notice list locally, and sends two HTTP GETs whose callbacks fill the carousel and the
 * task list. The grid adapter is built over the same task list, so items added later show up after
 * notifyDataSetChanged. Once task data arrives, LoopThread cycles through the notices and posts
 * messages to a Handler, which writes the current notice (the shared field tv_notice) into the
 * marquee view. onDestroy interrupts that thread and drops any pending messages.
 */
package com.nk.huzhushe.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ExclusivePromotionActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.TextCopyWritingActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.TaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.NormalTaskBean;
import com.nk.huzhushe.Rdrd_Mall.bean.NormalTaskBeanBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.MarqueeTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import okhttp3.Call;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.listener.OnBannerListener;
import unnamed.OperationDialog;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class NormalTaskFragment_test extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.banner)
    public Banner mBanner;

    @BindView(R.id.float_btn_edit)
    public FloatingActionButton mFloatingActionButton;

    @BindView(R.id.hotmessage)
    public MarqueeTextView hotmessage;

    @BindView(R.id.recyclerview_normaltask)
    public RecyclerView mRecyclerView_normaltask;

    /**
     * Created in setRecyclerViewData, which init calls right after sending the task request; the
     * task response callback calls notifyDataSetChanged on it.
     */
    private TaskAdapter mAdatper_work;

    private String TAG = "NormalTaskFragment ";

    private String VersionName = "";

    /**
     * Replaced by the parsed banner list. The banner click listener indexes it by carousel
     * position, so its order must match images and titles.
     */
    private List<BannerBean> bblist = new ArrayList<>();

    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Backing list of the grid adapter; the response callback fills it at most once.
     */
    private List<NormalTaskBean> datas_normaltask = new ArrayList<>();

    private List<NormalTaskBeanBean> datas_tmp = new ArrayList<>(); //普通任务

    private List<String> mVFMessagesList; //热点新闻滚动信息

    /**
     * Started only after task data has loaded; onDestroy interrupts it and clears the reference.
     */
    private LoopThread mLoopThread;

    /**
     * Set to true after the first successful task load, after which requestNormalTaskData returns
     * at once.
     */
    public boolean isgetdate = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Interrupting wakes the thread from Thread.sleep, and its catch block then returns,
        // ending the notice loop.
        if (mLoopThread != null) {
            mLoopThread.interrupt();
            mLoopThread = null;
        }
        // A null token removes every pending message, so handleMessage does not touch views after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.normaltask_fragment;
    }

    @Override
    public void lazyInit() {}

    @Override
    public void init() {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();

        initFloatingButton();

        //banner试用的imageloader
        mBanner.setBannerStyle(4);
        // Each carousel image is loaded through GlideImageLoader below.
        mBanner.setImageLoader(new GlideImageLoader());

        // Must exist before requestMessageData adds to it and before LoopThread reads it.
        mVFMessagesList = new ArrayList<>();

        // The notices are added synchronously; the two requests that follow return their results
        // later through callbacks.
        requestMessageData();

        requestBannerData();

        requestNormalTaskData();

        setRecyclerViewData();
    }

    private void initFloatingButton() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // With no logged-in user a toast is shown instead of the dialog.
                if(EnjoyshopApplication.getInstance().getUser_2() == null) {
                    ToastUtils.showSafeToast(getActivity(),"请登录后操作");
                } else {
                    OperationDialog dialog = new OperationDialog("",0,getActivity());
                    dialog.show(getChildFragmentManager(),"");
                }
            }
        });
    }

    /**
     * Adds five fixed notices to the list; no network request is made here.
     */
    private void requestMessageData() {
        mVFMessagesList.add("公告：平台重点治理恶意提交任务图情况");
        mVFMessagesList.add("公告：平台重点治理恶意审核不通过情况");
        mVFMessagesList.add("提示：提交图时请填写正确助力ID辅助审核");
        mVFMessagesList.add("提示：不知道做什么，来活动线报看看吧");
        mVFMessagesList.add("提示：不要忘了选一款免费商品，做任务免费拿商品");
    }

    /**
     * 请求banner数据
     */
    private void requestBannerData() {
        // GET with type=1; the response is expected to be a JSON array of banners.
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_rdrdbanner")
                .addParams("type","1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG,"requestBannerData onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"requestBannerData onResponse",true);
                // The body "fail" (after trimming) means the server could not supply data. In that
                // case the carousel stays unset.
                if("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(getActivity(),"网络不畅，请稍后重试");
                    return;
                }

                bblist = new ArrayList<>();

                // Each parsed entry's name and image URL are appended in order, so index i refers
                // to the same banner in bblist, titles and images.
                bblist = JSON.parseArray(response.trim(), BannerBean.class);

                for (BannerBean bean:bblist) {
                    LogUtil.d(TAG,"titles:" + bean.getName() + "    images:" + bean.getImgUrl(),true);
                    titles.add(bean.getName());
                    images.add(bean.getImgUrl());
                }

                setBannerData();
            }
        });

    }

    /**
     * 请求普通任务数据
     */
    private void requestNormalTaskData() {
        // First guard: it skips the request once a load has succeeded.
        if(true == isgetdate) return;
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_normaltaskinfo")
                .addParams("mainType","get_taskmsg")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG,"requestNormalTaskData onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG,"requestNormalTaskData onResponse response:" + response,true);
                if("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(getActivity(),"获取信息失败，请稍后重试");
                    return;
                }

                // Second guard: if the list already holds items, the response is dropped and the
                // list is not extended twice.
                if(datas_normaltask.size()>0) {
                    ToastUtils.showSafeToast(getActivity(),"重复获取信息");
                    return;
                }

                // Four fields are copied into each NormalTaskBean, and item type alternates by index.
                datas_tmp = JSON.parseArray(response.trim(), NormalTaskBeanBean.class);

                for (NormalTaskBeanBean bean:datas_tmp) {
                    NormalTaskBean tmp = new NormalTaskBean();
                    tmp.setMainType(bean.getMainType());
                    tmp.setMainTaskimgurl(bean.getMainTaskimgurl());
                    tmp.setMainTasknum(bean.getMainTasknum());
                    tmp.setMainHighestprice(bean.getMainHighestprice());
                    // The size is read before the add, so the first, second and third beans get
                    // types 0, 1 and 0.
                    tmp.setItemType(datas_normaltask.size() % 2);
                    System.out.println(TAG + "mainType:" + tmp.getMainType() + "    mainImgurl:" + tmp.getMainTaskimgurl() + "    mainHighestprice:" + String.valueOf(tmp.getMainHighestprice()) + "    mainTasknum:" + String.valueOf(tmp.getMainTasknum()));
                    datas_normaltask.add(tmp);
                }

                System.out.println(TAG + "datas_normaltask size:" + String.valueOf(datas_normaltask.size()));

                // The notices start scrolling only after task data has arrived; if the request
                // fails, the marquee is never filled.
                mLoopThread = new LoopThread();
                mLoopThread.start();
                mAdatper_work.notifyDataSetChanged();

                // Set last, so a "fail" or duplicate response leaves the flag false.
                isgetdate = true;
            }
        });
    }

    /**
     * 对普通任务设置数据
     */
    private void setRecyclerViewData() {
        // Applies the same even/odd item-type rule as the response callback. An empty list skips
        // the loop.
        for (int i = 0; i < datas_normaltask.size(); i++) {
            if (i % 2 == 0) {
                datas_normaltask.get(i).setItemType(0);
            } else {
                datas_normaltask.get(i).setItemType(1);
            }
        }
        mAdatper_work = new TaskAdapter(datas_normaltask);

        mRecyclerView_normaltask.setAdapter(mAdatper_work);
        mRecyclerView_normaltask.addItemDecoration(new DividerItemDecortion());
        // Four cells per row.
        mRecyclerView_normaltask.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mAdatper_work.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data at the clicked position and passes
                // its mainType on to PushurlActivity.
                NormalTaskBean bean = (NormalTaskBean) adapter.getData().get(position);
                StartActivity_Task(bean.getMainType(), PushurlActivity.class);
            }
        });
    }


    /**
     * 设置轮播控件
     */
    private void setBannerData() {
        // images and titles have the same length because the response loop appends to both.
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(5000); //这个地方的5000是指ms，指的是Banner轮播的时间间隔
        // start() is called after the images, titles, indicator and delay are set, so it uses
        // those settings.
        mBanner.start();

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override public void OnBannerClick(int position) {

                if(EnjoyshopApplication.getInstance().getUser_2() == null) {
                    ToastUtils.showSafeToast(getActivity(),"请登录后操作");
                } else {
                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                    Bundle bundle = new Bundle();
                    // The clicked banner is chosen by its name: two names open their own
                    // activities, and any other name does nothing.
                    switch (bblist.get(position).getName()) {
                        case "动态大厅":
                            Intent intent1 = new Intent(getContext(),TextCopyWritingActivity.class);
                            startActivity(intent1);
                            break;
                        case "邀请好友":
                            Intent intent2 = new Intent(getContext(),ExclusivePromotionActivity.class);
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Rounds each carousel image's corners with a radius of 40 pixels.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(40));
            // Glide is given the application context, so the load is not tied to this fragment's
            // lifecycle.
            Glide.with(EnjoyshopApplication.sContext)
                    .load(path)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Passes mainType, entryWay "local" and an empty id as extras to the activity class given.
     */
    private void StartActivity_Task(String mainType,Class Activity) {
        Intent intent = new Intent(getActivity(), Activity);
        Bundle bundle = new Bundle();
        bundle.putString("mainType", mainType);
        bundle.putString("entryWay","local");
        bundle.putString("id","");
        intent.putExtras(bundle);
        startActivity(intent, true);
    }

    /**
     * Written by LoopThread and read by the Handler on the thread that owns it.
     */
    private String tv_notice = "";
    @Override
    public void onClick(View v) {
        // Any view that uses this fragment as its click listener opens SearchActivity.
        Intent intent = new Intent(getContext(),SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Created along with the fragment and bound to that thread's looper; handleMessage runs there
     * and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled; LoopThread sends only that value.
            if(msg.what == 0){
                // The view can already be null after ButterKnife unbinds it.
                if(null != hotmessage) {
                    hotmessage.setEllipsize(TextUtils.TruncateAt.MARQUEE); //跑马灯效果
                    hotmessage.setSingleLine(true);
                    hotmessage.setSelected(true);
                    hotmessage.setFocusable(true);
                    hotmessage.setFocusableInTouchMode(true);
                    // Shows whatever notice LoopThread stored last.
                    hotmessage.setText(tv_notice);
                }
            }
        }
    };

    //Message消息显示线程
    public class LoopThread extends Thread {
        @Override
        public void run() {
            super.run();
            // With an empty list the loop exits at once. Otherwise resetting i after the last
            // message keeps it running until interrupted, every message in turn, 4000 ms apart.
            for (int i = 0; i < mVFMessagesList.size(); i++) {
                // tv_notice is set before the message is sent, so the Handler shows this notice.
                tv_notice = mVFMessagesList.get(i);
                if (i == mVFMessagesList.size() - 1) {
                    i = -1;
                }
                // A fresh Message is used on each pass, because a Message must not be reused once
                // it has been sent.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(4000); //每两条消息的间隔
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption ends the thread here; without the return, the loop would keep
                    // cycling.
                    return;
                }
            }
        }
    }

}
