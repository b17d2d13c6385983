/*
 * Text input that blocks the text-selection menu and long press unless the paste attribute is set.
 * While the keyboard is up, it can route the back key through its own key handling, and it turns
 * off spelling suggestions. The paste setting is read from XML before init, so it is fixed at
 * construction; a view built from code alone always blocks the menu.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.nornetia.R;
import com.google.android.material.textfield.TextInputEditText;

public class ExtendEditText extends TextInputEditText {

    private boolean mCatchBackKeyEnabled = false;
    private boolean mCanPaste = false;

    public ExtendEditText(final Context context) {
        super(context);
        init();
    }

    public ExtendEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        treatAttributes(context, attrs);
        init();
    }

    public ExtendEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        treatAttributes(context, attrs);
        init();
    }

    public boolean canPaste() {
        return mCanPaste;
    }

    /**
     * Only the styleable attribute at index 0 is read, and it is taken as the paste permission.
     */
    void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendEditText);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int index = typedArray.getIndex(i);
            if (index == 0) {
                mCanPaste = typedArray.getBoolean(index, false);
            }
        }
        typedArray.recycle();
    }

    private void init() {

        // Depends on treatAttributes having run, which is why every constructor calls the two in
        // that order.
        if (!mCanPaste) {
            // interception paste
            setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            setLongClickable(false);
        }
    }

    public void setEnableCatchBackKey(final boolean catchBackKeyEnabled) {
        this.mCatchBackKeyEnabled = catchBackKeyEnabled;
    }

    /**
     * When enabled, a back press seen before the input method gets it is first dispatched to this
     * view's own key handling. Returning false then lets the event continue on to the input
     * method.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (mCatchBackKeyEnabled) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dispatchKeyEvent(event);
                return false;
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Returning false turns off suggestions for this field.
        return false;
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so no
     * cut, copy or paste menu appears.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        private final String TAG = "ExtendEditText";

        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
