/*
 * Fills the comment rows of a goods item with an avatar, a masked account name, the text and a
 * like count, and lets the user like a comment. A tap on an unliked comment posts its id to the
 * put_commentlike endpoint. Only when the response is something other than "fail" does toggleLike
 * update the row and flip the bean's liked flag, which keeps the view and the bean in step. A tap
 * on a liked comment goes straight to toggleLike and sends no request. Each bind sets the colors
 * and the click listener again, because a holder can be shown for another item later.
 */
package com.nk.huzhushe.ConvertCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsComment;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.utils.NumUtils;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

import java.util.List;

import com.bumptech.glide.Glide;
import okhttp3.Call;

public class GoodsCommentAdapter extends BaseRvAdapter<BaiChuangHuiGoodsComment, GoodsCommentAdapter.CommentViewHolder> {
    public String logTag = "GoodsCommentAdapter ";
    // 是否已成功提交过点赞请求
    public boolean likeSubmitted = false;

    public GoodsCommentAdapter(Context context, List<BaiChuangHuiGoodsComment> datas) {
        super(context, datas);
    }

    @Override
    public void onBindData(CommentViewHolder holder, final BaiChuangHuiGoodsComment commentBean,int position) {
        System.out.println(logTag+"onBindData start");
        // Surrounding whitespace is trimmed from the avatar URL before Glide loads it into the
        // circular head view.
        Glide.with(context).load(commentBean.getCommentUserimg().trim()).into(holder.ivHead);
        // The account is shown through StringUtils.getHideAccount and not as it is stored.
        holder.tvNickname.setText(StringUtils.getHideAccount(commentBean.getCommentUseraccount()));
        holder.tvContent.setText(commentBean.getCommentContent());
        // The like animation is loaded from the like.json asset on every bind, but it only plays
        // when toggleLike marks a comment as liked.
        holder.animationView.setAnimation("like.json");
        // This shows the stored like count. toggleLike later adds one to the same stored value for
        // display only, and the bean's count is not changed.
        holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getCommentLikenum()));
        //点赞图标颜色变化
        if (commentBean.getCommentIsliked() == 1){
            // The liked color is set on bind; otherwise the gray and hidden animation are restored.
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.color_FF0041));
        } else {
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.base_gray));
            holder.animationView.setVisibility(View.INVISIBLE);
        }
        // 点赞
        holder.rl_like.setOnClickListener(new View.OnClickListener() {

            // The listener captures this bind's holder and bean and reads the liked flag when the
            // tap happens. So once toggleLike flips the flag, the next tap takes the other branch.
            @Override
            public void onClick(View v) {
                // Only a like is sent (the request has no direction); an unlike is shown locally.
                if (commentBean.getCommentIsliked() == 0) {
                    sendLikeRequest(holder, commentBean);
                } else {
                    toggleLike(holder, commentBean);
                }
            }
        });
        System.out.println(logTag+"onBindData end");
    }

    /**
     * 切换点赞状态
     */
    public void toggleLike(CommentViewHolder holder, BaiChuangHuiGoodsComment commentBean) {
        // Example: with a stored count of 12 and a flag of 0, this shows 13 with the red icon and
        // the playing animation, and the flag becomes 1. A second call shows 12 in gray, hides the
        // animation and sets the flag back to 0. The stored count stays 12 the whole time.
        if (commentBean.getCommentIsliked() == 0){
            holder.animationView.setVisibility(View.VISIBLE);
            holder.animationView.playAnimation();
            // 图标的颜色也变化
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.color_FF0041));
            holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getCommentLikenum() + 1));
        } else {
            holder.animationView.setVisibility(View.INVISIBLE);
            // 图标的颜色也变化
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.base_gray));
            holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getCommentLikenum()));
        }
        // The flag is flipped only after the views are updated, because the branch above reads the
        // old value to choose the direction.
        commentBean.setCommentIsliked(commentBean.getCommentIsliked() == 0 ? 1 : 0);
    }

    /**
     * 提交点赞
     */
    public final void sendLikeRequest(CommentViewHolder holder, BaiChuangHuiGoodsComment commentBean) {
        // Only the comment id is posted. The callback later applies its result to the holder and
        // bean passed in here.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "put_commentlike")
                .addParams("commentid",commentBean.getCommentId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // A transport failure leaves the row and the flag unchanged and shows a
                        // network-error toast, so the user can tap again.
                        LogUtil.d(logTag, "requestUserData onError", true);
                        ToastUtils.showSafeToast(context, "网络异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(logTag, "requestUserData onResponse response:" + response,true);
                        // The body is trimmed and compared with "fail". Any other body, including
                        // an empty one, counts as success.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(context, "网络异常，请稍后重试");
                        }else{
                            // likeSubmitted becomes true after any successful like, and nothing in
                            // this class sets it back.
                            likeSubmitted = true;
                            toggleLike(holder, commentBean);
                        }
                    }
                });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_goods, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        public CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.iv_like)
        public IconFontTextView ivLike;
        @BindView(R.id.lottie_anim)
        public LottieAnimationView animationView;
        @BindView(R.id.tv_likecount)
        public TextView tvLikecount;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
