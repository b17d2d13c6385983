package com.nornetia.provider.dao;

import android.content.Context;

import com.nornetia.MyApplication;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.util.LogUtils;

import java.io.File;

/**
 * The parts of trainings in progress, one JSON file per training, so a running training
 * survives the process.
 */
public final class DaoTraining {

    private static final String TAG = LogUtils.makeLogTag(DaoTraining.class);
    private static final String FILE_PREFIX = "training_parts_";
    private static final String FILE_SUFFIX = ".json";

    private DaoTraining() {
    }

    private static final class DaoTrainingParts extends DaoJsonFileBase<TrainingPartsList> {
        private final String mFileName;

        DaoTrainingParts(String trainingId) {
            mFileName = FILE_PREFIX + trainingId + FILE_SUFFIX;
        }

        @Override
        protected Class<TrainingPartsList> getClassType() {
            return TrainingPartsList.class;
        }

        @Override
        protected String getTag() {
            return TAG;
        }

        @Override
        protected String getFileName() {
            return mFileName;
        }
    }

    /**
     * The parts stored for the training, or null.
     */
    public static TrainingPartsList getTrainingParts(String trainingId) {
        return new DaoTrainingParts(trainingId).read();
    }

    /**
     * Stores the parts of the training; null parts remove them.
     */
    public static boolean setTrainingParts(String trainingId, TrainingPartsList parts) {
        DaoTrainingParts dao = new DaoTrainingParts(trainingId);
        return parts != null ? dao.write(parts) : dao.delete();
    }

    /**
     * Forgets the parts of every training.
     */
    public static void clearAll() {
        Context context = MyApplication.getInstance();
        File[] files = context.getFilesDir().listFiles((dir, name) -> name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX));
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    LogUtils.LOGW(TAG, "clearAll() could not delete " + file);
                }
            }
        }
    }
}
