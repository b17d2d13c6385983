/*
 * Binds the views of a BaseGlobalFormView to its fields by resource id, and later clears them. The
 * constructor searches the source hierarchy once: required lookups fail with an exception naming
 * the missing field, while optional lookups leave the field null. unbind() nulls every bound field
 * and works only once, because the stored target is cleared on the first call. Subclass bindings
 * extend this class, call its constructor first and call its unbind last.
 */
package com.nornetia.ui.intro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BaseGlobalFormView_ViewBinding implements Unbinder {
  private BaseGlobalFormView target;

  /**
   * Uses the target itself as the search root, so the target's own hierarchy must contain every
   * required id.
   */
  public BaseGlobalFormView_ViewBinding(BaseGlobalFormView target) {
    this(target, target);
  }

  /**
   * The source is the root searched for each id; any required id missing under it aborts binding
   * with an exception.
   */
  public BaseGlobalFormView_ViewBinding(BaseGlobalFormView target, View source) {
    this.target = target;

    target.mImageLayout = Utils.findRequiredView(source, R.id.step_image_layout, "field 'mImageLayout'");
    // Optional lookup: the field stays null when the layout has no step_card, so users of
    // mCardView must check for null.
    target.mCardView = Utils.findOptionalViewAsType(source, R.id.step_card, "field 'mCardView'", ConstraintLayout.class);
    target.mMaleImageView = Utils.findRequiredViewAsType(source, R.id.step_male_image, "field 'mMaleImageView'", AppCompatImageView.class);
    target.mFemaleImageView = Utils.findRequiredViewAsType(source, R.id.step_female_image, "field 'mFemaleImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.step_title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mTitle2TextView = Utils.findOptionalViewAsType(source, R.id.step_title2, "field 'mTitle2TextView'", AppCompatTextView.class);
    // Plain findViewById with no type check or error text, so the field is simply null when the id
    // is absent.
    target.mRootImageView = source.findViewById(R.id.step_image_root);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.step_image, "field 'mImageView'", AppCompatImageView.class);
    target.mTopGuideline = Utils.findRequiredViewAsType(source, R.id.guideline_title, "field 'mTopGuideline'", Guideline.class);
    target.mDescriptionTextView = Utils.findOptionalViewAsType(source, R.id.step_description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mFieldsContainer = Utils.findOptionalViewAsType(source, R.id.step_fields_container, "field 'mFieldsContainer'", FrameLayout.class);
    target.mScrollView = Utils.findOptionalViewAsType(source, R.id.step_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mMoreDataView = source.findViewById(R.id.more_data);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.step_footer_container, "field 'mFooterContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseGlobalFormView target = this.target;
    // A second unbind() finds target already null and throws, which catches double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so this binding no longer holds the view once unbinding starts.
    this.target = null;

    target.mImageLayout = null;
    target.mCardView = null;
    target.mMaleImageView = null;
    target.mFemaleImageView = null;
    target.mTitleTextView = null;
    target.mTitle2TextView = null;
    target.mRootImageView = null;
    target.mImageView = null;
    target.mTopGuideline = null;
    target.mDescriptionTextView = null;
    target.mFieldsContainer = null;
    target.mScrollView = null;
    target.mMoreDataView = null;
    target.mFooterContainer = null;
  }
}
