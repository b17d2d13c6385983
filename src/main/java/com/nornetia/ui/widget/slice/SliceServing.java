/*
 * Compound serving editor: it inflates a layout with a numeric value field, a scale picker, a
 * meal-type picker and a wrapper layout, then exposes setters that forward to those views. Edits
 * to the value field are debounced: every text change restarts a 250 ms Handler delay, and only
 * when it elapses is the current text pushed to the OnValueChangedListener. Some visibility
 * setters also adjust top margins so spacing follows which parts are shown, while picker clicks
 * are left to callers through their listeners.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.widget.FakeSpinnerView;
import com.nornetia.ui.widget.FloatEditText;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.TimerTask;

public class SliceServing extends LinearLayoutCompat {
    /**
     * Debounce window in milliseconds between the last text change and the listener call.
     */
    private final int THRESHOLD_VALUE_DELAY = 250;
    private OnValueChangedListener mOnValueChangedListener;
    /**
     * Holds the pending debounce callback; null when nothing is scheduled.
     */
    private Handler mChangeValueThresholdHandler;

    @BindView(R.id.serving_layout)
    View mServingLayout;

    @BindView(R.id.value)
    FloatEditText mValueEditText;

    @BindView(R.id.scale)
    FakeSpinnerView mScaleView;

    @BindView(R.id.meal)
    FakeSpinnerView mMealTypeView;

    public SliceServing(Context context) {
        super(context);
        init();
    }

    public SliceServing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceServing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // inflate attaches the layout to this view and returns this, so the bindings resolve
        // against the view itself.
        View root = inflate(getContext(), R.layout.slice_serving, this);
        ButterKnife.bind(this, root);

        mValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for programmatic setText too, so setValue also reaches the listener after
                // the delay.
                startTimer();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mValueEditText.setSelectAllOnFocus(true);
        mValueEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setValueFormat(int format) {
        mValueEditText.setNbDigitsAfterZero(format);
    }

    public void setValueRegex(String regex) {
        mValueEditText.setDigitsRegexAfterZero(regex);
    }

    public void setMealTypeClickListener(View.OnClickListener listener) {
        mMealTypeView.setOnClickListener(listener);
    }

    public void setScaleClickListener(View.OnClickListener listener) {
        mScaleView.setOnClickListener(listener);
    }

    public void setValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
    }

    public void setScaleIconVisibility(int visibility) {
        mScaleView.setIconVisibility(visibility);
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleView.setEnabled(enabled);
    }

    public void setMealType(MealType mealType) {
        if (mealType != null) {
            mMealTypeView.setValue(mealType.toString());
        }
    }

    public void setMealTypeVisibility(int visibility) {
        mMealTypeView.setVisibility(visibility);
    }

    public void setMealServingVisibility(int visibility) {
        mServingLayout.setVisibility(visibility);
        // When the serving block is hidden, the meal picker's top margin is set to zero so it sits
        // flush at the top; making the block visible again does not restore that margin.
        if (visibility != VISIBLE) {
            LayoutParams servingLayoutParams = (LayoutParams) mMealTypeView.getLayoutParams();
            servingLayoutParams.topMargin = UIUtils.getDpAsPixels(0);
        }
    }

    public void setScale(String scale) {
        mScaleView.setValue(scale);
    }

    public void setScaleVisibility(int visibility) {
        mScaleView.setVisibility(visibility);
        refreshMarginTop();
    }

    public void setValue(String value) {
        mValueEditText.setText(StringUtils.formatNbOfServing(value));
    }

    public void setValueVisibility(int visibility) {
        mValueEditText.setVisibility(visibility);
        refreshMarginTop();
    }

    /**
     * Uses 16 dp when both the value field and the scale are visible and 4 dp otherwise, so hiding
     * the scale drops the margin to 4 dp. The cast expects LinearLayoutCompat layout params, so
     * this view must already sit in such a parent.
     */
    private void refreshMarginTop() {
        int topMargin;
        if (mValueEditText.getVisibility() == VISIBLE && mScaleView.getVisibility() == VISIBLE) {
            topMargin = UIUtils.getDpAsPixels(16);
        } else {
            topMargin = UIUtils.getDpAsPixels(4);
        }
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.topMargin = topMargin;
    }

    public String getValue() {
        return mValueEditText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only disabling is handled: the value field loses its key listener and focus and gets a
        // disabled background, and the scale picker stops taking clicks. Passing true has no
        // effect here.
        if (!enabled) {
            mScaleView.setIconVisibility(View.INVISIBLE);
            mValueEditText.setKeyListener(null);
            mValueEditText.setEnabled(false);
            mValueEditText.setFocusable(false);
            mValueEditText.setBackgroundResource(R.drawable.bg_fake_edittext_disable);
            mScaleView.setClickable(false);
            mScaleView.setEnabled(false);
        }
    }

    private void startTimer() {
        // Cancelling first means rapid typing yields one callback: typing 1 and then 2 within 100
        // ms reports 12 once, about 250 ms after the second key.
        killTimer();
        // The no-argument Handler binds to the calling thread's Looper, here the UI thread running
        // the TextWatcher, so the callback runs there.
        mChangeValueThresholdHandler = new Handler();
        mChangeValueThresholdHandler.postDelayed(new ChangeValueThresholdThread(), THRESHOLD_VALUE_DELAY);
    }

    private void killTimer() {
        if (mChangeValueThresholdHandler != null) {
            mChangeValueThresholdHandler.removeCallbacksAndMessages(null);
            mChangeValueThresholdHandler = null;
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(String value);
    }

    /**
     * Posted to the Handler as a Runnable; it reads the field's text when it runs, not when the
     * change happened.
     */
    private class ChangeValueThresholdThread extends TimerTask {
        @Override
        public void run() {
            if (mOnValueChangedListener != null) {
                mOnValueChangedListener.onValueChanged(mValueEditText.getText().toString());
            }
        }
    }

}
