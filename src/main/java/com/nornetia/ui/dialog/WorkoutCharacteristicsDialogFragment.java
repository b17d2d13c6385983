/*
 * Shows a two-step picker in a dialog: first a list of goals for the logged user's gender, then,
 * after Next, a list of physical levels that cross-fades in over it. Each list is built from
 * parallel label and value arrays into ListItem rows. A check icon marks the row whose value
 * equals the preselection passed through the Builder's setup call, and tapping a row moves the
 * check to it. The positive button switches from Next to OK only once the fade ends. OK reports
 * both choices to the listener as one "goal|level" string, Cancel reports a negative click, and
 * both dismiss the dialog.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Goal;
import com.nornetia.model.PhysicalLevel;
import com.nornetia.model.user.User;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class WorkoutCharacteristicsDialogFragment extends BaseDialogFragment
{
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.goal_list)
    LinearLayoutCompat mGoalListView;

    @BindView(R.id.physical_level_list)
    LinearLayoutCompat mPhysicalLevelListView;

    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;

    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;

    /**
     * Preselected values, set by Builder.setup before the view is built. The default -1 matches no
     * row because setItems drops entries whose value is -1, so nothing starts checked.
     */
    private int mCurrentGoalSelectionValue = -1;
    private int mCurrentPhysicalLevelSelectionValue = -1;

    /**
     * Rows of each list in on-screen order, filled in onCreateView; getIndexSelected later reports
     * a position in this same order.
     */
    private final ArrayList<ListDialogFragment.ListItem> mItemsGoal = new ArrayList<>();
    private final ArrayList<ListDialogFragment.ListItem> mItemsPhysicalLevel = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_workout_characteristics, container);
        ButterKnife.bind(this, rootView);

        // Both item lists must be filled before the setupListView calls below walk them to create
        // the rows.
        setItems(mItemsGoal, HelpUtils.arrayListToStringArray(Goal.toStringArray(User.getLoggedUserGender())), HelpUtils.arrayListToIntArray(Goal.getValues(User.getLoggedUserGender())));
        setItems(mItemsPhysicalLevel, HelpUtils.arrayListToStringArray(PhysicalLevel.toStringArray(true)), HelpUtils.arrayListToIntArray(PhysicalLevel.getValues()));

        // Title
        mTitleTextView.setText(getString(R.string.goal));

        // Items
        setupListView(inflater, mGoalListView, mItemsGoal, mCurrentGoalSelectionValue);
        setupListView(inflater, mPhysicalLevelListView, mItemsPhysicalLevel, mCurrentPhysicalLevelSelectionValue);

        mNegativeButton.setText(getString(R.string.cancel));
        mNegativeButton.setOnClickListener(mOnClickCancelButton);

        mPositiveButton.setText(getString(R.string.next));
        mPositiveButton.setOnClickListener(mOnClickNextButton);
        return rootView;
    }

    /**
     * Inflates one row with no parent, so the listView.addView call in setupListView is what
     * attaches it; only the title is set here, and setupListView decides the check icon's
     * visibility.
     */
    private View addItem(LayoutInflater inflater, ListDialogFragment.ListItem listItem)
    {
        View rootView = inflater.inflate(R.layout.item_dialog_list, null);

        // Title
        AppCompatTextView titleTextView = (AppCompatTextView) rootView.findViewById(R.id.title);
        titleTextView.setText(listItem.mTitle);

        return rootView;
    }

    /**
     * Casts the stored base listener to this dialog's interface; a null mListener gives null,
     * which both button handlers check before calling it.
     */
    @Override
    protected WorkoutCharacteristicsDialogFragment.OnActionDialogSelectedListener getListener()
    {
        return (OnActionDialogSelectedListener) this.mListener;
    }

    protected interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener
    {
        /**
         * Receives the selected goal value and physical level value joined by a pipe, for example
         * "3|1".
         */
        void onPositiveClick(String value);

        void onNegativeClick();
    }

    @SuppressWarnings("unused")
    public static class Builder extends BaseDialogFragment.Builder
    {
        public Builder(FragmentActivity activity)
        {
            super(activity);

            // An activity that implements the interface is registered as listener here; any other
            // caller must use setOnActionDialogSelectedListener.
            if (activity instanceof OnActionDialogSelectedListener)
            {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected WorkoutCharacteristicsDialogFragment getDialog()
        {
            return (WorkoutCharacteristicsDialogFragment) this.mDialog;
        }

        @Override
        protected WorkoutCharacteristicsDialogFragment createDialogInstance()
        {
            return new WorkoutCharacteristicsDialogFragment();
        }

        /**
         * The values are matched against ListItem values, not row positions, and must be set
         * before the dialog's view is created because onCreateView reads them only once.
         */
        public WorkoutCharacteristicsDialogFragment.Builder setup(int goalSelectionValue, int physicalLevelSelectionValue)
        {
            getDialog().setCurrentSelections(goalSelectionValue, physicalLevelSelectionValue);
            return this;
        }

        public WorkoutCharacteristicsDialogFragment.Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener)
        {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }

    private void setCurrentSelections(int goalSelectionValue, int physicalLevelSelectionValue)
    {
        this.mCurrentGoalSelectionValue = goalSelectionValue;
        this.mCurrentPhysicalLevelSelectionValue = physicalLevelSelectionValue;
    }

    /**
     * Adds one ListItem per label and value pair, skipping pairs whose value is -1. If the arrays
     * differ in length nothing is added and that list stays empty. Example: labels {A, B, C} with
     * values {0, -1, 2} give two rows, A=0 and C=2.
     */
    private void setItems(ArrayList<ListDialogFragment.ListItem> dialogListItems, String[] items, int[] values)
    {
        if (items.length == values.length)
        {
            for (int i = 0; i < items.length; i++)
            {
                if (values[i] != -1)
                    dialogListItems.add(new ListDialogFragment.ListItem(items[i], values[i]));
            }
        }
    }

    private void setupListView(LayoutInflater inflater, final LinearLayoutCompat listView, ArrayList<ListDialogFragment.ListItem> dialogListItems, int selectionValue)
    {
        // Items
        for (ListDialogFragment.ListItem listItem : dialogListItems)
        {
            View layoutItem = addItem(inflater, listItem);

            // Pre-checks the row whose value equals the preselection; with distinct values this
            // checks at most one row per list.
            if (selectionValue == listItem.mValue)
            {
                IconView checkBox = layoutItem.findViewById(R.id.selection);
                checkBox.setVisibility(View.VISIBLE);
            }

            layoutItem.setTag(listItem);
            // Single choice: the tapped row's check becomes visible and every other row's check
            // INVISIBLE, which still reserves its space, unlike GONE.
            layoutItem.setOnClickListener(v ->
            {
                int count = listView.getChildCount();

                for (int i = 0; i < count; i++)
                {
                    View item = listView.getChildAt(i);
                    IconView checkBox = item.findViewById(R.id.selection);
                    checkBox.setVisibility(item == v ? View.VISIBLE : View.INVISIBLE);
                }
            });

            listView.addView(layoutItem);
        }
    }

    // Listeners
    private final View.OnClickListener mOnClickCancelButton = view ->
    {
        // The listener is optional; the dialog is dismissed whether or not one is set.
        if (getListener() != null)
        {
            getListener().onNegativeClick();
        }

        dismiss();
    };

    private final View.OnClickListener mOnClickNextButton = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Title
            mTitleTextView.setText(getString(R.string.level));

            mPositiveButton.setText(getString(R.string.ok));

            // Until this fade's callback runs, a tap on the positive button still runs this
            // handler. The isAdded check keeps the listener swap from touching a fragment that was
            // dismissed during the fade.
            UIUtils.crossFadeViews(mGoalListView, mPhysicalLevelListView, R.integer.config_fastAnimTime, () ->
            {
                if (WorkoutCharacteristicsDialogFragment.this.isAdded())
                {
                    mPositiveButton.setOnClickListener(mOnClickOkButton);
                }
            });
        }
    };

    private final View.OnClickListener mOnClickOkButton = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (getListener() != null)
            {
                // Row positions, not item values, are passed to toGoal and toPhysicalLevel; their
                // values are then joined with "|" into the single string the listener receives.
                getListener().onPositiveClick(Goal.toGoal(User.getLoggedUserGender(), getIndexSelected(mGoalListView)).getValue() + "|" + PhysicalLevel.toPhysicalLevel(getIndexSelected(mPhysicalLevelListView)).getValue());
            }

            dismiss();
        }
    };

    /**
     * Returns the position of the first row whose check is visible, or 0 when none is, so a list
     * left untouched with no preselection reports its first row.
     */
    private int getIndexSelected(LinearLayoutCompat listView)
    {
        int count = listView.getChildCount();

        for (int i = 0; i < count; i++)
        {
            View item = listView.getChildAt(i);
            IconView checkBox = item.findViewById(R.id.selection);

            if (checkBox.getVisibility() == View.VISIBLE)
            {
                return i;
            }
        }

        return 0;
    }
}
