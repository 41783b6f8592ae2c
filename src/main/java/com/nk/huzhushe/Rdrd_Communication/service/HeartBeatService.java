/*
 * Keeps the socket link to the server alive with a heartbeat loop on one background thread that
 * wakes once a minute. Each pass sends a heartbeat and raises the shared static heartcount.
 * HeartDectListener sets heartcount back to 0 when the server answers. Once the count passes two,
 * the loop drops the current connection. It then builds a new one on a separate thread, attaches
 * the three listeners and publishes it through EnjoyshopApplication.
 */
package com.nk.huzhushe.Rdrd_Communication.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Communication.RdrdConnection;
import com.nk.huzhushe.Rdrd_Communication.listener.HeartDectListener;
import com.nk.huzhushe.Rdrd_Communication.listener.HeartLoginListner;
import com.nk.huzhushe.Rdrd_Communication.listener.NewChatMessageListner;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;

import java.io.IOException;

/**
 * 心跳服务
 *
 */
public class HeartBeatService extends Service implements Runnable {
    private String TAG = "HeartBeatService ";
    private volatile Thread mThread;//定义一个线程变量
    private volatile boolean stopped = false;
    public RdrdConnection conn;
    //使用一个静态变量来标识是否有服务器返回值
    public static volatile int heartcount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Setting stopped ends the loop at its next check, and the interrupt cuts the one-minute
        // sleep short so that check comes soon.
        stopped = true;
        Thread t = mThread;
        if (t != null) {
            t.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one heartbeat loop thread runs for the service's lifetime.
        if (mThread == null) {
            mThread = new Thread(this);//实例化一个心跳发送线程
            mThread.start();//启动线程
        }
        // Each start command also clears the count, so three more unanswered beats must pass
        // before a reconnect.
        HeartBeatService.heartcount = 0;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                // Example: with no answers, counts 0, 1 and 2 each send a beat and rise to 1, 2
                // and 3. On the fourth pass the count is 3, so the loop reconnects instead of
                // beating.
                if (HeartBeatService.heartcount > 2) {
                    // 心跳过程中出现异常，放弃当前连接，重新创建新的连接
                    conn = EnjoyshopApplication.getMyConn();
                    if (conn != null) {
                        conn.removeAllMessageListener();
                        conn.disConnect();
                    }
                    // The connection is built on its own thread so a slow connect does not hold up
                    // the loop. Old listeners are cleared before the three are added so none is
                    // registered twice.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                System.out.println(TAG + " Reconnect");
                                conn = new RdrdConnection(HttpContants.ServerIp, HttpContants.SocketPort);
                                conn.connect();
                                conn.removeAllMessageListener();
                                conn.addOnMessageListener(new HeartLoginListner());
                                conn.addOnMessageListener(new HeartDectListener());
                                conn.addOnMessageListener(new NewChatMessageListner());
                                EnjoyshopApplication.getInstance().setMyConn(conn);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    //将返回值初始化为1，此时会重新计数计算心跳连接失败次数
                    HeartBeatService.heartcount = 1;
                } else {
                    EnjoyshopApplication app = EnjoyshopApplication.getInstance();
                    User userInfo = app.getUser_2();
                    // Beats are sent only for a cached user with a non-empty name; otherwise the
                    // count stays the same and the loop just sleeps.
                    if (userInfo != null && !"".equals(userInfo.getUsername())) {
                        // 正常业务时期，开始心跳
                        HeartBeatService.heartcount++;
                        CommuniCationFun ex = new CommuniCationFun();
                        ex.sendHeartbeatPackage();//发送一次心跳信息
                    }
                }
                Thread.sleep(60 * 1000);//睡眠
            } catch (InterruptedException | IOException e) {
                e.printStackTrace();
            }
        }
    }
}
