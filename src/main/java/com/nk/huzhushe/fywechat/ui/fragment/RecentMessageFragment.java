/*
 * The fragment owns only views; RecentMessageFgPresenter does the loading and reaches the list and
 * the empty-state layout through the two getters. The receiver follows the view's lifetime:
 * registered in initData after the view exists and dropped in onDestroyView.
 */
package com.nk.huzhushe.fywechat.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BaseFragment;
import com.nk.huzhushe.fywechat.ui.presenter.RecentMessageFgPresenter;
import com.nk.huzhushe.fywechat.ui.view.IRecentMessageFgView;

/**
 * The messages tab: the recent conversations from the local database. It reloads when it is
 * shown again and on the "update_conversations" broadcast.
 */
public class RecentMessageFragment extends BaseFragment<IRecentMessageFgView, RecentMessageFgPresenter> implements IRecentMessageFgView {
    private RecyclerView mRvRecentMessage;
    private LinearLayout mLlRecentMessageNull;

    @Override
    protected RecentMessageFgPresenter createPresenter() {
        // The cast needs the host to be a BaseActivity; onCreate calls this after the fragment is
        // attached, so getActivity is already set.
        return new RecentMessageFgPresenter((BaseActivity) getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_recent_message;
    }

    @Override
    public void initView(View rootView) {
        mRvRecentMessage = rootView.findViewById(R.id.rvRecentMessage);
        mLlRecentMessageNull = rootView.findViewById(R.id.llRecentMessageNull);
        mRvRecentMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // Registering replaces any other receiver for this action in the shared BroadcastManager.
        BroadcastManager.getInstance(getActivity()).register("update_conversations", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getConversations();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after initData on first show and again each time the fragment resumes, so the list
        // refreshes whenever the screen comes back to the foreground.
        mPresenter.getConversations();
    }

    @Override
    public void onDestroyView() {
        // Unregistered here rather than in onDestroy because initData registers again for each new
        // view.
        BroadcastManager.getInstance(getActivity()).unregister("update_conversations");
        super.onDestroyView();
    }

    @Override
    public RecyclerView getRvRecentMessage() {
        return mRvRecentMessage;
    }

    @Override
    public LinearLayout getllRecentMessageNull() {
        return mLlRecentMessageNull;
    }
}
