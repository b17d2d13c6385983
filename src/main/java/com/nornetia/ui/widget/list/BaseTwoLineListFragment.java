package com.nornetia.ui.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that comes whole in one answer, one plain two-line row an item (a title and the text
 * under it); a tap is handed to onItemClick.
 */
public abstract class BaseTwoLineListFragment<T> extends BaseAdapterListFragment<T> {

    protected abstract CharSequence getItemTitle(T item);

    protected abstract CharSequence getItemSubtitle(T item);

    protected abstract void onItemClick(T item);

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new TwoLineAdapter();
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    private class TwoLineAdapter extends RecyclerView.Adapter<TwoLineAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            T item = mDataList.get(position);
            holder.mTitleTextView.setText(getItemTitle(item));
            holder.mSubtitleTextView.setText(getItemSubtitle(item));
            // the row takes its own taps: the list's item listener needs a header-aware adapter
            holder.itemView.setOnClickListener(view -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mTitleTextView;
            final TextView mSubtitleTextView;

            ViewHolder(View itemView) {
                super(itemView);
                mTitleTextView = itemView.findViewById(android.R.id.text1);
                mSubtitleTextView = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
