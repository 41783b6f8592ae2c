/*
 * Runs a lucky-wheel draw screen whose background image comes from an ActivityDetail passed as
 * JSON in the intent extra "activity", with a danmaku strip that scrolls other users' reward
 * records. The Timer in timer runs AsyncAddTask every 5 s: when the shared bondInfoList is empty
 * it fetches records from the server, otherwise it drains them into danmaku items. A click
 * requests a draw index; a result from 0 to 7 starts the wheel and schedules AsyncIsTurnStopTask
 * on timer2, which polls the wheel each second until it ends and then shows the reward dialog.
 * onPause cancels both timers and onResume rebuilds them, the watcher only while stopWatchPending
 * is set.
 */
package com.nk.huzhushe.Immersionbar.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nk.huzhushe.Immersionbar.view.LuckyPanView;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.ActivityDetail;
import com.nk.huzhushe.Rdrd_Mall.bean.RewardRecord;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import androidx.appcompat.app.AlertDialog;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.DeltaCounter;
import master.flame.danmaku.danmaku.model.IDanmakus;
import com.bumptech.glide.Glide;
import okhttp3.Call;
import master.flame.danmaku.controller.DrawHandler;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;

public class LuckyPanActivity extends BaseActivity {
    /**
     * Prefix for the state line that AsyncIsTurnStopTask prints on every poll.
     */
    private String TAG = "LuckyPanActivity ";

    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;

    private ImageView mStartBtn;
    private LuckyPanView mLuckyPanView;
    private ImageView ivLuckyBackGround;
    /**
     * Set true by the danmaku view's prepared callback and false in onDestroy; generateSomeDanmaku
     * loops while it stays true.
     */
    private boolean showDanmaku;
    /**
     * Replaced in init by the parsed intent extra; a null parse closes the activity.
     */
    private ActivityDetail activityDetail = new ActivityDetail();

    private Timer timer;
    private Timer timer2;
    /**
     * Written by the requestBondInfo callback, which swaps in a whole new list, and drained item
     * by item by AsyncAddTask on the timer thread.
     */
    private List<RewardRecord> bondInfoList = new ArrayList<>();
    /**
     * Starts at 10, outside 0–7, so if the watcher sees the wheel end before a draw result has set
     * it, the user gets the error toast instead of a reward.
     */
    private int index = 10;
    /**
     * True from the first click until the result dialog's confirm button is pressed or the draw
     * request fails. While true, clicks send no new draw request.
     */
    private boolean isApply = false;
    /**
     * Set when a spin starts and cleared as soon as the watcher task begins running; if onPause
     * cancels timer2 in between, onResume sees it still set and schedules the watcher again.
     * Volatile because it is written and read on different threads.
     */
    private volatile boolean stopWatchPending = false;
    private AlertDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_pan;
    }

    @Override
    public void initView() {
        super.initView();
        ivLuckyBackGround = (ImageView) findViewById(R.id.ivLuckyBackGround);
        mLuckyPanView = (LuckyPanView) findViewById(R.id.id_luckypan);
        mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
        danmakuView = (DanmakuView) findViewById(R.id.mtvBondInfo);
    }

    @Override
    public void init() {
        super.init();
        // The extra holds the ActivityDetail as a JSON string.
        String activity = getIntent().getExtras().getString("activity");
        activityDetail = JSON.parseObject(activity, ActivityDetail.class);

        // Returning here skips the timer and view setup, so no background task is started for a
        // closed screen.
        if (activityDetail == null) {
            finish();
            return;
        }

        Glide.with(LuckyPanActivity.this).load(activityDetail.getActivityDetail()).into(ivLuckyBackGround);

        timer = new Timer();
        // First run after 1 s, then every 5 s.
        timer.schedule(new AsyncAddTask(), 1000, 5000);

        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DeltaCounter timer) {
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                // The view reports prepared only after loading the parser below, so starting here
                // is the earliest point it can draw.
                showDanmaku = true;
                danmakuView.start();
            }
        });

        danmakuContext = DanmakuContext.create();
        // The parser yields an empty Danmakus, so the view starts with no items and every entry
        // arrives through addDanmaku.
        danmakuView.prepare(parser, danmakuContext);

        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first click sends a draw request; clicks made before isApply is reset
                // send nothing.
                if (!isApply) {
                    requestLuckyindex();
                }
                isApply = true;
                if (isApply) {
                    // Every click also shows the start image and calls luckyEnd unless the wheel
                    // already reports it should end, so a click while the wheel spins asks it to
                    // stop.
                    if (!mLuckyPanView.isShouldEnd()) {
                        mStartBtn.setImageResource(R.drawable.start);
                        mLuckyPanView.luckyEnd();

                    }
                }
            }
        });
    }

    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        public IDanmakus parse() {
            IDanmakus mParser = new Danmakus();
            return mParser;
        }
    };

    private void addDanmaku(String content, boolean withBorder) {
        DanmakuView view = danmakuView;
        if (view == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        danmaku.text = content;
        danmaku.type = 5;
        // With a scaledDensity of 2.0, sp2px(18) gives 18 × 2 + 0.5 = 36.5, truncated to 36 px.
        danmaku.textSize = sp2px(18);
        danmaku.textColor = Color.RED;
        // Stamped with the view's current time so the item shows at once rather than at a later
        // point of the timeline.
        danmaku.setTime(view.getCurrentTime());
        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        view.addDanmaku(danmaku);
    }

    private void generateSomeDanmaku() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass draws a random 0–299, shows it written twice (42 gives "4242"), then
                // sleeps that many milliseconds; the loop ends once onDestroy clears showDanmaku.
                while (showDanmaku) {
                    int time = new Random().nextInt(300);
                    String content = "" + time + time;
                    addDanmaku(content, false);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //每5秒执行：列表为空时请求中奖记录，否则逐条显示为弹幕
    public class AsyncAddTask extends TimerTask {
        @Override
        public void run() {
            // The fetch is asynchronous, so fetched records are shown on a later tick at the
            // earliest.
            if (bondInfoList.size() == 0) {
                requestBondInfo();
            } else {
                String reward = "";
                for (int i = 0; i < bondInfoList.size(); i++) {
                    RewardRecord rewardRecord = bondInfoList.get(i);
                    String rewardId = rewardRecord.getRewardId();
                    // An id outside "0"–"7" matches no case, so the text of the previous record is
                    // reused, or an empty string for the first one.
                    switch (rewardId) {
                        case "0":
                            reward = "获得了100000积分";
                            break;
                        case "1":
                            reward = "获得了50000积分";
                            break;
                        case "2":
                            reward = "获得了10000积分";
                            break;
                        case "3":
                            reward = "获得了1000积分";
                            break;
                        case "4":
                            reward = "获得了100积分";
                            break;
                        case "5":
                        case "6":
                        case "7":
                            reward = "感谢参与";
                            break;
                    }
                    final String message = StringUtils.getHideAccount(rewardRecord.getUsername()) + "  " + reward;
                    addDanmaku(message, false);
                    // Removing and stepping i back keeps i at 0, so the list drains from the
                    // front; with the 1 s sleep, five records take about 5 s, and the timer's next
                    // run waits until this one returns.
                    bondInfoList.remove(i);
                    i--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    public class AsyncIsTurnStopTask extends TimerTask {
        @Override
        public void run() {
            // Cleared first so that a pause and resume from here on does not schedule a second
            // watcher.
            stopWatchPending = false;
            while (true) {
                System.out.println(TAG
                        + "mLuckyPanView.isEnd():" + String.valueOf(mLuckyPanView.isEnd())
                        + "  mspeed:" + String.valueOf(mLuckyPanView.getmSpeed())
                        + "  ishouldend:" + String.valueOf(mLuckyPanView.getisShouldEnd()));
                if (mLuckyPanView.isEnd()) {
                    String reward = "";
                    // An index outside 0–7 ends the watch with an error toast and no dialog.
                    if (index > 7 || index < 0) {
                        ToastUtils.showSafeToast(LuckyPanActivity.this,"抽奖异常");
                    } else {
                        switch (index) {
                            case 0:
                                reward = "恭喜您，获得了100000积分";
                                break;
                            case 1:
                                reward = "恭喜您，获得了50000积分";
                                break;
                            case 2:
                                reward = "恭喜您，获得了10000积分";
                                break;
                            case 3:
                                reward = "恭喜您，获得了1000积分";
                                break;
                            case 4:
                                reward = "恭喜您，获得了100积分";
                                break;
                            case 5:
                            case 6:
                            case 7:
                                reward = "很抱歉，该次未中奖，感谢您的参与！";
                                break;
                        }
                        final String finalReward = reward;
                        // The task runs on the Timer thread, so the toast and dialog are posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LuckyPanActivity.this, finalReward, Toast.LENGTH_LONG).show();
                                AlertDialog.Builder builder = new AlertDialog.Builder(LuckyPanActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                builder.setTitle("获奖信息");
                                builder.setMessage(finalReward);
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Returns isApply to false, which lets the next click
                                        // request a new draw.
                                        isApply = false;
                                    }
                                });
                                dialog = builder.create();
                                dialog.show();
                                // With cancel turned off, back presses do not dismiss the dialog,
                                // so the confirm button is the way it closes and resets isApply.
                                dialog.setCancelable(false);
                            }
                        });
                    }

                    // Leaves the poll loop after one result, so each scheduled watcher reports at
                    // most once.
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the generateSomeDanmaku loop.
        showDanmaku = false;
        if (danmakuView != null) {
            danmakuView.release();
            // addDanmaku returns early on a null view, so calls that come after release do
            // nothing.
            danmakuView = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
        if (timer != null) {
            // A cancelled Timer accepts no new tasks, so onResume makes a new one.
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            // timer2 is left non-null; onResume decides from stopWatchPending whether a new
            // watcher is needed.
            timer2.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a view that was prepared and then paused by onPause.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AsyncAddTask(), 1000, 5000);
        }
        if (stopWatchPending) {
            // A fresh Timer is needed because the old one was cancelled in onPause; the watcher
            // again starts after 1 s.
            timer2 = new Timer();
            timer2.schedule(new AsyncIsTurnStopTask(), 1000);
        }
    }

    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of always down.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();

    }

    /**
     * 获得服务器滚动的赠送积分，每5秒一次
     */
    private void requestBondInfo() {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "LuckyBondInfo").build().execute(new StringCallback() {
            @Override
            public void onError(Call okhttpRequest, Exception e, int id) {
                LogUtil.d(mTag, "requestBondInfo onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(mTag, "requestBondInfo onResponse:" + response, true);
                // A "fail" reply leaves the current list in place, so the next tick fetches again
                // if it is empty.
                if ("fail".equals(response.trim())) {
                    return;
                }
                // Replaces the list in one assignment instead of adding to it; AsyncAddTask reads
                // whichever list is current on its next run.
                bondInfoList = JSON.parseArray(response.trim(), RewardRecord.class);
            }
        });
    }

    /**
     * 请求抽奖
     */
    private void requestLuckyindex() {
        User user = EnjoyshopApplication.getInstance().getUser_2();
        // The user's name from the application's stored user is the draw request's only parameter.
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "LuckyIndex").addParams("username", user.getUsername()).build().execute(new StringCallback() {
            @Override
            public void onError(Call okhttpRequest, Exception e, int id) {
                LogUtil.d(mTag, "requestLuckyindex onError", true);
                ToastUtils.showSafeToast(LuckyPanActivity.this, "网络异常，请稍后重试");
                isApply = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(mTag, "requestLuckyindex onResponse:" + response, true);
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(LuckyPanActivity.this, "活跃度读取失败，请稍后重试");
                    // Resetting isApply lets the next click send a new request.
                    isApply = false;
                    return;
                }
                index = Integer.parseInt(response.trim());
                // An index outside 0–7 closes the screen instead of spinning.
                if (index > 7 || index < 0) {
                    finish();
                    return;
                }
                isApply = true;

                // The wheel is started only when idle, and the server's index is passed to it; the
                // button switches to the stop image.
                if (!mLuckyPanView.isStart()) {
                    mStartBtn.setImageResource(R.drawable.stop);
                    mLuckyPanView.luckyStart(index);
                    // Any earlier watcher is cancelled so that only one task polls the wheel.
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    timer2 = new Timer();
                    // Set before scheduling so that a pause before the task runs leaves the flag
                    // up for onResume.
                    stopWatchPending = true;
                    timer2.schedule(new AsyncIsTurnStopTask(), 1000);
                }

            }
        });
    }
}
