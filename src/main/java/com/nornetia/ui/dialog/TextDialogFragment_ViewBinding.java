/*
 * Connects the fragment's view fields to the views found in the inflated layout, and clears them
 * again on unbind.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;

public class TextDialogFragment_ViewBinding implements Unbinder {
  private TextDialogFragment target;

  /**
   * Every id except the subtitle is required, so a layout that lacks one fails here, while the
   * subtitle field may be left null.
   */
  public TextDialogFragment_ViewBinding(TextDialogFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mEditText'", ExtendEditText.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'mInfoMessageTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TextDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mEditText = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mInfoMessageTextView = null;
  }
}
