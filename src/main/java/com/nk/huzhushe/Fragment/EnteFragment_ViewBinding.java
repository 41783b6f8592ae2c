/*
 * Connects an EnteFragment to its inflated layout by looking up each required id and storing the
 * view in the matching field, and undoes this on unbind. The constructor must receive the
 * fragment's root view, because every lookup searches only that view. unbind may run once: the
 * first call clears the held fragment, and any later call throws.
 */
package com.nk.huzhushe.Fragment;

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
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;

public class EnteFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind, and that null is how a
   * repeated call is detected.
   */
  private EnteFragment target;

  /**
   * Sets all twenty-two view fields in turn. Each lookup throws when its id is missing from view
   * or the view found has a different class. If one lookup fails, binding stops there and every
   * field after it stays unset.
   */
  public EnteFragment_ViewBinding(EnteFragment target, View view) {
    this.target = target;
    target.bidding_ranking = Utils.findRequiredViewAsType(view, R.id.bidding_ranking, "field 'bidding_ranking'", LinearLayout.class);
    target.estimated_cost_jf = Utils.findRequiredViewAsType(view, R.id.estimated_cost_jf, "field 'estimated_cost_jf'", TextView.class);
    target.rechargepoint_jf = Utils.findRequiredViewAsType(view, R.id.rechargepoint_jf, "field 'rechargepoint_jf'", TextView.class);
    target.task_title_user = Utils.findRequiredViewAsType(view, R.id.task_title_user, "field 'task_title_user'", EditText.class);
    target.task_link_user = Utils.findRequiredViewAsType(view, R.id.task_link_user, "field 'task_link_user'", EditText.class);
    target.task_content_user = Utils.findRequiredViewAsType(view, R.id.task_content_user, "field 'task_content_user'", EditText.class);
    target.task_price_user = Utils.findRequiredViewAsType(view, R.id.task_price_user, "field 'task_price_user'", EditText.class);
    target.task_nums_user = Utils.findRequiredViewAsType(view, R.id.task_nums_user, "field 'task_nums_user'", EditText.class);
    target.task_frequency_user = Utils.findRequiredViewAsType(view, R.id.task_frequency_user, "field 'task_frequency_user'", EditText.class);
    target.task_valide_time = Utils.findRequiredViewAsType(view, R.id.task_valide_time, "field 'task_valide_time'", EditText.class);
    target.contract_checkbox = Utils.findRequiredViewAsType(view, R.id.contract_checkbox, "field 'contract_checkbox'", CheckBox.class);
    // The three GridView fields come from separate ids. Only the class is checked, so two fields
    // pointing at the same id would bind one grid twice without an error.
    target.gw = Utils.findRequiredViewAsType(view, R.id.gw, "field 'gw'", GridView.class);
    target.gw_reference = Utils.findRequiredViewAsType(view, R.id.gw_reference, "field 'gw_reference'", GridView.class);
    target.gv_qrimg = Utils.findRequiredViewAsType(view, R.id.gv_qrimg, "field 'gv_qrimg'", GridView.class);
    target.task_getmodel = Utils.findRequiredViewAsType(view, R.id.task_getmodel, "field 'task_getmodel'", Button.class);
    target.task_noun_explain = Utils.findRequiredViewAsType(view, R.id.task_noun_explain, "field 'task_noun_explain'", Button.class);
    target.task_submit = Utils.findRequiredViewAsType(view, R.id.task_submit, "field 'task_submit'", Button.class);
    // The type check needs the project's own TagFlowLayout class, so the layout must declare that
    // exact widget under this id.
    target.mSingleTagFlowLayout = Utils.findRequiredViewAsType(view, R.id.single_flow_layout, "field 'mSingleTagFlowLayout'", TagFlowLayout.class);
    target.ivPriceReduce = Utils.findRequiredViewAsType(view, R.id.ivPriceReduce, "field 'ivPriceReduce'", ImageView.class);
    target.ivPricePlus = Utils.findRequiredViewAsType(view, R.id.ivPricePlus, "field 'ivPricePlus'", ImageView.class);
    target.ivNumReduce = Utils.findRequiredViewAsType(view, R.id.ivNumReduce, "field 'ivNumReduce'", ImageView.class);
    target.ivNumPlus = Utils.findRequiredViewAsType(view, R.id.ivNumPlus, "field 'ivNumPlus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the views are cleared. The
    // fragment stays usable, but every field listed below reads null afterwards.
    EnteFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears each field the constructor set, so the fragment no longer holds references to the
    // layout's views.
    target.bidding_ranking = null;
    target.estimated_cost_jf = null;
    target.rechargepoint_jf = null;
    target.task_title_user = null;
    target.task_link_user = null;
    target.task_content_user = null;
    target.task_price_user = null;
    target.task_nums_user = null;
    target.task_frequency_user = null;
    target.task_valide_time = null;
    target.contract_checkbox = null;
    target.gw = null;
    target.gw_reference = null;
    target.gv_qrimg = null;
    target.task_getmodel = null;
    target.task_noun_explain = null;
    target.task_submit = null;
    target.mSingleTagFlowLayout = null;
    target.ivPriceReduce = null;
    target.ivPricePlus = null;
    target.ivNumReduce = null;
    target.ivNumPlus = null;
  }
}
