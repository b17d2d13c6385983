/*
 * A tab cell showing an icon on a background plus a text label, filled in by one setup call after
 * construction. init inflates the layout into this RelativeLayout, binds the children, and clears
 * the container's own background and foreground drawables.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;

public class PartTabNumberView extends RelativeLayout {
  @BindView(R.id.icon_layout)
  View mIconLayout;
  @BindView(R.id.icon)
  IconView mIconView;
  @BindView(R.id.text_layout)
  View mTextLayout;
  @BindView(R.id.text)
  AppCompatTextView mTextView;

  public PartTabNumberView(Context context) {
    super(context);
    init();
  }

  public PartTabNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public PartTabNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  /**
   * Reads no attributes, so XML attributes have no effect on this view.
   */
  private void treatAttributes(Context context, AttributeSet attrs) {
  }

  private void init() {
    ButterKnife.bind(this, inflate(getContext(), R.layout.part_tab_number_view, this));
    setBackground(null);
    CompatUtils.setForeground(this, null);
  }

  /**
   * The background id goes on the icon's container rather than on the icon. All three bound views
   * are required at binding, so no null checks are needed here.
   */
  public void setup(String text, int backgroundResId, int iconResId) {
    mIconLayout.setBackgroundResource(backgroundResId);
    mIconView.setImageResource(iconResId);
    mTextView.setText(text);
  }
}
