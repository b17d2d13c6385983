/*
 * Shows text that can be selected but not typed into, with an optional icon at the right end once
 * text is present. The constructors read the icon resource from XML, then init adds a text watcher
 * that re-checks the icon after every change and a touch listener that separates taps on the icon
 * area from other taps. Both kinds of tap go to the one OnTextInputListener, if one is set.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;
import com.google.android.material.textfield.TextInputEditText;

public class TextInputTextViewWithActionButton extends TextInputEditText {

    /**
     * -1 means no icon, and refreshButtonVisibility then never shows one.
     */
    private int mButtonIconResId = -1;

    private OnTextInputListener mOnTextInputListener;

    public TextInputTextViewWithActionButton(Context context) {
        super(context);
        init();
    }

    public TextInputTextViewWithActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public TextInputTextViewWithActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputTextViewWithActionButton);

        int count = a.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            // Case 0 is the first position in the styleable array; getIndex skips attributes
            // absent from the XML, so without it the field keeps -1.
            switch (attr) {
            case 0:
                mButtonIconResId = a.getResourceId(attr, -1);
            default:
            }
        }

        a.recycle();

    }

    private void init() {
        // TYPE_NULL turns off keyboard editing, while selectable text and a hidden cursor still
        // allow copying.
        setInputType(InputType.TYPE_NULL);
        setTextIsSelectable(true);
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not treat
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // not treat
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtonVisibility();
            }
        });

        // Forwarding to onTouchEvent keeps the default selection handling; the keyboard is hidden
        // on every event, and returning true consumes it, so no ordinary click listener runs.
        setOnTouchListener((view, motionEvent) -> {
            view.onTouchEvent(motionEvent);
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                boolean isInnerAnchor = false;
                Drawable[] drawables = getCompoundDrawables();

                if (drawables != null && drawables.length > 2) {
                    Drawable anchor = drawables[2];

                    if (anchor != null) {
                        Rect bounds = anchor.getBounds();

                        int[] coordinates = new int[2];
                        this.getLocationOnScreen(coordinates);

                        // The hit area runs left from the view's right edge on screen by the icon
                        // width plus UIUtils.getDpAsPixels(16); a view at x 100 and 300 wide, with
                        // a 40 px icon and a 32 px extra, accepts raw X from 328 to 400. Only X is
                        // tested.
                        int viewRightBorder = coordinates[0] + this.getMeasuredWidth();
                        int anchorLeftBoarder = viewRightBorder - bounds.width() - UIUtils.getDpAsPixels(16);

                        if (motionEvent.getRawX() >= anchorLeftBoarder && motionEvent.getRawX() <= viewRightBorder) {
                            isInnerAnchor = true;

                            if (null != mOnTextInputListener) {
                                mOnTextInputListener.onActionButtonClickListener();
                            }
                        }
                    }
                }

                // Other taps reach onClickListener 150 ms later through postDelayed.
                if (!isInnerAnchor) {
                    postDelayed(() -> {
                        if (null != mOnTextInputListener) {
                            mOnTextInputListener.onClickListener();
                        }
                    }, 150);
                }
            }
            return true;
        });

        refreshButtonVisibility();
    }

    public void setOnTextInputListener(OnTextInputListener onTextInputListener) {
        this.mOnTextInputListener = onTextInputListener;
    }

    private void refreshButtonVisibility() {
        Drawable drawable = null;

        String input = getText().toString();

        // The icon is shown only when a resource was set and the text is non-empty; otherwise the
        // null drawable clears the right slot.
        if (mButtonIconResId != -1 && !TextUtils.isEmpty(input)) {
            IconView iconView = new IconView(getContext());
            iconView.setImageResource(mButtonIconResId);
            iconView.setFillColor(ContextCompat.getColor(getContext(), R.color.icon_1_color));
            drawable = iconView.getDrawable();
            // setCompoundDrawables uses the drawable's own bounds, so a square of
            // UIUtils.getDpAsPixels(20) is set here; its width also drives the hit test.
            drawable.setBounds(0, 0, UIUtils.getDpAsPixels(20), UIUtils.getDpAsPixels(20));
        }

        setCompoundDrawables(null, null, drawable, null);
    }

    public interface OnTextInputListener {
        void onActionButtonClickListener();

        void onClickListener();
    }
}
