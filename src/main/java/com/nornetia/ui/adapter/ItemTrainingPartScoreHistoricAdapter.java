/*
 * Lists past scores for a training part, one row per TrainingPartScore, showing its date and score
 * text plus notes and video icons that appear only when those fields are non-empty. setData stores
 * the selected variation together with the list. Each bind then compares that variation's id with
 * the score's variationId and sets matching rows in bold. HFRecyclerViewAdapter holds the data,
 * and this class supplies the data row layout and its binding.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.training.TrainingPartScore;
import com.nornetia.model.training.TrainingPartVariation;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class ItemTrainingPartScoreHistoricAdapter extends HFRecyclerViewAdapter<TrainingPartScore, ItemTrainingPartScoreHistoricAdapter.ViewHolder> {

  /**
   * The variation whose scores are shown in bold. It stays null until setData(variation, list)
   * runs, and while it is null every row stays in normal style.
   */
  private TrainingPartVariation mTrainingPartVariation;


  public ItemTrainingPartScoreHistoricAdapter(long uid, Context context) {
    super(uid, context);
  }

  @Override
  public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_part_score_historic_view, parent, false);
    return new ViewHolder(view, getContext());
  }

  /**
   * The variation is set before the list is passed on, so the rows bound for this list are
   * compared against this variation.
   */
  public void setData(TrainingPartVariation trainingPartVariation, ArrayList<TrainingPartScore> data) {
    mTrainingPartVariation = trainingPartVariation;
    setData(data, true);
  }

  @Override
  public void onBindDataItemViewHolder(ViewHolder holder, int position) {
    TrainingPartScore trainingPartScore = getData().get(position);
    holder.mDateTextView.setText(TimeUnits.dateTimeToString(trainingPartScore.createdAt));
    // A null or empty formatted score shows "-" rather than a blank cell.
    holder.mScoreTextView.setText(!TextUtils.isEmpty(trainingPartScore.formattedScore) ? trainingPartScore.formattedScore : "-");
    holder.mInfoIconView.setVisibility(!TextUtils.isEmpty(trainingPartScore.notes) ? View.VISIBLE : View.GONE);
    holder.mLinkIconView.setVisibility(!TextUtils.isEmpty(trainingPartScore.video) ? View.VISIBLE : View.GONE);
    // Both text views get the same style: bold when the score's variationId equals the selected
    // variation's id, NORMAL otherwise. For example, a selected id "v1" and a score variationId
    // "v1" give bold. Setting NORMAL explicitly also resets a recycled row that was bold before.
    int selectedStyle = Typeface.NORMAL;
    if ((mTrainingPartVariation != null) && StringUtils.equals(mTrainingPartVariation.id, trainingPartScore.variationId)) {
      selectedStyle = Typeface.BOLD;
    }
    holder.mDateTextView.setTypeface(null, selectedStyle);
    holder.mScoreTextView.setTypeface(null, selectedStyle);
  }

  public static class ViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.root)
    public View mRootView;
    @BindView(R.id.date)
    public AppCompatTextView mDateTextView;
    @BindView(R.id.score)
    public AppCompatTextView mScoreTextView;
    @BindView(R.id.link)
    public IconView mLinkIconView;
    @BindView(R.id.info)
    public IconView mInfoIconView;

    ViewHolder(View view, Context context) {
      super(view);
      ButterKnife.bind(this, view);
    }

    @Override
    public void onClearHolder(Context context) {

    }
  }
}
