/*
 * Connects the mention row holder to its image and title views by id when constructed, and nulls
 * both fields on unbind. A missing view fails inside findRequiredViewAsType, and unbinding twice
 * throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemExerciseMentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemExerciseMentionAdapter.ViewHolder target;

  public ItemExerciseMentionAdapter$ViewHolder_ViewBinding(ItemExerciseMentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup happens during the holder's ButterKnife.bind call, so the image field is set
    // before the holder resizes it.
    target.mImageVIew = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageVIew'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemExerciseMentionAdapter.ViewHolder target = this.target;
    // The target is captured and cleared first, so a repeated call hits the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageVIew = null;
    target.mTitleTextView = null;
  }
}
