/*
 * Builds a menu of seven body-data category buttons for one user. Each button, when the shared
 * click filter allows it, opens that user's list, chart or exercise statistics. The user comes
 * from a marshalled copy in the arguments, or from the logged user when none was passed. On first
 * creation, a requested COMPOSITION or MEASUREMENTS category opens its list at once. On view
 * creation it posts a CloseActivitiesEvent carrying its own id, so that other receiving instances
 * with the same NAME exit. The scale menu item is shown only when a stored scale connector can be
 * read, and it is rechecked each time the menu is rebuilt.
 */
package com.nornetia.ui.author.user.body;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.provider.dao.DaoChipSeaScale;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.statistics.diet.DietChartActivity;
import com.nornetia.ui.statistics.exercise.StatisticExercisesListFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ButtonBodyDataCategory;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BodyDataCategoriesFragment extends BaseFragment {
    public static final String TAG = LogUtils.makeLogTag(BodyDataCategoriesFragment.class);
    public static final String NAME = "BodyDataCategoriesFragment";

    private static final String BUNDLE_KEY_CATEGORY = "category";

    /**
     * Categories travel through the arguments as ordinals (DEFAULT 0, MEASUREMENTS 1, SLEEP 2,
     * STRESS 3, COMPOSITION 4 and so on), so reordering these constants changes what stored values
     * mean.
     */
    public enum Category {
        DEFAULT, MEASUREMENTS, SLEEP, STRESS, COMPOSITION, NUTRITION, ACTIVITIES, EXERCISES;

        /**
         * Matches by ordinal with a linear scan and returns null for any value outside 0 to 7; for
         * example 8 gives null.
         */
        public static Category fromInteger(int value) {
            for (Category category : values()) {
                if (category.ordinal() == value) {
                    return category;
                }
            }
            return null;
        }
    }

    @BindView(R.id.measurements)
    ButtonBodyDataCategory mMeasurementsButton;
    @BindView(R.id.sleep)
    ButtonBodyDataCategory mSleepButton;
    @BindView(R.id.stress)
    ButtonBodyDataCategory mStressButton;
    @BindView(R.id.composition)
    ButtonBodyDataCategory mCompositionButton;
    @BindView(R.id.nutrition)
    ButtonBodyDataCategory mNutritionButton;
    @BindView(R.id.activity)
    ButtonBodyDataCategory mActivityButton;
    @BindView(R.id.exercises)
    ButtonBodyDataCategory mExercisesButton;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    private UserCompact mUser;

    /**
     * DEFAULT matches no case in the launch switch, so a bundle built this way only shows the
     * buttons.
     */
    public static Bundle createBundle(UserCompact user) {
        return createBundle(user, Category.DEFAULT);
    }

    /**
     * The user is copied into a new UserCompact and stored as marshalled bytes under
     * "user_preview". A null user leaves that key absent, which makes onViewCreated fall back to
     * the logged user.
     */
    public static Bundle createBundle(UserCompact user, Category category) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_CATEGORY, category.ordinal());

        if (user != null) {
            bundle.putByteArray("user_preview", ParcelableUtils.marshall(new UserCompact(user)));
        }

        return bundle;
    }

    /**
     * The arguments must contain the category key written by createBundle, because onViewCreated
     * reads them without checking for a missing bundle.
     */
    public static BodyDataCategoriesFragment newInstance(Bundle arguments) {
        BodyDataCategoriesFragment fragment = new BodyDataCategoriesFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted before anything else. The event carries this instance's mUniqueId, so onEvent
        // here ignores its own post while other instances close.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, new String[]{NAME}));

        final Bundle arguments = getArguments();
        // getInt returns 0 when the key is absent, which maps to DEFAULT.
        final Category category = Category.fromInteger(arguments.getInt(BUNDLE_KEY_CATEGORY));

        if (arguments.containsKey("user_preview")) {
            mUser = ParcelableUtils.unmarshall(arguments.getByteArray("user_preview"),
                    UserCompact.CREATOR);
        } else {
            mUser = User.getLoggedUser();
        }

        setHasOptionsMenu(true);

        setTitle(getString(isFromMainActivity() ? R.string.main_menu_item_stats :
                R.string.body_data_and_stats));

        mMeasurementsButton.setText(getString(R.string.measurements));
        mMeasurementsButton.setIcon(R.drawable.ic_body_data_measurements,
                ContextCompat.getColor(getContext(), R.color.blue));
        // Every button checks the same filter instance, so the filter decides for taps across all
        // buttons together, not for each button separately. mUser is read when the click happens,
        // not when the listener is set.
        mMeasurementsButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.MEASUREMENTS),
                                mUser.getAuthorFullName(), null));
            }
        });
        mMeasurementsButton.setVisibility(View.VISIBLE);

        mSleepButton.setText(getString(R.string.sleep));
        mSleepButton.setIcon(R.drawable.ic_body_data_sleep,
                ContextCompat.getColor(getContext(), R.color.grey));
        mSleepButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.SLEEP),
                                mUser.getAuthorFullName(), null));
            }
        });
        mSleepButton.setVisibility(View.VISIBLE);

        mStressButton.setText(getString(R.string.stress_level));
        mStressButton.setIcon(R.drawable.ic_body_data_stress,
                ContextCompat.getColor(getContext(), R.color.red));
        mStressButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.STRESS),
                                mUser.getAuthorFullName(), null));
            }
        });
        mStressButton.setVisibility(View.VISIBLE);

        mCompositionButton.setText(getString(R.string.body_composition));
        mCompositionButton.setIcon(R.drawable.ic_body_data_composition,
                ContextCompat.getColor(getContext(), R.color.purple));
        mCompositionButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.COMPOSITION),
                                mUser.getAuthorFullName(), null));
            }
        });
        mCompositionButton.setVisibility(View.VISIBLE);

        mNutritionButton.setText(getString(R.string.nutrition));
        mNutritionButton.setIcon(R.drawable.ic_body_data_nutrition,
                ContextCompat.getColor(getContext(), R.color.green));
        // Nutrition opens DietChartActivity directly instead of the generic body-data list that
        // the other list buttons use.
        mNutritionButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        DietChartActivity.newInstance(DietChartActivity.createBundle(mUser.id)));
            }
        });
        mNutritionButton.setVisibility(View.VISIBLE);

        // The label depends on a white-label flag, but the click target is the ACTIVITY list
        // either way.
        mActivityButton.setText(getString(HelpUtils.isLbcTrainingWhiteLabel() ? R.string.nb_steps :
                R.string.activity));
        mActivityButton.setIcon(R.drawable.ic_body_data_activities,
                ContextCompat.getColor(getContext(), R.color.orange));
        mActivityButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.ACTIVITY),
                                mUser.getAuthorFullName(), null));
            }
        });
        mActivityButton.setVisibility(View.VISIBLE);

        mExercisesButton.setText(getString(R.string.exercises));
        mExercisesButton.setIcon(R.drawable.ic_fitness,
                ContextCompat.getColor(getContext(), R.color.brown));
        // Exercises opens the exercise statistics list, titled with fixed statistics strings
        // instead of the user's name.
        mExercisesButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.STATS_EXERCISES,
                                StatisticExercisesListFragment.createBundle(mUser.id),
                                getString(R.string.main_menu_item_statistics),
                                getString(R.string.stats_per_exercises)));
            }
        });
        mExercisesButton.setVisibility(View.VISIBLE);

        // When savedInstanceState is present, DEFAULT is switched on instead, so recreation does
        // not reopen a list that was already launched. For example, createBundle(user,
        // Category.COMPOSITION) stores 4, and the first creation then opens the composition list.
        // SLEEP and the other categories match no case and only show the buttons.
        switch (savedInstanceState == null ? category : Category.DEFAULT) {
            case COMPOSITION:
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.COMPOSITION),
                                mUser.getAuthorFullName(), null));
                break;
            case MEASUREMENTS:
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                                BodyDataListFragment.createBundle(mUser.id,
                                        BodyDataListFragment.BodyDataType.MEASUREMENTS),
                                mUser.getAuthorFullName(), null));
                break;
        }
    }

    /**
     * Set in onCreateOptionsMenu. refreshItemsMenu dereferences it, so it must not run before the
     * menu is inflated.
     */
    private MenuItem mItemMenuScale;

    @Override
    protected int getLayoutResource() {
        // The same isFromMainActivity check also picks the title in onViewCreated, so layout and
        // title change together.
        return (isFromMainActivity() ? R.layout.fragment_body_data_categories_home :
                R.layout.fragment_body_data_categories);
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        // A matching NAME alone is not enough; the id comparison keeps the instance that posted
        // the event alive.
        if (event.find(NAME) && event.mUniqueId != mUniqueId) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");

            exit();
        }
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, and that rereads the scale
     * connector file.
     */
    @Override
    public void onResume() {
        super.onResume();
        // the scale may have been forgotten on its page meanwhile
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_body_data_categories, menu);

        mItemMenuScale = menu.findItem(R.id.menu_scale);

        // Must come after findItem, because refreshItemsMenu writes to mItemMenuScale.
        refreshItemsMenu();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_scale) {
            // The connector is read again here instead of being cached from refreshItemsMenu, so
            // the form receives the current stored state.
            ItemConnector connector = (ItemConnector) ReadWriteFileJob.readFile(new DaoChipSeaScale());
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CHIPSEA_SCALE_CONNECTOR,
                    ConnectorForm.createBundle(connector)));
        }

        // Returns true for every item, so this fragment consumes all menu selections, including
        // ids it does not handle.
        return true;
    }

    private void refreshItemsMenu() {
        // The scale item is visible exactly when reading the stored connector yields a non-null
        // object.
        ItemConnector chipSeaScale = ((ItemConnector) ReadWriteFileJob
                .readFile(new DaoChipSeaScale()));
        mItemMenuScale.setVisible(chipSeaScale != null);
    }
}
