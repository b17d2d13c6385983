/*
 * Backs a spinner of StatPeriod choices. getView shows the chosen title in the closed spinner, and
 * getDropDownView shows each period with a radio button and a premium marker. Callers fill it with
 * clear and addItem and mark the chosen period with setCurrentStatPeriod, which decides the
 * checked radio. A tap on a dropdown row or its radio reports the position and period, then sends
 * back-key events to close the dropdown. After removeListeners, taps do nothing and the dropdown
 * stays open.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.statistic.StatPeriod;
import com.nornetia.model.user.User;
import com.nornetia.util.CompatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StatsPeriodAdapter extends BaseAdapter {
    private final ArrayList<StatsPeriodSpinnerItem> mItems = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the context alive. Once it is collected, getContext
     * returns null and inflating a new row throws.
     */
    private final WeakReference<Context> mContext;
    private OnSpinnerItemClickListener mListener;
    private StatPeriod mCurrentStatPeriod;

    public StatsPeriodAdapter(final Context context, final OnSpinnerItemClickListener listener) {
        mContext = new WeakReference<>(context);
        mListener = listener;
    }

    private Context getContext() {
        return mContext.get();
    }

    public void removeListeners() {
        mListener = null;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(final StatPeriod item) {
        mItems.add(new StatsPeriodSpinnerItem(item));
    }

    /**
     * Compares by identity, so an equal but distinct StatPeriod instance is not found. Returns -1
     * when there is no match.
     */
    public int getItemPosition(final StatPeriod element) {
        final int length = mItems.size();
        for (int index = 0; index < length; index++) {
            final StatsPeriodSpinnerItem current = mItems.get(index);
            if (current.getItem() == element) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so they shift whenever the list is cleared and refilled in another
        // order.
        return position;
    }

    public void setCurrentStatPeriod(StatPeriod currentStatPeriod) {
        mCurrentStatPeriod = currentStatPeriod;
    }

    /**
     * Spinner methods
     **/
    @Override
    public View getDropDownView(final int position, final View convertView,
                                final ViewGroup parent) {
        View view = convertView;
        // With a single view type, both getView and getDropDownView may receive either kind of
        // recycled view. The tag tells them apart, and a view of the other kind is reinflated.
        // Every view from this adapter is tagged, so getTag is non-null for them.
        if ((view == null) || !view.getTag().toString().equals("DROPDOWN")) {
            final LayoutInflater layOutInflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layOutInflater.inflate(R.layout.spinner_rangedates_dropdown, parent, false);
            view.setTag("DROPDOWN");

            final View radioButton = view.findViewById(R.id.radio);

            // The radio colour is set only on inflation, since a reused dropdown view already has
            // it.
            if (radioButton instanceof AppCompatRadioButton) {
                CompatUtils.setRadioButtonColor((AppCompatRadioButton) radioButton, getContext());
            }
        }

        final AppCompatTextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getTitle(position));

        final AppCompatRadioButton radioButton = view.findViewById(R.id.radio);
        // Checked only when this row holds the same instance as mCurrentStatPeriod, so a null
        // current period leaves every radio unchecked.
        radioButton.setChecked(mCurrentStatPeriod == ((StatsPeriodSpinnerItem) getItem(position)).getItem());
        // The radio and the whole row both route to onItemClick. They are reassigned on every bind
        // to capture the current position.
        radioButton.setOnClickListener(v -> onItemClick(position, parent));

        final View premium = view.findViewById(R.id.premium);
        // The premium marker appears only for freemium users on periods whose withPremium() is
        // true. INVISIBLE keeps its space in the row.
        if (User.getLoggedUser().isFreemium(false)) {
            premium.setVisibility(!((StatsPeriodSpinnerItem) getItem(position)).getItem().withPremium() ? View.INVISIBLE : View.VISIBLE);
        } else {
            premium.setVisibility(View.INVISIBLE);
        }

        view.setOnClickListener(v -> onItemClick(position, parent));

        return view;
    }

    private void onItemClick(int position, ViewGroup parent) {
        if (mListener != null) {
            // Reporting happens before the dropdown closes, and neither step runs when no listener
            // is set.
            mListener.onSpinnerItemClick(position,
                    ((StatsPeriodSpinnerItem) getItem(position)).getItem());

            // Simulate a back press to close the dropdown
            final View rootView = parent.getRootView();
            // A full key press needs both the down and the up event dispatched.
            rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if ((view == null) || !view.getTag().toString().equals("NON_DROPDOWN")) {
            final LayoutInflater layOutInflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layOutInflater.inflate(R.layout.chart_spinner_rangedates, parent, false);
            view.setTag("NON_DROPDOWN");
        }

        final AppCompatTextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getTitle(position));

        return view;
    }

    private String getTitle(final int position) {
        // Out-of-range positions yield an empty title rather than throwing.
        return (position >= 0) && (position < mItems.size()) ? mItems.get(position).toString() : "";
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // A single view type is why both methods above must check tags on recycled views.
        return 1;
    }

    @Override
    public boolean isEnabled(final int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public interface OnSpinnerItemClickListener {
        void onSpinnerItemClick(int position, StatPeriod item);
    }

    /**
     * Wraps a StatPeriod so the spinner's text comes from the period's own toString.
     */
    public class StatsPeriodSpinnerItem {
        final StatPeriod mPeriod;

        StatsPeriodSpinnerItem(final StatPeriod period) {
            super();
            mPeriod = period;
        }

        public StatPeriod getItem() {
            return mPeriod;
        }

        @Override
        public String toString() {
            return mPeriod.toString();
        }
    }
}
