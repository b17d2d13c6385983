/*
 * Attaches the team flat-card holder to its image and title views by id, and detaches them on
 * unbind. The holder resizes mImageView right after ButterKnife.bind, so the lookup here must
 * succeed first. A second unbind throws because the target is already null.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemFlatCardTeamAdapter$FlatCardTeamViewHolder_ViewBinding implements Unbinder {
  private ItemFlatCardTeamAdapter.FlatCardTeamViewHolder target;

  public ItemFlatCardTeamAdapter$FlatCardTeamViewHolder_ViewBinding(
      ItemFlatCardTeamAdapter.FlatCardTeamViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the row layout lacks that id.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemFlatCardTeamAdapter.FlatCardTeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
  }
}
