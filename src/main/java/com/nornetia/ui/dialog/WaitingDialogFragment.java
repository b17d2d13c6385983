/*
 * Shows a full-screen waiting dialog with a transparent window background that the user cannot
 * dismiss. The Builder turns off cancelling as soon as it is constructed, onCreateView turns off
 * cancel-on-touch-outside using cancelable(), and setupView stretches the window to match its
 * parent in both directions.
 */
package com.nornetia.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.nornetia.R;

public class WaitingDialogFragment extends BaseDialogFragment {

    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
            // Runs inside the constructor, so mDialog must already be set when the base
            // constructor returns; otherwise getDialog returns null and this call throws.
            this.setCancelable(false);
        }

        @Override
        protected WaitingDialogFragment getDialog() {
            return (WaitingDialogFragment) mDialog;
        }

        @Override
        protected WaitingDialogFragment createDialogInstance() {
            return new WaitingDialogFragment();
        }

        WaitingDialogFragment.Builder setCancelable(boolean cancelable) {
            this.getDialog().setCancelable(cancelable);
            return this;
        }
    }

    /**
     * Always false; onCreateView feeds it to setCanceledOnTouchOutside so a tap outside the dialog
     * does not close it.
     */
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected OnBaseActionDialogSelectedListener getListener() {
        return mListener;
    }

    /**
     * Overridden with an empty body, so no window animations are set up for this dialog.
     */
    @Override
    protected void setupWindowAnimations() {

    }

    protected int getLayoutResource() {
        return R.layout.dialog_waiting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(this.getLayoutResource(), container);
        ButterKnife.bind(this, v);
        this.getDialog().setCanceledOnTouchOutside(this.cancelable());
        return v;
    }

    @Override
    protected void setupView() {
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        Window window = this.getDialog().getWindow();
        window.setAttributes(lp);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout shows
        // over the screen.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
