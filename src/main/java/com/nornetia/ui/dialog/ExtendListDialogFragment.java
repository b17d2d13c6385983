package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * List dialog that subclasses extend with their own choices (e.g. the plan recurrence).
 */
public class ExtendListDialogFragment extends ListDialogFragment {

    public static class Builder extends ListDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected ExtendListDialogFragment createDialogInstance() {
            return new ExtendListDialogFragment();
        }
    }
}
