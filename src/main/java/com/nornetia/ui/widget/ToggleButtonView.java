/*
 * A button that switches between a selected and an unselected look, showing text, an icon or both,
 * and reports clicks through OnClickToggleListener. XML attributes or the Format constructor fill
 * the settings first, because init inflates a layout chosen from mType and setup then applies
 * sizes and the current state. A click runs onClickTreatment, which may change the look and then
 * reports either at once or after a quiet delay that restarts with each click. FILTER buttons
 * differ: a click only deselects them.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;

import java.util.TimerTask;

public class ToggleButtonView extends LinearLayoutCompat {

    @BindView(R.id.root_button)
    View mRootView;

    @BindView(R.id.text)
    AppCompatTextView mTextView;

    @BindView(R.id.icon)
    IconView mIconView;

    private OnClickToggleListener mOnClickListener;

    private String mSelectedText;

    private int mSelectedTextColor;

    private String mUnselectedText;

    private int mUnselectedTextColor;

    private int mUnselectedIconResId = -1;

    private int mSelectedIconResId = -1;

    private Type mType = Type.TEXT;

    private Format mFormat = Format.LIST;

    /**
     * Picks the translucent or the opaque background for the selected state.
     */
    private boolean mTranslucentBackgroundSelect = true;

    private boolean mWithThreshold = true;

    private boolean mIsSelected = false;

    /**
     * Milliseconds the listener waits after the last click when mWithThreshold is set.
     */
    private int mThresholdDelay = 150;

    /**
     * When set, a click from that state does not redraw the button; only the stored flag flips,
     * and the listener still receives the new value.
     */
    private boolean mCheckBeforeSelect = false;

    private boolean mCheckBeforeUnselect = false;

    private Handler mTimerThresholdHandler;

    /**
     * Consulted before every listener call; the call happens only when isClickEnable returns true.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public ToggleButtonView(Context context) {
        super(context);
        init();
    }

    public ToggleButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ToggleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * The format is set before init, so setup already sizes the text for it; the type stays TEXT.
     */
    public ToggleButtonView(Format format, Context context) {
        super(context);
        mFormat = format;
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonView);

        int count = a.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            // Cases are positions in the ToggleButtonView styleable array; getIndex never returns
            // attributes missing from the XML, so their fields keep their initial values.
            switch (attr) {
            case 8:
                mUnselectedIconResId = a.getResourceId(attr, -1);
                break;
            case 9:
                mUnselectedText = a.getString(attr);
                break;
            case 2:
                mSelectedIconResId = a.getResourceId(attr, -1);
                break;
            case 3:
                mSelectedText = a.getString(attr);
                break;
            case 7:
                mTranslucentBackgroundSelect = a.getBoolean(attr, true);
                break;
            case 10:
                mWithThreshold = a.getBoolean(attr, true);
                break;
            case 4:
                mThresholdDelay = a.getInt(attr, 150);
                break;
            case 6:
                mType = Type.fromInteger(a.getInt(attr, Type.TEXT.getValue()));
                break;
            case 5:
                mFormat = Format.fromInteger(a.getInt(attr, Format.STD.getValue()));
                break;
            case 0:
                mCheckBeforeSelect = a.getBoolean(attr, false);
                break;
            case 1:
                mCheckBeforeUnselect = a.getBoolean(attr, false);
                break;
            default:
            }
        }

        a.recycle();

    }

    public void setTranslucentBackgroundSelect(boolean translucentBackgroundSelect) {
        this.mTranslucentBackgroundSelect = translucentBackgroundSelect;
        // Reapplies the current state so the new background shows at once.
        setSelected(mIsSelected);
    }

    protected void init() {
        // getLayout reads mType, so attributes must be read before this; the inflated layout fills
        // the @BindView fields.
        ButterKnife.bind(this, inflate(getContext(), getLayout(), this));
        setup();
        setOnClickListener(v -> onClickTreatment());
    }

    private void setup() {
        // Text colours and size are set only for TEXT and BOTH: STD gets 14 sp, FILTER 12 sp in
        // normal weight, and LIST keeps the size from the layout.
        if (mType == Type.TEXT || mType == Type.BOTH) {
            mSelectedTextColor = ContextCompat.getColor(getContext(), R.color.toggle_button_text_selected);
            mUnselectedTextColor = Color.WHITE;

            if (mFormat == Format.STD) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (mFormat == Format.FILTER) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTextView.setTypeface(null, Typeface.NORMAL);
            }

            if (mType == Type.BOTH) {
                mIconView.setVisibility(View.VISIBLE);
            }
        }

        // Draws the starting state, unselected unless it was changed earlier.
        setSelected(mIsSelected);
        setGravity(Gravity.CENTER);
    }

    @LayoutRes
    protected int getLayout() {
        return mType == Type.TEXT || mType == Type.BOTH ? R.layout.toggle_button_view : R.layout.toggle_icon_button_view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops any pending delayed report so none fires after the view leaves the window.
        killTimer();
    }

    private void onClickTreatment() {
        if (mFormat != Format.FILTER) {
            boolean canClick = true;

            // Example: an unselected button with mCheckBeforeSelect set is clicked; canClick
            // becomes false, so mIsSelected turns true while the unselected background and text
            // stay, and the listener receives true.
            if (!mIsSelected && mCheckBeforeSelect) {
                canClick = false;
            }

            if (mIsSelected && mCheckBeforeUnselect) {
                canClick = false;
            }

            if (canClick) {
                setSelected(!mIsSelected);
            } else {
                mIsSelected = !mIsSelected;
            }

            // With a threshold the report is deferred; without one the listener gets the new state
            // at once.
            if (mWithThreshold) {
                startTimer();
            } else {
                callListener(mIsSelected);
            }
        } else if (mIsSelected) {
            setSelected(!mIsSelected);
            callListener(mIsSelected);
        }
    }

    private void startTimer() {
        // Cancelling the pending task merges rapid clicks into one report: with 150 ms, clicks at
        // 0 and 100 ms give a single call at 250 ms carrying the state after the second click.
        killTimer();

        // The no-argument Handler uses the looper of the calling thread, here the thread that
        // handled the click.
        mTimerThresholdHandler = new Handler();
        mTimerThresholdHandler.postDelayed(new TimerThresholdTask(mIsSelected), mThresholdDelay);
    }

    private void killTimer() {
        if (mTimerThresholdHandler != null) {
            mTimerThresholdHandler.removeCallbacksAndMessages(null);
            mTimerThresholdHandler = null;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;

        // The background follows the state for every type, but text or icon is swapped only for
        // TEXT or ICON; BOTH keeps its current text and icon.
        setBackgroundResource(selected ? (mTranslucentBackgroundSelect ? R.drawable.button_toggle_selected_translucent : R.drawable.button_toggle_selected)
                : R.drawable.button_toggle_unselected);

        if (mType == Type.TEXT) {
            mTextView.setTextColor(selected ? mSelectedTextColor : mUnselectedTextColor);
            mTextView.setText(selected ? mSelectedText : mUnselectedText);
        } else if (mType == Type.ICON) {
            mIconView.setImageResource(selected ? mSelectedIconResId : mUnselectedIconResId);
        }
    }

    public void setOnClickToggleListener(OnClickToggleListener onClickToggleListener) {
        mOnClickListener = onClickToggleListener;
    }

    public void setUnselectedText(String unselectedText) {
        setUnselectedText(unselectedText, false);
    }

    /**
     * With updateView the text is shown at once, whatever the current state; otherwise it appears
     * on the next setSelected for the unselected state.
     */
    public void setUnselectedText(String unselectedText, boolean updateView) {
        mUnselectedText = unselectedText;

        if (updateView) {
            mTextView.setText(unselectedText);
        }
    }

    public void setUnselectedIconResId(int unselectedIconResId) {
        mUnselectedIconResId = unselectedIconResId;
    }

    public void setSelectedText(String selectedText) {
        setSelectedText(selectedText, false);
    }

    public void setSelectedText(String selectedText, boolean updateView) {
        this.mSelectedText = selectedText;

        if (updateView) {
            mTextView.setText(selectedText);
        }
    }

    /**
     * Takes effect on the next setSelected call.
     */
    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setUnselectedTextColor(@ColorInt int unselectedTextColor) {
        mUnselectedTextColor = unselectedTextColor;
    }

    public void setSelectedIconResId(int selectedIconResId) {
        mSelectedIconResId = selectedIconResId;
    }

    public void setOnCheckBeforeSelect(boolean checkBeforeSelect) {
        this.mCheckBeforeSelect = checkBeforeSelect;
    }

    public void setOnCheckBeforeUnSelect(boolean checkBeforeUnselect) {
        this.mCheckBeforeUnselect = checkBeforeUnselect;
    }

    private void callListener(boolean selected) {
        if (mOnClickListener != null && mMultiClicksFilter.isClickEnable()) {
            mOnClickListener.onClick(this, selected);
        }
    }

    public void withThreshold(boolean withThreshold) {
        this.mWithThreshold = withThreshold;
    }

    private enum Type {
        TEXT(0),
        ICON(1),
        BOTH(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }

        /**
         * Any value that matches no constant yields TEXT.
         */
        static Type fromInteger(int value) {
            for (Type type : Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return TEXT;
        }
    }

    public enum Format {
        STD(0),
        LIST(1),
        FILTER(2);

        private final int value;

        Format(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }

        /**
         * Any value that matches no constant yields LIST, the same as the field default.
         */
        static Format fromInteger(int value) {
            for (Format format : Format.values()) {
                if (format.getValue() == value) {
                    return format;
                }
            }

            return LIST;
        }
    }

    public interface OnClickToggleListener {
        void onClick(View v, boolean isSelected);
    }

    /**
     * Holds the state from click time, so later clicks do not change what this report carries; the
     * Handler runs it as a plain Runnable.
     */
    private class TimerThresholdTask extends TimerTask {

        private final boolean mSelected;

        TimerThresholdTask(boolean wasSelected) {
            mSelected = wasSelected;
        }

        @Override
        public void run() {
            // Posting through the view runs the listener call on the view's message queue.
            ToggleButtonView.this.post(() -> callListener(mSelected));
        }
    }

    /**
     * Clicks on the given view go through the same toggle handling as clicks on this one.
     */
    public void setOnClickAnchor(View onClickAnchor) {
        onClickAnchor.setOnClickListener(v -> onClickTreatment());
    }
}
