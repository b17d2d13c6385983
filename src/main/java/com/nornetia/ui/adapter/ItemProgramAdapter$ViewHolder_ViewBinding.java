/*
 * Binds the five views of a program row to the fields of ItemProgramAdapter.ViewHolder and clears
 * them later. The constructor looks up each view by id under source and assigns it. unbind drops
 * the holder reference first and then nulls every field, so a second unbind throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemProgramAdapter.ViewHolder target;

  public ItemProgramAdapter$ViewHolder_ViewBinding(ItemProgramAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails with an exception naming the field if the id is
    // missing under source or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.achievement, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorTextView'", AppCompatTextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mAuthorTextView = null;
    target.mStateTextView = null;
  }
}
