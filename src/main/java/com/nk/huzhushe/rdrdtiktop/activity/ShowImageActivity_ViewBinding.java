/*
 * Binds ShowImageActivity's ivHead field to the ImageView with id showimg, looked up in the
 * window's decor view unless a source view is passed. unbind nulls the field and clears target, so
 * a second unbind call throws.
 */
package com.nk.huzhushe.rdrdtiktop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.showimg, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
