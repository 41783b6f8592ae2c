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

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import unnamed.ViewFinder;

/**
 * Binds LongTaskPostActivity's view fields from its layout. unbind drops those references again.
 */
public class LongTaskPostActivity_ViewBinding implements Unbinder {
  private LongTaskPostActivity target;

  public LongTaskPostActivity_ViewBinding(LongTaskPostActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LongTaskPostActivity_ViewBinding(LongTaskPostActivity target, View source) {
    this.target = target;

    // Required lookups. The quoted field name is the label given to ViewFinder for that view. Each
    // id must exist in the layout shown by LongTaskPostActivity.
    target.llLongTaskType = ViewFinder.findRequiredView(source, R.id.llLongTaskType, "field 'llLongTaskType'", LinearLayout.class);
    target.tvLongTaskType = ViewFinder.findRequiredView(source, R.id.tvLongTaskType, "field 'tvLongTaskType'", TextView.class);
    target.mToolBar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    // This is the only optional lookup and the only one without a type. The layout may omit
    // status_bar_view, so the activity should not assume this field is set.
    target.mStatus_bar_view = ViewFinder.findOptionalView(source, R.id.status_bar_view, "field 'mStatus_bar_view'");
    target.estimated_cost_jf = ViewFinder.findRequiredView(source, R.id.estimated_cost_jf, "field 'estimated_cost_jf'", TextView.class);
    target.rechargepoint_jf = ViewFinder.findRequiredView(source, R.id.rechargepoint_jf, "field 'rechargepoint_jf'", TextView.class);
    target.task_title_user = ViewFinder.findRequiredView(source, R.id.task_title_user, "field 'task_title_user'", EditText.class);
    target.task_link_user = ViewFinder.findRequiredView(source, R.id.task_link_user, "field 'task_link_user'", EditText.class);
    target.task_content_user = ViewFinder.findRequiredView(source, R.id.task_content_user, "field 'task_content_user'", EditText.class);
    target.task_price_user = ViewFinder.findRequiredView(source, R.id.task_price_user, "field 'task_price_user'", EditText.class);
    target.task_nums_user = ViewFinder.findRequiredView(source, R.id.task_nums_user, "field 'task_nums_user'", EditText.class);
    target.task_valide_time = ViewFinder.findRequiredView(source, R.id.task_valide_time, "field 'task_valide_time'", EditText.class);
    target.contract_checkbox = ViewFinder.findRequiredView(source, R.id.contract_checkbox, "field 'contract_checkbox'", CheckBox.class);
    target.gw = ViewFinder.findRequiredView(source, R.id.gw, "field 'gw'", GridView.class);
    target.gv_qrimg = ViewFinder.findRequiredView(source, R.id.gv_qrimg, "field 'gv_qrimg'", GridView.class);
    target.task_submit = ViewFinder.findRequiredView(source, R.id.task_submit, "field 'task_submit'", Button.class);
    target.task_generatemodel = ViewFinder.findRequiredView(source, R.id.task_generatemodel, "field 'task_generatemodel'", Button.class);
    target.task_noun_explain = ViewFinder.findRequiredView(source, R.id.task_noun_explain, "field 'task_noun_explain'", Button.class);
    target.etTaskAppName = ViewFinder.findRequiredView(source, R.id.etTaskAppName, "field 'etTaskAppName'", EditText.class);
    target.ivPriceReduce = ViewFinder.findRequiredView(source, R.id.ivPriceReduce, "field 'ivPriceReduce'", ImageView.class);
    target.ivPricePlus = ViewFinder.findRequiredView(source, R.id.ivPricePlus, "field 'ivPricePlus'", ImageView.class);
    target.ivNumReduce = ViewFinder.findRequiredView(source, R.id.ivNumReduce, "field 'ivNumReduce'", ImageView.class);
    target.ivNumPlus = ViewFinder.findRequiredView(source, R.id.ivNumPlus, "field 'ivNumPlus'", ImageView.class);
    target.llLongTaskDoTaskLimit = ViewFinder.findRequiredView(source, R.id.llLongTaskDoTaskLimit, "field 'llLongTaskDoTaskLimit'", LinearLayout.class);
    target.tvLongTaskDoTaskLimit = ViewFinder.findRequiredView(source, R.id.tvLongTaskDoTaskLimit, "field 'tvLongTaskDoTaskLimit'", TextView.class);
    target.llLongTaskActiveTime = ViewFinder.findRequiredView(source, R.id.llLongTaskActiveTime, "field 'llLongTaskActiveTime'", LinearLayout.class);
    target.tvLongTaskActiveTime = ViewFinder.findRequiredView(source, R.id.tvLongTaskActiveTime, "field 'tvLongTaskActiveTime'", TextView.class);
    target.ly_search = ViewFinder.findRequiredView(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LongTaskPostActivity target = this.target;
    // A second unbind finds target already null and throws, so calls must not be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught even if clearing fails
    // partway.
    this.target = null;

    // Nulling every bound field releases the views, so the activity no longer holds them after
    // unbinding.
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
