/*
 * Links MultilineButtonView's annotated fields to its child views when ButterKnife.bind is called
 * on the view, and the returned Unbinder clears them. Each lookup is optional, so a missing id
 * yields null rather than an exception, which is why the view null-checks every field.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class MultilineButtonView_ViewBinding implements Unbinder {
  private MultilineButtonView target;

  public MultilineButtonView_ViewBinding(MultilineButtonView target) {
    // Uses the view itself as the tree that is searched for the ids.
    this(target, target);
  }

  public MultilineButtonView_ViewBinding(MultilineButtonView target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mPremiumIndication = Utils.findOptionalViewAsType(source, R.id.premium, "field 'mPremiumIndication'", AppCompatTextView.class);
    target.mAvailableSoonIndication = Utils.findOptionalViewAsType(source, R.id.available_soon, "field 'mAvailableSoonIndication'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MultilineButtonView target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mPremiumIndication = null;
    target.mAvailableSoonIndication = null;
  }
}
