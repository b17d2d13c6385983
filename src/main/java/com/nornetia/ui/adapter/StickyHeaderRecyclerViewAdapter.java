/*
 * Draws section headers itself over the list instead of as rows. An item decoration, added on
 * attach and removed on detach, reserves room above each row that starts a section, then after the
 * rows are drawn paints the headers: the top visible row's header is pinned and pushed up by the
 * next section, and later section starts get theirs just above them. Header holders are cached by
 * id and dropped when the data is replaced, fully changed or the list detached.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

/**
 * List adapter whose rows are grouped in sections under a header; the header of the section at the
 * top stays pinned while its rows scroll, and the next section's header pushes it away. Rows with
 * the same header id form one section.
 */
public abstract class StickyHeaderRecyclerViewAdapter<T extends Parcelable, VH extends RecyclerView.ViewHolder>
        extends HFRecyclerViewAdapter<T, VH> {

    /**
     * Header holders by header id, built once and re-bound only when a new id shows.
     */
    private final LongSparseArray<BaseRecyclerViewHolder> mHeaderHolders = new LongSparseArray<>();

    private final RecyclerView.ItemDecoration mStickyHeadersDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = toDataPosition(parent.getChildAdapterPosition(view));
            if (isSectionStart(position)) {
                // Leaves a gap of the header's measured height above the section's first row;
                // getHeaderView measures it first, so the height is valid even before the header
                // has been drawn.
                outRect.top = getHeaderView(parent, position).getHeight();
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // -1 means no header drawn yet; ids below zero are skipped, so it never clashes with a
            // real id.
            long pinnedHeaderId = -1;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = toDataPosition(parent.getChildAdapterPosition(child));
                if (position < 0 || position >= getDataItemCount() || getHeaderId(position) < 0) {
                    continue;
                }
                long headerId = getHeaderId(position);
                boolean isFirstChild = pinnedHeaderId == -1;
                // After the pinned header, only rows that begin a section get a header.
                if (!isFirstChild && !isSectionStart(position)) {
                    continue;
                }
                View header = getHeaderView(parent, position);
                int top = child.getTop() - header.getHeight();
                if (isFirstChild) {
                    // The top section's header stays at the top until the next header reaches it.
                    top = Math.max(0, top);
                    int next = findNextSectionTop(parent, i + 1, headerId);
                    if (next != Integer.MIN_VALUE) {
                        // The next header is drawn at next minus its height, so the pinned one
                        // must end there: with headers 40 high and the next section row at 150,
                        // top is capped at 70 and moves up as that row rises.
                        top = Math.min(top, next - 2 * header.getHeight());
                    }
                    pinnedHeaderId = headerId;
                }
                canvas.save();
                // Headers are laid out at 0,0, so the canvas is moved to the list's left padding
                // and the computed top.
                canvas.translate(parent.getPaddingLeft(), top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    };

    protected StickyHeaderRecyclerViewAdapter(long uniqueId, Context context) {
        super(uniqueId, context);
        // rows reloaded in place may bring other section titles (a renewed subscription is active again)
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only a full data change clears the cache; range updates keep the headers already
                // built.
                mHeaderHolders.clear();
            }
        });
    }

    /**
     * True when the row at this data position is on screen.
     */
    public abstract boolean isPositionVisible(int itemPosition);

    /**
     * The section of the row at this data position; a negative id means no header.
     */
    public abstract long getHeaderId(int position);

    public abstract BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Called once per header id with the position of the row that first asked for it; the bound
     * holder is then reused for every row of that section.
     */
    public abstract void onBindStickyDataHeaderViewHolder(BaseRecyclerViewHolder viewHolder, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(mStickyHeadersDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mStickyHeadersDecoration);
        // Cached headers were measured against this list, so they are dropped with it.
        mHeaderHolders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void setData(java.util.List<T> list, boolean notifyDataSetChanged) {
        // Section titles may change with the data.
        mHeaderHolders.clear();
        super.setData(list, notifyDataSetChanged);
    }

    private int toDataPosition(int adapterPosition) {
        // With a header view, adapter position 5 is data position 4; NO_POSITION becomes -1, which
        // callers treat as out of range.
        return adapterPosition == RecyclerView.NO_POSITION ? -1 : adapterPosition - (hasHeaderView() ? 1 : 0);
    }

    private boolean isSectionStart(int position) {
        if (position < 0 || position >= getDataItemCount() || getHeaderId(position) < 0) {
            return false;
        }
        // For header ids 3, 3, 5 the section starts are positions 0 and 2.
        return position == 0 || getHeaderId(position) != getHeaderId(position - 1);
    }

    private int findNextSectionTop(RecyclerView parent, int fromChild, long currentHeaderId) {
        for (int i = fromChild; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = toDataPosition(parent.getChildAdapterPosition(child));
            if (position >= 0 && position < getDataItemCount() && getHeaderId(position) != currentHeaderId
                    && isSectionStart(position)) {
                return child.getTop();
            }
        }
        // Sentinel for no later section start among the visible children.
        return Integer.MIN_VALUE;
    }

    private View getHeaderView(RecyclerView parent, int position) {
        long headerId = getHeaderId(position);
        BaseRecyclerViewHolder holder = mHeaderHolders.get(headerId);
        if (holder == null) {
            holder = onCreateHeaderViewHolder(parent);
            onBindStickyDataHeaderViewHolder(holder, position);
            mHeaderHolders.put(headerId, holder);
        }
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured and laid out on every call: width exactly the list's inner width, height
        // unconstrained so wrap-content gives the natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
