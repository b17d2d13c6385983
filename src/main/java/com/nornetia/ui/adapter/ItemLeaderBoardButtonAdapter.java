/*
 * Lists leaderboard summaries as buttons labelled with each workout's ranking title. A flag
 * decides whether the button also shows the score text.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.ui.widget.SecondaryButton;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

public class ItemLeaderBoardButtonAdapter extends HFRecyclerViewAdapter<TrainingLeaderBoardResume, ItemLeaderBoardButtonAdapter.ViewHolder> {

    /**
     * The flag is read only while binding, so changing it affects only rows bound afterwards.
     */
    private boolean mScoreEnable;

    public ItemLeaderBoardButtonAdapter(long itemTag, Context context) {
        super(itemTag, context);
    }

    /**
     * Set this before the list is shown. Rows that are already bound keep their old score state
     * until they are rebound.
     */
    public void setScoreEnable(boolean scoreEnable) {
        mScoreEnable = scoreEnable;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_leaderboard_button_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final TrainingLeaderBoardResume leaderBoard = getData().get(position);
        // The info text is turned on or off on every bind, because a recycled button may carry the
        // other state.
        holder.mButtonView.setInfoTextEnable(mScoreEnable);
        // An empty or null wodName falls back to the WOD part type's string, so the title always
        // has a name.
        holder.mButtonView.setText(getContext().getString(R.string.leaderboard_ranking_of,
                !TextUtils.isEmpty(leaderBoard.wodName) ? leaderBoard.wodName : TrainingPartType.WOD.toString()));
        if (mScoreEnable) {
            // A missing score, or one with an empty formattedScore, shows "-". When scores are
            // disabled, the info text keeps whatever it had before and is only hidden.
            holder.mButtonView.setInfoText(leaderBoard.score != null && !TextUtils.isEmpty(leaderBoard.score.formattedScore) ? leaderBoard.score.formattedScore : "-");
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.button)
        public SecondaryButton mButtonView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
