/*
 * Shows teams as a horizontal row of flat cards, each with a square image and the team name. The
 * holder fixes the card and image size at construction using the same width formula as the
 * benchmark cards. Binding loads the team's thumbnail URL with a small logo default drawable and
 * sets the name.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.team.Team;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

public class ItemFlatCardTeamAdapter extends HFRecyclerViewAdapter<Team, ItemFlatCardTeamAdapter.FlatCardTeamViewHolder> {

    public ItemFlatCardTeamAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public FlatCardTeamViewHolder onCreateDataItemViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_team_flatcard_view, viewGroup, false);
        return new FlatCardTeamViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(FlatCardTeamViewHolder viewHolder, int position) {
        Team team = getData().get(position);

        /* Image */
        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(team.images), R.drawable.default_background_small_logo,
                viewHolder.mImageView);

        viewHolder.mTitleTextView.setText(team.name);
    }

    public static class FlatCardTeamViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        FlatCardTeamViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);

            // Uses the same sizing as the benchmark card: the helper width for 8 dp and 4.5f, plus
            // 2 dp. It is computed once per holder, so a recycled card keeps this size across
            // binds.
            int width = UIUtils.computeItemWidthViewForHListView(UIUtils.getDpAsPixels(8), 4.5f) + UIUtils.getDpAsPixels(2);
            itemView.getLayoutParams().width = width;
            // Width and height both take the card width, so the image fills a square as wide as
            // the card.
            mImageView.getLayoutParams().width = width;
            mImageView.getLayoutParams().height = width;
        }

        @Override
        public void onClearHolder(Context context) {
        }

    }

}
