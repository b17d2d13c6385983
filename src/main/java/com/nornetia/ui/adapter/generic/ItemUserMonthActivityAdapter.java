/*
 * Supplies the layout id and view holder for a monthly statistic card. The card shows an icon, a
 * value, a title and a versus indication. The card's height follows its width through a ratio
 * resource. Each bind works from the item's object string: it picks the text size from the value's
 * length and the weight units, picks the icon, and colours the versus text by the sign it
 * contains. Taps are reported as item clicks.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Settings;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemUserData;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemUserMonthActivityAdapter {

  public static int getLayoutResId() {
    return R.layout.item_generic_user_month_activity_view;
  }

  public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

    @BindView(R.id.card) MaterialCardView mCardView;
    @BindView(R.id.icon) ImageView mIconView;
    @BindView(R.id.value) AppCompatTextView mValueTextView;
    @BindView(R.id.info) AppCompatTextView mInfoTextView;
    @BindView(R.id.versus) AppCompatTextView mVersusTextView;

    public ViewHolder(View itemView, float widthRatio, Context context) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      setCardWidth(mCardView, widthRatio, context);
      float ratio = HelpUtils.getFloatFromXmlDimension(R.dimen.item_user_month_activity_height_ratio, context);
      // Rounded width divided by the ratio. For example, a width of 360 px and a ratio of 1.2 give
      // 300 px.
      mCardView.getLayoutParams().height = Math.round(mCardView.getLayoutParams().width / ratio);
    }

    @Override
    public void onClearHolder(Context context) {
    }

    @Override public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item,
        int position, boolean isItemSelected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
      ViewHolder viewHolder = (ViewHolder) holder;
      ItemUserData itemUserData = (ItemUserData) item;
      // The item title goes in the info view; the value and versus views are filled below.
      viewHolder.mInfoTextView.setText(itemUserData.title);
      // Puts a non-empty caption in the versus view and shows it; otherwise the view is hidden.
      if (!TextUtils.isEmpty(itemUserData.data.caption)) {
        viewHolder.mVersusTextView.setText(itemUserData.data.caption);
        viewHolder.mVersusTextView.setVisibility(View.VISIBLE);
      } else {
        viewHolder.mVersusTextView.setVisibility(View.GONE);
      }
      // Smaller text for stone/pounds weight or long values
      boolean isLongValue = itemUserData.object.equals("month_weight") &&
          Settings.getSettings().weightUnits == WeightUnits.STONE_POUNDS ||
          StringUtils.length(itemUserData.data.value) > 7;
      viewHolder.mValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
          isLongValue ? R.dimen.generic_user_data_value_for_long_value : R.dimen.generic_user_data_value));
      viewHolder.mValueTextView.setText(!TextUtils.isEmpty(itemUserData.data.value) ? itemUserData.data.value : "-");
      // Maps each known month object to an icon. An unknown object yields -1, which hides the icon
      // below.
      int iconRes = itemUserData.object.equals("month_training_count") ? R.drawable.ic_activity :
          itemUserData.object.equals("month_duration") ? R.drawable.ic_timer :
              itemUserData.object.equals("month_distance") ? R.drawable.ic_distance :
                  itemUserData.object.equals("month_weight") ? R.drawable.ic_weight :
                      itemUserData.object.equals("month_calories_burned") ? R.drawable.ic_energy :
                          itemUserData.object.equals("month_steps") ? R.drawable.ic_steps : -1;
      // From here on the versus view is shown in every case, holding either the versus text or
      // "-".
      viewHolder.mVersusTextView.setVisibility(View.VISIBLE);
      int color;
      if (!TextUtils.isEmpty(itemUserData.data.versus)) {
        viewHolder.mVersusTextView.setText(itemUserData.data.versus);
        // "-" is checked before "+", so a string with both is coloured as down. For example, "-3%"
        // is down, "+5%" is up, and "0%" gets the default colour.
        color = itemUserData.data.versus.contains("-") ? R.color.generic_down_indication :
            itemUserData.data.versus.contains("+") ? R.color.generic_up_indication :
                R.color.generic_user_data_default_versus;
      } else {
        viewHolder.mVersusTextView.setText("-");
        // With no versus text, the view shows "-" in the default colour.
        color = R.color.generic_user_data_default_versus;
      }
      viewHolder.mVersusTextView.setTextColor(ContextCompat.getColor(context, color));
      // The -1 sentinel from the icon mapping hides the icon with GONE instead of setting an
      // invalid resource.
      if (iconRes != -1) {
        viewHolder.mIconView.setImageResource(iconRes);
        viewHolder.mIconView.setVisibility(View.VISIBLE);
      } else {
        viewHolder.mIconView.setVisibility(View.GONE);
      }
      // Click item
      viewHolder.mCardView.setOnClickListener(v -> {
        // A null listener makes a tap on the card do nothing.
        if (listener != null) {
          getListener(listener).onClickItem(item);
        }
      });
    }
  }
}
