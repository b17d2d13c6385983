/*
 * Lets the user edit one exercise set's requirements (set type, unilateral flag, movement delay
 * and format), starting from values packed by createBundle. onViewCreated unpacks the arguments
 * into a snapshot (the mInitial* fields) and a working copy, and wires each setting row to a
 * dialog, a checkbox or the set-type editor activity. Every change calls refreshPersistentFooter,
 * which uses isEquals to turn the single bottom button into either cancel, which exits, or
 * validate, which calls save. save posts an EditExerciseEvent on the default EventBus. The
 * fragment stays registered on that bus from onAttach to onDetach, so onEvent can pick up set-type
 * changes posted as EditSetTypeEvent.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.ElementFormatType;
import com.nornetia.model.training.SetType;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.MovmentDelayDialogFragment;
import com.nornetia.ui.dialog.MultiSelectionListDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Exercise requirements fragment
 */
public class ExerciseRequirementsEditorFragment extends BaseFragment {

	public static final String TAG = LogUtils.makeLogTag(ExerciseRequirementsEditorFragment.class);
	public static final String NAME = "ExerciseRequirementsEditorFragment";

	/**
	 * Argument keys shared by createBundle, onViewCreated, save and the set-type click handler;
	 * the exercise preview uses the literal key "exercise_preview" instead.
	 */
	public static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
	public static final String BUNDLE_KEY_EXERCISE_ID = "exercise_id";
	public static final String BUNDLE_KEY_SET_TYPE = "set_type";
	public static final String BUNDLE_KEY_IS_UNILATERAL = "is_unilateral";
	public static final String BUNDLE_KEY_IS_UNILATERAL_SUGGESTED = "is_unilateral_suggested";
	public static final String BUNDLE_KEY_FORMAT = "format";
	public static final String BUNDLE_KEY_DELAY = "delay";
	public static final String BUNDLE_KEY_DELAY_SUGGESTED = "delay_suggested";
	public static final String BUNDLE_KEY_SET_POSITION = "set_position";
	public static final String BUNDLE_KEY_ITEM_LIST_POSITION = "item_list_position";
	public static final String BUNDLE_KEY_WITH_DROP_SET = "with_drop_set";
	public static final String BUNDLE_KEY_IS_LAST_SET = "is_last_set";
	public static final String BUNDLE_KEY_IS_EDIT_MODE = "is_edit_mode";

	@BindView(R.id.apply_all_layout) View mApplyAllLayout;
	@BindView(R.id.apply_all) CheckBox mApplyAllButton;
	@BindView(R.id.format) ButtonSettingGoal mFormatButton;
	@BindView(R.id.settype) ButtonSettingGoal mSetTypeButton;
	@BindView(R.id.unilateral) ButtonSettingGoal mUnilateralButton;
	@BindView(R.id.movment_delay) ButtonSettingGoal mMovementDelayButton;
	@BindView(R.id.feet_position) ButtonSettingGoal mFeetPositionButton;
	@BindView(R.id.bench_inclination) ButtonSettingGoal mBenchInclinationButton;
	@BindView(R.id.bottom_bar_buttons) BottomBarButtonsView mBottomBarButtonsView;

	/**
	 * Working values edited by the UI; isEquals compares them with the mInitial* snapshot below.
	 */
	private SetType mSetType;
	private boolean mIsEditMode;
	private boolean mIsUnilateral;
	private String mDelay;

	/**
	 * Snapshot taken in onViewCreated and not reassigned afterwards, so it stays the baseline for
	 * change detection.
	 */
	private SetType mInitialSetType;
	private boolean mInitialIsUnilateral;
	private ArrayList<String> mInitialFormat;
	private String mInitialDelay;
	/**
	 * Current format selection, filled as a separate list from mInitialFormat so that
	 * isFormatEquals compares two independent lists.
	 */
	private ArrayList<String> mFormat;
	/**
	 * Delay that the movement-delay dialog's clear action restores outside edit mode.
	 */
	private String mSuggestedDelay;
	private ExercisePreview mExercise;

	/**
	 * Gates the format, set type and delay handlers; each opens its dialog or activity only when
	 * isClickEnable returns true.
	 */
	private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

	public ExerciseRequirementsEditorFragment() {
	}

	/**
	 * The exercise is marshalled to a byte array. format and both suggested values are stored only
	 * when non-empty, while isUnilateral and delay are stored even when null; an absent format
	 * reads back as an empty string in onViewCreated.
	 */
	public static Bundle createBundle(String trainingPartId, boolean withDropSet, int setType, @Nullable String isUnilateral, @Nullable String delay, @Nullable String format, @Nullable String isUnilateralSuggested, @Nullable String delaySuggested, ExercisePreview exercise, int setPosition, int itemListPosition, boolean isLastSet, boolean isEditMode) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
		bundle.putByteArray("exercise_preview", ParcelableUtils.marshall(exercise));
		bundle.putInt(BUNDLE_KEY_SET_POSITION, setPosition);
		bundle.putInt(BUNDLE_KEY_ITEM_LIST_POSITION, itemListPosition);
		bundle.putInt(BUNDLE_KEY_SET_TYPE, setType);

		if (!TextUtils.isEmpty(format)) {
			bundle.putString(BUNDLE_KEY_FORMAT, format);
		}
		bundle.putString(BUNDLE_KEY_IS_UNILATERAL, isUnilateral);
		if (!TextUtils.isEmpty(isUnilateralSuggested)) {
			bundle.putString(BUNDLE_KEY_IS_UNILATERAL_SUGGESTED, isUnilateralSuggested);
		}
		bundle.putString(BUNDLE_KEY_DELAY, delay);
		if (!TextUtils.isEmpty(delaySuggested)) {
			bundle.putString(BUNDLE_KEY_DELAY_SUGGESTED, delaySuggested);
		}

		bundle.putBoolean(BUNDLE_KEY_WITH_DROP_SET, withDropSet);
		bundle.putBoolean(BUNDLE_KEY_IS_LAST_SET, isLastSet);
		bundle.putBoolean(BUNDLE_KEY_IS_EDIT_MODE, isEditMode);
		return bundle;
	}

	public static ExerciseRequirementsEditorFragment newInstance(Bundle bundle) {
		ExerciseRequirementsEditorFragment fragment = new ExerciseRequirementsEditorFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_exercise_requirements_editor;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		mExercise = ParcelableUtils.unmarshall(bundle.getByteArray("exercise_preview"), ExercisePreview.CREATOR);
		// May yield no SetType, which is why the set type row below is shown only when mSetType is
		// non-null.
		mSetType = SetType.fromInteger(bundle.getInt(BUNDLE_KEY_SET_TYPE));
		mIsEditMode = bundle.getBoolean(BUNDLE_KEY_IS_EDIT_MODE);
		mInitialSetType = mSetType;
		// The current and initial unilateral values start equal, so the row alone does not count
		// as a change until the checkbox is toggled.
		mInitialIsUnilateral = mIsUnilateral = HelpUtils.toBoolean(bundle.getString(BUNDLE_KEY_IS_UNILATERAL));
		mInitialFormat = ElementFormatType.stringToArray(bundle.getString(BUNDLE_KEY_FORMAT, ""));

		mFormat = new ArrayList<>();
		mFormat.addAll(mInitialFormat);

		// Defaults to an empty string when the key was not stored, since createBundle skips empty
		// suggestions.
		mSuggestedDelay = bundle.getString(BUNDLE_KEY_DELAY_SUGGESTED, "");
		String delay = bundle.getString(BUNDLE_KEY_DELAY);
		// The current delay always comes from the stored delay, but the change-detection baseline
		// comes from the suggested delay in edit mode and from the stored delay otherwise. For
		// example, in edit mode with delay X and suggestion Y, the footer opens as validate
		// because X differs from Y.
		mDelay = formatDelay(delay);
		String suggestedDelay = formatDelay(mIsEditMode ? mSuggestedDelay : delay);
		mInitialDelay = suggestedDelay;

		// Null becomes empty so the equals calls in isEquals and save never run on null.
		if (mDelay == null) {
			mDelay = "";
		}

		if (suggestedDelay == null) {
			mInitialDelay = "";
		}

		// Apply-all is not offered for the last set.
		mApplyAllLayout.setVisibility(bundle.getBoolean(BUNDLE_KEY_IS_LAST_SET) ? View.GONE : View.VISIBLE);

		mFormatButton.setSubTitleTextSize(13);
		mFormatButton.setTitleTextBold();
		mSetTypeButton.setSubTitleTextSize(13);
		mSetTypeButton.setTitleTextBold();
		mUnilateralButton.setSubTitleTextSize(13);
		mUnilateralButton.setTitleTextBold();
		mMovementDelayButton.setSubTitleTextSize(13);
		mMovementDelayButton.setTitleTextBold();
		mFeetPositionButton.setSubTitleTextSize(13);
		mFeetPositionButton.setTitleTextBold();
		mBenchInclinationButton.setSubTitleTextSize(13);
		mBenchInclinationButton.setTitleTextBold();

		if (mSetType != null) {
			mSetTypeButton.setVisibility(View.VISIBLE);
			mSetTypeButton.setSubTitle(mSetType.toString());
		}

		// Unilateral and tempo rows appear only for exercises with these notions; otherwise those
		// values keep their initial state and never count as changes.
		if (mExercise.isExerciseWithUnilateralNotion()) {
			mUnilateralButton.setVisibility(View.VISIBLE);
			mUnilateralButton.setCheckboxActions(view1 -> {
				mIsUnilateral = mUnilateralButton.isCheckBoxChecked();
				refreshPersistentFooter();
			});
			mUnilateralButton.setCheckbox(mIsUnilateral);
			mUnilateralButton.setSubTitle(getString(R.string.unilateral_explanation));
		}

		if (mExercise.isExerciseWithTempoNotion()) {
			mMovementDelayButton.setVisibility(View.VISIBLE);
			mMovementDelayButton.setSubTitle(mDelay);
		}

		// Tapping the whole row toggles the checkbox, and the change listener below refreshes
		// again. refreshPersistentFooter only reads state, so the double call gives the same
		// result.
		mApplyAllLayout.setOnClickListener(view12 -> {
			mApplyAllButton.setChecked(!mApplyAllButton.isChecked());
			refreshPersistentFooter();
		});

		mApplyAllButton.setOnCheckedChangeListener((buttonView, isChecked) -> refreshPersistentFooter());

		mFormatButton.setOnClickListener(view13 -> {
			if (mMultiClicksFilter.isClickEnable()) {
				MultiSelectionListDialogFragment.Builder builder = new MultiSelectionListDialogFragment.Builder(getActivity());
				// The dialog is kept as a weak reference in mCurrentDialogFragment, preselects the
				// current format and requires at least one selection before confirming.
				mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.format))
						.setItems(ElementFormatType.toStringArray(), ElementFormatType.getValues())
						.setCurrentSelections(ElementFormatType.stringToArray(mFormat))
						.setMinimumSelectionsCount(1)
						.setOnActionDialogSelectedListener(new MultiSelectionListDialogFragment.OnActionDialogSelectedListener() {

							@Override
							public void onChoiceSelected(int which) {
							}

							@Override
							public void onChoicesSelected(int[] selections) {
								// Replaces the list rather than editing it, so mInitialFormat is
								// untouched. Format changes affect only the footer state, since
								// save does not include mFormat in the event.
								mFormat = ElementFormatType.intToArray(selections);

								mFormatButton.setSubTitle(ElementFormatType.toPrint(mFormat, getContext()));

								refreshPersistentFooter();
							}

							@Override
							public void onCancelClick() {

							}

							@Override
							public void onClearClick() {

							}
						}).create());
			}
		});

		mSetTypeButton.setOnClickListener(view14 -> {
			if (mMultiClicksFilter.isClickEnable()) {
				// Opens the set-type editor with the current type; onEvent below updates mSetType
				// when an EditSetTypeEvent arrives.
				Bundle bundle1 = getArguments();
				UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.SET_TYPE_EDITOR,
						SetTypeEditorFragment.createBundle(bundle1.getString(BUNDLE_KEY_TRAINING_PART_ID), mExercise.id, bundle1.getInt(BUNDLE_KEY_SET_POSITION), bundle1.getInt(BUNDLE_KEY_ITEM_LIST_POSITION), bundle1.getBoolean(BUNDLE_KEY_WITH_DROP_SET), mSetType.getValue()),
						getString(R.string.training), getString(R.string.repetition_type)));
			}
		});

		mMovementDelayButton.setOnClickListener(view15 -> {
			if (mMultiClicksFilter.isClickEnable()) {
				MovmentDelayDialogFragment.Builder builder = new MovmentDelayDialogFragment.Builder(getActivity());

				// The dialog starts from the current delay value.
				mCurrentDialogFragment = new WeakReference<>(builder.setup(
						getString(R.string.movment_delay),
						getString(R.string.movment_delay_explanation),
						mDelay,
						true)
						.setOnActionDialogSelectedListener(new MovmentDelayDialogFragment.OnActionDialogSelectedListener() {
							@Override
							public void onPositiveClick(String value) {

								// The placeholder "----" from the dialog is stored as empty,
								// matching how the arguments were normalised.
								mDelay = formatDelay(value);
								mMovementDelayButton.setSubTitle(mDelay);

								refreshPersistentFooter();
							}

							@Override
							public void onNegativeClick() {
							}

							@Override
							public void onClearClick() {
								// Outside edit mode clearing restores the suggested delay; in edit
								// mode it empties the value.
								mDelay = mIsEditMode ? "" : mSuggestedDelay;

								if (mSuggestedDelay == null) {
									mDelay = "";
								}

								mMovementDelayButton.setSubTitle(mDelay);
								refreshPersistentFooter();
							}

							@Override
							public void onCancelClick() {
							}

						}).create());
			}
		});

		// Sets the initial footer button; it shows cancel unless the baseline already differs, as
		// in the edit-mode delay case above.
		refreshPersistentFooter();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registration spans the whole attached lifetime, so an EditSetTypeEvent can still arrive
		// while another activity covers this one.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	/**
	 * Maps the placeholder "----" to empty and returns any other value unchanged, null included;
	 * onViewCreated then turns null into empty.
	 */
	private String formatDelay(String delay) {
		if (delay != null && delay.equals("----")) {
			return "";
		}

		return delay;
	}

	/**
	 * The label and the click listener switch together: validate when anything differs from the
	 * snapshot, cancel otherwise.
	 */
	private void refreshPersistentFooter() {
		boolean changes = !isEquals();
		mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, changes ? getString(R.string.validate) : getString(R.string.cancel), changes ? mOnClickValidate : mOnClickCancel);
	}

	private final View.OnClickListener mOnClickCancel = v -> exit();

	private final View.OnClickListener mOnClickValidate = v -> save();

	/**
	 * Delivered on the main thread because it updates the set type row.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EditSetTypeEvent event) {
		mSetType = event.mSetType;
		mSetTypeButton.setSubTitle(mSetType.toString());

		refreshPersistentFooter();
	}

	/**
	 * Each value is null when unchanged and apply-all is unchecked. With apply-all checked all
	 * three current values are sent even if unchanged; for example, unilateral left at false sends
	 * "false".
	 */
	private void save() {
		boolean isApplyAllSets = mApplyAllButton.isChecked();
		Bundle bundle = getArguments();

		EventBus.getDefault().post(new EditExerciseEvent(bundle.getString(BUNDLE_KEY_TRAINING_PART_ID),
				mExercise.id,
				bundle.getInt(BUNDLE_KEY_SET_POSITION),
				bundle.getInt(BUNDLE_KEY_ITEM_LIST_POSITION),
				isApplyAllSets,
				mInitialSetType == mSetType && !isApplyAllSets ? null : mSetType,
				mInitialIsUnilateral == mIsUnilateral && !isApplyAllSets ? null : Boolean.toString(mIsUnilateral),
				mInitialDelay.equals(mDelay) && !isApplyAllSets ? null : mDelay
		));

		super.exit();
	}

	/**
	 * True only when nothing would be saved; a checked apply-all alone makes the form count as
	 * changed.
	 */
	private boolean isEquals() {
		return !mApplyAllButton.isChecked()
				&& mInitialDelay.equals(mDelay)
				&& mInitialIsUnilateral == mIsUnilateral
				&& mInitialSetType == mSetType
				&& isFormatEquals();
	}

	/**
	 * Order-insensitive check: the sizes must match and every initial item must appear in the
	 * current list, so [A,B] against [B,A] counts as equal.
	 */
	private boolean isFormatEquals() {
		if (mInitialFormat.size() != mFormat.size()) {
			return false;
		}

		// Every initial format must be present in the current selection
		for (String item1 : mInitialFormat) {
			boolean found = false;
			for (String item2 : mFormat) {
				if (StringUtils.equals(item1, item2)) {
					found = true;
					break;
				}
			}

			if (!found) {
				return false;
			}
		}

		return true;
	}
}
