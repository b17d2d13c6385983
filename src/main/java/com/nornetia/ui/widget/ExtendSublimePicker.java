package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.appeaser.sublimepickerlibrary.SublimePicker;

/**
 * Date and time picker of the app's date dialogs, inflated from their layout.
 */
public class ExtendSublimePicker extends SublimePicker {

    public ExtendSublimePicker(Context context) {
        super(context);
    }

    public ExtendSublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendSublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
