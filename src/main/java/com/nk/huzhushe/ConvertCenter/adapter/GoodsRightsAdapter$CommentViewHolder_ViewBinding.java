/*
 * Binds the three fields of a GoodsRightsAdapter.CommentViewHolder to the icon, name and detail
 * views of a rights row, and clears them again. The constructor looks up each view by id under
 * source. unbind nulls the same three fields and throws if the bindings were already cleared.
 */
package com.nk.huzhushe.ConvertCenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

public class GoodsRightsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  public GoodsRightsAdapter.CommentViewHolder target;

  public GoodsRightsAdapter$CommentViewHolder_ViewBinding(GoodsRightsAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_rightshead, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_rightsname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_rightscontent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsRightsAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
  }
}
