package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSignupGoal;

import java.util.ArrayList;

/**
 * <p>
 * Onboarding page that offers its choices as a column of buttons. A tap on a choice keeps it and moves on; on the
 * last page of the flow it saves the answers of every page instead.
 *
 * @see BaseFormView
 */
public abstract class BaseChoiceFormView extends BaseFormView {

    public BaseChoiceFormView(Context context, int position, int size, boolean welcomeScreenPresented) {
        super(context, position, size, welcomeScreenPresented);
    }

    /**
     * @return the label of each choice, in the order of keepChoice's index.
     */
    protected abstract ArrayList<String> getChoiceLabels();

    /**
     * Keeps the choice at the given index of getChoiceLabels().
     */
    protected abstract void keepChoice(int index);

    //region BaseMVPView
    @Override
    protected void init() {
        super.init();

        // Each choice button validates the page on its own.
        mFooterButton.setVisibility(GONE);

        LinearLayout choicesLayout = new LinearLayout(getContext());
        choicesLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> labels = getChoiceLabels();
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            ButtonSignupGoal button = new ButtonSignupGoal(getContext());
            button.setText(labels.get(i));
            button.setOnClickListener(v -> onChoiceClick(index));
            choicesLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        mFieldsContainer.addView(choicesLayout);

        refreshMoreDataVisibility(true);
    }

    @Override
    protected void bindFields(View rootView) {
        // The choices are built in init.
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }
    //endregion BaseMVPView

    private void onChoiceClick(int index) {
        keepChoice(index);
        mIsValid = true;
        // The last page of the flow sends every answer; the others move on.
        if (mPosition >= mSize - 1) {
            setUser();
        } else {
            nextPage(false, mPosition);
        }
    }
}
