/*
 * Connects the three views of a muscle statistics row to the matching public fields of
 * ItemStatsMuscleAdapter.ViewHolder, and clears them again on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemStatsMuscleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemStatsMuscleAdapter.ViewHolder target;

  public ItemStatsMuscleAdapter$ViewHolder_ViewBinding(ItemStatsMuscleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found has another class, so
    // any layout change must keep these ids and view types.
    target.mMuscleImageView = Utils.findRequiredViewAsType(source, R.id.muscle_image, "field 'mMuscleImageView'", CircleImageView.class);
    target.mMuscleNameTextView = Utils.findRequiredViewAsType(source, R.id.muscle_name, "field 'mMuscleNameTextView'", AppCompatTextView.class);
    target.mMusclePerformanceTextView = Utils.findRequiredViewAsType(source, R.id.muscle_performance, "field 'mMusclePerformanceTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemStatsMuscleAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets the target to null before it
    // clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMuscleImageView = null;
    target.mMuscleNameTextView = null;
    target.mMusclePerformanceTextView = null;
  }
}
