/*
 * Supplies the layout id and view holder for a card that sets a user's current value against a
 * goal. At construction the holder sizes the card: the width comes from setCardWidth, and the
 * height comes from a ratio stored as a dimension. Each bind chooses labels based on the item's
 * object string, cleans and shows the value and goal, and wires the two halves as separate
 * buttons.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Settings;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemUserData;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.util.HelpUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemUserDataAdapter {

  public static int getLayoutResId() {
    return R.layout.item_generic_user_data_view;
  }

  public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

    @BindView(R.id.card) MaterialCardView mCardView;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.current) View mCurrentView;
    @BindView(R.id.current_value) AppCompatTextView mCurrentValueTextView;
    @BindView(R.id.current_info) AppCompatTextView mCurrentInfoTextView;
    @BindView(R.id.goal) View mGoalView;
    @BindView(R.id.goal_value) AppCompatTextView mGoalValueTextView;
    @BindView(R.id.goal_info) AppCompatTextView mGoalInfoTextView;

    /**
     * Index reported to onClickItemButton when the current half is tapped.
     */
    public static final int LEFT_BUTTON = 0;
    /**
     * Index reported to onClickItemButton when the goal half is tapped.
     */
    public static final int RIGHT_BUTTON = 1;

    public ViewHolder(View itemView, float widthRatio, Context context) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      setCardWidth(mCardView, widthRatio, context);
      float ratio = HelpUtils.getFloatFromXmlDimension(R.dimen.item_user_data_height_ratio, context);
      // Height is width divided by the ratio, rounded. For example, a 400 px width with a ratio of
      // 1.6 gives 250 px.
      mCardView.getLayoutParams().height = Math.round(mCardView.getLayoutParams().width / ratio);
    }

    @Override
    public void onClearHolder(Context context) {
    }

    @Override public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item,
        int position, boolean isItemSelected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
      ViewHolder viewHolder = (ViewHolder) holder;
      ItemUserData itemUserData = (ItemUserData) item;
      viewHolder.mTitleTextView.setText(itemUserData.title);
      // The object string must be non-null, because equals is called on it. For "activity" the
      // label comes from data.caption, for "energy" it is the consumed string, and for anything
      // else it is the current string.
      String current = itemUserData.object.equals("activity") ? itemUserData.data.caption :
          itemUserData.object.equals("energy") ? context.getString(R.string.consumed) : context.getString(R.string.current);
      viewHolder.mCurrentInfoTextView.setText(current);
      // Only "activity" items take the goal label from data.versus; every other object uses the
      // generic goal string.
      String goal = itemUserData.object.equals("activity") ? itemUserData.data.versus : context.getString(R.string.goal);
      viewHolder.mGoalInfoTextView.setText(goal);
      // Remove line return in value field
      if (!TextUtils.isEmpty(itemUserData.data.value)) {
        // Removes every CR and LF character, so "72\n.5" becomes "72.5". The change is written
        // back into the item's own data, so it stays in the model after this bind.
        itemUserData.data.value = itemUserData.data.value.replaceAll("(?:\\n|\\r)", "");
      }
      // A null or empty value shows "-", so the view never keeps text from an item bound earlier.
      viewHolder.mCurrentValueTextView.setText(!TextUtils.isEmpty(itemUserData.data.value) ? itemUserData.data.value : "-");
      // Weight shown in stone and pounds uses the smaller long-value text size, since that format
      // makes longer strings. Every other case uses the normal size.
      viewHolder.mCurrentValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
          itemUserData.object.equals("weight") && Settings.getSettings().weightUnits == WeightUnits.STONE_POUNDS ?
              R.dimen.generic_user_data_value_for_long_value : R.dimen.generic_user_data_value));
      // A null or empty goal also falls back to "-".
      viewHolder.mGoalValueTextView.setText(!TextUtils.isEmpty(itemUserData.data.goal) ? itemUserData.data.goal : "-");
      // Click item
      viewHolder.mCurrentView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            // Reports a tap on the current half as LEFT_BUTTON for this item.
            getListener(listener).onClickItemButton(item, LEFT_BUTTON);
          }
        }
      });
      viewHolder.mGoalView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            // Reports a tap on the goal half as RIGHT_BUTTON for this item.
            getListener(listener).onClickItemButton(item, RIGHT_BUTTON);
          }
        }
      });
    }
  }
}
