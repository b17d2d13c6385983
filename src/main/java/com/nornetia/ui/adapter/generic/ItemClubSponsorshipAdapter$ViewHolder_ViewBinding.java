/*
 * Binds the sponsorship card holder's seven view fields by id within a source view and clears them
 * later. The root is cast to MaterialCardView and the two banner texts to AppCompatTextView. The
 * header, banner root and banner icon stay plain Views. unbind nulls the same fields and forgets
 * the target, throwing IllegalStateException if called again.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemClubSponsorshipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemClubSponsorshipAdapter.ViewHolder target;

  public ItemClubSponsorshipAdapter$ViewHolder_ViewBinding(ItemClubSponsorshipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing, and the typed ones
    // also throw when the view is not the named class.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mBannerRoot = Utils.findRequiredView(source, R.id.banner_root, "field 'mBannerRoot'");
    target.mBannerTitleTextView = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mBannerTitleTextView'", AppCompatTextView.class);
    target.mBannerSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.banner_subtitle, "field 'mBannerSubTitleTextView'", AppCompatTextView.class);
    target.mBannerIconView = Utils.findRequiredView(source, R.id.banner_icon, "field 'mBannerIconView'");
  }

  @Override
  public void unbind() {
    ItemClubSponsorshipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mRootView = null;
    target.mHeaderView = null;
    target.mImageView = null;
    target.mBannerRoot = null;
    target.mBannerTitleTextView = null;
    target.mBannerSubTitleTextView = null;
    target.mBannerIconView = null;
  }
}
