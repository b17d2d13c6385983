/*
 * Supplies the toolbar spinner with a fixed list of titled, optionally iconed entries. Each entry
 * has a compact toolbar view and a dropdown row. The dropdown highlights the entry at
 * mCurrentSelection in the accent color. Rows are recycled through a ViewHolder stored in the
 * view's tag.
 */
package com.nornetia.ui.nutrition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.ToolBarSpinner;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.MaterialToolbarSpinner;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolbarSpinnerAdapter extends MaterialToolbarSpinner.Adapter {

    private final Context mContext;
    private final List<ToolBarSpinner> mDataList = new ArrayList<>();

    /**
     * Set by the caller, not by the spinner itself. It only affects colors, and it takes effect
     * the next time a dropdown row is bound.
     */
    private int mCurrentSelection = 0;

    public ToolbarSpinnerAdapter(final List<ToolBarSpinner> items, final Context context) {
        mContext = context;
        // Entries are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it.
        mDataList.addAll(items);
        notifyDataSetChanged();
    }

    public void setCurrentSelection(final int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ToolBarSpinner getItem(final int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getDownView(final int position, final View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        // A new row is inflated only when there is no view to recycle. The holder saves the
        // findViewById lookups on reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_dropdown, parent, false);
            holder = new ViewHolder();
            holder.mTextView = view.findViewById(R.id.text);
            holder.mIconView = view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ToolBarSpinner item = getItem(position);
        holder.mTextView.setText(item.title);
        // An icon id of -1 means the entry sets no image.
        if (item.iconResId != -1) {
            holder.mIconView.setImageResource(item.iconResId);
        }
        // The outer rows get 16 dp of vertical padding on the list edge and 12 dp between rows.
        // With two entries, row 0 gets top 16 and bottom 12, and row 1 gets top 12 and bottom 16.
        // A single entry gets 16 on both sides.
        view.setPadding(UIUtils.getDpAsPixels(16),
                UIUtils.getDpAsPixels(position == 0 ? 16 : 12),
                UIUtils.getDpAsPixels(16),
                UIUtils.getDpAsPixels(position == mDataList.size()-1 ? 16 : 12));
        // Text and icon fill both switch to the accent color for the selected row and to the
        // normal colors for all others.
        holder.mTextView.setTextColor(ContextCompat.getColor(mContext,
                mCurrentSelection == position ? R.color.theme_accent_1 : R.color.text_1_color));
        holder.mIconView.setFillColor(ContextCompat.getColor(mContext,
                mCurrentSelection == position ? R.color.theme_accent_1 : R.color.icon_1_color));
        return view;
    }

    @Override
    public View getToolbarView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            // Toolbar views use only the title, so their holder never sets mIconView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_toolbar, parent, false);
            holder = new ViewHolder();
            holder.mTextView = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ToolBarSpinner item = getItem(position);
        holder.mTextView.setText(item.title);
        return view;
    }


    private static class ViewHolder {
        TextView mTextView;
        IconView mIconView;
    }
}
