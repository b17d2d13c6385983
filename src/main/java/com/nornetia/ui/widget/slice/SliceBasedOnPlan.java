/*
 * Card that shows a plan preview: an image sized from the screen width, a title, a name, an
 * optional subtitle and a state label. init inflates and binds the layout before it touches any
 * bound view, then fixes the image heights. setContent fills every part and hands the subtitle to
 * setSubTitle, which callers can also use on its own.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class SliceBasedOnPlan extends MaterialCardView {

	@BindView(R.id.image) ImageView mImageView;
	@BindView(R.id.image_overflow) View mImageOverflowView;
	@BindView(R.id.title) AppCompatTextView mTitleTextView;
	@BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
	@BindView(R.id.state) BackgroundLabelTextView mStateTextView;
	@BindView(R.id.name) AppCompatTextView mNameTextView;

	public SliceBasedOnPlan(Context context) {
		super(context);

		init();
	}

	public SliceBasedOnPlan(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SliceBasedOnPlan(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		ButterKnife.bind(this, inflate(getContext(), R.layout.slice_based_on_plan, this));

		setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));

		// Height is the screen width divided by a ratio read from dimens; a 1080 px wide screen
		// with a ratio of 2 gives an image 540 px tall.
		mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenWidth() / HelpUtils.getFloatFromXmlDimension(R.dimen.slice_based_on_plan_height_ratio, getContext()));
		// The overflow view copies the height just set on the image so both cover the same area,
		// so these two lines must stay in this order.
		mImageOverflowView.getLayoutParams().height = mImageView.getLayoutParams().height;
	}

	public void setContent(String title, String name, String subTitle, NutritionPlanPreview state, String imageUrl) {
		mTitleTextView.setText(title);
		mNameTextView.setText(name);

		setSubTitle(subTitle);

		// Styling of the state label is left to UIUtils.setAbstractItemState.
		UIUtils.setAbstractItemState(state, mStateTextView, getContext());

		// Loads the image through GlideUtils, passing a default drawable resource along with the
		// URL.
		GlideUtils.loadImage(getContext(), imageUrl, R.drawable.default_background_medium_wide_logo, mImageView);
	}

	public void setSubTitle(String subTitle) {
		if (!TextUtils.isEmpty(subTitle)) {
			mSubTitleTextView.setVisibility(VISIBLE);
			mSubTitleTextView.setText(subTitle);
		}
		else {
			// The old text is kept; only the visibility changes.
			mSubTitleTextView.setVisibility(GONE);
		}
	}

}
