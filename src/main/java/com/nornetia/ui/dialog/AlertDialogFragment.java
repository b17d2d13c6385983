/*
 * A configurable alert dialog. The Builder stores the title, content, icon, image, button texts
 * and colors on one fresh fragment instance through private setters, and create() in the base
 * class adds that fragment to the activity. Nothing is drawn until onCreateView, which inflates
 * the layout, binds the views and applies each stored value. Only views whose value was set are
 * made visible. Each button click is passed to the OnActionDialogSelectedListener kept in the base
 * class, and then the dialog is dismissed. Setters only store fields, so a value set after the
 * view exists is not applied to it.
 */
package com.nornetia.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;

public class AlertDialogFragment extends BaseDialogFragment {

  @BindView(R.id.content_layout) View mContentLayout;
  @BindView(R.id.content_icon_layout) View mContentIconLayout;
  @BindView(R.id.title) AppCompatTextView mTitleTextView;
  @BindView(R.id.content) AppCompatTextView mContentTextView;
  @BindView(R.id.negative_button) AppCompatTextView mNegativeButton;
  @BindView(R.id.positive_button) protected AppCompatTextView mPositiveButton;
  /**
   * The vertical button views are bound but not configured anywhere in this class; they are
   * protected, so subclasses can reach them.
   */
  @BindView(R.id.vertical_buttons_layout) protected View mVerticalButtonsLayout;
  @BindView(R.id.vertical_top_button) protected AppCompatTextView mVerticalTopButton;
  @BindView(R.id.vertical_middle_button) protected AppCompatTextView mVerticalMiddleButton;
  @BindView(R.id.vertical_bottom_button) protected AppCompatTextView mVerticalBottomButton;
  @BindView(R.id.image) AppCompatImageView mImageView;
  @BindView(R.id.icon) IconView mIconView;

  private String mTitleText;
  private boolean mTitleOnMultilines;
  private String mContentText;
  /**
   * Content is shown bold unless the builder passes false.
   */
  private boolean mContentTextBold = true;
  /**
   * -1 means no icon; onCreateView shows the icon only when this differs from -1.
   */
  private int mIconResId = -1;
  /**
   * Integer.MAX_VALUE means no icon color. That value is 0x7FFFFFFF, so an icon color of exactly
   * that ARGB value can never be applied.
   */
  private int mIconColor = Integer.MAX_VALUE;
  /**
   * -1 means no image; any other value shows the image and changes the content's top padding.
   */
  private int mImageResId = -1;
  private String mPositiveButtonText;
  private String mNegativeButtonText;
  /**
   * 0 means keep the default color, so a fully transparent color of 0 cannot be set on the
   * positive button.
   */
  private int mPositiveButtonTextColor = 0;
  /**
   * null means "keep the dialog's default outside-touch behavior".
   */
  private Boolean mCanceledOnTouchOutside;

  @NonNull
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.dialog_alert, container);

    // Binding must come before every use of the view fields below.
    ButterKnife.bind(this, layout);

    // getDialog() may be null; in that case the stored outside-touch flag is skipped.
    if (mCanceledOnTouchOutside != null && getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    }

    if (mTitleOnMultilines) {
      // Removes any line limit the layout puts on the title.
      mTitleTextView.setMaxLines(Integer.MAX_VALUE);
    }
    if (!TextUtils.isEmpty(mTitleText)) {
      mTitleTextView.setVisibility(View.VISIBLE);
      mTitleTextView.setText(mTitleText);
    }
    // This is set even when there is no content, so links in the HTML content respond to taps.
    mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    if (!TextUtils.isEmpty(mContentText)) {
      // CompatUtils.fromHtml parses the content as HTML before it is shown.
      mContentTextView.setText(CompatUtils.fromHtml(mContentText));
    }
    // The typeface is applied whether or not any content was set.
    mContentTextView.setTypeface(mContentTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

    if (mImageResId != -1) {
      mImageView.setImageResource(mImageResId);
      mImageView.setVisibility(View.VISIBLE);
      // Only the top padding changes; the other sides keep their current values.
      mContentLayout.setPadding(mContentLayout.getPaddingLeft(), UIUtils.getDpAsPixels(16), mContentLayout.getPaddingRight(), mContentLayout.getPaddingBottom());
    }

    if (mIconResId != -1) {
      mIconView.setImageResource(mIconResId);
      mIconView.setVisibility(View.VISIBLE);
      if (mIconColor != Integer.MAX_VALUE) {
        mIconView.setFillColor(mIconColor);
      }
      // Only the left padding of the icon row changes.
      mContentIconLayout.setPadding(UIUtils.getDpAsPixels(16), mContentIconLayout.getPaddingTop(), mContentIconLayout.getPaddingRight(), mContentIconLayout.getPaddingBottom());
    }

    setupButtons();

    return layout;
  }

  /**
   * Both buttons get click handlers, even when they stay hidden. Each handler calls the listener
   * if there is one and then dismisses, so the dialog closes even with no listener. A button
   * becomes visible only when its text is non-empty, and the positive text color is applied only
   * when positive text is set.
   */
  void setupButtons() {
    mNegativeButton.setOnClickListener(view -> {
      if (getListener() != null) {
        getListener().onNegativeClick();
      }
      dismiss();
    });
    mPositiveButton.setOnClickListener(view -> {
      if (getListener() != null) {
        getListener().onPositiveClick();
      }
      dismiss();
    });

    if (!TextUtils.isEmpty(mNegativeButtonText)) {
      mNegativeButton.setVisibility(View.VISIBLE);
      mNegativeButton.setText(mNegativeButtonText);
    }
    if (!TextUtils.isEmpty(mPositiveButtonText)) {
      mPositiveButton.setVisibility(View.VISIBLE);
      mPositiveButton.setText(mPositiveButtonText);
      if (mPositiveButtonTextColor != 0) {
        mPositiveButton.setTextColor(mPositiveButtonTextColor);
      }
    }
  }

  @Override
  protected OnActionDialogSelectedListener getListener() {
    // Casts the listener held in the base class; a listener that does not implement
    // OnActionDialogSelectedListener throws ClassCastException here.
    return (OnActionDialogSelectedListener) mListener;
  }

  /**
   * These private setters only store values for onCreateView to read. The Builder can call them
   * because it is a nested class.
   */
  private void setTitle(String title, boolean onMultilines) {
    mTitleText = title;
    mTitleOnMultilines = onMultilines;
  }

  private void setContent(String content, boolean bold) {
    mContentText = content;
    mContentTextBold = bold;
  }

  private void setIcon(int iconResId) {
    mIconResId = iconResId;
  }

  private void setIconColor(int color) {
    mIconColor = color;
  }

  private void setImageBackground(int imageResId) {
    mImageResId = imageResId;
  }

  private void setNegativeButtonText(String buttonText) {
    mNegativeButtonText = buttonText;
  }

  private void setPositiveButtonText(String buttonText) {
    mPositiveButtonText = buttonText;
  }

  private void setPositiveButtonTextColor(int color) {
    mPositiveButtonTextColor = color;
  }

  private void setCanceledOnTouchOutside(boolean canceled) {
    mCanceledOnTouchOutside = canceled;
  }

  /**
   * Each Builder owns the single dialog instance made by createDialogInstance in the base
   * constructor. Every setter writes straight to that instance and returns this, so calls can be
   * chained.
   */
  public static class Builder extends BaseDialogFragment.Builder {

    public Builder(FragmentActivity activity) {
      super(activity);
      // An activity that implements the listener is attached automatically; a later
      // setOnActionDialogSelectedListener call replaces it.
      if (activity instanceof OnActionDialogSelectedListener) {
        getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
      }
    }

    @Override
    protected AlertDialogFragment getDialog() {
      // This cast holds because createDialogInstance below always returns an AlertDialogFragment.
      return (AlertDialogFragment) mDialog;
    }

    @Override
    protected AlertDialogFragment createDialogInstance() {
      return new AlertDialogFragment();
    }

    /**
     * Set the title, limited to its default number of lines.
     */
    public Builder setTitle(String titleText) {
      return setTitle(titleText, false);
    }

    /**
     * Set the title, optionally allowed on multiple lines.
     */
    public Builder setTitle(String titleText, boolean onMultilines) {
      getDialog().setTitle(titleText, onMultilines);
      return this;
    }

    /**
     * Set the content (HTML), shown in bold.
     */
    public Builder setContent(String contentText) {
      return setContent(contentText, true);
    }

    /**
     * Set the content (HTML), shown in bold or not.
     */
    Builder setContent(String contentText, boolean bold) {
      getDialog().setContent(contentText, bold);
      return this;
    }

    /**
     * Set the icon shown with the content.
     */
    public Builder setIcon(@DrawableRes int iconResId) {
      getDialog().setIcon(iconResId);
      return this;
    }

    /**
     * Set the color of the icon shown with the content.
     */
    public Builder setIconColor(@ColorInt int color) {
      getDialog().setIconColor(color);
      return this;
    }

    public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener onActionDialogSelectedListener) {
      getDialog().setOnActionDialogSelectedListener(onActionDialogSelectedListener);
      return this;
    }

    public Builder setPositiveButtonText(String positiveButtonText) {
      getDialog().setPositiveButtonText(positiveButtonText);
      return this;
    }

    public Builder setNegativeButtonText(String negativeButtonText) {
      getDialog().setNegativeButtonText(negativeButtonText);
      return this;
    }

    public Builder setPositiveButtonTextColor(@ColorInt int color) {
      getDialog().setPositiveButtonTextColor(color);
      return this;
    }

    /**
     * A resource id set here makes onCreateView show the image view and change the content's top
     * padding.
     */
    public Builder setImageBackground(@DrawableRes int imageResId) {
      getDialog().setImageBackground(imageResId);
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceled) {
      getDialog().setCanceledOnTouchOutside(canceled);
      return this;
    }
  }

  /**
   * Extends the base listener, so implementers also get onCancelClick when the dialog is
   * cancelled.
   */
  public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {

    void onPositiveClick();

    void onNegativeClick();
  }
}
