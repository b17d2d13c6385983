/*
 * Resolves the ten views of the alternative card layout by id into the holder's fields and nulls
 * them all again on unbind. Typed lookups also check that the found view is of the expected class,
 * so the holder can use card, video-image, text and icon methods directly.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.youtube.YoutubeImageView;
import com.google.android.material.card.MaterialCardView;

public class ItemAlternativeItemBaseAdapter$AlternativeViewHolder_ViewBinding implements Unbinder {
  private ItemAlternativeItemBaseAdapter.AlternativeViewHolder target;

  public ItemAlternativeItemBaseAdapter$AlternativeViewHolder_ViewBinding(
      ItemAlternativeItemBaseAdapter.AlternativeViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an error that names the field in the quoted description if the
    // id is missing or the view has another class. Untyped lookups such as the image layout, icon
    // layout, lock and footer check only that the id is present.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mImageLayout = Utils.findRequiredView(source, R.id.image, "field 'mImageLayout'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.youtube_image, "field 'mImageView'", YoutubeImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mIconLayout = Utils.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout'");
    target.mIconSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.icon_subtitle, "field 'mIconSubTitleTextView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mLockView = Utils.findRequiredView(source, R.id.lock, "field 'mLockView'");
    target.mFooterView = Utils.findRequiredView(source, R.id.footer, "field 'mFooterView'");
  }

  @Override
  public void unbind() {
    ItemAlternativeItemBaseAdapter.AlternativeViewHolder target = this.target;
    // Nulling the target first makes the binding single-use, so a second unbind throws rather than
    // clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageLayout = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mIconLayout = null;
    target.mIconSubTitleTextView = null;
    target.mIconView = null;
    target.mLockView = null;
    target.mFooterView = null;
  }
}
