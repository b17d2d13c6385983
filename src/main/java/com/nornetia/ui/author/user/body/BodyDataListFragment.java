package com.nornetia.ui.author.user.body;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;


import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.body.BodyData;
import com.nornetia.model.body.BodyDataElement;
import com.nornetia.model.body.BodyDataElementsList;
import com.nornetia.model.body.UserBodyElementsToSetList;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.RefreshBodyEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.settings.UserProfilePreferenceFragment;
import com.nornetia.ui.statistics.body.BodyChartActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.BaseTwoLineListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * A user's body data of one kind (measurements, sleep, stress, composition, activity): each
 * measure with its last value; a tap shows the measure's history. On one's own measurements the
 * bottom button logs a new weight or height.
 */
public class BodyDataListFragment extends BaseTwoLineListFragment<BodyDataElement> {

    public static final String NAME = "BodyDataListFragment";

    private static final String TAG = LogUtils.makeLogTag(BodyDataListFragment.class);

    private static final String BUNDLE_KEY_TYPE = "body_data_type";

    /**
     * Kinds of body data; the lower-case name is the category the server knows.
     */
    public enum BodyDataType {
        MEASUREMENTS, SLEEP, STRESS, COMPOSITION, ACTIVITY;

        String getCategory() {
            return name().toLowerCase(Locale.US);
        }
    }

    private long mUserId;
    private BodyDataType mType;

    public static Bundle createBundle(long userId, BodyDataType type) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, userId);
        bundle.putInt(BUNDLE_KEY_TYPE, type.ordinal());
        return BaseListFragment.createBundle(bundle, false);
    }

    public static BodyDataListFragment newInstance(Bundle bundle) {
        BodyDataListFragment fragment = new BodyDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        mUserId = bundle.getLong(BUNDLE_KEY_DATA_ID, -1L);
        mType = BodyDataType.values()[bundle.getInt(BUNDLE_KEY_TYPE, BodyDataType.MEASUREMENTS.ordinal())];

        super.onViewCreated(view, savedInstanceState);

        if (mType == BodyDataType.MEASUREMENTS && mUserId == User.getLoggedUser().id) {
            addPersistentButton(R.id.bottom_bar_generic_button, getString(R.string.add), v -> chooseMeasure());
            animatePersistentBar(true);
        }
    }

    /**
     * The measures that the app logs, the ones that its screens show elsewhere.
     */
    private void chooseMeasure() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.measurements))
                .setItems(new String[]{getString(R.string.user_body_weight), getString(R.string.user_body_height)},
                        new int[]{BodyData.WEIGHT.ordinal(), BodyData.HEIGHT.ordinal()})
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        enterValue(BodyData.fromInteger(choice));
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    private void enterValue(final BodyData measure) {
        UserProfilePreferenceFragment.NumberListener listener = new UserProfilePreferenceFragment.NumberListener() {
            @Override
            public void onPositiveClick(String value, boolean isChecked) {
                saveValue(measure, value);
            }
        };
        mCurrentDialogFragment = new WeakReference<>(measure == BodyData.WEIGHT
                ? UserProfilePreferenceFragment.createWeightDialog(getActivity(), listener)
                : UserProfilePreferenceFragment.createHeightDialog(getActivity(), listener));
    }

    /**
     * Logs the value, then shows the list again.
     */
    private void saveValue(final BodyData measure, final String value) {
        saveValue(this, measure, value, this::loadDataBySwipe);
    }

    /**
     * Logs the value of the measure, then lets the profile and the dashboard take the new weight
     * or height, and runs onSaved, while the host screen is shown.
     */
    public static void saveValue(final BaseFragment host, final BodyData measure, final String value, final Runnable onSaved) {
        final UserBodyElementsToSetList body = new UserBodyElementsToSetList();
        body.add(measure, value);
        final RestApiUser restApiUser = MyApplication.getInstance().getDataHolder().getWebServicesModule().provideRestApiUser();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // This call waits for the answer, so it runs off the main thread.
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.setUserBody(new RestApiUser.OnSetUserBodyListener() {
            @Override
            public void onResult(BodyDataElementsList data) {
                mainThread.post(() -> {
                    if (!host.isAdded()) {
                        return;
                    }
                    // the nutrition diary's actions need the user's measures
                    if (measure == BodyData.WEIGHT) {
                        MyApplication.getInstance().getDataHolder().setUserBodyWeight(value);
                    } else {
                        MyApplication.getInstance().getDataHolder().setUserBodyHeight(value);
                    }
                    // its subscribers update their views on the thread that posts it
                    User user = User.getLoggedUser();
                    EventBus.getDefault().post(new RefreshBodyEvent(measure == BodyData.HEIGHT ? value : user.height,
                            measure == BodyData.WEIGHT ? value : user.weight));
                    // the diary's day lists the measures logged on it
                    EventBus.getDefault().post(new RefreshDiaryTrainingEvent(null));
                    onSaved.run();
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                mainThread.post(() -> {
                    if (host.isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to setUserBody() " + exception, exception);
                        host.showTipMessage(exception, host.getString(R.string.remote_server_communication_failed));
                    }
                });
            }
        }, body));
    }

    // Each measure with its value under it.
    @Override
    protected CharSequence getItemTitle(BodyDataElement element) {
        return getMeasureName(getContext(), element);
    }

    /**
     * The measure's name; the measures that the app logs are sent without one, so they take the
     * words of chooseMeasure.
     */
    public static String getMeasureName(Context context, BodyDataElement element) {
        return !TextUtils.isEmpty(element.name) ? element.name
                : element.id == BodyData.WEIGHT ? context.getString(R.string.user_body_weight)
                : element.id == BodyData.HEIGHT ? context.getString(R.string.user_body_height)
                : element.id != null ? element.id.name().toLowerCase(Locale.getDefault()) : null;
    }

    /**
     * The value in its unit: a weight or muscle mass in kg or lb, a height in cm or feet and
     * inches, a circumference in cm or inches.
     */
    @Override
    protected CharSequence getItemSubtitle(BodyDataElement element) {
        return element.id == BodyData.WEIGHT || element.id == BodyData.MUSCLE_MASS ? WeightUnits.toString(element.data, true, false)
                : element.id == BodyData.HEIGHT ? HeightUnits.toString(element.data, true, false)
                : element.id != null && element.id.ordinal() >= BodyData.NECK.ordinal() ? HeightUnits.toString(element.data, true, true)
                : element.data;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // This call waits for the answer, so it runs off the main thread.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.getUserBody(new RestApiUser.OnGetUserBodyListener() {
            @Override
            public void onResult(BodyDataElementsList data) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        treatResponse(null, data);
                    }
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getUserBody() #" + mUserId + " " + exception, exception);
                        showLoadingDataFailed(exception);
                    }
                });
            }
        }, mUserId, mType.getCategory()));
    }

    /**
     * The values of this measure, as a chart.
     */
    @Override
    protected void onItemClick(BodyDataElement element) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        UIUtils.startActivityFade(getActivity(), BodyChartActivity.newInstance(
                BodyChartActivity.createBundle(mUserId, mType.getCategory(), element.id, getActivity().getTitle())));
    }
}
