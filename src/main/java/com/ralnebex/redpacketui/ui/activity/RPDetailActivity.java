/*
 * Screen for the details of one red packet. initData builds the RedPacketInfo it works on, either
 * from a parcelable in the launching Intent or from separate chat extras. onDestroy releases the
 * detail presenter if one was set.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import unnamed.DetailPresenter;
import unnamed.RPDialogManager;
import unnamed.ResourceIds2;
import unnamed.RpLayoutIds;

public class RPDetailActivity extends RPBaseActivity {
    /**
     * Starts as an empty object so that the extras branch of initData can fill its fields
     * directly.
     */
    public RedPacketInfo redPacketInfo = new RedPacketInfo();
    public DetailPresenter detailPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The mere presence of red_packet_type picks this branch, but the object is read from
        // red_packet_info; if that extra is absent, getParcelableExtra returns null and replaces
        // the default object.
        if (intent.hasExtra("red_packet_type")) {
            redPacketInfo = intent.getParcelableExtra("red_packet_info");
        } else {
            // Defaults to 0 when the extra is missing, and 0 does not match the group check below.
            int chatType = intent.getIntExtra("chat_type", 0);
            String chatId = intent.getStringExtra("ID");
            String direct = intent.getStringExtra("message_direct");
            redPacketInfo.chatType = chatType;
            redPacketInfo.targetId = chatId;
            redPacketInfo.messageDirect = direct;
            // Only chat type 2 reads a group red packet type.
            if (chatType == 2) {
                redPacketInfo.groupRedPacketType = intent.getStringExtra("group_red_packet_type");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return RpLayoutIds.rp_activity_red_packet_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RPTitleBar titleBar = (RPTitleBar) findViewById(ResourceIds2.title_bar);
        RPDialogManager.getInstance().getConfig();
        throw null;
    }

    @Override
    public boolean hasTitleBar() {
        // Returns false; the layout itself holds the title_bar view that initView looks up.
        return false;
    }

    @Override
    public View getTargetView() {
        return findViewById(ResourceIds2.detail_fragment_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases with true and then clears the field, so a later pass finds null and does
        // nothing.
        if (detailPresenter != null) {
            detailPresenter.release(true);
            detailPresenter = null;
        }
    }
}
