/*
 * Hosts the screen for sending a red packet. initView reads the RedPacketInfo extra and adds a
 * single-chat fragment for chat type 1, or a group fragment for chat type 2, into
 * money_fragment_container. It then wires the title bar and starts payment for the packet id
 * through the SDK. The back button hides the soft keyboard before finishing, and onDestroy
 * releases the SDK.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import unnamed.GroupRedPacketFragment;
import unnamed.RPDialogManager;
import unnamed.RedPacketCallback;
import unnamed.RedPacketSdk;
import unnamed.RecordCallback;
import unnamed.ResourceIds2;
import unnamed.RpLayoutIds;
import unnamed.SendCallback2;
import unnamed.SingleChatMoneyFragment;
import unnamed.StringIds;

/**
 * 红包
 */
public class RPRedPacketActivity extends RPBaseActivity implements RedPacketCallback {
    public RPTitleBar titleBar;
    public String packetId;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return RpLayoutIds.rp_activity_red_packet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Precondition: the launching Intent must carry red_packet_info, because its fields are
        // read right away.
        RedPacketInfo redPacket = getIntent().getParcelableExtra("red_packet_info");
        packetId = redPacket.redPacketId;
        int chatType = redPacket.chatType;
        // A chat type other than 1 or 2 adds no fragment.
        if (chatType == 1) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ResourceIds2.money_fragment_container, SingleChatMoneyFragment.newInstance(redPacket))
                    .commit();
        } else if (chatType == 2) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ResourceIds2.money_fragment_container, GroupRedPacketFragment.newInstance(redPacket))
                    .commit();
        }
        titleBar = (RPTitleBar) findViewById(ResourceIds2.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard through the static helper before the activity closes.
                finishActivity(RPRedPacketActivity.this);
                finish();
            }
        });
        // Only group chats change the title; single chats keep the title from the layout.
        if (chatType == 2) {
            titleBar.setTitle(getString(StringIds.title_send_group_money));
        }
        setupTitleBar(titleBar);
        titleBar.setRightImageLayoutVisibility(View.GONE);
        sendRedPacket(null);
        throw null;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View getTargetView() {
        // Returns null, unlike the other activities here, which return a view from their layout.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RedPacketSdk.getInstance().release();
    }

    public final void setupTitleBar(RPTitleBar titleBar) {
        // A null title bar is skipped.
        if (titleBar != null) {
            RPDialogManager.getInstance().getConfig();
            throw null;
        }
    }

    public void sendRedPacket(SendCallback2 sendCallback) {
        // Relies on packetId having been set earlier in initView.
        RedPacketSdk.getInstance().startPayment(packetId, new RecordCallback() {
        });
        throw null;
    }

    /**
     * Static so that the anonymous back-button listener can call hideSoftKeyboard on the activity.
     */
    public static void finishActivity(RPRedPacketActivity activity) {
        activity.hideSoftKeyboard();
    }
}
