/*
 * Connects a WeightEditTextDialogFragment's view fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each view by resource id in source and stores
 * it in the matching field of target. unbind sets each of those fields back to null and drops its
 * reference to target. The layout passed in must contain every listed id, and unbind can succeed
 * only once per binding.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FloatEditText;

public class WeightEditTextDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private WeightEditTextDialogFragment target;

  public WeightEditTextDialogFragment_ViewBinding(WeightEditTextDialogFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws an IllegalStateException quoting the given field description
    // when the id is absent, so a layout missing any of these views fails here instead of leaving
    // a null field.
    target.mRootDialogView = Utils.findRequiredView(source, R.id.root, "field 'mRootDialogView'");
    // The AsType variant also casts the found view to the given class, and throws if the view is
    // of a different type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueEditText'", FloatEditText.class);
    target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleTextView'", AppCompatTextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", AppCompatTextView.class);
    target.mPanelErrorLayout = Utils.findRequiredView(source, R.id.panel_error_layout, "field 'mPanelErrorLayout'");
    target.mWeightLayout = Utils.findRequiredView(source, R.id.weight_layout, "field 'mWeightLayout'");
    target.mBandsLayout = Utils.findRequiredView(source, R.id.bands_layout, "field 'mBandsLayout'");
    target.mBandsListView = Utils.findRequiredViewAsType(source, R.id.bands_list, "field 'mBandsListView'", RecyclerView.class);
    target.mHeaderInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.header_info_message, "field 'mHeaderInfoMessageTextView'", AppCompatTextView.class);
    target.mAdditionalButtonsLayout = Utils.findRequiredViewAsType(source, R.id.additional_buttons, "field 'mAdditionalButtonsLayout'", LinearLayoutCompat.class);
    target.mSuggestionDetailsView = Utils.findRequiredView(source, R.id.suggestion_details, "field 'mSuggestionDetailsView'");
    target.mSuggestionsListView = Utils.findRequiredViewAsType(source, R.id.suggestion_list, "field 'mSuggestionsListView'", RecyclerView.class);
    target.mSuggestionListLayout = Utils.findRequiredView(source, R.id.suggestion_list_layout, "field 'mSuggestionListLayout'");
    target.mFooterView = Utils.findRequiredView(source, R.id.footer, "field 'mFooterView'");
    target.mSuggestionMessageTextView = Utils.findRequiredViewAsType(source, R.id.suggestion_message, "field 'mSuggestionMessageTextView'", AppCompatTextView.class);
    target.mSuggestionSpinnerView = Utils.findRequiredView(source, R.id.suggestion_spinner, "field 'mSuggestionSpinnerView'");
    target.mCheckBoxButtonLayout = Utils.findRequiredView(source, R.id.check_button_layout, "field 'mCheckBoxButtonLayout'");
    target.mCheckBoxButton = Utils.findRequiredViewAsType(source, R.id.check_button, "field 'mCheckBoxButton'", AppCompatCheckBox.class);
    target.mSuggestionListHeader = Utils.findRequiredView(source, R.id.suggestion_list_header, "field 'mSuggestionListHeader'");
    target.mDivider1View = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1View'");
    target.mDivider2View = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2View'");
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the field is cleared, so its view fields can still be
    // nulled after the binding is marked cleared.
    WeightEditTextDialogFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding these views, so they can be
    // garbage-collected even while the fragment object itself is still referenced.
    target.mRootDialogView = null;
    target.mTitleTextView = null;
    target.mValueEditText = null;
    target.mScaleTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mClearButton = null;
    target.mPanelErrorLayout = null;
    target.mWeightLayout = null;
    target.mBandsLayout = null;
    target.mBandsListView = null;
    target.mHeaderInfoMessageTextView = null;
    target.mAdditionalButtonsLayout = null;
    target.mSuggestionDetailsView = null;
    target.mSuggestionsListView = null;
    target.mSuggestionListLayout = null;
    target.mFooterView = null;
    target.mSuggestionMessageTextView = null;
    target.mSuggestionSpinnerView = null;
    target.mCheckBoxButtonLayout = null;
    target.mCheckBoxButton = null;
    target.mSuggestionListHeader = null;
    target.mDivider1View = null;
    target.mDivider2View = null;
  }
}
