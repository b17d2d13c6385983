/*
 * Fills the two view fields of a SliceChart by id lookup and clears them again on unbind; the
 * chart view itself is left alone, since init creates it in code.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceChart_ViewBinding implements Unbinder {
  private SliceChart target;

  @UiThread
  public SliceChart_ViewBinding(SliceChart target) {
    // Uses the target as its own source, so the ids are searched in the chart view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public SliceChart_ViewBinding(SliceChart target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mChartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'mChartContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceChart target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mChartContainer = null;
  }
}
