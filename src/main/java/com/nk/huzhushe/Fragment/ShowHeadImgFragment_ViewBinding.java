/*
 * Butterknife binder for ShowHeadImgFragment that fills its single TextView field from the
 * inflated layout and nulls it on unbind.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class ShowHeadImgFragment_ViewBinding implements Unbinder {
  private ShowHeadImgFragment target;

  public ShowHeadImgFragment_ViewBinding(ShowHeadImgFragment target, View source) {
    this.target = target;

    target.headimgtext = Utils.findRequiredViewAsType(source, R.id.headimgtext, "field 'headimgtext'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowHeadImgFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headimgtext = null;
  }
}
