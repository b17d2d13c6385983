/*
 * Shows a nutrient name with an optional value, both styled from the same text appearance. Every
 * constructor inflates and binds the layout in init, and the two setInfos forms are the only way
 * the content changes.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class NutrientView extends LinearLayoutCompat {

	@BindView(R.id.name) TextView mNameTextView;
	@BindView(R.id.value) TextView mValueTextView;

	public NutrientView(Context context) {
		super(context);

		init();
	}

	public NutrientView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public NutrientView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		ButterKnife.bind(this, inflate(getContext(), R.layout.slice_diet_nutrient, this));
	}

	/**
	 * Name-only form: it passes a null value, which hides the value view.
	 */
	public void setInfos(String name, @StyleRes int appearanceStyle) {
		setInfos(name, null, appearanceStyle);
	}

	public void setInfos(String name, String value, @StyleRes int appearanceStyle) {
		mNameTextView.setTextAppearance(appearanceStyle);
		mValueTextView.setTextAppearance(appearanceStyle);
		mNameTextView.setText(name);
		mValueTextView.setText(value);
		// A null or empty value sets GONE, so the name stands alone; any non-empty value, even
		// "0", makes the value visible again.
		mValueTextView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
	}

}
