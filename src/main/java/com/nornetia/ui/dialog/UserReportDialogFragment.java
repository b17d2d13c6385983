package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.user.UserContentReportReason;

/**
 * Reasons to report a user; the chosen UserContentReportReason ordinal is reported.
 */
public class UserReportDialogFragment extends ListDialogFragment {

    public static class Builder extends ListDialogFragment.Builder {

        /**
         * @param userName shown in the title, to make clear who is reported.
         */
        public Builder(FragmentActivity activity, String userName) {
            super(activity);
            setTitle(activity.getString(R.string.report_this_user) + (userName != null ? " " + userName : ""));
            UserContentReportReason[] reasons = UserContentReportReason.values();
            String[] titles = new String[reasons.length];
            int[] values = new int[reasons.length];
            for (int i = 0; i < reasons.length; i++) {
                titles[i] = reasons[i].toString();
                values[i] = reasons[i].ordinal();
            }
            setItems(titles, values);
        }

        @Override
        protected UserReportDialogFragment createDialogInstance() {
            return new UserReportDialogFragment();
        }
    }
}
