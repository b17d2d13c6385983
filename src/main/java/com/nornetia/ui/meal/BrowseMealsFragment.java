package com.nornetia.ui.meal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.event.ChangeDieteticViewEvent;
import com.nornetia.ui.nutrition.DieteticActivity;
import com.nornetia.ui.search.SearchActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The meals page of the dietetic screen: the user's saved meals, with a search in the toolbar.
 */
public class BrowseMealsFragment extends BrowseMealsListBySearchFragment {

    public static final String NAME = "BrowseMealsFragment";

    private static final String BUNDLE_KEY_DEFAULT_FRAGMENT = "default_fragment";

    /**
     * @param defaultFragment this page is the one shown first; it loads at once.
     * @param withMealSelection a tap picks the default meal of mealType.
     */
    public static BrowseMealsFragment newInstance(boolean defaultFragment, String mealDate, long mealId, MealType mealType, boolean withMealSelection) {
        BrowseMealsFragment fragment = new BrowseMealsFragment();
        Bundle bundle = createBundle(mealDate, mealId, mealType, withMealSelection, false);
        bundle.putBoolean(BUNDLE_KEY_DEFAULT_FRAGMENT, defaultFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        loadDataListWithDelay(getArguments().getBoolean(BUNDLE_KEY_DEFAULT_FRAGMENT, false) ? 0 : 500);
    }

    /** Only the page shown offers its search on the screen's toolbar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDieteticViewEvent event) {
        setMenuVisibility(event.mPosition == DieteticActivity.MEALS);
    }

    /** A page of the dietetic screen: it shows under the screen's toolbar, which holds its search. */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_nested;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        addSearchMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return openSearch(item, SearchActivity.SearchType.MEAL,
                () -> BrowseMealsListBySearchFragment.createBundle(mMealDate, mMealId, mMealType, mWithMealSelection)) || super.onOptionsItemSelected(item);
    }
}
