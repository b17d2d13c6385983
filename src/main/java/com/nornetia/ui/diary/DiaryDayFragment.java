package com.nornetia.ui.diary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.ChangeDiaryViewEvent;
import com.nornetia.ui.event.ViewPagerWeeklyPageSelectedEvent;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for day fragments.
 */
public class DiaryDayFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(DiaryDayFragment.class);

    @BindView(R.id.dietetic_fragment_container)
    FrameLayout mDieteticContainerView;

    @BindView(R.id.training_fragment_container)
    FrameLayout mTrainingContainerView;

    private boolean mDietDisabled;

    private boolean mTrainingDisabled;

    /**
     * The flag keys must match the ones read back in onViewCreated.
     */
    public static Bundle createBundle(int pageIndex, boolean dietDisabled, boolean trainingDisabled) {
        // Create a bundle with the data to show.
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", pageIndex);
        bundle.putBoolean("diet_disabled", dietDisabled);
        bundle.putBoolean("training_disabled", trainingDisabled);
        return bundle;
    }

    /**
     * @param args Container arguments.
     * @return Fragment.
     */
    public static DiaryDayFragment newInstance(Bundle args) {
        DiaryDayFragment diaryDayFragment = new DiaryDayFragment();
        diaryDayFragment.setArguments(args);
        return diaryDayFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // The fragment must have been created with arguments. Missing flags read as false, so both
        // panels are enabled by default.
        mDietDisabled = arguments.getBoolean("diet_disabled");
        mTrainingDisabled = arguments.getBoolean("training_disabled");

        // Child fragments are only added on first creation; otherwise they are restored.
        if (savedInstanceState == null) {
            // Children are skipped for disabled panels, so the matching container stays empty.
            if (!mDietDisabled) {
                // Add the child fragment.
                addFragment(DieteticDayFragment.newInstance(DieteticDayFragment.createBundle(mPageIndex)),
                    DieteticDayFragment.NAME, R.id.dietetic_fragment_container);
            }
            if (!mTrainingDisabled) {
                addFragment(TrainingDayFragment.newInstance(TrainingDayFragment.createBundle(mPageIndex)),
                    TrainingDayFragment.NAME, R.id.training_fragment_container);
            }
        }

        // Runs on every view creation, including restores, so visibility follows the current
        // setting.
        showDiaryCurrentView(false);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_diary_day;
    }

    /**
     * We get panel setted by user. If this has been disabled and show other.
     *
     * @return Panel id: 0 for dietetic, 1 for training.
     */
    private int getDiaryCurrentView() {
        // Training is checked first, so with both panels disabled the dietetic panel (0) is
        // chosen.
        if (mTrainingDisabled) {// If training has been disabled we always show Dietetic view
            return 0;
        } else if (mDietDisabled) {// If diet has been disabled we always show Training view
            return 1;
        } else {
            return MyApplication.getInstance().getDataHolder().getDiaryCurrentView();
        }

    }

    /**
     * Shows the selected panel and hides the other one.
     *
     * @param animate Unused.
     */
    private void showDiaryCurrentView(boolean animate) {
        View viewToShow;
        View viewToHide;
        switch (getDiaryCurrentView()) {
            case 0:
                viewToShow = mDieteticContainerView;
                viewToHide = mTrainingContainerView;
                break;
            case 1:
                viewToShow = mTrainingContainerView;
                viewToHide = mDieteticContainerView;
                break;
            // Any other value from the data holder leaves both panels' visibility unchanged.
            default:
                viewToShow = null;
                viewToHide = null;
                break;
        }

        if ((viewToHide != null) && (viewToShow != null)) {
            // Hide one panel and show the other.
            viewToHide.setVisibility(View.INVISIBLE);
            viewToShow.setVisibility(View.VISIBLE);

        }

    }

    @Subscribe
    public void onEvent(ChangeDiaryViewEvent changeDiaryViewEvent) {
        LogUtils.LOGD(TAG, "ChangeDiaryViewEvent received:");
        showDiaryCurrentView(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered for the whole attach period; it must stay paired with the unregister in
        // onDetach.
        EventBus.getDefault().register(DiaryDayFragment.this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(DiaryDayFragment.this);
        super.onDetach();
    }

    /**
     * This timer is to detect when there is a new day.
     */
    private Handler mSwitchFromGoneToInvisibleTimerHandler;

    @Override
    public void onDestroyView() {
        // Cancels any pending check so it cannot touch a destroyed view.
        killTimer();
        super.onDestroyView();
    }

    private void startTimer() {
        // Cancelling first means repeated selections of this page leave a single pending run.
        killTimer();
        // The Handler uses the calling thread's looper; its only caller is a main-thread
        // subscriber.
        mSwitchFromGoneToInvisibleTimerHandler = new Handler();
        // Re-applies the panel visibility 1500 ms after this page is selected.
        mSwitchFromGoneToInvisibleTimerHandler.postDelayed(new NewDayDetectionTimerTask(), 1500);
    }

    private void killTimer() {
        if (null != mSwitchFromGoneToInvisibleTimerHandler) {
            mSwitchFromGoneToInvisibleTimerHandler.removeCallbacksAndMessages(null);
            mSwitchFromGoneToInvisibleTimerHandler = null;
        }
    }

    /**
     * This timer is created because we need to detect when there is a new day.
     */
    private class NewDayDetectionTimerTask implements Runnable {
        @Override
        public void run() {
            // The fragment may be detached by the time the delayed task runs.
            if (isAdded()) {
                showDiaryCurrentView(false);
            }
        }
    }

    /**
     * Page has been selected by user.
     *
     * @param event Event to catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ViewPagerWeeklyPageSelectedEvent event) {
        // Anticipated selections are ignored, so the timer only follows the page that is actually
        // shown.
        if (!event.mIsAnticipatedPage) {
            mCurrentPageIndexSelected = event.mPageIndex;
            if (mCurrentPageIndexSelected == mPageIndex) {
                // Show this day
                startTimer();
            } else {
                killTimer();// Not showing this day. Kill timer.
            }
        }
    }
}
