/*
 * Attaches the user card holder's six view fields to the views with matching ids under the source
 * view, and sets them back to null on unbind. Each lookup throws IllegalStateException if its id
 * is missing from the layout. The typed lookups also throw if the view has the wrong class.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemUserAdapter.ViewHolder target;

  public ItemUserAdapter$ViewHolder_ViewBinding(ItemUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    // The header is looked up as a plain View, with no type check, because the holder keeps it as
    // View.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemUserAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeaderView = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mInfoTextView = null;
  }
}
