/*
 * Lets the user flag what is wrong with one food and send it as a report. newInstance packs the
 * food into the launching Intent, and onCreate unpacks it; its id keys the request and its name
 * becomes the subtitle. The form has three checkable entries and a free-text field of up to 1000
 * characters with a live counter, and their state survives recreation through the instance-state
 * bundle. The send menu item runs reportFood, which builds a FoodReport, sends it through the
 * nutrition REST API when it holds anything, and leaves the screen.
 */
package com.nornetia.ui.food;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.food.FoodReport;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ReportItemView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class FoodReportActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(FoodReportActivity.class);

    @BindView(R.id.name)
    ReportItemView mEntryName;
    @BindView(R.id.nutrients)
    ReportItemView mEntryNutrients;
    @BindView(R.id.search)
    ReportItemView mEntrySearch;
    @BindView(R.id.compl_info)
    AppCompatEditText mComplInfoEditText;
    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    private FoodPreview mFood;

    /**
     * Builds the Intent that onCreate expects: the food is marshalled to a byte array under the
     * key "food" and later unmarshalled with FoodPreview.CREATOR. onCreate reads this extra
     * unconditionally, so the activity must be started with an Intent built here.
     */
    public static Intent newInstance(final FoodPreview food) {
        Bundle args = new Bundle();
        args.putByteArray("food", ParcelableUtils.marshall(food));

        Intent intent = new Intent(MyApplication.getInstance(), FoodReportActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are read back under the same names in onRestoreInstanceState. Renaming one
        // side alone restores false or null instead.
        outState.putBoolean("mEntryName", mEntryName.isChecked());
        outState.putBoolean("mEntryNutrients", mEntryNutrients.isChecked());
        outState.putBoolean("mEntrySearch", mEntrySearch.isChecked());
        outState.putString("mComplInfoEditText", mComplInfoEditText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mEntryName.setChecked(savedInstanceState.getBoolean("mEntryName"));
        mEntryNutrients.setChecked(savedInstanceState.getBoolean("mEntryNutrients"));
        mEntrySearch.setChecked(savedInstanceState.getBoolean("mEntrySearch"));
        // setText fires the TextWatcher added in onCreate, so the character counter is refreshed
        // along with the restored text.
        mComplInfoEditText.setText(savedInstanceState.getString("mComplInfoEditText"));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFood = ParcelableUtils.unmarshall(getIntent().getExtras().getByteArray("food"), FoodPreview.CREATOR);
        setTitle(getString(R.string.club_profile_suggest_modification));
        setSubtitle(mFood.name);

        addBackActionToolbar(R.drawable.ic_close_tb, view -> onBackPressed());

        ArrayList<ReportItemView> reportItemViews = new ArrayList<>();
        reportItemViews.add(mEntryName);
        reportItemViews.add(mEntryNutrients);
        reportItemViews.add(mEntrySearch);
        ReportItemView.setupButtonsGroup(reportItemViews, null, false);

        // The 1000 limit here and the 1000 passed in refreshNbCharactersSet are separate literals
        // and must change together.
        mComplInfoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        mComplInfoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNbCharactersSet();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        UIUtils.hideKeyboard(mComplInfoEditText, this);
        // Runs once at start so the counter shows a value before any edit, for example 0 of 1000
        // for an empty field.
        refreshNbCharactersSet();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_food_report;
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // Only the send item is handled here and returns true. Any other id goes to the base
        // class.
        switch (itemId) {
            case R.id.menu_send:
                reportFood();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void refreshNbCharactersSet() {
        // Formats the current length against the fixed maximum. With 42 typed characters, the
        // string resource receives 42 and 1000.
        mNbCharactersTextView.setText(getString(R.string.nb_characters_set, mComplInfoEditText.getText().toString().length(), 1000));
    }

    /**
     * Without connectivity, it shows an error and stays on the screen, so the form is kept. With
     * connectivity, exit() runs right after the request is issued, without waiting for the
     * callback, and also when nothing was sent. The callback then reports the outcome through a
     * tip message.
     */
    private void reportFood() {
        if (mMultiClicksFilter.isClickEnable()) {
            if (NetworkUtils.isConnectivityAvailable()) {
                final FoodReport report = new FoodReport();
                boolean infoAdded = false;
                // Each line copies a checkbox into the report and ORs the same value into
                // infoAdded. For example, only nutrients checked gives name=false, nutrients=true,
                // search=false and infoAdded=true.
                infoAdded |= report.name = mEntryName.isChecked();
                infoAdded |= report.nutrients = mEntryNutrients.isChecked();
                infoAdded |= report.search = mEntrySearch.isChecked();
                // The free text is formatted by StringUtils first. It counts as content only if
                // the formatted result is non-empty.
                report.info = StringUtils.formatFoodReport(mComplInfoEditText.getText().toString());
                infoAdded = infoAdded || !TextUtils.isEmpty(report.info);
                // If no entry is checked and the formatted text is empty, no request is made and
                // the screen simply closes.
                if (infoAdded) {
                    getWebServicesModule()
                            .provideRestApiNutrition()
                            .reportFood(new RestApiNutrition.OnReportFoodListener() {
                                @Override
                                public void onResult(final RestApiBase.ResultCode result) {
                                    LogUtils.LOGD(TAG, "Successful to reportFood() #" + mFood.id);
                                    showTipMessage(getString(R.string.content_report_sent_successful));
                                }

                                @Override
                                public void onFailure(final GenericException exception) {
                                    LogUtils.LOGE(TAG, "Failed to reportFood() #" + mFood.id + " " + exception.toString(), exception);
                                    showTipMessage(getString(R.string.content_report_sent_failed));
                                }
                            }, mFood.id, report);
                }
                exit();
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }
}
