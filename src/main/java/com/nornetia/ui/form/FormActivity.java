package com.nornetia.ui.form;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.form.FormJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.form.Form;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.form.FormStep;
import com.nornetia.model.form.FormStepType;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiForm;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.FormDialogFragment;
import com.nornetia.ui.event.FormNotFoundEvent;
import com.nornetia.ui.intro.BaseFormActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormActivity extends BaseFormActivity {

    private static final String TAG = LogUtils.makeLogTag(FormActivity.class);

    public static final String NAME = "FormActivity";

    /* INTENT ARGUMENTS */
    private static final String BUNDLE_KEY_FORM = "form";

    /* INTENT ARGUMENTS */
    private Form mForm;

    /* MENU */
    private MenuItem mItemMenuAction;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why refreshItemsMenu
     * checks them before use.
     */
    private MenuItem mItemMenuOverflow;

    public static Bundle createBundle(FormPreview form) {
        return createBundle(form, -1L);
    }

    /**
     * The preview is stored as a marshalled byte array under the "form" key, and onCreate
     * unmarshalls those bytes with Form.CREATOR, so they must be readable as a Form.
     */
    public static Bundle createBundle(FormPreview form, long notifId) {
        Bundle extras = new Bundle();
        extras.putByteArray(BUNDLE_KEY_FORM, ParcelableUtils.marshall(form));
        extras.putLong("notif_id", notifId);
        return extras;
    }

    /**
     * Uses the application instance as the context, so callers supply only the extras built by
     * createBundle.
     */
    public static Intent newInstance(Bundle extras) {
        Intent mIntent = new Intent(MyApplication.getInstance(), FormActivity.class);
        mIntent.putExtras(extras);

        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assumes the intent carries extras from createBundle; without any extras, getExtras()
        // returns null and this line throws. mForm is set before super.onCreate so it is already
        // in place for anything the base onCreate calls.
        mForm = ParcelableUtils.unmarshall(
                getIntent().getExtras().getByteArray(BUNDLE_KEY_FORM),
                Form.CREATOR
        );

        super.onCreate(savedInstanceState);
        // The first page shows no back arrow; onNextPage adds one once the user moves forward.
        removeBackActionToolbar();

        // At this point mForm holds only what the preview marshalled; refreshForm replaces it with
        // the full form when the request succeeds.
        getForm();
    }

    @Override
    protected void refreshBackActionToolbarIcon(int page) {
        // Pages 0 and 1 and any ENDING step show a close icon, and every other page shows an up
        // arrow. For example, page 3 of a form whose step 3 is not ENDING gets the up arrow.
        setNavigationActionToolbar(page == 0 ||
                        page == 1 || isEndingStep(page)
                        ? R.drawable.ic_close_white_tb
                        : R.drawable.ic_up_white_tb
        );
    }

    @Override
    public void onNextPage(boolean displayAnimation, int oldPosition) {
        if (mForm.state == ContentState.TODO && isReplyFormEnabled(oldPosition)) {
            replyForm();
        } else {
            super.onNextPage(displayAnimation, oldPosition);
            // After the base class has moved the pager, the icon is rebuilt for the new page. Its
            // click goes through exit(), which in this class follows the back-key rules.
            addBackActionToolbar(
                    mViewPager.getCurrentItem() == 1 || isEndingStep(mViewPager.getCurrentItem())
                            ? R.drawable.ic_close_white_tb
                            : R.drawable.ic_up_white_tb
                    , view -> exit()
            );
        }
    }

    private boolean isEndingStep(int position) {
        // The pager position is used directly as an index into mForm.steps, so each page is
        // assumed to sit at the index of its step.
        return mForm.steps.get(position).type == FormStepType.ENDING;
    }

    private boolean isReplyFormEnabled(int position) {
        // Check Ending Step
        int offset = mForm.steps.get(mForm.steps.size() - 1).type == FormStepType.ENDING ?
                1 : 0;

        // Matches the last step before a trailing ENDING step. With 4 steps and no ENDING the
        // match is position 3; with 4 steps ending in ENDING it is position 2.
        return position == mForm.steps.size() - (offset + 1);
    }

    @Override
    public void onPrevPage() {
        super.onPrevPage();

        // Returning to page 0 hides the back arrow again, matching the state set in onCreate.
        if (mViewPager.getCurrentItem() == 0) {
            removeBackActionToolbar();
        }
    }

    @Override
    public void onBackPressed() {
        // We put isEndingStep(mViewPager.getCurrentItem()) here because
        // if user finished the ending step (when REPLIED), he can update it again
        if (mViewPager.getCurrentItem() > 1
                && (!isEndingStep(mViewPager.getCurrentItem())
                || mForm.state == ContentState.FINISHED)) {
            // From page 2 onward the back key moves back one page. The exception is an ENDING step
            // of a form that is not FINISHED, where it leaves through exitForm instead, as it also
            // does on pages 0 and 1.
            onPrevPage();
        } else {
            exitForm(false);
        }
    }

    /**
     * @param mustConfirm true: ask confirmation to user
     */
    private void exitForm(boolean mustConfirm) {
        if (mViewPager.getCurrentItem() != 1
                && (!mustConfirm
                || mViewPager.getCurrentItem() < 1
                || isEndingStep(mViewPager.getCurrentItem()))) {
            super.exit();
        } else {
            if (mForm.state == ContentState.TODO) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
                // The dialog is stored weakly in mCurrentDialogFragment, the same slot that
                // replyForm and deleteForm use, so opening another dialog replaces this reference.
                mCurrentDialogFragment = new WeakReference<>(builder
                        .setContent(getString(R.string.form_exit_confirmation))
                        .setPositiveButtonText(getString(R.string.yes))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick() {
                                // Calls the base exit directly, because this class's exit() is
                                // redirected to onBackPressed and would go back through the paging
                                // rules.
                                FormActivity.super.exit();
                            }

                            // Cancel and No leave the user on the current page.
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).create());
            } else
                super.exit();
        }
    }

    @Override
    protected void goToPrevPage() {
        // Keeps this path from moving back from page 1 to page 0.
        if (mViewPager.getCurrentItem() > 1)
            super.goToPrevPage();
    }

    @Override
    public void exit() {
        // Sends every exit request, including the toolbar icon's, through the back-key rules; code
        // that must really close calls super.exit().
        onBackPressed();
    }

    /**
     * ---------------------------------------
     * API
     * ---------------------------------------
     */
    private void getForm() {
        // Without connectivity no request is made here.
        if (mDefaultView.isConnectivityAvailable()) {
            // User.getLoggedUser() is dereferenced, so a logged-in user is required when the form
            // is requested.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiForm().getForm(new RestApiForm.OnGetFormListener() {
                @Override
                public void onResult(Form form) {
                    LogUtils.LOGD(TAG, "Successful to getForm() #" + mForm.id);
                    // A null form, a form with fewer than two steps, or one with only WELCOME,
                    // ENDING or untyped steps counts 0 and is rejected with the no-steps message.
                    // A form that has answerable steps but some step with a null type then fails
                    // isValidForm.
                    if (containsSteps(form) == 0) {
                        showTipMessage(getString(R.string.form_invalid_no_steps));
                        FormActivity.super.exit();
                    } else if (!isValidForm(form)) {
                        showTipMessage(getString(R.string.form_invalid));
                        FormActivity.super.exit();
                    } else
                        refreshForm(form);
                }

                @Override
                public void onFailure(GenericException e) {
                    LogUtils.LOGE(TAG, "Failed to getForm() #" + mForm.id + " " + e.toString(), e);
                    // A 404 is also broadcast so that other open screens for the same form close;
                    // mUniqueId lets this instance ignore its own event.
                    if (e.getStatusCode() == 404) {
                        showTipMessage(getString(R.string.form_not_found));
                        EventBus.getDefault().post(new FormNotFoundEvent(mUniqueId, mForm.id));
                    } else
                        showTipMessage(e.getMessage());
                    // Every failure closes the activity after showing its message.
                    FormActivity.super.exit();
                }
            }, mForm.id, User.getLoggedUser().id);
        }
    }

    /**
     * Steps of type WELCOME and ENDING are not counted
     */
    private int containsSteps(Form form) {
        // Steps with a null type are skipped too, and a one-step list counts 0 even if its step is
        // answerable. Example: [WELCOME, one answerable step, ENDING] gives 1.
        int i = 0;
        if (form != null && form.steps != null && form.steps.size() > 1) {
            for (FormStep formStep : form.steps) {
                if (formStep.type != null && formStep.type != FormStepType.WELCOME
                        && formStep.type != FormStepType.ENDING)
                    i++;
            }
        }
        return i;
    }

    private boolean isValidForm(Form form) {
        // Requires at least two steps and a non-null type on every step; a null form or a null
        // steps list is invalid.
        if (form != null && form.steps != null && form.steps.size() > 1) {
            for (FormStep formStep : form.steps) {
                if (formStep.type == null)
                    return false;
            }
            return true;
        }
        return false;
    }

    private void replyForm() {
        // Only asks the question here; the reply itself is sent by a background FormJob and its
        // outcome arrives as FormJob.UpdateFormEvent.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.form_reply_confirmation))
                .setPositiveButtonText(getString(R.string.yes))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // Connectivity is checked again at the moment Yes is pressed.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            FormActivity.this.showWaitingPopup();
                            MyApplication.getInstance().getJobManager().addJobInBackground(
                                    FormJob.replyForm(mForm));
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .create());
    }

    private void refreshForm(Form form) {
        // The pages factory is built from mForm, so the full form must be assigned before the
        // pager is rebuilt.
        mForm = form;
        setTitle(mForm.name);

        mPresentationPagesFactory = new FormPagesFactory(mForm);
        setViewPager(createPagerAdapter());
        refreshBackActionToolbarIcon(0);
        // The menu items become visible here because mPresentationPagesFactory is now set,
        // provided the menu has already been inflated.
        refreshItemsMenu();

        mDefaultView.adviseDataTreatment(true);
    }

    /*
     * EVENT BUS
     * ---------------------------------
     */
    @Subscribe
    public void onEvent(FormNotFoundEvent event) {
        // Skips events that carry this instance's own mUniqueId and closes when another screen
        // reports the same form id as missing. No threadMode is given, so EventBus delivers it on
        // the posting thread.
        if (event.mUniqueId != mUniqueId) {
            if (StringUtils.equals(event.mIdStr, mForm.id)) {
                LogUtils.LOGD(TAG, "FormNotFoundEvent received:");
                super.exit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.UpdateFormEvent event) {
        LogUtils.LOGD(TAG, "UpdateFormEvent received:");
        destroyCurrentDialog();

        // Success shows the reply-successful text. Otherwise mMustUpdated selects the steps-count
        // text, and any other failure shows the generic reply failure.
        showTipMessage(
                getString(
                        event.mIsSuccessful ?
                                R.string.form_reply_successful :
                                event.mMustUpdated ?
                                        R.string.form_steps_count_failed :
                                        R.string.form_reply_failed
                )
        );

        // On success the user moves to the trailing ENDING step if there is one, otherwise the
        // screen closes. A failure with mMustUpdated closes it, and any other failure leaves the
        // user on the current page.
        if (event.mIsSuccessful) {
            if (mForm.steps.get(mForm.steps.size() - 1).type == FormStepType.ENDING) {
                goToNextPage();
            } else {
                super.exit();
            }
        } else if (event.mMustUpdated) {
            super.exit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.DeleteFormEvent event) {
        LogUtils.LOGD(TAG, "DeleteFormEvent received:");
        destroyCurrentDialog();

        showTipMessage(
                getString(
                        event.mIsSuccessful ?
                                R.string.form_delete_successful
                                : R.string.form_delete_failed
                )
        );

        if (event.mIsSuccessful) {
            // A successful delete reloads the form from the server instead of closing the screen.
            getForm();
        }
    }

    /**
     * ---------------------------------
     * MENU
     * ---------------------------------
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        mItemMenuAction = menu.findItem(R.id.menu_action);
        mItemMenuOverflow = menu.findItem(R.id.menu_overflow);
        // The menu items exist only from this point, so visibility is applied again here in case
        // the form loaded first.
        refreshItemsMenu();
        UIUtils.setItemMenuTextColor(menu, R.id.menu_action, Color.WHITE);
        mItemMenuOverflow.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    protected void refreshItemsMenu() {
        // Does nothing until both the menu is inflated and the form has loaded. It is called from
        // onCreateOptionsMenu and from refreshForm, so whichever of the two runs last sets the
        // visibility.
        if (mItemMenuAction != null && mPresentationPagesFactory != null) {
            mItemMenuAction.setVisible(true);
        }

        if (mItemMenuOverflow != null && mPresentationPagesFactory != null) {
            mItemMenuOverflow.setVisible(mForm.state == ContentState.FINISHED);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_overflow:
                openOptionsBottomSheet();
                return true;

            case R.id.menu_action:
                exitForm(true);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * ---------------------------------
     * DIALOG
     * ---------------------------------
     */
    private void openOptionsBottomSheet() {
        new FormDialogFragment.Builder(this)
                .setOnActionDialogSelectedListener(position -> {
                    // Only DELETE is acted on; every other bottom-sheet action is ignored.
                    switch (FormDialogFragment.getAction(position)) {
                        case DELETE: deleteForm(); break;
                        default: break;
                    }
                })
                .create();
    }

    private void deleteForm() {
        // Follows the same flow as replyForm, but queues a delete job whose result arrives as
        // DeleteFormEvent.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.delete_form_confirmation))
                .setPositiveButtonText(getString(R.string.delete))
                .setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isConnectivityAvailable()) {
                            FormActivity.this.showWaitingPopup();
                            MyApplication.getInstance().getJobManager().addJobInBackground(
                                    FormJob.deleteForm(mForm));
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .create());
    }


    /*
     * CUSTOM METHODS
     * ---------------------------------
     */
    @Override
    protected boolean withDefaultView() {
        return true;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }

    /**
     * The pager is set instead by refreshForm through setViewPager(createPagerAdapter()) once the
     * full form has loaded.
     */
    @Override
    protected void setViewPager() {
        // We don't want to create the ViewPager here
    }
}
