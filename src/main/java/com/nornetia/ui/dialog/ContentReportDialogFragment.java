/*
 * A list dialog for choosing a reason to report or hide content. The Builder sets the report type
 * and title, then supplies the integer reason codes for that type as items. addItem turns each
 * code back into the matching reason enum and renders a row with a bold title. Only content report
 * reasons add a description. The report type must be set before rows are rendered, and the Builder
 * does this right after the dialog is created.
 */
package com.nornetia.ui.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.newsfeed.AdsHidingReason;
import com.nornetia.model.newsfeed.BrandHidingReason;
import com.nornetia.ui.widget.IconView;

public class ContentReportDialogFragment extends ListDialogFragment
{
    /**
     * Selects which reason enum decodes item values in addItem; if it is never set, the null value
     * falls into the ContentReportReason branch.
     */
    private ReportType mReportType;

    public ContentReportDialogFragment()
    {

    }

    public enum ReportType
    {
        VIDEO_CLASS, CONTENT, ADS, ADS_HIDING, BRAND_HIDING
    }

    private void setReportType(final ReportType reportType)
    {
        mReportType = reportType;
    }

    /**
     * Hiding reasons produce a title only; the description stays null.
     */
    @Override
    protected View addItem(LayoutInflater inflater, ListItem item)
    {
        String title, description = null;

        if (mReportType == ReportType.ADS_HIDING)
        {
            final AdsHidingReason reason = AdsHidingReason.fromInteger(item.mValue);
            title = reason.toString();
        }
        else if (mReportType == ReportType.BRAND_HIDING)
        {
            final BrandHidingReason reason = BrandHidingReason.fromInteger(item.mValue);
            title = reason.toString();
        }
        else
        {
            final ContentReportReason reason = ContentReportReason.fromInteger(item.mValue);
            title = reason.toString();
            description = reason.toDescString();
        }

        View view = inflater.inflate(R.layout.item_dialog_multilines, null);
        IconView iconView = view.findViewById(R.id.icon);
        iconView.setVisibility(View.GONE);

        AppCompatTextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setTypeface(null, Typeface.BOLD);

        AppCompatTextView descriptionTextView = view.findViewById(R.id.description);
        titleTextView.setText(title);

        // The description view is made visible only for non-empty text; otherwise it keeps the
        // visibility set by the item layout.
        if (!TextUtils.isEmpty(description))
        {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }

        return view;
    }

    public static class Builder extends ListDialogFragment.Builder
    {
        /**
         * Defaults to the content-report title and the CONTENT type.
         */
        public Builder(FragmentActivity activity)
        {
            this(activity, activity.getString(R.string.content_report),
                    ReportType.CONTENT);
        }

        public Builder(FragmentActivity activity, String title, ReportType type)
        {
            super(activity);
            // Set before setItems so that rows decode their values with the enum matching this
            // type.
            getDialog().setReportType(type);

            setTitle(title);

            int[] items = null;

            // VIDEO_CLASS, CONTENT and ADS all use ContentReportReason, with the type passed on to
            // its toArray.
            switch (type)
            {
                case ADS_HIDING:
                    items = AdsHidingReason.toArray();
                    break;

                case BRAND_HIDING:
                    items = BrandHidingReason.toArray();
                    break;

                case VIDEO_CLASS:
                case CONTENT:
                case ADS:
                    items = ContentReportReason.toArray(type);
                    break;
            }

            setItems(items);
        }

        @Override
        protected ContentReportDialogFragment createDialogInstance()
        {
            return new ContentReportDialogFragment();
        }

        @Override
        protected ContentReportDialogFragment getDialog()
        {
            return (ContentReportDialogFragment) mDialog;
        }
    }
}
