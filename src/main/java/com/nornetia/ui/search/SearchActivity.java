/*
 * Hosts a single search screen whose result list is one of several fragments, chosen by the search
 * type passed in the launch intent. The activity owns the toolbar search field and routes typed or
 * submitted text to that fragment through a weakly held query listener. Typing waits 500 ms after
 * the last keystroke before searching, and a submit searches at once and drops any search still
 * waiting. The last query is kept across recreation, so the search is resubmitted once the menu is
 * rebuilt, and the fragment found in the container is bound again as the listener.
 */
package com.nornetia.ui.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.provider.SearchRecentSuggestionsProvider;
import com.nornetia.provider.SuggestionsProvider;
import com.nornetia.ui.author.user.clubs.ClubsListBySearchFragment;
import com.nornetia.ui.author.user.location.OnSearchLocationQueryListener;
import com.nornetia.ui.author.user.location.UserLocationEditorFragment;
import com.nornetia.ui.author.user.network.UsersListBySearchFragment;
import com.nornetia.ui.author.user.network.UsersListToBlockBySearchFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.booking.BookingTypesListFragment;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.ReplaceTrainingPartExerciseEvent;
import com.nornetia.ui.exercise.BrowseExercisesListBySearchFragment;
import com.nornetia.ui.food.BrowseFoodsListBySearchFragment;
import com.nornetia.ui.meal.BrowseMealsListBySearchFragment;
import com.nornetia.ui.newsfeed.HashTagsListFragment;
import com.nornetia.ui.sponsorship.SponsorshipUserListFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.workout.template.BrowseWorkoutTemplatesListBySearchFragment;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * Received searches are forwarded to the active fragment, and queries that fragments report back
 * are stored as recent suggestions.
 */
public class SearchActivity extends BaseActivity implements OnSaveSearchQueryListener {

    /**
     * Only declared here; the shown code neither reads nor writes this key.
     */
    public static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";
    /**
     * The search type travels as its enum ordinal and is decoded by SearchType.fromInteger.
     */
    private static final String BUNDLE_KEY_SEARCH_TYPE = "search_type";
    private SearchView mSearchView = null;
    /**
     * Holds the latest debounced or submitted query; it is emptied when the text falls below the
     * minimum length and saved in onSaveInstanceState.
     */
    private String mQuery = "";
    /**
     * Non-null only while a debounced search is waiting; killTimer clears it.
     */
    private Handler mTimerSearchableHandler;
    /**
     * Held weakly, so a search only reaches the fragment while that fragment is still alive;
     * onDestroy sets it to null.
     */
    private WeakReference<OnSearchQueryListener> mOnSearchListener;
    private SearchType mSearchType;
    private String mOriginalPlanDate;
    /**
     * Typed text shorter than this never starts a debounced search; HASHTAG lowers it to 1.
     */
    private int mNbMinCharactersBeforeToSearch = 3;
    private MenuItem mMyLocationItem;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * The caller's bundle is nested under "bundle" and handed to the chosen fragment's
     * newInstance; a null bundle is simply omitted. The intent is built from the application
     * instance rather than an activity.
     */
    public static Intent newInstance(SearchType searchType, Bundle bundle) {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_SEARCH_TYPE, searchType.ordinal());
        if (bundle != null) {
            b.putBundle("bundle", bundle);
        }
        Intent intent = new Intent(MyApplication.getInstance(), SearchActivity.class);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate and resubmitted in onCreateOptionsMenu, so the results come back
        // after recreation.
        outState.putString("mQuery", mQuery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are decoded before super.onCreate because getLayoutResource and
        // isYoutubeContainerEnable both depend on mSearchType. A missing type key reads as 0,
        // which is EXERCISE.
        Bundle b = getIntent().getExtras();
        mSearchType = SearchType.fromInteger(b.getInt(BUNDLE_KEY_SEARCH_TYPE));
        if(b.containsKey("plan_date")) {
            mOriginalPlanDate = b.getString("plan_date");
        }
        Bundle bundle;
        if (b.containsKey("bundle")) {
            bundle = b.getBundle("bundle");
        } else {
            bundle = null;
        }
        super.onCreate(savedInstanceState);
        setTitle("");
        addBackActionToolbar();
        // The suggestions provider is told the type as an ordinal string, for example "2" for
        // HASHTAG.
        SearchRecentSuggestionsProvider.setSearchType(Integer.toString(mSearchType.ordinal()));
        // Fragments are created only on a first launch; after recreation the fragment manager
        // already holds one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            switch (mSearchType){
                case EXERCISE:
                    // Each fragment created here is cast to OnSearchQueryListener by the weak
                    // reference's user, so every fragment type listed must implement it.
                    mOnSearchListener = new WeakReference(BrowseExercisesListBySearchFragment.newInstance(bundle));
                    addFragment((BrowseExercisesListBySearchFragment)mOnSearchListener.get(), BrowseExercisesListBySearchFragment.NAME);
                    break;
                case CLUB:
                    mOnSearchListener = new WeakReference(ClubsListBySearchFragment.newInstance(bundle));
                    addFragment((ClubsListBySearchFragment)mOnSearchListener.get(), ClubsListBySearchFragment.NAME);
                    break;
                case HASHTAG:
                    // Hashtag searches start after one character and leave the keyboard hidden on
                    // entry.
                    mNbMinCharactersBeforeToSearch = 1;
                    mOnSearchListener = new WeakReference(HashTagsListFragment.newInstance(bundle));
                    addFragment((HashTagsListFragment)mOnSearchListener.get(), HashTagsListFragment.NAME);
                    hideKeyboard(this);
                    break;
                case USER:
                    mOnSearchListener = new WeakReference(UsersListBySearchFragment.newInstance(bundle));
                    addFragment((UsersListBySearchFragment)mOnSearchListener.get(), UsersListBySearchFragment.NAME);
                    break;
                case SPONSORSHIP:
                    mOnSearchListener = new WeakReference(SponsorshipUserListFragment.newInstance(bundle));
                    addFragment((SponsorshipUserListFragment)mOnSearchListener.get(), SponsorshipUserListFragment.NAME);
                    break;
                case USER_TO_BLOCK:
                    mOnSearchListener = new WeakReference(UsersListToBlockBySearchFragment.newInstance(bundle));
                    addFragment((UsersListToBlockBySearchFragment)mOnSearchListener.get(), UsersListToBlockBySearchFragment.NAME);
                    break;
                case FOOD:
                    mOnSearchListener = new WeakReference(BrowseFoodsListBySearchFragment.newInstance(bundle));
                    addFragment((BrowseFoodsListBySearchFragment)mOnSearchListener.get(), BrowseFoodsListBySearchFragment.NAME);
                    break;
                case LOCATION:
                    mOnSearchListener = new WeakReference(UserLocationEditorFragment.newInstance(bundle));
                    addFragment((UserLocationEditorFragment)mOnSearchListener.get(), UserLocationEditorFragment.NAME);
                    break;
                case BOOKING:
                    mOnSearchListener = new WeakReference(BookingTypesListFragment.newInstance(bundle));
                    addFragment((BookingTypesListFragment)mOnSearchListener.get(), BookingTypesListFragment.NAME);
                    break;
                case MEAL:
                    mOnSearchListener = new WeakReference(BrowseMealsListBySearchFragment.newInstance(bundle));
                    addFragment((BrowseMealsListBySearchFragment)mOnSearchListener.get(), BrowseMealsListBySearchFragment.NAME);
                    break;
                case TEMPLATE_WORKOUT:
                    mOnSearchListener = new WeakReference(BrowseWorkoutTemplatesListBySearchFragment.newInstance(bundle));
                    addFragment((BrowseWorkoutTemplatesListBySearchFragment)mOnSearchListener.get(), BrowseWorkoutTemplatesListBySearchFragment.NAME);
                    break;
            }
        }
        else{
            // The saved query is restored here but only searched again when the menu's search view
            // is built.
            mQuery = savedInstanceState.getString("mQuery");

            // The listener is not saved with the state, so it is rebound to whatever fragment now
            // sits in the container. That fragment must implement OnSearchQueryListener or the
            // cast fails.
            if(getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null){
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                mOnSearchListener = new WeakReference((OnSearchQueryListener)fragment);
            }

        }

        setDropshadowVisibility(false);
        runSetupViewHandler();
    }

    @Override
    protected int getLayoutResource() {
        // Only exercise search uses the layout with the video container, which matches
        // isYoutubeContainerEnable.
        return mSearchType == SearchType.EXERCISE ? R.layout.activity_generic_youtube : R.layout.activity_generic;
    }

    @Override
    protected void setupView() {
        showKeyboard(this);
    }

    @Override
    protected boolean isYoutubeContainerEnable() {
        return mSearchType == SearchType.EXERCISE;
    }

    /**
     * The window is first switched to keep the soft keyboard hidden, and then any keyboard shown
     * for the focused view is closed. Any exception along the way is ignored.
     */
    private static void hideKeyboard(Context context){

        try {
            ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if(((Activity)context).getCurrentFocus() != null && ((Activity)context).getCurrentFocus().getWindowToken() != null){
                ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {}
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which is why onPause and
     * exit hide it.
     */
    private static void showKeyboard(Context context){
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The declaration order is part of the intent and suggestion contract, because ordinals are
     * stored. Reordering or inserting constants changes which type an existing ordinal decodes to.
     */
    public enum SearchType{
        EXERCISE, CLUB, HASHTAG, USER, SPONSORSHIP, FOOD, MEAL, LOCATION, BOOKING, USER_TO_BLOCK, TEMPLATE_WORKOUT;

        /**
         * An unknown ordinal, such as 42, falls back to EXERCISE rather than failing.
         */
        static SearchType fromInteger(int x){
            for(SearchType it: values()){
                if(it.ordinal() == x){
                    return it;
                }
            }
            return EXERCISE;
        }
    }

    @Override
    public void onSaveSearchQuery(String query) {
        // Called by the fragments with a query they want kept, so it appears in the search field's
        // recent suggestions.
        SuggestionsProvider.saveSuggestion(query);
    }

    /**
     * Silently does nothing when no fragment is bound, when the fragment has been collected, or
     * after onDestroy.
     */
    private void searchQuery(String query) {
        if(mOnSearchListener != null && mOnSearchListener.get() != null) {
            mOnSearchListener.get().onStartSearchQuery(query);
        }
    }

    /**
     * Adding or replacing exercises from the search results completes the task, so the screen
     * closes itself.
     */
    @Subscribe
    public void onEvent(AddTrainingPartExercisesEvent event){
        exit();
    }

    @Subscribe
    public void onEvent(ReplaceTrainingPartExerciseEvent event){
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search_item);
        mMyLocationItem = menu.findItem(R.id.menu_my_location);

        if (searchItem != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            mSearchView = (SearchView) searchItem.getActionView();
            if (mSearchView != null) {
                // The negative left padding of 16 dp pulls the field left against the back arrow.
                mSearchView.setPadding(-UIUtils.getDpAsPixels(16), mSearchView.getPaddingTop(), mSearchView.getPaddingRight(), mSearchView.getPaddingBottom());
                mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                // Shown expanded as a text field, so the user can type at once without tapping an
                // icon.
                mSearchView.setIconifiedByDefault(false);
                String queryHint = "";
                switch (mSearchType){
                    case EXERCISE:
                        queryHint = getString(R.string.search_exercise_by_query_hint);
                        break;
                    case CLUB:
                        queryHint = getString(R.string.search_club_by_query_hint);
                        break;
                    case HASHTAG:
                        queryHint = getString(R.string.search_hashtag_by_query_hint);
                        break;
                    case USER:
                    case SPONSORSHIP:
                    case USER_TO_BLOCK:
                        queryHint = getString(R.string.search_user_by_query_hint);
                        break;
                    case FOOD:
                        queryHint = getString(R.string.search_food_by_query_hint);
                        break;
                    case TEMPLATE_WORKOUT:
                        queryHint = getString(R.string.search_template_workout_by_query_hint);
                        break;
                    case LOCATION:
                        // The location field is capped at screen width minus 120 dp, which leaves
                        // room for the my-location action shown only for this type.
                        mSearchView.setMaxWidth(UIUtils.getScreenWidth() - UIUtils.getDpAsPixels(120));
                        queryHint = getString(R.string.user_profile_bio_city_hint);
                        break;
                    case BOOKING:
                        queryHint = getString(R.string.search_booking_by_query_hint);
                        break;
                    case MEAL:
                        queryHint = getString(R.string.search_meal_by_query_hint);
                        break;
                }

                mSearchView.setQueryHint(queryHint);
                // The internal text and close views are looked up by the AppCompat SearchView ids
                // to restyle them. The close button is null-checked, but the text view is assumed
                // present.
                final SearchView.SearchAutoComplete editTextView = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
                editTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
                editTextView.setTextColor(ContextCompat.getColor(this, R.color.text_1_color));
                editTextView.setHintTextColor(Color.GRAY);
                final AppCompatImageView closeButton = (AppCompatImageView) mSearchView.findViewById(R.id.search_close_btn);
                if(closeButton != null) {
                    closeButton.setColorFilter(ContextCompat.getColor(this, R.color.icon_1_color));
                    closeButton.setImageResource(R.drawable.ic_close_tb);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the text also fires onQueryTextChange with an empty string,
                            // which cancels any pending search and empties mQuery before the
                            // fragment is told to clear.
                            editTextView.setText("");
                            editTextView.requestFocus();
                            if(mOnSearchListener != null && mOnSearchListener.get() != null){
                                mOnSearchListener.get().onClearSearchQuery();
                            }
                        }
                    });
                }

                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // the query is searched now: the search still pending from its typing would run it twice
                        killTimer();
                        // Clearing focus lets the keyboard drop after a submit. An empty submit is
                        // consumed without searching.
                        mSearchView.clearFocus();
                        if (!TextUtils.isEmpty(query)) {
                            mQuery = query;
                            searchQuery(query);
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // With the default minimum of 3, typing "ru" cancels any pending search
                        // while "run" schedules one. Each further keystroke restarts the 500 ms
                        // wait.
                        if (!TextUtils.isEmpty(newText)
                                && newText.length() >= mNbMinCharactersBeforeToSearch) {
                            startTimer(newText);
                        } else {
                            killTimer();
                            mQuery = "";
                        }
                        return true;
                    }
                });

                mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                    @Override
                    public boolean onSuggestionClick(int position) {
                        // The clicked row's query column is copied into the field without
                        // submitting. The resulting text change then starts the usual debounced
                        // search.
                        Cursor cursor = mSearchView.getSuggestionsAdapter().getCursor();
                        if (cursor != null && cursor.moveToPosition(position)){
                            hideKeyboard(SearchActivity.this);
                            String query = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));
                            mSearchView.setQuery(query, false);
                        }
                        // Returning true marks the click as handled, so SearchView does not launch
                        // its own search intent for the suggestion.
                        return true;
                    }

                    @Override
                    public boolean onSuggestionSelect(int position) {
                        return true;
                    }
                });

                // After recreation this submits the saved query. The text change fires first and
                // schedules a search, and the submit then cancels it and searches once.
                if(!TextUtils.isEmpty(mQuery)) {
                    mSearchView.setQuery(mQuery, true);
                }

                mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                mSearchView.requestFocus();
            }
        }

        // The menu is rebuilt here, so the my-location item's visibility is set from the search
        // type on every build.
        refreshItemsMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeated taps are filtered before any action runs, but the item is still passed to
        // the superclass either way.
        if(mMultiClicksFilter.isClickEnable()) {
            switch (item.getItemId()) {
                case R.id.menu_my_location:
                    switch (mSearchType) {
                        case LOCATION:
                            if (mOnSearchListener != null && mOnSearchListener.get() != null) {
                                ((OnSearchLocationQueryListener) mOnSearchListener.get()).onLocateMe();
                            }
                            break;
                    }
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshItemsMenu(){
        if(mMyLocationItem != null){
            mMyLocationItem.setVisible(mSearchType == SearchType.LOCATION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mSearchView is null until the menu exists, so the keyboard is hidden only after the
        // search field was built.
        if(mSearchView != null) {
            hideKeyboard(this);
        }
        if(isFinishing()){
            // A zero transition makes the screen close without an animation when it is finishing.
            this.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open video dialog if there is one; only when nothing was
        // closed does the screen exit.
        if(!closeYoutubeDialogFragment()) {
            exit();
        }
    }

    @Override
    public void exit() {
        // The keyboard is hidden against the search view before the base exit runs.
        UIUtils.hideKeyboard(mSearchView, this);
        super.exit();
    }

    @Override
    protected void onDestroy() {
        // Dropping the listener and the pending search keeps a late debounced callback from
        // reaching a destroyed fragment.
        mOnSearchListener = null;
        killTimer();
        super.onDestroy();
    }

    /**
     * Posted to a Handler as a plain Runnable; TimerTask is used only because it implements
     * Runnable.
     */
    private class TimerSearchableTask extends TimerTask {
        TimerSearchableTask(String query) {
            // mQuery is updated when the search is scheduled, not when it fires. A later schedule
            // therefore overwrites it, and run searches whatever text is newest.
            mQuery = query;
        }
        @Override
        public void run() {
            // The Handler was created on the UI thread, so this runs there already, and
            // runOnUiThread executes the search directly.
            runOnUiThread(() -> searchQuery(mQuery));
        }
    }
    /**
     * Each call replaces any waiting search. For example, typing "runn" at 0 ms and "runni" at 200
     * ms cancels the first, and only "runni" is searched at 700 ms.
     */
    private void startTimer(String query) {
        killTimer();
        // A fresh Handler is bound to the calling thread's looper, which is the UI thread for the
        // text listener.
        mTimerSearchableHandler = new Handler();
        mTimerSearchableHandler.postDelayed(new TimerSearchableTask(query), 500);
    }

    private void killTimer() {
        if (mTimerSearchableHandler != null) {
            // A null token removes every callback and message on this handler, which is at most
            // the one pending search.
            mTimerSearchableHandler.removeCallbacksAndMessages(null);
            mTimerSearchableHandler = null;
        }
    }
}
