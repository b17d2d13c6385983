/*
 * Connects RatingFragment's title, description, rating bar, "don't ask" button and bottom bar
 * fields to their views in the given source view, and sets all five back to null on unbind. The
 * fragment's rating listener checks for that null state before touching the bottom bar. Each
 * lookup throws if its id is missing or has another type, and a second unbind throws instead of
 * clearing twice.
 */
package com.nornetia.ui.rating;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class RatingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RatingFragment target;

  /**
   * The fragment supplies its own root view, so there is no decor-view constructor.
   */
  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRatingBar'", AppCompatRatingBar.class);
    // The "don't ask" button is looked up as a plain View without a type check, since only its
    // visibility and click listener are used.
    target.mDontAskActionButton = Utils.findRequiredView(source, R.id.rating_action, "field 'mDontAskActionButton'");
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mRatingBar = null;
    target.mDontAskActionButton = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
