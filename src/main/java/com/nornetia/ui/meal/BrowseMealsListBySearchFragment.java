/*
 * Lists the user's saved meals from the server's nutritions/meals endpoint, filtered by a keyword
 * when a query is given. A tap either opens the meal's details or, in selection mode, posts the
 * chosen meal for the meal type and closes the screen. Arguments travel in a Bundle built by
 * createBundle and are read back into the protected fields in onViewCreated before the base
 * class's own setup runs. Nothing loads by itself: onStartSearchQuery starts the load, or a
 * subclass starts its own.
 */
package com.nornetia.ui.meal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nornetia.model.DataList;
import com.nornetia.model.meal.MealLinked;
import com.nornetia.model.meal.MealPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemMealAdapter;
import com.nornetia.ui.event.SelectMealEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.search.OnSaveSearchQueryListener;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Saved meals found by the name typed in SearchActivity; the base of the meals page too. In
 * selection mode (from the diet parameters) a meal becomes the default meal of a meal type.
 */
public class BrowseMealsListBySearchFragment extends BaseAdapterListFragment<MealPreview> implements ItemMealAdapter.ItemMealListener {

    public static final String NAME = "BrowseMealsListBySearchFragment";

    protected static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    protected static final String BUNDLE_KEY_MEAL_ID = "data_id";
    protected static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";
    protected static final String BUNDLE_KEY_MEAL_SELECTION = "meal_selection";

    protected String mMealDate;
    /**
     * -1 means no meal; the adapter gets this value along with the selection flag.
     */
    protected long mMealId = -1;
    protected MealType mMealType;
    protected boolean mWithMealSelection;

    /**
     * This public form always sets search mode; the meals page uses the protected overload with
     * false.
     */
    public static Bundle createBundle(String mealDate, long mealId, MealType mealType, boolean withMealSelection) {
        return createBundle(mealDate, mealId, mealType, withMealSelection, true);
    }

    protected static Bundle createBundle(String mealDate, long mealId, MealType mealType, boolean withMealSelection, boolean isSearchMode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MEAL_DATE, mealDate);
        bundle.putLong(BUNDLE_KEY_MEAL_ID, mealId);
        // With no meal type the key is left out, so onViewCreated's containsKey check keeps
        // mMealType null instead of decoding a stored 0.
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        bundle.putBoolean(BUNDLE_KEY_MEAL_SELECTION, withMealSelection);
        // The filled bundle and isSearchMode go to the inherited overload, which returns the final
        // bundle.
        return createBundle(bundle, isSearchMode);
    }

    public static BrowseMealsListBySearchFragment newInstance(Bundle bundle) {
        BrowseMealsListBySearchFragment fragment = new BrowseMealsListBySearchFragment();
        // With a null bundle the defaults are no date, meal id -1, no meal type, no selection, and
        // search mode on.
        fragment.setArguments(bundle != null ? bundle : createBundle(null, -1, null, false));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These fields are read before super.onViewCreated, so they are set before the base class
        // builds the list and its adapter.
        Bundle args = getArguments();
        mMealDate = args.getString(BUNDLE_KEY_MEAL_DATE);
        mMealId = args.getLong(BUNDLE_KEY_MEAL_ID, -1);
        if (args.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(args.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
        mWithMealSelection = args.getBoolean(BUNDLE_KEY_MEAL_SELECTION, false);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ItemMealAdapter(mUniqueId, getContext(), mWithMealSelection, mMealId, mDataList, this);
    }

    // The search waits for its query; the meals page starts its own loading.
    @Override
    protected boolean doLoadDataListOnViewCreated() {
        return false;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // A next-page URL from the previous answer is used as given; the keyword is added only
        // when building the first page, so later pages keep the filter they already carry.
        String url = nextPageUrl;
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("nutritions", "meals");
            // An empty query requests all meals; a query such as "soup" adds keyword=soup.
            if (!TextUtils.isEmpty(query)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", query);
            }
        }
        requestDataList(url, new TypeToken<DataList<MealPreview>>() { }.getType(), "meals");
    }

    @Override
    public void onStartSearchQuery(String query) {
        // Only a non-empty query is saved, and only when the host activity implements the
        // listener; the list loads in every case.
        if (!TextUtils.isEmpty(query) && getActivity() instanceof OnSaveSearchQueryListener) {
            ((OnSaveSearchQueryListener) getActivity()).onSaveSearchQuery(query);
        }
        loadDataList(query);
    }

    @Override
    public void showMeal(MealPreview mealPreview) {
        // The click filter stops a quick double tap from opening the meal twice.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.MEAL,
                    MealForm.createBundle(mealPreview, mMealDate, mMealType)));
        }
    }

    /**
     * The chosen meal goes to the diet parameters, which make it the default meal of the meal
     * type, then the picker closes.
     */
    @Override
    public void selectMeal(MealPreview mealPreview, boolean isSelected) {
        // Outside selection mode, without a meal type, or on a filtered click, the tap does
        // nothing and the screen stays open.
        if (!mWithMealSelection || mMealType == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // A deselected row posts a null meal for the meal type.
        MealLinked meal = null;
        if (isSelected) {
            meal = new MealLinked();
            // MealLinked holds the id as a string, so the numeric preview id is converted.
            meal.id = Long.toString(mealPreview.id);
            meal.name = mealPreview.name;
        }
        EventBus.getDefault().post(new SelectMealEvent(mMealType, meal));
        // The activity is null once the fragment is detached; the event has already been posted by
        // then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
