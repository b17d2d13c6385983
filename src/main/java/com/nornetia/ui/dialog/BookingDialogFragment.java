/*
 * Offers "add to Google Calendar" and "add to Outlook" as bottom sheet list rows, one row for each
 * non-empty link in the given ExternalCalendar; a row's integer id maps back to its Action through
 * getAction.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.ExternalCalendar;

import java.util.ArrayList;

public class BookingDialogFragment extends ListBottomSheetDialogFragment {

  @Override
  protected boolean fillIconColor() {
    return false;
  }

  public static class Builder extends ListBottomSheetDialogFragment.Builder {

    /**
     * The rows are fixed at construction from the calendar passed in, and calendar must not be
     * null.
     */
    public Builder(FragmentActivity activity, ExternalCalendar calendar) {
      super(activity);
      setItems(Action.getItems(calendar));
    }

    @Override
    protected ListBottomSheetDialogFragment createDialogInstance() {
      return new BookingDialogFragment();
    }
  }

  public enum Action implements BaseItemAction {
    GOOGLE(R.drawable.gcalendar),
    OUTLOOK(R.drawable.outlook);

    private final int mIconResId;

    private Action(int resId) {
      this.mIconResId = resId;
    }

    /**
     * The row id is the declaration position, GOOGLE 0 and OUTLOOK 1, so reordering the constants
     * changes the ids that fromInteger expects.
     */
    @Override
    public int getValue() {
      return ordinal();
    }

    @Override
    public int getIconResId() {
      return mIconResId;
    }

    @Override
    public boolean isCheckBox() {
      return false;
    }

    @Override
    public boolean isChecked() {
      return false;
    }

    /**
     * The label is read from the application's resources on each call, so it follows the current
     * language.
     */
    @Override public String toString() {
      switch(this) {
        case GOOGLE:
          return MyApplication.getInstance().getResources().getString(R.string.add_google_calendar);
        case OUTLOOK:
          return MyApplication.getInstance().getResources().getString(R.string.add_outlook);
        default:
          return null;
      }
    }

    /**
     * An unknown id, such as 2, gives null.
     */
    static Action fromInteger(int x) {
      for (Action action : values()) {
        if (action.getValue() == x) {
          return action;
        }
      }
      return null;
    }

    /**
     * A null or empty link leaves its row out. A calendar with only an outlook link yields just
     * [OUTLOOK], and one with neither link yields an empty list.
     */
    static ArrayList<Object> getItems(ExternalCalendar calendar) {
      ArrayList<Object> items = new ArrayList<>();
      if (!TextUtils.isEmpty(calendar.google)) items.add(Action.GOOGLE);
      if (!TextUtils.isEmpty(calendar.outlook)) items.add(Action.OUTLOOK);
      return items;
    }
  }

  public static Action getAction(int itemId){
    return Action.fromInteger(itemId);
  }
}
