/*
 * Connects TrainingNotesDialogFragment's view fields to the views in its inflated layout and
 * clears them again. The fragment's ButterKnife.bind call leads to this constructor, which looks
 * up every view by its id. unbind nulls each field so that the fragment stops holding the views.
 */
package com.nornetia.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class TrainingNotesDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private TrainingNotesDialogFragment target;

  @UiThread
  public TrainingNotesDialogFragment_ViewBinding(TrainingNotesDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, naming the quoted field;
    // findRequiredViewAsType also casts to the given class.
    target.mRootDialogView = Utils.findRequiredView(source, R.id.root, "field 'mRootDialogView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotesEditText'", AppCompatEditText.class);
    target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mApplyAllLayout = Utils.findRequiredView(source, R.id.apply_all_layout, "field 'mApplyAllLayout'");
    target.mApplyAllButton = Utils.findRequiredViewAsType(source, R.id.apply_all, "field 'mApplyAllButton'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingNotesDialogFragment target = this.target;
    // A second unbind fails fast instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the next call hits the check above.
    this.target = null;

    target.mRootDialogView = null;
    target.mTitleTextView = null;
    target.mNotesEditText = null;
    target.mNbCharactersTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mApplyAllLayout = null;
    target.mApplyAllButton = null;
  }
}
