/*
 * Binds the activity's spinner and its two fragment containers to their layout views, after the
 * base activity bindings, and clears them again on unbind.
 */
package com.nornetia.ui.nutrition;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.MaterialToolbarSpinner;

public class DieteticActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DieteticActivity target;

  public DieteticActivity_ViewBinding(DieteticActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DieteticActivity_ViewBinding(DieteticActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMaterialToolbarSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mMaterialToolbarSpinner'", MaterialToolbarSpinner.class);
    target.mFoodsContainerView = Utils.findRequiredViewAsType(source, R.id.foods_fragment_container, "field 'mFoodsContainerView'", FrameLayout.class);
    target.mMealsContainerView = Utils.findRequiredViewAsType(source, R.id.meals_fragment_container, "field 'mMealsContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DieteticActivity target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialToolbarSpinner = null;
    target.mFoodsContainerView = null;
    target.mMealsContainerView = null;

    // The base class bindings are cleared only after this class's own fields are nulled.
    super.unbind();
  }
}
