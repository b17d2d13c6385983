/*
 * Compound row that inflates its own layout with an icon and two text slots, reads an optional
 * icon resource from XML, and fills the slots in order. Attributes are read before inflation so
 * init can apply the icon, and setInfo and clear use the left slot's emptiness as the only record
 * of how full the row is.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ResumeItemView extends LinearLayoutCompat {

  @BindView(R.id.icon)
  IconView mIconView;
  @BindView(R.id.info_left)
  AppCompatTextView mInfoLeftTextView;
  @BindView(R.id.info_right)
  AppCompatTextView mInfoRightTextView;

  /**
   * -1 means no icon was given; setIcon then leaves the layout's own icon drawable in place.
   */
  private int   mIconResId = -1;

  public ResumeItemView(Context context) {
    super(context);
    init();
  }

  public ResumeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes must be read before init, which applies mIconResId right after inflating.
    treatAttributes(context, attrs);
    init();
  }

  public ResumeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.resume_item_view, this);
    ButterKnife.bind(this, view);

    mIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_1_color));
    setIcon(mIconResId);
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ResumeItemView);
    int count = attributes.getIndexCount();
    for (int i = 0; i < count; i++) {
      int attr = attributes.getIndex(i);

      switch (attr) {
        default:
          break;
        // Index 0 is the first entry of the ResumeItemView styleable; any other index is ignored.
        case 0:
          mIconResId = attributes.getResourceId(attr, -1);
          break;
      }
    }
    attributes.recycle();
  }

  private void setIcon(int iconResId) {
    if (iconResId != -1) {
      mIconView.setImageResource(iconResId);
    }
  }

  /**
   * The first call after clear fills the left slot and every later call overwrites the right one,
   * e.g. "a", "b", "c" leaves left "a" and right "c".
   */
  public void setInfo(String info) {
    if (TextUtils.isEmpty(mInfoLeftTextView.getText())) {
      mInfoLeftTextView.setText(info);
    } else {
      mInfoRightTextView.setText(info);
    }
  }

  public void clear() {
    mInfoLeftTextView.setText("");
    mInfoRightTextView.setText("");
  }
}
