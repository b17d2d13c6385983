/*
 * Shows a locked workout's code page and sends the typed code to the server. The arguments carry
 * the workout marshalled to bytes, and onCreate reads it back. The adapter built from the workout
 * hands the code back through unlockWod. A successful answer opens the workout screen and leaves
 * this one. An ERROR result shows a message, and a network failure shows a tip and posts an
 * UnlockWodEvent for the code page.
 */
package com.nornetia.ui.workout.presentation;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.UnlockWodEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.presentation.VerticalPagerFragment;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A WOD locked by its coach (the server answered 423): the page asks for the unlock code. Once
 * the code is accepted the workout opens.
 */
public class WodPresentationFragment extends VerticalPagerFragment implements WodPresentationCodeView.WodPresentationCodeListener {

    private static final String TAG = LogUtils.makeLogTag(WodPresentationFragment.class);
    public static final String NAME = "WodPresentationFragment";

    private static final String BUNDLE_KEY_WORKOUT = "workout";

    private WorkoutPreview mWorkout;

    /**
     * The workout is stored as marshalled bytes; newInstance expects a bundle made here.
     */
    public static Bundle createBundle(WorkoutPreview workout) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_WORKOUT, ParcelableUtils.marshall(workout));
        return bundle;
    }

    public static WodPresentationFragment newInstance(Bundle args) {
        WodPresentationFragment fragment = new WodPresentationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view: createPagerAdapter runs from onViewCreated of the base.
        mWorkout = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_WORKOUT), WorkoutPreview.CREATOR);
    }

    @Override
    protected RecyclerView.Adapter createPagerAdapter() {
        // This fragment is passed as the code listener, so a code submitted on the page arrives in
        // unlockWod.
        return new WodPresentationAdapter(mWorkout, this, getContext());
    }

    /**
     * No analytics are sent for this page.
     */
    @Override
    protected void sendAnalyticsEvent(int position) {
    }

    @Override
    protected boolean withSwipeIndicator() {
        // A single page.
        return false;
    }

    @Override
    protected boolean withPersistentBar() {
        return false;
    }

    @Override
    public void unlockWod(String code) {
        // The waiting popup stays until either callback removes it with destroyCurrentDialog.
        showWaitingPopup();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().unlockWorkout(new RestApiBrowse.OnUnlockWorkoutListener() {
            @Override
            public void onResult(RestApiBase.ResultCode resultCode) {
                // A callback can arrive after the fragment is detached; it then does nothing,
                // since getString and the dialog calls need an attached fragment.
                if (isAdded()) {
                    destroyCurrentDialog();
                    // Only ERROR counts as refused; every other result code opens the workout. No
                    // UnlockWodEvent is posted on this path.
                    if (resultCode == RestApiBase.ResultCode.ERROR) {
                        showErrorMessage(getString(R.string.unlock_workout_title, mWorkout.getName()));
                    } else {
                        LogUtils.LOGD(TAG, "Successful to unlockWorkout() #" + mWorkout.id);
                        UIUtils.startActivityFade(WodPresentationFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT,
                                WorkoutForm.createBundle(mWorkout)));
                        // Leaves this screen once the workout screen has been started.
                        exit();
                    }
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    destroyCurrentDialog();
                    LogUtils.LOGE(TAG, "Failed to unlockWorkout() #" + mWorkout.id + " " + exception, exception);
                    // Shows a tip built from the exception, with the workout's name in its title.
                    showTipMessage(exception, getString(R.string.unlock_workout_title, mWorkout.getName()));
                    // the code page clears a refused code
                    EventBus.getDefault().post(new UnlockWodEvent(false, mWorkout.id));
                }
            }
        }, mWorkout.id, code, false);
    }
}
