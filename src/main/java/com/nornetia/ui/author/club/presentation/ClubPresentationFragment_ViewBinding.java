/*
 * Attaches ClubPresentationFragment's content frame and shimmer placeholder from the inflated
 * layout after the base binding has attached its own views. unbind detaches them again and then
 * hands off to the base unbind.
 */
package com.nornetia.ui.author.club.presentation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;

public class ClubPresentationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClubPresentationFragment target;

  @UiThread
  public ClubPresentationFragment_ViewBinding(ClubPresentationFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at once if the layout has no view with this id or the view is of
    // another type.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", FrameLayout.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
  }

  @Override
  public void unbind() {
    ClubPresentationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mDefaultView = null;

    super.unbind();
  }
}
