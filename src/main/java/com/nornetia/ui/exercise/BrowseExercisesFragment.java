/*
 * Hosts the tabbed exercise browser. Its arguments carry an optional marshalled ExercisesContext
 * and an alternatives flag, which onViewCreated decodes into mWithAlternativeExercises before the
 * base tab setup runs. That flag and HelpUtils.isPremiumEnabled() together decide how many pages
 * ExercisesViewPagerAdapter builds, what sits at position 3, the tab styling and the starting
 * page. The header and the footer button post events on the EventBus. This fragment reacts by
 * syncing the selection header and the bottom add button, by switching pages, or by leaving
 * through exit() when exercises are added or replaced, or when the training is force-cancelled.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.TypeFilterItems;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.ItemStaticHeaderListMentionAdapter;
import com.nornetia.ui.base.BaseTabFragment;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.GoMainExercisesExplorerPageEvent;
import com.nornetia.ui.event.OnFilterItemsChangedEvent;
import com.nornetia.ui.event.ReplaceTrainingPartExerciseEvent;
import com.nornetia.ui.event.SelectExerciseEvent;
import com.nornetia.ui.exercise.wizard.ExerciseWizardActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.list.stickyheader.HeaderListMentionsView;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.makeLogTag;

public class BrowseExercisesFragment extends BaseTabFragment {

    private static final String TAG = makeLogTag(BrowseExercisesFragment.class);

    public static final String NAME = "BrowseExercisesFragment";

    // VARS TOOLBAR

    private MenuItem mItemMenuAddExercise;

    // VARS VIEW_PAGER

    private ExercisesContext mExerciseContext = null;
    /**
     * Read from the is_alternatives_locked argument and passed on unchanged to the alternative
     * list tab, where it decides whether the alternatives request is sent at all.
     */
    private boolean mIsAlternativesUnlocked;
    /**
     * True only when there is a context whose isToReplace() holds and premium is enabled or
     * alternatives are unlocked; it adds the alternative tab and opens the pager on it.
     */
    private boolean mWithAlternativeExercises;

    /**
     * Both menu actions go through isClickEnable(), so repeated taps on them are filtered by one
     * shared instance.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    // MARKS - CONSTRUCTORS

    public static Bundle createBundle() {
        // Default arguments: the flag is false and there is no context, so there is no alternative
        // tab, no multi-selection header and no footer button.
        return createBundle(false, null);
    }

    public static Bundle createBundle(boolean isAlternativesLocked, ExercisesContext exercisesContext) {
        Bundle b = new Bundle();
        b.putBoolean("is_alternatives_locked", isAlternativesLocked);
        if (exercisesContext != null) {
            // The context travels as a marshalled byte array under exercise_ctx; when it is null
            // the key is left out, and onViewCreated checks for it with containsKey.
            b.putByteArray("exercise_ctx", ParcelableUtils.marshall(exercisesContext));
        }
        return b;
    }

    public static BrowseExercisesFragment newInstance(Bundle arguments) {
        BrowseExercisesFragment fragment = new BrowseExercisesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // MARKS - LIFE CYCLE

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // An absent key leaves mExerciseContext null, which turns off every context-dependent
        // branch in this class.
        if (b.containsKey("exercise_ctx")) {
            mExerciseContext = ParcelableUtils.unmarshall(b.getByteArray("exercise_ctx"), ExercisesContext.CREATOR);
        }
        mIsAlternativesUnlocked = b.getBoolean("is_alternatives_locked", false);
        // Computed before super.onViewCreated, because setupSlidingTabs, getOffscreenPageLimit and
        // the adapter's getCount all read it. Example: a replace context with premium disabled but
        // alternatives unlocked gives true; with neither, it is false even when replacing.
        mWithAlternativeExercises = mExerciseContext != null && mExerciseContext.isToReplace() && (HelpUtils.isPremiumEnabled() || mIsAlternativesUnlocked);
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.main_menu_item_coach));
        setSubtitle(getString(R.string.browse_exercises));

        // TOOLBAR
        setHasOptionsMenu(true);
        // When alternatives are shown, the pager opens on the last page, which is then the
        // alternative list. With premium on, getCount is 5 and index 4 is the alternative page;
        // with premium off, it is 4 and index 3 takes the alternative branch of getItem.
        mViewPager.setCurrentItem(mWithAlternativeExercises ? getAdapter().getCount() - 1 : 0);
    }

    @Override
    protected void setupSlidingTabs() {
        // The base styling applies when premium or alternatives add tabs. Otherwise only Discover,
        // Recent and Favorite exist, and the tabs use the plain text layout spread evenly, without
        // the base setup.
        if (HelpUtils.isPremiumEnabled() || mWithAlternativeExercises) {
            super.setupSlidingTabs();
        } else {
            mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
            mSlidingTabs.setDistributeEvenly(true);
        }
    }

    @Override
    protected int getOffscreenPageLimit() {
        // Returns 5 with alternatives and 4 without. getCount never exceeds this value, so the
        // pager keeps every page alive instead of recreating lists on each swipe.
        return ExercisesViewPagerAdapter.BROWSE_EXERCISE_FRAGMENT_COUNT + (mWithAlternativeExercises ? 0 : -1);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // The child fragment manager ties the pages' lifecycle to this fragment.
        return new ExercisesViewPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected View getMainHeaderView() {
        // Only multi-selection contexts get the mention header; otherwise the inherited
        // mStaticMainHeader is returned as it is.
        if (mExerciseContext != null && mExerciseContext.multiSelection) {
            mStaticMainHeader = new HeaderListMentionsView(getContext());
            ((HeaderListMentionsView) mStaticMainHeader).setDefaultTitle(getString(R.string.no_selected_exercise));
            ((HeaderListMentionsView) mStaticMainHeader).setOnMentionListener(new ItemStaticHeaderListMentionAdapter.ItemStaticHeaderListMentionListener() {
                @Override
                public void close(CustomMentionable mention) {
                    // Closing a chip deselects the exercise and posts SelectExerciseEvent tagged
                    // with this fragment's own mUniqueId. The handler below then updates the
                    // context and the footer but skips calling setMention on the header again.
                    ExercisePreview exercisePreview = (ExercisePreview) mention;
                    exercisePreview.setSelected(false);
                    EventBus.getDefault().post(new SelectExerciseEvent(mUniqueId, exercisePreview));
                }

                @Override
                public void open(CustomMentionable mention) {
                    // Opens the exercise detail screen with the same context and the type filter
                    // ids currently checked in a new TypeFilterItems.
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE,
                            ExerciseForm.createBundle((ExercisePreview) mention, mExerciseContext, new TypeFilterItems().getItemIdChecked())));
                }
            });
        }
        return mStaticMainHeader;
    }

    private void refreshItemsMenu() {
        if (mItemMenuAddExercise != null) {
            // The add action is visible only for non-professional users while premium is enabled;
            // the null check covers calls made before the menu is inflated.
            mItemMenuAddExercise.setVisible(!User.getLoggedUser().isProfessional() && HelpUtils.isPremiumEnabled());
        }
    }

    // MARKS - EVENTS

    @Subscribe
    public void onEvent(ReplaceTrainingPartExerciseEvent event) {
        // Adding or replacing ends the browse flow, including when the event comes from this
        // fragment's own footer button.
        exit();
    }

    @Subscribe
    public void onEvent(AddTrainingPartExercisesEvent event) {
        exit();
    }

    @Subscribe
    public void onEvent(SelectExerciseEvent event) {
        LOGD(TAG, "SelectExerciseEvent received:");
        if (mExerciseContext != null) {
            // refreshExercise updates the context's selection and reports whether the exercise was
            // already selected; the header shows the mention only when it was not.
            boolean isAlreadySelected = mExerciseContext.refreshExercise(event.mExercise);
            // Events carrying this fragment's own mUniqueId come from the header's close callback,
            // so the header is synced only for selections made elsewhere.
            if (mExerciseContext.multiSelection && event.mUniqueId != mUniqueId) {
                ((HeaderListMentionsView) mStaticMainHeader).setMention(event.mExercise, !isAlreadySelected);
            }
        }
        // Runs even without a context; refreshPersistentFooter then changes nothing.
        refreshPersistentFooter();
    }

    private void refreshPersistentFooter() {
        if (mExerciseContext != null && mExerciseContext.multiSelection) {
            // Example: 1 new exercise shows add_this_exercise. 3 formats add_these_n_exercises
            // with 3 and the lowercased plural of nb_exercises. 0 hides the bar.
            int nbExercises = mExerciseContext.getNbNewExercises();
            if (nbExercises > 0) {
                String nbExercisesStr = nbExercises == 1 ?
                        getString(R.string.add_this_exercise)
                        :
                        getString(R.string.add_these_n_exercises, nbExercises, getResources().getQuantityString(R.plurals.nb_exercises, nbExercises).toLowerCase());
                // The button posts AddTrainingPartExercisesEvent with the whole context, which
                // this fragment also receives and answers with exit().
                addPersistentButton(R.id.bottom_bar_generic_button, nbExercisesStr, v -> EventBus.getDefault().post(new AddTrainingPartExercisesEvent(mExerciseContext)));
                mBottomBarButtonsView.setVisibility(View.VISIBLE);
            } else {
                mBottomBarButtonsView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        // Only updates for the training this context belongs to are handled, and only a forced
        // cancellation closes the browser.
        if (mExerciseContext != null && mExerciseContext.trainingId.equals(event.mTraining.getId())) {
            LOGD(TAG, "UpdateTrainingEventJob received #" + event.mTraining.getId());
            if (event.mForcedCancelTraining) {
                exit();
            }
        }
    }

    @Subscribe
    public void onEvent(GoMainExercisesExplorerPageEvent event) {
        LOGD(TAG, "GoMainExercisesExplorerPageEvent received:");
        // Returns to the first page, the Discover list.
        mViewPager.setCurrentItem(0);
    }

    @Subscribe
    public void onEvent(OnFilterItemsChangedEvent event) {
        LOGD(TAG, "OnFilterItemsChangedEvent received:");
    }

    // MARKS - MENU

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_browse_exercises, menu);
        mItemMenuAddExercise = menu.findItem(R.id.menu_add);
        refreshItemsMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add: {
                // Both actions return true even when the click filter drops the tap, so the menu
                // event still counts as handled.
                if (mMultiClicksFilter.isClickEnable()) {
                    // The wizard receives the current context, which is null with default
                    // arguments.
                    UIUtils.startActivityFade(getActivity(), ExerciseWizardActivity.newInstance(mExerciseContext));
                }
                return true;
            }
            case R.id.menu_search: {
                if (mMultiClicksFilter.isClickEnable()) {
                    // Search opens with a bundle built for BrowseExercisesListBySearchFragment
                    // that carries the same context.
                    UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.EXERCISE, BrowseExercisesListBySearchFragment.createBundle(mExerciseContext)));
                }
                return true;
            }
            default:
                return false;
        }
    }

    // MARKS - ADAPTER

    class ExercisesViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        /**
         * Maximum page count; getCount and getOffscreenPageLimit subtract from it.
         */
        static final int BROWSE_EXERCISE_FRAGMENT_COUNT = 5;

        ExercisesViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Example: with premium and alternatives both on, there are 5 pages; with either one
            // off, 4; with both off, 3 (Discover, Recent, Favorite).
            return BROWSE_EXERCISE_FRAGMENT_COUNT + (mWithAlternativeExercises ? 0 : -1) + (HelpUtils.isPremiumEnabled() ? 0 : -1);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return BrowseExercisesListByDiscoverFragment.newInstance(position, mExerciseContext);
                case 1:
                    return BrowseExercisesListByRecentFragment.newInstance(position, mExerciseContext);
                case 2:
                    return BrowseExercisesListByFavoriteFragment.newInstance(position, mExerciseContext);
                case 3:
                    // Position 3 is the Mine list when premium is enabled. Without premium, the
                    // page exists only with alternatives, and then it holds the alternative list.
                    return HelpUtils.isPremiumEnabled() ? BrowseExercisesListByMineFragment.newInstance(position, mExerciseContext) :
                            BrowseExercisesListByAlternativeFragment.newInstance(position, mExerciseContext, mIsAlternativesUnlocked);
                case 4:
                    // Reached only when premium and alternatives are both on, since getCount is 5
                    // only then.
                    return BrowseExercisesListByAlternativeFragment.newInstance(position, mExerciseContext, mIsAlternativesUnlocked);
                default:
                    return null;
            }
        }

        @Override
        public String getPageTitle(int position) {
            switch (position) {
                case 0:
                    return MyApplication.getInstance().getString(R.string.browse_by_discover);
                case 1:
                    return MyApplication.getInstance().getString(R.string.browse_by_recent);
                case 2:
                    return MyApplication.getInstance().getString(R.string.browse_by_favorite);
                case 3:
                    // Titles mirror getItem's choice for each position, so a change to one switch
                    // must be matched in the other.
                    return HelpUtils.isPremiumEnabled() ? MyApplication.getInstance().getString(R.string.browse_by_mine_exercises) : MyApplication.getInstance().getString(R.string.browse_by_alternative);
                case 4:
                    return MyApplication.getInstance().getString(R.string.browse_by_alternative);
                default:
                    return null;
            }
        }
    }
}
