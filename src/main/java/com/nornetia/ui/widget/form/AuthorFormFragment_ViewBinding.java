/*
 * Binds the author form fragment's view fields to views looked up by id in a given root view, and
 * clears them again on unbind. The constructor runs the parent binding first, then fills each
 * field, so all of them are set before the fragment uses them. Unbind nulls the same fields and
 * then hands off to the parent. The stored target is the only state: it is set in the constructor
 * and cleared once by unbind.
 */
package com.nornetia.ui.widget.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.avatar.AvatarView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.google.android.material.appbar.AppBarLayout;

public class AuthorFormFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment; null means the bindings were already cleared.
   */
  private AuthorFormFragment target;

  public AuthorFormFragment_ViewBinding(AuthorFormFragment target, View source) {
    // The parent binding runs first, so base-class fields are bound before the fields below.
    super(target, source);

    this.target = target;

    // Each required lookup throws if source has no view with the id or the view is not of the
    // given type, naming the field in the message, so a layout missing any of these ids fails here
    // rather than later on a null field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // These plain lookups keep the result typed as View, with no cast.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", AvatarView.class);
    target.mSpinnerAvatarImageView = Utils.findRequiredView(source, R.id.spinner_avatar, "field 'mSpinnerAvatarImageView'");
    target.mCharacteristicsView = Utils.findRequiredViewAsType(source, R.id.characteristics, "field 'mCharacteristicsView'", SliceInfoBar.class);
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mInformationTextView = Utils.findRequiredViewAsType(source, R.id.information, "field 'mInformationTextView'", AppCompatTextView.class);
    target.mQuoteTextView = Utils.findRequiredViewAsType(source, R.id.quote, "field 'mQuoteTextView'", AppCompatTextView.class);
    target.mButtonsView = Utils.findRequiredView(source, R.id.buttons, "field 'mButtonsView'");
    target.mButton1View = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButton1View'", ToggleButtonView.class);
    target.mButton2View = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButton2View'", ToggleButtonView.class);
    target.mButton3View = Utils.findRequiredViewAsType(source, R.id.button3, "field 'mButton3View'", ToggleButtonView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", FrameLayout.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    AuthorFormFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.mScrollView = null;
    target.mAppBarLayout = null;
    target.mHeaderView = null;
    target.mAvatarView = null;
    target.mSpinnerAvatarImageView = null;
    target.mCharacteristicsView = null;
    target.mFlagView = null;
    target.mNameTextView = null;
    target.mInformationTextView = null;
    target.mQuoteTextView = null;
    target.mButtonsView = null;
    target.mButton1View = null;
    target.mButton2View = null;
    target.mButton3View = null;
    target.mContentView = null;
    target.mDefaultView = null;
    target.mBottomBarButtonsView = null;

    // The parent clears its own fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
