package com.nornetia.ui.food;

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
 * The foods page of the dietetic screen: the food categories and the foods the user picks most,
 * with a search in the toolbar. Whatever is chosen goes to the meal the screen was opened for.
 */
public class BrowseFoodsFragment extends BaseBrowseFoodsListFragment {

    public static final String NAME = "BrowseFoodsFragment";

    private static final String BUNDLE_KEY_DEFAULT_FRAGMENT = "default_fragment";

    private boolean mIsDefaultFragment;

    /**
     * @param defaultFragment this page is the one shown first; it loads at once.
     */
    public static BrowseFoodsFragment newInstance(boolean defaultFragment, String mealDate, long mealId, MealType mealType) {
        BrowseFoodsFragment fragment = new BrowseFoodsFragment();
        Bundle bundle = createMealBundle(mealDate, mealId, mealType, false);
        bundle.putBoolean(BUNDLE_KEY_DEFAULT_FRAGMENT, defaultFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsDefaultFragment = getArguments().getBoolean(BUNDLE_KEY_DEFAULT_FRAGMENT, false);
        setHasOptionsMenu(true);
        // The page shown second loads a little later, once the first one has its data.
        loadDataListWithDelay(mIsDefaultFragment ? 0 : 500);
    }

    /**
     * No category is picked yet, but ItemFoodAdapter takes only -1 as "categories can't be
     * picked": with 0 each leaf category listed here opens its foods.
     */
    @Override
    protected long getCategorySelectedId() {
        return 0;
    }

    @Override
    protected String getFirstPageUrl(String query) {
        return getFoodsUrl();
    }

    /** Only the page shown offers its search on the screen's toolbar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDieteticViewEvent event) {
        setMenuVisibility(event.mPosition == DieteticActivity.FOODS);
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
        return openSearch(item, SearchActivity.SearchType.FOOD,
                () -> BrowseFoodsListBySearchFragment.createBundle(mMealDate, mMealId, mMealType)) || super.onOptionsItemSelected(item);
    }
}
