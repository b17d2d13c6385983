/*
 * A bottom sheet that shows a single-choice radio list under a title and reports the choice to a
 * listener. Items are filled into mItems before the view exists; onCreateView then inflates the
 * layout, binds the views and adds one row per item. Selection state lives both in each Item's
 * flag and in its radio button, and onSelectItem keeps the two in step across all rows.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ChartDialogFragment<T> extends BaseBottomSheetDialogFragment{

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.clear_button)
    View mClearButton;

    @BindView(R.id.content_view)
    protected LinearLayoutCompat mContentView;

    @BindView(R.id.root_view)
    View mRootView;

    private String mTitleText;

    /**
     * Filled through getItems before onCreateView; rows are built from it only when the view is
     * created.
     */
    private final ArrayList<Item> mItems = new ArrayList<>();

    ArrayList<Item> getItems() {
        return mItems;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_chart, container);
        ButterKnife.bind(this, view);
        mTitleTextView.setText(mTitleText);

        refreshItemsList(inflater);
        return view;
    }

    void setTitle(String title) {
        mTitleText = title;
    }

    /**
     * Each row stores its radio button in the Item, which onSelectItem needs. New rows are
     * appended and never replace earlier children.
     */
    private void refreshItemsList(LayoutInflater inflater) {
        if (mItems != null) {
            for (Item item : mItems) {
                View rootView = inflater.inflate(R.layout.bottom_panel_filter_item, null);
                AppCompatTextView titleTextView = rootView.findViewById(R.id.title);
                AppCompatRadioButton radioButton = rootView.findViewById(R.id.radio_button);
                CompatUtils.setRadioButtonColor(radioButton, getContext());
                titleTextView.setText(item.mName);
                radioButton.setChecked(item.mIsSelected);
                item.mRadioButton = radioButton;
                // Tapping the row of an unselected item selects it and reports it; tapping the row
                // that is already selected reports a cancel instead.
                rootView.setOnClickListener(v -> {
                    if (!item.mIsSelected) {
                        onSelectItem(item);
                        if (getListener() != null) getListener().onChoiceSelected(item);
                    } else {
                        if (mListener != null) getListener().onCancel();
                    }
                });
                // Checking a radio directly selects its item and unchecks the others, without
                // notifying the listener.
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        onSelectItem(item);
                    }
                });
                // A tap on a radio first toggles it, which runs the checked listener above and
                // marks the item selected, so this click listener then reports it. Tapping the
                // radio that is already checked reports the same item again.
                radioButton.setOnClickListener(v -> {
                    if (item.mIsSelected) {
                        if (mListener != null)
                            getListener().onChoiceSelected(item);
                    }
                });
                mContentView.addView(rootView);
            }
        }
    }

    /**
     * Setting the chosen radio checked re-enters through its checked listener and repeats this
     * loop once; that stops because the button is then already checked. Every Item's mRadioButton
     * must be set, so this works only after the rows are built.
     */
    private void onSelectItem(Item selected) {

        for (Item item : mItems) {
            item.mRadioButton.setChecked(item == selected);
            item.mIsSelected = item == selected;
        }
    }

    public static class Item<T> {

        public final T mId;
        public final String mName;
        public boolean mIsSelected;
        /**
         * The measurement ids a row stands for, both sides for a merged pair; null when no parts
         * are given.
         */
        ArrayList<T> mPartsList;
        AppCompatRadioButton mRadioButton;

        @SuppressWarnings("unchecked")
        Item(T id, String name, boolean isSelected, T... parts) {
            this.mId = id;
            this.mName = name;
            this.mIsSelected = isSelected;
            if (parts != null && parts.length > 0) {
                mPartsList = new ArrayList<>();
                Collections.addAll(this.mPartsList, parts);
            }
        }
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    public interface OnActionDialogSelectedListener extends BaseBottomSheetDialogFragment.OnBaseActionDialogSelectedListener {

        void onChoiceSelected(Item action);

        void onCancel();
    }
}
