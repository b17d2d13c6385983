/*
 * Charts one body measure of a user. onCreate reads the category, measure and title from the
 * intent, then loads the user's measures of that category. When they arrive, each measure gets a
 * display name and the shown one sets the type title. The type button is then enabled and getLogs
 * starts the value request. Picking another measure in the sheet replaces mMeasure and
 * mMeasureName, and sendRequest then asks for that measure's day values.
 */
package com.nornetia.ui.statistics.body;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.body.BodyData;
import com.nornetia.model.body.BodyDataElement;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.chart.ChartActivity;
import com.nornetia.ui.chart.DayAxisFormatter;
import com.nornetia.ui.dialog.ChartBodyDialogFragment;
import com.nornetia.ui.dialog.ChartDialogFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The values a user logged of one body measure over the chosen period, on the line chart of
 * ChartActivity; the sheet switches to another measure of the same kind.
 */
public class BodyChartActivity extends ChartActivity {

    private static final String TAG = LogUtils.makeLogTag(BodyChartActivity.class);

    private static final String BUNDLE_KEY_CATEGORY = "body_data_category";

    private static final String BUNDLE_KEY_MEASURE = "body_data_measure";

    private static final String BUNDLE_KEY_TITLE = "title";

    private String mCategory;

    private BodyData mMeasure;

    private String mMeasureName;

    /**
     * The user's measures of the category with their last values: the series the sheet offers.
     */
    private ArrayList<BodyDataElement> mMeasures = new ArrayList<>();

    /**
     * The measure is stored as its ordinal, and onCreate reads it back with WEIGHT's ordinal as
     * the default.
     */
    public static Bundle createBundle(long userId, String category, BodyData measure, CharSequence title) {
        Bundle bundle = createBundle(new Bundle(), userId);
        bundle.putString(BUNDLE_KEY_CATEGORY, category);
        bundle.putInt(BUNDLE_KEY_MEASURE, measure.ordinal());
        bundle.putCharSequence(BUNDLE_KEY_TITLE, title);
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), BodyChartActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategory = getIntent().getStringExtra(BUNDLE_KEY_CATEGORY);
        mMeasure = BodyData.fromInteger(getIntent().getIntExtra(BUNDLE_KEY_MEASURE, BodyData.WEIGHT.ordinal()));
        setTitle(getIntent().getCharSequenceExtra(BUNDLE_KEY_TITLE));
        mChartView.getXAxis().setValueFormatter(new DayAxisFormatter());
        // getLogs is not called here; getMeasures calls it only after the measures have arrived.
        getMeasures();
    }

    /**
     * The measures of the category, for the sheet and for the name of the one shown; then its values.
     */
    private void getMeasures() {
        String url = NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users", mUserId, "body"), "category", mCategory);
        getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<BodyDataElement>() {
            @Override
            public void onResult(Pagination pagination, DataList<BodyDataElement> data) {
                // A null answer or list leaves the chart without values, because no logs are
                // requested and the type button is not enabled here.
                if (isFinishing() || data == null || data.items == null) {
                    return;
                }
                mMeasures = data.items;
                for (BodyDataElement measure : mMeasures) {
                    // the sheet sorts and shows the measures by name
                    measure.name = BodyDataListFragment.getMeasureName(BodyChartActivity.this, measure);
                    // Every measure gets its name, but only the one that matches the shown measure
                    // sets mMeasureName and the title; if none matches, mMeasureName stays null.
                    if (measure.id == mMeasure) {
                        mMeasureName = measure.name;
                        refreshTypeTitleTextView(mMeasureName);
                    }
                }
                setStatTypeButtonEnable(true);
                getLogs();
            }

            @Override
            public void onFailure(GenericException exception) {
                if (!isFinishing()) {
                    LogUtils.LOGE(TAG, "Failed to get the body measures " + exception, exception);
                    // On failure the default view is told the data treatment failed, and no logs
                    // are requested.
                    mDefaultView.adviseDataTreatment(false);
                }
            }
        }, url, new TypeToken<DataList<BodyDataElement>>() { }.getType());
    }

    /**
     * The sheet gets a copy of the list, so its sorting leaves mMeasures in the order it was
     * loaded.
     */
    @Override
    protected void showBottomSheet() {
        // the sheet sorts the list it is given
        mCurrentChartBottomSheetDialog = new WeakReference<>(new ChartBodyDialogFragment.Builder(this)
                .setTitle(getString(R.string.measurements))
                .setItems(mMeasure, new ArrayList<>(mMeasures))
                .create());
    }

    @Override
    protected void saveCurrentTypeImpacted(ChartDialogFragment.Item item) {
        // The sheet item's id holds the BodyData itself, and its name is kept so the next request
        // labels the series.
        mMeasure = (BodyData) item.mId;
        mMeasureName = item.mName;
    }

    @Override
    protected void sendRequest() {
        String url = NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", "body");
        // The measure name goes in lower case, so WEIGHT becomes weight; Locale.US keeps the
        // result the same whatever the device language.
        sendDayValuesRequest(NetworkUtils.formatUrlParameters(url, "measure", mMeasure.name().toLowerCase(Locale.US)), "data", mMeasureName);
    }
}
