/*
 * Displays a value either as plain text that forwards taps to a listener or, in edit mode, as an
 * editable field with a cancel icon. The edit-mode flag is read from XML attributes before init
 * runs, so inflation, visibility, padding, icon and click wiring all depend on it. The
 * Context-only constructor always gets the non-edit mode. getTextView routes setValue and getValue
 * to whichever text view is visible, and a one-shot layout listener sizes the icon.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class FakeSpinnerView extends LinearLayoutCompat {

  @BindView(R.id.root)
  FrameLayout mRootLayout;
  @BindView(R.id.text_value)
  AppCompatTextView mValueTextView;
  @BindView(R.id.edit_value)
  ExtendEditText mEditValueTextView;
  @BindView(R.id.icon)
  IconView mIconView;

  private View.OnClickListener mListener;
  private boolean mIsEditMode = false;
  private Drawable mForegroundDrawable;

  public FakeSpinnerView(Context context) {
    super(context);
    init();
  }

  public FakeSpinnerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public FakeSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void treatAttributes(Context context, AttributeSet attributeSet) {
    TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.FakeSpinnerView);
    for (int i = 0; i < attributes.getIndexCount(); i++) {
      int attr = attributes.getIndex(i);
      // first attribute of the styleable holds the edit mode flag
      if (attr == 0) {
        mIsEditMode = attributes.getBoolean(attr, false);
      }
    }
    // Recycling returns the TypedArray to the framework once the flag has been copied out.
    attributes.recycle();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.fake_spinner_view, this);
    ButterKnife.bind(this, view);
    // Captured before any setClickable call so the override can restore it; the setOnClickListener
    // call just below makes the view clickable through that override.
    mForegroundDrawable = mRootLayout.getForeground();
    mEditValueTextView.setVisibility(mIsEditMode ? VISIBLE : GONE);
    mValueTextView.setVisibility(!mIsEditMode ? VISIBLE : GONE);
    getRootView().setPadding(0, mIsEditMode ? UIUtils.getDpAsPixels(2) : 0, 0, 0);
    if (!mIsEditMode) {
      // Only non-edit mode forwards container clicks, and mListener is read at click time, so a
      // listener set later still applies.
      super.setOnClickListener((v) -> {
        if (mListener != null) {
          mListener.onClick(v);
        }
      });
    }
    mIconView.setImageResource(mIsEditMode ? R.drawable.ic_cancel : R.drawable.ic_arrow_drop_down);
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null && mIconView != null) {
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIconView.getLayoutParams();
          if (layoutParams == null) {
            return;
          }
          // The listener is removed after the first pass whether or not the resize happened; the
          // icon is 16dp square in edit mode and 24dp otherwise.
          if (observer.isAlive()) {
            layoutParams.height = layoutParams.width = UIUtils.getDpAsPixels(mIsEditMode ? 16 : 24);
            mIconView.setLayoutParams(layoutParams);
          }
          observer.removeOnGlobalLayoutListener(this);
        }
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private TextView getTextView() {
    return mIsEditMode ? mEditValueTextView : mValueTextView;
  }

  public void setValue(String value) {
    getTextView().setText(value);
  }

  public String getValue() {
    return getTextView().getText().toString();
  }

  public void setIconVisibility(int iconVisibility) {
    mIconView.setVisibility(iconVisibility);
  }

  public void setValueFilter(int maxLength) {
    // Replaces any existing filters on the edit field, which is shown only in edit mode.
    mEditValueTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
  }

  @Override
  public void setClickable(boolean clickable) {
    super.setClickable(clickable);
    // Dropping the foreground removes its touch feedback while the spinner is not clickable.
    mRootLayout.setForeground(clickable ? mForegroundDrawable : null);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    mRootLayout.setBackground(ContextCompat.getDrawable(getContext(), enabled ? R.drawable.bg_fake_edittext_enable : R.drawable.bg_fake_edittext_disable));
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    // Only stores the listener; super is not called, so the container keeps the forwarding handler
    // installed by init.
    mListener = listener;
  }
}
