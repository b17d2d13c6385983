/*
 * Lists WOD timer types as rows of radio button, title and optional description, with the row
 * matching the type given at construction checked. Taps on either the radio button or the whole
 * row go through one click handler that hands the row's type id to the listener, which must
 * implement ItemWodTimerTypeListener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.training.WodTimerTypeDef;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;

/**
 * WOD timer types as radio rows, the current type checked; a tap reports the chosen type.
 */
public class ItemWodTimerTypeAdapter extends HFRecyclerViewAdapter<WodTimerTypeDef, ItemWodTimerTypeAdapter.ViewHolder> {

    public interface ItemWodTimerTypeListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void select(WodTimerType timerType);
    }

    /**
     * Fixed at construction; the adapter keeps no selection of its own, so a tap reports the type
     * but a rebind still checks this same row.
     */
    private final WodTimerType mCurrentTimerType;

    public ItemWodTimerTypeAdapter(long uniqueId, Context context, WodTimerType currentTimerType,
                                   ArrayList<WodTimerTypeDef> timerTypes, ItemWodTimerTypeListener listener) {
        super(uniqueId, context);
        setListener(listener);
        setData(timerTypes);
        mCurrentTimerType = currentTimerType;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_type_view, parent, false);
        return new ViewHolder(itemView, getContext());
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final WodTimerTypeDef item = getData().get(position);
        // Compared with ==, so the row is checked only when its id is the very value passed in.
        holder.mRadioButtonView.setChecked(mCurrentTimerType == item.id);
        View.OnClickListener onClick = v -> {
            // Without a listener the tap does nothing; with one, it is cast to
            // ItemWodTimerTypeListener, so any other listener type throws.
            if (getListener() != null) {
                ((ItemWodTimerTypeListener) getListener()).select(item.id);
            }
        };
        holder.mRadioButtonView.setOnClickListener(onClick);
        holder.mRootView.setOnClickListener(onClick);
        holder.mTitleTextView.setText(item.name);
        holder.mSubTitleTextView.setText(item.description);
        // The subtitle line collapses when the description is null or empty, leaving just the
        // title.
        holder.mSubTitleTextView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public View mRootView;
        @BindView(R.id.radio_button)
        public AppCompatRadioButton mRadioButtonView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            CompatUtils.setRadioButtonColor(mRadioButtonView, context);
        }
    }
}
