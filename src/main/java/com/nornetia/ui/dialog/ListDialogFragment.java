/*
 * Shows a centered dialog with a title, an optional info line, a scrollable list of ListItem rows,
 * a cancel button and an optional clear button. The Builder writes the title, message, items,
 * current selection, text color and listener into the fragment before it is shown. onCreateView
 * binds the views, sets up the buttons, fills mContent from mItems and calls the setupCustomView
 * hook. A row tap reports the row's mValue through onChoiceSelected and dismisses, unless
 * isMultiSelection returns true. Cancel and clear report through their own callbacks. After
 * layout, onActivityCreated shortens the scroll view when a long list would make the dialog too
 * tall.
 */
package com.nornetia.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ListDialogFragment extends BaseDialogFragment {
    @BindView(R.id.root)
    View mRootDialogView;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.info)
    AppCompatTextView mInfoTextView;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.scroll_view)
    View mScrollView;
    @BindView(R.id.content)
    LinearLayoutCompat mContent;

    @BindView(R.id.footer_layout)
    View mFooterLayout;
    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;
    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;
    @BindView(R.id.clear_button)
    AppCompatTextView mClearButton;

    /**
     * Null or empty leaves the title text defined in the layout.
     */
    private String mTitleText;
    /**
     * The info view is only made visible when this is non-empty.
     */
    private String mInfoMessageText;
    public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
        void onChoiceSelected(int choice);
        void onCancelClick();
        void onClearClick();
    }

    /**
     * One row of the list; mValue is what onChoiceSelected reports and what is compared against
     * the current selection.
     */
    public static class ListItem {
        public String mTitle;
        String mSubTitle;
        public final int mValue;
        View mAttachedView;
        ListItem(String title, String subTitle, int value) {
            mTitle = title;
            mSubTitle = subTitle;
            mValue = value;
        }
        public ListItem(String title, int value) {
            this(title, null, value);
        }
        /**
         * Builds an item that has only a value; title and subtitle stay null.
         */
        ListItem(int separator) {
            mValue = separator;
        }

        void setAttachedView(View atachedView) {
            mAttachedView = atachedView;
        }
        public View getAttachedView() { return mAttachedView; }
    }
    /**
     * -1 means no selection; because setItems never adds an item whose value is -1, no row is
     * marked in that case.
     */
    private int mCurrentSelectionValue;
    /**
     * -1 means the title color from the row layout is kept.
     */
    private int mItemTextColor;
    ArrayList<ListItem> mItems = new ArrayList<>();

    public ListDialogFragment() {
        super();
        mCurrentSelectionValue = -1;
        mItemTextColor = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_list, container);

        ButterKnife.bind(this, v);

        setupButtons();

        if (!TextUtils.isEmpty(mTitleText))
            mTitleTextView.setText(mTitleText);
        if (!TextUtils.isEmpty(mInfoMessageText)) {
            mInfoTextView.setText(mInfoMessageText);
            mInfoTextView.setVisibility(View.VISIBLE);
        }
        // Clicking clear dismisses the dialog even when no listener is set.
        mClearButton.setVisibility(mWithClearButton ? View.VISIBLE : View.GONE);
        mClearButton.setOnClickListener(view -> {
            if (getListener() != null)
                getListener().onClearClick();
            dismiss();
        });

        refreshItemsList(inflater);

        // Runs after the rows are already in mContent, so overrides can work with them.
        setupCustomView();

        return v;
    }

    /**
     * Only the positive button is shown, and it acts as cancel; package-visible so subclasses can
     * set up other buttons.
     */
    void setupButtons() {
        mNegativeButton.setVisibility(View.GONE);

        mPositiveButton.setText(getString(R.string.cancel));
        mPositiveButton.setOnClickListener(view -> {
            if (getListener() != null)
                getListener().onCancelClick();
            dismiss();
        });
    }

    @Override
    void onActivityCreated(LayoutInflater inflater) {
        // Once laid out, shrink the scroll view so the dialog stays within 76% of the screen height
        mRootDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRootDialogView != null) {
                    ViewTreeObserver viewTreeObserver = mRootDialogView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Until the content has been measured with a nonzero height, the listener
                        // stays registered and waits for a later layout pass.
                        if (mContent.getHeight() > 0) {

                            if (viewTreeObserver.isAlive()) {
                                int maxDialogHeight = Math.round(UIUtils.getScreenHeight() * 0.76f);
                                // The cap is 76% of the screen height, and 50dp is reserved when
                                // the content plus that margin reaches it. With a 2000px screen
                                // and 50dp = 150px, the cap is 1520. Content of 1450 gives 1600 ≥
                                // 1520, so the cap becomes 1370.
                                if (mContent.getHeight() + UIUtils.getDpAsPixels(50) >= maxDialogHeight) {
                                    maxDialogHeight -= UIUtils.getDpAsPixels(50);

                                    ViewGroup.LayoutParams scrollViewLayoutParams = mScrollView.getLayoutParams();
                                    // Continuing the example, a root height of 1700 gives a delta
                                    // of -330, so the scroll view height becomes 1450 - 330 =
                                    // 1120. The dialog shrinks by the excess; it is never
                                    // enlarged.
                                    int delta = maxDialogHeight - mRootDialogView.getHeight();
                                    if (delta < 0) {
                                        scrollViewLayoutParams.height = mContent.getHeight() - Math.abs(delta);
                                        mScrollView.setLayoutParams(scrollViewLayoutParams);
                                    }
                                }
                            }
                            // Removed only after a measured pass, so the adjustment is applied at
                            // most once per registration.
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each row is tagged with its ListItem, and the row whose value equals mCurrentSelectionValue
     * shows the selection icon.
     */
    void refreshItemsList(LayoutInflater inflater) {
        if (mItems != null) {
            View itemView;
            for (ListItem item : mItems) {
                itemView = addItem(inflater, item);
                if (itemView != null) {
                    if (mCurrentSelectionValue == item.mValue) {
                        IconView selectionIcon = itemView.findViewById(R.id.selection);
                        selectionIcon.setVisibility(View.VISIBLE);
                    }

                    itemView.setTag(item);

                    // Multi-selection rows get no tap handler here; in single-selection mode a tap
                    // reports the value and always dismisses.
                    itemView.setOnClickListener(isMultiSelection() ? null : clickedView -> {
                            if (getListener() != null)
                                getListener().onChoiceSelected(((ListItem)clickedView.getTag()).mValue);
                            dismiss();
                        });

                    mContent.addView(itemView);
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    View addItem(LayoutInflater inflater, ListItem listItem) {
        View v = inflater.inflate(R.layout.item_dialog_list, null);
        AppCompatTextView titleTextView = v.findViewById(R.id.title);
        AppCompatTextView subtitleTextView = v.findViewById(R.id.subtitle);

        titleTextView.setText(listItem.mTitle);
        if (!TextUtils.isEmpty(listItem.mSubTitle)) {
            subtitleTextView.setText(listItem.mSubTitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        }

        if (mItemTextColor != -1) {
            titleTextView.setTextColor(mItemTextColor);
        }

        return v;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener)mListener;
    }

    private void setTitle(String title) {
        mTitleText = title;
    }

    private void setInfoMessage(String message) {
        mInfoMessageText = message;
    }

    void setCurrentSelection(int value) {
        mCurrentSelectionValue = value;
    }

    private void setItems(String[] titles, String[] subtitles, int[] values) {
        // Nothing is added when the title and value counts differ. When subtitles is non-null it
        // is indexed alongside titles, so it needs at least as many entries. For example, titles
        // {A,B,C} with values {0,-1,2} produce two rows: A→0 and C→2.
        if (titles.length == values.length) {
            for (int i = 0; i < titles.length; i++) {
                if (values[i] != -1)
                    if (subtitles != null)
                        mItems.add(new ListItem(titles[i], subtitles[i], values[i]));
                    else
                        mItems.add(new ListItem(titles[i], values[i]));
            }
        }
    }

    /**
     * Value -1 is skipped here as well; the items created have no title.
     */
    private void setItems(int[] values) {
        for (int value : values) {
            if (value != -1)
                mItems.add(new ListItem(value));
        }
    }

    private void setItemTextColor(int value) {
        mItemTextColor = value;
    }

    /**
     * Hook for subclasses; returning false here makes every row dismiss the dialog on tap.
     */
    boolean isMultiSelection() {
        return false;
    }

    void setupCustomView() {
        // Do nothing
    }

    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // An activity that implements the listener interface is registered automatically;
            // setOnActionDialogSelectedListener can replace it later.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener)activity);
            }
        }

        @Override
        protected ListDialogFragment getDialog() {
            return (ListDialogFragment)mDialog;
        }

        @Override
        protected ListDialogFragment createDialogInstance() {
            return new ListDialogFragment();
        }

        public Builder setTitle(String value) {
            getDialog().setTitle(value);
            return this;
        }

        public Builder setInfoMessage(String value) {
            getDialog().setInfoMessage(value);
            return this;
        }

        public Builder setCurrentSelection(int value) {
            getDialog().setCurrentSelection(value);
            return this;
        }

        public Builder setItems(String[] titles, int[] values) {
            getDialog().setItems(titles, null, values);
            return this;
        }

        public Builder setItems(String[] titles, String[] subTitles, int[] values) {
            getDialog().setItems(titles, subTitles, values);
            return this;
        }

        /**
         * The lists are converted to arrays and follow the same rule: titles and values must have
         * equal length, and -1 values are dropped.
         */
        public Builder setItems(ArrayList<String> titles, ArrayList<Integer> values) {
            getDialog().setItems(HelpUtils.arrayListToStringArray(titles), null, HelpUtils.arrayListToIntArray(values));
            return this;
        }

        public Builder setItems(ArrayList<String> titles, ArrayList<String> subTitles, ArrayList<Integer> values) {
            getDialog().setItems(HelpUtils.arrayListToStringArray(titles), HelpUtils.arrayListToStringArray(subTitles), HelpUtils.arrayListToIntArray(values));
            return this;
        }

        public Builder setItems(int[] values) {
            getDialog().setItems(values);
            return this;
        }

        /**
         * Each title's index becomes its value, so {"Low","High"} gives values 0 and 1, and
         * choosing "High" reports 1.
         */
        public Builder setItems(String[] values) {
            int[] intValues = new int[values.length];
            for (int i = 0; i < intValues.length; i++) {
                intValues[i] = i;
            }
            getDialog().setItems(values, null, intValues);
            return this;
        }

        public Builder setItemTextColor(int value) {
            getDialog().setItemTextColor(value);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }

        public Builder setWithClearButton(boolean value) {
            getDialog().setWithClearButton(value);
            return this;
        }
    }
}
