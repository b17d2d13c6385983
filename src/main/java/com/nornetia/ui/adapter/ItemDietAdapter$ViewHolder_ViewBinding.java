/*
 * Connects the view fields of ItemDietAdapter.ViewHolder to the views in an inflated row, and
 * clears them again later. The constructor looks up each field by its resource id inside source
 * and stores it on the target. unbind drops the target and nulls every field it set, and it may
 * run only once per binding.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.ToggleIconView;

public class ItemDietAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ItemDietAdapter.ViewHolder target;

  public ItemDietAdapter$ViewHolder_ViewBinding(ItemDietAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another class, so the layout must contain all fourteen ids with these view
    // types.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
    target.mRootForDragView = Utils.findRequiredViewAsType(source, R.id.root_for_drag, "field 'mRootForDragView'", FrameLayout.class);
    // Plain findRequiredView only checks that the view exists, so the field stays typed as View.
    target.mDragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'mDragHandle'");
    target.mInfosLayout = Utils.findRequiredView(source, R.id.infos_layout, "field 'mInfosLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mAddingInfoView = Utils.findRequiredView(source, R.id.adding_info, "field 'mAddingInfoView'");
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mBrandTextView = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrandTextView'", AppCompatTextView.class);
    target.mCertifiedIconView = Utils.findRequiredViewAsType(source, R.id.certified, "field 'mCertifiedIconView'", IconView.class);
    target.mActionLayout = Utils.findRequiredView(source, R.id.action_layout, "field 'mActionLayout'");
    target.mConsumeButton = Utils.findRequiredViewAsType(source, R.id.consume, "field 'mConsumeButton'", ToggleIconView.class);
    target.mOverflowButton = Utils.findRequiredView(source, R.id.overflow, "field 'mOverflowButton'");
    target.mBuyButtonLayout = Utils.findRequiredView(source, R.id.buy_button_layout, "field 'mBuyButtonLayout'");
    target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'mBuyButton'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    ItemDietAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.mRootView = null;
    target.mRootForDragView = null;
    target.mDragHandle = null;
    target.mInfosLayout = null;
    target.mTitleTextView = null;
    target.mAddingInfoView = null;
    target.mSubtitleTextView = null;
    target.mBrandTextView = null;
    target.mCertifiedIconView = null;
    target.mActionLayout = null;
    target.mConsumeButton = null;
    target.mOverflowButton = null;
    target.mBuyButtonLayout = null;
    target.mBuyButton = null;
  }
}
