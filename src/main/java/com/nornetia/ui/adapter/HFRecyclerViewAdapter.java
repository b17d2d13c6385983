package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.event.ExceptionEvent;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Custom adapter to display a list of items in a {@link RecyclerView}. This list is composed of 3 types of items:</br>
 * <br>- the header,
 * <br>- the data,
 * <br>- the footer,
 *
 * <p>The implementation of these 3 types of item must be done in child classes.
 *
 * @param <T> represents the data item type.
 */
@SuppressWarnings("unused")
public abstract class HFRecyclerViewAdapter<T extends Parcelable, VH extends RecyclerView.ViewHolder>
        extends BaseRecyclerViewAdapter<T>
{
    private static final String TAG = LogUtils.makeLogTag(HFRecyclerViewAdapter.class);

    /**
     * Header, this int represents a specific value type for the header: Integer.MAX_VALUE.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE;

    /**
     * Footer, this int represents a specific value type for the footer: Integer.MAX_VALUE - 1.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    /**
     * Third reserved view type, used for rows that isUnknownType() flags.
     */
    private static final int TYPE_UNKNOWN = Integer.MAX_VALUE - 2;

    /**
     * Data item types must not exceed this; getItemViewType() throws otherwise.
     */
    private static final int ITEM_MAX_TYPE = TYPE_UNKNOWN;

    private int mResHeaderLayoutId;

    private int mResFooterLayoutId;

    private String mHeaderTitle;

    private HFViewHolder mHeaderViewHolder;

    private HFViewHolder mFooterViewHolder;

    private View.OnClickListener mOnClickHeaderListener;

    /**
     * RecyclerView's unique id (used to identify a RecyclerView from its adapter).
     */
    protected final long mUniqueId;

    protected HFRecyclerViewAdapter(final long uniqueId, final Context context)
    {
        this(uniqueId, context, false);
    }

    protected HFRecyclerViewAdapter(final long uniqueId, final Context context, final boolean showEmptyView)
    {
        super(context, showEmptyView);
        // -1 means no header or footer; hasHeader() and hasFooter() test for it.
        mResHeaderLayoutId = -1;
        mResFooterLayoutId = -1;
        mUniqueId = uniqueId;
    }

    public boolean hasHeaderView()
    {
        return isHeader(0);
    }

    /**
     * The header holder is created once and cached, so a new layout or title set after it exists
     * is not applied.
     */
    public void setHeaderView(final int resId, final String headerTitle, View.OnClickListener onClickHeaderListener,
                              final boolean notifyDataSetChanged)
    {
        mResHeaderLayoutId = resId;
        mOnClickHeaderListener = onClickHeaderListener;
        mHeaderTitle = headerTitle;
        if (notifyDataSetChanged)
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the RecyclerView footer custom view.
     *
     * @param resId the view to set as footer custom view.
     */
    public void setFooterView(final int resId)
    {
        setFooterView(resId, false);
    }

    /**
     * Sets the RecyclerView footer custom view.
     *
     * @param resId the view id to set as footer custom view.
     */
    public void setFooterView(final int resId, final boolean notifyDataSetChanged)
    {
        if (resId != mResFooterLayoutId)
        {
            mFooterViewHolder = null;
        }
        mResFooterLayoutId = resId;
        if (notifyDataSetChanged)
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing without a header. Removing it shifts every data row up by one adapter position.
     */
    public void removeHeader(final boolean notifyHeaderRemoved)
    {
        if (mResHeaderLayoutId != -1)
        {
            mResHeaderLayoutId = -1;

            if (notifyHeaderRemoved)
            {
              notifyDataSetChanged();
            }
        }
    }

    public void removeFooter(final boolean notifyFooterRemoved)
    {
        if (mResFooterLayoutId != -1)
        {
            mResFooterLayoutId = -1;

            if (notifyFooterRemoved)
            {
             notifyDataSetChanged();
            }
        }
    }

    /**
     * True only for the footer position when the footer uses the loading layout.
     */
    public boolean isLoadingFooterLastVisibleItemPosition(final int position)
    {
        return isFooter(position) && mResFooterLayoutId == R.layout.footer_list_loading_view;
    }

    /**
     * This method tests whether the given position is the header.
     *
     * @param position the position to test.
     * @return whether the given position is the header.
     */
    private boolean isHeader(final int position)
    {
        return hasHeader() && position == 0;
    }

    /**
     * This method tests whether the given position is the footer.
     *
     * @param position the position to test.
     * @return whether the given position is the footer.
     */
    private boolean isFooter(final int position)
    {
        // The footer sits right after the last data row: with 5 items it is at 6 with a header, 5
        // without.
        final int headerCorrectionFactor = (hasHeader() ? 1 : 0);

        return hasFooter() && position == getDataItemCount() + headerCorrectionFactor;
    }

    /**
     * This method enables to get the position of the given item in the data list.
     *
     * @param position the position relative to the RecyclerView.
     * @return the position of the given item in the data list.
     */
    private int itemPositionInData(final int position)
    {
        // Removes the header offset: with a header, adapter position 3 is data index 2.
        return position - (hasHeader() ? 1 : 0);
    }

    /**
     * This method enables to get the position of the given item in the {@link RecyclerView}.
     *
     * @param position the position relative to the data list.
     * @return the position of the given item in the {@link RecyclerView}.
     */
    private int itemPositionInRV(final int position)
    {
        return position + (hasHeader() ? 1 : 0);
    }

    @Override
    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;

        // The 3 view type values are returned by the method getItemViewType() (accordingly hasHeader())
        if (viewType == TYPE_HEADER)
        {
            // Header
            viewHolder = mHeaderViewHolder;
            if (viewHolder == null)
            {
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
            }
        }
        else if (viewType == TYPE_FOOTER)
        {
            // Footer
            viewHolder = mFooterViewHolder;
            if (viewHolder == null)
            {
                viewHolder = onCreateFooterViewHolder(parent, viewType);
            }
        }
        else if (viewType == TYPE_UNKNOWN)
        {
            viewHolder = onCreateUnknownViewHolder(parent, viewType);
        }
        else
        {
            viewHolder = onCreateDataItemViewHolder(parent, viewType);
            setupViewHolder(viewHolder);
        }
        return viewHolder;
    }

    BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType)
    {
        if (mHeaderViewHolder == null)
        {
            // Inflated only on first use; later calls return the cached holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(mResHeaderLayoutId, parent, false);
            mHeaderViewHolder = new HFViewHolder(view);

            if (!TextUtils.isEmpty(mHeaderTitle) && mHeaderViewHolder.mTitleTextView != null)
            {
                // The title is rendered as HTML.
                mHeaderViewHolder.mTitleTextView.setText(CompatUtils.fromHtml(mHeaderTitle));
            }

            if (mHeaderViewHolder.mCloseIconView != null)
            {
                mHeaderViewHolder.mCloseIconView.setOnClickListener(mOnClickHeaderListener);
            }
        }
        return mHeaderViewHolder;
    }

    /**
     * Creates the view holder for footer.
     *
     * @param parent   the parent {@link ViewGroup}.
     * @param viewType the view type.
     * @return the view holder for footer.
     */
    private BaseRecyclerViewHolder onCreateFooterViewHolder(final ViewGroup parent, final int viewType)
    {
        if (mFooterViewHolder == null)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(mResFooterLayoutId, parent, false);
            mFooterViewHolder = new HFViewHolder(view);
        }
        return mFooterViewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // A bind failure is logged, reported and turned into an ExceptionEvent instead of
        // propagating out of layout.
        try
        {
            if (!isHeader(position) && !isFooter(position))
            {
                LogUtils.LOGD("XXXX", "position=" + position + " unknow=" + isUnknownType(itemPositionInData(position)));

                // Subclasses always receive data indexes, never adapter positions.
                if (isUnknownType(itemPositionInData(position)))
                {
                    onBindUnknownDataItemViewHolder((VH) holder, itemPositionInData(position));
                }
                else
                {
                    onBindDataItemViewHolder((VH) holder, itemPositionInData(position));
                }
            }
            else if (isHeader(position) && mResHeaderLayoutId == -1)
            {
                onBindDataHeaderViewHolder(holder, 0);
            }
            else if (isFooter(position) && mResFooterLayoutId == -1)
            {
                onBindDataFooterViewHolder(holder, 0);
            }
        }
        catch (Exception e)
        {
            LogUtils.LOGE(TAG, "onBindViewHolder() failed: ", e);
            CrashlyticsUtils.log(TAG, e);

            onBindViewHolderExceptionTreatment(e);
        }
    }

    void onBindViewHolderExceptionTreatment(Exception e)
    {
        // Carries the RecyclerView id so listeners can tell which list failed.
        EventBus.getDefault().post(new ExceptionEvent(mUniqueId));
    }

    @Override
    public int getItemCount()
    {
        // Data rows plus one for each of the header and footer: 10 items with both gives 12.
        int count = getDataItemCount();
        if (hasHeader())
        {
            count++;
        }
        if (hasFooter())
        {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isHeader(position))
        {
            return TYPE_HEADER;
        }
        if (isFooter(position))
        {
            return TYPE_FOOTER;
        }
        if (isUnknownType(itemPositionInData(position)))
        {
            return TYPE_UNKNOWN;
        }
        final int type = getDataItemType(itemPositionInData(position));
        if (type > ITEM_MAX_TYPE)
        {
            throw new IllegalStateException("getDataItemType() must be less than " + ITEM_MAX_TYPE + '.');
        }
        return type;
    }

    public int getDataItemCount()
    {
        return super.getItemCount();
    }

    boolean hasHeader()
    {
        return mResHeaderLayoutId != -1;
    }

    public boolean hasFooter()
    {
        return mResFooterLayoutId != -1;
    }

    public void addData(final int position, final T dataModel)
    {
        addData(position, dataModel, false);
    }

    public void addData(final int position, final T dataModel, final boolean notifyDataChanged)
    {
        // Inserting at size appends. A null model, a missing list or a position past the end is
        // ignored, and by default no refresh is triggered.
        if (mList != null && dataModel != null && position <= mList.size())
        {
            mList.add(position, dataModel);
            if (notifyDataChanged)
            {
                notifyDataSetChanged();
            }
        }
    }

    public void replaceData(final int position, final T dataModel)
    {
        replaceData(position, dataModel, false);
    }

    private void replaceData(final int position, final T dataModel, final boolean notifyDataChanged)
    {
        // Null models are ignored and no refresh is triggered from the public overload.
        if (mList != null && dataModel != null)
        {
            mList.set(position, dataModel);
            if (notifyDataChanged)
            {
                notifyDataSetChanged();
            }
        }
    }

    public void addData(final T dataModel)
    {
        if (mList != null && dataModel != null)
        {
            mList.add(dataModel);
            // The inserted adapter position includes the header offset: index 3 with a header is
            // notified as 4.
            notifyItemInserted(mList.size() - 1 + (hasHeader() ? 1 : 0));
        }
    }

    public void removeData(final int position)
    {
        removeData(position, true);
    }

    public void removeData(final int position, final boolean refreshUI)
    {
        // Positions at or beyond the list size are ignored.
        if (mList != null && position < mList.size())
        {
            mList.remove(position);
            if (refreshUI)
            {
                notifyDataSetChanged();
            }
        }
    }

    void onBindDataHeaderViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
    }

    /**
     * Defaults to false, so TYPE_UNKNOWN is used only when a subclass overrides this.
     */
    boolean isUnknownType(int itemPosition)
    {
        return false;
    }

    protected abstract VH onCreateDataItemViewHolder(final ViewGroup parent, final int viewType);


    VH onCreateUnknownViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    void onBindUnknownDataItemViewHolder(final VH viewHolder, final int itemPosition)
    {

    }

    protected abstract void onBindDataItemViewHolder(final VH viewHolder, final int itemPosition);

    protected void onBindDataFooterViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
    }


    private void setupViewHolder(RecyclerView.ViewHolder viewHolder)
    {
    }

    @SuppressWarnings("SameReturnValue")
    private int getDataItemType(int itemPosition)
    {
        // Always 0, so every data row shares one view type.
        return 0;
    }

    class HFViewHolder extends BaseRecyclerViewHolder
    {
        /**
         * Root is required; title and close are optional because header layouts may lack them.
         */
        @BindView(R.id.root)
        public View mRootLayout;
        @Nullable
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @Nullable
        @BindView(R.id.close)
        public View mCloseIconView;

        HFViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }
}
