package com.nornetia.ui.intro.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.intro.BaseFormActivity;
import com.nornetia.util.LogUtils;

/**
 * <p>
 * The class {@code OnBoardingActivity} controls the flow between the onboarding form pages.
 *
 *
 * @see {@link BaseFormActivity}
 * @see {@link OnBoardingPagesFactory}
 */
public class OnBoardingActivity extends BaseFormActivity {

    private final static String TAG = LogUtils.makeLogTag(OnBoardingActivity.class);
    public static final String NAME = "OnBoardingActivity";


    /**
     * Create a new Intent to get an instance of {@code OnBoarding}.
     * @return an Intent containing {@code OnBoarding} params.
     */
    public static Intent newInstance() {
        Bundle extras = new Bundle();
        Intent notificationsIntent = new Intent(MyApplication.getInstance(), OnBoardingActivity.class);
        notificationsIntent.putExtras(extras);
        return notificationsIntent;
    }

    //region BaseMVPActivity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the factory already exists while the base activity is
        // created.
        mPresentationPagesFactory = new OnBoardingPagesFactory();
        super.onCreate(savedInstanceState);

        // The first page starts without a toolbar back action.
        removeBackActionToolbar();

    }

    @Override
    protected void refreshBackActionToolbarIcon(int theme) {
        // The theme argument is ignored; the icon is always the white up arrow.
        setNavigationActionToolbar(R.drawable.ic_up_white_tb);
    }

    @Override
    public void onNextPage(boolean popBackStack, int previousPos) {
        super.onNextPage(popBackStack, previousPos);
        // From the second page on, the toolbar back action calls exit(), which steps back one
        // page.
        addBackActionToolbar(R.drawable.ic_up_white_tb, view -> exit());
    }

    @Override
    public void onPrevPage() {
        super.onPrevPage();

        // Once back on the first page, the toolbar action is removed again.
        if (mViewPager.getCurrentItem() == 0)
            removeBackActionToolbar();

    }

    /**
     * super.onBackPressed() is never called, so back never closes this activity; it only moves to
     * the previous page.
     */
    @Override
    public void onBackPressed() {
        // The first page cannot be left with back
        if (mViewPager.getCurrentItem() != 0)
            onPrevPage();
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    protected int getToolbarIconColor() {
        return android.R.color.white;
    }

    //endregion BaseMVPActivity

}
