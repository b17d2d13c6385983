/*
 * Fills MealSectionView's six view fields from the ids root, content, title, subtitle,
 * overflow_layout and overflow under a source view, and clears them on unbind. The two layouts and
 * the two text views are type-checked, while the overflow views are taken as plain views. Every
 * lookup is required, so the layout must contain each id.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class MealSectionView_ViewBinding implements Unbinder {
  private MealSectionView target;

  public MealSectionView_ViewBinding(MealSectionView target) {
    // Uses the section view as its own root for the lookup.
    this(target, target);
  }

  public MealSectionView_ViewBinding(MealSectionView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayoutCompat.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", LinearLayoutCompat.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mOverflowLayout = Utils.findRequiredView(source, R.id.overflow_layout, "field 'mOverflowLayout'");
    target.mOverflowButton = Utils.findRequiredView(source, R.id.overflow, "field 'mOverflowButton'");
  }

  @Override
  public void unbind() {
    MealSectionView target = this.target;
    // After the first unbind the target is null, so any further call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mContentLayout = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mOverflowLayout = null;
    target.mOverflowButton = null;
  }
}
