/*
 * ButterKnife binding for MainActivity. It finds the splash, container, logo, view pager and
 * bottom navigation views by id and stores them in the activity's fields, after the base class
 * binds its own. unbind nulls them and then calls the base unbind, and it throws if called twice.
 */
package com.nornetia.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.NoSwipePager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // These two use findRequiredView with no type check, so the fields take any View.
    target.mSplashView = Utils.findRequiredView(source, R.id.splash, "field 'mSplashView'");
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoView'", ImageView.class);
    // Both the id and the NoSwipePager type must match, or binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoSwipePager.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashView = null;
    target.mContainerView = null;
    target.mLogoView = null;
    target.mViewPager = null;
    target.mBottomNavigation = null;

    super.unbind();
  }
}
