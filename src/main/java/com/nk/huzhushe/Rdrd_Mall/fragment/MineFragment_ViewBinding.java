/*
 * Binds MineFragment's views from a root view and wires its click handlers. The constructor looks
 * up each required id in source, casts it where the fragment has a field for it, and stores that
 * view in the matching fragment field. For clickable ids it also keeps the view in a private field
 * and attaches a DebouncingOnClickListener. All 25 of those listeners forward to the single
 * target.onClick(v), which has to tell the source apart by v.getId(). unbind() reverses this once:
 * it clears the 27 fragment fields, detaches every listener and drops the references, and a second
 * call throws.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind(); unbind() uses the null state to
   * detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each of the view* fields holds a clicked view only so that unbind() can remove its listener
   * later; 9 of these views are also exposed as fragment fields, and 16 are bound only for their
   * click.
   */
  private View viewNavLogout;

  private View viewNavCancleaccount;

  private View viewRechargepointview;

  private View viewCurrentpointview;

  private View viewPersonalHomeLogout;

  private View viewNavUsefulTools;

  private View viewNavCashDetail;

  private View viewNavMyRecharge;

  private View viewNavMyCashOut;

  private View viewNavAddressmanage;

  private View viewNavExclusivePromotion;

  private View viewNavPasswdModification;

  private View viewNavCustomer;

  private View viewNavVersionDetails;

  private View viewNavMessageNotification;

  private View viewNavMasterRelationship;

  private View viewNavAddressadd;

  private View viewNavCreatorder;

  private View viewNavShopcart;

  private View viewTxtActivityview;

  private View viewTxtCreditview;

  private View viewLlFans;

  private View viewLlFocus;

  private View viewImgHead;

  private View viewEditMaterials;

  /**
   * source must contain every id looked up here, because each lookup is a required one; the
   * description string only labels the error raised when an id is missing.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, first to hold it and then to attach its
    // listener.
    View view;
    // findRequiredViewAsType combines the lookup and the type cast, so a view of the wrong class
    // fails here instead of later in the fragment.
    target.ivBg_nav = Utils.findRequiredViewAsType(source, R.id.iv_bg_nav, "field 'ivBg_nav'", ImageView.class);
    target.ivDrawerheadimage = Utils.findRequiredViewAsType(source, R.id.drawer_headimage, "field 'ivDrawerheadimage'", ImageView.class);
    target.tvDrawernickname = Utils.findRequiredViewAsType(source, R.id.drawer_nickname, "field 'tvDrawernickname'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_logout, "field 'nav_logout' and method 'onClick'");
    // castView checks the already-found view against LinearLayout before it is assigned to the
    // fragment field.
    target.nav_logout = Utils.castView(view, R.id.nav_logout, "field 'nav_logout'", LinearLayout.class);
    viewNavLogout = view;
    // Debouncing collapses rapid repeated taps into one. For example, tapping nav_logout reaches
    // target.onClick(v) with v.getId() equal to R.id.nav_logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_cancleaccount, "field 'nav_cancleaccount' and method 'onClick'");
    target.nav_cancleaccount = Utils.castView(view, R.id.nav_cancleaccount, "field 'nav_cancleaccount'", LinearLayout.class);
    viewNavCancleaccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Despite its name, this field is bound and typed as a TextView.
    target.ivDrawableRight = Utils.findRequiredViewAsType(source, R.id.ivDrawableRight, "field 'ivDrawableRight'", TextView.class);
    target.mllHomebgimg = Utils.findRequiredViewAsType(source, R.id.ll_homebgimg, "field 'mllHomebgimg'", LinearLayout.class);
    // The head image is both a fragment field and a click source, so it gets the same find, cast,
    // store and listen steps as the logout row.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImageHead' and method 'onClick'");
    target.mImageHead = Utils.castView(view, R.id.img_head, "field 'mImageHead'", CircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtUserName'", TextView.class);
    target.tvHuzhuaccount = Utils.findRequiredViewAsType(source, R.id.huzhu_account, "field 'tvHuzhuaccount'", TextView.class);
    // The description string names both the field and the onClick method, so a missing id is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.edit_materials, "field 'tvEditmaterials' and method 'onClick'");
    target.tvEditmaterials = Utils.castView(view, R.id.edit_materials, "field 'tvEditmaterials'", TextView.class);
    viewEditMaterials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The points row pairs a display TextView (txt_activitypoint), which gets no listener, with a
    // separate clickable one (txt_activityview). The credit, recharge and current rows below
    // follow the same split.
    target.activitypoint = Utils.findRequiredViewAsType(source, R.id.txt_activitypoint, "field 'activitypoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_activityview, "field 'txt_activityview' and method 'onClick'");
    target.txt_activityview = Utils.castView(view, R.id.txt_activityview, "field 'txt_activityview'", TextView.class);
    viewTxtActivityview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditpoint = Utils.findRequiredViewAsType(source, R.id.txt_creditpoint, "field 'creditpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_creditview, "field 'txt_creditview' and method 'onClick'");
    target.txt_creditview = Utils.castView(view, R.id.txt_creditview, "field 'txt_creditview'", TextView.class);
    viewTxtCreditview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rechargepoint = Utils.findRequiredViewAsType(source, R.id.rechargepoint, "field 'rechargepoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargepointview, "field 'rechargepointview' and method 'onClick'");
    target.rechargepointview = Utils.castView(view, R.id.rechargepointview, "field 'rechargepointview'", TextView.class);
    viewRechargepointview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentpoint = Utils.findRequiredViewAsType(source, R.id.currentpoint, "field 'currentpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentpointview, "field 'currentpointview' and method 'onClick'");
    target.currentpointview = Utils.castView(view, R.id.currentpointview, "field 'currentpointview'", TextView.class);
    viewCurrentpointview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three RecyclerViews are assigned without listeners, so their clicks are handled by
    // whatever adapters the fragment attaches.
    target.mRecyclerView_minepage_01 = Utils.findRequiredViewAsType(source, R.id.recyclerview_minepage_01, "field 'mRecyclerView_minepage_01'", RecyclerView.class);
    target.mRecyclerView_order_manage = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_manage, "field 'mRecyclerView_order_manage'", RecyclerView.class);
    target.mRecyclerView_basicservice = Utils.findRequiredViewAsType(source, R.id.recyclerview_basicservice, "field 'mRecyclerView_basicservice'", RecyclerView.class);
    // This is a Button, unlike the LinearLayout nav_logout row, but its clicks also go to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.personal_home_logout, "field 'personal_home_logout' and method 'onClick'");
    target.personal_home_logout = Utils.castView(view, R.id.personal_home_logout, "field 'personal_home_logout'", Button.class);
    viewPersonalHomeLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner and the refresh layout are plain field bindings with no listener attached here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    // From here on the views have no fragment field; the description mentions only the method, and
    // the view is kept solely in the private view* field.
    view = Utils.findRequiredView(source, R.id.nav_UsefulTools, "method 'onClick'");
    viewNavUsefulTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_CashDetail, "method 'onClick'");
    viewNavCashDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_MyRecharge, "method 'onClick'");
    viewNavMyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_MyCashOut, "method 'onClick'");
    viewNavMyCashOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_addressmanage, "method 'onClick'");
    viewNavAddressmanage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_ExclusivePromotion, "method 'onClick'");
    viewNavExclusivePromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_Passwd_Modification, "method 'onClick'");
    viewNavPasswdModification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_customer, "method 'onClick'");
    viewNavCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_Version_details, "method 'onClick'");
    viewNavVersionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_MessageNotification, "method 'onClick'");
    viewNavMessageNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_MasterRelationship, "method 'onClick'");
    viewNavMasterRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_addressadd, "method 'onClick'");
    viewNavAddressadd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_creatorder, "method 'onClick'");
    viewNavCreatorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For example, a tap on nav_shopcart calls target.onClick(v) with v.getId() equal to
    // R.id.nav_shopcart, so onClick must include a case for that id for the tap to do anything.
    view = Utils.findRequiredView(source, R.id.nav_shopcart, "method 'onClick'");
    viewNavShopcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fans and focus rows are bound only for clicks, like the drawer nav_* entries above.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onClick'");
    viewLlFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read into a local and the field is cleared before anything else, so a second
   * call fails immediately.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets the fragment drop its references to views from a destroyed
    // layout; after this, code in the fragment that touches these fields sees null.
    target.ivBg_nav = null;
    target.ivDrawerheadimage = null;
    target.tvDrawernickname = null;
    target.tvVersion = null;
    target.nav_logout = null;
    target.nav_cancleaccount = null;
    target.mDrawerLayout = null;
    target.ivDrawableRight = null;
    target.mllHomebgimg = null;
    target.mImageHead = null;
    target.mTxtUserName = null;
    target.tvHuzhuaccount = null;
    target.tvEditmaterials = null;
    target.activitypoint = null;
    target.txt_activityview = null;
    target.creditpoint = null;
    target.txt_creditview = null;
    target.rechargepoint = null;
    target.rechargepointview = null;
    target.currentpoint = null;
    target.currentpointview = null;
    target.mRecyclerView_minepage_01 = null;
    target.mRecyclerView_order_manage = null;
    target.mRecyclerView_basicservice = null;
    target.personal_home_logout = null;
    target.mBanner = null;
    target.mRefreshLaout = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that refers back to the fragment.
    viewNavLogout.setOnClickListener(null);
    viewNavLogout = null;
    viewNavCancleaccount.setOnClickListener(null);
    viewNavCancleaccount = null;
    viewRechargepointview.setOnClickListener(null);
    viewRechargepointview = null;
    viewCurrentpointview.setOnClickListener(null);
    viewCurrentpointview = null;
    viewPersonalHomeLogout.setOnClickListener(null);
    viewPersonalHomeLogout = null;
    viewNavUsefulTools.setOnClickListener(null);
    viewNavUsefulTools = null;
    viewNavCashDetail.setOnClickListener(null);
    viewNavCashDetail = null;
    viewNavMyRecharge.setOnClickListener(null);
    viewNavMyRecharge = null;
    viewNavMyCashOut.setOnClickListener(null);
    viewNavMyCashOut = null;
    viewNavAddressmanage.setOnClickListener(null);
    viewNavAddressmanage = null;
    viewNavExclusivePromotion.setOnClickListener(null);
    viewNavExclusivePromotion = null;
    viewNavPasswdModification.setOnClickListener(null);
    viewNavPasswdModification = null;
    viewNavCustomer.setOnClickListener(null);
    viewNavCustomer = null;
    viewNavVersionDetails.setOnClickListener(null);
    viewNavVersionDetails = null;
    viewNavMessageNotification.setOnClickListener(null);
    viewNavMessageNotification = null;
    viewNavMasterRelationship.setOnClickListener(null);
    viewNavMasterRelationship = null;
    viewNavAddressadd.setOnClickListener(null);
    viewNavAddressadd = null;
    viewNavCreatorder.setOnClickListener(null);
    viewNavCreatorder = null;
    viewNavShopcart.setOnClickListener(null);
    viewNavShopcart = null;
    viewTxtActivityview.setOnClickListener(null);
    viewTxtActivityview = null;
    viewTxtCreditview.setOnClickListener(null);
    viewTxtCreditview = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFocus.setOnClickListener(null);
    viewLlFocus = null;
    // The head image and edit-materials listeners are removed last; the removal order does not
    // affect the result, since each view is handled on its own.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewEditMaterials.setOnClickListener(null);
    viewEditMaterials = null;
  }
}
