/*
 * Shows one moment's comments in a bottom sheet and posts new ones. onCreateView binds the views,
 * shows the count, wires the refresh layout and the send button, then loads page 0. Each load
 * either builds the adapter from the first reply or appends a later page to it. Load-more raises
 * page before its request, and the error paths lower it again. A post is built locally and sent;
 * on success it is placed first in the adapter's list, and commentCount is raised and redrawn.
 * Both network paths use views set in onCreateView, so it must have run before loadCommentData or
 * pushComment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.nk.huzhushe.ConvertCenter.adapter.HallCommentAdapter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiHallComment;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 动态评论弹窗: the comments of one free-hall moment, a page of 20 at a time (HallCommentGet), with
 * a box to add one (HallCommentPut). A posted comment goes to the top of the list and is sent with
 * the broadcast "update_hallmoment_commentnum", so the hall adds 1 to the moment's count.
 */
public class CommentDialog extends BaseBottomSheetDialog {
    public String logTag = "CommentDialog ";

    public Context context;
    public String momentId = "";
    public int commentCount = 0;
    /**
     * Zero-based page sent as curPage. The first load asks for page 0, each accepted load-more
     * adds 1, and an error or "fail" reply takes it back, never below 0.
     */
    public int page = 0;
    public int pageSize = 20;
    /**
     * Time of the last accepted load-more; starting at 0 lets the first pull through. Example: a
     * pull at 10000 ms is taken, one at 12000 ms is ignored (2000 is not over 3000), and one at
     * 13500 ms is taken.
     */
    public long lastLoadTime = 0;

    public View rootView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public MaterialRefreshLayout refreshLayout;
    public EditText etComment;
    public TextView tvSend;
    public HallCommentAdapter adapter;
    public List<BaiChuangHuiHallComment> comments = new ArrayList<>();

    /**
     * Keeps the moment id and its current count for the title. context is used for the adapter,
     * the toasts and the broadcast.
     */
    public CommentDialog(String momentId, int commentCount, Context context) {
        this.momentId = momentId;
        this.commentCount = commentCount;
        this.context = context;
    }

    /**
     * Example: on a 2400 px tall screen the sheet is 1800 px high.
     */
    @Override
    public int getHeight() {
        // 弹窗高度为屏幕高度减去600px, as in GoodsCommentDialog
        return getResources().getDisplayMetrics().heightPixels - 600;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_comment_hallmoment, container);
        titleView = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        etComment = rootView.findViewById(R.id.et_comment);
        tvSend = rootView.findViewById(R.id.tv_send);
        // The title is drawn from the count passed in before any load, so it is right even if the
        // first page fails.
        showCount();
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull to refresh only closes the spinner and reloads nothing. New comments
                // appear only through load-more or a post.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // at most one load-more request per 3000 ms
                if (System.currentTimeMillis() - lastLoadTime > 3000) {
                    ++page;
                    loadCommentData();
                    lastLoadTime = System.currentTimeMillis();
                }
                // Runs whether or not a request went out, so a throttled pull does not leave the
                // spinner running.
                refreshLayout.finishRefreshLoadMore();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString().trim();
                if ("".equals(content)) {
                    ToastUtils.showSafeToast(context, "请输入评论内容");
                    return;
                }
                // The button stays disabled until the post's callback enables it again on error or
                // on reply, so repeated taps cannot send the same comment twice.
                tvSend.setEnabled(false);
                pushComment(content);
            }
        });
        loadCommentData();
        return rootView;
    }

    public final void setupAdapter(List<BaiChuangHuiHallComment> list) {
        // Replaces comments with the given list and builds a new adapter and layout manager on it.
        // It is called when adapter is still null.
        comments = list;
        adapter = new HallCommentAdapter(context, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public final void showCount() {
        titleView.setText(String.valueOf(commentCount) + "条评论");
    }

    public final void loadCommentData() {
        // Precondition: a user is kept, since its name is read and trimmed for the request.
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + HttpContants.TASK_GET_HALLCOMMENTS)
                .addParams("curPage", String.valueOf(page))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("username", username)
                .addParams("momentid", momentId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(logTag, "loadCommentData onError", true);
                // Undoes the load-more increment, so the next pull asks for the same page again.
                if (page > 0) --page;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(logTag, "loadCommentData response:" + response, true);
                // The server answers the plain text "fail" on failure; any other reply is parsed
                // as a JSON array of comments.
                if ("fail".equals(response.trim())) {
                    if (page > 0) --page;
                    return;
                }
                List<BaiChuangHuiHallComment> list = JSON.parseArray(response.trim(), BaiChuangHuiHallComment.class);
                // The first successful reply builds the adapter, even from an empty list. Later
                // non-empty pages are appended, and the list scrolls to its new last row.
                if (adapter == null) {
                    setupAdapter(list);
                } else if (list.size() != 0) {
                    adapter.addDatas(list);
                    recyclerView.scrollToPosition(adapter.getDatas().size() - 1);
                }
            }
        });
    }

    /**
     * Sends the comment as JSON in "postclass" with the username. Any trimmed reply other than
     * "fail" counts as success.
     */
    public final void pushComment(String content) {
        User user = EnjoyshopApplication.getUser_2();
        // Built locally with an empty id, an empty nickname and the current time. The same object
        // is sent as JSON and, on success, shown at the top without a reload.
        final BaiChuangHuiHallComment comment = new BaiChuangHuiHallComment();
        comment.setCommentId("");
        comment.setCommentMomentid(momentId);
        comment.setCommentUseraccount(user.getUsername().trim());
        // A missing avatar URL is sent as an empty string.
        comment.setCommentUserimg(user.getLogo_url() == null ? "" : user.getLogo_url());
        comment.setCommentNickname("");
        comment.setCommentContent(content);
        comment.setCommentImg("");
        comment.setCommentType("");
        comment.setCommentData(new Date());
        comment.setCommentLikenum(0);
        comment.setCommentIsliked(0);

        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + HttpContants.TASK_PUSH_HALLCOMMENT)
                .addParams("username", comment.getCommentUseraccount())
                .addParams("postclass", JSON.toJSONString(comment))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                tvSend.setEnabled(true);
                ToastUtils.showSafeToast(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(logTag, "pushComment response:" + response, true);
                // Enabled again before the reply is checked, so both success and "fail" allow
                // another try.
                tvSend.setEnabled(true);
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(context, "评论失败，请稍后重试");
                    return;
                }
                etComment.setText("");
                commentCount++;
                showCount();
                // If no page has loaded yet, an empty adapter is made, so the new comment still
                // has a list to go into.
                if (adapter == null) {
                    setupAdapter(new ArrayList<BaiChuangHuiHallComment>());
                }
                // Inserted at index 0 and announced with notifyItemInserted(0) rather than a full
                // refresh, which puts the newest comment first.
                adapter.getDatas().add(0, comment);
                adapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
                // The broadcast carries the posted comment, whose momentid names the moment the
                // count belongs to.
                BroadcastManager.getInstance(context).sendBroadcast("update_hallmoment_commentnum", comment);
            }
        });
    }
}
