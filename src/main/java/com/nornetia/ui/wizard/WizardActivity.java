/*
 * Drives a multi-step form shown in a pager that cannot be swiped, where subclasses supply the
 * pages through an adapter and decide, for each step, what the action button says and does.
 * onCreate picks the appearance variant, builds the adapter, and can show an intro layout in place
 * of the process container. It then attaches the adapter and fills the header. Forward moves go
 * through goNextStep, which validates the current step view before advancing, or calls save on the
 * last page. Back moves come from the toolbar icon or the back key and step back until page 0,
 * where exit is called. Every page change re-runs the action-name, title and subtitle refreshes,
 * so the footer, menu item and header follow the current index.
 */
package com.nornetia.ui.wizard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.SavingViewStateViewPager;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.wizard.WizardStepsFactory;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.ref.WeakReference;

public abstract class WizardActivity extends BaseActivity {

    protected static final String TAG = LogUtils.makeLogTag(WizardActivity.class);

    /**
     * Set once at the start of onCreate; setupAppearance and onCreateOptionsMenu both branch on
     * it, so it must be assigned before either runs.
     */
    private WizardAppearanceType mWizardAppearanceType;
    protected WizardPagerAdapter mViewPagerAdapter;
    /**
     * Gates the save call on the last step: goNextStep only calls save while isClickEnable reports
     * true.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    private MenuItem mItemMenuOverflow;
    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after onCreate, so
     * refreshActionName checks it before use.
     */
    private MenuItem mItemMenuAction;

    @BindView(R.id.root)
    View mRootLayout;
    @BindView(R.id.header_layout)
    protected View mHeaderLayout;
    @BindView(R.id.main_layout)
    protected View mMainLayout;
    @BindView(R.id.dropshadow)
    View mDropShadow;
    @BindView(R.id.intro_layout)
    protected FrameLayout mIntroContainer;
    @BindView(R.id.process_layout)
    protected View mProcessContainer;
    @BindView(R.id.pager)
    protected SavingViewStateViewPager mViewPager;
    @BindView(R.id.step_title)
    protected AppCompatTextView mHeaderTitleTextView;
    @BindView(R.id.step_subtitle)
    protected AppCompatTextView mHeaderSubTitleTextView;
    @BindView(R.id.bottom_bar_buttons)
    protected BottomBarButtonsView mBottomBarButtonsView;
    @BindView(R.id.floating_action_menu)
    protected FloatingActionMenu mFloatingActionButtonView;

    public enum WizardAppearanceType {
        VERSION_1,
        VERSION_2
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWizardAppearanceType = getWizardType();

        // Set appearance
        setupAppearance();

        // Created here but attached to the pager only at the end of onCreate, after setupAdapter
        // has had its chance to configure it.
        mViewPagerAdapter = createAdapter();
        // With a limit of 10, pages up to ten positions on either side of the current one stay
        // instantiated, so lookups through the pager can still reach them.
        mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        // Swiping is disabled, so pages change only through goNextStep, which validates first, or
        // through goPrevStep.
        mViewPager.setIsPagingEnabled(false);

        addBackActionToolbar(R.drawable.ic_close_tb, view -> onBackActionIconToolbar());

        // -1 is the default meaning no intro. A layout id returned by a subclass is shown instead
        // of the process container, and nothing in this class switches the two back.
        if (getIntroLayoutResource() != -1) {
            LayoutInflater lInflater = (LayoutInflater) WizardActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = lInflater.inflate(getIntroLayoutResource(), null);
            if (layout != null) {
                mIntroContainer.addView(layout);
                mIntroContainer.setVisibility(View.VISIBLE);
                mProcessContainer.setVisibility(View.GONE);
            }
        }

        // Placeholder label; refreshActionName below replaces it with getActionName for index 0
        // once setupAdapter has run.
        refreshPersistentFooter(getString(R.string.next));

        mFloatingActionButtonView.setIconAnimated(false);
        setupFloatingButton();
        setupAdapter();

        refreshActionName();

        mViewPager.setAdapter(mViewPagerAdapter);

        refreshStepTitle();
        refreshStepSubTitle();
    }

    /**
     * VERSION_1 shows the header block and pushes the toolbar down by the status bar height.
     * VERSION_2 hides the header, places the main layout one toolbar height below the top with a
     * drop shadow, and asks for the keyboard to show and the window to resize around it.
     */
    private void setupAppearance() {

        // Header layout
        mHeaderLayout.setVisibility(mWizardAppearanceType == WizardAppearanceType.VERSION_1 ? View.VISIBLE : View.GONE);

        // Main layout -->
        if (mWizardAppearanceType == WizardAppearanceType.VERSION_2) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The toolbar height is rounded because margins are whole pixels; for example, 56.4
            // becomes 56.
            params.setMargins(0, Math.round(UIUtils.getToolBarHeight()), 0, 0);
            mMainLayout.setLayoutParams(params);
            mDropShadow.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (mWizardAppearanceType == WizardAppearanceType.VERSION_1) {
            // Reuses the toolbar's existing params, so the cast requires the toolbar to sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getActionBarToolbar().getLayoutParams();
            params.setMargins(0, UIUtils.getStatusBarHeight(), 0, 0);
            getActionBarToolbar().setLayoutParams(params);
        }
    }

    /**
     * The listener reads the current item at click time, so the button always acts on the page
     * showing when it is tapped.
     */
    protected void refreshPersistentFooter(String actionName) {
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, actionName,
                o -> doUserAction(mViewPager.getCurrentItem()));
    }

    protected void onBackActionIconToolbar() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu must contain both menu_action and menu_overflow; a missing item would make the
        // setVisible calls below fail.
        getMenuInflater().inflate(getMenuResId(), menu);

        mItemMenuAction = menu.findItem(R.id.menu_action);
        // The toolbar action mirrors the footer button and is shown only in VERSION_2.
        mItemMenuAction.setVisible(mWizardAppearanceType == WizardAppearanceType.VERSION_2);

        mItemMenuOverflow = menu.findItem(R.id.menu_overflow);
        mItemMenuOverflow.setVisible(isItemMenuOverflowVisible());

        if (mWizardAppearanceType == WizardAppearanceType.VERSION_2) {
            // Menu creation can come after onCreate's refreshActionName, when mItemMenuAction was
            // still null, so the title is set again here.
            refreshActionName();
        }

        onCreateSpecificOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handled items still fall through to super, so the base class sees every selection.
        switch (item.getItemId()) {
            case R.id.menu_action:
                doUserAction(mViewPager.getCurrentItem());
                break;
            case R.id.menu_overflow:
                showOverflowMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private int getMenuResId() {
        return R.menu.menu_wizard;
    }

    protected WizardAppearanceType getWizardType() {
        return WizardAppearanceType.VERSION_1;
    }

    protected void refreshActionName() {
        String actionName = getActionName(mViewPager.getCurrentItem());
        refreshPersistentFooter(actionName);
        if (mItemMenuAction != null) {
            mItemMenuAction.setTitle(actionName);
        }
        applyColorMenuItems();
    }

    /**
     * Called with the current page index after every page change; the result labels both the
     * footer button and the VERSION_2 menu item.
     */
    abstract protected String getActionName(final int index);

    private void refreshStepTitle() {
        String stepTitle = getStepTitle(mViewPager.getCurrentItem());
        // Hiding the view and then fading it in replays the animation on every change, even when
        // the text is unchanged. A null title from the default getStepTitle shows as empty text.
        mHeaderTitleTextView.setVisibility(View.GONE);
        mHeaderTitleTextView.setText(stepTitle);
        UIUtils.fadeInAndShowView(mHeaderTitleTextView, 150);
    }

    private void refreshStepSubTitle() {
        String stepSubTitle = getStepSubTitle(mViewPager.getCurrentItem());
        mHeaderSubTitleTextView.setVisibility(View.GONE);
        mHeaderSubTitleTextView.setText(stepSubTitle);
        UIUtils.fadeInAndShowView(mHeaderSubTitleTextView, 150);
    }

    protected String getStepSubTitle(final int index) {
        return null;
    }

    protected String getStepTitle(final int index) {
        return null;
    }

    protected abstract WizardPagerAdapter createAdapter();

    /**
     * Receives the index of the page showing when the footer button or the menu action was tapped.
     */
    protected abstract void doUserAction(final int index);

    @Override
    public void onBackPressed() {
        // On page 0 the back action leaves the wizard; on any later page it goes back one step.
        if (mViewPager.getCurrentItem() > 0) {
            goPrevStep();
        } else {
            exit();
        }
    }

    /**
     * The cast requires every page view to be a WizardBaseStepView. Returns null when no view is
     * mapped for the current position, which goNextStep checks.
     */
    protected WizardBaseStepView getCurrentStepView() {
        // Looks up the view the adapter instantiated for the current page position.
        return (WizardBaseStepView) mViewPagerAdapter.mViewsByPosition.get(mViewPager.getCurrentItem());
    }

    /**
     * Searches only the children currently attached to the pager, so a page that is not
     * instantiated is logged and returned as null.
     */
    protected WizardBaseStepView getStepViewById(final int viewId) {
        WizardBaseStepView view = (WizardBaseStepView) mViewPager.findViewById(viewId);
        if (view == null) {
            LogUtils.LOGE(TAG, "Impossible to retrieve view by ID=" + viewId);
        }
        return view;
    }

    protected void setupAdapter() {
    }

    protected void setupFloatingButton() {
    }

    /**
     * Worked example with 3 pages: on page 1 with a valid step, it moves to page 2 and refreshes
     * the labels. On page 2, the check 2 < 2 fails, so it calls save instead. An invalid step
     * stays in place and shows its error message.
     */
    protected void goNextStep() {
        WizardBaseStepView stepView = getCurrentStepView();
        if (stepView != null) {
            hideKeyboard();
            if (stepView.isValidStep()) {
                if (mViewPager.getCurrentItem() < mViewPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    // The current step view is read again after setCurrentItem, so it is the new
                    // page that receives focus.
                    getCurrentStepView().setFocus(this);
                    refreshActionName();
                    refreshStepTitle();
                    refreshStepSubTitle();
                } else {
                    if (mMultiClicksFilter.isClickEnable()) {
                        save();
                    }
                }
                // Also runs on the last step and swaps the close icon for an up arrow; goToStep
                // restores the close icon only on reaching page 0.
                this.setNavigationActionToolbar(R.drawable.ic_up_tb);
            } else {
                showError(getValidationErrorMessage(stepView));
            }
        } else {
            LogUtils.LOGE(TAG, "Impossible to retrieve current view!");
        }
    }

    private void hideKeyboard() {
        // Posted on the pager with a 250 ms delay, so the keyboard is hidden after the calling
        // method has returned.
        mViewPager.postDelayed(() -> UIUtils.hideKeyboard(mViewPager, WizardActivity.this), 250);
    }

    protected void showKeyboard() {
        UIUtils.showKeyboard(mViewPager, this);
    }

    // Falls back to the generic message when the step gives none
    private String getValidationErrorMessage(final WizardBaseStepView stepView) {
        String message = stepView != null ? stepView.getValidationErrorMessage() : null;
        return TextUtils.isEmpty(message) ? getString(R.string.wizard_step_validation_error) : message;
    }

    protected abstract void save();

    private void goPrevStep() {
        hideKeyboard();
        // Repeats onBackPressed's check; if this is reached on page 0, it only hides the keyboard.
        if (mViewPager.getCurrentItem() > 0) {
            goToStep(mViewPager.getCurrentItem() - 1);
        }
    }

    private void goToStep(final int index) {
        mViewPager.setCurrentItem(index, true);
        refreshActionName();
        refreshStepTitle();
        refreshStepSubTitle();
        // Only index 0 resets the icon; other indices keep the up arrow that goNextStep set.
        if (index == 0) {
            this.setNavigationActionToolbar(R.drawable.ic_close_tb);
        }

    }

    private void onCreateSpecificOptionsMenu(final Menu menu) {
    }

    protected void showError(final String message) {
        showTipMessage(message, 1);
    }

    protected void showOverflowMenu() {
    }

    protected boolean isItemMenuOverflowVisible() {
        return false;
    }

    private int getOffscreenPageLimit() {
        return 10;
    }

    protected int getIntroLayoutResource() {
        return -1;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wizard;
    }

    /**
     * The adapter is an inner class so it can reach mViewPager, which saves and restores each
     * page's view state as pages are created and destroyed.
     */
    public abstract class WizardPagerAdapter extends PagerAdapter {

        /**
         * Held weakly so the adapter does not keep the context alive; getContext returns null once
         * the context has been collected.
         */
        final WeakReference<Context> mContext;
        /**
         * Holds the last container passed to instantiateItem; it stays null until the first page
         * is built, and until then both lookup methods return null.
         */
        private ViewGroup mCollection;
        /**
         * Maps each page position to its live view: entries are added in instantiateItem and
         * removed in destroyItem.
         */
        private final SparseArray<View> mViewsByPosition = new SparseArray<>();

        public WizardPagerAdapter(final Context context) {
            this.mContext = new WeakReference<>(context);
        }

        protected Context getContext() {
            return mContext.get();
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, final int position) {
            View view = instantiateView(position);
            mCollection = collection;
            // Restores any state saved for this position before the view is added to the
            // container.
            mViewPager.restoreViewState(position, view);
            collection.addView(view);
            mViewsByPosition.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup collection, final int position, final Object view) {
            collection.removeView((View) view);
            // Saves the state after removal, keyed by position, so a later instantiateItem for the
            // same position can restore it.
            mViewPager.saveViewState(position, (View) view);
            // Removes the entry only if it still maps to this view, so a newer view already stored
            // for the position is kept.
            if (mViewsByPosition.get(position) == view) {
                mViewsByPosition.remove(position);
            }
        }

        public View findViewById(final int viewId) {
            if (mCollection != null) {
                return mCollection.findViewById(viewId);
            } else {
                return null;
            }
        }

        public View getViewFromPosition(final int position) {
            if (mCollection != null) {
                // Indexes the container's children in the order they were added, which is not
                // necessarily the page position.
                return mCollection.getChildAt(position);
            } else {
                return null;
            }
        }

        protected abstract View instantiateView(final int position);

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Each page's key object is its view itself, as returned by instantiateItem.
            return view == object;
        }
    }

    /**
     * Takes the page count and item positions from a WizardStepsFactory; with no factory set, the
     * wizard has zero pages.
     */
    public abstract class FactoryWizardPagerAdapter extends WizardPagerAdapter {

        protected WizardStepsFactory mFactory;

        public WizardStepsFactory getFactory() {
            return mFactory;
        }

        public FactoryWizardPagerAdapter(final Context context) {
            super(context);
        }

        /**
         * Links the factory back to this adapter, then notifies the pager so it re-reads the count
         * and positions. Passing null clears the factory and drops the count to 0.
         */
        public void setWizardStepsFactory(final WizardStepsFactory factory) {
            mFactory = factory;

            if (factory != null) {
                factory.setAdapter(this);
            }

            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(final Object object) {
            if (mFactory != null) {
                return mFactory.getItemPosition(object);
            } else {
                // Without a factory, PagerAdapter's default reports POSITION_UNCHANGED for every
                // object.
                return super.getItemPosition(object);
            }
        }

        @Override
        public int getCount() {
            return mFactory != null ? mFactory.getCount() : 0;
        }
    }
}
