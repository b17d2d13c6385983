/*
 * Binds BasePhotosGalleryActivity's root layout and view pager to views looked up by id in the
 * window's decor view, or in a given source view, after the base class has done its own binding.
 * Both views are required, so a missing id fails the lookup.
 */
package com.nornetia.ui.gallery;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.PhotoViewPager;

public class BasePhotosGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasePhotosGalleryActivity target;

  public BasePhotosGalleryActivity_ViewBinding(BasePhotosGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasePhotosGalleryActivity_ViewBinding(BasePhotosGalleryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PhotoViewPager.class);
  }

  @Override
  public void unbind() {
    BasePhotosGalleryActivity target = this.target;
    // A second unbind throws. This class's fields are cleared before super.unbind clears the base
    // class's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mViewPager = null;

    super.unbind();
  }
}
