/*
 * Binds GenericActivity's root coordinator layout and app bar by id from the decor view or a given
 * source view, after the base binding. Both lookups are optional, so a layout without these ids
 * leaves the fields null.
 */
package com.nornetia.ui.generic;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class GenericActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GenericActivity target;

  public GenericActivity_ViewBinding(GenericActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenericActivity_ViewBinding(GenericActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootLayout = Utils.findOptionalViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    GenericActivity target = this.target;
    // A second unbind throws. This class's fields are cleared before the base class's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mAppBarLayout = null;

    super.unbind();
  }
}
