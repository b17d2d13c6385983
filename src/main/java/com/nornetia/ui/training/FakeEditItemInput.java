package com.nornetia.ui.training;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeEditTextView;

/**
 * Base of the rows of fake inputs shown for a set of a training part. A value the user has not
 * typed yet (a suggestion, or any value in edit mode) is drawn in the requirements colour, a
 * typed one in black, as the adapter does for the body-weight info.
 */
public abstract class FakeEditItemInput extends FrameLayout {

    public FakeEditItemInput(Context context) {
        super(context);
    }

    public FakeEditItemInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeEditItemInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setValueColor(FakeEditTextView editView, boolean isFake) {
        editView.setValueColor(isFake ? ContextCompat.getColor(getContext(), R.color.item_exercise_requirements) : Color.BLACK);
    }
}
