/*
 * Looks up the legend's colour view and text view inside a source view and stores them on the
 * legend, throwing if either is missing or the text view has another type. unbind clears both
 * fields, and a second unbind throws.
 */
package com.nornetia.ui.chart;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ChartLegendView_ViewBinding implements Unbinder {
  private ChartLegendView target;

  @UiThread
  public ChartLegendView_ViewBinding(ChartLegendView target) {
    // The legend inflates its layout into itself, so it serves as its own search root.
    this(target, target);
  }

  @UiThread
  public ChartLegendView_ViewBinding(ChartLegendView target, View source) {
    this.target = target;

    target.mCircleColor = Utils.findRequiredView(source, R.id.color, "field 'mCircleColor'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChartLegendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.mCircleColor = null;
    target.mTextView = null;
  }
}
