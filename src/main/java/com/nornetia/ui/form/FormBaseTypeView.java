package com.nornetia.ui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.form.Form;
import com.nornetia.model.form.FormStep;
import com.nornetia.model.form.FormStepType;
import com.nornetia.ui.intro.onboarding.BaseFormView;

/**
 * A step of a coach's form, built from its FormStep (title, description, required flag). The
 * footer button moves on once the step's answer is accepted; a form already answered is read only.
 */
public abstract class FormBaseTypeView extends BaseFormView {

    public FormBaseTypeView(Context context) {
        super(context);
    }

    /**
     * @param lastPosition the position of the last step of the form; the counter reads the
     *                     number of questions instead.
     */
    public FormBaseTypeView(Context context, int position, int lastPosition, Form form) {
        super(context, position, questionCount(form), form, hasWelcomeStep(form));
    }

    public FormBaseTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormBaseTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static boolean hasWelcomeStep(Form form) {
        return form != null && form.steps != null && !form.steps.isEmpty() && form.steps.get(0).type == FormStepType.WELCOME;
    }

    /**
     * The steps that ask something: all but the welcome and ending texts.
     */
    private static int questionCount(Form form) {
        int count = 0;
        if (form != null && form.steps != null) {
            for (FormStep step : form.steps) {
                if (step.type != FormStepType.WELCOME && step.type != FormStepType.ENDING) {
                    count++;
                }
            }
        }
        return count;
    }

    protected FormStep getFormStep() {
        return mForm.steps.get(mPosition);
    }

    protected boolean isReadOnlyMode() {
        return mForm != null && mForm.state == ContentState.FINISHED;
    }

    @Override
    protected void init() {
        super.init();
        if (mForm == null) {
            return;
        }
        mMandatoryTextView.setVisibility(getFormStep().required ? VISIBLE : GONE);
        mInfoTextView.setVisibility(showInfoVisibility() ? VISIBLE : GONE);
        // the footer button is labelled by each page, as the onboarding pages do
        mFooterButton.setText(getContext().getString(getFormStep().type == FormStepType.ENDING ? R.string.finish : R.string.next));
    }

    @Override
    protected String getTitle() {
        return mForm != null ? getFormStep().title : null;
    }

    @Override
    protected String getDescription() {
        return mForm != null ? getFormStep().description : null;
    }

    @Override
    protected int getMaleBitmapResId() {
        return -1;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return -1;
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    /**
     * Whether the step shows its information line (e.g. how many choices may be made).
     */
    protected boolean showInfoVisibility() {
        return false;
    }

    /**
     * Checks the answer (and keeps it in the step); false keeps the user on the step.
     */
    protected abstract boolean isResultEnabled();

    protected abstract String getResultError();

    @Override
    protected void onFooterButtonClick() {
        if (isReadOnlyMode() || isResultEnabled() || !getFormStep().required) {
            mIsValid = true;
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getResultError());
        }
    }

    @Override
    public boolean isPageSelected() {
        return isReadOnlyMode() || !getFormStep().required || isResultEnabled();
    }
}
