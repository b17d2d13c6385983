/*
 * Binds the RecurrenceFragment's annotated view fields to views in its layout and clears them
 * again. The constructor looks up each required view by id in the source view and assigns it to
 * the fragment, with a type check where the field is not a plain View. unbind sets those same
 * fields back to null and can run only once per binding.
 */
package com.nornetia.ui.wizard.plan;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.FakeSpinnerView;
import com.nornetia.ui.widget.FloatEditText;

public class RecurrenceFragment_ViewBinding extends BaseFragment_ViewBinding {

    private RecurrenceFragment target;

    /**
     * The base binding runs first, so fields declared in BaseFragment are bound before this
     * fragment's own fields.
     */
    public RecurrenceFragment_ViewBinding(RecurrenceFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.mRecurrenceIntervalValue = Utils.findRequiredViewAsType(source, R.id.recurrence_interval_value, "field 'mRecurrenceIntervalValue'", FloatEditText.class);
        target.mRecurrenceIntervalType = Utils.findRequiredViewAsType(source, R.id.recurrence_interval_type, "field 'mRecurrenceIntervalType'", FakeSpinnerView.class);
        // The row containers are bound as plain View, so no cast check is made.
        target.mRecurrenceNeverButton = Utils.findRequiredView(source, R.id.recurrence_never_button, "field 'mRecurrenceNeverButton'");
        target.mRecurrenceNeverRadioButton = Utils.findRequiredViewAsType(source, R.id.recurrence_never_radio_button, "field 'mRecurrenceNeverRadioButton'", AppCompatRadioButton.class);
        target.mRecurrenceOccurrenceButton = Utils.findRequiredView(source, R.id.recurrence_occurrence_button, "field 'mRecurrenceOccurrenceButton'");
        target.mRecurrenceOccurrenceRadioButton = Utils.findRequiredViewAsType(source, R.id.recurrence_occurrence_radio_button, "field 'mRecurrenceOccurrenceRadioButton'", AppCompatRadioButton.class);
        target.mRecurrenceOccurrenceValue = Utils.findRequiredViewAsType(source, R.id.recurrence_occurrence_value, "field 'mRecurrenceOccurrenceValue'", FloatEditText.class);
        target.mRecurrenceOccurrenceScale = Utils.findRequiredViewAsType(source, R.id.recurrence_occurrence_scale, "field 'mRecurrenceOccurrenceScale'", AppCompatTextView.class);
        target.mWeekDaysLayout = Utils.findRequiredView(source, R.id.week_days_layout, "field 'mWeekDaysLayout'");
        target.mWeekDays = Utils.findRequiredViewAsType(source, R.id.week_days, "field 'mWeekDays'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        RecurrenceFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecurrenceIntervalValue = null;
        target.mRecurrenceIntervalType = null;
        target.mRecurrenceNeverButton = null;
        target.mRecurrenceNeverRadioButton = null;
        target.mRecurrenceOccurrenceButton = null;
        target.mRecurrenceOccurrenceRadioButton = null;
        target.mRecurrenceOccurrenceValue = null;
        target.mRecurrenceOccurrenceScale = null;
        target.mWeekDaysLayout = null;
        target.mWeekDays = null;

        // The base binding clears its own fields last, after this fragment's views are released.
        super.unbind();
    }
}
