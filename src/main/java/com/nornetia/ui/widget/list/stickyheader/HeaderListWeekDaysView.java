/*
 * Writes short weekday names into the TextView children of a row, starting on Sunday or Monday as
 * TimeUnits decides. Today's name is coloured with the accent colour only when a given server date
 * falls in the current month and year. init calls refreshCurrentDayOfWeek with null, so no day is
 * highlighted at first.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.util.CompatUtils;

import org.joda.time.DateTime;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

public class HeaderListWeekDaysView extends RelativeLayout {

  @BindView(R.id.root) LinearLayoutCompat mRootLayout;

  public HeaderListWeekDaysView(Context context) {
    super(context);
    init();
  }

  public HeaderListWeekDaysView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public HeaderListWeekDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    final View view = inflate(getContext(), R.layout.sticky_header_list_week_days, this);
    ButterKnife.bind(this, view);
    setId(R.id.sticky_header_week_days);
    refreshCurrentDayOfWeek(null);
  }

  public void refreshCurrentDayOfWeek(String createdOn) {
    // This yields SUNDAY (value 7) or MONDAY (value 1).
    DayOfWeek dayOfWeek = DayOfWeek.of((TimeUnits.isSundayFirstDayOfWeek() ? DayOfWeek.SUNDAY.getValue() : DayOfWeek.MONDAY.getValue()));

    int createdOnDayOfWeek = -1;

    if (!TextUtils.isEmpty(createdOn)) {
      DateTime now = DateTime.now();
      DateTime createdOnDateTime = TimeUnits.dateServerToDateTime(createdOn);

      if ((createdOnDateTime.getMonthOfYear() == now.getMonthOfYear()) &&
          (createdOnDateTime.getYear() == now.getYear())) {
        // The highlighted day is today's, not the weekday of createdOn. Joda numbers Monday 1 to
        // Sunday 7, the same as DayOfWeek.getValue, so the comparison below matches. For example,
        // on a Wednesday (3) with Sunday first, the fourth name (Sun, Mon, Tue, Wed) is
        // highlighted.
        createdOnDayOfWeek = now.getDayOfWeek();
      }
    }

    final int childCount = mRootLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // Children that are not TextViews are skipped and do not move the day forward.
      if (mRootLayout.getChildAt(i) instanceof TextView) {
        TextView dayOfWeekTextView = (TextView) mRootLayout.getChildAt(i);
        String dayOfWeekDisplayName = dayOfWeek.getDisplayName(TextStyle.SHORT, CompatUtils.getLocale(true));

        dayOfWeekTextView.setText(dayOfWeekDisplayName);
        dayOfWeekTextView.setTextColor(ContextCompat.getColor(getContext(), ((createdOnDayOfWeek == dayOfWeek.getValue()) ? R.color.theme_accent_1 : R.color.text_1_color)));
        // plus wraps around, so Sunday is followed by Monday.
        dayOfWeek = dayOfWeek.plus(1);
      }
    }
  }

}
