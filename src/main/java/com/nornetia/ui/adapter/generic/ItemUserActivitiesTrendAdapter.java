/*
 * Supplies the layout id and view holder for a card that shows a user's activity trend chart. The
 * holder sizes the card and sets the chart header once, when it is built. Each bind passes the
 * item's trend data to the chart. A tap on the card is reported to the listener as a click on the
 * whole item.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.statistic.ActivityTrendList;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.widget.slice.SliceActivitiesTrend;
import com.google.android.material.card.MaterialCardView;

public class ItemUserActivitiesTrendAdapter {

  public static int getLayoutResId() {
    return R.layout.item_generic_user_activities_trend_view;
  }

  public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

    @BindView(R.id.card) MaterialCardView mCardView;
    @BindView(R.id.activities_trend) SliceActivitiesTrend mActivitiesTrend;

    public ViewHolder(View itemView, float widthRatio, Context context) {
      super(itemView);
      // Binding must run first, because setCardWidth and setHeader below use mCardView and
      // mActivitiesTrend, which are null until then.
      ButterKnife.bind(this, itemView);
      setCardWidth(mCardView, widthRatio, context);
      // The title is the same for every item, so it is set once here rather than on each bind;
      // only the title argument is non-null.
      mActivitiesTrend.setHeader(null, context.getString(R.string.user_profile_activity_trend_chart_title), null, null);
    }

    @Override
    public void onClearHolder(Context context) {
    }

    @Override public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item,
        int position, boolean isItemSelected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
      ViewHolder viewHolder = (ViewHolder) holder;
      // Assumes only ActivityTrendList items reach this holder; any other GenericItem makes this
      // cast throw ClassCastException.
      ActivityTrendList itemActivityTrendList = (ActivityTrendList) item;
      viewHolder.mActivitiesTrend.setData(itemActivityTrendList.data, null, null);
      // Click item
      viewHolder.mCardView.setOnClickListener(v -> {
        // The listener captured at bind time is checked on each tap, so with a null listener a tap
        // does nothing.
        if (listener != null) {
          getListener(listener).onClickItem(item);
        }
      });
    }
  }
}
