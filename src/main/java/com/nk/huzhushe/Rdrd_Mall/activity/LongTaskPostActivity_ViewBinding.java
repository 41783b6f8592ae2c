/*
 * Binds the views of LongTaskPostActivity's layout to the activity's fields by resource id through
 * ButterKnife's Utils helpers, and clears those fields again on unbind. Construction performs
 * every lookup at once against a single root view. unbind may be called once, after which the
 * binder no longer references the activity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

/**
 * Returned to the caller as an Unbinder; it keeps the activity only so that unbind can null its
 * fields.
 */
public class LongTaskPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LongTaskPostActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups cannot find their views.
   */
  public LongTaskPostActivity_ViewBinding(LongTaskPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup fails with an exception that names the field label if the id is absent or
   * the view is not of the given class. A layout change that drops or retypes one of these views
   * therefore fails at bind time rather than later in the activity.
   */
  public LongTaskPostActivity_ViewBinding(LongTaskPostActivity target, View source) {
    this.target = target;

    // Required lookups. The quoted field name is the label given to Utils for that view. Each
    // id must exist in the layout shown by LongTaskPostActivity.
    target.llLongTaskType = Utils.findRequiredViewAsType(source, R.id.llLongTaskType, "field 'llLongTaskType'", LinearLayout.class);
    target.tvLongTaskType = Utils.findRequiredViewAsType(source, R.id.tvLongTaskType, "field 'tvLongTaskType'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    // This is the only optional lookup, typed only as View. The layout may omit
    // status_bar_view, so the activity should not assume this field is set.
    target.mStatus_bar_view = Utils.findOptionalViewAsType(source, R.id.status_bar_view, "field 'mStatus_bar_view'", View.class);
    target.estimated_cost_jf = Utils.findRequiredViewAsType(source, R.id.estimated_cost_jf, "field 'estimated_cost_jf'", TextView.class);
    target.rechargepoint_jf = Utils.findRequiredViewAsType(source, R.id.rechargepoint_jf, "field 'rechargepoint_jf'", TextView.class);
    target.task_title_user = Utils.findRequiredViewAsType(source, R.id.task_title_user, "field 'task_title_user'", EditText.class);
    target.task_link_user = Utils.findRequiredViewAsType(source, R.id.task_link_user, "field 'task_link_user'", EditText.class);
    target.task_content_user = Utils.findRequiredViewAsType(source, R.id.task_content_user, "field 'task_content_user'", EditText.class);
    target.task_price_user = Utils.findRequiredViewAsType(source, R.id.task_price_user, "field 'task_price_user'", EditText.class);
    target.task_nums_user = Utils.findRequiredViewAsType(source, R.id.task_nums_user, "field 'task_nums_user'", EditText.class);
    target.task_valide_time = Utils.findRequiredViewAsType(source, R.id.task_valide_time, "field 'task_valide_time'", EditText.class);
    target.contract_checkbox = Utils.findRequiredViewAsType(source, R.id.contract_checkbox, "field 'contract_checkbox'", CheckBox.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    target.gv_qrimg = Utils.findRequiredViewAsType(source, R.id.gv_qrimg, "field 'gv_qrimg'", GridView.class);
    target.task_submit = Utils.findRequiredViewAsType(source, R.id.task_submit, "field 'task_submit'", Button.class);
    target.task_generatemodel = Utils.findRequiredViewAsType(source, R.id.task_generatemodel, "field 'task_generatemodel'", Button.class);
    target.task_noun_explain = Utils.findRequiredViewAsType(source, R.id.task_noun_explain, "field 'task_noun_explain'", Button.class);
    target.etTaskAppName = Utils.findRequiredViewAsType(source, R.id.etTaskAppName, "field 'etTaskAppName'", EditText.class);
    target.ivPriceReduce = Utils.findRequiredViewAsType(source, R.id.ivPriceReduce, "field 'ivPriceReduce'", ImageView.class);
    target.ivPricePlus = Utils.findRequiredViewAsType(source, R.id.ivPricePlus, "field 'ivPricePlus'", ImageView.class);
    target.ivNumReduce = Utils.findRequiredViewAsType(source, R.id.ivNumReduce, "field 'ivNumReduce'", ImageView.class);
    target.ivNumPlus = Utils.findRequiredViewAsType(source, R.id.ivNumPlus, "field 'ivNumPlus'", ImageView.class);
    // The do-task-limit and active-time rows each bind both a LinearLayout container and the
    // TextView inside it, as separate fields.
    target.llLongTaskDoTaskLimit = Utils.findRequiredViewAsType(source, R.id.llLongTaskDoTaskLimit, "field 'llLongTaskDoTaskLimit'", LinearLayout.class);
    target.tvLongTaskDoTaskLimit = Utils.findRequiredViewAsType(source, R.id.tvLongTaskDoTaskLimit, "field 'tvLongTaskDoTaskLimit'", TextView.class);
    target.llLongTaskActiveTime = Utils.findRequiredViewAsType(source, R.id.llLongTaskActiveTime, "field 'llLongTaskActiveTime'", LinearLayout.class);
    target.tvLongTaskActiveTime = Utils.findRequiredViewAsType(source, R.id.tvLongTaskActiveTime, "field 'tvLongTaskActiveTime'", TextView.class);
    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
  }

  /**
   * Must be called at most once. The target is read and cleared first, so a second call finds null
   * and throws.
   */
  @Override
  public void unbind() {
    LongTaskPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, including the optional status bar view. After this the
    // activity holds no references to these views, and any code that touches them gets null.
    target.llLongTaskType = null;
    target.tvLongTaskType = null;
    target.mToolBar = null;
    target.mStatus_bar_view = null;
    target.estimated_cost_jf = null;
    target.rechargepoint_jf = null;
    target.task_title_user = null;
    target.task_link_user = null;
    target.task_content_user = null;
    target.task_price_user = null;
    target.task_nums_user = null;
    target.task_valide_time = null;
    target.contract_checkbox = null;
    target.gw = null;
    target.gv_qrimg = null;
    target.task_submit = null;
    target.task_generatemodel = null;
    target.task_noun_explain = null;
    target.etTaskAppName = null;
    target.ivPriceReduce = null;
    target.ivPricePlus = null;
    target.ivNumReduce = null;
    target.ivNumPlus = null;
    target.llLongTaskDoTaskLimit = null;
    target.tvLongTaskDoTaskLimit = null;
    target.llLongTaskActiveTime = null;
    target.tvLongTaskActiveTime = null;
    target.ly_search = null;
  }
}
