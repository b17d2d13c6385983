/*
 * Lists items of many kinds, loaded page by page from a url taken from the arguments, and opens
 * the matching screen when one is tapped. sendRequest takes either the next-page url or the first
 * url and adds the user's filter choices as parameters. Each response passes through keepFilters,
 * then preTreatResponseData, which drops null items and swaps the row adapter when the page holds
 * sections, and then goes to the base class's treatResponse. Taps are routed by item type, passing
 * the day and meal type from the arguments along. Event bus events either reload the list or just
 * redraw it.
 */
package com.nornetia.ui.generic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.form.FormJob;
import com.nornetia.jobs.nutrition.RecipeJob;
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.DataList;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FilterSection;
import com.nornetia.model.filter.FiltersList;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.generic.ItemClub;
import com.nornetia.model.generic.ItemRequestContents;
import com.nornetia.model.generic.Section;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.adapter.generic.ItemAbstractAdapter;
import com.nornetia.ui.adapter.generic.ItemSectionAdapter;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.club.RequestContentsFragment;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.booking.BookingForm;
import com.nornetia.ui.event.OnFiltersChangedEvent;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.event.RefreshLiveUpdatedEvent;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.filter.FiltersListFragment;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.nutritionplan.NutritionPlanForm;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.recipe.RecipeForm;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingVideoClassRunnerActivity;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of any kind (workouts, programs, recipes, plans...) listed page by page from the url given
 * in the arguments. A tap opens the item; with a day given (from a diary or calendar), the item
 * opens for that day.
 */
public class GenericItemsListFragment extends BaseListFragment<GenericItem> implements ItemSectionAdapter.ItemSectionListener {

    public static final String NAME = "GenericItemsListFragment";

    /**
     * Log tag for failed requests.
     */
    private static final String TAG = LogUtils.makeLogTag(GenericItemsListFragment.class);

    private static final String BUNDLE_KEY_URL = "url";
    private static final String BUNDLE_KEY_DATE = "date";
    /**
     * The meal type travels as its enum ordinal.
     */
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";

    /**
     * The first page's url; reloadData replaces it.
     */
    private String mUrl;
    /**
     * Passed on to the workout, program, training and recipe screens and to the lists opened from
     * sections.
     */
    private String mDate;
    /**
     * Stays null unless the arguments carry a meal type.
     */
    private MealType mMealType;
    /**
     * The filters the backend sends with the list, with the user's choices; null while it sent
     * none.
     */
    private FiltersList mFiltersList;
    /**
     * Null until the menu is created, and it stays null when the filter menu is disabled.
     */
    private MenuItem mFiltersMenuItem;

    /**
     * Rows of the list: an ItemSectionAdapter when the items are sections (a page of sections,
     * as the dashboard), else an ItemAbstractAdapter (one card an item).
     */
    @SuppressWarnings("rawtypes")
    protected HFRecyclerViewAdapter mItemAdapter;
    /**
     * Keeps the same request from being sent again too soon.
     */
    protected MultiWSCallsFilter mMultiWSCallsFilter;

    /**
     * @param url  first page of the items
     * @param date day the items are opened for (server format), null for none
     */
    public static Bundle createBundle(String url, String date) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_URL, url);
        bundle.putString(BUNDLE_KEY_DATE, date);
        return BaseListFragment.createBundle(bundle, false);
    }

    /**
     * @param mealType meal of the day the recipes are for
     */
    public static Bundle createBundle(String url, String date, MealType mealType) {
        Bundle bundle = createBundle(url, date);
        // The key is left out when there is no meal type, and its absence is how onViewCreated
        // knows that; storing the ordinal ties saved bundles to the order of the MealType
        // constants.
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.ordinal());
        }
        return bundle;
    }

    public static GenericItemsListFragment newInstance(Bundle bundle) {
        GenericItemsListFragment fragment = new GenericItemsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments every field stays null and the list has no url.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        mUrl = bundle.getString(BUNDLE_KEY_URL);
        mDate = bundle.getString(BUNDLE_KEY_DATE);
        if (bundle.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            // Turns the stored ordinal back into its constant, e.g. ordinal 2 gives the third
            // MealType.
            mMealType = MealType.values()[bundle.getInt(BUNDLE_KEY_MEAL_TYPE)];
        }

        // The arguments are read before the base class sets the view up, so the fields are already
        // set during that setup.
        super.onViewCreated(view, savedInstanceState);

        // Subclasses may supply their own filter through createMultiWSCallsFilter.
        mMultiWSCallsFilter = createMultiWSCallsFilter();
        // The options menu is on when the screen has its own menu or shows the filter menu.
        setHasOptionsMenu(withOptionsMenu() || genericMenuEnabled());

        setupList();
        // Starts with one card per row; the first page that holds a section switches to the
        // section adapter.
        setItemAdapter(false);

        // Subclasses may skip this first load by returning false.
        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    /**
     * Puts the adapter that fits the items on the list (kept when it already fits).
     */
    private void setItemAdapter(boolean sections) {
        // The current adapter is kept when it already matches: a second page of plain cards leaves
        // the card adapter in place, while a page holding a section after plain cards builds a
        // section adapter.
        boolean hasSections = mItemAdapter instanceof ItemSectionAdapter;
        if (mItemAdapter != null && hasSections == sections) {
            return;
        }
        // Both adapters are given the shared mDataList and this fragment as their tap listener.
        mItemAdapter = sections
                ? new ItemSectionAdapter(mUniqueId, getContext(), mDataList, this)
                // One card a row.
                : new ItemAbstractAdapter(mUniqueId, mDataList, -1, false, this, getContext());
        // The adapter is set only when the list view is a PagingRecyclerView.
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemAdapter);
        }
    }

    protected MultiWSCallsFilter createMultiWSCallsFilter() {
        return new MultiWSCallsFilter();
    }

    /**
     * True when the screen has its own menu.
     */
    protected boolean withOptionsMenu() {
        return false;
    }

    /**
     * False when the screen shows no filter menu.
     */
    protected boolean genericMenuEnabled() {
        return true;
    }

    /**
     * Called when the filters are cleared.
     */
    protected void resetFiltersView() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (genericMenuEnabled()) {
            // The visibility is set at once because the filters may have arrived before the menu
            // was created.
            inflater.inflate(R.menu.menu_generic_items, menu);
            mFiltersMenuItem = menu.findItem(R.id.menu_filters);
            refreshFiltersMenuItem();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filters) {
            // Opens the filters only when some came with the list; the unique id comes back in
            // OnFiltersChangedEvent, so only this list reloads.
            if (mMultiClicksFilter.isClickEnable() && mFiltersList != null) {
                startGenericActivity(GenericActivity.GenericType.FILTERS_LIST, FiltersListFragment.createBundle(mUniqueId, mFiltersList));
            }
            // The tap is consumed even when nothing opens.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu offers the filters once the list came with some.
     */
    private void refreshFiltersMenuItem() {
        if (mFiltersMenuItem != null) {
            // Hidden when the backend sent no filters or an empty set.
            mFiltersMenuItem.setVisible(mFiltersList != null && !mFiltersList.isEmpty());
        }
    }

    /**
     * The first filters the list comes with are kept: later pages are already filtered by the
     * user's choices.
     */
    private void keepFilters(GenericItemsList genericItemsList) {
        // Once set, by a response or by the filters screen, the filters are not replaced by later
        // responses.
        if (mFiltersList == null && genericItemsList != null && genericItemsList.filters != null) {
            mFiltersList = genericItemsList.filters;
            refreshFiltersMenuItem();
        }
    }

    /**
     * One parameter a section with chosen filters: the section id, and the chosen ids joined by
     * "|" as the other filtered lists send them (FilterItemsBuilder).
     */
    private List<UrlParameter> getFiltersParameters() {
        List<UrlParameter> parameters = new ArrayList<>();
        if (mFiltersList != null) {
            // For a section "level" whose filters a and c are chosen (isDefault) and b is not,
            // this loop gives the parameter level=a|c; a section with nothing chosen adds no
            // parameter.
            for (FilterSection section : mFiltersList) {
                StringBuilder value = new StringBuilder();
                for (Filter filter : section.items) {
                    if (filter.isDefault) {
                        if (value.length() > 0) {
                            value.append('|');
                        }
                        value.append(filter.id);
                    }
                }
                if (value.length() > 0) {
                    parameters.add(new UrlParameter(section.id, value.toString()));
                }
            }
        }
        return parameters;
    }

    /**
     * Shows the items of another url.
     */
    protected void reloadData(String url) {
        // Ignored when the fragment is detached or the url is empty, so the old list stays.
        if (isAdded() && !TextUtils.isEmpty(url)) {
            mUrl = url;
            loadDataBySwipe();
        }
    }

    @Override
    protected void notifyAdapter() {
        // Null before onViewCreated builds it.
        if (mItemAdapter != null) {
            mItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Later pages follow the next-page url; the first page uses mUrl.
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : mUrl;
        if (TextUtils.isEmpty(url)) {
            // Without a url the load ends with no data and no request is sent.
            treatResponse(null, null);
            return;
        }
        // The filter parameters are rebuilt for every request, so each page, next pages included,
        // carries the current choices.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getGenericItemsList(
                new RestApiBrowse.OnGetGenericItemsListListener() {
                    @Override
                    public void onResult(Pagination pagination, GenericItemsList genericItemsList) {
                        // Responses that arrive after the fragment has left its activity are
                        // dropped.
                        if (isAdded()) {
                            // The filters are kept before the page is handled, so the menu can
                            // offer them at once.
                            keepFilters(genericItemsList);
                            treatResponse(pagination, preTreatResponseData(genericItemsList));
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getGenericItemsList() " + exception, exception);
                            showLoadingDataFailed(exception);
                        }
                    }
                }, url, getFiltersParameters(), null, null);
    }

    /**
     * Prepares a page before it is shown, and picks the adapter that fits its items.
     */
    protected DataList<GenericItem> preTreatResponseData(GenericItemsList genericItemsList) {
        // A missing response or item list becomes empty, so treatResponse always gets a list.
        GenericItemsList list = genericItemsList != null ? genericItemsList : new GenericItemsList();
        list.items = preTreatData(list.items != null ? list.items : new ArrayList<>());
        // An empty page keeps the adapter.
        if (!list.items.isEmpty()) {
            boolean sections = false;
            // A single Section anywhere on the page is enough to switch the whole list to the
            // section adapter.
            for (GenericItem item : list.items) {
                if (item instanceof Section) {
                    sections = true;
                    break;
                }
            }
            setItemAdapter(sections);
        }
        return list;
    }

    /**
     * The items of a page as they are shown; the items the app cannot show are left out.
     */
    protected ArrayList<GenericItem> preTreatData(ArrayList<GenericItem> result) {
        // Builds a new list, e.g. [a, null, b] gives [a, b]; subclasses override this to leave out
        // more.
        ArrayList<GenericItem> items = new ArrayList<>();
        for (GenericItem item : result) {
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Hooks for the screens built on this list: true when they handled the tap.
     */
    protected boolean extendClickItem(GenericItem item, Object object, int position) {
        // Returning true stops the default handling.
        return false;
    }

    protected boolean extendClickItemButton(GenericItem item, int actionType) {
        return false;
    }

    protected boolean extendClickSectionButton(Section section) {
        return false;
    }

    /**
     * Overridable so a screen can open bookings its own way.
     */
    protected void showBookingItem(BookingPreview item) {
        startGenericActivity(GenericActivity.GenericType.BOOKING, BookingForm.createBundle(item));
    }

    //region ItemSectionListener

    @Override
    public void onClickItem(GenericItem item) {
        // Called with no extra object and -1 as the extra.
        onClickItem(item, null, -1);
    }

    @Override
    public void onClickItem(GenericItem item, Object object, int extra) {
        // A tap too soon after the previous one, or one a subclass has handled, opens nothing.
        if (!mMultiClicksFilter.isClickEnable() || extendClickItem(item, object, extra)) {
            return;
        }
        if (item instanceof WorkoutPreview) {
            WorkoutPreview workout = (WorkoutPreview) item;
            // Tutorials that skip their detail page start the video runner directly.
            if (workout.isTutorialWithByPassDetail()) {
                UIUtils.startActivityFade(this, TrainingVideoClassRunnerActivity.newInstance(TrainingVideoClassRunnerActivity.createBundle(workout)));
            } else {
                startGenericActivity(GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(workout, mDate));
            }
        } else if (item instanceof ProgramPreview) {
            startGenericActivity(GenericActivity.GenericType.PROGRAM, ProgramForm.createBundle((ProgramPreview) item, mDate));
        } else if (item instanceof TrainingPreview) {
            startGenericActivity(GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(User.getLoggedUser(), (TrainingPreview) item, mDate));
        } else if (item instanceof ExercisePreview) {
            startGenericActivity(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle((ExercisePreview) item));
        } else if (item instanceof NutritionPlanPreview) {
            startGenericActivity(GenericActivity.GenericType.NUTRITION_PLAN, NutritionPlanForm.createBundle((NutritionPlanPreview) item));
        } else if (item instanceof RecipePreview) {
            startGenericActivity(GenericActivity.GenericType.RECIPE, RecipeForm.createBundle((RecipePreview) item, true, mDate, mMealType));
        } else if (item instanceof ProductPreview) {
            startGenericActivity(GenericActivity.GenericType.PRODUCT, ProductForm.createBundle((ProductPreview) item));
        } else if (item instanceof FormPreview) {
            UIUtils.startActivityFade(this, FormActivity.newInstance(FormActivity.createBundle((FormPreview) item)));
        } else if (item instanceof BookingPreview) {
            showBookingItem((BookingPreview) item);
        } else if (item instanceof ItemClub) {
            // ItemClub wraps a club, which is what the club screen takes.
            startGenericActivity(GenericActivity.GenericType.CLUB, ClubForm.createBundle(((ItemClub) item).club));
        } else if (item instanceof ClubPreview) {
            startGenericActivity(GenericActivity.GenericType.CLUB, ClubForm.createBundle((ClubPreview) item));
        } else if (item instanceof UserPreview) {
            startGenericActivity(GenericActivity.GenericType.USER, UserForm.createBundle((UserPreview) item));
        } else if (item instanceof ItemRequestContents) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.REQUEST_CONTENTS, RequestContentsFragment.createBundle(
                    ((ItemRequestContents) item).club, ((ItemRequestContents) item).content), getString(R.string.request_contents_title), null));
        } else if (item instanceof Section) {
            // A tap on a section acts as its button and opens the section's own list.
            onClickSectionButton((Section) item);
        }
    }

    @Override
    public void onClickSectionButton(Section section) {
        // A section without a url opens nothing.
        if (!mMultiClicksFilter.isClickEnable() || extendClickSectionButton(section) || TextUtils.isEmpty(section.url)) {
            return;
        }
        // Opens another list of this same kind on the section's url, titled with the section's
        // name and keeping the day and meal type.
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                createBundle(section.url, mDate, mMealType), section.name, null));
    }

    @Override
    public void onClickItemButton(GenericItem item, int extra) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The base list gives item buttons no action of its own; only subclasses do.
            extendClickItemButton(item, extra);
        }
    }

    @Override
    public void onClickFooterButton(GenericItem item) {
    }

    @Override
    public void onClickFavoriteItem(GenericItem item) {
        // The flag flips on the item at once and a background job sends the change, so the row is
        // redrawn below without waiting; no click filter applies here.
        if (item instanceof WorkoutPreview) {
            WorkoutPreview workout = (WorkoutPreview) item;
            workout.isFavorite = !workout.isFavorite;
            MyApplication.getInstance().getJobManager().addJobInBackground(WorkoutJob.setFavoriteWorkout(workout));
        } else if (item instanceof ProgramPreview) {
            ProgramPreview program = (ProgramPreview) item;
            program.isFavorite = !program.isFavorite;
            MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.setFavoriteProgram(program));
        } else if (item instanceof RecipePreview) {
            RecipePreview recipe = (RecipePreview) item;
            recipe.isFavorite = !recipe.isFavorite;
            MyApplication.getInstance().getJobManager().addJobInBackground(RecipeJob.setFavoriteRecipe(recipe));
        }
        // Item types other than workouts, programs and recipes are only redrawn.
        notifyAdapter();
    }

    //endregion

    private void startGenericActivity(GenericActivity.GenericType type, Bundle bundle) {
        UIUtils.startActivityFade(this, GenericActivity.newInstance(type, bundle));
    }

    //region Events

    /**
     * Contents changed elsewhere: the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLiveUpdatedEvent event) {
        if (isAdded()) {
            loadDataBySwipe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBookingUpdatedEvent event) {
        if (isAdded()) {
            loadDataBySwipe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddTrainingEvent event) {
        // Only successful changes reload the list.
        if (isAdded() && event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.UpdateFormEvent event) {
        if (isAdded() && event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.DeleteFormEvent event) {
        if (isAdded() && event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    /**
     * The cards show the user's own state (subscriptions, favourites): they are drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserLoggedEvent event) {
        if (isAdded()) {
            // Redraws the rows without a new request.
            notifyAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event) {
        if (isAdded()) {
            notifyAdapter();
        }
    }

    /**
     * The filters screen opened from this list sends back the choices: the list is loaded again
     * with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnFiltersChangedEvent event) {
        // Only the list that opened the filters reacts; the new choices take effect because
        // sendRequest builds its parameters from mFiltersList.
        if (isAdded() && event.mUniqueId == mUniqueId) {
            mFiltersList = event.mFiltersList;
            loadDataList();
        }
    }

    //endregion
}
