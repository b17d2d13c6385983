/*
 * Shows one training part while it is being run: its name, a read-only description with tappable
 * exercise mentions, optional notes, the movement list, and a counter area fed by timer events
 * from TrainingTimersService over EventBus. onViewCreated reads the training and part ids from the
 * arguments, looks the part up in the application's training holder and fills the views. If the
 * part is already IN_PROGRESS, content appears at once and scoring is enabled; otherwise a zoom
 * animation plays and a GoTimerEvent reaching zero calls setupAfterGoTimer. Round counts live in
 * the part's score string and are saved through TrainingPartJob background jobs, and the fragment
 * exits when an update event reports the part has left IN_PROGRESS.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.user.User;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.ui.adapter.ItemBrowseExerciseAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.CloseTrainingCrashAppearsEvent;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.VSpacesItemDecoration;
import com.nornetia.ui.widget.mention.ExerciseMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs one part of a training; it also acts as the exercise list listener, where only showExercise
 * and playExerciseVideo do anything.
 */
public class TrainingPartRunnerFragment
        extends BaseFragment
        implements ItemBrowseExerciseAdapter.ItemBrowseExerciseListener {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartRunnerFragment.class);

    public static final String NAME = "TrainingPartRunnerFragment";

    /**
     * These keys, plus the literal "training_id", are written by createBundle and read back in
     * onViewCreated, so a key must be renamed in both places.
     */
    public static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    public static final String BUNDLE_KEY_TRAINING_PART_STATE = "training_part_state";

    @BindView(6170) View mContentLayout;
    @BindView(7654) View mSubstractRoundButton;
    @BindView(7655) IconView mSubstractRoundButtonIcon;
    @BindView(6186) IconView mCounterIconView;
    /**
     * The counter text shows the go countdown, the running timer, or a WORK/REST message, and is
     * hidden once showDoneTimerIcon swaps in the done icon.
     */
    @BindView(6185) AppCompatTextView mCounterTextView;
    @BindView(5798) View mAddRoundButton;
    @BindView(5799) IconView mAddRoundButtonIcon;
    @BindView(7394) View mRoundsCounterLayout;
    @BindView(7393) AppCompatTextView mRoundsCounterTextView;
    @BindView(7395) AppCompatTextView mRoundsCounterScaleTextView;
    @BindView(6992) AppCompatTextView mNameTextView;
    @BindView(6266) ExtendMentionsEditText mDescriptionTextView;
    @BindView(6267) TrainingPartRunnerButtonView mDescriptionButton;
    @BindView(7430) NestedScrollView mScrollView;
    @BindView(7758) TrainingPartRunnerButtonView mTipsButton;
    @BindView(7757) AppCompatTextView mTipsTextView;
    @BindView(6333) View mDropShadowView;
    @BindView(5914) BottomBarButtonsView mBottomBarButtonsView;
    @BindView(6955) RecyclerView mMovementsListView;
    @BindView(6956) TrainingPartRunnerButtonView mMovementsListButton;

    /**
     * Taken from the training holder in onViewCreated; round changes are written onto this object
     * before save jobs are queued with it.
     */
    private TrainingPart mTrainingPart;

    private String mTrainingId;

    private String mTrainingPartId;

    private MenuItem mItemMenuChat;

    /**
     * Set only by setupAfterGoTimer. It decides whether back and the footer button ask for
     * confirmation, and whether the footer reads Finish or Cancel.
     */
    private boolean mIsGoTimerDone = false;

    /**
     * One filter shared by menu, footer, back, mention taps and list callbacks, so an accepted tap
     * on any of them throttles all the others.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter(600);

    private ItemBrowseExerciseAdapter mItemBrowseExerciseAdapter;

    /**
     * * CONTRUCTOR
     **/
    public static TrainingPartRunnerFragment newInstance(Bundle args) {
        // Expects a bundle built by createBundle; onViewCreated reads its keys without defaults.
        final TrainingPartRunnerFragment fragment = new TrainingPartRunnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The state is stored as its int value and turned back into a ContentState with fromInteger in
     * onViewCreated.
     */
    public static Bundle createBundle(String trainingId, String trainingPartId, ContentState state) {
        Bundle bundle = new Bundle();
        bundle.putString("training_id", trainingId);
        bundle.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        bundle.putInt(BUNDLE_KEY_TRAINING_PART_STATE, state.getValue());
        return bundle;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_training_part_runner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle("");
        setSubtitle("");
        setHasOptionsMenu(true);

        final Bundle args = getArguments();

        mTrainingId = args.getString("training_id");
        mTrainingPartId = args.getString(BUNDLE_KEY_TRAINING_PART_ID);

        // Everything below needs the holder's training parts; without them the else branch logs
        // the problem, posts CloseTrainingCrashAppearsEvent and exits.
        if (MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts() != null) {
            mTrainingPart = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts().getTrainingPart(mTrainingPartId);

            final ContentState state = ContentState.fromInteger(args.getInt(BUNDLE_KEY_TRAINING_PART_STATE));

            // The mention edit text is made read-only: no key listener and no movement method, and
            // an empty click listener that takes plain taps so that only mention taps do anything.
            mDescriptionTextView.setSpanFactory(new ExerciseMentionSpanFactory(true, true, false, ContextCompat.getColor(MyApplication.getInstance(), R.color.theme_accent_1)));
            mDescriptionTextView.setMovementMethod(null);
            mDescriptionTextView.setKeyListener(null);
            mDescriptionTextView.setOnClickListener(v -> {
            });

            // A tapped mention is resolved against the part's own exercises. If that exercise
            // can't play a video, its detail screen opens, behind the click filter; otherwise
            // playExerciseVideo posts the video event and applies the filter itself.
            mDescriptionTextView.setListener(mentionable -> {
                if (mentionable instanceof ExercisePreview) {
                    ExercisePreview exercise = mTrainingPart.getExercise((ExercisePreview) mentionable);

                    if (exercise != null) {
                        if (!exercise.canPlayVideo()) {
                            if (mMultiClicksFilter.isClickEnable()) {
                                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercise)));
                            }
                        } else {
                            playExerciseVideo(exercise);
                        }
                    }
                }
            });

            // The drop shadow shows only while the content is scrolled below its top.
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> mDropShadowView.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE));

            mNameTextView.setText(mTrainingPart.getName());
            mNameTextView.setVisibility(!TextUtils.isEmpty(mTrainingPart.getName()) ? View.VISIBLE : View.GONE);

            mDescriptionTextView.setTagsText(mTrainingPart.getDescription(false), false);

            // A part resumed IN_PROGRESS has already passed its go countdown, so it shows "-";
            // otherwise it shows 5 seconds as the starting value until GoTimerEvents replace it.
            mCounterTextView.setText(state == ContentState.IN_PROGRESS ? "-" : TimeUnits.secondsToSS(5L));

            // A WOD with a timer gets a round display chosen by timer type. A WOD without a timer
            // gets the plain counter only when it is scored in rounds and reps.
            if (mTrainingPart instanceof TrainingPartWod) {
                if (((TrainingPartWod) mTrainingPart).hasTimer()) {
                    refreshTimerTypeElements();
                } else if (((TrainingPartWod) mTrainingPart).hasScore(TrainingPartScoreType.ROUNDS_REPS)) {
                    refreshNbRounds(false, "");
                }
            }

            mDescriptionButton.setText(getContext().getString(R.string.description));

            mTipsButton.setText(getContext().getString(R.string.notes));
            mTipsButton.setExpandContainer(mTipsTextView, false);
            // The notes section is shown and expanded only when the tips text is non-empty;
            // otherwise the button is hidden.
            mTipsTextView.setText(CompatUtils.fromHtml(((TrainingPartCrossTraining) mTrainingPart).getTips(), true));
            if (!TextUtils.isEmpty(((TrainingPartCrossTraining) mTrainingPart).getTips())) {
                mTipsButton.setVisibility(View.VISIBLE);
                mTipsButton.expand();
            } else {
                mTipsButton.setVisibility(View.GONE);
            }

            mMovementsListButton.setText(getContext().getString(R.string.movements));

            //Exercices
            mItemBrowseExerciseAdapter = new ItemBrowseExerciseAdapter(mUniqueId, getContext(), null, this, ItemBrowseExerciseAdapter.Action.NONE, true);

            mMovementsListView.setHasFixedSize(true);
            mMovementsListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), false));
            // Nested scrolling is turned off so the list scrolls as part of the NestedScrollView
            // instead of on its own.
            ViewCompat.setNestedScrollingEnabled(mMovementsListView, false);
            mMovementsListView.addItemDecoration(new VSpacesItemDecoration(UIUtils.getDpAsPixels(10)));

            mItemBrowseExerciseAdapter.setPaddingLeft(UIUtils.getDpAsPixels(16));
            mMovementsListView.setAdapter(mItemBrowseExerciseAdapter);

            mItemBrowseExerciseAdapter.setData(mTrainingPart.getExercises());

            //scrollview should start at top
            mScrollView.postDelayed(() -> {
                if (isAdded()) {
                    mScrollView.setScrollY(0);
                }
            }, 150L);

            // The movements header and list are hidden together when the part has no exercises.
            mMovementsListButton.setVisibility(mTrainingPart.getExercises().size() > 0 ? View.VISIBLE : View.GONE);
            mMovementsListView.setVisibility(mTrainingPart.getExercises().size() > 0 ? View.VISIBLE : View.GONE);

            // The footer starts as Cancel; setupAfterGoTimer switches it to Finish.
            refreshPersistentFooter(false);

            // When the part is IN_PROGRESS, content fades in and scoring is set up at once.
            // Otherwise the content fades in only when the counter's zoom animation ends, and only
            // if the fragment is still added.
            if (state == ContentState.IN_PROGRESS) {
                UIUtils.fadeInAndShowView(mContentLayout, 150);
                setupAfterGoTimer();
            } else {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_zoom_out_runner_counter);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isAdded()) {
                            UIUtils.fadeInAndShowView(mContentLayout, 150);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mCounterTextView.startAnimation(animation);
            }
        } else {
            CrashlyticsUtils.log(TAG, new Exception(TAG + " Impossible to retrieve getTrainingParts() from holder (=null)"));

            EventBus.getDefault().post(new CloseTrainingCrashAppearsEvent());
            exit();
        }
    }

    /* ***********************
     *      MENU OPTIONS      *
     * *********************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // mItemMenuChat is kept so that later counter refreshes can update its action view.
        inflater.inflate(R.menu.menu_training_part_runner, menu);

        mItemMenuChat = menu.findItem(R.id.menu_chat);

        refreshItemsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click filter runs before the switch, so a throttled tap on any menu item is ignored;
        // super is still called either way.
        if (mMultiClicksFilter.isClickEnable()) {
            switch (item.getItemId()) {
                case R.id.menu_chat:
                    // The badge is cleared before opening the conversation list.
                    refreshNotificationsCounter(0);
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshItemsMenu() {
        // The chat item is visible only for a logged user with chat enabled; the badge is
        // refreshed from the stored count either way.
        if (mItemMenuChat != null)
            mItemMenuChat.setVisible(User.getLoggedUser().isChatEnabled());

        refreshNotificationsCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshChatNotificationsCountEvent received");

        // The count carried by the event replaces the badge state directly, without reading the
        // holder.
        refreshNotificationsCounter(event.mCount);
    }

    private void refreshNotificationsCounter() {
        //retrieve unseen chat notifications count
        final int count = MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs();

        refreshNotificationsCounter(count);
    }

    /**
     * A menu item with a custom action view receives its own clicks, so the same navigation as in
     * onOptionsItemSelected is wired here; the listener is set again on each refresh. The badge
     * shows only when count is above 0, and nothing happens before the menu exists.
     */
    private void refreshNotificationsCounter(int count) {
        if (mItemMenuChat != null) {
            final RelativeLayout chatView = (RelativeLayout) mItemMenuChat.getActionView();

            chatView.findViewById(R.id.count_layout).setVisibility(count > 0 ? View.VISIBLE : View.GONE);

            chatView.setOnClickListener(view -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    refreshNotificationsCounter(0);
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                }
            });
        }
    }

    @Override
    public boolean onBackPressed(boolean fromUser) {
        if (mMultiClicksFilter.isClickEnable()) {
            if (mIsGoTimerDone) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                // The dialog is held through a weak reference in mCurrentDialogFragment, so this
                // fragment does not keep it alive.
                mCurrentDialogFragment = new WeakReference<>(builder.setContent(getString(R.string.training_stop_part, mTrainingPart.type.toString()))
                        .setPositiveButtonText(getString(R.string.stop))
                        .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick() {
                                setTrainingState(ContentState.TODO);
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onCancelClick() {

                            }
                        })
                        .create());
            } else {
                setTrainingState(ContentState.TODO);
            }
        }
        return true;
    }

    private void refreshPersistentFooter(boolean isFinish) {
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(isFinish ? R.string.finish : R.string.cancel), view -> {
            if (mMultiClicksFilter.isClickEnable()) {
                if (mIsGoTimerDone) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    mCurrentDialogFragment = new WeakReference<>(builder.setContent(getString(R.string.finish_part_training_fill_confirmation))
                            .setPositiveButtonText(getString(R.string.finish))
                            .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                            .setNegativeButtonText(getString(R.string.no))
                            .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick() {
                                    setTrainingState(ContentState.FINISHED);
                                }

                                @Override
                                public void onNegativeClick() {

                                }

                                @Override
                                public void onCancelClick() {

                                }
                            })
                            .create());
                } else {
                    setTrainingState(ContentState.TODO);
                }
            }
        });
    }

    /**
     * Called from onViewCreated for a part resumed IN_PROGRESS and from the GoTimerEvent that
     * reaches zero. It marks the go countdown done and turns the footer into Finish.
     */
    private void setupAfterGoTimer() {
        mIsGoTimerDone = true;

        refreshPersistentFooter(true);

        if (mTrainingPart instanceof TrainingPartWod) {

            // The round buttons work only for a score in rounds and reps, or for FOR_TIME and
            // AMRAP timers. TABATA and EMOM rounds come from timer events, and
            // refreshTimerTypeElements hides their buttons.
            if (((TrainingPartWod) mTrainingPart).isScoreAvailable(TrainingPartScoreType.ROUNDS_REPS) ||
                    (((TrainingPartWod) mTrainingPart).hasTimer() &&
                            (((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.FOR_TIME ||
                                    ((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.AMRAP))) {
                //SCORE
                mAddRoundButtonIcon.setFillColor(0xFFFFFFFF);
                mSubstractRoundButtonIcon.setFillColor(0xFFFFFFFF);

                mAddRoundButton.setOnClickListener(v -> {
                    // Rounds stay in the range 0 to 99. For example, a score of "5" becomes "6",
                    // is shown and is saved; at 99 a tap on add does nothing.
                    int nbRounds = HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds());
                    if (nbRounds < 99) {
                        ((TrainingPartWod) mTrainingPart).setScoreNbRounds(Integer.toString(nbRounds + 1));
                        refreshNbRounds(true, "");
                    }
                });

                mSubstractRoundButton.setOnClickListener(v -> {
                    int nbRounds = HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds());
                    // At 0 a tap on subtract changes nothing and queues no save job.
                    if (nbRounds > 0) {
                        ((TrainingPartWod) mTrainingPart).setScoreNbRounds(Integer.toString(nbRounds - 1));
                        refreshNbRounds(true, "");
                    }
                });
            }

            // A part resumed after its timer ended shows the done icon straight away.
            if (((TrainingPartWod) mTrainingPart).isTimerFinished()) {
                showDoneTimerIcon();
            }
        }
    }

    @Override
    public void showExercise(ExercisePreview exercisePreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The same exercise detail navigation is used for a non-video mention tap in the
            // description.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercisePreview)));
        }
    }

    @Override
    public void playExerciseVideo(ExercisePreview exercisePreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The unique id of the host activity is posted with the exercise.
            EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercisePreview));
        }
    }

    /**
     * Left empty because the adapter is built with Action.NONE.
     */
    @Override
    public void addExercise(ExercisePreview exercisePreview) {
    }

    @Override
    public void replaceExercise(ExercisePreview exercisePreview) {
    }

    /* *******************
     * DATA UPDATE EVENT *
     ******************* */
    private boolean isSameTrainingPart(String trainingId, String trainingPartId) {
        // A match needs both ids; an event for another part of the same training is ignored.
        return mTrainingId.equals(trainingId) && mTrainingPartId.equals(trainingPartId);
    }

    private void setTrainingState(ContentState state) {
        LogUtils.LOGD(TAG, "Finish training part #" + mTrainingPartId);
        showWaitingPopup();

        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updatePartState(mTrainingId, mTrainingPart, state, false, false, true));
    }

    private void refreshNbRounds(boolean autoSave, String suffix) {
        // The rounds layout becomes visible on every call, including timer setups that never
        // enable the buttons.
        mRoundsCounterLayout.setVisibility(View.VISIBLE);

        if (mTrainingPart instanceof TrainingPartWod) {
            final int nbRounds = HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds());
            // The suffix carries the total for timed rounds: with a score of "3" and suffix "/8"
            // the counter reads "3/8", and the label uses the plural form for 3.
            mRoundsCounterTextView.setText(nbRounds + suffix);
            mRoundsCounterScaleTextView.setText(getResources().getQuantityString(R.plurals.nb_rounds, nbRounds).toLowerCase());

            // A save job carrying the variation id and the round count as a string is queued only
            // on user or timer changes, not when the display is first set up.
            if (autoSave) {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updateScore(mTrainingId, mTrainingPart, ((TrainingPartWod) mTrainingPart).getVariation().id, Integer.toString(nbRounds), true, false));
            }
        }
    }

    /**
     * Only WOD parts with a timer get here; other parts leave the rounds layout hidden unless
     * onViewCreated shows it for a rounds-and-reps score.
     */
    private void refreshTimerTypeElements() {
        if (mTrainingPart instanceof TrainingPartWod && ((TrainingPartWod) mTrainingPart).hasTimer()) {
            if (((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.TABATA ||
                    ((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.EMOM) {
                // TABATA and EMOM count from round 1, so a score of 0 is raised to "1" and shown
                // as, for example, "1/8"; the buttons are hidden because timer events drive the
                // count.
                if (HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds()) == 0) {
                    ((TrainingPartWod) mTrainingPart).setScoreNbRounds(Integer.toString(1));
                }
                refreshNbRounds(false, "/" + ((TrainingPartWod) mTrainingPart).timer.rounds);

                mSubstractRoundButton.setVisibility(View.INVISIBLE);
                mAddRoundButton.setVisibility(View.INVISIBLE);


            } else if (((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.FOR_TIME ||
                    ((TrainingPartWod) mTrainingPart).getTimerType() == WodTimerType.AMRAP) {
                // FOR_TIME and AMRAP show a plain count that the user raises or lowers after the
                // go countdown.
                refreshNbRounds(false, "");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fragment stays registered from attach to detach, so timer and job events are handled
        // on the main thread for that whole span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartEventJob event) {
        // Any state other than IN_PROGRESS closes the fragment; this is how setTrainingState ends.
        if (isSameTrainingPart(event.mTrainingId, event.mTrainingPart.getId())) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartEventJob received #" + mTrainingId);

            if (event.mTrainingPart.state != ContentState.IN_PROGRESS) {
                exit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        if (mTrainingId.equals(event.mTrainingId)) {
            LogUtils.LOGD(TAG, "UpdateTrainingEventJob received #" + mTrainingId);

            // Only a forced cancel of the whole training closes the fragment; other training
            // updates are ignored here.
            if (event.mForcedCancelTraining) {
                exit();
            }
        }
    }

    /* ******************
    * TRAINING TIMERS *
    ****************** */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.CountDownTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            // Countdown and chrono events both show time in HH:MM:SS form.
            mCounterTextView.setText(TimeUnits.secondsToHHMMSS(event.mElapsedTime, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.ChronoTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            mCounterTextView.setText(TimeUnits.secondsToHHMMSS(event.mElapsedTime, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.GoTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            // A positive value shows the remaining seconds. At zero or below the counter reads
            // "GO" and setupAfterGoTimer enables the finish footer and scoring.
            mCounterTextView.setText((event.mElapsedTime > 0L) ? TimeUnits.secondsToSS(event.mElapsedTime) : "GO");

            if (event.mElapsedTime <= 0L) {
                setupAfterGoTimer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.TabataTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            if (mTrainingPart instanceof TrainingPartWod) {
                if (!event.mComplete) {
                    // The score is written and saved only when the service's round number differs
                    // from the stored one, so one save job is queued per round and not on every
                    // tick. For example, stored "2" and event round 3 give "3/8" with eight timer
                    // rounds.
                    if (HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds()) != event.mCurrentNbRounds) {
                        ((TrainingPartWod) mTrainingPart).setScoreNbRounds(Integer.toString(event.mCurrentNbRounds));
                        refreshNbRounds(true, "/" + ((TrainingPartWod) mTrainingPart).timer.rounds);
                    }

                    // Work and rest each get their own color. The text is either the MM:SS time or
                    // the upper-cased WORK/REST message, as the event's show-message flag chooses.
                    final String message = getString(event.mIsWorkState ? R.string.timer_work : R.string.timer_rest).toUpperCase();

                    mCounterTextView.setTextColor(ContextCompat.getColor(getContext(), event.mIsWorkState ? R.color.state_timer_work : R.color.state_timer_rest));
                    mCounterTextView.setText(!event.mShowTimerMessageStateInfo ? TimeUnits.secondsToMMSS(event.mElapsedTime) : message);
                } else {
                    showDoneTimerIcon();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.EmomTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            if (mTrainingPart instanceof TrainingPartWod) {
                if (!event.mComplete) {
                    // Same round check as the TABATA handler, so a save happens once per new EMOM
                    // round.
                    if (HelpUtils.toInt(((TrainingPartWod) mTrainingPart).getScoreNbRounds()) != event.mCurrentNbRounds) {
                        ((TrainingPartWod) mTrainingPart).setScoreNbRounds(Integer.toString(event.mCurrentNbRounds));
                        refreshNbRounds(true, "/" + ((TrainingPartWod) mTrainingPart).timer.rounds);
                    }

                    // EMOM keeps the current text color and shows only the time.
                    mCounterTextView.setText(TimeUnits.secondsToMMSS(event.mElapsedTime));
                } else {
                    showDoneTimerIcon();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.ForTimeTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            if (mTrainingPart instanceof TrainingPartWod) {
                if (!event.mComplete) {
                    // FOR_TIME and AMRAP events only update the time; their rounds are changed by
                    // the user through the buttons.
                    mCounterTextView.setText(TimeUnits.secondsToMMSS(event.mElapsedTime));
                } else {
                    showDoneTimerIcon();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.AmrapTimerEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            if (mTrainingPart instanceof TrainingPartWod) {
                if (!event.mComplete) {
                    mCounterTextView.setText(TimeUnits.secondsToMMSS(event.mElapsedTime));
                } else {
                    showDoneTimerIcon();
                }
            }
        }
    }

    /**
     * Swaps the counter text for the done icon. clearAnimation stops any running counter animation
     * before the text is hidden, and the icon then zooms in.
     */
    private void showDoneTimerIcon() {
        mCounterIconView.setImageResource(R.drawable.ic_added, R.color.content_finished);
        mCounterIconView.setVisibility(View.VISIBLE);

        mCounterTextView.clearAnimation();
        mCounterTextView.setVisibility(View.INVISIBLE);

        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_zoom_in_badge);
        mCounterIconView.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        // Not filtered by training, so any exercise refresh is applied when its id is present
        // here.
        LogUtils.LOGD(TAG, "RefreshExerciseEvent received:");

        if (event.mIsSuccessful) {
            // The mention in the description is swapped for the refreshed exercise, and the
            // resulting tag text is written back as the part's description.
            mDescriptionTextView.replaceMention(event.mExercise);
            ((TrainingPartCrossTraining) mTrainingPart).setDescription(mDescriptionTextView.getTagsText());

            if (mItemBrowseExerciseAdapter != null) {
                //Find and update global exercise
                boolean isDataChanged = false;
                // Every entry whose id matches is replaced, not only the first, and one
                // notifyDataSetChanged covers all replacements; nothing is redrawn when no entry
                // matches.
                for (int i = 0, l = mItemBrowseExerciseAdapter.getData().size(); i < l; i++) {
                    final ExercisePreview exerciseElement = mItemBrowseExerciseAdapter.getData().get(i);
                    if (exerciseElement != null && exerciseElement.id == event.mExercise.id) {
                        mItemBrowseExerciseAdapter.getData().set(i, event.mExercise);
                        isDataChanged = true;
                    }
                }

                if (isDataChanged) {
                    mItemBrowseExerciseAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
