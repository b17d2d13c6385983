/*
 * Shows a bottom sheet of muscle or equipment toggle buttons, with the layout and data source
 * chosen by the FilterType given to the Builder before the view is built. buildView adds four
 * group sections, sets each button's checked state from the static filter store for that type or
 * from the string list passed to setData, and routes button and group clicks to onItemsChanged.
 * saveItems writes the button states back to the store and posts an OnFilterItemsChangedEvent on
 * the default EventBus only when something changed. In the equipment modes a "no equipment" switch
 * shows an overlay over the buttons and clears them when it is turned on.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.BaseEnumFilter;
import com.nornetia.model.BaseEnumGroup;
import com.nornetia.model.Equipment;
import com.nornetia.model.Muscle;
import com.nornetia.model.exercise.ExerciseEquipmentFilterItems;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.program.ProgramMuscleFilterItems;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.WorkoutMuscleFilterItems;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.OnFilterItemsChangedEvent;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.FilterButtonView;
import com.nornetia.ui.widget.FilterSectionView;
import com.nornetia.ui.widget.ItemFilter;
import com.nornetia.ui.widget.wizard.item.ItemWizardSwitchView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExtendFiltersBottomSheetDialogFragment extends BaseFiltersBottomSheetDialogFragment {
    public enum FilterType {
        NONE, EXERCISE_BY_MUSCLES, EXERCISE_BY_EQUIPMENTS, EXERCISE_PROFILE_PRIMARY_MUSCLES,
        EXERCISE_PROFILE_SECONDARY_MUSCLES, EXERCISE_PROFILE_EQUIPMENTS,
        WORKOUT_BY_MUSCLES, PROGRAM_BY_MUSCLES;

        /**
         * Finds a constant by linear scan of ordinals, for example 2 gives EXERCISE_BY_EQUIPMENTS;
         * any value outside 0 to 7 returns null.
         */
        public static FilterType fromInteger(int x) {
            for (FilterType type : FilterType.values()) {
                if (type.ordinal() == x) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Decides only whether the "no equipment" switch is visible in the equipment modes; it is true
     * unless the Builder sets it.
     */
    private boolean mNoEquipmentEnable = true;

    /**
     * Default string values of the items to pre-check in the profile modes; when null, no button
     * starts checked.
     */
    private ArrayList<String> mDataArray;
    /**
     * Default string values of equipment to disable in EXERCISE_PROFILE_EQUIPMENTS; when null,
     * both the disabling and the click check are skipped.
     */
    private ArrayList<String> mDisableDataArray;
    /**
     * Starting state of the switch in EXERCISE_PROFILE_EQUIPMENTS, kept so saveItems can tell
     * whether the user changed it.
     */
    private boolean mNoEquipment;

    private DefaultShimmerPageView mDefaultView;
    private LinearLayoutCompat mSectionsContainer;

    private FilterType mFilterType;
    private ItemWizardSwitchView mActivationView;
    private View mOpacityFilterView;

    /**
     * Filled by FilterSectionView.populate; every loop here casts each value to FilterButtonView,
     * so only that type may be stored.
     */
    private final SparseArray<ItemFilter> mFiltersView = new SparseArray<>();

    /**
     * Gap in dp above every section except the first, converted to pixels at each use.
     */
    private static final int MARGIN_TOP_AREA = 12;

    @Override
    protected void buildView(LayoutInflater inflater) {
        // The parent is passed so the layout gets matching params, but it is not attached here;
        // the next line adds it explicitly.
        View v = inflater.inflate(R.layout.bottom_sheet_extend_filters, mListLayout, false);

        mListLayout.addView(v);

        mDefaultView = v.findViewById(R.id.default_view);
        mSectionsContainer = v.findViewById(R.id.sections_container);
        mActivationView = v.findViewById(R.id.activation);
        mOpacityFilterView = v.findViewById(R.id.opacity_filter_items);

        mDefaultView.setDataPageView(mSectionsContainer);

        if (mFilterType == FilterType.EXERCISE_BY_MUSCLES || mFilterType == FilterType.WORKOUT_BY_MUSCLES || mFilterType == FilterType.PROGRAM_BY_MUSCLES
                || mFilterType == FilterType.EXERCISE_PROFILE_PRIMARY_MUSCLES || mFilterType == FilterType.EXERCISE_PROFILE_SECONDARY_MUSCLES) {
            /*
             * BY MUSCLES
             */

            mActivationView.setVisibility(View.GONE);

            // Section order depends on gender: for a male user it is CORE, ARMS, BACK, LEGS, with
            // the last one mirrored; otherwise LEGS comes first and CORE last. The first section
            // is mirrored only for a female user.
            createFilters(createParentContainer(), (User.getLoggedUserGender() == Gender.MALE ? Muscle.MusclesGp.CORE_GP : Muscle.MusclesGp.LEGS_GP), 0, User.getLoggedUserGender() == Gender.FEMALE);
            createFilters(createParentContainer(), Muscle.MusclesGp.ARMS_GP, UIUtils.getDpAsPixels(MARGIN_TOP_AREA), true);
            createFilters(createParentContainer(), Muscle.MusclesGp.BACK_GP, UIUtils.getDpAsPixels(MARGIN_TOP_AREA), true);
            createFilters(createParentContainer(), (User.getLoggedUserGender() == Gender.MALE ? Muscle.MusclesGp.LEGS_GP : Muscle.MusclesGp.CORE_GP), UIUtils.getDpAsPixels(MARGIN_TOP_AREA), User.getLoggedUserGender() == Gender.MALE);
        } else if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS || mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
            /*
             * BY EQUIPMENT
             */

            mActivationView.setVisibility(mNoEquipmentEnable ? View.VISIBLE : View.GONE);
            mActivationView.setTitle(getString(R.string.no_equipment));

            // The premium gate applies only outside EXERCISE_PROFILE_EQUIPMENTS: the sheet closes
            // and the unlock prompt opens instead of changing the filters. A checked switch means
            // "no equipment", so availability is passed as !b.
            mActivationView.setOnCheckedChangeListener((compoundButton, b) -> {
                if (mFilterType != FilterType.EXERCISE_PROFILE_EQUIPMENTS && HelpUtils.isPremiumEnabled() && !User.getLoggedUser().canFilterByEquipment) {
                    dismiss();
                    unlockFeature(getString(R.string.unlock_feature), getString(R.string.unlock_feature_equipment_filter));
                } else {
                    setEquipmentAvailability(!b);
                }
            });

            LinearLayoutCompat parent1 = createParentContainer();
            // Marks the group's disabled Equipment items before createFilters builds the section
            // from them, so this call must come first.
            setEnableFilterItems(Equipment.EquipmentsGp.FREE_WEIGHT);
            createFilters(parent1, Equipment.EquipmentsGp.FREE_WEIGHT, 0, true);

            LinearLayoutCompat parent2 = createParentContainer();
            setEnableFilterItems(Equipment.EquipmentsGp.BENCH_BAR);
            createFilters(parent2, Equipment.EquipmentsGp.BENCH_BAR, UIUtils.getDpAsPixels(MARGIN_TOP_AREA), true);

            LinearLayoutCompat parent3 = createParentContainer();
            setEnableFilterItems(Equipment.EquipmentsGp.MACHINE);
            createFilters(parent3, Equipment.EquipmentsGp.MACHINE, UIUtils.getDpAsPixels(MARGIN_TOP_AREA), true);

            LinearLayoutCompat parent4 = createParentContainer();
            setEnableFilterItems(Equipment.EquipmentsGp.OTHER);
            createFilters(parent4, Equipment.EquipmentsGp.OTHER, UIUtils.getDpAsPixels(MARGIN_TOP_AREA), true);
        }

        // Sets each button's state without a click. The source depends on the mode: one of the
        // static stores, or membership of the item's default string value in mDataArray for the
        // profile modes.
        for (int i = 0, size = mFiltersView.size(); i < size; i++) {
            FilterButtonView filter = (FilterButtonView) mFiltersView.valueAt(i);

            if (filter.getTag() instanceof Muscle || filter.getTag() instanceof Equipment) {
                if (mFilterType == FilterType.EXERCISE_BY_MUSCLES) {
                    filter.setChecked(ExerciseMuscleFilterItems.isChecked((Muscle) filter.getTag()), false);
                } else if (mFilterType == FilterType.WORKOUT_BY_MUSCLES) {
                    filter.setChecked(WorkoutMuscleFilterItems.isChecked((Muscle) filter.getTag()), false);
                } else if (mFilterType == FilterType.PROGRAM_BY_MUSCLES) {
                    filter.setChecked(ProgramMuscleFilterItems.isChecked((Muscle) filter.getTag()), false);
                } else if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS) {
                    filter.setChecked(ExerciseEquipmentFilterItems.isChecked((Equipment) filter.getTag()), false);
                } else if (mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
                    boolean isChecked = false;
                    if (mDataArray != null) {
                        for (String item : mDataArray) {
                            if (StringUtils.equals(item, ((Equipment) filter.getTag()).getDefaultStringValue())) {
                                isChecked = true;
                                break;
                            }
                        }
                    }

                    filter.setChecked(isChecked, false);
                } else if (mFilterType == FilterType.EXERCISE_PROFILE_PRIMARY_MUSCLES || mFilterType == FilterType.EXERCISE_PROFILE_SECONDARY_MUSCLES) {
                    boolean isChecked = false;
                    if (mDataArray != null) {
                        for (String item : mDataArray) {
                            if (StringUtils.equals(item, ((Muscle) filter.getTag()).getDefaultStringValue())) {
                                isChecked = true;
                                break;
                            }
                        }
                    }

                    filter.setChecked(isChecked, false);
                }

                // A click reaches onItemsChanged unless the button's equipment is listed in
                // mDisableDataArray. The id is set only in EXERCISE_PROFILE_EQUIPMENTS, so in the
                // other modes every click goes through.
                filter.setOnClickButtonListener(checked -> {
                    boolean isDisable = false;

                    if (mDisableDataArray != null) {
                        String id = null;

                        if (mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
                            id = ((Equipment) filter.getTag()).getDefaultStringValue();
                        }

                        if (!TextUtils.isEmpty(id)) {
                            for (String item : mDisableDataArray) {
                                if (StringUtils.equals(item, id)) {
                                    isDisable = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!isDisable) {
                        onItemsChanged();
                    }
                });
            }
        }

        // The store keeps "equipment available" while the switch means "no equipment", so the
        // stored flag is inverted. In the profile mode the value comes from the Builder.
        if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS) {
            mActivationView.setState(!ExerciseEquipmentFilterItems.getEquipmentAvailability());
        } else if (mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
            mActivationView.setState(mNoEquipment);
        }

        // Reset unchecks every button and also the switch, then saves so the change is published,
        // then closes the sheet.
        mResetButton.setOnClickListener(view -> {
            clearFilters(true);

            saveItems();

            dismiss();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDefaultView.adviseDataTreatment(true);
    }

    /**
     * Returns at once when there is no disable list. It acts only in EXERCISE_PROFILE_EQUIPMENTS,
     * calling setEnable(false) on each Equipment of the group whose default string value is in the
     * list.
     */
    private void setEnableFilterItems(BaseEnumGroup g) {
        if (mDisableDataArray == null) {
            return;
        }

        for (int i = 0, size = g.getList().size(); i < size; i++) {
            BaseEnumFilter gp = (BaseEnumFilter) g.getList().get(i);

            if (mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS && (gp instanceof Equipment)) {
                for (String item : mDisableDataArray) {
                    if (StringUtils.equals(item, ((Equipment) gp).getDefaultStringValue())) {
                        ((Equipment) gp).setEnable(false);
                        break;
                    }
                }
            }
        }
    }

    private void onItemsChanged() {
        // Same premium gate as the switch: in EXERCISE_BY_EQUIPMENTS without the entitlement,
        // nothing is saved and the unlock prompt is shown.
        if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS && HelpUtils.isPremiumEnabled() && !User.getLoggedUser().canFilterByEquipment) {
            dismiss();
            unlockFeature(getString(R.string.unlock_feature), getString(R.string.unlock_feature_equipment_filter));
        } else {
            saveItems();
        }
    }

    private void saveItems() {
        boolean isModified = false;

        // The store call comes before "|| isModified" so it runs for every button even after an
        // earlier change. In the profile modes any muscle or equipment button counts as a change.
        for (int i = 0, size = mFiltersView.size(); i < size; i++) {
            FilterButtonView filter = (FilterButtonView) mFiltersView.valueAt(i);

            if (filter.getTag() instanceof Muscle || filter.getTag() instanceof Equipment) {
                if (mFilterType == FilterType.EXERCISE_BY_MUSCLES) {
                    isModified = ExerciseMuscleFilterItems.checked((Muscle) filter.getTag(), filter.isChecked()) || isModified;
                } else if (mFilterType == FilterType.WORKOUT_BY_MUSCLES) {
                    isModified = WorkoutMuscleFilterItems.checked((Muscle) filter.getTag(), filter.isChecked()) || isModified;
                } else if (mFilterType == FilterType.PROGRAM_BY_MUSCLES) {
                    isModified = ProgramMuscleFilterItems.checked((Muscle) filter.getTag(), filter.isChecked()) || isModified;
                } else if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS) {
                    isModified = ExerciseEquipmentFilterItems.checked((Equipment) filter.getTag(), filter.isChecked()) || isModified;
                } else if (mFilterType == FilterType.EXERCISE_PROFILE_PRIMARY_MUSCLES || mFilterType == FilterType.EXERCISE_PROFILE_SECONDARY_MUSCLES || mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
                    isModified = true;
                }
            }
        }

        if (mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS) {
            // Equal values mean the switch and the store disagree. For example, availability true
            // with the switch turned on (true) is equal, so the store flips to false and the
            // change is published.
            boolean equipmentAvailability = mActivationView.getState() == ExerciseEquipmentFilterItems.getEquipmentAvailability();
            if (equipmentAvailability) {
                ExerciseEquipmentFilterItems.setEquipmentAvailability(!ExerciseEquipmentFilterItems.getEquipmentAvailability());
                isModified = true;
            }
        } else if (mFilterType == FilterType.EXERCISE_PROFILE_EQUIPMENTS) {
            if (mActivationView.getState() != mNoEquipment) {
                isModified = true;
            }
        }

        if (isModified) {
            // The event carries the live mFiltersView array, so receivers read the button states
            // directly.
            EventBus.getDefault().post(new OnFilterItemsChangedEvent(mFilterType, mFiltersView));
        }
    }

    public void unlockFeature(String subject, String content) {
        // Does nothing when the host is not a BaseActivity or the fragment is no longer added, for
        // example after the dismiss that comes just before this call.
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).unlockFeature(subject, content);
        }
    }

    /**
     * The overlay covers the buttons when no equipment is chosen. clearFilters gets false so it
     * does not reset the switch the user just turned on.
     */
    private void setEquipmentAvailability(boolean equipmentAvailability) {
        mOpacityFilterView.setVisibility(equipmentAvailability ? View.GONE : View.VISIBLE);

        if (!equipmentAvailability) {
            clearFilters(false);
        }

        saveItems();
    }

    /**
     * Each call appends a full-width horizontal row to mSectionsContainer, so the order of calls
     * sets the order of rows.
     */
    private LinearLayoutCompat createParentContainer() {
        LinearLayoutCompat newParent = new LinearLayoutCompat(getContext());
        newParent.setOrientation(LinearLayoutCompat.HORIZONTAL);
        newParent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSectionsContainer.addView(newParent);

        return newParent;
    }

    private void createFilters(LinearLayoutCompat parent, BaseEnumGroup group, int topMargin, boolean mirrorHorizontally) {
        FilterSectionView section = new FilterSectionView(getContext(), mirrorHorizontally);
        // addView must come before the cast below, because adding the section to a
        // LinearLayoutCompat gives it that parent's layout params.
        parent.addView(section);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) section.getLayoutParams();
        layoutParams.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, topMargin, 0, 0);
        section.setLayoutParams(layoutParams);

        section.populate(mFiltersView, group);
        // A click on a group header saves through the same premium-gated path as a single button.
        section.setOnClickGroupListener(g -> onItemsChanged());
    }

    private void clearFilters(boolean clearEquipmentAvailability) {
        for (int i = 0, size = mFiltersView.size(); i < size; i++) {
            FilterButtonView filter = (FilterButtonView) mFiltersView.valueAt(i);

            if (filter.getTag() instanceof Muscle || filter.getTag() instanceof Equipment) {
                filter.setChecked(false);
            }
        }

        if (clearEquipmentAvailability) {
            // Turning the switch off here is enough; whatever saves next records the change.
            mActivationView.setState(false);
        }
    }

    /**
     * These setters are reached only through the Builder and must run before buildView reads the
     * fields.
     */
    private void setType(FilterType filterType) {
        mFilterType = filterType;
    }

    private void setNoEquipmentEnable(boolean noEquipmentEnable) {
        mNoEquipmentEnable = noEquipmentEnable;
    }

    private void setNoEquipment(boolean noEquipment) {
        mNoEquipment = noEquipment;
    }

    private void setData(ArrayList<String> data) {
        mDataArray = data;
    }

    private void setDisableData(ArrayList<String> disableData) {
        mDisableDataArray = disableData;
    }

    /**
     * Each setter forwards to the dialog instance created by the base Builder and returns this for
     * chaining.
     */
    public static class Builder extends BaseFiltersBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected ExtendFiltersBottomSheetDialogFragment getDialog() {
            return (ExtendFiltersBottomSheetDialogFragment) mDialog;
        }

        @Override
        protected ExtendFiltersBottomSheetDialogFragment createDialogInstance() {
            return new ExtendFiltersBottomSheetDialogFragment();
        }

        public Builder setType(FilterType filterType) {
            getDialog().setType(filterType);
            return this;
        }

        public Builder setNoEquipmentEnable(boolean noEquipmentEnable) {
            getDialog().setNoEquipmentEnable(noEquipmentEnable);
            return this;
        }

        public Builder setNoEquipment(boolean noEquipment) {
            getDialog().setNoEquipment(noEquipment);
            return this;
        }

        public Builder setData(ArrayList<String> data) {
            getDialog().setData(data);
            return this;
        }

        public Builder setDisableData(ArrayList<String> disableData) {
            getDialog().setDisableData(disableData);
            return this;
        }
    }
}
