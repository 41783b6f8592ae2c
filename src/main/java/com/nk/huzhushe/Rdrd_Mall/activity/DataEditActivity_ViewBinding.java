/*
 * Connects DataEditActivity's views for ButterKnife. The constructor looks up the toolbar and
 * avatar into the activity's public fields, then attaches a debouncing click listener to eleven
 * clickable rows, each forwarding to target.onclick. Every row view is kept in its own field so
 * that unbind can detach its listener later. unbind may run at most once: it clears the target
 * first and throws on a second call.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

public class DataEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. A null value marks the bindings as cleared.
   */
  private DataEditActivity target;

  private View viewImgHead;

  private View viewAboutApp;

  private View viewCleanCache;

  private View viewPushSuggestions;

  private View viewGraduateSchool;

  private View viewBirthdate;

  private View viewNickname;

  private View viewGender;

  private View viewAccount;

  private View viewCustomer;

  private View viewPasswdModification;

  public DataEditActivity_ViewBinding(DataEditActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public DataEditActivity_ViewBinding(final DataEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted description names the field in the error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    View view;
    // findRequiredView throws if the row id is missing, so the layout must contain every id that
    // onclick is registered for.
    view = Utils.findRequiredView(source, R.id.img_head_view, "method 'onclick'");
    viewImgHead = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before an earlier one has been
    // handled, which keeps a double tap from opening two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app, "method 'onclick'");
    viewAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "method 'onclick'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushsuggentions, "method 'onclick'");
    viewPushSuggestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_graduateschool, "method 'onclick'");
    viewGraduateSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthdate, "method 'onclick'");
    viewBirthdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_view, "method 'onclick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // account_view and gender_view are bound the same way as the other rows, so their clicks still
    // reach onclick.
    view = Utils.findRequiredView(source, R.id.account_view, "method 'onclick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_view, "method 'onclick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer, "method 'onclick'");
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Passwd_Modification, "method 'onclick'");
    viewPasswdModification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the lines below can still
    // reach the activity's views.
    DataEditActivity target = this.target;
    // A second unbind call finds target null and throws instead of dereferencing the views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.mToolBar = null;
    target.img_head = null;

    // Each listener is removed before its field is cleared, because after the field is nulled the
    // view can no longer be reached to detach the listener that refers back to the activity.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewAboutApp.setOnClickListener(null);
    viewAboutApp = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewPushSuggestions.setOnClickListener(null);
    viewPushSuggestions = null;
    viewGraduateSchool.setOnClickListener(null);
    viewGraduateSchool = null;
    viewBirthdate.setOnClickListener(null);
    viewBirthdate = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewPasswdModification.setOnClickListener(null);
    viewPasswdModification = null;
  }
}
