/*
 * Declares three form requests: reply with a Form, delete by form id, and fetch by form id and
 * user id. Each takes its own listener, whose onResult gets the outcome and whose onFailure gets a
 * GenericException.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.form.Form;
import com.nornetia.network.error.GenericException;

/**
 * Forms (questionnaires) sent to a user.
 */
public interface RestApiForm extends RestApiBase {

    /**
     * Sends the answers held in the form's steps.
     */
    Object replyForm(OnReplyFormListener listener, Form form);

    Object deleteForm(OnDeleteFormListener listener, String formId);

    /**
     * Looks up the form by its string id together with a numeric user id. Only this call answers
     * with the Form itself; reply and delete report a ResultCode.
     */
    Object getForm(OnGetFormListener listener, String formId, long userId);

    interface OnGetFormListener {

        void onResult(Form data);

        void onFailure(GenericException exception);

    }

    interface OnReplyFormListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDeleteFormListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
