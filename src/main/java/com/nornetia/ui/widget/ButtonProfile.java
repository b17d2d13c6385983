/*
 * Builds a button from an inflated label and an optional tinted icon, styled by XML attributes.
 * The constructors that take an AttributeSet first copy attribute values into fields through
 * treatAttributes, then call init. init inflates the layout, binds the child views and applies
 * those fields, so it has to run after the attributes are read. The public setters change the
 * bound views afterwards without touching the stored fields.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ButtonProfile extends LinearLayoutCompat {

  /**
   * -1 as a color int is 0xFFFFFFFF, opaque white, used for both title and icon when no color
   * attribute is given.
   */
  private static final int DEFAULT_FILL_COLOR = -1;
  private boolean mFromList = false;
  @BindView(R.id.root) View mRootView;
  @BindView(R.id.text) AppCompatTextView mTextView;
  @BindView(R.id.icon) AppCompatImageView mIconView;
  @BindView(R.id.icon_layout) View mIconLayout;
  /**
   * Stays null unless the XML sets the drawable attribute, and only a non-null drawable makes init
   * show the icon layout.
   */
  private Drawable mOnDrawable = null;
  private int mIconFillColor = DEFAULT_FILL_COLOR;
  private int mTitleFillColor = DEFAULT_FILL_COLOR;

  public ButtonProfile(Context context) {
    super(context);
    // With no attributes, the title is white, init does not show the icon, and list styling is
    // off.
    init();
  }

  public ButtonProfile(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);

    treatAttributes(context, attrs);
    init();
  }

  public ButtonProfile(Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    treatAttributes(context, attrs);
    init();
  }

  private void treatAttributes(Context context,
      AttributeSet attributeSet) {
    final TypedArray a =
        context.obtainStyledAttributes(attributeSet, R.styleable.ButtonProfile);

    final int count = a.getIndexCount();
    for (int i = 0; i < count; i++) {
      // getIndex yields the styleable index of each attribute actually present, so attributes that
      // are not set keep the field defaults above.
      int attr = a.getIndex(i);

      // Indexes into R.styleable.ButtonProfile
      switch (attr) {
        case 0:
          mFromList = a.getBoolean(attr, false);
          break;

        case 1:
          mOnDrawable = a.getDrawable(attr);
          break;

        case 2:
          mIconFillColor = a.getColor(attr, DEFAULT_FILL_COLOR);
          break;

        case 3:
          mTitleFillColor = a.getColor(attr, DEFAULT_FILL_COLOR);
          break;

        default:
          break;
      }
    }
    // The TypedArray is recycled only after the last read from it.
    a.recycle();
  }

  @SuppressWarnings("ResourceType") void init() {
    View view = inflate(getContext(), R.layout.button_profile, this);
    // inflate attaches the layout to this view and returns this view, so binding searches the
    // widget's own children.
    ButterKnife.bind(this, view);

    mTextView.setTextColor(mTitleFillColor);

    if (mOnDrawable != null) {
      mIconLayout.setVisibility(VISIBLE);
      mIconView.setImageDrawable(mOnDrawable);
      // The tint defaults to white unless the icon color attribute supplies another color.
      mIconView.setColorFilter(mIconFillColor);
    }

    if (mFromList) {
      // In list mode the text is 10sp, and the root gets keyline_0 padding on all four sides.
      mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

      int padding = getResources().getDimensionPixelSize(R.dimen.keyline_0);
      mRootView.setPadding(padding, padding, padding, padding);
    }
  }

  public void setText(String text) {
    mTextView.setText(text);
  }

  public void setIcon(@DrawableRes int resId) {
    // Sets only the image and leaves icon-layout visibility as it is, so use setIconVisibility to
    // show an icon that init did not show.
    mIconView.setImageResource(resId);
  }

  public void setIconVisibility(int visible) {
    mIconLayout.setVisibility(visible);
  }
}
