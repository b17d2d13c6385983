/*
 * Extends the record-row binding with four views that only suggestion rows have: the center value,
 * the selection marker, a second divider and the suggestion sticker.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemSuggestionAdapter$ViewHolder_ViewBinding extends ItemRecordAdapter$ViewHolder_ViewBinding {
  private ItemSuggestionAdapter.ViewHolder target;

  public ItemSuggestionAdapter$ViewHolder_ViewBinding(ItemSuggestionAdapter.ViewHolder target,
      View source) {
    // The parent binding runs first and fills the inherited record-row fields from the same source
    // view.
    super(target, source);
    this.target = target;

    target.mCenterValueTextView = Utils.findRequiredViewAsType(source, R.id.center_value, "field 'mCenterValueTextView'", AppCompatTextView.class);
    target.mSelectionView = Utils.findRequiredView(source, R.id.selection, "field 'mSelectionView'");
    target.mDivider2View = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2View'");
    target.mSuggestionStickerView = Utils.findRequiredView(source, R.id.suggestion, "field 'mSuggestionStickerView'");
  }

  @Override
  public void unbind() {
    ItemSuggestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterValueTextView = null;
    target.mSelectionView = null;
    target.mDivider2View = null;
    target.mSuggestionStickerView = null;

    // This class's own fields are cleared before the parent's. The parent call is reached only if
    // the target was still set, because the check above throws otherwise.
    super.unbind();
  }
}
