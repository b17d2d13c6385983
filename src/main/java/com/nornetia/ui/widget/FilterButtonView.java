/*
 * A toggleable filter tile made of a circular image, a title and an overlay that covers the tile
 * while it is unchecked. Tapping a clickable tile flips mIsChecked, updates the overlay and the
 * title weight, and reports the new state to the OnClickButtonListener. That listener must be set
 * before a tap reaches the tile, because it is invoked directly. With the programmatic
 * constructor, a positive width makes a one-shot layout listener size the image and overlay. The
 * XML constructors leave the width at zero and read the image and title from attributes.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterButtonView extends LinearLayoutCompat implements ItemFilter {

  @BindView(R.id.image)
  CircleImageView mImageView;
  @BindView(R.id.title)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.opacity_filter)
  View mOpacityFilterView;

  private OnClickButtonListener mListener;
  private String mTitleText;
  /**
   * -1 means no image attribute was read, so init keeps the layout's own image.
   */
  private int mImageResId = -1;
  private boolean mIsChecked = true;
  private int mButtonWidth = 0;
  private boolean mFromBottomSheetPanel = true;


  public FilterButtonView(Context context, int buttonWidth, boolean fromBottomSheetPanel) {
    super(context);
    mButtonWidth = buttonWidth;
    mFromBottomSheetPanel = fromBottomSheetPanel;
    init();
  }

  public FilterButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public FilterButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.filter_button_view, this);
    ButterKnife.bind(this, view);
    if (mImageResId != -1) {
      setImageResource(mImageResId);
    }
    mTitleTextView.setText(mTitleText);
    mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));

    // Setting a click listener also makes the tile clickable, so taps toggle it until setDisable
    // turns clickability off.
    setOnClickListener(view1 -> {
      if (isClickable()) {
        setChecked(!mIsChecked);
        mListener.onClick(mIsChecked);
      }
    });
    if (mButtonWidth > 0) {
      getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          ViewTreeObserver observer = getViewTreeObserver();
          if (observer != null && observer.isAlive()) {
            setGlobalLayout(mButtonWidth);
            observer.removeOnGlobalLayoutListener(this);
          }
        }
      });
    }
  }

  public void setGlobalLayout(int imageViewWidth) {

    mButtonWidth = imageViewWidth;
    LayoutParams layoutParams = new LayoutParams(mButtonWidth, mButtonWidth);
    mImageView.setLayoutParams(layoutParams);
    // The overlay spans the square image plus the title's layout height plus 1dp. For example, a
    // 120px width with a 48px title height gives 120px by 168px plus one dp in pixels.
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mButtonWidth, mButtonWidth + mTitleTextView.getLayoutParams().height + UIUtils.getDpAsPixels(1));
    mOpacityFilterView.setLayoutParams(layoutParams1);

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterButtonView);
    for (int i = 0; i < attributes.getIndexCount(); i++) {
      int attr = attributes.getIndex(i);
      // index 0 holds the image resource, index 1 the title
      if (attr == 0) {
        mImageResId = attributes.getResourceId(attr, -1);
      } else if (attr == 1) {
        mTitleText = attributes.getString(attr);
      }
    }
    attributes.recycle();
  }

  public void setOnClickButtonListener(OnClickButtonListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public void setChecked(boolean checked) {
    setChecked(checked, true);
  }

  public void setChecked(boolean checked, boolean immediate) {

    mIsChecked = checked;
    // Non-immediate changes fade the overlay over 100 ms; immediate ones switch its visibility at
    // once.
    if (!immediate) {
      if (!mIsChecked) {
        UIUtils.fadeInAndShowView(mOpacityFilterView, 100);
      } else {
        UIUtils.fadeOutAndHideView(mOpacityFilterView, 100);
      }
    } else {
      mOpacityFilterView.setVisibility(mIsChecked ? View.GONE : View.VISIBLE);
    }
    mTitleTextView.setTypeface(null, mIsChecked ? Typeface.BOLD : Typeface.NORMAL);
  }

  public void setDisable() {
    // Leaves the tile looking checked with no overlay; the click handler's isClickable check then
    // ignores taps.
    setChecked(true, true);
    setClickable(false);
  }

  @Override
  public boolean isChecked() {
    return mIsChecked;
  }

  public void setTitle(String title) {
    mTitleTextView.setText(title);
  }

  public void setImageResource(int imageResId) {
    mImageView.setImageResource(imageResId);
  }

  public interface OnClickButtonListener {
    void onClick(boolean isChecked);
  }
}
