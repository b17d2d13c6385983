package com.nornetia.ui.author.user.body;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.body.BodyDataElement;
import com.nornetia.model.body.BodyDataElementsList;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.ChartBodyDialogFragment;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A user's body data of one kind (measurements, sleep, stress, composition, activity): each
 * measure with its last value; a tap shows the measure's history.
 */
public class BodyDataListFragment extends BaseListFragment<BodyDataElement> {

    public static final String NAME = "BodyDataListFragment";

    private static final String TAG = LogUtils.makeLogTag(BodyDataListFragment.class);

    private static final String BUNDLE_KEY_TYPE = "body_data_type";

    /**
     * Kinds of body data; the lower-case name is the category the server knows.
     */
    public enum BodyDataType {
        MEASUREMENTS, SLEEP, STRESS, COMPOSITION, ACTIVITY;

        String getCategory() {
            return name().toLowerCase(Locale.US);
        }
    }

    private long mUserId;
    private BodyDataType mType;
    private BodyDataAdapter mAdapter;

    public static Bundle createBundle(long userId, BodyDataType type) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, userId);
        bundle.putInt(BUNDLE_KEY_TYPE, type.ordinal());
        return BaseListFragment.createBundle(bundle, false);
    }

    public static BodyDataListFragment newInstance(Bundle bundle) {
        BodyDataListFragment fragment = new BodyDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        mUserId = bundle.getLong(BUNDLE_KEY_DATA_ID, -1L);
        mType = BodyDataType.values()[bundle.getInt(BUNDLE_KEY_TYPE, BodyDataType.MEASUREMENTS.ordinal())];

        super.onViewCreated(view, savedInstanceState);

        mAdapter = new BodyDataAdapter(mDataList);
        setupList(false);
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mAdapter);
            ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
                if (position >= 0 && position < mDataList.size() && mMultiClicksFilter.isClickEnable()) {
                    showHistory(mDataList.get(position));
                }
            });
        }

        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    @Override
    protected void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // This call waits for the answer, so it runs off the main thread.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.getUserBody(new RestApiUser.OnGetUserBodyListener() {
            @Override
            public void onResult(BodyDataElementsList data) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        treatResponse(null, data);
                    }
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getUserBody() #" + mUserId + " " + exception, exception);
                        showLoadingDataFailed(exception);
                    }
                });
            }
        }, mUserId, mType.getCategory()));
    }

    /**
     * The values of this measure, as a chart.
     */
    private void showHistory(BodyDataElement element) {
        ArrayList<BodyDataElement> items = new ArrayList<>();
        for (BodyDataElement item : mDataList) {
            if (item.id == element.id) {
                items.add(item);
            }
        }
        mCurrentDialogFragment = new WeakReference<>(new ChartBodyDialogFragment.Builder(getActivity())
                .setTitle(element.name)
                .setItems(element.id, items)
                .create());
    }

    /**
     * One row a measure: its name, and its value under it.
     */
    private static class BodyDataAdapter extends RecyclerView.Adapter<BodyDataAdapter.ViewHolder> {

        private final List<BodyDataElement> mItems;

        BodyDataAdapter(List<BodyDataElement> items) {
            mItems = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BodyDataElement element = mItems.get(position);
            holder.mNameTextView.setText(!TextUtils.isEmpty(element.name) ? element.name
                    : element.id != null ? element.id.name().toLowerCase(Locale.getDefault()) : null);
            holder.mValueTextView.setText(element.data);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mNameTextView;
            final TextView mValueTextView;

            ViewHolder(View itemView) {
                super(itemView);
                mNameTextView = itemView.findViewById(android.R.id.text1);
                mValueTextView = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
