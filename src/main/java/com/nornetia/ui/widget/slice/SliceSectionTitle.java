/*
 * Section header row with a title, an optional subtitle and an optional tappable action text. The
 * title, subtitle and action setters each show or hide their own view depending on whether the
 * text is empty, and a second title setter draws a trailing suffix smaller.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class SliceSectionTitle extends LinearLayoutCompat {

    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.action)
    TextView mActionTextView;
    @BindView(R.id.sub_title)
    TextView mSubTitleTextView;

    public SliceSectionTitle(Context context) {
        super(context);
        init();
    }

    public SliceSectionTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceSectionTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.slice_section, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
        // A null or empty title hides the view, and a later call with text shows it again.
        mTitleTextView.setVisibility(!TextUtils.isEmpty(title) ? VISIBLE : GONE);
    }

    /**
     * Both arguments must be non-null, because their lengths are read. The suffix is drawn at 80%
     * size: for "Recipes" and " (12)", the span covers characters 7 to 12. Unlike the one-argument
     * setter, this one leaves the title's visibility unchanged.
     */
    public void setTitle(String title, String suffix) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(title + suffix);
        ssb.setSpan(new RelativeSizeSpan(0.8f), title.length(), title.length() + suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleTextView.setText(ssb);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleTextView.setText(subTitle);
        // A null or empty subtitle hides the view.
        mSubTitleTextView.setVisibility(!TextUtils.isEmpty(subTitle) ? VISIBLE : GONE);
    }

    public void setAction(String actionText, OnClickListener actionListener) {
        mActionTextView.setText(actionText);
        // An empty or null text hides the action view. A null listener removes any previous click handler.
        mActionTextView.setVisibility(!TextUtils.isEmpty(actionText) ? VISIBLE : GONE);
        mActionTextView.setOnClickListener(actionListener);
    }
}
