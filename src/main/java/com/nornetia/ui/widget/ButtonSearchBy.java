/*
 * Builds a button with a title, an optional subtitle and an optionally tinted icon, set from XML
 * attributes or from setters. The attribute constructors store values through treatAttributes
 * before init runs. init then inflates the layout, binds the views and applies only the values
 * that were actually set, leaving the layout's own defaults otherwise. The subtitle view is made
 * visible whenever init or setSubTitle gives it text.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ButtonSearchBy extends LinearLayoutCompat {

  private static final int DEFAULT_FILL_COLOR = -1;
  @BindView(R.id.root) View mRootView;
  @BindView(R.id.title) AppCompatTextView mTitleTextView;
  @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
  @BindView(R.id.icon) AppCompatImageView mIconView;
  private String mTitleText;
  private String mSubTitleText;
  /**
   * -1 marks "no icon": getResourceId also returns -1 when the attribute does not resolve to a
   * resource.
   */
  private int mIconResId = -1;
  /**
   * 0 marks "no tint", so a color attribute that resolves to 0 (transparent black) is also skipped
   * by init.
   */
  private int mFillColor = 0;

  public ButtonSearchBy(Context context) {
    super(context);
    init();
  }

  public ButtonSearchBy(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);

    treatAttributes(context, attrs);
    init();
  }

  public ButtonSearchBy(Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    treatAttributes(context, attrs);
    init();
  }

  private void treatAttributes(Context context,
      AttributeSet attributeSet) {
    final TypedArray a =
        context.obtainStyledAttributes(attributeSet, R.styleable.ButtonSearchBy);

    final int count = a.getIndexCount();
    for (int i = 0; i < count; i++) {
      // Only attributes present in the XML are visited, so the missing ones keep the defaults
      // above.
      int attr = a.getIndex(i);

      // Indexes into R.styleable.ButtonSearchBy
      switch (attr) {
        case 0:
          mIconResId = a.getResourceId(attr, -1);
          break;

        case 1:
          mFillColor = a.getColor(attr, DEFAULT_FILL_COLOR);
          break;

        case 2:
          mSubTitleText = a.getString(attr);
          break;

        case 3:
          mTitleText = a.getString(attr);
          break;

        default:
          break;
      }
    }
    // Recycle after the loop, since no reads may follow it.
    a.recycle();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.button_searchby, this);
    ButterKnife.bind(this, view);

    // A null or empty title keeps whatever text the layout defines.
    if (!TextUtils.isEmpty(mTitleText)) {
      mTitleTextView.setText(mTitleText);
    }

    if (!TextUtils.isEmpty(mSubTitleText)) {
      mSubTitleTextView.setText(mSubTitleText);
      mSubTitleTextView.setVisibility(VISIBLE);
    }

    if (mIconResId != -1) {
      mIconView.setImageResource(mIconResId);
    }

    if (mFillColor != 0) {
      // Tinting is applied even when no icon attribute was set, so it also affects an image the
      // layout supplies.
      mIconView.setColorFilter(mFillColor);
    }
  }

  public void setTitle(String title) {
    mTitleTextView.setText(title);
  }

  public void setSubTitle(String subtitle) {
    mSubTitleTextView.setText(subtitle);
    // Makes the subtitle visible even for empty text, unlike init, which skips empty values.
    mSubTitleTextView.setVisibility(VISIBLE);
  }

  public void setIcon(@DrawableRes int resId) {
    mIconView.setImageResource(resId);
  }
}
