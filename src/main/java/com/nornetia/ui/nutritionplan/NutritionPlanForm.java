/*
 * Shows a nutrition plan preview, unmarshalled from the fragment arguments, through
 * ContentPreviewForm's title, images, description and author slots. For the logged user, the
 * bottom bar offers finish (sets the plan canceled) when the plan is in progress or to do, and
 * start otherwise. The options menu offers delete. Each action is queued as a NutritionPlanJob,
 * and the matching success event closes the form. When the arguments carry another user's id, no
 * buttons are set and the options menu is disabled.
 */
package com.nornetia.ui.nutritionplan;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.NutritionPlanJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.dialog.NutritionPlanDialogFragment;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.ParcelableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A nutrition plan: its description, length and author. The user starts it, or stops the one in
 * progress. Opened for another user (a coach's athlete), it is only shown.
 */
public class NutritionPlanForm extends ContentPreviewForm {

    public static final String NAME = "NutritionPlanForm";

    private static final String BUNDLE_KEY_PLAN = "nutrition_plan";
    private static final String BUNDLE_KEY_USER_ID = "user_id";

    private NutritionPlanPreview mPlan;
    /**
     * -1 stands for the logged user; any other id is the user whose plan is being viewed.
     */
    private long mUserId = -1;

    public static Bundle createBundle(NutritionPlanPreview plan) {
        return createBundle(plan, -1L);
    }

    public static Bundle createBundle(NutritionPlanPreview plan, long notificationId) {
        Bundle bundle = new Bundle();
        // The plan travels as marshalled bytes; the notification id goes under "notif_id", -1 when
        // none.
        bundle.putByteArray(BUNDLE_KEY_PLAN, ParcelableUtils.marshall(plan));
        bundle.putLong("notif_id", notificationId);
        return bundle;
    }

    /**
     * The plan as followed by user.
     */
    public static Bundle createBundle(NutritionPlanPreview plan, UserCompact user) {
        Bundle bundle = createBundle(plan, -1L);
        // A null user stores -1, which isForLoggedUser treats the same as the logged user.
        bundle.putLong(BUNDLE_KEY_USER_ID, user != null ? user.id : -1);
        return bundle;
    }

    public static NutritionPlanForm newInstance(Bundle args) {
        NutritionPlanForm fragment = new NutritionPlanForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before super.onViewCreated, so mPlan and mUserId are already set if
        // the base setup calls back into this form.
        mPlan = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_PLAN), NutritionPlanPreview.CREATOR);
        mUserId = getArguments().getLong(BUNDLE_KEY_USER_ID, -1);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        refresh();
    }

    private boolean isForLoggedUser() {
        // True for -1 or for the logged user's own id.
        return mUserId == -1 || mUserId == com.nornetia.model.user.User.getLoggedUser().id;
    }

    @Override
    protected void refreshContent() {
        showImages(mPlan.getImages());
        showTitle(mPlan.getName());
        // The subtitle combines the day count with the plural form of the word for that count.
        showSubTitle(getString(R.string.nb_days, mPlan.getNbDays(), getResources().getQuantityString(R.plurals.nb_days, mPlan.getNbDays())));
        // The description is parsed as HTML when present; a missing one is passed as null.
        showDescription(mPlan.getDescription() != null ? CompatUtils.fromHtml(mPlan.getDescription()) : null);
        showNutrients(null);
        showAuthor(mPlan.getAuthor());
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        if (isForLoggedUser()) {
            // In-progress or to-do plans can be finished, which sets their state to CANCELED; any
            // other state, null included, offers start instead.
            if (mPlan.getState() == ContentState.IN_PROGRESS || mPlan.getState() == ContentState.TODO) {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.finish), v -> {
                    if (mMultiClicksFilter.isClickEnable()) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(
                                NutritionPlanJob.updateNutritionPlan(mPlan.id, ContentState.CANCELED));
                    }
                });
            } else {
                setBottomBarButton(R.id.bottom_bar_start_button, getString(R.string.start), v -> {
                    if (mMultiClicksFilter.isClickEnable()) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(NutritionPlanJob.addNutritionPlan(mPlan.id));
                    }
                });
            }
        }
        // Runs also when no button was set, as for another user's plan.
        refreshBottomBarVisibility();
    }

    /**
     * A plan the user has (started or ended) can be removed from their plans.
     */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        // A null state means the plan is not among the user's plans, so there is nothing to
        // delete.
        return isForLoggedUser() && mPlan != null && mPlan.getState() != null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_nutrition_plan_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void openOptionsBottomSheet() {
        new NutritionPlanDialogFragment.Builder(getActivity())
                .setOnActionDialogSelectedListener(choice -> {
                    // Only the delete action is acted on; other choices do nothing.
                    if (NutritionPlanDialogFragment.getAction(choice) == NutritionPlanDialogFragment.Action.DELETE) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(NutritionPlanJob.deleteNutritionPlan(mPlan.id));
                    }
                })
                .create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.DeleteNutritionPlanEvent event) {
        // Only the deletion of this plan's id closes the form.
        if (event.mIsSuccessful && event.mNutritionPlanId == mPlan.id) {
            exit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.AddNutritionPlanEvent event) {
        // Any successful add closes the form, whatever plan it concerns; the update handler below
        // does the same.
        if (event.mIsSuccessful) {
            exit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.UpdateNutritionPlanEvent event) {
        if (event.mIsSuccessful) {
            exit();
        }
    }
}
