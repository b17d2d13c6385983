/*
 * Connects each of the list dialog's annotated view fields to its view in the inflated layout, and
 * sets them all back to null on unbind. The constructor performs every lookup at once, so a
 * missing id fails at bind time and not when the field is first used. After unbind has run, it
 * refuses to run a second time.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ListDialogFragment_ViewBinding implements Unbinder {
  private ListDialogFragment target;

  @UiThread
  public ListDialogFragment_ViewBinding(ListDialogFragment target, View source) {
    this.target = target;

    // Fields typed as plain View use findRequiredView without a type check; the others are also
    // checked against AppCompatTextView or LinearLayoutCompat.
    target.mRootDialogView = Utils.findRequiredView(source, R.id.root, "field 'mRootDialogView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayoutCompat.class);
    target.mFooterLayout = Utils.findRequiredView(source, R.id.footer_layout, "field 'mFooterLayout'");
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialogFragment target = this.target;
    // this.target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so the fragment keeps no references to
    // the destroyed views.
    target.mRootDialogView = null;
    target.mTitleTextView = null;
    target.mInfoTextView = null;
    target.mContentLayout = null;
    target.mScrollView = null;
    target.mContent = null;
    target.mFooterLayout = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mClearButton = null;
  }
}
