/*
 * Shows a waiting dialog with a title, a body text and one button, and reports itself as not
 * cancelable. The Builder stores the three strings on the dialog before its view is made, and
 * onCreateView applies them once the superclass has inflated dialog_extend_waiting. Pressing the
 * button notifies the listener, if there is one, and then dismisses the dialog.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.nornetia.R;

public class ExtendWaitingDialogFragment extends WaitingDialogFragment {
    /**
     * Listener for the single button; getListener casts the stored listener to this type.
     */
    public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
        void onButtonClick();
    }

    private String mTitleText, mContentText, mButtonText;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.content)
    AppCompatTextView mContentTextView;
    @BindView(R.id.button)
    AppCompatTextView mButtonTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text views are used only after super.onCreateView returns, because they are taken
        // from the layout it inflates.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mTitleTextView.setText(mTitleText);
        mContentTextView.setText(mContentText);
        mButtonTextView.setText(mButtonText);

        // With no listener the button still dismisses the dialog.
        mButtonTextView.setOnClickListener(v1 -> {
            if (getListener() != null) {
                getListener().onButtonClick();
            }

            dismiss();
        });

        return v;
    }

    private void setTitle(String titleText) {
        mTitleText = titleText;
    }

    private void setContent(String contentText) {
        mContentText = contentText;
    }

    private void setButton(String buttonText) {
        mButtonText = buttonText;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        // A listener of any other type set on mListener would throw ClassCastException here.
        return (OnActionDialogSelectedListener) mListener;
    }

    @Override
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.dialog_extend_waiting;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    public static class Builder extends WaitingDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }

        public Builder setTitle(String titleText) {
            getDialog().setTitle(titleText);
            return this;
        }

        public Builder setContent(String contentText) {
            getDialog().setContent(contentText);
            return this;
        }

        public Builder setButton(String buttonText) {
            getDialog().setButton(buttonText);
            return this;
        }

        @Override
        Builder setCancelable(boolean cancelable) {
            getDialog().setCancelable(cancelable);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }

        @Override
        protected ExtendWaitingDialogFragment getDialog() {
            return (ExtendWaitingDialogFragment) mDialog;
        }

        @Override
        protected ExtendWaitingDialogFragment createDialogInstance() {
            return new ExtendWaitingDialogFragment();
        }
    }
}
