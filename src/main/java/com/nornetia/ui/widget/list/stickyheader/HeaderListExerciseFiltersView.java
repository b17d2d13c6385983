/*
 * Exercise list header with three filter buttons that carry a count and a subtitle (exercise type,
 * muscles, equipments), plus a shared button that forwards its click. Registering a click listener
 * on a filter button also makes that button VISIBLE. The shared button triggers the first visible
 * filter button, checking equipments, then muscles, then exercise type. Counts and subtitles are
 * passed straight on to each HeaderListStdButtonView.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.HelpUtils;

public class HeaderListExerciseFiltersView extends FrameLayout {

  @BindView(R.id.filters)
  HeaderListStdButtonView mFiltersButton;
  @BindView(R.id.muscles)
  HeaderListStdButtonView mMusclesButton;
  @BindView(R.id.equipments)
  HeaderListStdButtonView mEquipmentsButton;
  @BindView(R.id.button)
  View mButtonView;

  public HeaderListExerciseFiltersView(Context context) {
    // Delegates to the two-argument constructor with no attributes, so init also runs exactly once
    // on this path.
    this(context, null);
  }

  public HeaderListExerciseFiltersView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);

    init();
  }

  public HeaderListExerciseFiltersView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);

    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.sticky_header_list_exercise_filters, this);
    ButterKnife.bind(this, view);

    // Set after super, so it replaces any id given in XML.
    setId(R.id.sticky_header_exercise_filters);

    // Priority order is equipments, then muscles, then exercise type. For example, with equipments
    // GONE and the other two VISIBLE, the muscles listener runs. If none of the three is visible,
    // the click does nothing.
    mButtonView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mEquipmentsButton.getVisibility() == View.VISIBLE) {
          mEquipmentsButton.callOnClick();
        } else if (mMusclesButton.getVisibility() == View.VISIBLE) {
          mMusclesButton.callOnClick();
        } else if (mFiltersButton.getVisibility() == View.VISIBLE) {
          mFiltersButton.callOnClick();
        }
      }
    });

    // The equipments button's enabled state is read from HelpUtils.isPremiumEnabled once, at
    // construction, and nothing in this class updates it later.
    mEquipmentsButton.setEnabled(HelpUtils.isPremiumEnabled());
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

  /**
   * These private enable helpers toggle visibility, not the enabled state: true gives VISIBLE and
   * false gives GONE.
   */
  private void setMusclesButtonEnable(boolean enable) {
    mMusclesButton.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  private void setExerciseTypeButtonEnable(boolean enable) {
    mFiltersButton.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  private void setEquipmentsButtonEnable(boolean enable) {
    mEquipmentsButton.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  public void setMusclesCount(int count) {
    mMusclesButton.setCount(count);
  }

  public void setEquipmentsCount(int count) {
    mEquipmentsButton.setCount(count);
  }

  public void setExerciseTypeCount(int count) {
    mFiltersButton.setCount(count);
  }

  public void setMusclesSubTitle(String subtitle) {
    mMusclesButton.setSubtitle(subtitle);
  }

  public void setExerciseTypeSubTitle(String subtitle) {
    mFiltersButton.setSubtitle(subtitle);
  }

  public void setEquipmentsSubTitle(String subtitle) {
    mEquipmentsButton.setSubtitle(subtitle);
  }

  /**
   * Showing the button is a side effect of registering its listener, and passing null still makes
   * the button visible; the same holds for the other two listener setters.
   */
  public void setOnMusclesClickListener(OnClickListener l) {
    setMusclesButtonEnable(true);
    mMusclesButton.setOnClickListener(l);
  }

  public void setOnExerciseTypeClickListener(OnClickListener l) {
    setExerciseTypeButtonEnable(true);
    mFiltersButton.setOnClickListener(l);
  }

  public void setOnEquipmentsClickListener(OnClickListener l) {
    setEquipmentsButtonEnable(true);
    mEquipmentsButton.setOnClickListener(l);
  }

}
