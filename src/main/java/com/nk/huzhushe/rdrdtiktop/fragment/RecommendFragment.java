/*
 * Plays the DataCreate videos in a vertical, page-snapping list, with one tracked VideoView
 * playing at a time. playCurVideo runs once after the first layout and again each time scrolling
 * settles; it finds the fully visible page and switches playback to it. playCurVideo, the RxBus
 * pause handler and onPause share the tracked view and its position, and the subscription made in
 * init is disposed in onDestroyView.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.activity.PlayListActivity;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.bean.DataCreate;
import com.nk.huzhushe.rdrdtiktop.bean.PauseVideoEvent;
import com.nk.huzhushe.rdrdtiktop.bean.VideoBean;
import com.nk.huzhushe.rdrdtiktop.utils.RxBus;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

/**
 * The full-screen video feed: one video a page, swiped vertically, starting at
 * PlayListActivity.initPos. The shown video plays in a loop and follows PauseVideoEvent.
 */
public class RecommendFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    public SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * RecyclerView may recycle this view for another position, which is why curPosition is kept
     * beside it.
     */
    private VideoView curVideoView;
    private int curPosition = -1;
    private Disposable subscribe;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recommend_tiktop;
    }

    @Override
    public void init() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new VideoAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCurVideo();
                }
            }
        });
        // With initPos 5 and three videos the check fails, and the feed starts at the top.
        if (PlayListActivity.initPos < DataCreate.datas.size()) {
            recyclerView.scrollToPosition(PlayListActivity.initPos);
        }
        // Posted so it runs after the first layout; before that the layout manager has no children
        // and playCurVideo would return early.
        recyclerView.post(this::playCurVideo);
        refreshLayout.setOnRefreshListener(() -> refreshLayout.setRefreshing(false));
        subscribe = RxBus.getDefault().toObservable(PauseVideoEvent.class).subscribe(event -> {
            if (curVideoView == null) {
                return;
            }
            if (event.isPlayOrPause()) {
                curVideoView.pause();
            } else {
                curVideoView.start();
            }
        });
    }

    private void playCurVideo() {
        // This is NO_POSITION (-1) while no page is fully on screen, for example mid-swipe, and
        // that leads to the early return below.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        View itemView = position < 0 ? null : layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        // Only resume here, so an idle scroll event on the same page does not reload the clip.
        if (itemView == curVideoView && position == curPosition) {
            if (!curVideoView.isPlaying()) {
                curVideoView.start();
            }
            return;
        }
        if (curVideoView != null) {
            curVideoView.stopPlayback();
        }
        // The item layout's root must be a VideoView, or this cast throws.
        curVideoView = (VideoView) itemView;
        curPosition = position;
        curVideoView.setVideoPath(DataCreate.datas.get(position).getVideoUrl());
        // Looping is set once the player is prepared, so the clip restarts by itself at its end.
        curVideoView.setOnPreparedListener(mp -> mp.setLooping(true));
        curVideoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (curVideoView != null) {
            curVideoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes, so later events no longer reach a stale VideoView.
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroyView();
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_tiktop, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only the accessibility text is set here; playCurVideo sets the video path for the
            // page that plays.
            VideoBean videoBean = DataCreate.datas.get(position);
            holder.itemView.setContentDescription(videoBean.getContent());
        }

        @Override
        public int getItemCount() {
            return DataCreate.datas.size();
        }
    }
}
