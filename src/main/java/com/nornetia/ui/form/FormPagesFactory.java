/*
 * Builds one pager page for each step of a coach's form, choosing the page class from the step
 * type: dates, single or multiple choices, typed text or numbers, and an information page for
 * welcome, ending or any other type. Each page reads and writes its answer in the step objects of
 * the shared Form, so answers outlive a page being rebuilt. Information pages always let the user
 * move on, while choice and input pages accept the step only once an answer is given.
 */
package com.nornetia.ui.form;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.form.Choice;
import com.nornetia.model.form.Form;
import com.nornetia.model.form.FormStep;
import com.nornetia.model.form.FormStepType;
import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;

import org.joda.time.DateTime;

/**
 * The pages of a coach's form, one per step: a date, one or several choices among a list, a text
 * or a number, and the welcome and ending texts.
 */
public class FormPagesFactory extends HPresentationPagesFactory {

    /**
     * The form whose steps become pages; each page is handed this same object and writes its
     * answer into its step.
     */
    private final Form mForm;

    public FormPagesFactory(Form form) {
        mForm = form;
    }

    @Override
    public View instantiatePage(LayoutInflater inflater, ViewGroup container, int position,
                                HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener, Context context) {
        // Passed to each page, although the base constructor gives the counter the question count
        // instead.
        int lastPosition = size() - 1;
        FormStep step = mForm.steps.get(position);
        FormBaseTypeView view;
        // A step without a type is shown as a free-text input.
        FormStepType type = step.type != null ? step.type : FormStepType.TEXT;
        switch (type) {
            case DATE:
                // a date not answered yet opens on today, which the pickers then show
                if (TextUtils.isEmpty(step.value)) {
                    // Written into the step itself, so today is kept as the answer even if the
                    // user never touches the date.
                    step.value = TimeUnits.dateTimeToDateServer(DateTime.now());
                }
                view = new FormDateTypeView(context, position, lastPosition, mForm);
                break;
            case SINGLE_CHOICE:
            case MULTIPLE_CHOICE:
                view = new FormChoiceTypeView(context, position, lastPosition, mForm);
                break;
            case TEXT:
            case NUMBER:
                view = new FormInputTypeView(context, position, lastPosition, mForm);
                break;
            // WELCOME, ENDING and any type not listed above land here and show only text.
            default:
                view = new FormInfoTypeView(context, position, lastPosition, mForm);
                break;
        }
        view.setTag(getPageTagName(position));
        return view;
    }

    @Override
    public int size() {
        // No form or no step list gives zero pages.
        return mForm != null && mForm.steps != null ? mForm.steps.size() : 0;
    }

    @Override
    public void sendAnalyticsEvent(int position) {
    }

    /**
     * The welcome and ending steps: a text and the button that moves on.
     */
    static class FormInfoTypeView extends FormBaseTypeView {

        FormInfoTypeView(Context context, int position, int lastPosition, Form form) {
            super(context, position, lastPosition, form);
        }

        @Override
        protected void init() {
            super.init();
            // Made visible so the welcome and ending texts can be left through the button.
            mFooterButton.setVisibility(VISIBLE);
        }

        @Override
        protected void bindFields(View fieldsView) {
        }

        @Override
        protected boolean isResultEnabled() {
            // Always accepted, so the footer button always moves on and the null error below is
            // never shown.
            return true;
        }

        @Override
        protected String getResultError() {
            return null;
        }
    }

    /**
     * One choice (single) or several (multiple) among the step's choices.
     */
    static class FormChoiceTypeView extends FormListView {

        FormChoiceTypeView(Context context, int position, int lastPosition, Form form) {
            super(context, position, lastPosition, form);
        }

        @Override
        protected void createList() {
            if (getFormStep().choices != null) {
                for (Choice choice : getFormStep().choices) {
                    addChoice(choice);
                }
            }
        }

        @Override
        protected boolean isMultiSelectionEnabled() {
            // Only MULTIPLE_CHOICE steps allow several selections.
            return getFormStep().type == FormStepType.MULTIPLE_CHOICE;
        }

        @Override
        protected boolean isResultEnabled() {
            // At least one choice must be picked; a step that is not required still passes through
            // the base class checks.
            return getSelectionCount() > 0;
        }

        @Override
        protected String getResultError() {
            return getContext().getString(R.string.wizard_step_validation_error);
        }
    }

    /**
     * A typed answer: free text, or a number.
     */
    static class FormInputTypeView extends FormBaseTypeView {

        private AppCompatEditText mEditText;

        FormInputTypeView(Context context, int position, int lastPosition, Form form) {
            super(context, position, lastPosition, form);
        }

        @Override
        protected void init() {
            super.init();
            mFooterButton.setVisibility(VISIBLE);
            mEditText = new AppCompatEditText(getContext());
            // Numbers accept a decimal point but no sign, since the signed flag is not set; text
            // may span several lines.
            mEditText.setInputType(getFormStep().type == FormStepType.NUMBER
                    ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Shows the answer already kept in the step, so a rebuilt page or a finished form
            // shows what was typed.
            mEditText.setText(getFormStep().value);
            // A finished form shows its answer without letting it be edited.
            mEditText.setEnabled(!isReadOnlyMode());
            mFieldsContainer.addView(mEditText);
        }

        @Override
        protected void bindFields(View fieldsView) {
        }

        @Override
        protected boolean isResultEnabled() {
            // The trimmed text is stored in the step on every check, even when it is empty: for
            // example "  42 " is kept as "42" and accepted, while "   " is kept as "" and
            // rejected.
            String value = mEditText.getText() != null ? mEditText.getText().toString().trim() : null;
            getFormStep().value = value;
            return !TextUtils.isEmpty(value);
        }

        @Override
        protected String getResultError() {
            return getContext().getString(R.string.wizard_step_validation_error);
        }
    }
}
