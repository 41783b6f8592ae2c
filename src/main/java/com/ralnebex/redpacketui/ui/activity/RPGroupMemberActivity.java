/*
 * Lets the user pick a group member from an alphabetically indexed list, or pick the special
 * "anyone" entry, and returns the choice to the caller. initData reads the member list and the
 * group id from the Intent. onDataLoaded, the GroupMemberCallback hook, passes loaded members to
 * showMembers, which either sorts them into the adapter or shows an empty view. That empty view's
 * retry button asks the SDK packet callback to fetch the members again, with this activity as the
 * callback. Tapping the head layout returns the "anyone" member with RESULT_OK.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RPUserBean;
import androidx.recyclerview.widget.RecyclerView;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPSideBar;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GroupMemberCallback;
import unnamed.MemberListAdapter;
import unnamed.NetworkUtils;
import unnamed.PinyinHelper;
import unnamed.RPDialogManager;
import unnamed.RedPacketSdk;
import unnamed.ResourceIds2;
import unnamed.RpLayoutIds;
import unnamed.StringIds;

/**
 * 红包群成员列表
 */
public class RPGroupMemberActivity extends RPBaseActivity
        implements View.OnClickListener,
        GroupMemberCallback {
    public ArrayList<RPUserBean> groupMembers;
    public ProgressBar progressBar;
    public FrameLayout memberLayout;
    public RecyclerView memberRecyclerView;
    public MemberListAdapter memberAdapter;
    public PinyinHelper pinyinHelper;
    public RelativeLayout headLayout;
    /**
     * Starts empty, but initData replaces it with the group_id extra, which is null if that extra
     * is absent. The retry path passes this value to getGroupMember.
     */
    public String groupId = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        groupMembers = getIntent().getParcelableArrayListExtra("group_members");
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public int getLayoutId() {
        return RpLayoutIds.rp_activity_group_member;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        headLayout = (RelativeLayout) findViewById(ResourceIds2.layout_group_member_head);
        memberLayout = (FrameLayout) findViewById(ResourceIds2.layout_group_member);
        progressBar = (ProgressBar) findViewById(ResourceIds2.group_progressBar);
        pinyinHelper = PinyinHelper.getInstance();
        RPSideBar rpSideBar = (RPSideBar) findViewById(ResourceIds2.contact_sidebar);
        TextView contactDialog = (TextView) findViewById(ResourceIds2.contact_dialog);
        memberRecyclerView = (RecyclerView) findViewById(ResourceIds2.contact_member);
        rpSideBar.setTextView(contactDialog);
        // The head row is the "anyone" shortcut, handled in onClick.
        headLayout.setOnClickListener(this);
        RPTitleBar titleBar = (RPTitleBar) findViewById(ResourceIds2.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RPDialogManager.getInstance().getConfig();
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
    public void onDataLoaded(Object data) {
        // data is expected to be a List of RPUserBean or null; a null value leads to the empty
        // view.
        showMembers((List<RPUserBean>) data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.layout_group_member_head) {
            // Builds the sentinel member: the nickname "anyone", id -1, sort key $ and the
            // placeholder avatar none.
            RPUserBean member = new RPUserBean();
            member.userNickname = "任何人";
            member.sortLetters = "$";
            member.userId = "-1";
            member.userAvatar = "none";
            // Reuses the launching Intent as the result and overwrites its group_members extra
            // with null, so the member list is not sent back.
            Intent intent = getIntent();
            intent.putExtra("group_member", member);
            intent.putParcelableArrayListExtra("group_members", null);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showMembers(List<RPUserBean> data) {
        memberLayout.setVisibility(View.VISIBLE);
        // A loaded list hides the "anyone" header because sortMembers puts an "anyone" row at the
        // top of the list instead.
        headLayout.setVisibility(View.GONE);
        hideLoadingView();
        hideProgressBar();
        // Null and empty lists both go to the empty view.
        if (data != null && data.size() != 0) {
            sortMembers(data);
        } else {
            showEmptyView();
        }
    }

    public final void sortMembers(List<RPUserBean> members) {
        if (members != null && members.size() >= 1) {
            RPUserBean any = new RPUserBean();
            any.userNickname = "任何人";
            any.sortLetters = "$";
            any.userId = "-1";
            any.userAvatar = "none";
            any.sortLetters = "$";//($)排在通讯录前面
            // Inserting at index 0 changes the caller's list. The loop below starts at 1, so this
            // sentinel keeps its $ key and its none avatar.
            members.add(0, any);

            // Missing avatars and nicknames get placeholders before the nickname's pinyin is
            // taken. For example, pinyin starting with "z" gives the key Z, and pinyin starting
            // with "3" gives #.
            for (int j = 1; j < members.size(); j++) {
                if (TextUtils.isEmpty(members.get(j).userAvatar)) {
                    members.get(j).userAvatar = "none";
                }
                if (TextUtils.isEmpty(members.get(j).userNickname)) {
                    members.get(j).userNickname = "unknown";
                }
                String pinyin = pinyinHelper.getPinyin(members.get(j).userNickname);
                String toUpperCase = pinyin.substring(0, 1).toUpperCase();
                if (toUpperCase.matches("[A-Z]")) {
                    members.get(j).sortLetters = toUpperCase.toUpperCase();
                } else {
                    members.get(j).sortLetters = "#";
                }
            }
        }
        // A fresh RPUserBean serves as the Comparator, so the order comes from its compare method;
        // the sorted list then replaces the adapter's data.
        Collections.sort(members, new RPUserBean());
        memberAdapter.setData(members);
    }

    public final void showEmptyView() {
        hideLoadingView();
        hideProgressBar();
        memberLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        // On retry, the progress bar is shown and members are requested again only when a network
        // is available; the reply arrives through onDataLoaded.
        showErrorView(true, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(RPGroupMemberActivity.this)) {
                    showProgressBar(RPGroupMemberActivity.this);
                    // No request is made when no packet callback is registered.
                    if (RedPacketSdk.getInstance().getPacketCallback() != null) {
                        RedPacketSdk.getInstance().getPacketCallback().getGroupMember(getGroupId(RPGroupMemberActivity.this), RPGroupMemberActivity.this);
                    }
                } else {
                    showToast(getString(StringIds.error_not_net_connect));
                }
            }
        });
    }

    public final void hideProgressBar() {
        // Only a VISIBLE bar is hidden; an INVISIBLE one is left as it is.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void displayProgressBar() {
        // Only a GONE bar is shown; an INVISIBLE one stays hidden.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helpers let the anonymous retry listener reach the progress bar and groupId.
     */
    public static void showProgressBar(RPGroupMemberActivity activity) {
        activity.displayProgressBar();
    }

    public static String getGroupId(RPGroupMemberActivity activity) {
        return activity.groupId;
    }
}
