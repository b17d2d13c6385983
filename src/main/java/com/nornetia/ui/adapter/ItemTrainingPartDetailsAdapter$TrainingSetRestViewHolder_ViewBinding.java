/*
 * Attaches the rest row's views to its holder: the bar, the rest duration field, a timer button
 * with its icon, an icon layout with its icon, and an optional skip button. unbind nulls all seven
 * fields, the skip button included, and may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeEditTextView;
import com.nornetia.ui.widget.IconView;

public class ItemTrainingPartDetailsAdapter$TrainingSetRestViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetRestViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetRestViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetRestViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    // The rest duration view is checked to be a FakeEditTextView, and both icons are checked to be
    // IconView.
    target.mRestDurationTextView = Utils.findRequiredViewAsType(source, R.id.rest_duration, "field 'mRestDurationTextView'", FakeEditTextView.class);
    target.mTimerButton = Utils.findRequiredView(source, R.id.timer_button, "field 'mTimerButton'");
    target.mTimerIcon = Utils.findRequiredViewAsType(source, R.id.timer_button_icon, "field 'mTimerIcon'", IconView.class);
    target.mIconLayout = Utils.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    // Unlike every other lookup here, the skip button uses plain findViewById. A layout without
    // R.id.skip therefore leaves mSkipButton null instead of failing, and code reading it has to
    // allow for null.
    target.mSkipButton = source.findViewById(R.id.skip);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetRestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mRestDurationTextView = null;
    target.mTimerButton = null;
    target.mTimerIcon = null;
    target.mIconLayout = null;
    target.mIconView = null;
    target.mSkipButton = null;
  }
}
