/*
 * Shows one row per MuscleStats entry: the muscle name, a picture chosen from the entry id
 * together with the gender given at construction, and the stats distribution text. The list is
 * handed to setData once in the constructor. Rows are inflated in onCreateDataItemViewHolder and
 * filled in onBindDataItemViewHolder, which override hooks of the parent adapter.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.statistic.MuscleStats;
import com.nornetia.model.user.Gender;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemStatsMuscleAdapter extends HFRecyclerViewAdapter<MuscleStats, ItemStatsMuscleAdapter.ViewHolder> {

    /**
     * Set once and never changed, so showing the other gender's muscle images needs a new adapter.
     */
    private final Gender mGender;

    public ItemStatsMuscleAdapter(long id, Context context, ArrayList<MuscleStats> data, Gender gender) {
        super(id, context);
        setData(data);
        mGender = gender;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.muscle_image)
        public CircleImageView mMuscleImageView;

        @BindView(R.id.muscle_name)
        public AppCompatTextView mMuscleNameTextView;

        @BindView(R.id.muscle_performance)
        public AppCompatTextView mMusclePerformanceTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row; without this call they stay null
            // and binding a row throws.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {}
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_muscle_stats_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {

        // The entry is read from getData() at this position, so the list set in the constructor
        // must still cover every position the parent asks for.
        MuscleStats data = getData().get(position);

        holder.mMuscleNameTextView.setText(data.name);
        // The image resource depends on both the muscle id and mGender, so the same muscle can
        // show a different picture per gender.
        GlideUtils.loadImage(getContext(), data.id.getImageResId(mGender), holder.mMuscleImageView);

        holder.mMusclePerformanceTextView.setText(data.stats.distribution);
    }
}
