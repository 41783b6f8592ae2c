/*
 * Keeps the ll_time view found in the constructor so unbind can detach its listener; a missing
 * ll_time view throws at bind time. DebouncingOnClickListener drops repeat clicks that come in
 * quick succession.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

/**
 * Sends clicks on ll_time to SplashActivity.onClick through a DebouncingOnClickListener.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View llTimeView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without a given root, ll_time is searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener, which holds the activity through its
    // captured target.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
