/*
 * Treats the group's children as toggles. setup gives each current child a click listener, and
 * onButtonClick works out the new state, clears the other buttons in single-selection mode and
 * reports the change. A CompoundButton keeps its own checked state; any other view uses its
 * selected state instead.
 */
package com.nornetia.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Group of toggle buttons (the children added to it): in single selection checking one unchecks
 * the others; each change is reported with the button's id and tag.
 */
public class MaterialToggleButtons extends LinearLayout {

    public interface OnButtonClickListener {
        void onClickButton(int id, Object tag, boolean isChecked);
    }

    private boolean mIsMultiSelection;
    private OnButtonClickListener mOnButtonClickListener;

    public MaterialToggleButtons(Context context) {
        super(context);
    }

    public MaterialToggleButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialToggleButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup() {
        setup(false);
    }

    /**
     * Wires the children present now; call it again after adding buttons.
     */
    public void setup(boolean isMultiSelection) {
        // Children added after this call get no listener until setup runs again.
        mIsMultiSelection = isMultiSelection;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setOnClickListener(v -> onButtonClick(v));
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    private void onButtonClick(View button) {
        // A CompoundButton has already toggled itself when its click listener runs, so isChecked()
        // gives the new state; other views are flipped here.
        boolean checked = button instanceof CompoundButton ? ((CompoundButton) button).isChecked() : !button.isSelected();
        if (!(button instanceof CompoundButton)) {
            button.setSelected(checked);
        }
        // Unchecking a button leaves every button unchecked; the others are cleared without being
        // reported.
        if (!mIsMultiSelection && checked) {
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != button) {
                    if (other instanceof CompoundButton) {
                        ((CompoundButton) other).setChecked(false);
                    } else {
                        other.setSelected(false);
                    }
                }
            }
        }
        if (mOnButtonClickListener != null) {
            // Reports the button's view id and tag together with its new state.
            mOnButtonClickListener.onClickButton(button.getId(), button.getTag(), checked);
        }
    }
}
