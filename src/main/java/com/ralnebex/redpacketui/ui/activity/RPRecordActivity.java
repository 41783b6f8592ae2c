/*
 * Screen for red packet records. initData reads the switch_record flag, which defaults to true
 * when absent. initView takes the current packet's id, greeting and sender from the SDK receive
 * listener, looks up its views, and calls loadRecords. onDestroy releases the SDK and clears the
 * dialog manager tag.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import unnamed.RPDialogManager;
import unnamed.RecordCallback;
import unnamed.RedPacketSdk;
import unnamed.ResourceIds2;
import unnamed.RpLayoutIds;

public class RPRecordActivity extends RPBaseActivity implements RecordCallback {
    public boolean recordSwitch;
    public String packetId;
    public String packetGreeting;
    public String packetSender;
    public RPTitleBar titleBar;
    public ProgressBar progressBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        recordSwitch = intent.getBooleanExtra("switch_record", true);
    }

    @Override
    public int getLayoutId() {
        return RpLayoutIds.rp_activity_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Precondition: the SDK receive listener must be set and must hold the packet to show.
        RedPacketInfo pack = RedPacketSdk.getInstance().getReceiveListener().getRedPacketInfo();
        packetId = pack.redPacketId;
        packetGreeting = pack.redPacketGreeting;
        packetSender = pack.redPacketSender;
        titleBar = (RPTitleBar) findViewById(ResourceIds2.title_bar);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F, context.getResources().getDisplayMetrics()); // 换算为px值
        progressBar = (ProgressBar) findViewById(ResourceIds2.progressBar1);
        loadRecords();
        throw null;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View getTargetView() {
        return findViewById(ResourceIds2.target_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared SDK instance after the base teardown; setTag with an empty string
        // then resets the dialog manager's tag.
        RedPacketSdk.getInstance().release();
        RPDialogManager.getInstance().setTag("");
        throw null;
    }

    public final void loadRecords() {
        RPDialogManager.getInstance().getConfig();
        throw null;
    }
}
