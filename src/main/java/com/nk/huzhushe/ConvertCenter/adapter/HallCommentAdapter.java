/*
 * Fills hall comment rows with a rounded avatar, a display name, the text, a timestamp and a like
 * count, and handles taps on the like area. Binding picks either the nickname or a masked account,
 * formats the comment time and colors the icon by the liked flag. A tap on an unliked comment
 * posts its id to HallCommentLike. Only if the reply is not "fail" does it call toggleLike to
 * update the row and flip the flag. A tap on a liked comment calls toggleLike with no request.
 * Failed requests are only logged, and the user gets no message.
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
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiHallComment;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.utils.NumUtils;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import okhttp3.Call;

public class HallCommentAdapter extends BaseRvAdapter<BaiChuangHuiHallComment, HallCommentAdapter.CommentViewHolder> {
    public String logTag = "GoodsCommentAdapter ";
    // 是否已成功提交过点赞请求
    public boolean likeSubmitted = false;

    public HallCommentAdapter(Context context, List<BaiChuangHuiHallComment> datas) {
        super(context, datas);
    }

    /**
     * One formatter is shared by all rows and prints year-month-day followed by a 24-hour time to
     * the second. SimpleDateFormat is not thread-safe, and here it is used only inside onBindData.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Options shared by every avatar load: center-crop, a fixed 300×300 target size,
     * CornersTransform(20), and the huzhushefloat mipmap when a load fails.
     */
    public RequestOptions headOptions = new RequestOptions().centerCrop().error(R.mipmap.huzhushefloat)
            .override(300, 300)
            .transform(new CornersTransform(20));


    @Override
    public void onBindData(CommentViewHolder holder, final BaiChuangHuiHallComment commentBean,final int position) {
        System.out.println(logTag+"onBindData start");
        // Whitespace around the avatar URL is trimmed before the shared headOptions are applied.
        Glide.with(context).load(commentBean.getCommentUserimg().trim()).apply(headOptions).into(holder.ivHead);

        // Only an exact empty string falls back to the masked account. A null nickname is not
        // equal to "", so it is passed to setText as it is.
        if(!"".equals(commentBean.getCommentNickname())){
            holder.tvNickname.setText(commentBean.getCommentNickname());
        }else {
            holder.tvNickname.setText(StringUtils.getHideAccount(commentBean.getCommentUseraccount()));
        }
        holder.tvContent.setText(commentBean.getCommentContent());
        // getCommentData is rendered with the shared dateFormat pattern.
        holder.tvCommentTime.setText(dateFormat.format(commentBean.getCommentData()));
        holder.animationView.setAnimation("like.json");
        // As in toggleLike, this shows the stored count; a like adds one only to the displayed
        // text.
        holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getCommentLikenum()));
        //点赞图标颜色变化
        if (commentBean.getCommentIsliked() == 1){
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.color_FF0041));
        } else {
            // Hiding the animation for an unliked comment removes any animation left showing on a
            // holder that was used before.
            holder.animationView.setVisibility(View.INVISIBLE);
            holder.ivLike.setTextColor(context.getResources().getColor(R.color.base_gray));
        }
        // 点赞
        holder.rl_like.setOnClickListener(new View.OnClickListener() {

            // The branch is chosen by the flag read when the tap happens, so after toggleLike
            // flips it the next tap takes the other branch.
            @Override
            public void onClick(View v) {
                // Only a like is sent (the request has no direction); an unlike is shown locally.
                if(commentBean.getCommentIsliked() == 0){
                    // The request reads the bean from mDatas at the captured position, while
                    // the local toggle uses the bound bean. They are the same object only while
                    // the list is unchanged since binding.
                    sendLikeRequest(holder, mDatas.get(position));
                }else {
                    toggleLike(holder, commentBean);
                }
            }
        });
        System.out.println(logTag+"onBindData end");
    }

    /**
     * 切换点赞状态
     */
    public void toggleLike(CommentViewHolder holder, BaiChuangHuiHallComment commentBean) {
        // Example: with a stored count of 5 and a flag of 0, the row shows 6 in red, plays
        // like.json and the flag becomes 1. Called again, it shows 5 in gray, hides the animation
        // and sets the flag to 0. The bean's count is not changed here.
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
        // The flip comes last because the branch above reads the old flag.
        commentBean.setCommentIsliked(commentBean.getCommentIsliked() == 0 ? 1 : 0);
    }

    /**
     * 提交点赞
     */
    public final void sendLikeRequest(CommentViewHolder holder, BaiChuangHuiHallComment commentBean) {
        System.out.println(logTag+"commentBean.getCommentId():"+commentBean.getCommentId());
        // Only the comment id is posted. The callback later applies its result to the holder and
        // bean given here.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "HallCommentLike")
                .addParams("commentid",commentBean.getCommentId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // A transport error is only logged. The row stays unliked and no message
                        // is shown, so another tap sends the request again.
                        LogUtil.d(logTag, "requestUserData onError", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(logTag, "requestUserData onResponse response:" + response,true);
                        // A trimmed body equal to "fail" is ignored without any message. Any other
                        // body, including an empty one, counts as success.
                        if(!"fail".equals(response.trim())){
                            // Once any like succeeds, likeSubmitted stays true; nothing in this
                            // class resets it.
                            likeSubmitted = true;
                            toggleLike(holder, commentBean);
                        }
                    }
                });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from item_comment_hallmomment and are inflated against the parent without
        // being attached, because RecyclerView attaches them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_hallmomment, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        public CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tvCommentTime)
        public TextView tvCommentTime;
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
