/*
 * Booking row with a type picker, a value text and a scale picker, whose own visibility follows
 * its parts. Each visibility setter changes a child and then calls refreshVisibility, which shows
 * this layout if any of the three children is VISIBLE and hides it otherwise.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeSpinnerView;

public class SliceBooking extends LinearLayoutCompat {

	@BindView(R.id.count_layout) View mCountLayout;
	@BindView(R.id.value) AppCompatTextView mValueTextView;
	@BindView(R.id.scale) FakeSpinnerView mScaleView;
	@BindView(R.id.type) FakeSpinnerView mTypeView;

	public SliceBooking(Context context) {
		super(context);

		init();
	}

	public SliceBooking(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SliceBooking(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		ButterKnife.bind(this, inflate(getContext(), R.layout.slice_booking, this));

		// The scale picker shows no icon.
		mScaleView.setIconVisibility(GONE);
	}

	public void setTypeClickListener(@Nullable View.OnClickListener clickListener) {
		// View.setOnClickListener also makes the view clickable, so setting a listener after
		// setTypeEnabled(false) or setValueEnabled(false) makes it clickable again.
		mTypeView.setOnClickListener(clickListener);
	}

	public void setValueClickListener(@Nullable View.OnClickListener clickListener) {
		mValueTextView.setOnClickListener(clickListener);
	}

	public void setType(String type) {
		mTypeView.setValue(type);
	}

	public void setScale(String scale) {
		mScaleView.setValue(scale);
	}

	public void setValue(String value) {
		mValueTextView.setText(value);
	}

	public String getValue() {
		// Returns the shown text, which is empty rather than null when no value has been set.
		return mValueTextView.getText().toString();
	}

	public void setTypeVisibility(int visibility) {
		mTypeView.setVisibility(visibility);
		refreshVisibility();
	}

	public void setValueVisibility(int visibility) {
		mValueTextView.setVisibility(visibility);
		// The scale shares one visibility with the value.
		mScaleView.setVisibility(visibility);
		refreshVisibility();
	}

	private void refreshVisibility() {
		// After setTypeVisibility(GONE) and setValueVisibility(GONE) no child is visible and the
		// row becomes GONE; setting either back to VISIBLE shows it again. An INVISIBLE child
		// counts as not visible.
		if (mTypeView.getVisibility() == VISIBLE || mValueTextView.getVisibility() == VISIBLE || mScaleView.getVisibility() == VISIBLE) {
			setVisibility(VISIBLE);
		}
		else {
			setVisibility(GONE);
		}
	}

	public void setTypeEnabled(boolean enabled) {
		// Only clickability changes; the enabled state itself is left as it is.
		mTypeView.setClickable(enabled);
	}

	public void setValueEnabled(boolean enabled) {
		mValueTextView.setClickable(enabled);
	}

}
