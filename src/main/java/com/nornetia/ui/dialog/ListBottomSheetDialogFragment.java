/*
 * Shows a bottom-sheet list of tappable actions and separators and reports the chosen action's
 * value to a listener. The Builder stores the items and the listener in the fragment before any
 * view exists. onCreateView then inflates and binds the layout, adjusts the top padding and calls
 * refreshItemsList, which builds one row per item through the two addItem overloads. Row taps and
 * checkbox toggles both go to itemSelected, which drops repeated taps, notifies the listener and
 * dismisses the sheet. Items are plain Objects: BaseItemAction rows are clickable, SeparatorItem
 * rows are inert, and any other object is skipped.
 */
package com.nornetia.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.IconView;

import java.util.ArrayList;

public class ListBottomSheetDialogFragment
        extends BaseBottomSheetDialogFragment {
    @BindView(R.id.container)
    LinearLayoutCompat mContainerLayout;

    /**
     * Checked in itemSelected so that several rapid taps or toggles are handled as one selection.
     */
    private MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    /**
     * When false, onCreateView sets the container's top padding to zero; the other three paddings
     * keep their layout values.
     */
    private boolean mWithPaddingTop = true;
    /**
     * Marker type: any instance placed in mItems is drawn as a separator row with no tag and no
     * click listener.
     */
    protected static class SeparatorItem {}
    /**
     * Contract for a clickable row: getValue is the number passed to onChoiceSelected, a
     * getIconResId above zero shows the icon, isCheckBox reveals the checkbox and toString
     * supplies the title.
     */
    protected interface BaseItemAction {
        int getValue();
        boolean isCheckBox();
        boolean isChecked();
        int getIconResId();
        String toString();
    }
    public interface OnActionDialogSelectedListener extends BaseBottomSheetDialogFragment.OnBaseActionDialogSelectedListener {
        void onChoiceSelected(int choice);
    }

    /**
     * Filled only through setItems before the view is built; order here is the on-screen order.
     */
    private final ArrayList<Object> mItems = new ArrayList<>();

    void setWithPaddingTop(boolean value) {
        mWithPaddingTop = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_bottom_sheet_list, container);

        ButterKnife.bind(this, v);

        mContainerLayout.setPadding(mContainerLayout.getPaddingLeft(), mWithPaddingTop ? mContainerLayout.getPaddingTop() : 0,
                mContainerLayout.getPaddingRight(), mContainerLayout.getPaddingBottom());

        refreshItemsList(inflater);

        return v;
    }

    /**
     * Rows are appended to whatever the container already holds; the container is not cleared
     * first.
     */
    void refreshItemsList(LayoutInflater inflater) {
        View itemView;
        for (Object item : mItems) {
            itemView = addItem(inflater, item);
            if (itemView != null) {
                if (item instanceof BaseItemAction) {
                    // The item travels in the tag so that itemSelected can recover its value from
                    // the clicked view alone.
                    itemView.setTag(item);
                    itemView.setOnClickListener(clickedView -> itemSelected(clickedView));
                }

                mContainerLayout.addView(itemView);
            }
        }
    }

    /**
     * Works for both taps and checkbox toggles because each passes the row view, which carries the
     * BaseItemAction tag. When the filter allows the event, the sheet is dismissed even if no
     * listener is set.
     */
    void itemSelected(View clickedView) {
        if (mMultiClicksFilter.isClickEnable()) {
            if (getListener() != null)
                getListener().onChoiceSelected(((BaseItemAction)clickedView.getTag()).getValue());
            dismiss();
        }
    }

    /**
     * Picks the row layout by item type; returning null for unknown types makes refreshItemsList
     * skip them.
     */
    View addItem(LayoutInflater inflater, Object item) {
        View v;
        if (item instanceof BaseItemAction) {
            v = addItem(inflater, (BaseItemAction)item);
        }
        else if (item instanceof SeparatorItem) {
            v = inflater.inflate(R.layout.item_separator_dialog_bottom_sheet_list, null);
        }
        else {
            v = null;
        }

        return v;
    }

    /**
     * The row is inflated without a parent because refreshItemsList attaches it afterwards. The
     * icon stays hidden unless the resource id is positive, and the checkbox stays hidden for
     * non-checkbox actions.
     */
    @SuppressLint("InflateParams")
    protected View addItem(LayoutInflater inflater, BaseItemAction actionItem) {
        View v = inflater.inflate(R.layout.item_dialog_bottom_sheet_list, null);
        AppCompatTextView titleTextView = v.findViewById(R.id.title);
        IconView iconView = v.findViewById(R.id.icon);
        CheckBox checkBox = v.findViewById(R.id.check_button);

        titleTextView.setText(actionItem.toString());
        if (actionItem.getIconResId() > 0) {
            iconView.setImageResource(actionItem.getIconResId(), fillIconColor());
            iconView.setVisibility(View.VISIBLE);
        }
        if (actionItem.isCheckBox()) {
            // The checked state is applied before the listener is attached, so this initial
            // setChecked does not count as a selection.
            checkBox.setChecked(actionItem.isChecked());
            checkBox.setVisibility(View.VISIBLE);
            // A toggle selects the whole row: it reports the item's value and closes the sheet.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> itemSelected(v));
        }

        return v;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        // mListener must implement OnActionDialogSelectedListener, otherwise this cast throws
        // ClassCastException.
        return (OnActionDialogSelectedListener)mListener;
    }

    private void setItems(ArrayList<Object> items) {
        // Appends rather than replaces, so a second call adds the new items after the old ones.
        mItems.addAll(items);
    }

    /**
     * Passed to IconView.setImageResource for every icon; subclasses can override it to return
     * false.
     */
    protected boolean fillIconColor() { return true; }

    public static class Builder extends BaseBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // An activity that implements the listener interface is registered automatically; a
            // later setOnActionDialogSelectedListener call replaces it.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener)activity);
            }
        }

        @Override
        protected ListBottomSheetDialogFragment getDialog() {
            return (ListBottomSheetDialogFragment)mDialog;
        }

        /**
         * Subclass builders override this to supply their own fragment type.
         */
        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new ListBottomSheetDialogFragment();
        }

        public ListBottomSheetDialogFragment.Builder setItems(ArrayList<Object> items) {
            getDialog().setItems(items);
            return this;
        }

        public ListBottomSheetDialogFragment.Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }

}
