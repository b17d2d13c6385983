package com.nornetia.ui.filter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

/**
 * Connects FiltersListFragment's two annotated view fields to views found by id in the given
 * source, failing if either is missing or of the wrong type. unbind clears those fields and then
 * the parent's bindings, and may be called only once.
 */
public class FiltersListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FiltersListFragment target;

  public FiltersListFragment_ViewBinding(FiltersListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFiltersContainer = Utils.findRequiredViewAsType(source, R.id.filters_container, "field 'mFiltersContainer'", LinearLayoutCompat.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    FiltersListFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFiltersContainer = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
