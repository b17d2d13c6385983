/*
 * Shows a notes dialog whose settings (title, starting notes, apply-all row, editable or not) are
 * stored on the fragment through the nested Builder and read once in onCreateView, so they must be
 * set before the view is created. When editable, the text is capped at 500 characters, a counter
 * is refreshed after every change, the keyboard is raised shortly after creation, and Enter or the
 * Done action runs the positive button. When read-only, the negative button, counter and apply-all
 * row are hidden. The positive button sends the formatted text and the checkbox state to the
 * listener and dismisses. onActivityCreated caps the text box at a fifth of the screen height once
 * it has been laid out.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

public class TrainingNotesDialogFragment extends BaseDialogFragment {

    @BindView(R.id.notes)
    AppCompatEditText mNotesEditText;

    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;

    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;

    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;

    @BindView(R.id.apply_all)
    protected CheckBox mApplyAllButton;

    @BindView(R.id.apply_all_layout)
    View mApplyAllLayout;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.root)
    View mRootDialogView;

    /**
     * Set only through the Builder; onCreateView passes it unchanged to the title view.
     */
    private String mTitleText;

    private boolean mWithApplyAll;

    private String mNotes;

    /**
     * Defaults to true, so a Builder that never calls setEnableEditText produces an editable
     * dialog.
     */
    private boolean mEnableEditText = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_training_notes, container);
        ButterKnife.bind(this, v);

        mTitleTextView.setText(mTitleText);

        /**
         * If there is no edittext enabled we only show one button
         */
        if (mEnableEditText) {
            mNegativeButton.setText(getString(R.string.cancel));
            // Calls the listener only when one is set; dismiss runs either way.
            mNegativeButton.setOnClickListener(v1 -> {
                if (getListener() != null) {
                    getListener().onNegativeClick();
                }
                dismiss();
            });
        } else {
            mNegativeButton.setVisibility(View.GONE);
        }

        // A read-only dialog has a single button labelled close, while an editable one pairs ok
        // with cancel.
        mPositiveButton.setText(getString(!mEnableEditText ? R.string.close : R.string.ok));
        mPositiveButton.setOnClickListener(mOnClickPositiveButton);

        /** Fill Notes if there is one **/
        if (!TextUtils.isEmpty(mNotes)) {
            mNotesEditText.setText(mNotes);
            // Moving the cursor to the end and then selecting everything means the first key typed
            // replaces the existing notes.
            mNotesEditText.setSelection(mNotesEditText.getText().length());
            mNotesEditText.selectAll();
        }

        // Run once here so the counter starts at the current length, or is hidden when the dialog
        // is read-only.
        refreshNbCharactersSet();

        if (mWithApplyAll && mEnableEditText) {
            // Tapping anywhere on the row flips the checkbox, so the whole row acts as its touch
            // target.
            mApplyAllLayout.setOnClickListener(v1 -> mApplyAllButton.setChecked(!mApplyAllButton.isChecked()));
        }

        mApplyAllLayout.setVisibility(mWithApplyAll && mEnableEditText ? View.VISIBLE : View.GONE);

        if (!mEnableEditText) {
            // Removing the movement method and key listener and turning off focus makes the text
            // read-only while still showing it.
            mNotesEditText.setMovementMethod(null);
            mNotesEditText.setKeyListener(null);
            mNotesEditText.setFocusable(false);
            mNotesEditText.setFocusableInTouchMode(false);
        } else {
            // This 500 must stay equal to the maximum shown by refreshNbCharactersSet, or the
            // counter would report a limit the field does not enforce.
            mNotesEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            mNotesEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshNbCharactersSet();
                }
            });

            mNotesEditText.setOnEditorActionListener((v1, actionId, event) -> {
                // Validate on the enter key or on the "done" IME action
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // callOnClick runs mOnClickPositiveButton, so a keyboard submit takes the same
                    // path as a tap: listener, then dismiss.
                    mPositiveButton.callOnClick();
                }
                // Returning false leaves the event unconsumed, so the EditText's default action
                // handling still runs.
                return false;
            });
            // Called only on the editable branch; a read-only dialog never raises the keyboard.
            showKeyboard();
        }
        return v;
    }

    /**
     * Text goes through StringUtils.formatTrainingNote before the listener sees it; the checkbox
     * state is read even when the apply-all row is hidden.
     */
    private final View.OnClickListener mOnClickPositiveButton = (v -> {
        if (getListener() != null) {
            getListener().onPositiveClick(StringUtils.formatTrainingNote(mNotesEditText.getText().toString()), mApplyAllButton.isChecked());
        }
        dismiss();
    });

    private void setEnableEditText(boolean enable) {
        mEnableEditText = enable;
    }

    @Override
    protected void onActivityCreated(LayoutInflater inflater) {
        // Registered here and removed from inside the callback, so the height cap is applied once
        // per layout pass that finds a measured text box.
        mRootDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The view field is nulled when the bindings are cleared, so a late layout pass
                // ends here.
                if (mRootDialogView == null) {
                    return;
                }

                final ViewTreeObserver observer = mRootDialogView.getViewTreeObserver();

                if (observer == null) {
                    return;
                }

                // Returning before removal keeps the listener attached, so the check repeats on
                // the next layout pass until the text box has a height.
                if (mNotesEditText.getHeight() <= 0) {
                    return;
                }

                if (observer.isAlive()) {
                    int screenHeight = UIUtils.getScreenHeight();

                    // Limit height to one fifth of the screen
                    int maxEditTextHeight = Math.round(screenHeight/5f);
                    // For a 1920 px screen, 1920 / 5f is 384.0, rounded to a 384 px maximum;
                    // longer notes scroll inside the box.
                    mNotesEditText.setMaxHeight(maxEditTextHeight);
                }
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * With text of 12 characters the counter string is formatted with 12 and 500; in read-only
     * mode the counter is hidden instead.
     */
    private void refreshNbCharactersSet() {
        if (mEnableEditText) {
            int length = mNotesEditText.getText().toString().length();
            mNbCharactersTextView.setText(getString(R.string.nb_characters_set, length, 500));
        } else {
            mNbCharactersTextView.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        // The 150 ms delay lets the dialog attach before the keyboard is requested; isAdded skips
        // the call when the fragment has already gone.
        mNotesEditText.postDelayed(() -> {
            if (isAdded()) {
                UIUtils.showKeyboard(mNotesEditText, getActivity());
            }
        }, 150);
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        // Casts the base class's listener field, so a listener set on the fragment must implement
        // this dialog's OnActionDialogSelectedListener.
        return (OnActionDialogSelectedListener) mListener;
    }

    private void setWithApplyAll(boolean withApplyAll) {
        mWithApplyAll = withApplyAll;
    }


    private void setTitle(String title) {
        mTitleText = title;
    }

    private void setNotes(String notes) { mNotes = notes; }

    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // An activity implementing the listener interface is registered automatically, so
            // callers need not call setOnActionDialogSelectedListener themselves.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected TrainingNotesDialogFragment getDialog() {
            return (TrainingNotesDialogFragment) mDialog;
        }

        @Override
        protected TrainingNotesDialogFragment createDialogInstance() {
            return new TrainingNotesDialogFragment();
        }

        public Builder setNotes(String notes) {
            getDialog().setNotes(notes);
            return this;
        }


        public Builder setTitle(String title) {
            getDialog().setTitle(title);
            return this;
        }

        public Builder setWithApplyAll(boolean withApplyAll) {
            getDialog().setWithApplyAll(withApplyAll);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            getDialog().setCancelable(cancelable);
            return this;
        }

        /**
         * Make the EditText editable or not
         */
        public Builder setEnableEditText(boolean enable) {
            getDialog().setEnableEditText(enable);
            return this;
        }
    }

    /**
     * onPositiveClick receives the formatted notes and whether the apply-all box was checked;
     * onNegativeClick carries no data.
     */
    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {
        void onPositiveClick(String message, boolean applyAll);
        void onNegativeClick();
    }
}
