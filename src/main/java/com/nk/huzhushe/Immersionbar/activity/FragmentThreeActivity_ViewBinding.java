package com.nk.huzhushe.Immersionbar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.Immersionbar.view.CustomViewPager;
import com.nk.huzhushe.R;

public class FragmentThreeActivity_ViewBinding implements Unbinder {
  private FragmentThreeActivity target;

  public FragmentThreeActivity_ViewBinding(FragmentThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FragmentThreeActivity_ViewBinding(FragmentThreeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llCategory = null;
    target.llHome = null;
    target.llService = null;
    target.llMine = null;
    target.tvCount = null;
  }
}
