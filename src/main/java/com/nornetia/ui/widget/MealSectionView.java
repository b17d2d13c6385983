/*
 * A meal section container inflated from meal_section_view, with a title, a subtitle, an overflow
 * button and a content area. No XML attributes are read, and every setter forwards to one bound
 * child view. The section is therefore configured entirely from code after construction.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class MealSectionView extends RelativeLayout {

    @BindView(R.id.root) LinearLayoutCompat mRootLayout;
    @BindView(R.id.content) LinearLayoutCompat mContentLayout;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
    /**
     * Public so that callers can reach the button directly, in addition to setOverflowListener.
     */
    @BindView(R.id.overflow) public View mOverflowButton;
    @BindView(R.id.overflow_layout) View mOverflowLayout;

    public MealSectionView(Context context) {
        super(context);
        init();
    }

    public MealSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MealSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.meal_section_view, this);
        ButterKnife.bind(this, v);
    }

    public void setTitle(String title) { mTitleTextView.setText(title); }

    public void setSubTitle(String subTitle) { mSubTitleTextView.setText(subTitle); }

    public void setSubTitleVisibility(int visibility) { mSubTitleTextView.setVisibility(visibility); }

    /**
     * Toggles the surrounding overflow layout rather than the button, so the button's own
     * visibility is left alone.
     */
    public void setOverflowButtonVisibility(int visibility) {
        mOverflowLayout.setVisibility(visibility);
    }

    public void setOverflowListener(OnClickListener onClickListener) {
        mOverflowButton.setOnClickListener(onClickListener);
    }

    /**
     * Sets only the content area's bottom padding, in pixels, and keeps its other paddings. The
     * outer view's padding is unchanged.
     */
    public void setPaddingBottom(int pixels) {
        mContentLayout.setPadding(mContentLayout.getPaddingLeft(),
                mContentLayout.getPaddingTop(),
                mContentLayout.getPaddingRight(),
                pixels);
    }
}
