/*
 * Composite row showing three fake edit fields (duration, energy and distance), plus a new-record
 * marker, a bottom area and a timer button. Every constructor ends in init, which inflates the
 * layout and binds the child views. After that the public setters forward values, colours, scales,
 * visibility, enabled state and listeners to those children. While all three fields are visible, a
 * global layout listener stretches the duration field so it ends where the distance field ends;
 * the first time any of them is not visible, the listener removes itself.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.widget.FakeEditTextView;
import com.nornetia.ui.widget.IconView;

public class FakeEditItemDurationEnergyDistance extends FakeEditItemInput {

    @BindView(R.id.value4) FakeEditTextView mDurationEditView;
    @BindView(R.id.value6) FakeEditTextView mEnergyEditView;
    @BindView(7961) FakeEditTextView mDistanceEditView;
    @BindView(R.id.new_record) View mNewRecordView;
    @BindView(R.id.bottom_area) View mBottomAreaView;
    @BindView(R.id.timer) public View mTimerButton;
    @BindView(7756) public IconView mTimerIcon;

    public FakeEditItemDurationEnergyDistance(Context context) {
        super(context);
        init();
    }

    public FakeEditItemDurationEnergyDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);

        init();
    }

    public FakeEditItemDurationEnergyDistance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);

        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }

    private void init() {
        // Inflates into this view itself, so ButterKnife.bind(this, this) finds the children among
        // its own descendants.
        inflate(getContext(), R.layout.item_fake_duration_energy_distance_view, this);

        ButterKnife.bind(this, this);

        // Starts with the wider minimum width taken from the hhmmss dimension.
        setDurationWithHours(true);

        // Runs after every layout pass while all three fields are visible. It is removed the first
        // time any field is hidden, so showing that field again later does not bring the alignment
        // back.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                if (viewTreeObserver != null) {
                    if (mDurationEditView.getVisibility() == View.VISIBLE && mEnergyEditView.getVisibility() == View.VISIBLE && mDistanceEditView.getVisibility() == View.VISIBLE) {
                        if (viewTreeObserver.isAlive()) {
                            refreshDurationWidth();
                        }
                    } else {
                      viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            }

        });
    }

    /**
     * The width is the distance field's left x, plus the distance width, minus the duration
     * field's left x. For example, duration at 100 and distance at 300 with width 120 gives 320,
     * so the duration field ends where distance ends. One location array is reused for both reads.
     */
    private void refreshDurationWidth() {
        int[] location = new int[2];

        mDurationEditView.getEditView().getLocationOnScreen(location);

        int durationX = location[0];

        mDistanceEditView.getEditView().getLocationOnScreen(location);

        int distanceX = location[0];

        mDurationEditView.setEditWidth(distanceX + mDistanceEditView.getEditWidth() - durationX);
    }

    private void swapPositions(FakeEditTextView view1, FakeEditTextView view2) {
    }

    public void restorePositions() {
        if (mEnergyEditView.getId() == R.id.value4) {
            swapPositions(mDistanceEditView, mEnergyEditView);
        }
    }

    public void swapPositionsOfEnergyDistance() {
        swapPositions(mEnergyEditView, mDistanceEditView);
    }

    public void setOnClickDurationListener(OnClickListener listener) {
        mDurationEditView.setOnClickListener(listener);
    }

    public void setDurationVisibility(int visibility) {
        mDurationEditView.setVisibility(visibility);
    }

    public void setDuration(String value, boolean isFake, boolean withNewRecord, float secondsValue, float previousValue, boolean withHours) {
        // Starts from the base colour for fake or real values, which the accent colour then
        // overrides for a new record.
        setValueColor(mDurationEditView, isFake);
        if (withNewRecord) {
            mDurationEditView.setValueColor(ContextCompat.getColor(getContext(), R.color.theme_accent_1));
        }

        mDurationEditView.setValue(value);

        // Always called with the raw value; the overload that also sets text and colour runs only
        // when secondsValue is non-zero.
        mDurationEditView.setIndicationVisibility(secondsValue);

        if (secondsValue != 0) {
            // The colour follows the sign of secondsValue alone, while the text sign is opposite
            // to the sign of secondsValue times previousValue. For example, 30 and 1 give -30, so
            // the text is "-"; a zero previousValue always yields "+".
            int color = ContextCompat.getColor(getContext(), secondsValue > 0 ? R.color.indication_plus : R.color.indication_minus);
            String sign = "+";

            float valueToCompute = secondsValue * previousValue * -1;
            if (valueToCompute < 0) {
                sign = "-";
            }

            // The magnitude is truncated to whole seconds before formatting, so -12.7 is shown as
            // 12.
            String indicationText = sign + TimeUnits.toString(Integer.toString(Math.abs((int) secondsValue)), false, withHours);
            mDurationEditView.setIndicationVisibility(secondsValue, indicationText, color);
        }
    }

    public String getDuration() {
        return mDurationEditView.getValue();
    }

    public FakeEditTextView getDurationTextView() {
        return mDurationEditView;
    }

    public void setDurationScale(String scaleValue) {
        mDurationEditView.setScale(scaleValue);
    }

    public void setDistanceVisibility(int visibility) {
        mDistanceEditView.setVisibility(visibility);
    }

    public void setDistance(String value, boolean isFake, float indication) {
        setValueColor(mDistanceEditView, isFake);

        mDistanceEditView.setValue(value);
        // The indication is negated before display, the same way energy is handled below.
        mDistanceEditView.setIndicationVisibility(indication * - 1);
    }

    public String getDistance() {
        return mDistanceEditView.getValue();
    }

    public void setDistanceScale(String scaleValue) {
        mDistanceEditView.setScale(scaleValue);
    }

    public void setOnClickDistanceListener(OnClickListener listener) {
        mDistanceEditView.setOnClickListener(listener);
    }

    public void setEnergyVisibility(int visibility) {
        mEnergyEditView.setVisibility(visibility);
    }

    public void setEnergy(String value, boolean isFake, float indication) {
        setValueColor(mEnergyEditView, isFake);

        mEnergyEditView.setValue(value);
        mEnergyEditView.setIndicationVisibility(indication  * - 1);
    }

    public String getEnergy() {
        return mEnergyEditView.getValue();
    }

    public void setEnergyScale(String scaleValue) {
        mEnergyEditView.setScale(scaleValue);
    }

    public void setOnClickEnergyListener(OnClickListener listener) {
        mEnergyEditView.setOnClickListener(listener);
    }

    public void setNewRecordVisibility(int visibility) {
        mNewRecordView.setVisibility(visibility);
    }

    public void setBottomAreaVisibility(int visibility) {
        mBottomAreaView.setVisibility(visibility);
    }

    public void setDurationWithHours(boolean withHours) {
        // Chooses the minimum width from the hhmmss or mmss dimension resource, rounded to whole
        // pixels.
        mDurationEditView.setMinWidth(Math.round(getResources().getDimension(withHours ? R.dimen.edittext_cardio_time_hhmmss_width : R.dimen.edittext_cardio_time_mmss_width)));
    }

	public void setTimerButtonVisibility(int visibility) {
		mTimerButton.setVisibility(visibility);
	}

	public void setOnClickTimerButtonListener(OnClickListener listener) {
		mTimerButton.setOnClickListener(listener);
	}

	public void setTimerButtonIcon(@DrawableRes int defaultIcon, @DrawableRes int focusIcon) {
		mTimerIcon.setImageResource(defaultIcon, focusIcon);
	}

	public void setTimerInProgress(boolean timerFocus, boolean timerIsTiming) {
		// Focus takes precedence: the focus colour, else the enabled colour while timing, else the
		// disabled colour.
		mDurationEditView.setValueBackgroundShapeColor(ContextCompat.getColor(getContext(), timerFocus ? R.color.edittext_background_focus :
				timerIsTiming ? R.color.edittext_background_enable : R.color.edittext_background_disable));
	}

	@Override
	public void setEnabled(boolean enabled) {
		mDurationEditView.setEnabled(enabled);
		mDistanceEditView.setEnabled(enabled);
		mEnergyEditView.setEnabled(enabled);
	}
}
