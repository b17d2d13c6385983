/*
 * Shows a read-only value with a unit label and an optional signed badge, styled like an input
 * field. init inflates the layout and binds the child views, so every other method relies on the
 * constructor having finished. Clicks go to the inner root view rather than to this container:
 * setOnClickListener only stores the listener, and the root's handler forwards to it.
 * mIsIntoCardView and the enabled flag together pick one of four background tints, which
 * setEnabled recomputes.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

import java.text.DecimalFormat;

public class FakeEditTextView extends LinearLayoutCompat {

  @BindView(R.id.root)
  View mRootView;
  @BindView(R.id.value)
  AppCompatTextView mEditValueTextView;
  @BindView(R.id.scale)
  AppCompatTextView mScaleValueTextView;
  @BindView(R.id.indication)
  AppCompatTextView mIndicationTextView;

  private View.OnClickListener mOnClickListener;
  /**
   * Last width applied by setEditWidth, used to skip redundant layout requests; setWidth does not
   * update it.
   */
  private int mCurrentEditWidth = 0;
  private boolean mIsIntoCardView = false;

  public FakeEditTextView(Context context) {
    super(context);
    init();
  }

  public FakeEditTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public FakeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

  private void init() {
    // View.inflate with this as root attaches the layout and returns this container, so the
    // binding searches the whole inflated tree.
    View view = inflate(getContext(), R.layout.fake_edittext_view, this);
    ButterKnife.bind(this, view);

    // Nothing runs until a listener is set; when one is set, it runs first and then the value
    // view's own click listener, if any, is triggered.
    mRootView.setOnClickListener(view1 -> {
      if (mOnClickListener != null) {
        mOnClickListener.onClick(view1);
        mEditValueTextView.callOnClick();
      }
    });
  }

  public View getEditView() {
    return mEditValueTextView;
  }

  public int getEditWidth() {
    return mEditValueTextView.getMeasuredWidth();
  }

  /**
   * Reassigning the layout params is what requests a new layout; an unchanged width returns
   * without touching the view.
   */
  public void setEditWidth(int width) {
    if (mCurrentEditWidth != width) {
      mCurrentEditWidth = width;
      ViewGroup.LayoutParams layoutParams = mEditValueTextView.getLayoutParams();
      layoutParams.width = mCurrentEditWidth;
      mEditValueTextView.setLayoutParams(layoutParams);
    }
  }

  public void setWidth(int width) {
    // Only mutates the existing params, so the new width is picked up on the next layout pass
    // rather than forcing one.
    mEditValueTextView.getLayoutParams().width = width;
  }

  public void setMinWidth(int width) {
    mEditValueTextView.setMinWidth(width);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    mOnClickListener = listener;
    // The root is clickable only while a listener is present. super is not called, so the
    // container itself gets no listener.
    mRootView.setClickable(listener != null);
  }

  public void setValueColor(int color) {
    mEditValueTextView.setTextColor(color);
  }

  public void setValueSize(int size) {
    mEditValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  public void setValue(String value) {
    mEditValueTextView.setText(value);
  }

  public String getValue() {
    return mEditValueTextView.getText().toString();
  }

  public void setScale(String scale) {
    mScaleValueTextView.setText(scale);
  }

  public void setIndicationVisibility(float value) {
    setIndicationVisibility(value, null);
  }

  /**
   * The value is negated before display, so the sign shown is the opposite of the input. For
   * example, -2.5 gives a plus badge reading "+2.5", and 3 gives a minus badge reading "-3", with
   * DecimalFormat supplying the minus. The pattern keeps at most one fractional digit and uses the
   * default locale's separator.
   */
  private void setIndicationVisibility(float value, String indicationText) {
    if (value == 0) {
      mIndicationTextView.setVisibility(GONE);
    } else {
      value = value * -1;
      mIndicationTextView.setVisibility(VISIBLE);
      mIndicationTextView.setBackgroundResource(value > 0 ? R.drawable.state_fake_indication_plus : R.drawable.state_fake_indication_minus);
      mIndicationTextView.setText((value > 0 ? "+" : "") + (TextUtils.isEmpty(indicationText) ? new DecimalFormat("####0.#").format(value) : indicationText));
    }
  }

  public void setIndicationText(String text, int drawableId) {
    mIndicationTextView.setBackgroundResource(drawableId);
    mIndicationTextView.setText(text);
  }

  /**
   * Here the value only decides visibility; the text is shown as given, and colorId goes straight
   * to setTextColor as a color int.
   */
  public void setIndicationVisibility(float value, String indicationText, int colorId) {
    if (value == 0) {
      mIndicationTextView.setVisibility(GONE);
    } else {
      mIndicationTextView.setVisibility(VISIBLE);
      mIndicationTextView.setTextColor(colorId);
      mIndicationTextView.setText(indicationText);
    }
  }

  public void setIndicationVisibility(int indicationVisibility) {
    mIndicationTextView.setVisibility(indicationVisibility);
  }

  public void setIntoCardView(boolean intoCardView) {
    mIsIntoCardView = intoCardView;
    // Re-applies the value view's current enabled state so the tint switches to the card variant
    // immediately.
    setEnabled(mEditValueTextView.isEnabled());
  }

  @Override
  public void setEnabled(boolean enabled) {
    UIUtils.setDrawableColor(mEditValueTextView, ContextCompat.getColor(getContext(), enabled ? !mIsIntoCardView ? R.color.edittext_background_enable :
        R.color.edittext_background_into_card_enable : !mIsIntoCardView ? R.color.edittext_background_disable : R.color.edittext_background_into_card_disable));
    mEditValueTextView.setEnabled(enabled);
  }

  public void setValueBackgroundShapeColor(int color) {
    // This tint lasts only until setEnabled or setIntoCardView recolors the view.
    UIUtils.setDrawableColor(mEditValueTextView, color);
  }
}
