/*
 * Shows one dialog in two modes: a numeric weight entry with optional suggestions and quick-adjust
 * buttons, or a list for picking an elastic band. The Builder stores every setting on the fragment
 * before it is shown, and onCreateView reads those fields once to choose which views to show and
 * to wire their listeners. In weight mode with suggestions, background jobs are queued through the
 * application's job manager, and their results come back as EventBus events handled on the main
 * thread. The fragment is registered on EventBus only between onAttach and onDetach. Confirming
 * reports either the typed text or the selected band id to the listener.
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingPartSetJob;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.training.SuggestionValue;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.ui.adapter.ItemElasticBandAdapter;
import com.nornetia.ui.adapter.ItemSuggestionAdapter;
import com.nornetia.ui.widget.FloatEditText;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog used to enter a weight value (with optional suggestions) or to select an elastic band
 */
public class WeightEditTextDialogFragment extends BaseDialogFragment {

    private static final String TAG = LogUtils.makeLogTag(WeightEditTextDialogFragment.class);

    @BindView(R.id.title_dialog)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.value_edit)
    FloatEditText mValueEditText;

    @BindView(R.id.scale_text)
    AppCompatTextView mScaleTextView;

    @BindView(R.id.additional_buttons)
    LinearLayoutCompat mAdditionalButtonsLayout;

    @BindView(R.id.scale_info_text)
    AppCompatTextView mHeaderInfoMessageTextView;

    @BindView(R.id.cancel_button)
    AppCompatTextView mNegativeButton;

    @BindView(R.id.ok_button)
    AppCompatTextView mPositiveButton;

    @BindView(R.id.clear_button)
    AppCompatTextView mClearButton;

    @BindView(R.id.list_layout)
    View mSuggestionListLayout;

    @BindView(R.id.rootview)
    View mRootDialogView;

    @BindView(R.id.weight_layout)
    View mWeightLayout;

    @BindView(R.id.list_header)
    View mSuggestionListHeader;

    @BindView(R.id.suggestion_list)
    RecyclerView mSuggestionsListView;

    @BindView(R.id.footer)
    View mFooterView;

    @BindView(R.id.suggestion_message)
    View mSuggestionDetailsView;

    @BindView(R.id.suggestion_message_text)
    AppCompatTextView mSuggestionMessageTextView;

    @BindView(R.id.suggestion_spinner)
    View mSuggestionSpinnerView;

    @BindView(R.id.divider1)
    View mDivider1View;

    @BindView(R.id.divider2)
    View mDivider2View;

    @BindView(R.id.elastic_bands_layout)
    View mBandsLayout;

    @BindView(R.id.bands_list)
    RecyclerView mBandsListView;

    @BindView(R.id.panel_loading_errors)
    View mPanelErrorLayout;

    @BindView(R.id.ckeck_button)
    protected AppCompatCheckBox mCheckBoxButton;

    @BindView(R.id.ckeck_button_layout)
    protected View mCheckBoxButtonLayout;

    private String mTitleText;
    private String mHintText;
    private String mValueText;
    private String mScaleText;
    private String mHeaderInfoMessage;
    private ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalButtons;
    private boolean mWithSuggestions;
    /**
     * Chooses the mode: when true the band list is shown and the weight editor, suggestions and
     * additional buttons are skipped.
     */
    private boolean mIsBandSelection = false;
    /**
     * Set by the Builder when applying settings throws; onCreateView then shows only the error
     * panel with a single dismissing button.
     */
    private boolean mIsLoadingError = false;
    private String mTrainingId;
    private TrainingPartsList mTrainingParts;
    private TrainingPart mTrainingPart;
    private int mTrainingSetPosition;
    private long mExerciseId;
    private String mNbReps;
    private ArrayList<SuggestionValue> mSuggestionsDataList;
    private ItemSuggestionAdapter mItemSuggestionAdapter;
    private ItemElasticBandAdapter mItemElasticBandAdapter;
    /**
     * Band id as text, compared with Long.toString of each band's numeric id; it is replaced on
     * every band click and returned by getResult in band mode.
     */
    private String mBandId;
    private ArrayList<ElasticBand> mBandsDataList;
    /**
     * Index of mBandId inside mBandsDataList, found in onCreateView; -1 means no match, and then
     * no initial scroll is made.
     */
    private int mBandInitialSelectedPosition = -1;
    /**
     * Raised only while onSelectWeightValue writes a suggestion into the edit text, so that the
     * text watcher does not queue a selectSuggestionWeight job for that programmatic change.
     */
    private boolean mUnusedSelectSuggestionWeight = false;

    /**
     * Fills in a fresh dialog instance through its private setters; a setup overload must be
     * called before showing, since the mode and all data come from there.
     */
    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // automatically set activity as the onActionDialogSelectedListener if it implements this interface
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected WeightEditTextDialogFragment getDialog() {
            return (WeightEditTextDialogFragment) mDialog;
        }

        @Override
        protected WeightEditTextDialogFragment createDialogInstance() {
            return new WeightEditTextDialogFragment();
        }

        /**
         * The same string is stored as both the title and the hint.
         */
        public Builder setTitle(String title)
        {
            getDialog().setTitle(title);
            getDialog().setHint(title);

            return this;
        }

        /**
         * Band-selection entry point: forwards isBandSelection true, a null weight value and no
         * additional buttons.
         */
        public Builder setup(ArrayList<ElasticBand> bands, String bandId, String nbReps
                , String headerInfoMessage, boolean withSuggestions, String trainingId, TrainingPartsList trainingParts, TrainingPart trainingPart
                , int trainingSetPosition, long exerciseId, boolean withClearButton, String checkboxButtonText)
        {
            return setup(true, null, bands, bandId, nbReps, null, headerInfoMessage, withSuggestions, trainingId, trainingParts, trainingPart, trainingSetPosition, exerciseId, withClearButton, checkboxButtonText);
        }

        /**
         * Weight-entry entry point: forwards isBandSelection false with null bands and a null band
         * id.
         */
        public Builder setup(String value, String nbReps
                , ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalButtons
                , String headerInfoMessage, boolean withSuggestions, String trainingId, TrainingPartsList trainingParts, TrainingPart trainingPart
                , int trainingSetPosition, long exerciseId, boolean withClearButton, String checkboxButtonText)
        {
            return setup(false, value, null, null, nbReps, mAdditionalButtons, headerInfoMessage, withSuggestions, trainingId, trainingParts, trainingPart, trainingSetPosition, exerciseId, withClearButton, checkboxButtonText );
        }

        /**
         * Mode, clear button and checkbox text are set before the try block, so they are kept even
         * when a later step throws and the dialog falls back to its error display.
         */
        private Builder setup(boolean isBandSelection, String value, ArrayList<ElasticBand> bands, String bandId, String nbReps
                , ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalButtons, String headerInfoMessage
                , boolean withSuggestions, String trainingId, TrainingPartsList trainingParts, TrainingPart trainingPart
                , int trainingSetPosition, long exerciseId, boolean withClearButton, String checkboxButtonText)
        {
            WeightUnits weightUnits =  WeightUnits.getCurrentWeightUnit();

            getDialog().setBandSelection(isBandSelection);
            getDialog().setWithClearButton(withClearButton);
            getDialog().setCheckboxButtonText(checkboxButtonText);

            try {

                // Only kilograms, pounds and stone-pounds store the initial value and the unit
                // abbreviation; any other unit leaves both unset.
                switch (weightUnits) {
                    case KILOGRAMS:
                    case POUNDS:
                    case STONE_POUNDS:
                        getDialog().setValue(value);
                        getDialog().setScale(weightUnits.toAbbrString());
                        break;
                }

                // Each setter only stores its argument; the values are read later in onCreateView,
                // so calling order here does not matter.
                getDialog().setAdditionalButtons(mAdditionalButtons);
                getDialog().setHeaderInfoMessage(headerInfoMessage);
                getDialog().setWithSuggestions(withSuggestions);
                getDialog().setTrainingId(trainingId);
                getDialog().setTrainingParts(trainingParts);
                getDialog().setTrainingSetPosition(trainingSetPosition);
                getDialog().setTrainingPart(trainingPart);
                getDialog().setExerciseId(exerciseId);
                getDialog().setNbReps(nbReps);
                getDialog().setBands(bands);
                getDialog().setBandId(bandId);

            } catch (Exception e) {
                // Any exception switches the dialog into its error layout; the log line records
                // the unit and the value that were being applied.
                getDialog().setLoadingError(true);
                LogUtils.LOGE(TAG, "Weight dialog creation failed; [weightUnits=" + weightUnits.getDefaultStringValue() + " [value=" + value + "]");
            }

            return this;
        }

        /**
         * Replaces any listener the constructor set from the activity, so a call here takes
         * priority.
         */
        public WeightEditTextDialogFragment.Builder setOnActionDialogSelectedListener(
                OnActionDialogSelectedListener onActionDialogSelectedListener)
        {
            getDialog().setOnActionDialogSelectedListener(onActionDialogSelectedListener);
            return this;
        }
    }

    /**
     * Builds the whole dialog from fields set by the Builder; inflating into the container is
     * required here because ButterKnife must bind to the returned layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = inflater.inflate(R.layout.dialog_weight, container);

        // Binding
        ButterKnife.bind(this, layout);

        mTitleTextView.setText(mTitleText);

        // The normal path wires every control, while the else branch shows only the error panel.
        if (!mIsLoadingError) {
            mNegativeButton.setOnClickListener(mOnClickCancelButton);

            // Sends getResult (band id or typed text) together with the checkbox state, then
            // always dismisses, even when there is no listener.
            mPositiveButton.setOnClickListener(v -> {
                if (getListener() != null)
                    getListener().onPositiveClick(getResult(), mCheckBoxButton.isChecked());
                dismiss();
            });

            // show or hide "weight" parts
            mWeightLayout.setVisibility(mIsBandSelection ? View.GONE : View.VISIBLE);
            mBandsLayout.setVisibility(mIsBandSelection ? View.VISIBLE : View.GONE);
            mSuggestionDetailsView.setVisibility(mIsBandSelection ? View.GONE : View.VISIBLE);

            // The clear button's visibility and the checkbox text come from what the Builder
            // passed to setWithClearButton and setCheckboxButtonText.
            mClearButton.setVisibility(mWithClearButton ? View.VISIBLE : View.GONE);
            mClearButton.setOnClickListener(mOnClickClearButton);

            // An empty or null checkbox text hides the checkbox row entirely; the checkbox state
            // is still read and passed to the listener on confirm or clear.
            boolean displayCheckBoxButton = !TextUtils.isEmpty(mCheckboxButtonText);
            mCheckBoxButtonLayout.setVisibility(displayCheckBoxButton ? View.VISIBLE : View.GONE);

            if (!mIsBandSelection) {
                // Weight-mode field setup passes the value 3 to setNbDigitsBeforeZero on the float
                // field.
                mValueEditText.setNbDigitsBeforeZero(3);
                if (mAdditionalButtons != null && mAdditionalButtons.size() > 0)
                {
                    for(int i = 0 ; i < mAdditionalButtons.size(); i++)
                    {
                        final BaseNumberPickerDialogFragment.AdditionalButton additionalButton = mAdditionalButtons.get(i);
                        // Each quick-adjust button is inflated on its own, with no parent, and is
                        // only attached by addView below.
                        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.dialog_button_additional_view, null);
                        AppCompatTextView textView = (AppCompatTextView) frameLayout.findViewById(R.id.text);

                        textView.setText(additionalButton.mText);

                        // Parses the current field text with HelpUtils.toFloat, applies the
                        // button's compute, and writes the formatted result back with everything
                        // selected, so the next keystroke replaces it.
                        frameLayout.setOnClickListener((v) -> {
                            String newWeightValue = String.valueOf(additionalButton.compute(HelpUtils.toFloat(mValueEditText.getText().toString())));
                            setWeightValue(WeightUnits.toString(newWeightValue, false, true));
                        });

                        mAdditionalButtonsLayout.addView(frameLayout);

                        // Width 0 with weight 1 splits the row evenly: with three buttons, each
                        // takes a third of the width.
                        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.0f);

                        // Only buttons after the first get a keyline_0 left margin, so the gaps
                        // appear between buttons and not before the first.
                        if (i > 0) {
                            int keyline0_px = getResources().getDimensionPixelSize(R.dimen.keyline_0);
                            layoutParams.setMargins(keyline0_px, 0, 0, 0);
                        }

                        frameLayout.setLayoutParams(layoutParams);
                    }

                    mAdditionalButtonsLayout.setVisibility(View.VISIBLE);
                }
            }

            // Header Info message
            if(!TextUtils.isEmpty(mHeaderInfoMessage))
            {
                // The header text is parsed as HTML, so markup in the message is rendered and not
                // shown as raw text.
                mHeaderInfoMessageTextView.setVisibility(View.VISIBLE);
                mHeaderInfoMessageTextView.setText(CompatUtils.fromHtml(mHeaderInfoMessage));
            }

            if (!mIsBandSelection) {
                // Formats the initial value through WeightUnits and selects it all, so typing
                // overwrites the preset weight.
                setWeightValue(mValueText);
                // set scale text
                mScaleTextView.setText(mScaleText);
            }

            if (!mIsBandSelection) {
                // Add suggestions data
                mSuggestionDetailsView.setVisibility(mWithSuggestions ? View.VISIBLE : View.GONE);
                if (!mWithSuggestions) {
                    // add padding because the suggestions section is hidden
                    mFooterView.setPadding(mFooterView.getPaddingLeft(), UIUtils.getDpAsPixels(24), mFooterView.getPaddingRight(), mFooterView.getPaddingBottom());
                }
            }

            if (!mIsBandSelection) {
                // Opens the keyboard 150 ms later so the dialog window exists first; isAdded stops
                // the call if the fragment was removed during the wait.
                mValueEditText.postDelayed(() -> {
                    if (isAdded()) UIUtils.showKeyboard(mValueEditText, getActivity());
                }, 150);

                // Validate the dialog when pressing enter or the "done" button from the keyboard
                mValueEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // Enter or the keyboard Done action confirms by running the positive button's
                // click logic.
                mValueEditText.setOnEditorActionListener((v, actionId, event) -> {
                    if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        mPositiveButton.callOnClick();
                    }
                    // Returning false lets the editor also run its default handling of the action.
                    return false;
                });
            }

            if (mIsBandSelection) {
                // Setup Bands list
                mBandsListView.setHasFixedSize(true);
                mBandsListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));


                // The adapter receives the initial mBandId so the current band is highlighted from
                // the start.
                mItemElasticBandAdapter = new ItemElasticBandAdapter(HelpUtils.generateUniqueInteger(), true, getContext(), mBandId, mBandsDataList);

                // Clicks outside the adapter's data range are ignored; a valid click replaces
                // mBandId and redraws the list so only the new band is highlighted.
                mBandsListView.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), mBandsListView,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (mItemElasticBandAdapter.getData().size() > position && position >= 0) {
                                    mBandId = Long.toString(mItemElasticBandAdapter.getData().get(position).id);
                                    mItemElasticBandAdapter.setSelectedBandId(mBandId);
                                    mItemElasticBandAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }));

                mBandsListView.setAdapter(mItemElasticBandAdapter);


                // Finds the first band whose id, as text, equals mBandId; with no match or a null
                // list, mBandInitialSelectedPosition stays -1.
                if(mBandsDataList != null) {
                    for(int i = 0; i < mBandsDataList.size(); i ++) {
                        if(StringUtils.equals(Long.toString(mBandsDataList.get(i).id), mBandId)) {
                            mBandInitialSelectedPosition = i;
                            break;
                        }
                    }
                }
            }

            if (!mIsBandSelection) {
                // Header right padding and the divider width depend on whether
                // UIUtils.getScreenHeight returns at most 900: then padding is 0 and the width is
                // keyline_4, otherwise padding is keyline_1 and the width is keyline_2.
                mSuggestionListHeader.setPadding(0, 0, (int) (UIUtils.getScreenHeight() <= 900 ? 0 : this.getResources().getDimension(R.dimen.keyline_1)), 0);

                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = (int) (UIUtils.getScreenHeight() <= 900 ? this.getResources().getDimension(R.dimen.keyline_4) : this.getResources().getDimension(R.dimen.keyline_2));

                mDivider1View.setLayoutParams(layoutParams);

                // Setup Suggestions list
                mSuggestionsDataList = new ArrayList<>();
                mSuggestionsListView.setHasFixedSize(true);
                mSuggestionsListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
                // The adapter is built on mSuggestionsDataList, the same list that the suggestion
                // events refill and that is handed to the selection job.
                mItemSuggestionAdapter = new ItemSuggestionAdapter(HelpUtils.generateUniqueInteger(), getContext(), mSuggestionsDataList, new ItemSuggestionAdapter.ItemSuggestionListener() {
                    @Override
                    public void selectRecordOrEstimation(int position) {
                        // A record or estimation tap fills the field with the suggestion's main
                        // weight, while selectLatestPerf prefers the latest performance; both
                        // ignore positions out of range.
                        if (mItemSuggestionAdapter.getData().size() > position && position >= 0) onSelectWeightValue(position, true);
                    }

                    @Override
                    public void selectLatestPerf(int position) {
                        if (mItemSuggestionAdapter.getData().size() > position && position >= 0) onSelectWeightValue(position, false);
                    }
                });

                mSuggestionsListView.setAdapter(mItemSuggestionAdapter);
            }

            if (mWithSuggestions || mIsBandSelection) {
                // resize the lists once the dialog has been laid out
                mRootDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Fixed list heights can only be worked out once the dialog has been
                        // measured, so this runs on a layout pass.
                        if (mRootDialogView != null) {
                            ViewTreeObserver obs = mRootDialogView.getViewTreeObserver();
                            if (obs != null) {
                                // wait until the dialog has a height
                                int dialogHeight = mRootDialogView.getHeight();
                                // Returning early leaves the listener registered, so it runs again
                                // on the next layout pass, once the dialog has a height.
                                if (dialogHeight <= 0) {
                                    return;
                                }
                                if (obs.isAlive()) {

                                    // Dialog is max 71% of the screen height

                                    int screenHeight = Math.round(UIUtils.getScreenHeight() * 0.71f);
                                    // Example: a screen height of 2000 gives round(1420.0) = 1420;
                                    // if 42dp is 126 px this becomes 1294, and with an 800 px
                                    // dialog the suggestion list gets 494 px.
                                    screenHeight -= UIUtils.getDpAsPixels(42);
                                    int availableListHeight = Math.round(!mIsBandSelection ? screenHeight - mRootDialogView.getHeight() : (screenHeight - mRootDialogView.getHeight()) * 0.55f);

                                    if (mIsBandSelection) {
                                        // For bands, three quarters of the remaining space is
                                        // used: (1294 - 800) * 0.75 = 370.5, which rounds to 371
                                        // px.
                                        int availableBandsListHeight = Math.round((screenHeight - mRootDialogView.getHeight()) * 0.75f);
                                        ViewGroup.LayoutParams params = mBandsListView.getLayoutParams();
                                        params.height = availableBandsListHeight;
                                        mBandsListView.setLayoutParams(params);

                                        // Scrolling to the selected band waits until the list has
                                        // its final height.
                                        setBandsListInitialPosition();
                                    }

                                    if (!mIsBandSelection) {
                                        ViewGroup.LayoutParams params = mSuggestionsListView.getLayoutParams();
                                        params.height = availableListHeight;
                                        mSuggestionsListView.setLayoutParams(params);
                                    }
                                }
                                // Removed after one successful sizing, so later layout passes do
                                // not resize the lists again.
                                obs.removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });

                if (!mIsBandSelection) {

                    // Listen for weight value changes
                    mValueEditText.addTextChangedListener(new TextWatcher() {
                        // Each edit queues a job to find the suggestion matching the typed weight,
                        // except while onSelectWeightValue is setting the text itself.
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Launch the job that selects the suggestion matching the typed weight
                            if (!mUnusedSelectSuggestionWeight)
                            MyApplication.getInstance().getJobManager()
                                    .addJobInBackground(TrainingPartSetJob.selectSuggestionWeight(mTrainingId, mTrainingParts, mTrainingPart, mSuggestionsDataList, s.toString()));
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                    });
                }

                // Queues the suggestion search once per view creation; its result comes back as
                // SuggestNbRepsWeightExerciseEventJob.
                if (!mIsBandSelection) {
                    // Launch the job that will search for the weight suggestions
                    MyApplication.getInstance().getJobManager()
                            .addJobInBackground(TrainingPartSetJob.suggestWeight(mTrainingId, mTrainingParts, mTrainingPart, mTrainingSetPosition, mExerciseId, mNbReps));
                }
            }
        }
        else
        {
            // With no listener, the cancel handler reused by OK below only dismisses, and no
            // negative callback is sent.
            mListener = null;

            mWeightLayout.setVisibility(View.GONE);
            mPanelErrorLayout.setVisibility(View.VISIBLE);
            mNegativeButton.setVisibility(View.INVISIBLE);
            mPositiveButton.setText(getString(R.string.ok));
            mPositiveButton.setOnClickListener(mOnClickCancelButton);
        }

        return layout;
    }

    /**
     * Band mode returns the selected id, which may be null if none was chosen; weight mode returns
     * the raw field text, which may be empty.
     */
    private String getResult() {
        return mIsBandSelection ? mBandId : mValueEditText.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registration is tied to attach and detach, so job events reach this dialog only while it
        // is attached to an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    /**
     * Posted so the scroll runs after the list's new layout params take effect; -1 means mBandId
     * matched no band.
     */
    private void setBandsListInitialPosition() {
        if(mBandInitialSelectedPosition != -1)
            mBandsListView.post(new Runnable() {
                @Override
                public void run() {
                    SmoothScrollLinearLayoutManager linearLayoutManager = (SmoothScrollLinearLayoutManager) mBandsListView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(mBandInitialSelectedPosition, 0);
                }
            });
    }

    /**
     * Handles the result of the suggestWeight job on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.SuggestNbRepsWeightExerciseEventJob event) {
        LogUtils.LOGD(TAG, "SuggestNbRepsWeightExerciseEventJob received");

        // An empty message means the result holds values: the spinner and message are hidden, and
        // the list shows only when at least one value came back.
        if (TextUtils.isEmpty(event.mSuggestionMessage)) {
            mSuggestionMessageTextView.setVisibility(View.GONE);
            mSuggestionSpinnerView.setVisibility(View.GONE);
            mSuggestionListLayout.setVisibility(event.mValues.size() > 0 ? View.VISIBLE : View.GONE);

            if (event.mValues.size() > 0) {
                if (mIsBandSelection) {
                    mSuggestionDetailsView.setPadding(mSuggestionDetailsView.getPaddingLeft(), UIUtils.getDpAsPixels(24), mSuggestionDetailsView.getPaddingRight(), mSuggestionDetailsView.getPaddingBottom());
                }
                // The list is refilled in place because the adapter and the selection job both use
                // this same instance.
                mSuggestionsDataList.clear();
                mSuggestionsDataList.addAll(event.mValues);

                mSuggestionListLayout.setVisibility(View.VISIBLE);

                mItemSuggestionAdapter.notifyDataSetChanged();

                // Waits 250 ms after the data change so the rows exist before scrolling the
                // reported position to the top.
                mSuggestionListLayout.postDelayed(() -> {
                    if (isAdded()) {
                        SmoothScrollLinearLayoutManager linearLayoutManager = (SmoothScrollLinearLayoutManager) mSuggestionsListView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(event.mPosition, 0);
                    }
                }, 250);
            } else {
                // no suggestions to display
                mFooterView.setPadding(mFooterView.getPaddingLeft(), UIUtils.getDpAsPixels(16), mFooterView.getPaddingRight(), mFooterView.getPaddingBottom());
            }

        } else {
            // A non-empty message replaces the list: the text is shown, and the spinner and list
            // are hidden.
            mSuggestionMessageTextView.setText(event.mSuggestionMessage);
            mSuggestionMessageTextView.setVisibility(View.VISIBLE);
            mSuggestionSpinnerView.setVisibility(View.GONE);
            mSuggestionListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the selectSuggestionWeight job's result; on failure nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.SelectSuggestionWeightExerciseEventJob event) {
        LogUtils.LOGD(TAG, "SelectSuggestionWeightExerciseEventJob received");

        // On success the list is redrawn and scrolled to the reported position after the same 250
        // ms delay used for the first load.
        if (event.mIsSuccessful) {

            mItemSuggestionAdapter.notifyDataSetChanged();

            mSuggestionListLayout.postDelayed(() -> {
                if (isAdded()) {
                    SmoothScrollLinearLayoutManager linearLayoutManager = (SmoothScrollLinearLayoutManager) mSuggestionsListView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(event.mPosition, 0);
                }
            }, 250);
        }
    }

    /**
     * Fills the field from a tapped suggestion. When matchFirstWeightParam is true the
     * suggestion's own weight is tried first, otherwise the latest performance weight, and the
     * other one is used when the first is empty.
     */
    private void onSelectWeightValue(int position, boolean matchFirstWeightParam) {
        // Set before setText so the text watcher skips queuing a selection job for this change; it
        // is cleared once the text is written.
        mUnusedSelectSuggestionWeight = true;
        SuggestionValue suggestionValue = mItemSuggestionAdapter.getData().get(position);

        // Example: tapping the latest performance on a row with no latestPerf gives null here, so
        // the fallback below uses getWeight.
        String newWeightValue = matchFirstWeightParam
                ? suggestionValue.getWeight()
                : (suggestionValue.latestPerf != null ? suggestionValue.latestPerf.weight : null);

        // If both sources are empty, newWeightValue stays empty or null and is still passed to
        // WeightUnits.toString.
        if (TextUtils.isEmpty(newWeightValue)) {
            if (matchFirstWeightParam) {
                if (suggestionValue.latestPerf != null) newWeightValue = suggestionValue.latestPerf.weight;
            } else {
                newWeightValue = suggestionValue.getWeight();
            }
        }

        // Moves the cursor to the end, unlike setWeightValue, which selects all of the text.
        mValueEditText.setText(WeightUnits.toString(newWeightValue, false, true));
        mValueEditText.setSelection(mValueEditText.getText().length());

        mUnusedSelectSuggestionWeight = false;

        // Marks only the tapped row as selected and clears the flag on every other row before
        // redrawing.
        for (int i = 0, size = mItemSuggestionAdapter.getData().size(); i < size; ++i) {
            mItemSuggestionAdapter.getData().get(i).isSelected = position == i;
        }

        mItemSuggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Used for the initial value and for the quick-adjust buttons; selectAll after placing the
     * cursor leaves the whole value highlighted, so typing replaces it.
     */
    private void setWeightValue(String incomingValue) {
        mValueEditText.setText(WeightUnits.toString(incomingValue, false, true));
        mValueEditText.setSelection(mValueEditText.getText().length());
        mValueEditText.selectAll();
    }

    /**
     * Narrows the base listener to this dialog's callback interface; it returns null when no
     * listener was set or the error path cleared it.
     */
    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    private void setTitle(String titleText) {
        this.mTitleText = titleText;
    }
    private void setHint(String hintText) {
        this.mHintText = hintText;
    }

    private void setValue(String valueText) {
        this.mValueText = valueText;
    }
    private void setScale(String scaleText) {
        this.mScaleText = scaleText;
    }
    private void setLoadingError(boolean isLoadingError) {
        this.mIsLoadingError = isLoadingError;
    }
    private void setAdditionalButtons(ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> buttons) {
        this.mAdditionalButtons = buttons;
    }
    private void setHeaderInfoMessage(String headerInfoMessage) {
        mHeaderInfoMessage = headerInfoMessage;
    }
    private void setWithSuggestions(boolean withSuggestions) {
        mWithSuggestions = withSuggestions;
    }
    private void setTrainingId(String trainingId) {
        mTrainingId = trainingId;
    }
    private void setTrainingParts(TrainingPartsList trainingParts) {
        mTrainingParts = trainingParts;
    }
    private void setTrainingSetPosition(int trainingSetPosition) {
        mTrainingSetPosition = trainingSetPosition;
    }
    private void setTrainingPart(TrainingPart trainingPart) {
        mTrainingPart = trainingPart;
    }
    private void setExerciseId(long exerciseId) {
        mExerciseId = exerciseId;
    }
    private void setNbReps(String nbReps) {
        mNbReps = nbReps;
    }
    private void setBandSelection(boolean isBandSelection) {
        mIsBandSelection = isBandSelection;
    }
    private void setBands(ArrayList<ElasticBand> mBands) {
        mBandsDataList = mBands;
    }
    private void setBandId(String mBandId) {
        this.mBandId = mBandId;
    }

    /**
     * Callbacks for cancel, confirm with the value and checkbox state, and clear with the checkbox
     * state.
     */
    public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
        void onNegativeClick();
        void onPositiveClick(String value, boolean checkBoxButtonValue);
        void onClearClick(boolean checkBoxButtonValue);
    }

    /**
     * Shared by the cancel button and, in the error layout, by the OK button; it notifies the
     * listener if one is present and always dismisses.
     */
    private final View.OnClickListener mOnClickCancelButton = v -> {
        if (getListener() != null) {
            getListener().onNegativeClick();
        }
        dismiss();
    };

    /**
     * The field is emptied in both modes; in weight mode, if the text watcher is attached, this
     * also queues a selection job for the empty text.
     */
    private final View.OnClickListener mOnClickClearButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mValueEditText.setText("");
            // Only band mode reports the clear to the listener and closes the dialog; in weight
            // mode the dialog stays open with an empty field.
            if(mIsBandSelection) {
                if (getListener() != null)
                    getListener().onClearClick(mCheckBoxButton.isChecked());
                dismiss();
            }
        }
    };
}
