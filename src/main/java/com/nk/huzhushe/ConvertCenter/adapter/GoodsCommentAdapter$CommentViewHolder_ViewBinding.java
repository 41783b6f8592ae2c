/*
 * Connects each field of a GoodsCommentAdapter.CommentViewHolder to its view inside a comment row,
 * and later clears those fields again. The constructor stores the holder and looks up all seven
 * views under the row passed as source. unbind then nulls the same seven fields and drops the
 * holder, so it can run only once for each binding.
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

public class GoodsCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value here marks the bindings as already
   * cleared.
   */
  public GoodsCommentAdapter.CommentViewHolder target;

  public GoodsCommentAdapter$CommentViewHolder_ViewBinding(GoodsCommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name appears in the exception if the view is missing or has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", IconFontTextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'animationView'", LottieAnimationView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.rl_like = null;
    target.ivLike = null;
    target.animationView = null;
    target.tvLikecount = null;
  }
}
