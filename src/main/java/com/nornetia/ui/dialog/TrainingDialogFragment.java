package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.IntValueEnums;
import com.nornetia.model.ContentState;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

/**
 * Options of a training's form: what to modify, what to see, and the post, delete and report
 * options of its menu.
 */
public class TrainingDialogFragment extends ListBottomSheetDialogFragment {

    public enum Action implements BaseItemAction {
        MODIFY_TRAINING(R.drawable.ic_modify),
        MODIFY_ACTIVITY(R.drawable.ic_activity),
        MODIFY_DATETIME(R.drawable.ic_calendar),
        RENAME_TRAINING(R.drawable.ic_modify),
        RENAME_ACTIVITY(R.drawable.ic_modify),
        MODIFY_RESUME(R.drawable.ic_stats),
        SEE_TRAINING(R.drawable.ic_visibility),
        SEE_RESUME(R.drawable.ic_stats),
        ADD_POST(R.drawable.ic_share),
        SHOW_POST(R.drawable.ic_visibility),
        DELETE(R.drawable.ic_delete),
        REPORT(R.drawable.ic_report);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public String toString() {
            switch (this) {
                case MODIFY_TRAINING: return MyApplication.getInstance().getString(R.string.modify_training);
                case MODIFY_ACTIVITY: return MyApplication.getInstance().getString(R.string.modify_activity);
                case MODIFY_DATETIME: return MyApplication.getInstance().getString(R.string.modify_date_time);
                case RENAME_TRAINING: return MyApplication.getInstance().getString(R.string.rename_training);
                case RENAME_ACTIVITY: return MyApplication.getInstance().getString(R.string.rename_activity);
                case MODIFY_RESUME: return MyApplication.getInstance().getString(R.string.modify_resume);
                case SEE_TRAINING: return MyApplication.getInstance().getString(R.string.see_training);
                case SEE_RESUME: return MyApplication.getInstance().getString(R.string.statistics);
                case ADD_POST: return MyApplication.getInstance().getString(R.string.training_post_title);
                case SHOW_POST: return MyApplication.getInstance().getString(R.string.see_post);
                case DELETE: return MyApplication.getInstance().getString(R.string.delete);
                case REPORT: return MyApplication.getInstance().getString(R.string.report);
                default: return null;
            }
        }

        static Action fromInteger(int value) {
            return IntValueEnums.fromValue(values(), Action::getValue, value);
        }

        /**
         * A post can be added for a saved training that has an activity and a duration, unless
         * its post is being sent already.
         */
        public static boolean isAddPostAvailable(String trainingId, ActivityType activityType, String duration) {
            return !TextUtils.isEmpty(trainingId)
                    && activityType != null
                    && HelpUtils.toInt(duration) > 0
                    && !MyApplication.getInstance().getDataHolder().isTrainingPostInProgress(trainingId);
        }
    }

    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        /**
         * Modify or details options.
         *
         * @param isModify       true for the modify options, false for the details ones.
         * @param withTraining   the exercises of the training can be modified.
         * @param withActivity   the activity (type, values) can be modified.
         * @param withDetails    details mode: the training itself can be seen.
         * @param withRename     modify mode: the name can be changed; details mode: the statistics
         *                       can be seen.
         * @param withDate       the date can be changed.
         * @param withStatistics modify mode: the resume (intensity, notes) can be changed.
         * @param unused1        offers nothing here.
         * @param unused2        offers nothing here.
         * @param isVideoClass   a video class or live: only the resume applies.
         */
        public Builder(FragmentActivity activity, boolean isModify, boolean withTraining, boolean withActivity,
                       boolean withDetails, boolean withRename, boolean withDate, boolean withStatistics,
                       boolean unused1, boolean unused2, boolean isVideoClass) {
            super(activity);
            ArrayList<Object> items = new ArrayList<>();
            if (isModify) {
                if (withTraining && !isVideoClass) {
                    items.add(Action.MODIFY_TRAINING);
                }
                if (withActivity && !isVideoClass) {
                    items.add(Action.MODIFY_ACTIVITY);
                }
                if (withDate) {
                    items.add(Action.MODIFY_DATETIME);
                }
                if (withRename) {
                    items.add(withTraining ? Action.RENAME_TRAINING : Action.RENAME_ACTIVITY);
                }
                if (withStatistics) {
                    items.add(Action.MODIFY_RESUME);
                }
            } else {
                if (withDetails) {
                    items.add(Action.SEE_TRAINING);
                }
                if (withRename) {
                    items.add(Action.SEE_RESUME);
                }
            }
            setItems(items);
        }

        /**
         * Menu options of a training.
         */
        public Builder(FragmentActivity activity, boolean isUserLogged, boolean hasPost, String trainingId,
                       ContentState state, ActivityType activityType, String duration, boolean canBeDeleted,
                       boolean canBeReported, boolean canBeAddOrShowPost) {
            super(activity);
            ArrayList<Object> items = new ArrayList<>();
            if (canBeAddOrShowPost) {
                if (hasPost) {
                    items.add(Action.SHOW_POST);
                } else if (isUserLogged && Action.isAddPostAvailable(trainingId, activityType, duration)) {
                    items.add(Action.ADD_POST);
                }
            }
            if (canBeDeleted) {
                items.add(Action.DELETE);
            }
            if (canBeReported) {
                items.add(Action.REPORT);
            }
            setItems(items);
        }

        @Override
        protected TrainingDialogFragment createDialogInstance() {
            return new TrainingDialogFragment();
        }
    }
}
