package com.nornetia.ui.statistics.diet;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.chart.ChartActivity;
import com.nornetia.ui.chart.DayAxisFormatter;
import com.nornetia.util.NetworkUtils;

/**
 * The energy a user ate day by day over the chosen period, on the line chart of ChartActivity.
 */
public class DietChartActivity extends ChartActivity {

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
        sendDayValuesRequest(NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", "diet"), "energy", getString(R.string.energy));
    }
}
