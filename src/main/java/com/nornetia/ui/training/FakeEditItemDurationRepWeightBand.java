/*
 * A row for one set of a bodybuilding exercise, built on FakeEditItemInput. init inflates its
 * layout and binds the views, and refreshSetup picks which inputs show. The setters fill each
 * input, passing isFake to the base's setValueColor before the value. Taps on each input, the
 * body-weight info and the delete button go to listeners the owner sets.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeEditTextView;

/**
 * Row of reps, weight, elastic band and duration inputs of one set (or drop set) of a
 * bodybuilding exercise. refreshSetup shows only the inputs the exercise supports.
 */
public class FakeEditItemDurationRepWeightBand extends FakeEditItemInput {

    /**
     * Ids follow the shared item layouts: value1 reps, value2 weight, value6 band, value4
     * duration.
     */
    @BindView(R.id.value1) FakeEditTextView mNbRepsEditView;
    @BindView(R.id.value2) FakeEditTextView mWeightEditView;
    @BindView(R.id.value6) FakeEditTextView mBandEditView;
    @BindView(R.id.value4) FakeEditTextView mDurationEditView;
    @BindView(R.id.color) View mBandColorView;
    @BindView(R.id.info) AppCompatTextView mWeightInfoTextView;
    @BindView(R.id.new_record) View mNewRecordView;
    @BindView(R.id.delete_button) View mDeleteButton;

    /**
     * All three constructors run init, so a row made in code or from XML is inflated and bound the
     * same way.
     */
    public FakeEditItemDurationRepWeightBand(Context context) {
        super(context);
        init();
    }

    public FakeEditItemDurationRepWeightBand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FakeEditItemDurationRepWeightBand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with this as the parent, so the layout's children join this row.
        inflate(getContext(), R.layout.item_fake_duration_rep_weight_band_view, this);
        // Binding must follow inflate so the ids exist in this view.
        ButterKnife.bind(this, this);
    }

    /**
     * Weight and band exclude each other (the adapter never asks for both); the band colour
     * follows the band input.
     */
    public void refreshSetup(boolean isRepsSupported, boolean isWeightSupported, boolean isBandSupported, boolean isDurationSupported) {
        // Each input shows only if supported; GONE inputs take no space in the row.
        mNbRepsEditView.setVisibility(isRepsSupported ? VISIBLE : GONE);
        mWeightEditView.setVisibility(isWeightSupported ? VISIBLE : GONE);
        mBandEditView.setVisibility(isBandSupported ? VISIBLE : GONE);
        mBandColorView.setVisibility(isBandSupported ? VISIBLE : GONE);
        mDurationEditView.setVisibility(isDurationSupported ? VISIBLE : GONE);
        // Weight info is only hidden here, never shown; when weight is supported it keeps whatever
        // setWeightInfoVisibility last set.
        if (!isWeightSupported) {
            mWeightInfoTextView.setVisibility(GONE);
        }
    }

    // MARKS - REPS

    public void setNbReps(String value, boolean isFake) {
        // isFake picks the value's colour through the base before the text changes.
        setValueColor(mNbRepsEditView, isFake);
        mNbRepsEditView.setValue(value);
    }

    public void setNbRepsIndicationVisibility(float indication) {
        mNbRepsEditView.setIndicationVisibility(indication);
    }

    public void setNbRepsScale(String scaleValue) {
        mNbRepsEditView.setScale(scaleValue);
    }

    public void setOnClickNbRepsListener(OnClickListener listener) {
        mNbRepsEditView.setOnClickListener(listener);
    }

    // MARKS - WEIGHT

    public void setWeight(String value, boolean isFake) {
        setValueColor(mWeightEditView, isFake);
        mWeightEditView.setValue(value);
    }

    public void setWeightIndicationVisibility(float indication) {
        mWeightEditView.setIndicationVisibility(indication);
    }

    public void setWeightScale(String scaleValue) {
        mWeightEditView.setScale(scaleValue);
    }

    public void setOnClickWeightListener(OnClickListener listener) {
        mWeightEditView.setOnClickListener(listener);
    }

    public void setWeightInfoVisibility(int visibility) {
        mWeightInfoTextView.setVisibility(visibility);
    }

    public void setWeightInfoText(String text) {
        mWeightInfoTextView.setText(text);
    }

    public void setWeightInfoTextColor(int color) {
        mWeightInfoTextView.setTextColor(color);
    }

    /**
     * The body-weight info sits under the weight; a null listener leaves it inert.
     */
    public void setOnClickBodyWeightTypeListener(OnClickListener listener) {
        mWeightInfoTextView.setOnClickListener(listener);
        // On Android, setOnClickListener(null) doesn't make a view non-clickable, so clickable is
        // set explicitly; a listener also makes it clickable.
        mWeightInfoTextView.setClickable(listener != null);
    }

    // MARKS - BAND

    public void setBandColor(int color) {
        // Only the swatch's background changes; refreshSetup decides whether it shows.
        mBandColorView.setBackgroundColor(color);
    }

    /**
     * The band is shown by name, with the same fake-colour rule as reps and weight.
     */
    public void setBandName(String name, boolean isFake) {
        setValueColor(mBandEditView, isFake);
        mBandEditView.setValue(name);
    }

    public void setOnClickBandListener(OnClickListener listener) {
        mBandEditView.setOnClickListener(listener);
    }

    // MARKS - DURATION

    public void setOnClickDurationListener(OnClickListener listener) {
        mDurationEditView.setOnClickListener(listener);
    }

    // MARKS - OTHERS

    public void setNewRecordVisibility(int visibility) {
        mNewRecordView.setVisibility(visibility);
    }

    public void setDeleteButtonVisibility(int visibility) {
        mDeleteButton.setVisibility(visibility);
    }

    public void setOnClickDeleteButtonListener(OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }

    /**
     * super.setEnabled isn't called, so the row's own enabled state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the inputs are toggled; the delete button has its own visibility rule.
        mNbRepsEditView.setEnabled(enabled);
        mWeightEditView.setEnabled(enabled);
        mBandEditView.setEnabled(enabled);
        mDurationEditView.setEnabled(enabled);
    }
}
