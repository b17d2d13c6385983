/*
 * Shows two donut wheels side by side, each split into four weighted, colored segments, and keeps
 * both square at the height of the info column beside them. Successive setValues calls go left
 * then right: the first call after construction or clear fills the left wheel, later ones the
 * right. Segment items are created once per wheel and then only reweighted, and three flags decide
 * whether a wheel's items are appended or the view is just told its data changed. A one-shot
 * layout listener does the sizing once the info column is first measured.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorItem;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorView;

public class ResumeWheelChartView extends LinearLayoutCompat {

  @BindView(R.id.wheel_indicator_left)
  WheelIndicatorView  mWheelIndicatorLeft;
  @BindView(R.id.wheel_indicator_right)
  WheelIndicatorView  mWheelIndicatorRight;
  @BindView(R.id.infos_layout)
  View                mInfosLayout;
  @BindView(R.id.endurance)
  AppCompatTextView   mEnduranceTextView;
  @BindView(R.id.cardio)
  AppCompatTextView   mCardioTextView;
  @BindView(R.id.strength)
  AppCompatTextView   mStrengthTextView;
  @BindView(R.id.mass)
  AppCompatTextView   mMassTextView;

  private WheelIndicatorItem mEnduranceIndicatorLeft;
  private WheelIndicatorItem mEnduranceIndicatorRight;
  private WheelIndicatorItem mCardioIndicatorLeft;
  private WheelIndicatorItem mCardioIndicatorRight;
  private WheelIndicatorItem mStrengthIndicatorLeft;
  private WheelIndicatorItem mStrengthIndicatorRight;
  private WheelIndicatorItem mMassIndicatorLeft;
  private WheelIndicatorItem mMassIndicatorRight;

  /**
   * True after the left wheel got values; steers the next setValues call to the right wheel until
   * clear resets it.
   */
  private boolean            mWheelIndicatorLeftDone;
  /**
   * Set once the left wheel's items have been appended; never reset, so later left fills only
   * refresh.
   */
  private boolean            mWheelIndicatorLeftSetup;
  /**
   * Set after the first right fill; from then on both wheels only refresh instead of appending.
   */
  private boolean            mAreWheelsSetup;

  public ResumeWheelChartView(Context context) {
    super(context);
    init();
  }

  public ResumeWheelChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public ResumeWheelChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.resume_wheel_chart_view, this);
    ButterKnife.bind(this, view);

    mWheelIndicatorLeft.setFilledPercent(100);
    mWheelIndicatorRight.setFilledPercent(100);

    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewTreeObserver obs = getViewTreeObserver();
        if (obs == null || mInfosLayout == null) {
          return;
        }

        int height = mInfosLayout.getHeight();

        if (obs.isAlive()) {
          //keep listening until the infos layout has been measured
          if (height <= 0) {
            return;
          }
          //noinspection SuspiciousNameCombination
          mWheelIndicatorLeft.getLayoutParams().height = height; //make square
          mWheelIndicatorLeft.getLayoutParams().width = height;
          // Reassigning the same params object makes the wheel request a new layout with the new
          // size.
          mWheelIndicatorLeft.setLayoutParams(mWheelIndicatorLeft.getLayoutParams());

          //noinspection SuspiciousNameCombination
          mWheelIndicatorRight.getLayoutParams().height = height; //make square
          mWheelIndicatorRight.getLayoutParams().width = height;
          mWheelIndicatorRight.setLayoutParams(mWheelIndicatorRight.getLayoutParams());
        }

        // Removing itself here means the sizing runs once, after the first callback that sees a
        // measured height.
        obs.removeOnGlobalLayoutListener(this);
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

  /**
   * Trace: the first call fills left and sets the done flag, the second fills right, and after
   * clear a third call refills left by refreshing the reused items.
   */
  public void setValues(float endurance, float cardio, float strength, float mass) {
    if (!mWheelIndicatorLeftDone) {
      setValues(mWheelIndicatorLeft,
                mEnduranceIndicatorLeft = setItem(mEnduranceIndicatorLeft, endurance, R.color.endurance),
                mCardioIndicatorLeft = setItem(mCardioIndicatorLeft, cardio, R.color.cardio),
                mStrengthIndicatorLeft = setItem(mStrengthIndicatorLeft, strength, R.color.strength),
                mMassIndicatorLeft = setItem(mMassIndicatorLeft, mass, R.color.mass));
      mWheelIndicatorLeftSetup = true;
      mWheelIndicatorLeftDone = true;
      mWheelIndicatorLeft.setVisibility(VISIBLE);
    } else {
      setValues(mWheelIndicatorRight,
                mEnduranceIndicatorRight = setItem(mEnduranceIndicatorRight, endurance, R.color.endurance),
                mCardioIndicatorRight = setItem(mCardioIndicatorRight, cardio, R.color.cardio),
                mStrengthIndicatorRight = setItem(mStrengthIndicatorRight, strength, R.color.strength),
                mMassIndicatorRight = setItem(mMassIndicatorRight, mass, R.color.mass));
      mWheelIndicatorRight.setVisibility(VISIBLE);
      mAreWheelsSetup = true;
    }
  }

  /**
   * Reusing the item keeps the same object already handed to the wheel, so it is that entry that
   * gets reweighted; the color set at creation is kept.
   */
  private WheelIndicatorItem setItem(WheelIndicatorItem item, float weight, int colorRes) {
    if (item == null) {
      item = new WheelIndicatorItem(weight, ContextCompat.getColor(getContext(), colorRes));
    } else {
      item.setWeight(weight);
    }
    return item;
  }

  /**
   * The first left fill and the first right fill both append, because each flag is set only after
   * this call returns.
   */
  private void setValues(WheelIndicatorView view, WheelIndicatorItem... items) {
    // Until a wheel has been filled once, its items are appended; afterwards the view is only
    // told its data changed. The fill animation restarts either way.
    if (!mAreWheelsSetup && !(view == mWheelIndicatorLeft && mWheelIndicatorLeftSetup)) {
      for (WheelIndicatorItem item : items) {
        view.addWheelIndicatorItem(item);
      }
    } else {
      view.notifyDataSetChanged();
    }
    view.startItemsAnimation();
  }

  /**
   * The left wheel stays visible with its old values; only the right one is hidden until the next
   * pair of calls.
   */
  public void clear() {
    mWheelIndicatorLeftDone = false;
    mWheelIndicatorRight.setVisibility(GONE);
  }
}
