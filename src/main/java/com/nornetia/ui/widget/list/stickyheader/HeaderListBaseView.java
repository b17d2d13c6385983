/*
 * Abstract header with an icon, a title, a subtitle, a close button and a clickable root area,
 * inflated into a RelativeLayout and given a fixed id. Clicks meant for the whole header go to the
 * root child through the overridden setOnClickListener, while the close button has its own
 * listener setter.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.CompatUtils;

public abstract class HeaderListBaseView extends RelativeLayout {

  @BindView(R.id.icon)
  IconView mIconView;
  @BindView(R.id.root)
  View mRootView;
  @BindView(R.id.text_layout)
  View mTextLayout;
  @BindView(R.id.title)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.subtitle)
  AppCompatTextView mSubTitleTextView;
  @BindView(R.id.close)
  View mCloseButton;

  public HeaderListBaseView(Context context) {
    super(context);

    init();
  }

  public HeaderListBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);

    init();
  }

  public HeaderListBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);

    init();
  }

  /**
   * Package-private and run from each constructor. setId runs after super has read any XML
   * attributes, so every instance ends up with sticky_header_simple whatever id a layout assigned.
   */
  void init() {
    View view = inflate(getContext(), R.layout.sticky_header_list_base, this);
    ButterKnife.bind(this, view);

    setId(R.id.sticky_header_simple);
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

  public void setTitle(String title) {
    mTitleTextView.setText(title);
  }

  /**
   * The subtitle is passed through CompatUtils.fromHtml instead of being set as plain text.
   */
  public void setSubTitle(String subTitle) {
    mSubTitleTextView.setText(CompatUtils.fromHtml(subTitle));
  }

  /**
   * Overrides View's method so that callers' listeners land on the root child, not on this layout.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    mRootView.setOnClickListener(l);
  }

  public void setOnCloseClickListener(OnClickListener l) {
    mCloseButton.setOnClickListener(l);
  }

}
