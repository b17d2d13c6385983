package com.nornetia.ui.statistics.diet;

import android.content.Intent;
import android.os.Bundle;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.reflect.TypeToken;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.chart.ChartActivity;
import com.nornetia.ui.chart.DayAxisFormatter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.util.ArrayList;

/**
 * The energy a user ate day by day over the chosen period, on the line chart of ChartActivity.
 */
public class DietChartActivity extends ChartActivity {

    private static final String TAG = LogUtils.makeLogTag(DietChartActivity.class);

    /**
     * The energy eaten on one day, as the diet statistics give it.
     */
    static class DayEnergy {
        String date;
        String energy;
    }

    public static Bundle createBundle(long userId) {
        return createBundle(new Bundle(), userId);
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), DietChartActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.energy));
        mChartView.getXAxis().setValueFormatter(new DayAxisFormatter());
        getLogs();
    }

    /**
     * The energy is the only value shown, so there is no type to choose.
     */
    @Override
    protected void showBottomSheet() {
    }

    @Override
    protected void sendRequest() {
        String url = NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", "diet");
        if (mDateFrom != null) {
            url = NetworkUtils.formatUrlParameters(url, "from", TimeUnits.dateTimeToDateServer(mDateFrom));
        }
        if (mDateTo != null) {
            url = NetworkUtils.formatUrlParameters(url, "to", TimeUnits.dateTimeToDateServer(mDateTo));
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<DayEnergy>() {
            @Override
            public void onResult(Pagination pagination, DataList<DayEnergy> data) {
                if (isFinishing()) {
                    return;
                }
                // the period can be changed once the first answer is in
                mStatPeriodsSpinner.setEnabled(true);
                ArrayList<Entry> entries = new ArrayList<>();
                if (data != null && data.items != null) {
                    for (DayEnergy day : data.items) {
                        entries.add(new Entry(DayAxisFormatter.dayOf(day.date), HelpUtils.toFloat(day.energy)));
                    }
                }
                if (entries.isEmpty()) {
                    showNoDataAvailable();
                    return;
                }
                mDefaultView.adviseDataTreatment(true);
                setData(new LineData(addLineDataSet(0, entries, getString(R.string.energy))));
            }

            @Override
            public void onFailure(GenericException exception) {
                if (!isFinishing()) {
                    LogUtils.LOGE(TAG, "Failed to get the diet statistics " + exception, exception);
                    mDefaultView.adviseDataTreatment(false);
                }
            }
        }, url, new TypeToken<DataList<DayEnergy>>() { }.getType());
    }
}
