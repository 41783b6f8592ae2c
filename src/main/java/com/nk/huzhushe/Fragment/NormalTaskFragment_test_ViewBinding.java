/*
 * Links the fragment's four view fields to views in its inflated layout, then clears them again.
 * The constructor looks up each id under source and checks its type, and fails with a message
 * naming the field if a view is missing or of the wrong type. unbind nulls the same fields and
 * releases the target. A second call throws.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.MarqueeTextView;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class NormalTaskFragment_test_ViewBinding implements Unbinder {
  private NormalTaskFragment_test target;

  public NormalTaskFragment_test_ViewBinding(NormalTaskFragment_test target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn_edit, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.hotmessage = Utils.findRequiredViewAsType(source, R.id.hotmessage, "field 'hotmessage'", MarqueeTextView.class);
    target.mRecyclerView_normaltask = Utils.findRequiredViewAsType(source, R.id.recyclerview_normaltask, "field 'mRecyclerView_normaltask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NormalTaskFragment_test target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target first means a later call fails at the check above.
    this.target = null;

    target.mBanner = null;
    target.mFloatingActionButton = null;
    target.hotmessage = null;
    target.mRecyclerView_normaltask = null;
  }
}
