/*
 * Card for a program: an image sized from the screen width, a title, a name and a progress bar
 * showing completion as a percentage. init binds the layout first, sizes the image and its
 * overflow view, and resets the bar to 0 of 100. setContent fills the text and image, while
 * setProgressBar shows or hides the bar on its own.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class SliceBasedOnProgram extends MaterialCardView {

	@BindView(R.id.image) ImageView mImageView;
	@BindView(R.id.image_overflow) View mImageOverflowView;
	@BindView(R.id.title) AppCompatTextView mTitleTextView;
	@BindView(R.id.name) AppCompatTextView mNameTextView;
	@BindView(R.id.progress_bar) RoundCornerProgressBar mProgressBarView;

	public SliceBasedOnProgram(Context context) {
		super(context);

		init();
	}

	public SliceBasedOnProgram(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SliceBasedOnProgram(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		ButterKnife.bind(this, inflate(getContext(), R.layout.slice_based_on_program, this));

		setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));

		// Same sizing rule as the plan card but with its own ratio: screen width divided by
		// slice_based_on_program_height_ratio.
		mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenWidth() / HelpUtils.getFloatFromXmlDimension(R.dimen.slice_based_on_program_height_ratio, getContext()));
		mImageOverflowView.getLayoutParams().height = mImageView.getLayoutParams().height;

		// A max of 100 lets setProgressBar pass a percentage directly.
		mProgressBarView.setMax(100);
		mProgressBarView.setProgress(0);
		mProgressBarView.setSecondaryProgress(0);
		// Accent colour with alpha 190 out of 255, so the bar is partly transparent.
		mProgressBarView.setProgressColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.theme_accent_1), 190));
	}

	public void setContent(String title, String name, String imageUrl) {
		mTitleTextView.setText(title);
		mNameTextView.setText(name);

		GlideUtils.loadImage(getContext(), imageUrl, R.drawable.default_background_medium_wide_logo, mImageView);
	}

	public void setProgressBar(String value, String totalValue) {
		// Both strings must be non-empty for the bar to show; otherwise it is hidden and keeps its
		// earlier progress.
		if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(totalValue)) {
			mProgressBarView.setVisibility(VISIBLE);
			// The 100f factor forces float division: value "3" of total "12" gives 3 * 100f / 12 =
			// 25.0, a quarter of the bar.
			mProgressBarView.setProgress(HelpUtils.toInt(value) * 100f / HelpUtils.toInt(totalValue));
		}
		else {
			mProgressBarView.setVisibility(GONE);
		}
	}

}
