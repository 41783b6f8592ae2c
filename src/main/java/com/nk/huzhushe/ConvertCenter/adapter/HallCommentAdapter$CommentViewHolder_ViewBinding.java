/*
 * Attaches the eight views of a hall comment row to a HallCommentAdapter.CommentViewHolder, and
 * detaches them again. It binds the same fields as the goods comment row plus tvCommentTime. The
 * constructor keeps the holder and fills each field by id. unbind nulls all eight fields and
 * clears the holder, so a second call throws IllegalStateException.
 */
package com.nk.huzhushe.ConvertCenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

public class HallCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * A null holder here means unbind has already run.
   */
  public HallCommentAdapter.CommentViewHolder target;

  public HallCommentAdapter$CommentViewHolder_ViewBinding(HallCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This lookup uses the id tvCommentTime, written in camel case unlike the other ids. It must
    // match the layout exactly, or the lookup throws.
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", IconFontTextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'animationView'", LottieAnimationView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
  }

  @Override
  public void unbind() {
    HallCommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvCommentTime = null;
    target.rl_like = null;
    target.ivLike = null;
    target.animationView = null;
    target.tvLikecount = null;
  }
}
