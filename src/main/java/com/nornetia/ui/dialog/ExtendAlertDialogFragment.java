/*
 * An alert dialog that adds up to three vertical choice buttons to the positive button of
 * AlertDialogFragment. The Builder stores the choice texts and colours on the fragment before it
 * is shown. setupButtons runs the base setup first, then shows the vertical layout, removes the
 * buttons' gravity and wires each button to its listener callback followed by dismiss. It then
 * applies the custom colours and shows each choice only when it has text. The host receives clicks
 * through the extended listener interface.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ExtendAlertDialogFragment extends AlertDialogFragment {
    /**
     * Null or empty text leaves that choice button at the visibility the layout gives it.
     */
    private String mTopButtonText;
    private String mMiddleButtonText;
    private String mBottomButtonText;

    /**
     * Zero means "keep the default colour", so a colour int of 0, which is fully transparent,
     * cannot be applied.
     */
    private int mTopButtonTextColor = 0;
    private int mMiddleButtonTextColor = 0;
    private int mBottomButtonTextColor = 0;

    @Override
    protected void setupButtons() {
        // The base setup runs first, so the positive listener set below replaces any click
        // listener the base attached.
        super.setupButtons();

        mVerticalButtonsLayout.setVisibility(View.VISIBLE);

        // NO_GRAVITY on all four buttons overrides whatever alignment the layout or base setup
        // gave them.
        mPositiveButton.setGravity(Gravity.NO_GRAVITY);
        mVerticalTopButton.setGravity(Gravity.NO_GRAVITY);
        mVerticalMiddleButton.setGravity(Gravity.NO_GRAVITY);
        mVerticalBottomButton.setGravity(Gravity.NO_GRAVITY);

        // Each click notifies the listener only when one is set, and always dismisses.
        mPositiveButton.setOnClickListener(v -> {
            if (mListener != null) getListener().onPositiveClick();
            dismiss();
        });

        mVerticalTopButton.setOnClickListener(v -> {
            if (mListener != null) getListener().onChoice1Click();
            dismiss();
        });

        mVerticalMiddleButton.setOnClickListener(v -> {
            if (mListener != null) getListener().onChoice2Click();
            dismiss();
        });

        mVerticalBottomButton.setOnClickListener(v -> {
            if (mListener != null) getListener().onChoice3Click();
            dismiss();
        });

        // Colours are applied whether or not the button ends up visible.
        if (mTopButtonTextColor != 0) mVerticalTopButton.setTextColor(mTopButtonTextColor);
        if (mMiddleButtonTextColor != 0) mVerticalMiddleButton.setTextColor(mMiddleButtonTextColor);
        if (mBottomButtonTextColor != 0) mVerticalBottomButton.setTextColor(mBottomButtonTextColor);

        // Choice buttons with no text are not made visible here.
        if (!TextUtils.isEmpty(mTopButtonText)) {
            mVerticalTopButton.setVisibility(View.VISIBLE);
            mVerticalTopButton.setText(mTopButtonText);
        }

        if (!TextUtils.isEmpty(mMiddleButtonText)) {
            mVerticalMiddleButton.setVisibility(View.VISIBLE);
            mVerticalMiddleButton.setText(mMiddleButtonText);
        }

        if (!TextUtils.isEmpty(mBottomButtonText)) {
            mVerticalBottomButton.setVisibility(View.VISIBLE);
            mVerticalBottomButton.setText(mBottomButtonText);
        }
    }

    /**
     * Narrows the return type so the handlers above can call the choice callbacks.
     */
    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    /**
     * These setters are private; only the nested Builder reaches them.
     */
    private void setChoice1ButtonText(String value) {
        mTopButtonText = value;
    }

    private void setChoice2ButtonText(String value) {
        mMiddleButtonText = value;
    }

    private void setChoice3ButtonText(String value) {
        mBottomButtonText = value;
    }

    private void setChoice1ButtonTextColor(int value) {
        mTopButtonTextColor = value;
    }

    private void setChoice2ButtonTextColor(int value) {
        mMiddleButtonTextColor = value;
    }

    private void setChoice3ButtonTextColor(int value) {
        mBottomButtonTextColor = value;
    }

    /**
     * The positive callback from the base interface plus one callback for each vertical choice.
     */
    public interface OnActionDialogSelectedListener extends AlertDialogFragment.OnActionDialogSelectedListener {
        void onChoice1Click();

        void onChoice2Click();

        void onChoice3Click();
    }

    public static class Builder extends AlertDialogFragment.Builder {
        /**
         * An activity that implements the extended listener is attached at once; it can be
         * replaced later.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        protected ExtendAlertDialogFragment getDialog() {
            return (ExtendAlertDialogFragment) mDialog;
        }

        protected ExtendAlertDialogFragment createDialogInstance() {
            return new ExtendAlertDialogFragment();
        }

        /**
         * Casts the base setter's result back to this Builder, so chained calls can still reach
         * the choice setters below.
         */
        public Builder setTitle(String value) {
            return (Builder) super.setTitle(value);
        }

        public Builder setContent(String value) {
            return (Builder) super.setContent(value);
        }

        public Builder setPositiveButtonText(String value) {
            return (Builder) super.setPositiveButtonText(value);
        }

        public Builder setPositiveButtonTextColor(int value) {
            return (Builder) super.setPositiveButtonTextColor(value);
        }

        /**
         * Each choice setter stores its value on the dialog and returns this builder for chaining.
         */
        public Builder setChoice1ButtonText(String value) {
            getDialog().setChoice1ButtonText(value);

            return this;
        }

        public Builder setChoice2ButtonText(String value) {
            getDialog().setChoice2ButtonText(value);

            return this;
        }

        public Builder setChoice3ButtonText(String value) {
            getDialog().setChoice3ButtonText(value);

            return this;
        }

        public Builder setChoice1ButtonTextColor(int value) {
            getDialog().setChoice1ButtonTextColor(value);

            return this;
        }

        public Builder setChoice2ButtonTextColor(int value) {
            getDialog().setChoice2ButtonTextColor(value);

            return this;
        }

        public Builder setChoice3ButtonTextColor(int value) {
            getDialog().setChoice3ButtonTextColor(value);

            return this;
        }
    }
}
