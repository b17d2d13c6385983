/*
 * A row that shows one figure of a training part: an icon, a title, a value with its scale label,
 * and an optional info line. Each constructor inflates the item layout into this view and binds
 * its child views, after which the setters write straight into those children.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class TrainingPartResumeItemView extends RelativeLayout {

    @BindView(R.id.icon) AppCompatImageView mIconView;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.value) AppCompatTextView mValueTextView;
    @BindView(R.id.scale) AppCompatTextView mScaleTextView;
    @BindView(R.id.info) AppCompatTextView mInfoTextView;

    public TrainingPartResumeItemView(Context context) {
        super(context);
        init();
    }

    public TrainingPartResumeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public TrainingPartResumeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        // The layout is attached under this view, so the returned root is this view itself and
        // serves as the root for binding.
        View rootView = inflate(getContext(), R.layout.training_part_resume_item_view, this);
        ButterKnife.bind(this, rootView);
    }

    public void setIconResId(@DrawableRes int iconResId) {
        mIconView.setImageResource(iconResId);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setValue(String value) {
        mValueTextView.setText(value);
    }

    public void setInfo(String info) {
        // The info line is made visible whenever text is set, and no method of this class hides it
        // again, even for empty text.
        mInfoTextView.setText(info);
        mInfoTextView.setVisibility(View.VISIBLE);
    }

    public void setTextColor(@ColorInt int color) {
        // Only the value text takes this color; the title, scale and info keep theirs.
        mValueTextView.setTextColor(color);
    }

    public void setScale(String scale) {
        mScaleTextView.setText(scale);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }
}
