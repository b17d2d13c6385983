/*
 * Shows the user's bookings grouped under sticky day headers. builder turns a MineBookingsList
 * into Booking items, each tied to a Section keyed by the server date string and shared through
 * the map it is given. The adapter then uses each item's section index as header id and the
 * section's formatted date as header text. Rows are drawn by ItemBookingAdapter.onBindDataBooking,
 * with the per-row date hidden and the state label allowed.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public class ItemBookingMineAdapter  extends StickyHeaderRecyclerViewAdapter<BaseModel, BaseRecyclerViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(ItemBookingMineAdapter.class);

    public static class BookingsList extends DataList<BaseModel> {
    }

    /**
     * Main Model
     */
    public static class Booking extends BaseModel {

        /**
         * Section shared by all bookings of the same day; its index serves as the header id.
         */
        final Section mSection;
        public BookingPreview mBookingPreview;

        Booking(BookingPreview bookingPreview, Section section) {
            mSection = section;
            mBookingPreview = bookingPreview;
        }

        int getHeaderId() {
            return mSection.mSectionIndex;
        }
    }

    public static class Section extends BaseModel {

        /**
         * Creation order within the map: 0 for the first day seen, 1 for the next, and so on.
         */
        final int mSectionIndex;
        final String mDate;

        Section(String date, int number) {
            mSectionIndex = number;
            // Stored already formatted for display; the raw server date is only used as the map
            // key.
            mDate = TimeUnits.dateToEEEEDMMMM(date);
        }
    }

    private final LinearLayoutManager mLayoutManager;
    /**
     * Returned as is by getMapSections, so callers share this very instance.
     */
    private final ArrayMap<String, Section> mMapSections = new ArrayMap<>();

    /**
     * Keeps input order and reuses or adds one section per day; a new section's index is the map
     * size before it is added. Bookings on days A, A, B give sections A = 0 and B = 1, and header
     * ids 0, 0, 1. A map that already holds sections continues counting from its size.
     */
    public static BookingsList builder(MineBookingsList recommendations, ArrayMap<String, Section> mapSections) {
        BookingsList bookings = new BookingsList();
        bookings.items = new ArrayList<>();
        if (recommendations != null) {
            for (BookingPreview sp : recommendations) {
                String datetimeServer = TimeUnits.dateTimeToDateServer(sp.startedAt);
                if (!TextUtils.isEmpty(datetimeServer)) {
                    Section section = mapSections.get(datetimeServer);
                    if (section == null) {
                        section = new Section(datetimeServer, mapSections.size());
                        mapSections.put(datetimeServer, section);
                    }
                    bookings.items.add(new Booking(sp, section));
                } else {
                    LogUtils.LOGE(TAG, "Impossible to parse datetime server: " + sp.startedAt);
                }
            }
        }

        // Counts every input booking, including ones skipped for an unparsable date: five inputs
        // with one unparsable give four items and a total of 5. Null input gives 0.
        bookings.total = recommendations != null ? recommendations.size() : 0;

        return bookings;
    }

    public ItemBookingMineAdapter(long idAdapter, Context context, ArrayList<BaseModel> requiredData, LinearLayoutManager layoutManager, ItemBookingAdapter.ItemBookingListener listener) {
        super(idAdapter, context);
        mLayoutManager = layoutManager;
        setListener(listener);
        setData(requiredData);
    }

    @Override
    public int getItemCount() {
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public boolean isPositionVisible(int itemPosition) {
        // True when the position lies between the layout manager's first and last visible
        // positions, both ends included.
        return mLayoutManager.findFirstVisibleItemPosition() <= itemPosition && mLayoutManager.findLastVisibleItemPosition() >= itemPosition;
    }

    public ArrayMap<String, Section> getMapSections() {
        return mMapSections;
    }

    @Override
    public long getHeaderId(int position) {
        // Casts the item to Booking, so the data must hold only Booking entries; positions outside
        // the list give -1.
        return position < getData().size() && position >= 0 ? ((Booking) getData().get(position)).getHeaderId() : -1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_section_view, parent, false);
        return new BookingHeaderViewHolder(view);
    }

    @Override
    public void onBindStickyDataHeaderViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        Section section = ((Booking) getData().get(position)).mSection;

        BookingHeaderViewHolder sectionHeaderHolder = (BookingHeaderViewHolder)viewHolder;
        sectionHeaderHolder.mSectionNameTextView.setText(section.mDate);
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        BookingPreview bookingPreview = ((Booking) getData().get(position)).mBookingPreview;
        BookingViewHolder bookingHolder = (BookingViewHolder) viewHolder;
        // forceAction and dateEnabled are false and stateEnabled is true; the day appears in the
        // sticky header instead of on each row.
        ItemBookingAdapter.onBindDataBooking(bookingHolder, position, bookingPreview, (ItemBookingAdapter.ItemBookingListener) getListener(), false, false, true, getContext());
    }

    @Override
    public BookingViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_view, parent, false);
        return new BookingViewHolder(view, getContext());
    }

    public static class BookingHeaderViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.name) public AppCompatTextView mSectionNameTextView;

        BookingHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(BookingHeaderViewHolder.this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * Same view fields and sizing as ItemBookingAdapter.BookingViewHolder, so onBindDataBooking
     * can bind it directly.
     */
    public static class BookingViewHolder extends ItemBookingAdapter.BookingViewHolder {

        BookingViewHolder(View view, Context context) {
            super(view, context);
        }
    }
}
