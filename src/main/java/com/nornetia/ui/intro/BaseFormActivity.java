/*
 * Runs a multi-step form in a horizontal pager whose pages come from mPresentationPagesFactory
 * through HPresentationPagerAdapter. Swiping is turned off, so a page moves only when a page view
 * calls back through OnNextPageSelectedListener, which maps to goToNextPage or goToPrevPage. Each
 * page is handled as a FormAbstractView: it is told when it is selected, after the pager moved
 * forward and before it moves back, and it can veto its selection. A successful SetUserEventJob or
 * a CloseActivitiesEvent naming this activity closes it, and a custom transformer slides the parts
 * of a page at different speeds.
 */
package com.nornetia.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.form.FormAbstractView;
import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;
import com.nornetia.ui.presentation.HorizontalPagerActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.FacebookConnect;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFormActivity extends HorizontalPagerActivity implements BaseGlobalFormView.OnNextPageSelectedListener {

    /**
     * Key that CloseActivitiesEvent.find is matched against to decide whether this activity should
     * close.
     */
    public static final String NAME = "BaseFormActivity";
    private static final String TAG = LogUtils.makeLogTag(BaseFormActivity.class);

    /**
     * Never assigned here, so a subclass must set it before the adapter is created or the
     * offscreen limit is read; both dereference it, as does sendAnalyticsEvent.
     */
    protected HPresentationPagesFactory mPresentationPagesFactory;

    @Override
    protected boolean withPersistentBar() {
        return false;
    }

    @Override
    protected boolean withPageIndicator() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With paging disabled, a user swipe cannot change page; only the form views' next and
        // previous callbacks can.
        mViewPager.setIsPagingEnabled(false);
        // Adjust-pan makes the window pan rather than resize when the keyboard opens, so the pager
        // layout keeps its size while a field is being edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected boolean withPageNumber() {
        return false;
    }

    @Override
    protected boolean isAutomaticScroller() {
        return true;
    }

    @Override
    protected void onDestroy() {

        // Pages are found by the tag the factory gives each index, and each one that is a
        // FormAbstractView gets clear() before the superclass tears the activity down; a tag that
        // matches no view yields null and is skipped by the instanceof test.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            for (int i = 0, size = mViewPager.getAdapter().getCount(); i < size; i++) {
                View pageView = mViewPager.findViewWithTag(HPresentationPagesFactory.getPageTagName(i));
                if (pageView instanceof FormAbstractView) {
                    ((FormAbstractView) pageView).clear();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    protected int getOffScreenPageLimit() {
        // An offscreen limit equal to the page count keeps every page instantiated, which is what
        // lets findViewWithTag here and in onDestroy reach pages far from the current one.
        return mPresentationPagesFactory.size();
    }

    @Override
    public void onEvent(LogoutEvent p_logoEvent) {
        destroyCurrentDialog();
    }

    @Override
    protected void logoutFromUpgradeApp() {
        // Pending GET requests are cancelled first so none of them complete after the logout.
        cancelPendingGetRequest();
        logout(true, false);
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        if (event.find(NAME)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are also handed to the FacebookConnect singleton so its login flow receives the
        // answer to any request it started from this activity.
        FacebookConnect.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onNextPage(boolean showPopup, int delay) {
        // showPopup and delay are ignored here; each call moves exactly one page.
        goToNextPage();
    }

    @Override
    public void onPrevPage() {
        goToPrevPage();
    }

    /**
     * The cast assumes every page implements FormAbstractView; any other view would throw
     * ClassCastException.
     */
    @Override
    protected void adviseCurrentPageAfterGoToNextPage(View pageView) {
        ((FormAbstractView) pageView).advisePageAfterGoToNextPage();
    }

    @Override
    protected void adviseCurrentPageBeforeGoToPrevPage(View pageView) {
        ((FormAbstractView) pageView).advisePageBeforeGoToPrevPage();
    }

    @Override
    protected void pageSelected(View pageView, boolean isSelected) {
        if (pageView != null) {
            ((FormAbstractView) pageView).pageSelected(isSelected);
        }
    }

    @Override
    protected boolean onPageSelected(int position) {

        // The superclass result is kept only when no page view carries this position's tag;
        // otherwise the page's own isPageSelected answer replaces it.
        boolean validate = super.onPageSelected(position);

        // check user input's
        FormAbstractView pagerView = (FormAbstractView) mViewPager.findViewWithTag(HPresentationPagesFactory.getPageTagName(position));
        if (pagerView != null) {
            validate = pagerView.isPageSelected();
        }

        return validate;
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new HPresentationPagerAdapter(mPresentationPagesFactory, this);
    }

    @Override
    protected ViewPager.PageTransformer createPagerTransformer() {
        return new ViewPagerTransformer();
    }

    @Override
    protected void sendAnalyticsEvent(int position) {
        mPresentationPagesFactory.sendAnalyticsEvent(position);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob eventJob) {
        LogUtils.LOGD(TAG, "SetUserEventJob received");
        if (eventJob.mIsSuccessful) {
            super.exit();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PolicyValidationEvent p_policyEvent) {
        LogUtils.LOGD(TAG, "PolicyValidationEvent received");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailValidationEvent p_emailValidationEvent) {
        LogUtils.LOGD(TAG, "EmailValidationEvent received");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppEvent p_event) {
        LogUtils.LOGD(TAG, "UpgradeAppEvent received");
    }

    private class ViewPagerTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {

            int pageWidth = page.getWidth();

            // Position is the page's offset in page widths from the centre: 0 is on screen, -1 one
            // page to the left, +1 one page to the right.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(1);

            } else if (position <= 1) { // [-1,1]
                // Parallax: each part of the page slides at its own speed
                View title = page.findViewById(R.id.step_title);
                if (title != null) {
                    // Example with a width of 1000 at position -0.5: the title moves -500, the
                    // scroll view -1100, the fields -1250 and the image +250, so the text parts
                    // outrun the page while the image drifts the other way.
                    title.setTranslationX(pageWidth * (position));
                }


                View scrollView = page.findViewById(R.id.step_scrollview);
                if (scrollView != null) {
                    scrollView.setTranslationX(pageWidth * 2.2f * (position));
                }

                View fieldsContainer = page.findViewById(R.id.step_fields_container);
                if (fieldsContainer != null) {
                    fieldsContainer.setTranslationX(pageWidth * 2.5f * (position));
                }

                View imageLayout = page.findViewById(R.id.step_image_layout);
                if (imageLayout != null) {
                    imageLayout.setTranslationX(-position * (pageWidth / 2f));
                }

            } else {
                // This page is way off-screen to the right.
                page.setAlpha(1);
            }
        }
    }
}
