/*
 * Extends the base activity binding with the DietParamsActivity pager, shimmer placeholder and
 * bottom buttons, which are found under the window's decor view by default.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class DietParamsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DietParamsActivity target;

  public DietParamsActivity_ViewBinding(DietParamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DietParamsActivity_ViewBinding(DietParamsActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before these three.
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", NoSwipePager.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    DietParamsActivity target = this.target;
    // A second unbind throws here before the base is touched. On the first call this class clears
    // its own fields, then super.unbind() clears the inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDefaultView = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
