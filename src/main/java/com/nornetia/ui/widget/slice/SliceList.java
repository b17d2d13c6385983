/*
 * Hosts a section header above a RecyclerView list and passes item taps from the list to one
 * listener. Construction first reads an optional orientation from XML, then init inflates the
 * layout, binds the two views and configures the list through hooks that subclasses override:
 * layout, item decoration, orientation, side padding, touch handling and long clicks. Callers must
 * call setAdapter before setData or scrollToPosition, because both read mAdapter without a null
 * check. Taps reach the listener given to setOnItemListClickListener as onItemClick(position,
 * flag), with the flag true only for long presses.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.adapter.ItemAlternativeExerciseAdapter;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public abstract class SliceList extends LinearLayoutCompat {

    /**
     * The ordinals double as the orientation integers: fromInteger matches the XML value against
     * them and init passes the ordinal to the layout manager, so the order of the constants
     * matters.
     */
    enum Orientation {

        HORIZONTAL,
        VERTICAL;

        @Nullable
        public static Orientation fromInteger(int orientation) {
            for (Orientation item : Orientation.values()) {
                if (item.ordinal() == orientation) {
                    return item;
                }
            }
            return null;
        }
    }

    @BindView(R.id.header)
    protected SliceSectionTitle mHeaderView;
    @BindView(R.id.slice_list)
    protected RecyclerView mListView;

    /**
     * Assigned only by setAdapter and null until then.
     */
    protected BaseRecyclerViewAdapter mAdapter;
    /**
     * Receives both short and long taps; while it is null, taps are ignored.
     */
    private PagingList.OnItemListClickListener mListener;
    /**
     * Holds the XML orientation when one is present, otherwise init fills it from
     * getListOrientation(); it is read only during init, so changing it later does not affect the
     * existing layout manager.
     */
    private Orientation mOrientation;

    public SliceList(Context context) {
        super(context);
        // Without attributes nothing sets mOrientation, so init falls back to
        // getListOrientation().
        init();
    }

    public SliceList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that an orientation set in XML takes precedence over
        // the subclass default.
        treatAttributes(context, attrs);
        init();
    }

    public SliceList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        // getIndexCount and getIndex cover only the attributes actually set, so when the XML has
        // no orientation, mOrientation stays null; an unreadable value defaults to HORIZONTAL's
        // ordinal.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliceList);
        int index = 0;
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    mOrientation = Orientation.fromInteger(typedArray.getInt(index, Orientation.HORIZONTAL.ordinal()));
                    break;
            }
        }
        // Returns the TypedArray to its pool; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Runs inside every constructor, so the overridden hooks it calls run before any subclass
     * field initializers, and overrides must not depend on subclass instance fields. Inflation
     * must come before binding so that the header and slice_list ids exist when they are looked
     * up.
     */
    protected void init() {
        inflate(getContext(), getLayoutResourceId(), this);
        ButterKnife.bind(this);

        if (mOrientation == null) {
            mOrientation = getListOrientation();
        }
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), mOrientation.ordinal(), false));
        ViewCompat.setNestedScrollingEnabled(mListView, false);
        int margin = getMarginStartEnd();
        // The same pixel value pads both start and end, with no vertical padding; for example, a
        // dimension of 16.4 px rounds to 16 px on each side.
        mListView.setPadding(margin, 0, margin, 0);

        // When the subclass returns null, no decoration is added.
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            mListView.addItemDecoration(itemDecoration);
        }

        // A subclass that returns false gets no item touch listener at all, so neither short nor
        // long taps reach mListener.
        if (addOnItemTouchListenerEnabled()) {
            mListView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getContext(), mListView, new RecyclerItemClickListener.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // Forwards a tap only when a listener exists, the adapter's data is
                            // non-null and non-empty, and the position is non-negative; once a
                            // listener is set, an adapter must also be set, because getAdapter()
                            // is dereferenced here.
                            if (mListener != null && getAdapter().getData() != null && getAdapter().getData().size() > 0 && position >= 0) {
                                mListener.onItemClick(position, false);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                            // Long presses pass the same checks but report true as the second
                            // argument, and only when isLongClickEnabled() returns true.
                            if (isLongClickEnabled()) {
                                if (mListener != null && getAdapter().getData() != null && getAdapter().getData().size() > 0 && position >= 0) {
                                    mListener.onItemClick(position, true);
                                }
                            }

                        }
                    })
            );
        }
    }

    /**
     * An overriding layout must still contain views with the header and slice_list ids, because
     * binding requires both.
     */
    @LayoutRes
    protected int getLayoutResourceId() {
        return R.layout.slice_list;
    }

    @Nullable
    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    protected boolean addOnItemTouchListenerEnabled() {
        return true;
    }

    /**
     * Used only when the XML supplied no valid orientation.
     */
    protected Orientation getListOrientation() {
        return Orientation.HORIZONTAL;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return mListView.getLayoutManager();
    }

    /**
     * Horizontal padding applied to both sides of the list; subclasses may override it.
     */
    protected int getMarginStartEnd() {
        return Math.round(getContext().getResources().getDimension(R.dimen.slice_margin_start_end));
    }

    /**
     * Defaults to false, so long presses are discarded unless a subclass overrides this.
     */
    protected boolean isLongClickEnabled() {
        return false;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the adapter lets the RecyclerView release its item views; mAdapter is kept, but
        // the list shows nothing after reattachment until setAdapter is called again.
        mListView.setAdapter(null);
        super.onDetachedFromWindow();
    }

    public void setHeader(String title) {
        // Null action text hides the header's action view.
        setHeader(title, null, null);
    }

    public void setHeader(String title, String actionText, View.OnClickListener actionListener) {
        mHeaderView.setTitle(title);
        mHeaderView.setAction(actionText, actionListener);
    }

    /**
     * Changes only the header action and leaves the title as it is.
     */
    public void setAction(String actionText, View.OnClickListener actionListener) {
        mHeaderView.setAction(actionText, actionListener);
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    public void setData(ArrayList data) {
        // Requires setAdapter first. The whole widget becomes GONE for null or empty data and
        // VISIBLE otherwise.
        mAdapter.setData(data);
        setVisibility(data != null && data.size() > 0 ? VISIBLE : GONE);
    }

    /**
     * Works only while the current adapter is an ItemAlternativeExerciseAdapter; any other adapter
     * type throws ClassCastException.
     */
    public void setIsAlternativesUnlocked(boolean isAlternativesUnlocked) {
        ((ItemAlternativeExerciseAdapter) getAdapter()).setIsAlternativesUnlocked(isAlternativesUnlocked);
    }

    public void setOnItemListClickListener(PagingList.OnItemListClickListener listener) {
        mListener = listener;
    }

    /**
     * Empties the adapter's list in place without notifying the adapter and without changing the
     * widget's visibility; call notifyDataSetChanged afterwards to refresh the rows.
     */
    public void clear() {
        if (mAdapter != null && mAdapter.getData() != null) {
            mAdapter.getData().clear();
        }
    }

    public void scrollToPosition(int position) {
        // Scrolls only with a LinearLayoutManager and an in-range position: with 5 items, position
        // 4 scrolls, while 5 and -1 are ignored. mAdapter must already be set.
        if (mListView.getLayoutManager() instanceof LinearLayoutManager) {
            if (position >= 0 && position < mAdapter.getData().size()) {
                mListView.scrollToPosition(position);
            }
        }
    }

    /**
     * Does nothing while no adapter is set.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
