/*
 * Connects AnswerSubmitReviewActivity's five bound view fields to its layout: the constructors
 * look up each id in the source view, by default the window's decor view, fail if a view is
 * missing or of the wrong type, and unbind sets the fields back to null.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class AnswerSubmitReviewActivity_ViewBinding implements Unbinder {
  private AnswerSubmitReviewActivity target;

  public AnswerSubmitReviewActivity_ViewBinding(AnswerSubmitReviewActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerSubmitReviewActivity_ViewBinding(AnswerSubmitReviewActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.tvTotalSubmit = Utils.findRequiredViewAsType(source, R.id.tvTotalSubmit, "field 'tvTotalSubmit'", TextView.class);
    target.tvRemainReview = Utils.findRequiredViewAsType(source, R.id.tvRemainReview, "field 'tvRemainReview'", TextView.class);
    target.tvTotalReview = Utils.findRequiredViewAsType(source, R.id.tvTotalReview, "field 'tvTotalReview'", TextView.class);
    target.rvReviewAnswer = Utils.findRequiredViewAsType(source, R.id.rvReviewAnswer, "field 'rvReviewAnswer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerSubmitReviewActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvTotalSubmit = null;
    target.tvRemainReview = null;
    target.tvTotalReview = null;
    target.rvReviewAnswer = null;
  }
}
