/*
 * Counts down on a TextView used as a button. Each tick disables it and shows the seconds left,
 * and at the end it shows a string resource and is enabled again. The two short constructors use
 * 61 seconds with one-second ticks. Nothing runs until CountDownTimer's start() is called.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.nk.huzhushe.R;

public class CountTimerView extends CountDownTimer {

    /**
     * 验证码倒计时读秒
     */
    public static final int TIME_COUNT = 61000;
    private TextView btn;
    private int endStrRid;

    public CountTimerView(long millisInFuture, long countDownInterval, TextView btn, int endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public CountTimerView(TextView btn, int endStrRid) {
        super(61000, 1000);
        this.btn = btn;
        this.endStrRid = endStrRid;

    }

    public CountTimerView(TextView btn) {
        super(61000, 1000);
        this.btn = btn;
        this.endStrRid = R.string.code_end;
    }

    @Override
    public void onFinish() {
        btn.setText(endStrRid);
        btn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Integer division truncates, so 45300 ms left shows 45.
        btn.setText(millisUntilFinished / 1000 + " 秒后可重新发送");
    }


}
