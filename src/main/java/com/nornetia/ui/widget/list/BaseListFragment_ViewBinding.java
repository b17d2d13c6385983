/*
 * Looks up the list screen's views in an inflated view tree and assigns them to fields of a
 * BaseListFragment, after the base class has bound its own views. unbind later clears those fields
 * and then hands over to the base class, so the fragment stops holding references to the views.
 */
package com.nornetia.ui.widget.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class BaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here at bind time
    // instead of leaving a null field.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mStickyHeadersList = Utils.findRequiredViewAsType(source, R.id.sticky_headers_list, "field 'mStickyHeadersList'", LinearLayoutCompat.class);
    target.mListContainer = Utils.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'mListContent'", FrameLayout.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mDefaultView = null;
    target.mStickyHeadersList = null;
    target.mListContainer = null;
    target.mListContent = null;
    target.mBottomBarButtonsView = null;

    // The base class clears its own fields last, mirroring the constructor, which binds them
    // first.
    super.unbind();
  }
}
