/*
 * Builds a button-like row whose layout, title, subtitle and text sizes can come from XML
 * attributes. Constructors that receive an AttributeSet first copy those attributes into fields,
 * then init inflates the chosen layout into this view, binds its children with ButterKnife and
 * applies the stored values. Every bound child is optional, so each use checks for null, and a
 * layout lacking a child makes the related setter do nothing. The subtitle keeps the visibility
 * its layout gives it until a non-empty subtitle is applied.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class MultilineButtonView extends LinearLayoutCompat {
  /**
   * Layout that init inflates. An XML attribute can replace it only because treatAttributes runs
   * before init in the attribute constructors; the one-argument constructor always uses this
   * default.
   */
  private int mLayoutResId = R.layout.button_multiline_view;

  @BindView(R.id.title)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.subtitle)
  AppCompatTextView mSubtitleTextView;
  @BindView(R.id.premium)
  AppCompatTextView mPremiumIndication;
  @BindView(R.id.available_soon)
  AppCompatTextView mAvailableSoonIndication;

  private String mSubtitle;
  /**
   * Zero means no size was given, and the layout's own size is kept. Values are in pixels,
   * matching the COMPLEX_UNIT_PX used in init.
   */
  private float mSubTitleTextSize = 0;
  private float mTitleTextSize = 0;
  private String mTitle;

  public MultilineButtonView(Context context) {
    super(context);
    init();
  }

  public MultilineButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public MultilineButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultilineButtonView);
    final int N = a.getIndexCount();
    // Only attributes actually present in the XML are visited. Each index is a position in the
    // MultilineButtonView styleable array, and any index not matched below is ignored.
    for (int i = 0; i < N; ++i) {
      int attr = a.getIndex(i);
      switch (attr) {
        case 0:
          mLayoutResId = a.getResourceId(attr, R.layout.button_multiline_view);
          break;
        case 1:
          mSubtitle = a.getString(attr);
          break;
        case 3:
          mTitle = a.getString(attr);
          break;
        case 4:
          // The dimension is rounded to whole pixels, so a size that resolves to 0 counts as unset
          // in init.
          mTitleTextSize = a.getDimensionPixelSize(attr, 0);
          break;
        case 2:
          mSubTitleTextSize = a.getDimensionPixelSize(attr, 0);
          break;
        default:
          break;
      }
    }
    // recycle hands the TypedArray back to the framework, so it must not be read after this call.
    a.recycle();
  }

  private void init() {
    // Inflating with this as the root attaches the layout's views as children. Binding then fills
    // each optional field, or leaves it null when its id is absent.
    ButterKnife.bind(this, inflate(getContext(), mLayoutResId, this));
    if (mTitleTextView != null) {
      mTitleTextView.setText(mTitle);
    }
    // An empty or missing subtitle leaves the subtitle view's layout visibility unchanged.
    if (mSubtitleTextView != null && !TextUtils.isEmpty(mSubtitle)) {
      mSubtitleTextView.setText(mSubtitle);
      mSubtitleTextView.setVisibility(VISIBLE);
    }
    if (mTitleTextView != null && mTitleTextSize != 0) {
      mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
    }
    if (mSubtitleTextView != null && mSubTitleTextSize != 0) {
      mSubtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSize);
    }
  }

  public void setTitle(String title) {
    if (mTitleTextView != null) {
      mTitleTextView.setText(title);
    }
  }

  /**
   * Unlike init, this always makes the subtitle visible, even for an empty string.
   */
  public void setSubTitle(String subTitle) {
    if (mSubtitleTextView != null) {
      mSubtitleTextView.setText(subTitle);
      mSubtitleTextView.setVisibility(VISIBLE);
    }
  }

  public void setPremiumVisibility(int visibility) {
    if (mPremiumIndication != null) {
      mPremiumIndication.setVisibility(visibility);
    }
  }

  public void setAvailableSoonVisibility(int visibility) {
    if (mAvailableSoonIndication != null) {
      mAvailableSoonIndication.setVisibility(visibility);
    }
  }
}
