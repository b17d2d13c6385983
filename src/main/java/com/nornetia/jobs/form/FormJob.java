/*
 * A factory picks reply or delete for one Form, and onRunTreatment sends either the whole form or
 * only its id through RestApiForm. The answer becomes an UpdateFormEvent or a DeleteFormEvent on
 * EventBus. A failed call ends in onCancel, which marks a refused reply as a form to read again.
 */
package com.nornetia.jobs.form;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.form.Form;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiForm;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * A coach's form (questionnaire): sends the user's answers, or deletes the form.
 */
public class FormJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(FormJob.class);

    private static final int PRIORITY = 1000;

    /**
     * The server refuses answers to steps that no longer match the form: the form changed meanwhile.
     */
    private static final int HTTP_CONFLICT = 409;

    private enum Action {
        REPLY,
        DELETE
    }

    private final Action mAction;
    /**
     * REPLY sends the whole form with its answers, DELETE only its id, and every event and log
     * line uses mForm.id, so a null form is not accepted.
     */
    private final Form mForm;

    public static FormJob replyForm(Form form) {
        return new FormJob(Action.REPLY, form);
    }

    public static FormJob deleteForm(Form form) {
        return new FormJob(Action.DELETE, form);
    }

    private FormJob(Action action, Form form) {
        // requireNetwork holds the job until a network is up; not being local, it gets three runs,
        // retried only when no answer came.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mForm = form;
    }

    public class UpdateFormEvent extends EventJob {
        public final String mFormId;
        /**
         * The form changed on the server; it must be read again before being answered.
         */
        public final boolean mMustUpdated;

        /**
         * mustUpdated is true only when onCancel sees status 409; every success passes false.
         */
        UpdateFormEvent(boolean isSuccessful, String formId, boolean mustUpdated) {
            super(isSuccessful);
            mFormId = formId;
            mMustUpdated = mustUpdated;
        }
    }

    public class DeleteFormEvent extends EventJob {
        public final String mFormId;

        DeleteFormEvent(boolean isSuccessful, String formId) {
            super(isSuccessful);
            mFormId = formId;
        }
    }

    @Override
    protected void onRunTreatment() {
        switch (mAction) {
            case REPLY:
                getWebServicesModule().provideRestApiForm().replyForm(new RestApiForm.OnReplyFormListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "replyForm() answered " + code + " #" + mForm.id);
                        // A code other than SUCCESS posts a failed event with mustUpdated false:
                        // it is no exception, so there is no retry and no onCancel.
                        EventBus.getDefault().post(new UpdateFormEvent(code == RestApiBase.ResultCode.SUCCESS, mForm.id, false));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to replyForm() #" + mForm.id, exception);
                        treatFailedException(exception);
                    }
                }, mForm);
                break;

            case DELETE:
                getWebServicesModule().provideRestApiForm().deleteForm(new RestApiForm.OnDeleteFormListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteForm() answered " + code + " #" + mForm.id);
                        // Like a reply, only SUCCESS counts, and other codes post a failed event
                        // without a retry.
                        EventBus.getDefault().post(new DeleteFormEvent(code == RestApiBase.ResultCode.SUCCESS, mForm.id));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteForm() #" + mForm.id, exception);
                        treatFailedException(exception);
                    }
                }, mForm.id);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction + " #" + mForm.id;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        switch (mAction) {
            case REPLY:
                // Example: a reply refused with 409 has a status, so BaseJob does not retry it;
                // onCancel gets 409 and posts mustUpdated true. A 500 is cancelled at once and a
                // timeout (-1) after its retries, and both post false.
                EventBus.getDefault().post(new UpdateFormEvent(false, mForm.id, statusCode == HTTP_CONFLICT));
                break;
            case DELETE:
                EventBus.getDefault().post(new DeleteFormEvent(false, mForm.id));
                break;
        }
    }
}
