/*
 * ButterKnife view binding for the diary food row holder, which the note and recipe holders reuse
 * through inheritance. The constructor resolves nine views from the row by id. Fields declared as
 * a specific widget class are fetched with findRequiredViewAsType. Plain View fields are fetched
 * with findRequiredView. A missing id throws. unbind() nulls every field and the target, and a
 * repeated unbind() throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.ToggleIconView;

public class ItemDiaryDieteticContentDayAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private ItemDiaryDieteticContentDayAdapter.FoodViewHolder target;

  public ItemDiaryDieteticContentDayAdapter$FoodViewHolder_ViewBinding(
      ItemDiaryDieteticContentDayAdapter.FoodViewHolder target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    // The adding-info, action-layout, overflow and sticker fields are plain View, so no type check
    // or cast is needed for them.
    target.mAddingInfoView = Utils.findRequiredView(source, R.id.adding_info, "field 'mAddingInfoView'");
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
    target.mCertifiedIconView = Utils.findRequiredViewAsType(source, R.id.certified, "field 'mCertifiedIconView'", IconView.class);
    target.mActionLayout = Utils.findRequiredView(source, R.id.action_layout, "field 'mActionLayout'");
    target.mConsumeButton = Utils.findRequiredViewAsType(source, R.id.consume, "field 'mConsumeButton'", ToggleIconView.class);
    target.mOverflowButton = Utils.findRequiredView(source, R.id.overflow, "field 'mOverflowButton'");
    target.mStickerView = Utils.findRequiredView(source, R.id.sticker, "field 'mStickerView'");
  }

  @Override
  public void unbind() {
    ItemDiaryDieteticContentDayAdapter.FoodViewHolder target = this.target;
    // The target is cleared below, so this guard makes a second unbind() fail rather than silently
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mAddingInfoView = null;
    target.mSubtitleTextView = null;
    target.mIndicationTextView = null;
    target.mCertifiedIconView = null;
    target.mActionLayout = null;
    target.mConsumeButton = null;
    target.mOverflowButton = null;
    target.mStickerView = null;
  }
}
