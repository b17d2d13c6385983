/*
 * Button-like frame that inflates its own layout with a title, an optional icon and an optional
 * info text, styled by a SMALL or NORMAL format read from XML. Attributes are read before
 * inflation so init can size the icon, text and padding, set the title and show or hide the icon
 * in one pass. Afterwards setInfoTextEnable toggles the info text and moves the title between
 * centered and left-aligned.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class SecondaryButton extends FrameLayout {

  public enum Format {
    SMALL,
    NORMAL;

    /**
     * Maps by ordinal: 0 gives SMALL, 1 gives NORMAL, and any other value gives null.
     */
    public static Format fromInteger(int value) {
      for (Format format : values()) {
        if (format.ordinal() == value) {
          return format;
        }
      }
      return null;
    }
  }

  @BindView(R.id.root)
  RelativeLayout mRootView;
  @BindView(R.id.title_layout)
  LinearLayoutCompat mTitleLayout;
  @BindView(R.id.text)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.icon)
  IconView      mIconView;
  @BindView(R.id.info)
  AppCompatTextView mInfoTextView;

  /**
   * -1 means no icon, in which case init hides the icon view.
   */
  private int                       mIconResId     = -1;
  private String                    mText;
  /**
   * SMALL unless XML sets the format; the SMALL case keeps the layout's own sizes.
   */
  private Format                    mFormat        = Format.SMALL;

  public SecondaryButton(Context context) {
    super(context);
    init();
  }

  public SecondaryButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public SecondaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.secondary_button, this);
    ButterKnife.bind(this, view);

    // A null format from an out-of-range value fails this check and keeps the layout's sizes too.
    if (mFormat == Format.NORMAL) {
      mIconView.getLayoutParams().height = UIUtils.getDpAsPixels(20);
      // Width copies the height so the icon stays square.
      mIconView.getLayoutParams().width = mIconView.getLayoutParams().height;
      mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_normal));
      mRootView.setPadding(UIUtils.getDpAsPixels(16), mRootView.getPaddingTop(), UIUtils.getDpAsPixels(16), mRootView.getPaddingBottom());
    }

    mTitleTextView.setText(mText);

    if (mIconResId != -1) {
      mIconView.setImageResource(mIconResId);
      mIconView.setVisibility(VISIBLE);
    } else {
      mIconView.setVisibility(GONE);
    }
  }

  public void setInfoTextEnable(boolean enable) {
    mInfoTextView.setVisibility(enable ? VISIBLE : GONE);
    // The cast requires the title layout to be a direct child of a RelativeLayout in the inflated
    // layout.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTitleLayout.getLayoutParams();
    if (enable) {
      // Each branch removes the opposing rule so the two never apply together.
      layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    } else {
      layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }
    mTitleLayout.setLayoutParams(layoutParams);
  }

  public void setInfoText(String text) {
    mInfoTextView.setText(text);
  }

  public void setText(String text) {
    mTitleTextView.setText(text);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SecondaryButton);
    int count = attributes.getIndexCount();
    for (int i = 0; i < count; i++) {
      int attr = attributes.getIndex(i);
      switch (attr) {
        default:
          break;
        // Indices 0, 1 and 2 are the styleable's entries in order; a missing format attribute
        // leaves mFormat at SMALL, since the loop only visits attributes that are present.
        case 0:
          mFormat = Format.fromInteger(attributes.getInt(attr, 0));
          break;
        case 1:
          mIconResId = attributes.getResourceId(attr, -1);
          break;
        case 2:
          mText = attributes.getString(attr);
          break;
      }
    }
    attributes.recycle();
  }
}
