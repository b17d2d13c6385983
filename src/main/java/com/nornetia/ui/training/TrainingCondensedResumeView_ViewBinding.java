/*
 * Wires a TrainingCondensedResumeView to the child views of its layout and later releases them.
 * The constructor looks up each child by resource id inside a source view and stores it in the
 * matching field of the target, and unbind sets every one of those fields back to null. A binder
 * serves one bind and one unbind: after unbind its target reference is gone, so a second unbind
 * throws instead of running again.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class TrainingCondensedResumeView_ViewBinding implements Unbinder {
  /**
   * The bound view whose fields this object fills; it is non-null from construction until unbind,
   * and its null value is what marks the bindings as cleared.
   */
  private TrainingCondensedResumeView target;

  @UiThread
  public TrainingCondensedResumeView_ViewBinding(TrainingCondensedResumeView target) {
    // The target is itself a View, so it doubles as the search root for every id below.
    this(target, target);
  }

  @UiThread
  public TrainingCondensedResumeView_ViewBinding(TrainingCondensedResumeView target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the found view is not of the
    // given class, ButterKnife throws with the quoted field name, so construction cannot finish
    // with a field unset.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayoutCompat.class);
    // Layout containers such as this one are kept as plain View, so no class check is made for
    // them.
    target.mCrossTrainingLayout = Utils.findRequiredView(source, R.id.crosstraining_layout, "field 'mCrossTrainingLayout'");
    target.mStandardTopLayout = Utils.findRequiredView(source, R.id.standard_top_layout, "field 'mStandardTopLayout'");
    target.mStandardBottomLayout = Utils.findRequiredView(source, R.id.standard_bottom_layout, "field 'mStandardBottomLayout'");
    target.mWodNameTextView = Utils.findRequiredViewAsType(source, R.id.wod_name, "field 'mWodNameTextView'", AppCompatTextView.class);
    target.mScoreLayout = Utils.findRequiredView(source, R.id.score_layout, "field 'mScoreLayout'");
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTextView'", AppCompatTextView.class);
    target.mScoreIconView = Utils.findRequiredViewAsType(source, R.id.score_icon, "field 'mScoreIconView'", IconView.class);
    target.mTopLeftIconView = Utils.findRequiredViewAsType(source, R.id.top_left_icon, "field 'mTopLeftIconView'", IconView.class);
    target.mTopLeftTextView = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'mTopLeftTextView'", AppCompatTextView.class);
    target.mBottomRightIconView = Utils.findRequiredViewAsType(source, R.id.bottom_right_icon, "field 'mBottomRightIconView'", IconView.class);
    target.mBottomRightTextView = Utils.findRequiredViewAsType(source, R.id.bottom_right, "field 'mBottomRightTextView'", AppCompatTextView.class);
    target.mTopRightIconView = Utils.findRequiredViewAsType(source, R.id.top_right_icon, "field 'mTopRightIconView'", IconView.class);
    target.mTopRightTextView = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'mTopRightTextView'", AppCompatTextView.class);
    target.mTopMiddleIconView = Utils.findRequiredViewAsType(source, R.id.top_middle_icon, "field 'mTopMiddleIconView'", IconView.class);
    target.mTopMiddleTextView = Utils.findRequiredViewAsType(source, R.id.top_middle, "field 'mTopMiddleTextView'", AppCompatTextView.class);
    target.mBottomMiddleIconView = Utils.findRequiredViewAsType(source, R.id.bottom_middle_icon, "field 'mBottomMiddleIconView'", IconView.class);
    target.mBottomMiddleTextView = Utils.findRequiredViewAsType(source, R.id.bottom_middle, "field 'mBottomMiddleTextView'", AppCompatTextView.class);
    target.mBottomLeftIconView = Utils.findRequiredViewAsType(source, R.id.bottom_left_icon, "field 'mBottomLeftIconView'", IconView.class);
    target.mBottomLeftTextView = Utils.findRequiredViewAsType(source, R.id.bottom_left, "field 'mBottomLeftTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCondensedResumeView target = this.target;
    // Calling unbind twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder holds nothing once
    // this method returns.
    this.target = null;

    target.mRootLayout = null;
    target.mCrossTrainingLayout = null;
    target.mStandardTopLayout = null;
    target.mStandardBottomLayout = null;
    target.mWodNameTextView = null;
    target.mScoreLayout = null;
    target.mScoreTextView = null;
    target.mScoreIconView = null;
    target.mTopLeftIconView = null;
    target.mTopLeftTextView = null;
    target.mBottomRightIconView = null;
    target.mBottomRightTextView = null;
    target.mTopRightIconView = null;
    target.mTopRightTextView = null;
    target.mTopMiddleIconView = null;
    target.mTopMiddleTextView = null;
    target.mBottomMiddleIconView = null;
    target.mBottomMiddleTextView = null;
    target.mBottomLeftIconView = null;
    target.mBottomLeftTextView = null;
  }
}
