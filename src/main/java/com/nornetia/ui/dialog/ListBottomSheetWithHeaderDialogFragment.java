/*
 * An action sheet whose list gets a header built from an arbitrary object. onCreateView lets the
 * base sheet build its layout first. createHeaderView then turns an Author into an avatar plus
 * full name, or any CharSequence into a title, and inserts it at index 0 of mContainerLayout. Any
 * other object, including null, gives no header. The Builder stores the header object and the top
 * padding choice on the dialog. Subclasses reuse that Builder and supply their own instance
 * through createDialogInstance.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Action sheet whose list of actions is headed by what they apply to: an author (avatar and name)
 * or a title.
 */
public class ListBottomSheetWithHeaderDialogFragment extends ListBottomSheetDialogFragment {

    /**
     * An Author, a CharSequence, or anything else (which means no header). It is read only when
     * the view is created.
     */
    private Object mHeader;

    void setHeader(Object header) {
        mHeader = header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View headerView = createHeaderView();
        if (headerView != null) {
            // Index 0 puts the header above whatever the base sheet already put in the container.
            mContainerLayout.addView(headerView, 0);
        }
        return view;
    }

    /**
     * Null when the header object is neither an author nor a text.
     */
    private View createHeaderView() {
        String title;
        Author author = null;
        if (mHeader instanceof Author) {
            author = (Author) mHeader;
            title = author.getAuthorFullName();
        } else if (mHeader instanceof CharSequence) {
            // toString keeps the text but drops any styling spans of a styled CharSequence.
            title = mHeader.toString();
        } else {
            return null;
        }
        LinearLayoutCompat header = new LinearLayoutCompat(requireContext());
        header.setOrientation(LinearLayoutCompat.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp on every side, converted to pixels for the device density.
        int padding = UIUtils.getDpAsPixels(16);
        header.setPadding(padding, padding, padding, padding);
        if (author != null) {
            CircleImageView avatar = new CircleImageView(requireContext());
            int size = UIUtils.getDpAsPixels(40);
            LinearLayoutCompat.LayoutParams avatarParams = new LinearLayoutCompat.LayoutParams(size, size);
            avatarParams.setMarginEnd(UIUtils.getDpAsPixels(12));
            header.addView(avatar, avatarParams);
            GlideUtils.loadImage(requireContext(), author.getThumbnailImageUrl(), author.getThumbnailPlaceHolderResId(), avatar);
        }
        AppCompatTextView titleView = new AppCompatTextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_1_color));
        // Width 0 with weight 1 gives the title all the room left after the 40 dp avatar and its
        // 12 dp margin, so a long name wraps instead of overflowing the row.
        header.addView(titleView, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f));
        return header;
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity, Object header) {
            // Defaults to keeping the top padding.
            this(activity, header, true);
        }

        /**
         * @param withPaddingTop false lets the header start at the top edge of the sheet.
         */
        public Builder(FragmentActivity activity, Object header, boolean withPaddingTop) {
            super(activity);
            ((ListBottomSheetWithHeaderDialogFragment) getDialog()).setHeader(header);
            getDialog().setWithPaddingTop(withPaddingTop);
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new ListBottomSheetWithHeaderDialogFragment();
        }
    }
}
