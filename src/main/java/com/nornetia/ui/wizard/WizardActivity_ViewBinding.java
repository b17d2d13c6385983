/*
 * Connects WizardActivity's view fields to the views in its layout using ButterKnife's helpers,
 * and clears them again on unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each id under source, and each lookup fails if the
 * view is missing or has the wrong type. unbind nulls the same fields, then lets the base binding
 * clear its own.
 */
package com.nornetia.ui.wizard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.SavingViewStateViewPager;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.github.clans.fab.FloatingActionMenu;

public class WizardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private WizardActivity target;

  @UiThread
  public WizardActivity_ViewBinding(WizardActivity target) {
    // Uses the decor view so that every id in the activity's window is within reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WizardActivity_ViewBinding(WizardActivity target, View source) {
    // The base binding runs first, filling BaseActivity's fields before these.
    super(target, source);

    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mDropShadow = Utils.findRequiredView(source, R.id.dropshadow, "field 'mDropShadow'");
    target.mIntroContainer = Utils.findRequiredViewAsType(source, R.id.intro_layout, "field 'mIntroContainer'", FrameLayout.class);
    target.mMainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
    target.mProcessContainer = Utils.findRequiredView(source, R.id.process_layout, "field 'mProcessContainer'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", SavingViewStateViewPager.class);
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderTitleTextView = Utils.findRequiredViewAsType(source, R.id.step_title, "field 'mHeaderTitleTextView'", AppCompatTextView.class);
    target.mHeaderSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.step_subtitle, "field 'mHeaderSubTitleTextView'", AppCompatTextView.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mFloatingActionButtonView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'mFloatingActionButtonView'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    WizardActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mDropShadow = null;
    target.mIntroContainer = null;
    target.mMainLayout = null;
    target.mProcessContainer = null;
    target.mViewPager = null;
    target.mHeaderLayout = null;
    target.mHeaderTitleTextView = null;
    target.mHeaderSubTitleTextView = null;
    target.mBottomBarButtonsView = null;
    target.mFloatingActionButtonView = null;

    // The base fields are cleared after this class's own.
    super.unbind();
  }
}
