/*
 * Splash screen that moves on to FragmentThreeActivity once about a second has passed, but only
 * after a background thread has reached the server and, for a stored user, the ban check has
 * allowed login. init starts a one-second timer, then on a background thread probes ServerIp:8080
 * to set EnjoyshopApplication.UsableUrl. With a stored user it also requests the account record
 * and opens the RdrdConnection with its listeners. The timer tick, a tap on ll_time and allowLogin
 * all call jumpActivity, which does nothing until isServerOk and iscanLogin are both true.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Communication.RdrdConnection;
import com.nk.huzhushe.Rdrd_Communication.listener.HeartDectListener;
import com.nk.huzhushe.Rdrd_Communication.listener.HeartLoginListner;
import com.nk.huzhushe.Rdrd_Communication.listener.NewChatMessageListner;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎界面
 */

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SplashActivity";
    public static RdrdConnection conn;

    /**
     * Countdown in ticks: it starts at 2, and the first tick at 1000 ms lowers it to 1, which ends
     * the wait.
     */
    private int duration = 2;
    public Timer timer = new Timer();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Sys_login sl = new Sys_login();
    private boolean accountState = false;

    /**
     * jumpActivity does nothing unless isServerOk is true and iscanLogin is true. Both are
     * written from a background thread and read on the UI thread.
     */
    private boolean isServerOk = false;
    private boolean iscanLogin = true;

    /**
     * Read once when the activity is created; null means no stored user, so init only probes the
     * server.
     */
    public User user = EnjoyshopApplication.getInstance().getUser_2();


    /**
     * A blocking connect with no timeout argument, so callers here run it off the UI thread. Any
     * IOException gives false, and the socket is closed in both cases.
     */
    public static boolean isHostConnectable(String host, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /** The ban check let the user on: jump now if the splash time has already run out. */
    private void allowLogin() {
        // The flag is set before posting, so jumpActivity sees it. duration < 2 means the
        // countdown already ended and found the gate closed, so the jump is retried now; otherwise
        // the coming tick will do it.
        iscanLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (duration < 2) {
                    jumpActivity();
                }
            }
        });
    }

    //判断跳转到哪个activity
    private void jumpActivity() {

        //判断程序是不是第一次运行
        boolean isFirst = PreferencesUtils.getBoolean(SplashActivity.this, "isFirst", true);

        // Returning keeps the splash open; a later tap or allowLogin call tries again.
        if (!isServerOk) {
            return;
        }

        if (!iscanLogin) {
            return;
        }

        // The first run stores isFirst=false; both branches open the same screen.
        if (isFirst) {//为第一次
            PreferencesUtils.putBoolean(SplashActivity.this, "isFirst", false);
            startActivity(new Intent(SplashActivity.this, FragmentThreeActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, FragmentThreeActivity.class));
        }
        // Finishing removes the splash, so back does not return to it.
        finish();
    }


    //设置当前正确的的网址
    private boolean setServerUrl() {

        //先判断当前的ip，能不能够用
        if (isHostConnectable(HttpContants.ServerIp, 8080)) {

            EnjoyshopApplication.UsableUrl = "https://" + HttpContants.ServerIp + "/rdrd_server/";
            isServerOk = true;
        } else {
            // isServerOk is set only in the branch above, so after this toast jumpActivity keeps
            // returning early.
            ToastUtils.showSafeToast(SplashActivity.this, "系统正在升级，请稍后使用");
        }

        return isServerOk;
    }


    public SplashActivity() {
    }

    /**
     * The timer thread only posts; the countdown and jump run on the UI thread.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {// UI thread
                @Override
                public void run() {
                    duration--;
                    if (duration < 2) {
                        // Stops further ticks once the countdown has ended, whether or not the
                        // jump then goes ahead.
                        timer.cancel();
                        jumpActivity();
                    }
                }
            });
        }
    };


    @Override
    public void init() {

        // First tick after 1000 ms, then one every 1000 ms until cancelled.
        timer.schedule(task, 1000, 1000);
        CommuniCationFun communiCationFun = new CommuniCationFun();
        communiCationFun.SocketInit();

        if(user!=null) {
            // For a stored user, login is held back until the ban check answers.
            iscanLogin = false;
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        boolean serverBln = setServerUrl();
                        if (serverBln) {

                            //判断当前用户是否被冻结，是的话，不能登陆
                            new CommuniCationFun().requestUserData(user, new HzsResultCallback<Sys_login>() {
                                @Override
                                public void onSuccess(Sys_login mresponse) {
                                    boolean banned = false;
                                    // A null unseal time means the account has no ban.
                                    if (mresponse.getUnsealtime() != null) {
                                        Long nowtime = new Date().getTime();
                                        Long unsealtime = mresponse.getUnsealtime().getTime();

                                        System.out.println(TAG + "  nowtime:" + String.valueOf(nowtime) +
                                                "   unsealtime:" + String.valueOf(unsealtime));

                                        // A ban counts only while its end is in the future: with
                                        // an unseal time 5000 ms ahead the difference is 5000 > 0,
                                        // so the ban toast shows and iscanLogin stays false.
                                        if (unsealtime - nowtime > 0) {
                                            ToastUtils.showSafeToast(SplashActivity.this, "当前账号已被封禁，解封时间: " + dateFormat.format(mresponse.getUnsealtime()));
                                            iscanLogin = false;
                                            banned = true;
                                        }
                                    }
                                    if (!banned) {
                                        allowLogin();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // An unanswered check does not hold a user back.
                                    allowLogin();
                                }
                            });

                            //连接服务器
                            conn = new RdrdConnection(HttpContants.ServerIp, HttpContants.SocketPort);
                            // The socket connection is opened right after the ban check is sent,
                            // without waiting for its answer.
                            conn.connect();

                            // Clearing listeners first means each of the three below is registered
                            // once on this connection.
                            conn.removeAllMessageListener();//先移除全部的监听
                            conn.addOnMessageListener(new HeartLoginListner());
                            conn.addOnMessageListener(new HeartDectListener());//心跳测试
                            conn.addOnMessageListener(new NewChatMessageListner());//新消息提示


                            // The application keeps the connection so other parts can reach it.
                            EnjoyshopApplication.getInstance().setMyConn(conn);

                        }
                    } catch (IOException e) {
                        // An IOException here is only printed; the gate flags keep their current
                        // values.
                        e.printStackTrace();
                    }

                }
            }.start();
        }else{
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Without a user there is no ban check, and iscanLogin stays true, so only the
                    // server probe gates the jump.
                    setServerUrl();
                }
            }.start();
        }
    }

    @OnClick(R.id.ll_time)
    @Override
    public void onClick(View v) {
        // A tap skips the rest of the countdown; the timer is cancelled so it cannot call
        // jumpActivity again.
        timer.cancel();
        jumpActivity();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_splash_mall;
    }

}
