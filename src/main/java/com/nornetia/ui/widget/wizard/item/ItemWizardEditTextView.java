/*
 * Wraps a single-line text field inside a wizard item. setupItem looks up the field by the id
 * item, applies the input type that getInputType returns, and makes a click anywhere on the item
 * focus the field and raise the soft keyboard. Every text edit, including those made by setValue,
 * runs the onTextChanged hook, which does nothing here and which subclasses override to show or
 * hide sibling views. Subclasses reshape the field by overriding getInputType and
 * getRightItemLayoutResource. Most accessors dereference mEditTextView, so they need setupItem to
 * have run first.
 */
package com.nornetia.ui.widget.wizard.item;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class ItemWizardEditTextView extends BaseItemWizardView {

    /**
     * Null until setupItem assigns it, and getEditTextView returns it as is, so calling the other
     * accessors earlier throws a NullPointerException.
     */
    AppCompatEditText mEditTextView;


    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardEditTextView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardEditTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardEditTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Share the look and feel of edit text item.
     */
    protected void setupItem() {

        // Inject
        mEditTextView = findViewById(R.id.item);
        setHintColor(getEditTextView());

        // Text
        getEditTextView().setVisibility(View.VISIBLE);
        // A value of -1 means keep the input type declared in the layout; the float subclass
        // returns it.
        if (getInputType() != -1) {
            getEditTextView().setInputType(getInputType());
        }

        //set on click listener to open keyboard
        setOnClickListener(view -> {
            // true selects the 1 ms delay, so the keyboard opens right after the tap.
            showKeyboard(true);
            getEditTextView().requestFocus();
        });


        // With select-all on focus, focusing a field that already holds a value selects it, so
        // typing replaces it.
        getEditTextView().setSelectAllOnFocus(true);
        getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The qualified call reaches the view's own hook rather than recursing into this
                // watcher method of the same name.
                ItemWizardEditTextView.this.onTextChanged();
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

    }

    public AppCompatEditText getEditTextView() {
        return mEditTextView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getEditTextView().setEnabled(enabled);
    }

    @Override
    public void setHint(final String hint) {
        super.setHint(hint);
        getEditTextView().setHint(hint);
    }


    /**
     * Set the mandatory attribute.
     *
     * @param isMandatory true if item is mandatory
     */
    public void setMandatory(final boolean isMandatory) {
        super.setMandatory(isMandatory);
        setHintColor(getEditTextView());
    }

    @Override
    protected void doClearFocusEventTreatment() {
        getEditTextView().clearFocus();
    }

    protected void onTextChanged() {

    }

    public void setFocus() {
        getEditTextView().requestFocus();
    }

    public void setEndCursorSelection() {
        // Places the cursor after the last character, e.g. at 5 for "hello".
        getEditTextView().setSelection(getEditTextView().getText().length());
    }

    /**
     * Open the keyboard
     *
     * @param showOrHide true to open it almost immediately, false to open it after a delay
     */
    public void showKeyboard(boolean showOrHide) {
        getEditTextView().requestFocus();
        // showSoftInput is posted so that it runs after the focus request. The delay is 1 ms when
        // showOrHide is true and 1000 ms when it is false. The input method service comes from the
        // application instance rather than from this view's context.
        postDelayed(() -> {
            ((InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(getEditTextView(), InputMethodManager.SHOW_IMPLICIT);
        }, showOrHide ? 1 : 1000);
    }

    public void hideKeyboard(Activity context) {
        UIUtils.hideKeyboard(getEditTextView(), context);
    }


    @Override
    public String getValue() {
        return getEditTextView().getText().toString();
    }

    public void setValue(String value) {
        getEditTextView().setText(value);
    }

    protected void setCursorPosition(int cursorPosition) {
        // The position is clamped to the text length so setSelection never gets an index past the
        // end, e.g. 10 on "abc" becomes 3.
        getEditTextView().setSelection(Math.min(cursorPosition, getEditTextView().getText().length()));
    }

    public void addValueTextViewLeftMargin() {

    }

    protected int getInputType() {
        // Plain text without suggestions; the filter variation marks it as text typed to filter
        // content such as a list.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }

    public void setImeOptions(int imeActionId) {
        getEditTextView().setImeOptions(imeActionId);
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_std_edittext_view;
    }
}
