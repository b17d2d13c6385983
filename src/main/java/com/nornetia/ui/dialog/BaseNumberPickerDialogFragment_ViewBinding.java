/*
 * Connects the views of a number picker dialog layout to the fields of a
 * BaseNumberPickerDialogFragment, and later disconnects them. The constructor looks up every view
 * by id under the given root and stores it directly in the fragment's package-visible fields, so
 * the fragment can use them as soon as construction returns. unbind nulls the same fields and
 * drops the fragment reference, so the calls must come in that order. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Serves exactly one fragment; the fragment type, the layout ids and the field names must all
 * agree, or the lookup fails at runtime.
 */
public class BaseNumberPickerDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private BaseNumberPickerDialogFragment target;

  /**
   * source must be the inflated root that contains every id used below. Each lookup is required,
   * so a layout missing one id makes construction fail with an exception whose message carries the
   * quoted field description, and no later field is assigned.
   */
  public BaseNumberPickerDialogFragment_ViewBinding(BaseNumberPickerDialogFragment target,
      View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, so a layout widget of another type
    // also fails here rather than at first use.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mTitleActionButton = Utils.findRequiredViewAsType(source, R.id.title_action, "field 'mTitleActionButton'", AppCompatTextView.class);
    // Untyped lookup: the result is assigned as a plain View with no type check.
    target.mCheckBoxButtonLayout = Utils.findRequiredView(source, R.id.check_button_layout, "field 'mCheckBoxButtonLayout'");
    target.mCheckBoxButton = Utils.findRequiredViewAsType(source, R.id.check_button, "field 'mCheckBoxButton'", AppCompatCheckBox.class);
    target.mAdditionalButtonsLine1FirstLayout = Utils.findRequiredViewAsType(source, R.id.additional_buttons_line_1_first_layout, "field 'mAdditionalButtonsLine1FirstLayout'", LinearLayoutCompat.class);
    target.mAdditionalButtonsLine2FirstLayout = Utils.findRequiredViewAsType(source, R.id.additional_buttons_line_2_first_layout, "field 'mAdditionalButtonsLine2FirstLayout'", LinearLayoutCompat.class);
    target.mAdditionalButtonsLine1SecondLayout = Utils.findRequiredViewAsType(source, R.id.additional_buttons_line_1_second_layout, "field 'mAdditionalButtonsLine1SecondLayout'", LinearLayoutCompat.class);
    target.mAdditionalButtonsLine2SecondLayout = Utils.findRequiredViewAsType(source, R.id.additional_buttons_line_2_second_layout, "field 'mAdditionalButtonsLine2SecondLayout'", LinearLayoutCompat.class);
    target.mPanelInfoLayout = Utils.findRequiredView(source, R.id.panel_info_layout, "field 'mPanelInfoLayout'");
    target.mInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'mInfoMessageTextView'", AppCompatTextView.class);
    // The first panel group: its container, a main picker with scale and info labels, then two
    // more picker blocks (compl and compl2), each with its own wrapper and scale label.
    target.mPanelFirstLayout = Utils.findRequiredView(source, R.id.panel_first_layout, "field 'mPanelFirstLayout'");
    target.mPanelFirstNumberPickerLayout = Utils.findRequiredView(source, R.id.panel_first_number_picker_layout, "field 'mPanelFirstNumberPickerLayout'");
    target.mPanelFirstNumberPicker = Utils.findRequiredViewAsType(source, R.id.panel_first_number_picker, "field 'mPanelFirstNumberPicker'", NumberPicker.class);
    target.mPanelFirstScaleTextView = Utils.findRequiredViewAsType(source, R.id.panel_first_number_scale, "field 'mPanelFirstScaleTextView'", AppCompatTextView.class);
    target.mPanelFirstInfoTextView = Utils.findRequiredViewAsType(source, R.id.panel_first_number_info, "field 'mPanelFirstInfoTextView'", AppCompatTextView.class);
    target.mPanelFirstNumberPickerComplLayout = Utils.findRequiredView(source, R.id.panel_first_number_picker_compl_layout, "field 'mPanelFirstNumberPickerComplLayout'");
    target.mPanelFirstNumberPickerCompl = Utils.findRequiredViewAsType(source, R.id.panel_first_number_picker_compl, "field 'mPanelFirstNumberPickerCompl'", NumberPicker.class);
    target.mPanelFirstScaleComplTextView = Utils.findRequiredViewAsType(source, R.id.panel_first_number_scale_compl, "field 'mPanelFirstScaleComplTextView'", AppCompatTextView.class);
    target.mPanelFirstNumberPickerCompl2Layout = Utils.findRequiredView(source, R.id.panel_first_number_picker_compl2_layout, "field 'mPanelFirstNumberPickerCompl2Layout'");
    target.mPanelFirstNumberPickerCompl2 = Utils.findRequiredViewAsType(source, R.id.panel_first_number_picker_compl2, "field 'mPanelFirstNumberPickerCompl2'", NumberPicker.class);
    target.mPanelFirstScaleCompl2TextView = Utils.findRequiredViewAsType(source, R.id.panel_first_number_scale_compl2, "field 'mPanelFirstScaleCompl2TextView'", AppCompatTextView.class);
    // Only the first panel binds an indication-value header. The second panel below has neither an
    // info label nor such a header, so these fields exist for the first panel alone.
    target.mPanelFirstHeaderInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.header_info_message_first_layout, "field 'mPanelFirstHeaderInfoMessageTextView'", AppCompatTextView.class);
    target.mPanelFirstHeaderIndicationValueMessageTextView = Utils.findRequiredViewAsType(source, R.id.header_indication_value_message_first_layout, "field 'mPanelFirstHeaderIndicationValueMessageTextView'", AppCompatTextView.class);
    target.mPanelSecondLayout = Utils.findRequiredView(source, R.id.panel_second_layout, "field 'mPanelSecondLayout'");
    target.mPanelSecondNumberPickerLayout = Utils.findRequiredView(source, R.id.panel_second_number_picker_layout, "field 'mPanelSecondNumberPickerLayout'");
    target.mPanelSecondNumberPicker = Utils.findRequiredViewAsType(source, R.id.panel_second_number_picker, "field 'mPanelSecondNumberPicker'", NumberPicker.class);
    target.mPanelSecondScaleTextView = Utils.findRequiredViewAsType(source, R.id.panel_second_number_scale, "field 'mPanelSecondScaleTextView'", AppCompatTextView.class);
    target.mPanelSecondNumberPickerComplLayout = Utils.findRequiredView(source, R.id.panel_second_number_picker_compl_layout, "field 'mPanelSecondNumberPickerComplLayout'");
    target.mPanelSecondNumberPickerCompl = Utils.findRequiredViewAsType(source, R.id.panel_second_number_picker_compl, "field 'mPanelSecondNumberPickerCompl'", NumberPicker.class);
    target.mPanelSecondScaleComplTextView = Utils.findRequiredViewAsType(source, R.id.panel_second_number_scale_compl, "field 'mPanelSecondScaleComplTextView'", AppCompatTextView.class);
    target.mPanelSecondNumberPickerCompl2Layout = Utils.findRequiredView(source, R.id.panel_second_number_picker_compl2_layout, "field 'mPanelSecondNumberPickerCompl2Layout'");
    target.mPanelSecondNumberPickerCompl2 = Utils.findRequiredViewAsType(source, R.id.panel_second_number_picker_compl2, "field 'mPanelSecondNumberPickerCompl2'", NumberPicker.class);
    target.mPanelSecondScaleCompl2TextView = Utils.findRequiredViewAsType(source, R.id.panel_second_number_scale_compl2, "field 'mPanelSecondScaleCompl2TextView'", AppCompatTextView.class);
    target.mPanelSecondHeaderInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.header_info_message_second_layout, "field 'mPanelSecondHeaderInfoMessageTextView'", AppCompatTextView.class);
    // The three bottom action buttons are bound as text views, not as Button widgets.
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", AppCompatTextView.class);
  }

  /**
   * Releases every reference assigned in the constructor.
   */
  @Override
  public void unbind() {
    // Reads the fragment into a local first, so the field can be cleared before the fragment's own
    // fields are.
    BaseNumberPickerDialogFragment target = this.target;
    // Guards against a second call: after the first unbind, target is null, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A binding added above
    // needs a matching line here, or that view stays referenced after unbind.
    target.mTitleTextView = null;
    target.mTitleActionButton = null;
    target.mCheckBoxButtonLayout = null;
    target.mCheckBoxButton = null;
    target.mAdditionalButtonsLine1FirstLayout = null;
    target.mAdditionalButtonsLine2FirstLayout = null;
    target.mAdditionalButtonsLine1SecondLayout = null;
    target.mAdditionalButtonsLine2SecondLayout = null;
    target.mPanelInfoLayout = null;
    target.mInfoMessageTextView = null;
    target.mPanelFirstLayout = null;
    target.mPanelFirstNumberPickerLayout = null;
    target.mPanelFirstNumberPicker = null;
    target.mPanelFirstScaleTextView = null;
    target.mPanelFirstInfoTextView = null;
    target.mPanelFirstNumberPickerComplLayout = null;
    target.mPanelFirstNumberPickerCompl = null;
    target.mPanelFirstScaleComplTextView = null;
    target.mPanelFirstNumberPickerCompl2Layout = null;
    target.mPanelFirstNumberPickerCompl2 = null;
    target.mPanelFirstScaleCompl2TextView = null;
    target.mPanelFirstHeaderInfoMessageTextView = null;
    target.mPanelFirstHeaderIndicationValueMessageTextView = null;
    target.mPanelSecondLayout = null;
    target.mPanelSecondNumberPickerLayout = null;
    target.mPanelSecondNumberPicker = null;
    target.mPanelSecondScaleTextView = null;
    target.mPanelSecondNumberPickerComplLayout = null;
    target.mPanelSecondNumberPickerCompl = null;
    target.mPanelSecondScaleComplTextView = null;
    target.mPanelSecondNumberPickerCompl2Layout = null;
    target.mPanelSecondNumberPickerCompl2 = null;
    target.mPanelSecondScaleCompl2TextView = null;
    target.mPanelSecondHeaderInfoMessageTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mClearButton = null;
  }
}
