/*
 * Hosts a text editor for a training part's description, in which exercises appear as inline
 * mentions, and keeps a list of the mentioned exercises alongside the text. Typing a mention query
 * makes the editor call onQueryReceived, which asks a child autocomplete list fragment to load
 * matches. Results come back through onReceiveMentionsSuggestion, which positions and shows the
 * list, and a picked item returns through insertMention. Exercises chosen in the browse screen, or
 * refreshed elsewhere, arrive as EventBus events while the fragment is attached. Saving prunes the
 * list to the exercises still mentioned and posts an EditWorkoutDescriptionEvent, while copy and
 * paste carry exercises between editors through a static cache.
 */
package com.nornetia.ui.workout.template;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExerciseAutoComplete;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.EditWorkoutDescriptionEvent;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.exercise.ExercisesAutoCompleteListFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.widget.mention.ExerciseMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.ui.widget.mention.MentionSuggestionsResultListener;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkoutDescriptionEditorFragment extends BaseFragment implements QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager, MentionSuggestionsResultListener {
    private static final String TAG = LogUtils.makeLogTag(WorkoutDescriptionEditorFragment.class);
    public static final String NAME = "WorkoutDescriptionEditorFragment";
    private static final String BUNDLE_KEY_TRAINING_PART_TYPE = "training_part_type";
    private static final String BUNDLE_KEY_DESCRIPTION_HINT = "hint";
    private static final String BUNDLE_KEY_DESCRIPTION = "description";
    private static final String BUNDLE_KEY_UPDATED_DESCRIPTION = "updated_description";
    private static final String BUNDLE_KEY_UPDATED_EXERCISES = "updated_exercises";
    /**
     * Name of the only suggestion bucket, used both when answering queries and when forwarding the
     * list fragment's results.
     */
    private static final String BUCKET = "exercise";

    /**
     * Shared by every instance of this fragment, it holds copies of the exercise list taken on
     * copy or cut. A later paste, possibly in another instance, can then resolve pasted mentions
     * whose exercises the current list lacks.
     */
    private static ArrayList<ExercisePreview> sExercisesCache;
    private static final String BUNDLE_KEY_IS_EDIT_MODE = "is_edit_mode";

    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.description)
    ExtendMentionsEditText mDescriptionEditText;
    @BindView(R.id.action_bar_layout)
    View mActionBarLayout;
    @BindView(R.id.add_exercise_button)
    View mAddExerciseButton;
    @BindView(R.id.mentions_container)
    FrameLayout mMentionsContainer;
    /**
     * Weak handle to the child suggestions list hosted in mMentionsContainer, and every use checks
     * get() for null.
     */
    private WeakReference<ExercisesAutoCompleteListFragment> mMentionsListFragment;

    private MenuItem mItemMenuSave;
    /**
     * Bottom of the window's visible frame, updated on each layout pass and passed on when sizing
     * the suggestions list.
     */
    private int mCurrentHeightSpaceAvailable;
    /**
     * Exercises referenced by the description; entries added through refreshExercisesList are
     * unique by id, and the list is pruned to the mentions still present on save.
     */
    private ArrayList<ExercisePreview> mExercises;
    /**
     * Whether the current touch gesture began on the suggestions list or within 16dp above or
     * below it, so that moves in that gesture don't hide the list.
     */
    private boolean mIsMentionsContainerTouchDownDone;
    /**
     * Set only while mentions are inserted from code, so that the query callbacks this may raise
     * don't start a suggestions load.
     */
    private boolean mDisableOnQueryReceived = false;
    /**
     * Description as given in the arguments; comparing it with the current text decides whether
     * the save item shows and whether leaving asks for confirmation.
     */
    private String mOriginalDescriptionText;
    private static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    private String mTrainingPartId;
    private String mTrainingId;

    /**
     * Packs the arguments that onViewCreated and saveDescription read back. The unique id is not
     * used by the editor itself but is echoed in the EditWorkoutDescriptionEvent so the receiver
     * can match the result. trainingPartType must not be null, since its value is read here.
     */
    public static Bundle createBundle(long chooseExerciseUniqueId, String trainingId, String trainingPartId,
                                      TrainingPartType trainingPartType, String currentDescription,
                                      String descriptionHint, ArrayList<ExercisePreview> exercises, boolean isEditMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("unique_id", chooseExerciseUniqueId);
        bundle.putString("training_id", trainingId);
        bundle.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        bundle.putInt(BUNDLE_KEY_TRAINING_PART_TYPE, trainingPartType.getValue());
        bundle.putString(BUNDLE_KEY_DESCRIPTION, currentDescription);
        bundle.putParcelableArrayList("training_part_exercises", exercises);
        bundle.putString(BUNDLE_KEY_DESCRIPTION_HINT, descriptionHint);
        bundle.putBoolean(BUNDLE_KEY_IS_EDIT_MODE, isEditMode);
        return bundle;
    }

    public static WorkoutDescriptionEditorFragment newInstance(Bundle arguments) {
        WorkoutDescriptionEditorFragment fragment = new WorkoutDescriptionEditorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the edited text and the current exercise list so that onViewCreated can restore
        // them in place of the original arguments.
        outState.putString(BUNDLE_KEY_UPDATED_DESCRIPTION, mDescriptionEditText.getTagsText());
        outState.putParcelableArrayList(BUNDLE_KEY_UPDATED_EXERCISES, mExercises);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_description_editor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Init member
        Bundle bundle = getArguments();
        mTrainingId = bundle.getString("training_id");
        mTrainingPartId = bundle.getString(BUNDLE_KEY_TRAINING_PART_ID);
        mOriginalDescriptionText = bundle.getString(BUNDLE_KEY_DESCRIPTION, "");
        // Saved state wins over the arguments, and a missing list becomes empty so that later code
        // can add to it and iterate it without null checks.
        mExercises = bundle.getParcelableArrayList("training_part_exercises");
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_UPDATED_EXERCISES)) {
            mExercises = savedInstanceState.getParcelableArrayList(BUNDLE_KEY_UPDATED_EXERCISES);
        }
        if (mExercises == null) {
            mExercises = new ArrayList<>();
        }
        // The part type travels as its integer value and is turned back into the enum for the
        // subtitle.
        setSubtitle(TrainingPartType.fromInteger(bundle.getInt(BUNDLE_KEY_TRAINING_PART_TYPE)).toString());
        // Init description EditText
        mDescriptionEditText.setHint(bundle.getString(BUNDLE_KEY_DESCRIPTION_HINT));
        mDescriptionEditText.setSpanFactory(new ExerciseMentionSpanFactory(false, false, true));
        // Create fragment to display the list of suggestions
        if (savedInstanceState == null) {
            // Create list fragment
            ExercisesAutoCompleteListFragment mentionsListFragment = ExercisesAutoCompleteListFragment.newInstance();
            // Only a fresh start adds the list fragment; after recreation the fragment manager
            // restores it, so it is looked up by name instead of a second copy being added.
            mMentionsListFragment = new WeakReference<>(mentionsListFragment);
            addFragment(mentionsListFragment, ExercisesAutoCompleteListFragment.NAME, R.id.mentions_container);
        } else {
            mMentionsListFragment = new WeakReference<>((ExercisesAutoCompleteListFragment) getFragment(ExercisesAutoCompleteListFragment.NAME));
        }
        // Add mentions listener
        mDescriptionEditText.setListener(mentionable -> {
            // Tapping a mention opens that exercise's detail screen; other mention types are
            // ignored.
            if (mentionable instanceof ExercisePreview) {
                UIUtils.startActivityFade((BaseActivity) getContext(),
                        GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE,
                                ExerciseForm.createBundle((ExercisePreview) mentionable)));
            }
        });
        // Copy and cut snapshot the exercise list into the static cache, and paste pulls from it
        // any exercise whose mention arrived in the pasted text.
        mDescriptionEditText.setCopyCutPasteListener(new ExtendMentionsEditText.OnCopyCutPasteListener() {
            @Override
            public void onCopy() {
                saveExercisesListIntoCache();
            }

            @Override
            public void onCut() {
                saveExercisesListIntoCache();
            }

            @Override
            public void onPaste() {
                consolidateExercisesListWithCache();
            }
        });
        mDescriptionEditText.setLinkClickListener(url -> HelpUtils.openUrl(this, url));
        // Opens the exercise browser with this training and part as context; the chosen exercises
        // come back as an AddTrainingPartExercisesEvent.
        mAddExerciseButton.setOnClickListener(v -> UIUtils.startActivityFade(getActivity(),
                GenericActivity.newInstance(GenericActivity.GenericType.ADD_EXERCISE,
                        BrowseExercisesFragment.createBundle(false,
                                new ExercisesContext(mTrainingId, mTrainingPartId, true)))));
        // Add text change listener
        mDescriptionEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // Every edit re-evaluates whether the save item should be visible.
                refreshItemsMenu();
            }
        });
        // Back key inside the edit text: an open suggestions list is hidden and the key consumed,
        // otherwise the key passes on.
        mDescriptionEditText.setKeyPressedListener(keyCode -> {
            // Close suggestions control when user hit back key
            if (keyCode && isDisplayingSuggestions()) {
                displaySuggestions(false);
                return true;
            }
            return false;
        });
        // Load description text
        String description = mOriginalDescriptionText;
        if (savedInstanceState != null) {
            description = savedInstanceState.getString(BUNDLE_KEY_UPDATED_DESCRIPTION, description);
        }
        // After recreation the saved edited text is shown, but mOriginalDescriptionText keeps the
        // argument value, so a restored edit still counts as modified.
        mDescriptionEditText.setTagsText(description, false);
        // Init mentions
        mDescriptionEditText.setQueryTokenReceiver(this);
        mDescriptionEditText.setSuggestionsVisibilityManager(this);

        getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mDescriptionEditText != null) {
                Rect r = new Rect();
                mDescriptionEditText.getWindowVisibleDisplayFrame(r);
                int screenHeight = mDescriptionEditText.getRootView().getHeight();
                // Treats the gap below the visible frame as the soft keyboard. For a 2000px root
                // view whose visible frame ends at 1200, the gap is 800, which is above the 200px
                // threshold of 10%, so mActionBarLayout shows; with no gap it is hidden.
                int keypadHeight = screenHeight - r.bottom;
                mActionBarLayout.setVisibility(keypadHeight > screenHeight * 0.1 ? View.VISIBLE : View.GONE);
            }

            if (mRootView != null && getActivity() != null) {
                ViewTreeObserver vto = mRootView.getViewTreeObserver();
                // Skips the update when the observer is no longer alive.
                if (vto == null || !vto.isAlive()) {
                    return;
                }

                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                mCurrentHeightSpaceAvailable = r.bottom;
            }
        });
        // Finish to init the fragment
        startDataLoadingHandler();
    }

    @Override
    protected void startDataLoading() {
        // Both the first data load and each resume focus the text and open the keyboard.
        setDescriptionFocusWithKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        setDescriptionFocusWithKeyboard();
    }

    private void setDescriptionFocusWithKeyboard() {
        mDescriptionEditText.requestFocus();
        UIUtils.showKeyboard(mDescriptionEditText, getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered only while attached, so events posted after detach are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public boolean onBackPressed(boolean consumedEventOnly) {
        // Special case to close the suggestions list using the back arrow key
        if (!consumedEventOnly && isDisplayingSuggestions()) {
            displaySuggestions(false);
            return true;
        } else if (!isEquals()) {
            mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                    .setContent(getString(R.string.exit_editor_description_confirmation))
                    .setPositiveButtonText(getString(R.string.exit))
                    .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                    .setNegativeButtonText(getString(R.string.stay))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            // Leaves without posting any event, so the edits are discarded.
                            exit();
                        }

                        @Override
                        public void onCancelClick() {
                            // Nothing to do
                        }

                        @Override
                        public void onNegativeClick() {
                            // Nothing to do
                        }
                    }).create());
            return true;
        } else {
            return super.onBackPressed(consumedEventOnly);
        }
    }

    private void saveDescription() {
        // Get final exercises List
        List<MentionSpan> mentionSpans = mDescriptionEditText.getMentionsText().getMentionSpans();
        // Keeps only the exercises whose id matches some mention span, and clears the list if
        // either side is empty. With list [A, B, C] and mentions of A and C: A is kept (idx 1), B
        // is removed and idx drops to 0, A is checked again (idx 1), C is kept (idx 2), and the
        // loop ends with [A, C].
        if (mentionSpans.size() > 0 && mExercises.size() > 0) {
            int idx = 0;
            do {
                ExercisePreview exercise = mExercises.get(idx);
                boolean isStillPresent = false;
                for (MentionSpan mentionSpan : mentionSpans) {
                    ExercisePreview mentionExercise = (ExercisePreview) mentionSpan.getMention();
                    if (mentionExercise.id == exercise.id) {
                        isStillPresent = true;
                        break;
                    }
                }
                // Remove exercise from list if it's been removed from description
                if (!isStillPresent) {
                    mExercises.remove(idx);
                    idx = Math.max(0, idx - 1);
                } else {
                    idx++;
                }
            } while (idx < mExercises.size());
        } else {
            mExercises.clear();
        }
        // Save description
        Bundle bundle = getArguments();
        // The posted text goes through StringUtils.formatWorkoutDescription, and the fragment
        // exits right after posting.
        EventBus.getDefault().post(new EditWorkoutDescriptionEvent(
                bundle.getLong("unique_id"),
                mTrainingId,
                mTrainingPartId,
                StringUtils.formatWorkoutDescription(mDescriptionEditText.getTagsText()),
                mExercises));
        exit();
    }

    @Subscribe
    public void onEvent(AddTrainingPartExercisesEvent event) {
        LogUtils.LOGD(TAG, "AddTrainingPartExercisesEvent received");
        if (event.mExerciseContext.newExercises != null && event.mExerciseContext.newExercises.size() > 0) {
            // Sorted by selection time so that the mentions are inserted in the order the
            // exercises were picked.
            Collections.sort(event.mExerciseContext.newExercises, (exercise1, exercise2) ->
                    Long.compare(exercise1.selectedDateTime, exercise2.selectedDateTime));
            refreshExercisesList(event.mExerciseContext.newExercises);
            // Guards the insertion so that any query callbacks it raises don't load or open
            // suggestions.
            mDisableOnQueryReceived = true;
            mDescriptionEditText.insertMentions(event.mExerciseContext.newExercises);
            mDisableOnQueryReceived = false;
            setDescriptionFocusWithKeyboard();
        }
    }

    /**
     * Appends the exercise unless one with the same id is already listed, so a later object with
     * an existing id is dropped rather than replacing the stored one.
     */
    private void refreshExercisesList(ExercisePreview exercise) {
        // Add exercise if not present in the list
        boolean isPresent = false;
        for (ExercisePreview exercise1 : mExercises) {
            if (exercise1.id == exercise.id) {
                isPresent = true;
                break;
            }
        }
        if (!isPresent) {
            mExercises.add(exercise);
        }
    }

    private void refreshExercisesList(ArrayList<ExercisePreview> exercises) {
        // Add exercises that are not present in the list
        for (ExercisePreview exercise : exercises) {
            refreshExercisesList(exercise);
        }
    }

    // Menu methods
    private boolean isEquals() {
        // Compares the raw tags text, mentions included, with the original; the formatting applied
        // on save is not part of this comparison.
        return mOriginalDescriptionText.equals(mDescriptionEditText.getTagsText());
    }

    /**
     * Does nothing until the options menu exists; onCreateOptionsMenu calls it again once the item
     * is found.
     */
    private void refreshItemsMenu() {
        if (mItemMenuSave != null) {
            boolean isModified = !isEquals();
            mItemMenuSave.setVisible(isModified);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_workout_description_editor, menu);
        mItemMenuSave = menu.findItem(R.id.menu_save);
        refreshItemsMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Save menu
        if (id == R.id.menu_save) {
            // Save posts the result and exits; no other item is handled here, so false lets other
            // handlers process it.
            saveDescription();
            return true;
        }

        return false;
    }

    // Mentions methods
    @Override
    public List<String> onQueryReceived(QueryToken queryToken) {
        // Always answers with the single exercise bucket, even when loading is skipped; the
        // results arrive later through onReceiveMentionsSuggestion.
        List<String> buckets = Collections.singletonList(BUCKET);
        // Load suggestions unless mentions are being inserted programmatically
        if (!mDisableOnQueryReceived && mMentionsListFragment != null && mMentionsListFragment.get() != null) {
            ExercisesAutoCompleteListFragment fragment = mMentionsListFragment.get();
            fragment.loadData(queryToken, this);
        }
        return buckets;
    }

    @Override
    public void onReceiveMentionsSuggestion(SuggestionsResult suggestions) {
        // Results from the list fragment are routed into the same handler as the library's
        // results, under the single bucket.
        onReceiveSuggestionsResult(suggestions, BUCKET);
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        // A null result or an empty suggestion list hides the list without recomputing its
        // position and height.
        List mentionSuggestions = (result != null ? result.getSuggestions() : null);
        boolean display = mentionSuggestions != null && mentionSuggestions.size() > 0;
        // Refresh UI only if results are valid to avoid screen flashing
        if (display) {
            UIUtils.computePositionAndHeightOfMentionsList(mDescriptionEditText, mentionSuggestions, mCurrentHeightSpaceAvailable, mMentionsContainer, false, getContext());
        }
        displaySuggestions(display);
    }

    /**
     * Called when a suggestion is picked. The suggestion must be an ExerciseAutoComplete, and it
     * is converted to the ExercisePreview type that the mentions and mExercises hold.
     */
    @Override
    public void insertMention(Mentionable mentionableData) {
        // Create an exercise
        ExercisePreview exercisePreview = new ExercisePreview((ExerciseAutoComplete) mentionableData);

        // If the exercise isn't accessible, open the purchase dialog
        if (!HelpUtils.isFullAccessItem(null, exercisePreview.isPremium)) {
            // Hiding the list before the dialog also cancels the list fragment's load; the
            // exercise is neither listed nor inserted on this path.
            displaySuggestions(false);
            unlockContent(exercisePreview);
        } else {
            // Add exercise if not present in the list
            refreshExercisesList(exercisePreview);
            // Insert the exercise mention
            mDescriptionEditText.insertMention(exercisePreview);
            // Hidden after insertion, which also tells the list fragment to cancel, and focus then
            // returns to the text.
            displaySuggestions(false);
            // Restore description focus
            mDescriptionEditText.requestFocus();
        }
    }

    private void unlockContent(ExercisePreview exercisePreview) {
        // Only the subscription choice acts, opening the premium screen; cancel and in-app leave
        // the editor unchanged.
        mCurrentDialogFragment = new WeakReference<>(new PurchaseDialogFragment.Builder (getActivity())
                .setTitle(getString(R.string.unlock_exercise))
                .setDescription(exercisePreview.name)
                .setType(PurchaseDialogFragment.Type.EXERCISE, null, exercisePreview.isPremium)
                .setOnActionDialogSelectedListener(new PurchaseDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onSubscriptionClick() {
                        UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(
                                GenericActivity.GenericType.PREMIUM,
                                PremiumFragment.createBundle(-1L)));
                    }

                    @Override
                    public void onCancelClick() {
                        // Nothing to do
                    }

                    @Override
                    public void onInAppClick() {
                        // Nothing to do
                    }
                }).create());
    }

    @Override
    public void displaySuggestions(boolean display) {
        // Every hide, whatever the caller, also tells the list fragment to cancel.
        mMentionsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
        if (!display && mMentionsListFragment != null && mMentionsListFragment.get() != null) {
            mMentionsListFragment.get().cancel();
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return mMentionsContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Decides from each touch whether to close the suggestions list, and returns true, consuming
     * the event, only when it hides the list.
     */
    @Override
    public boolean notifyDispatchTouchEvent(MotionEvent event) {
        if (isDisplayingSuggestions()) {
            Rect rc = new Rect();
            mMentionsContainer.getGlobalVisibleRect(rc);

            boolean checkHideMentionContainer = true;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A down inside the list's rectangle, widened by 16dp above and below, marks
                    // the gesture as started on the list. The hide check below still uses the
                    // unwidened rectangle, so a down in the margin neither hides the list nor
                    // marks the gesture.
                    Rect rcMentionsList = new Rect(rc);
                    rcMentionsList.top -= UIUtils.getDpAsPixels(16);
                    rcMentionsList.bottom += UIUtils.getDpAsPixels(16);
                    mIsMentionsContainerTouchDownDone = rcMentionsList.contains((int) event.getRawX(), (int) event.getRawY());
                    if (mIsMentionsContainerTouchDownDone) {
                        checkHideMentionContainer = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mIsMentionsContainerTouchDownDone) {
                        checkHideMentionContainer = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting never hides the list and ends the gesture.
                    mIsMentionsContainerTouchDownDone = false;
                    checkHideMentionContainer = false;
                    break;
            }
            // Reached for a down outside the widened area, a move in a gesture that started
            // elsewhere, or actions such as cancel; any of these outside the list closes it.
            if (checkHideMentionContainer && !rc.contains((int) event.getRawX(), (int) event.getRawY())) {
                displaySuggestions(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cache contents with new ExercisePreview objects built from each listed
     * exercise, so later changes to this editor's entries don't alter what a paste finds.
     */
    private void saveExercisesListIntoCache() {
        if (WorkoutDescriptionEditorFragment.sExercisesCache == null) {
            WorkoutDescriptionEditorFragment.sExercisesCache = new ArrayList<>();
        } else {
            WorkoutDescriptionEditorFragment.sExercisesCache.clear();
        }
        for (ExercisePreview exercise : mExercises) {
            WorkoutDescriptionEditorFragment.sExercisesCache.add(new ExercisePreview(exercise));
        }
    }

    private void consolidateExercisesListWithCache() {
        if (WorkoutDescriptionEditorFragment.sExercisesCache != null && WorkoutDescriptionEditorFragment.sExercisesCache.size() > 0) {
            // Scans the text for mention tags, where group 2 holds the numeric exercise id; a tag
            // such as <@E42|Squat> yields id 42. Listed ids are skipped, and the others are taken
            // from the cache or logged when the cache lacks them.
            String patternString = "<@(E)(\\d+)\\|(.+?)>";
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(mDescriptionEditText.getTagsText());
            while (matcher.find()) {
                if (matcher.groupCount() >= 2) {
                    String exerciseId = matcher.group(2);
                    long id = HelpUtils.toLong(exerciseId);
                    if (searchExercise(id, mExercises) == null) {
                        // Add exercise to the list
                        ExercisePreview exercise = searchExercise(id, WorkoutDescriptionEditorFragment.sExercisesCache);
                        if (exercise != null) {
                            // Once an id is added, later tags with the same id find it listed and
                            // add nothing more.
                            mExercises.add(exercise);
                        } else {
                            LogUtils.LOGW(TAG, "Impossible to treatNew exercise #" + id);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first entry with the id, or null when none matches.
     */
    private ExercisePreview searchExercise(long id, ArrayList<ExercisePreview> exercises) {
        for (int idx = 0, size = exercises.size(); idx < size; idx++) {
            ExercisePreview exercise = exercises.get(idx);
            if (exercise.id == id) {
                return exercise;
            }
        }
        return null;
    }

    /**
     * Swaps the first mention of the exercise's id for exercise.getMention(). String.replace then
     * changes every occurrence of that exact tag text, while a mention with the same id but
     * different display text stays, and without a match the description is returned unchanged.
     */
    public static String replaceExerciseMention(Exercise exercise, String description) {
        String oldMention = null;
        String patternString = "<@(E)(\\d+)\\|(.+?)>";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(description);
        while (matcher.find()) {
            if (matcher.groupCount() >= 2) {
                String exerciseId = matcher.group(2);
                if (exercise.id == HelpUtils.toLong(exerciseId)) {
                    oldMention = matcher.group(0);
                    break;
                }
            }
        }
        // Replace only in the case the mention has been found
        if (!TextUtils.isEmpty(oldMention)) {
            description = description.replace(oldMention, exercise.getMention());
        }
        return description;
    }

    /**
     * Delivered on the main thread since it touches views. On success, the mention in the text and
     * every list entry with the same id take the refreshed exercise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        LogUtils.LOGD(TAG, "RefreshExerciseEvent received:");
        if (event.mIsSuccessful) {
            mDescriptionEditText.replaceMention(event.mExercise);
            if (mExercises != null) {
                for (int idx = 0; idx < mExercises.size(); idx++) {
                    if (mExercises.get(idx).id == event.mExercise.id) {
                        mExercises.set(idx, event.mExercise);
                    }
                }
            }
        }
    }
}
