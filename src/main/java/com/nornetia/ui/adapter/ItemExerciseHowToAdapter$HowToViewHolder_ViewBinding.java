/*
 * Binds and releases the single image view of an exercise how-to row. The constructor looks the
 * view up by id and stores it in the holder, and unbind clears it again.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemExerciseHowToAdapter$HowToViewHolder_ViewBinding implements Unbinder {
  private ItemExerciseHowToAdapter.HowToViewHolder target;

  public ItemExerciseHowToAdapter$HowToViewHolder_ViewBinding(
      ItemExerciseHowToAdapter.HowToViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ItemExerciseHowToAdapter.HowToViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
