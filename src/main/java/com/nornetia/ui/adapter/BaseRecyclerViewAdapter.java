package com.nornetia.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the data list, the context and the row listener.
 *
 * @param <T> the data item type.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marker of the listeners that rows report to; each adapter extends it with its own callbacks.
     */
    public interface ItemBaseListener {
    }

    protected ArrayList<T> mList;

    private final Context mContext;

    private final boolean mShowEmptyView;

    private ItemBaseListener mListener;

    /**
     * The most rows shown, or -1 for all.
     */
    private int mMaxDataToShow = -1;

    protected BaseRecyclerViewAdapter(final Context context) {
        this(context, false);
    }

    protected BaseRecyclerViewAdapter(final Context context, final boolean showEmptyView) {
        mContext = context;
        mShowEmptyView = showEmptyView;
        mList = new ArrayList<>();
    }

    public Context getContext() {
        return mContext;
    }

    protected ItemBaseListener getListener() {
        return mListener;
    }

    public void setListener(final ItemBaseListener listener) {
        mListener = listener;
    }

    /**
     * Drops the row listener, so rows that outlive their screen do not call it.
     */
    public void removeListeners() {
        mListener = null;
    }

    public ArrayList<T> getData() {
        return mList;
    }

    public void setData(final List<T> list) {
        setData(list, true);
    }

    /**
     * Keeps the caller's ArrayList itself, so later changes the caller makes to it show after the
     * next refresh. A null list empties the adapter.
     */
    public void setData(final List<T> list, final boolean notifyDataSetChanged) {
        if (list == null) {
            mList = new ArrayList<>();
        } else if (list instanceof ArrayList) {
            mList = (ArrayList<T>) list;
        } else {
            mList = new ArrayList<>(list);
        }
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shows at most max rows of the data (a collapsed list); -1 shows them all.
     */
    public void setMaxDataToShow(final int max) {
        mMaxDataToShow = max;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = mList != null ? mList.size() : 0;
        return mMaxDataToShow >= 0 ? Math.min(size, mMaxDataToShow) : size;
    }
}
