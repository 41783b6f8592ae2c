/*
 * Connects a MethodGridVideoCourseAdapter$GridVideoViewHolder to the views inside its item view,
 * and disconnects them again. The constructor looks up each annotated id in the passed view and
 * stores the result in the holder's public fields. unbind nulls those fields, and it can run only
 * once per binding object.
 */
package com.nk.huzhushe.CreationCourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

public class MethodGridVideoCourseAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  public MethodGridVideoCourseAdapter$GridVideoViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong class, so a layout without
   * one of these ids stops binding at that step.
   */
  public MethodGridVideoCourseAdapter$GridVideoViewHolder_ViewBinding(MethodGridVideoCourseAdapter$GridVideoViewHolder holder, View view) {
    this.target = holder;
    holder.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    holder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", IconFontTextView.class);
    holder.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied first so the field can be nulled before the view fields are cleared;
    // the null target is how a second call is detected.
    MethodGridVideoCourseAdapter$GridVideoViewHolder holder = this.target;
    if (holder == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.ivCover = null;
    holder.tvContent = null;
    holder.tvDistance = null;
    holder.ivHead = null;
  }
}
